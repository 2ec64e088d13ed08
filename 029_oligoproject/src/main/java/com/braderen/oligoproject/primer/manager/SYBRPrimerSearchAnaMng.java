/*
 * Runs SYBR primer design over the sequences picked in the table and stores each outcome. It
 * dispatches on the inherited analysis type to a full search, to a compatible search for one given
 * primer, or to the evaluation of a user-supplied pair. For each sequence the path is the same:
 * load its bases and SNP from the database, gather avoided homology regions and template
 * structure, run an analysis object, then write primers, errors, feature and BLAST usage, reaction
 * conditions and parameters through DBModuleFactory, and mirror the status into the table model.
 * The shared PrimerParameters object is changed per sequence (search location, base range, max
 * bases from end), and the values copied in the constructors are what restore it between
 * sequences. Each entry point ends by calling setDone on the progress model, including when the
 * user declines a confirmation dialog.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.analysis.e;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.a;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.analysis.g;
import com.braderen.common.primer.analysis.i;
import com.braderen.common.primer.analysis.j;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Uses state held by the superclass: the selected sequence list, progress model, reaction
 * conditions, table model, analysis type, and the current SelectedSeqInfo. setSelectedSeqInfo must
 * update that current entry before a sequence is saved, because the save methods read its sequence
 * number and table row from it.
 */
public class SYBRPrimerSearchAnaMng extends OligoAnalysisManager {

	/**
	 * Shared with the caller and changed in place: multiplex is switched off, and setSearchOption
	 * and the range step overwrite search location, base range and max bases from end for every
	 * sequence. The stored parameter rows therefore hold the per-sequence values, not the user's
	 * original ones.
	 */
	protected PrimerParameters itsParameter;
	/**
	 * Copies of the user's search location and max-bases-from-end, taken once in the constructor,
	 * so setSearchOption can reset itsParameter before each sequence instead of building on the
	 * previous sequence's overrides.
	 */
	private int itsSelSearchOption;
	private int itsMaxBasesFromEnd;
	/**
	 * The smaller of the minimum and maximum product length, so a swapped pair still gives a lower
	 * bound; min 200 and max 100 give 100.
	 */
	private int itsMinProdLen;
	private int itsMinPrimerLen;
	/**
	 * Parallel lists read at the same index, so the i-th start pairs with the i-th end. Only the
	 * first constructor replaces these empty lists.
	 */
	private List itsRangeStartPosList = new ArrayList();
	private List itsRangeEndPosList = new ArrayList();
	private boolean isManualPrimerAnalysis = false;
	/**
	 * Set by compatiblePrimerSearch before it calls saveResults. When SNP-specific evaluation is
	 * off, this makes saveResults remove the feature usages it has just added.
	 */
	private boolean isCompatiblePrimerSearch = false;
	/**
	 * Passed to the store call in saveEvalPrimerResult. It starts at 0, and every evaluation
	 * branch sets it to 1 before saving; nothing sets it back, so it stays 1 for the life of this
	 * manager.
	 */
	private int itsExist = 0;

	/**
	 * Null in the first two constructors. When set, it is handed to the search object, and results
	 * are stored together with junction strings from calculateJunctionStr.
	 */
	private String itsPrimerSearchType;
	/**
	 * Read from the parameters only by the second constructor; the others leave it false. It
	 * decides whether the evaluation paths load the sequence's SNP and whether feature usages
	 * survive saving.
	 */
	private boolean isSNPSpecificEvaluate;

	/**
	 * Range-search constructor: it keeps the caller's start and end lists but does not assign
	 * itsAnalysisType, so execute dispatches on whatever the superclass set.
	 */
	public SYBRPrimerSearchAnaMng(List selSeqInfoList,
			SearchProgressModel searchPrgModel,
			ReactionConditions reactionPrameters, TableModel tableModel,
			PrimerParameters primerParameters, List rangeStartPosList,
			List rangeEndPosList) {
		super(selSeqInfoList, searchPrgModel, reactionPrameters, tableModel);

		itsParameter = primerParameters;
		itsRangeStartPosList = rangeStartPosList;
		itsRangeEndPosList = rangeEndPosList;
		// Snapshots are taken before any per-sequence change, so they hold the values the user
		// entered.
		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
		itsSelSearchOption = itsParameter.getSearchLocation();
		itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter
				.getMaxProductLen());
		itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter
				.getMaxLength());

		itsParameter.setMultiplex(false);

	}

	/**
	 * Constructor used for evaluation and compatible search; it is the only one that picks up the
	 * SNP-specific evaluation flag.
	 */
	public SYBRPrimerSearchAnaMng(List selSeqInfoList,
			SearchProgressModel searchPrgModel,
			ReactionConditions reactionPrameters, TableModel tableModel,
			int analType, PrimerParameters primerParameters) {
		super(selSeqInfoList, searchPrgModel, reactionPrameters, tableModel);

		itsParameter = primerParameters;

		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
		itsSelSearchOption = itsParameter.getSearchLocation();
		itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter
				.getMaxProductLen());
		itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter
				.getMaxLength());

		itsAnalysisType = analType;
		itsParameter.setMultiplex(false);

		isSNPSpecificEvaluate = itsParameter.isSnpSpecificEvaluate();
	}

	/**
	 * Same as the previous constructor plus a search type, which routes primer storage through
	 * junction strings; the SNP-specific flag stays false here.
	 */
	public SYBRPrimerSearchAnaMng(List selSeqInfoList,
			SearchProgressModel searchPrgModel,
			ReactionConditions reactionPrameters, TableModel tableModel,
			int analType, PrimerParameters primerParameters,
			String primerSearchType) {
		super(selSeqInfoList, searchPrgModel, reactionPrameters, tableModel);

		itsParameter = primerParameters;
		itsPrimerSearchType = primerSearchType;
		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
		itsSelSearchOption = itsParameter.getSearchLocation();
		itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter
				.getMaxProductLen());
		itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter
				.getMaxLength());

		itsAnalysisType = analType;
		itsParameter.setMultiplex(false);
	}

	/**
	 * Type 1 and any unknown type run primerSearch, 16 runs compatiblePrimerSearch, and 7 runs
	 * evaluatePrimer.
	 */
	public void execute() {
		switch (itsAnalysisType) {
		case 1:
			primerSearch();
			break;
		case 16:
			compatiblePrimerSearch();
			break;
		case 7:
			evaluatePrimer();
			break;
		default:
			primerSearch();
		}

	}

	/**
	 * Designs primers for every selected sequence in order until the user cancels, saving each
	 * result before moving on. The try wraps the whole loop, so one exception ends the run for all
	 * remaining sequences, and setDone is still called afterwards.
	 */
	public void primerSearch() {

		try {
			// Waits 200 ms before the first sequence; an interruption lands in the catch below and
			// skips the whole run.
			Thread.sleep(200);

			Iterator iter = itsSelSeqInfoList.iterator();
			int rangeCount = 0;
			boolean primersAdded = false;

			// The continue flag is checked once per sequence, so a cancel takes effect between
			// sequences, not inside a running search.
			while (iter.hasNext() && itsSearchPrgModel.getContinueSearch()) {

				SelectedSeqInfo ss = (SelectedSeqInfo) iter.next();
				setSelectedSeqInfo(ss);

				List homologySeqInfo = new ArrayList();

				// Once a range search is in effect, every following sequence takes the next range
				if (itsParameter.getSearchLocation() == 5
						|| primersAdded != false) {

					primersAdded = true;

					// rangeCount is only incremented on the end read, so start and end come from
					// the same index. The lists need an entry for each remaining sequence;
					// otherwise get throws, and the catch below ends the run.
					itsParameter.setBPStartRange(((Integer) itsRangeStartPosList
							.get(rangeCount)).intValue());
					itsParameter.setBPEndRange(((Integer) itsRangeEndPosList
							.get(rangeCount++)).intValue());
				}

				// Homology regions are fetched only when avoidance is on and the SNP status is not
				// "Selected"; otherwise the empty list is passed on.
				if (itsParameter.isAvoidCHomology()
						&& !(ss.getSnpStatus()).equals("Selected"))
					homologySeqInfo = DBModuleFactory
							.getBlastModuleInstance().getCHomologySeqList(
									ss.getSeqNo());

				AvoidRegions avoid = new a();
				avoid.addAvoidedRegions(0,
						homologySeqInfo);

				// Read after the range is set but before setSearchOption, because that method
				// needs the sequence length.
				String seqRequest = getSeqFromDB(ss.getSeqNo());

				Snp theSNP;
				theSNP = getSnpFromDB(ss);
				// Must run before the search object is built, because that object receives
				// itsParameter with the location and max-bases-from-end chosen here.
				setSearchOption(theSNP, seqRequest.length());

				// An empty TemplateStruct is passed when template structure is not avoided.
				TemplateStruct tempStruLocInfo = new TemplateStruct();

				if (itsParameter.isAvoidTemplateStruct())
					tempStruLocInfo = DBModuleFactory.getTemplateStructModule()
							.getResult(ss.getSeqNo());

				g theSensePrimer = new g(seqRequest,
						theSNP, itsSearchPrgModel, itsParameter, itsRConds,
						ss, avoid, tempStruLocInfo,
						itsPrimerSearchType);

				theSensePrimer.search();

				// saveResults reads itsSelSeqInfo, which setSelectedSeqInfo updated for this same
				// sequence above.
				saveResults(theSensePrimer);

			}

		} catch (Exception x) {
			// Printed only; no error is stored for the sequence that failed.
			x.printStackTrace();
		}

		itsSearchPrgModel.setDone();
	}

	/**
	 * Stores the outcome of a search object according to its error count: 0 saves primers, 1 saves
	 * the failure (or, in compatible mode, the single primer as an evaluated result), and any
	 * other count stores nothing. Nothing is written once the search has been cancelled.
	 */
	private void saveResults(i prim) {
		TableModel tableModel=itsTableModel;
		int seqNo=itsSelSeqInfo.getSeqNo();
		
		if (itsSearchPrgModel.getContinueSearch()) {

			switch (prim.getNumErrorMsg()) {
			case 0:
				// The error count is read again after genResultData, and a count of 1 at that
				// point sends the sequence down the failure path.
				List primerList = prim.genResultData();

				// Save error msg if continuing with primer as unacceptable
				if (prim.getNumErrorMsg() == 1) {
					saveErrResults(seqNo, prim.getErrorMsg());
				} else {

					// Applied to the list before the first pair is taken; that first pair supplies
					// the rating that becomes the status text.
					prim.else_(primerList);

					PrimerPair primer = (PrimerPair) primerList.get(0);

					primer.setChecked(1);

					String searchStatus = d
							.a(primer.getPairRating());

					// Add features
					List resultFeats;
					List junctionStrings;

					// Usage kind 6 is cleared and then rebuilt from the currently selected
					// features, so the stored set follows the selection instead of piling up
					// across runs.
					DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(seqNo,
							6);

					resultFeats = DBModuleFactory.getSeqFeatureModule()
							.getSelectedFeatures(itsSelSeqInfo.getSeqNo());
					for (int i = 0; i < resultFeats.size(); i++) {
						int featNo = ((SeqFeature) resultFeats.get(i))
								.getFeatureNo();
						DBModuleFactory.getSeqFeatureModule()
								.addFeatureUsage(itsSelSeqInfo.getSeqNo(),
										featNo,
										6);
					}

					// In compatible mode without SNP-specific evaluation, the usages just added
					// are removed again, before the isFeatureUsed check below.
					if (isCompatiblePrimerSearch && !isSNPSpecificEvaluate) {
						DBModuleFactory.getSeqFeatureModule()
								.deleteFeatureUsage(seqNo,
										6);
					}
					if (itsPrimerSearchType == null) {

						DBModuleFactory
								.getSYBRGreenPrimerModule()
								.add(
										primerList,
										seqNo);
					} else {

						junctionStrings = calculateJunctionStr(primerList,
								itsParameter);
						DBModuleFactory.getSYBRGreenPrimerModule().add(
								primerList, seqNo, junctionStrings);
					}
					// Mutant primers are stored only while usage kind 6 is still recorded for this
					// sequence. The casts assume prim is a g, which both callers in this class
					// pass.
					if (DBModuleFactory.getSeqFeatureModule()
							.isFeatureUsed(
									seqNo,
									6,
									-1)) {
						DBModuleFactory.getSYBRGreenPrimerModule()
								.addMutantPrimers(
										((g) prim).b7(), 
										seqNo,
										((g) prim).b8());
					}
					// Add parameters
					DBModuleFactory.getRCondModuleInstance().add(
							seqNo,
							9, itsRConds);

					DBModuleFactory.getPrimerParameterModule().add(
							itsParameter, seqNo,
							5, null);

					// The database status and the table cell receive the same string, so the table
					// matches the database without reloading.
					PApplication.itsSeqModule.updateSearchStatus(seqNo,
							"SYBRPRIMERSTATUS", searchStatus);
					tableModel
							.setValueAt(
									searchStatus,
									itsSelSeqInfo
											.getTableIndex(),
									GUIConstants.PRIMER_COLUMN_INDEX);

					// Usage is reset before the status update. Passing false records whether
					// homology was avoided and clears the previous primer BLAST result.
					saveBlastParametersUsage(seqNo);
					updateBlastStatus(seqNo, 
									  false, tableModel);

					// A secondary message is stored alongside successful primers whenever it is
					// non-empty.
					String primerErrorMsg = ((g) prim).b2();
					if (primerErrorMsg.length() > 0) {
						saveEvalPrimerErrResult(seqNo, primerErrorMsg);
					}
				}
				break;

			case (1):
				// For compatible search, a failed design still stores the given primer:
				// calculateProps ignores its flag for type 16 and builds the pair from the single
				// primer.
				if (itsAnalysisType == 16) {
					List list = calculateProps(-1);
					itsExist = 1;
					saveEvalPrimerResult(list);
					saveEvalPrimerErrResult(seqNo, prim.getErrorMsg());
				} else {
					// Otherwise the old primers are removed, the error is stored, and status entry
					// 3 is shown. Passing true to updateBlastStatus deletes the homology status
					// instead of recording it.
					DBModuleFactory.getSYBRGreenPrimerModule().delete(
							seqNo);
					DBModuleFactory.getSYBRGreenPrimerModule()
							.addPrimerSearchError(seqNo,
									prim.getErrorMsg());

					PApplication.itsSeqModule.updateSearchStatus(seqNo,
							"SYBRPRIMERSTATUS",
							IAppParameters.SEARCH_STATUS[3]);
					tableModel
							.setValueAt(
									IAppParameters.SEARCH_STATUS[3],
									itsSelSeqInfo.getTableIndex(),
									GUIConstants.PRIMER_COLUMN_INDEX);
					updateBlastStatus(seqNo, 
									  true, tableModel);
				}
				break;

			}

		}
	}

	/**
	 * Counterpart of saveResults for the manual-evaluation object. It does not re-check the error
	 * count after genResultData, and it drops feature usages whenever SNP-specific evaluation is
	 * off. It then stores one of three messages chosen from ci() and cl(): both flags give the
	 * combined key, cl() alone gives the template key, and ci() alone gives the homology key.
	 */
	private void saveManualResults(j prim) {
		TableModel tableModel=itsTableModel;
		int seqNo=itsSelSeqInfo.getSeqNo();

		if (itsSearchPrgModel.getContinueSearch()) {

			switch (prim.getNumErrorMsg()) {
			case 0:
				List primerList = prim.genResultData();

				// The first pair after else_ supplies the status text, so primerList must not be
				// empty here.
				prim.else_(primerList);

				PrimerPair primer = (PrimerPair) primerList.get(0);

				primer.setChecked(1);
				String searchStatus = d
						.a(primer.getPairRating());

				// Add features
				List resultFeats;
				List junctionStrings;

				DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(seqNo,
						6);

				resultFeats = DBModuleFactory.getSeqFeatureModule()
						.getSelectedFeatures(itsSelSeqInfo.getSeqNo());
				for (int i = 0; i < resultFeats.size(); i++) {
					int featNo = ((SeqFeature) resultFeats.get(i))
							.getFeatureNo();
					DBModuleFactory.getSeqFeatureModule().addFeatureUsage(
							itsSelSeqInfo.getSeqNo(), featNo,
							6);
				}

				// Unlike saveResults, this does not depend on compatible mode; any evaluation
				// without SNP-specific mode removes the usages again.
				if (!isSNPSpecificEvaluate) {
					DBModuleFactory.getSeqFeatureModule()
							.deleteFeatureUsage(seqNo,
									6);
				}

				if (itsPrimerSearchType == null) {

					DBModuleFactory
							.getSYBRGreenPrimerModule()
							.add(
									primerList,
									seqNo);
				} else {

					junctionStrings = calculateJunctionStr(primerList,
							itsParameter);
					DBModuleFactory.getSYBRGreenPrimerModule().add(
							primerList, seqNo, junctionStrings);
				}
				// The getters cg() and ch() on the manual object supply the mutant primer data.
				if (DBModuleFactory.getSeqFeatureModule().isFeatureUsed(
						seqNo, 6,
						-1)) {
					DBModuleFactory.getSYBRGreenPrimerModule()
							.addMutantPrimers(
									prim.cg(), 
									seqNo,
									prim.ch());
				}
				// Add parameters
				DBModuleFactory.getRCondModuleInstance().add(
						seqNo,
						9, itsRConds);

				DBModuleFactory.getPrimerParameterModule().add(
						itsParameter, seqNo, 5,
						null);

				PApplication.itsSeqModule.updateSearchStatus(seqNo,
						"SYBRPRIMERSTATUS", searchStatus);
				tableModel
						.setValueAt(
								searchStatus,
								itsSelSeqInfo
										.getTableIndex(),
								GUIConstants.PRIMER_COLUMN_INDEX);

				saveBlastParametersUsage(seqNo);
				updateBlastStatus(seqNo, 
								  false, tableModel);
				// The two booleans mirror ci() and cl() so the combined case is tested first; with
				// both false no extra message is stored.
				boolean isHomology = false;
				boolean isExists = false;

				if (prim.ci() && prim.cl()) {
					isHomology = true;
					isExists = true;
				} else if (prim.cl()) {
					isExists = true;
				} else if (prim.ci()) {
					isHomology = true;
				}
				if (isExists && isHomology) {
					DBModuleFactory.getSYBRGreenPrimerModule()
							.addPrimerSearchError(seqNo,
									MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE_AND_HOMOLOGY"));
				} else if (isExists) {
					DBModuleFactory.getSYBRGreenPrimerModule()
							.addPrimerSearchError(seqNo,
									MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE"));
				} else if (isHomology) {
					DBModuleFactory.getSYBRGreenPrimerModule()
							.addPrimerSearchError(seqNo,
									MSGBundle.getValue("PRIMER_EXISTS_ON_HOMOLOGY"));
				}
				break;

			// Same failure handling as saveResults, without the compatible-mode branch.
			case (1):
				DBModuleFactory.getSYBRGreenPrimerModule().delete(
						seqNo);
				DBModuleFactory.getSYBRGreenPrimerModule()
						.addPrimerSearchError(seqNo,
								prim.getErrorMsg());

				PApplication.itsSeqModule.updateSearchStatus(
						seqNo,
						"SYBRPRIMERSTATUS",
						IAppParameters.SEARCH_STATUS[3]);

				tableModel
						.setValueAt(
								IAppParameters.SEARCH_STATUS[3],
								itsSelSeqInfo.getTableIndex(),
								GUIConstants.PRIMER_COLUMN_INDEX);
				updateBlastStatus(seqNo, 
								  true, tableModel);
				break;

			}

		}
	}

	/**
	 * Replaces any stored primers with the error, shows status entry 3 in the database and table,
	 * and clears the homology status.
	 */
	private void saveErrResults(int seqNo, String errMsg) {

		DBModuleFactory.getSYBRGreenPrimerModule().delete(seqNo);
		DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(seqNo,
				errMsg);

		PApplication.itsSeqModule.updateSearchStatus(seqNo,
				"SYBRPRIMERSTATUS",
				IAppParameters.SEARCH_STATUS[3]);
		itsTableModel
				.setValueAt(
						IAppParameters.SEARCH_STATUS[3],
						itsSelSeqInfo.getTableIndex(),
						GUIConstants.PRIMER_COLUMN_INDEX);
		updateBlastStatus(seqNo, true, itsTableModel);
	}

	/**
	 * Delete-then-add, so usage is recorded only for runs that avoided homology; a run without
	 * avoidance leaves none behind.
	 */
	private void saveBlastParametersUsage(int seqNo) {

		DBModuleFactory.getBlastParameterModule().deleteUsage(seqNo,
				6);
		if (itsParameter.isAvoidCHomology()) {

			DBModuleFactory.getBlastParameterModule().addUsage(seqNo,
					6);
		}
	}

	/**
	 * Restores the snapshot values, then derives the location for this sequence. A SNP lying
	 * inside the sequence (1 to seqLen) forces location 2, which also excludes a location of
	 * Integer.MAX_VALUE. Otherwise options 7 and 0 become 0, 8 and 1 become 1, 5 stays 5, and any
	 * other option keeps the restored value.
	 */
	private void setSearchOption(Snp theSNP, int seqLen) {
		itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
		itsParameter.setSearchLocation(itsSelSearchOption);

		// A SNP inside the sequence forces the SNP-centred search location
		if (theSNP.getSNPLocation() > 0 && theSNP.getSNPLocation() <= seqLen) {
			itsParameter.setSearchLocation(2);
		}

		else {
			int maxBasesFromEnd;
			// The last start that still leaves room for the shortest product, floored at 1. For
			// example, seqLen 500 with a minimum product of 100 gives 401, and seqLen 80 gives
			// max(1, -19) = 1.
			int maxValue = Math.max(1, (seqLen - itsMinProdLen + 1));

			if (itsParameter.isMaxBasesFromEndCheck()) {
				// With the check on, the user's limit is capped by that bound: a limit of 50
				// against 401 stays 50, and a limit of 600 becomes 401.
				maxBasesFromEnd = Math.min(itsMaxBasesFromEnd, maxValue);
			} else {
				maxBasesFromEnd = maxValue;
			}
			if (itsSelSearchOption == 7
					|| itsSelSearchOption == 0) {
				itsParameter.setSearchLocation(0);
				itsParameter.setMaxBasesFromEnd(maxBasesFromEnd);

			} else if (itsSelSearchOption == 8
					|| itsSelSearchOption == 1) {
				itsParameter.setSearchLocation(1);
				itsParameter.setMaxBasesFromEnd(maxBasesFromEnd);

			} else if (itsSelSearchOption == 5) {
				// Range search keeps the user's max bases from end unchanged.
				itsParameter.setSearchLocation(5);
			}

		}

	}

	/**
	 * true deletes the sequence's homology status; false records it with 1 when homology was
	 * avoided and 0 otherwise. In both cases the stored primer BLAST result is cleared, since it
	 * belongs to the primers just replaced.
	 */
	private void updateBlastStatus(int seqNo, 
								   boolean doneBlastedStatusFlag, TableModel tableModel) {

		if (doneBlastedStatusFlag == true) {
			DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(
					seqNo, 5);
		}

		else {

			int doneBlasted = 0;
			if (itsParameter.isAvoidCHomology()) {
				doneBlasted = 1;
			}

			DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo,
					5, doneBlasted);
		}
		DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(
				seqNo, 5);
	}

	/**
	 * Evaluates the manual primer pair against the first selected sequence only. If both primers
	 * are found, the manual object analyses them, and either its results are saved or, when it
	 * reports errors, the pair is stored as invalid after the user confirms. If one or both
	 * primers are missing, a confirmation dialog specific to that case is shown. Declining calls
	 * setDone and returns without counting the sequence as processed. An empty selection throws
	 * inside the try and ends in setDone.
	 */
	public void evaluatePrimer() {
		try {
			int errFlag;
			SelectedSeqInfo ss = (SelectedSeqInfo) (getSelSeqInfoList().get(0));
			setSelectedSeqInfo(ss);

			TemplateStruct tempStruLocInfo = new TemplateStruct();

			if (itsParameter.isAvoidTemplateStruct())
				tempStruLocInfo = DBModuleFactory.getTemplateStructModule()
						.getResult(ss.getSeqNo());

			List homologySeqInfo = new ArrayList();

			if (itsParameter.isAvoidCHomology())
				homologySeqInfo = DBModuleFactory.getBlastModuleInstance()
						.getCHomologySeqList(ss.getSeqNo());

			AvoidRegions avoid = new a();
			avoid.addAvoidedRegions(0, homologySeqInfo);

			Snp theSNP = new Snp();
			if (isSNPSpecificEvaluate)
				theSNP = getSnpFromDB(itsSelSeqInfo);

			String seqRequest = getSeqFromDB(ss.getSeqNo());

			// The return value 0 to 3 selects the branch below; 0 means both primers were found.
			int exists = primerSeqExistOnTarget(seqRequest);

			if (exists == 0) {
				// The double cast compiles against any parameter type but needs a
				// ManualPrimerParams at run time; anything else throws ClassCastException into the
				// catch.
				j theSensePrimer = new j(seqRequest, theSNP, itsSearchPrgModel,
						(ManualPrimerParams) (Object) itsParameter, itsRConds, ss,
						avoid, tempStruLocInfo);
				theSensePrimer.ce();

				if (theSensePrimer.getNumErrorMsg() == 0) {
					isManualPrimerAnalysis = true;
					saveManualResults(theSensePrimer);
					String primerErrorMsg = theSensePrimer.cd();

					if (primerErrorMsg.length() > 0) {
						saveEvalPrimerErrResult(ss.getSeqNo(), primerErrorMsg);
					}

				}

				else {
					int confirm = JOptionPane.showConfirmDialog(new JFrame(),
							PrimerBundle
									.getValue("PRIMER_PAIR_HOMOLOGOUS"),
							"Evaluate confirm", JOptionPane.YES_NO_OPTION);
					if (confirm != JOptionPane.YES_OPTION) {
						itsSearchPrgModel.setDone();
						return;
					}
					// Flag 0 makes calculateProps locate both primers, as in the both-found case.
					List list = calculateProps(0);
					itsExist = 1;
					saveEvalPrimerResult(list);
					String errormsg = PrimerBundle
							.getValue("INVALID_PRIMER_PAIR");
					saveEvalPrimerErrResult(ss.getSeqNo(), errormsg);

				}

			} else {

				int confirm;
				String errormsg = "";
				if (exists == 1) {
					// errFlag repeats the match result (1 sense only, 2 antisense only, 3
					// neither), so calculateProps sets the position of any primer that was not
					// found to 0.
					errFlag = 1;
					confirm = JOptionPane
							.showConfirmDialog(
									new JFrame(),
									PrimerBundle
											.getValue("SENSE_PRIMER_HOMOLOGOUS"),
									"Evaluate confirm",
									JOptionPane.YES_NO_OPTION);
					errormsg = PrimerBundle
							.getValue("ANTI_SENSE_PRIMER_NOT_HOMOLOGOUS");
				} else if (exists == 2) {
					errFlag = 2;
					confirm = JOptionPane
							.showConfirmDialog(
									new JFrame(),
									PrimerBundle
											.getValue("ANTI_SENSE_PRIMER_HOMOLOGOUS"),
									"Evaluate confirm",
									JOptionPane.YES_NO_OPTION);
					errormsg = PrimerBundle
							.getValue("SENSE_PRIMER_NOT_HOMOLOGOUS");
				} else {
					errFlag = 3;
					confirm = JOptionPane.showConfirmDialog(new JFrame(),
							PrimerBundle.getValue("PRIMER_PAIR_NOT_HOMOLOGOUS"),
							"Evaluate confirm", JOptionPane.YES_NO_OPTION);
					errormsg = PrimerBundle
							.getValue("BOTH_PRIMER_NOT_HOMOLOGOUS");
				}
				if (confirm != JOptionPane.YES_OPTION) {
					itsSearchPrgModel.setDone();
					return;
				}
				List list = calculateProps(errFlag);
				itsExist = 1;
				saveEvalPrimerResult(list);
				saveEvalPrimerErrResult(ss.getSeqNo(), errormsg);
			}
			// Reached only when the user did not decline a dialog.
			itsSearchPrgModel.incrementNumSeqsProcessed(1);

		} catch (Exception x) {
			x.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}

	/**
	 * Returns 0 if both primers are found on the sequence, 1 if only the sense
	 * primer, 2 if only the antisense primer, 3 if neither.
	 */
	private int primerSeqExistOnTarget(String seqRequest) {
		// Stays -1 for analysis types other than 7 and 16. Type 16 never yields 0, because only
		// one primer is checked.
		int seqExists = -1;
		Snp theSNP = new Snp();
		if (isSNPSpecificEvaluate)
			theSNP = getSnpFromDB(itsSelSeqInfo);
		int SNP_loc = theSNP.getSNPLocation();
		String SNP_bas = theSNP.getBase();
		String sensePrimer, antiPrimer;
		// The SNP location Integer.MAX_VALUE is treated here as having no SNP, so only the stored
		// sequence is searched.
		if (SNP_loc == Integer.MAX_VALUE) {

			if (itsAnalysisType == 7) {

				String[] primers = ((ManualPrimerParams) (Object) itsParameter)
						.getPrimers();
				sensePrimer = primers[0];
				// The antisense primer is passed through d.try_ before matching. Type 7 matches
				// primers as given, while type 16 upper-cases its primer.
				antiPrimer = d.try_(primers[1]);
				if (seqRequest.indexOf(sensePrimer) != -1
						&& seqRequest.indexOf(antiPrimer) != -1)
					seqExists = 0;
				else if (seqRequest.indexOf(sensePrimer) != -1)
					seqExists = 1;
				else if (seqRequest.indexOf(antiPrimer) != -1)
					seqExists = 2;
				else
					seqExists = 3;
			} else if (itsAnalysisType == 16) {
				String searchPrimer = itsParameter.getSinglePrimer();
				if (itsParameter.isSense()
						&& seqRequest.indexOf(searchPrimer.toUpperCase()) != -1)
					seqExists = 1;
				else if (!itsParameter.isSense()
						&& seqRequest.indexOf(d
								.try_(
										searchPrimer)
								.toUpperCase()) != -1)
					seqExists = 2;
				else
					seqExists = 3;
			}

		} else {
			// Builds a copy with the 1-based SNP position replaced by the SNP base; SNP_loc 10
			// replaces character index 9. A primer counts as found if it occurs in either the
			// original or the copy.
			StringBuffer buf = new StringBuffer(seqRequest);
			buf.replace(SNP_loc - 1, SNP_loc, SNP_bas);
			String seqRequest1 = buf.toString();

			if (itsAnalysisType == 7) {

				String[] primers = ((ManualPrimerParams) (Object) itsParameter)
						.getPrimers();
				sensePrimer = primers[0];
				antiPrimer = d.try_(primers[1]);
				if (((seqRequest.indexOf(sensePrimer) != -1) || (seqRequest1
						.indexOf(sensePrimer) != -1))
						&& ((seqRequest.indexOf(antiPrimer) != -1) || (seqRequest1
								.indexOf(antiPrimer) != -1)))
					seqExists = 0;
				else if ((seqRequest.indexOf(sensePrimer) != -1)
						|| (seqRequest1.indexOf(sensePrimer) != -1))
					seqExists = 1;

				else if ((seqRequest.indexOf(antiPrimer) != -1)
						|| (seqRequest1.indexOf(antiPrimer) != -1))
					seqExists = 2;

				else
					seqExists = 3;
			} else if (itsAnalysisType == 16) {
				// Here the primer is upper-cased before d.try_, whereas the branch without a SNP
				// upper-cases the result of d.try_.
				String searchPrimer = itsParameter.getSinglePrimer()
						.toUpperCase();
				if (itsParameter.isSense()
						&& ((seqRequest.indexOf(searchPrimer) != -1) || (seqRequest1
								.indexOf(searchPrimer) != -1)))
					seqExists = 1;
				else if (!itsParameter.isSense()
						&& ((seqRequest.indexOf(d
								.try_(
										searchPrimer)) != -1) || (seqRequest1
								.indexOf(d
										.try_(
												searchPrimer)) != -1)))
					seqExists = 2;
				else
					seqExists = 3;
			}
		}
		return seqExists;
	}

	/**
	 * Builds a one-element list with a pair for type 7 or 16, and an empty list otherwise. Sense
	 * starts are the 1-based index of the first match. Antisense starts are index plus length,
	 * which is the 1-based position of the match's last base: a 20-base match at index 40 gives
	 * 60. The status is always SEARCH_STATUS entry 12.
	 */
	private List calculateProps(int errFlag) {
		List list = new ArrayList();
		if (itsAnalysisType == 7) {

			String seqStr = getSeqFromDB(itsSelSeqInfo.getSeqNo());
			Snp theSNP = new Snp();
			if (isSNPSpecificEvaluate)
				theSNP = getSnpFromDB(itsSelSeqInfo);
			int SNP_loc = theSNP.getSNPLocation();
			String SNP_base = theSNP.getBase();
			// Stays empty when there is no SNP, so the fallback searches below find nothing in it.
			String seqWithSNP = "";

			if (SNP_loc != Integer.MAX_VALUE) {
				StringBuffer buffer = new StringBuffer(seqStr);
				buffer.replace(SNP_loc - 1, SNP_loc, SNP_base);
				seqWithSNP = buffer.toString();
			}

			PrimerPair primerPair = new PrimerPair();
			e theProperties = new e(
					itsRConds);

			String[] primers = ((ManualPrimerParams) (Object) itsParameter)
					.getPrimers();
			String sensePrimer = primers[0];
			String antiSensePrimer = d.try_(primers[1]);

			Primer sense = theProperties.a(sensePrimer,
					true);
			Primer antiSense = theProperties.a(antiSensePrimer,
					false);
			// Properties come from the d.try_ form of the primer, but the stored bases are
			// replaced with the antisense primer exactly as entered.
			antiSense.setBases(primers[1]);
			if (errFlag == 0) {
				if (seqStr.indexOf(sensePrimer) != -1) {
					sense.setStartPos(seqStr.indexOf(sensePrimer) + 1);
				} else {
					// Used when the primer only occurs once the SNP base is applied. If it is
					// absent there too, indexOf gives -1, so the start becomes 0.
					sense.setStartPos(seqWithSNP.indexOf(sensePrimer) + 1);
				}

				if (seqStr.indexOf(antiSensePrimer) != -1) {
					antiSense.setStartPos(seqStr.indexOf(antiSensePrimer)
							+ antiSensePrimer.length());
				} else {
					antiSense.setStartPos(seqWithSNP
							.indexOf(antiSensePrimer)
							+ antiSensePrimer.length());
				}
			} else if (errFlag == 1) {
				if (seqStr.indexOf(sensePrimer) != -1) {
					sense.setStartPos(seqStr.indexOf(sensePrimer) + 1);
				} else {
					sense.setStartPos(seqWithSNP.indexOf(sensePrimer) + 1);
				}
				// Flag 1 means only the sense primer was found, so the antisense position is set
				// to 0; flag 2 below does the same for the sense primer.
				antiSense.setStartPos(0);
			} else if (errFlag == 2) {
				sense.setStartPos(0);
				if (seqStr.indexOf(antiSensePrimer) != -1) {
					antiSense.setStartPos(seqStr.indexOf(antiSensePrimer)
							+ antiSensePrimer.length());
				} else {
					antiSense.setStartPos(seqWithSNP
							.indexOf(antiSensePrimer)
							+ antiSensePrimer.length());
				}
			} else {
				sense.setStartPos(0);
				antiSense.setStartPos(0);
			}
			primerPair.setSensePrimer(sense);
			primerPair.setAntiSensePrimer(antiSense);
			primerPair.setSeqNo(itsSelSeqInfo.getSeqNo());
			primerPair.setChecked(1);
			primerPair
					.setStatus(IAppParameters.SEARCH_STATUS[12]);

			list.add(primerPair);
		}

		else if (itsAnalysisType == 16) {
			String seqStr = getSeqFromDB(itsSelSeqInfo.getSeqNo());
			Snp theSNP = new Snp();
			if (isSNPSpecificEvaluate)
				theSNP = getSnpFromDB(itsSelSeqInfo);
			int SNP_loc = theSNP.getSNPLocation();
			String SNP_base = theSNP.getBase();
			String seqWithSNP = "";
			if (SNP_loc != Integer.MAX_VALUE) {
				StringBuffer buffer = new StringBuffer(seqStr);
				buffer.replace(SNP_loc - 1, SNP_loc, SNP_base);
				seqWithSNP = buffer.toString();
			}

			PrimerPair primerPair = new PrimerPair();
			e theProperties = new e(
					itsRConds);
			Primer sense, antiSense;
			// Only the given primer is analysed; the other side is a placeholder Primer with bases
			// "-". errFlag has no effect in this branch.
			if (itsParameter.isSense()) {
				String searchPrimer = itsParameter.getSinglePrimer();
				sense = theProperties.a(searchPrimer, true);
				// The start position is set only when the primer occurs in the sequence or its SNP
				// copy; otherwise it keeps the value the analysis object gave it.
				if (seqStr.indexOf(searchPrimer) != -1) {
					sense.setStartPos(seqStr.indexOf(searchPrimer) + 1);
				} else if (seqWithSNP.indexOf(searchPrimer) != -1) {
					sense
							.setStartPos(seqWithSNP.indexOf(searchPrimer) + 1);
				}

				antiSense = new Primer();
				antiSense.setBases("-");
			} else {
				String searchPrimer = itsParameter.getSinglePrimer();
				antiSense = theProperties.a(searchPrimer, false);
				if (seqStr.indexOf(d.try_(searchPrimer)) != -1) {
					antiSense
							.setStartPos(seqStr.indexOf(d.try_(searchPrimer))
									+ searchPrimer.length());
				} else if (seqWithSNP.indexOf(d
						.try_(searchPrimer)) != -1) {
					antiSense.setStartPos(seqWithSNP.indexOf(d
							.try_(searchPrimer))
							+ searchPrimer.length());
				}
				sense = new Primer();

				sense.setBases("-");

			}

			primerPair.setSensePrimer(sense);
			primerPair.setAntiSensePrimer(antiSense);
			primerPair.setSeqNo(itsSelSeqInfo.getSeqNo());
			primerPair.setChecked(1);
			primerPair
					.setStatus(IAppParameters.SEARCH_STATUS[12]);
			list.add(primerPair);
		}

		return list;
	}

	/**
	 * Stores an evaluated pair built by calculateProps, with status entry 12. itsExist is passed
	 * to the store call. Feature usages are present only while the primers are added and are
	 * deleted right after; saving is skipped once the search has been cancelled.
	 */
	private void saveEvalPrimerResult(List primerList) {

		TableModel tableModel=itsTableModel;
		int seqNo=itsSelSeqInfo.getSeqNo();

		if (itsSearchPrgModel.getContinueSearch()) {

			PrimerPair primer = (PrimerPair) primerList.get(0);

			primer.setChecked(1);
			primer.getPairRating();
			String searchStatus = IAppParameters.SEARCH_STATUS[12];

			List resultFeats;

			DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(seqNo,
					6);

			resultFeats = DBModuleFactory.getSeqFeatureModule()
					.getSelectedFeatures(itsSelSeqInfo.getSeqNo());
			for (int i = 0; i < resultFeats.size(); i++) {
				int featNo = ((SeqFeature) resultFeats.get(i)).getFeatureNo();
				DBModuleFactory.getSeqFeatureModule().addFeatureUsage(
						itsSelSeqInfo.getSeqNo(), featNo,
						6);
			}
			DBModuleFactory.getSYBRGreenPrimerModule().add(
					primerList,
					seqNo, itsExist);
			DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(
					seqNo, 6);
			DBModuleFactory.getRCondModuleInstance().add(
					seqNo,
					9, itsRConds);

			DBModuleFactory.getPrimerParameterModule().add(itsParameter,
					seqNo, 5, null);

			PApplication.itsSeqModule.updateSearchStatus(seqNo,
					"SYBRPRIMERSTATUS", searchStatus);
			tableModel
					.setValueAt(searchStatus, itsSelSeqInfo
							.getTableIndex(),
							GUIConstants.PRIMER_COLUMN_INDEX);
			saveBlastParametersUsage(seqNo);
			updateBlastStatus(seqNo, 
							  false, tableModel);
		}

	}

	/**
	 * Appends the message only; it neither removes primers nor changes the status, so callers use
	 * it after the result has been saved.
	 */
	private void saveEvalPrimerErrResult(int seqNo, String errMsg) {
		DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(seqNo,
				errMsg);

	}

	/**
	 * Checks whether the given single primer occurs on each selected sequence. A sequence where it
	 * matches is searched for a compatible partner and saved with saveResults. A sequence where it
	 * does not match is, after the user confirms, stored as an evaluated single-primer result and
	 * counted as an error. Declining returns before the error-hint flag is set.
	 */
	public void compatiblePrimerSearch() {

		try {
			Thread.sleep(200);

			Iterator iter = itsSelSeqInfoList.iterator();
			boolean isEvPrimer = false;
			while (iter.hasNext() && itsSearchPrgModel.getContinueSearch()) {

				SelectedSeqInfo ss = (SelectedSeqInfo) iter.next();
				setSelectedSeqInfo(ss);

				String seqRequest = getSeqFromDB(ss.getSeqNo());

				int exists = primerSeqExistOnTarget(seqRequest);

				// isEvPrimer is never set back to false, so once one sequence matches, every later
				// sequence is searched too, even one where the primer was not found.
				if (exists == 1 || exists == 2) {
					isEvPrimer = true;
				}
				if (isEvPrimer) {
					List homologySeqInfo = new ArrayList();
					if (itsParameter.isAvoidCHomology())
						homologySeqInfo = DBModuleFactory
								.getBlastModuleInstance().getCHomologySeqList(
										ss.getSeqNo());

					AvoidRegions avoid = new a();
					avoid.addAvoidedRegions(0,
							homologySeqInfo);

					seqRequest = getSeqFromDB(ss.getSeqNo());

					Snp theSNP = new Snp();
					if (isSNPSpecificEvaluate)
						theSNP = getSnpFromDB(ss);

					TemplateStruct tempStruLocInfo = new TemplateStruct();

					if (itsParameter.isAvoidTemplateStruct())
						tempStruLocInfo = DBModuleFactory
								.getTemplateStructModule().getResult(
										ss.getSeqNo());

					g theSensePrimer = new g(
							seqRequest, theSNP, itsSearchPrgModel, itsParameter, itsRConds,
							ss, avoid, tempStruLocInfo);
					// Called on the search object before b4(); saveResults then reads its error
					// count and results.
					theSensePrimer.try_(true);
					theSensePrimer.b4();

					// Must be set before saveResults, which reads it to decide whether to drop the
					// feature usages.
					isCompatiblePrimerSearch = true;

					saveResults(theSensePrimer);

				} else {
					String errormsg = "";
					int confirm;
					// The dialog wording depends on the primer's orientation, but both branches
					// ask to store a primer that is not on this sequence.
					if (itsParameter.isSense()) {
						confirm = JOptionPane
								.showConfirmDialog(
										new JFrame(),
										PrimerBundle
												.getValue("ANTI_SENSE_PRIMER_HOMOLOGOUS"),
										"Evaluate confirm",
										JOptionPane.YES_NO_OPTION);
						errormsg = PrimerBundle
								.getValue("SENSE_PRIMER_NOT_HOMOLOGOUS");
					} else {
						confirm = JOptionPane
								.showConfirmDialog(
										new JFrame(),
										PrimerBundle
												.getValue("SENSE_PRIMER_HOMOLOGOUS"),
										"Evaluate confirm",
										JOptionPane.YES_NO_OPTION);
						errormsg = PrimerBundle
								.getValue("ANTI_SENSE_PRIMER_NOT_HOMOLOGOUS");
					}
					if (confirm != JOptionPane.YES_OPTION) {
						itsSearchPrgModel.setDone();
						return;
					}
					// exists is 3 in this branch for type 16, which calculateProps ignores, since
					// type 16 always builds from the single primer.
					List list = calculateProps(exists);
					itsExist = 1;
					saveEvalPrimerResult(list);
					saveEvalPrimerErrResult(ss.getSeqNo(), errormsg);
					itsSearchPrgModel.incrementNumSeqsProcessed(1);
					itsSearchPrgModel.incrementNumErrorMsgs(1);
				}

			}
		} catch (Exception x) {
			x.printStackTrace();
		}
		// Set only when the loop ends normally or by exception; the early return on a declined
		// dialog skips it.
		itsSearchPrgModel
				.setShowHintForError(getSelectedSequenceErrorsStatus(getSelSeqInfoList()));
		itsSearchPrgModel.setDone();
	}

	/**
	 * Reads the stored search error of each selected sequence, stopping early if the search was
	 * cancelled. It returns true when any non-empty message contains '('.
	 */
	private boolean getSelectedSequenceErrorsStatus(List seqInfoList) {

		boolean hasErrWarning = false;
		List errList = new ArrayList();

		Iterator iter = seqInfoList.iterator();
		while (iter.hasNext() && itsSearchPrgModel.getContinueSearch()) {

			SelectedSeqInfo ss = (SelectedSeqInfo) iter.next();
			int seqNo = ss.getSeqNo();

			String errorMsg = DBModuleFactory.getSYBRGreenPrimerModule()
					.getSearchError(seqNo);

			if (errorMsg != null && !errorMsg.equals(""))
				errList.add(errorMsg);
		}

		Iterator it = errList.iterator();

		while (it.hasNext()) {
			String errorMsg = (String)
			it.next();

			if (errorMsg != null)
				if (errorMsg.indexOf('(') != -1)
					hasErrWarning = true;
		}

		return hasErrWarning;
	}

}
