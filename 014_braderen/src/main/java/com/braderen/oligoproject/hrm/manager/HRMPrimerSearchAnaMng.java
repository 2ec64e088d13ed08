/*
 * Runs HRM primer design and primer checking for the sequences a user selected, and stores every
 * outcome in the database and the on-screen table. The constructor records the user's search
 * settings. execute then picks one path: an automatic search over all sequences, a check of a
 * user-entered primer pair on the first sequence, or a search built around one entered primer.
 * Each path loads the template, its cross-homology regions and, where enabled, its template
 * structure. It runs an HRM search object, then saves primer pairs or error text, reaction
 * conditions, parameters and status. All paths share and change the one itsParameter object, so
 * setSearchOption restores its location settings before each sequence. Each path ends by marking
 * the progress model done.
 */
package com.braderen.oligoproject.hrm.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.hrm.analysis.HRMManualPairSearch;
import com.braderen.common.hrm.analysis.HRMPrimerSearch;
import com.braderen.common.hrm.data.HRMManualPrimerParams;
import com.braderen.common.hrm.data.HRMMutantAmpData;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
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

import javax.swing.table.TableModel;

public class HRMPrimerSearchAnaMng extends OligoAnalysisManager {
	
	/**
	 * Search location as chosen at construction. setSearchOption copies it back into itsParameter
	 * before each sequence, because the per-sequence changes overwrite the parameter's own value.
	 */
	private int itsSelSearchOption;

	/**
	 * Max-bases-from-end as chosen at construction. setSearchOption restores it for the same
	 * reason as the search location, since it may cap the value for a sequence.
	 */
	private int itsMaxBasesFromEnd;

	/**
	 * Lower of the min and max product lengths, so swapped bounds still give the smaller one (min
	 * 120, max 80 gives 80). setSearchOption uses it to compute the right border.
	 */
	private int itsMinProdLen;

	/**
	 * Lower of the min and max primer lengths, taken the same way as the product length.
	 */
	private int itsMinPrimerLen;
	
	/**
	 * Range start positions, used in order by primerSearch once search location 5 is in effect.
	 * Entry i goes to the i-th sequence handled from that point. The six-argument constructor
	 * leaves this list empty.
	 */
	private List itsRangeStartPosList = new ArrayList();
	
	/**
	 * Range end positions, read with the same index as the start list. It needs at least as many
	 * entries as the sequences that use a range.
	 */
	private List itsRangeEndPosList = new ArrayList();
	
	private boolean isManualPrimerAnalysis = false;
	
	/**
	 * Shared with the search objects and saved to the database. Its search location,
	 * max-bases-from-end and range are rewritten for each sequence.
	 */
	protected PrimerParameters itsParameter;
	
	/**
	 * Copied from the manual pair check in evaluatePrimer, and set nowhere else here.
	 */
	private boolean isInHomologyRegion = false;

	/**
	 * Set from the manual pair check. While true, saveResults adds an avoid-template note for
	 * every analysis type except 9.
	 */
	private boolean isInSecondaryRegion =false;
	
	/**
	 * Set by primerSeqExistOnTarget only when it returns false, and read when choosing the error
	 * message. It holds one of the three codes below.
	 */
	private int itsHomologousType;
	private final int SENSE_NOT_EXISTS = 0;
	private final int ANTISENSE_NOT_EXISTS = 1;
	private final int PAIR_NOT_EXISTS = 2;
	
	private final int OLIGOEXISTS = 0;
	private final int OLIGONOTEXISTS = 1;
	private int itsExist = OLIGOEXISTS;
	
	/**
	 * Checks the user's primer pair against the first selected sequence only. If both primers
	 * occur on the template, a manual pair search is run and saved through saveResults. If not,
	 * primer properties are computed without the template, saved, and followed by an error naming
	 * the missing primer. Cross-homology regions are always loaded here, whatever the avoid flag
	 * says. The cast needs itsParameter to be an HRMManualPrimerParams.
	 */
	public void evaluatePrimer() {
		try {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) getSelSeqInfoList().get(0);
			this.setSelectedSeqInfo(seqInfo);
			String seq = getSeqFromDB(seqInfo.getSeqNo());
			TemplateStruct tempStruct = new TemplateStruct();
			tempStruct = DBModuleFactory.getTemplateStructModule()
					.getResult(seqInfo.getSeqNo());
			List cHomologySeqList = new ArrayList();
			cHomologySeqList = DBModuleFactory.getBlastModuleInstance()
					.getCHomologySeqList(seqInfo.getSeqNo());
			AvoidRegions anAR = new HomologyAvoidRegions();
			anAR.addAvoidedRegions(0, cHomologySeqList);
			// Also sets itsHomologousType when it returns false. The else branch below depends on
			// that value.
			if (this.primerSeqExistOnTarget(seq)) {
				HRMManualPairSearch pAnalysis = new HRMManualPairSearch(seq, getSnpFromDB(seqInfo),
						itsSearchPrgModel, (HRMManualPrimerParams) itsParameter,
						itsRConds, seqInfo, anAR, tempStruct);
				pAnalysis.setMutation(getSelectedMutationFromDB(seqInfo));
				pAnalysis.evaluate();
				isInHomologyRegion = pAnalysis.isInHomologyRegion();
				isInSecondaryRegion = pAnalysis.isInAvoidTemplateRegion();
				// Both branches set the same flag and save the same way. Only a run with no errors
				// adds getErrorMsg as a separate entry, since the message can still hold warning
				// text.
				if (pAnalysis.getNumErrorMsg() == 0) {
					isManualPrimerAnalysis = true;
					saveResults(pAnalysis);
					String warningMsg = pAnalysis.getErrorMsg();
					if (warningMsg.length() > 0) {
						saveEvalPrimerErrResult(seqInfo.getSeqNo(), warningMsg);
					}
				} else {
					isManualPrimerAnalysis = true;
					saveResults(pAnalysis);
				}
			} else {
				// Save evaluate primers.
				saveEvalCompatiblePrimerResult(calculateProps(),
						getSelectedMutationFromDB(seqInfo));
				String errorMsg;
				// Picks the message from the code that primerSeqExistOnTarget stored. The default
				// case gives the pair message for any other value.
				switch (itsHomologousType) {
				case SENSE_NOT_EXISTS:
					errorMsg = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_SENSE_PRIMER");
					break;
				case ANTISENSE_NOT_EXISTS:
					errorMsg = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_ANTISENSE_PRIMER");
					break;
				case PAIR_NOT_EXISTS:
					errorMsg = PrimerBundle.getValue("PAIR_NOT_FOUND");
					break;
				default:
					errorMsg = PrimerBundle.getValue("PAIR_NOT_FOUND");
					break;
				}
				saveEvalPrimerErrResult(seqInfo.getSeqNo(), errorMsg);
			}
			// The sequence counts as processed only if nothing before this line threw.
			itsSearchPrgModel.incrementNumSeqsProcessed(1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These run after the try block, so the progress model is finished even after an
		// exception. The hint flag is true when any stored error for the selected sequences
		// contains a '('.
		itsSearchPrgModel.setShowHintForError(getSelectedSequenceErrorsStatus(getSelSeqInfoList()));
		itsSearchPrgModel.setDone();
	}

	/**
	 * Dispatches on the analysis type given to the constructor. Any type other than 7 or 9 falls
	 * back to the automatic primer search.
	 */
	public void execute() {
		switch (itsAnalysisType) {
		case 1: // primer search
			primerSearch();
			break;
		case 7: // evaluate primers
			evaluatePrimer();
			break;
		case 9: // evaluate compatible primer
			compatiblePrimerSearch();
			break;
		default:
			primerSearch();
			break;
		}
	}

	/**
	 * Use this constructor when the search location is 5, since only it supplies the per-sequence
	 * range lists. Multiplex is turned off on the caller's parameter object itself.
	 */
	public HRMPrimerSearchAnaMng(List seqInfoList,
			SearchProgressModel searchPrgModel, ReactionConditions rConds,
			TableModel tableModel, int analysisType,
			PrimerParameters aParameter, List rangeStartList, List rangeEndList) {
		super(seqInfoList, searchPrgModel, rConds, tableModel);
		this.itsParameter = aParameter;
		this.itsAnalysisType = analysisType;
		itsRangeStartPosList = rangeStartList;
		itsRangeEndPosList = rangeEndList;
		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
		itsSelSearchOption = itsParameter.getSearchLocation();
		itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter
				.getMaxProductLen());
		itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter
				.getMaxLength());

		this.itsParameter.setMultiplex(false);
	}

	/**
	 * Leaves both range lists empty. With search location 5, primerSearch would fail on its first
	 * range lookup, and the catch block would end the loop.
	 */
	public HRMPrimerSearchAnaMng(List seqInfoList,
			SearchProgressModel searchPrgModel, ReactionConditions rConds,
			TableModel tableModel, int analysisType, PrimerParameters aParameter) {
		super(seqInfoList, searchPrgModel, rConds, tableModel);
		this.itsParameter = aParameter;
		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
		itsSelSearchOption = itsParameter.getSearchLocation();
		itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter
				.getMaxProductLen());
		itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter
				.getMaxLength());
		itsAnalysisType = analysisType;
		this.itsParameter.setMultiplex(false);
	}

	/**
	 * Searches each selected sequence in turn, until the list ends or the progress model says to
	 * stop. itsSelSeqInfo is set before saveResults runs, because saveResults reads the sequence
	 * number and table row from it.
	 */
	public void primerSearch() {
		try {
			Thread.sleep(200);
			AvoidRegions anAR;
			int rangeListIndex = 0;
			boolean snpSelectedSeq = false;
			for (Iterator it = itsSelSeqInfoList.iterator(); it.hasNext()
					&& itsSearchPrgModel.getContinueSearch();) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) it.next();
				this.setSelectedSeqInfo(seqInfo);
				// Get target region
				List cHomologySeqList = new ArrayList();
				// The flag latches on. Once location 5 is seen, each later sequence also takes the
				// next range pair. This is needed because setSearchOption may have changed the
				// parameter's location, for example to 2 when a SNP lies inside the sequence,
				// before this check runs again on the next sequence.
				if (itsParameter.getSearchLocation() == 5
						|| snpSelectedSeq) {
					snpSelectedSeq = true;
					itsParameter.setBPStartRange(((Integer) itsRangeStartPosList
							.get(rangeListIndex)).intValue());
					itsParameter.setBPEndRange(((Integer) itsRangeEndPosList
							.get(rangeListIndex++)).intValue());
				}
				// Get cross-homology regions which need to be avoided by primer.
				// Not to find out cH for selected Snp

				if (itsParameter.isAvoidCHomology()
						&& !seqInfo.getSnpStatus().equals("Selected")) {
					cHomologySeqList = DBModuleFactory
							.getBlastModuleInstance().getCHomologySeqList(
									seqInfo.getSeqNo());
				}

				// A fresh object for each sequence, so regions from one template don't carry over
				// to the next.
				anAR = new HomologyAvoidRegions();
				anAR.addAvoidedRegions(0, cHomologySeqList);
				String seq = getSeqFromDB(seqInfo.getSeqNo());
				// SNP from DB
				Snp snp = getSnpFromDB(seqInfo);

				// MUtation selected by user from Mutation list
				Mutation snpToBeEvaluated = getSelectedMutationFromDB(seqInfo);
				// set search location depending on the SNP position.
				setSearchOption(snp, seq.length());
				TemplateStruct tempStruct = new TemplateStruct();
				// Without the avoid-template-structure option, an empty TemplateStruct is passed.
				if (itsParameter.isAvoidTemplateStruct()) {
					tempStruct = DBModuleFactory.getTemplateStructModule()
							.getResult(seqInfo.getSeqNo());
				}
				HRMPrimerSearch pAnalysis = new HRMPrimerSearch(seq,
						snp, itsSearchPrgModel, itsParameter, itsRConds,
						seqInfo, anAR, tempStruct);
				pAnalysis.setMutation(snpToBeEvaluated);
				pAnalysis.search();
				saveResults(pAnalysis);
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		itsSearchPrgModel.setShowHintForError(getSelectedSequenceErrorsStatus(getSelSeqInfoList()));
		itsSearchPrgModel.setDone();
	}

	/**
	 * For analysis type 9, searches around one user-entered primer. If the primer occurs on the
	 * template, an HRMPrimerSearch runs in single-primer mode. If not, its properties are computed
	 * without the template and saved with an error. Unlike primerSearch, this method sets no range
	 * values, even when location 5 is in effect.
	 */
	public void compatiblePrimerSearch() {
		int rangeListIndex = 1;
		boolean snpSelectedSeq = false;
		int i = 0;
		try {
			Thread.sleep(200);

			AvoidRegions anAR;
			for (Iterator it = itsSelSeqInfoList.iterator(); it.hasNext()
					&& itsSearchPrgModel.getContinueSearch();) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) it.next();
				this.setSelectedSeqInfo(seqInfo);
				String seq = getSeqFromDB(seqInfo.getSeqNo());

				// For type 9 this looks for the primer as entered on the sense side, or for its
				// reverse complement on the antisense side.
				if (this.primerSeqExistOnTarget(seq)) {
					// Get target region
					List cHomologySeqList = new ArrayList();
					if (itsParameter.getSearchLocation() == 5
							|| snpSelectedSeq) {
						snpSelectedSeq = true;
					}
					// Get cross-homology regions which need to be avoided by primer.
					// Not to find out cH for selected Snp

					if (itsParameter.isAvoidCHomology()
							&& !seqInfo.getSnpStatus().equals("Selected")) {
						cHomologySeqList = DBModuleFactory
								.getBlastModuleInstance().getCHomologySeqList(
										seqInfo.getSeqNo());
					}

					anAR = new HomologyAvoidRegions();
					anAR.addAvoidedRegions(0, cHomologySeqList);
					// SNP from DB
					Snp snp = new Snp();
					// Only SNP-specific evaluation passes the stored SNP. Otherwise a new Snp
					// object goes to setSearchOption and to the search.
					if (itsParameter.isSnpSpecificEvaluate()) {

						snp = getSnpFromDB(seqInfo);
					}
					// Mutation
					Mutation snpToBeEvaluated = getSelectedMutationFromDB(seqInfo);
					// set search location depending on the SNP position.
					setSearchOption(snp, seq.length());

					TemplateStruct tempStruct = new TemplateStruct();
					if (itsParameter.isAvoidTemplateStruct()) {
						tempStruct = DBModuleFactory.getTemplateStructModule()
								.getResult(seqInfo.getSeqNo());
					}
					HRMPrimerSearch pAnalysis = new HRMPrimerSearch(
							seq, snp, itsSearchPrgModel, itsParameter,
							itsRConds, seqInfo, anAR, tempStruct);
					pAnalysis.setMutation(snpToBeEvaluated);
					// Must be set before search() so the search works around the single entered
					// primer.
					pAnalysis.setSinglePrimerMode(true);
					pAnalysis.search();
					saveResults(pAnalysis);
				} else {
					// calculate property
					List primerPairList = calculateProps();
					// Save evaluate primers.
					saveEvalCompatiblePrimerResult(primerPairList,
							getSelectedMutationFromDB(seqInfo));
					PrimerPair pair = (PrimerPair) primerPairList.get(0);
					String errorMsg = "";
					// The sense or antisense message is chosen from isSense. The pair message is
					// used when the code is PAIR_NOT_EXISTS.
					if (itsHomologousType != PAIR_NOT_EXISTS) {
						if (itsParameter.isSense())
							errorMsg = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_SENSE_PRIMER");
						else
							errorMsg = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_ANTISENSE_PRIMER");
					} else {
						errorMsg = PrimerBundle.getValue("PAIR_NOT_FOUND");
					}
					saveEvalPrimerErrResult(seqInfo.getSeqNo(), errorMsg);
					// In this branch the method updates the processed and error counters itself.
					itsSearchPrgModel.incrementNumSeqsProcessed(1);
					itsSearchPrgModel.incrementNumErrorMsgs(1);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		itsSearchPrgModel.setShowHintForError(getSelectedSequenceErrorsStatus(getSelSeqInfoList()));
		itsSearchPrgModel.setDone();
	}

	// Save primer search results to database

	private void saveResults(PrimerSearch pAnalysis) {

		// Saves one search or evaluation outcome for itsSelSeqInfo, branching on the search's
		// error count. Zero errors stores the pairs, mutation usage, conditions, parameters and
		// status. One error stores evaluation data or an error status, depending on the analysis
		// type. Any other count stores nothing in the switch. Nothing at all is saved once the
		// search has been cancelled.
		TableModel tableModel = itsTableModel;
		int seqNo = itsSelSeqInfo.getSeqNo();
		if (itsSearchPrgModel.getContinueSearch()) {
			switch (pAnalysis.getNumErrorMsg()) {

			case 0:
				// genResultData can record an error of its own, so the error count is checked
				// again right after it.
				List primerPairList = pAnalysis.genResultData();
				if (pAnalysis.getNumErrorMsg() == 1) {
					this.saveErrResults(seqNo, pAnalysis.getErrorMsg());
					itsSearchPrgModel.incrementNumErrorMsgs(1);
				} else {

					pAnalysis.setEntries(primerPairList);
					// Needs a non-empty list. The first pair is marked checked, and its rating
					// sets the status shown in the table and stored for the sequence.
					PrimerPair pair = (PrimerPair) primerPairList.get(0);
					pair.setChecked(1);

					String primerSearchStatus = SequenceUtil.searchStatusFor(pair.getPairRating());
					// Feature usage is cleared and then, if there is one, replaced by the last
					// selected mutation. After this only the current mutation stays linked to the
					// sequence.
					DBModuleFactory.getRSMutationModule()
							.deleteFeatureUsage(seqNo);

					Mutation snp = DBModuleFactory.getRSMutationModule()
							.getLastSelectedFeature(itsSelSeqInfo.getSeqNo());
					if (snp != null) {
						int snpNo = snp.getFeatureNo();
						DBModuleFactory.getRSMutationModule()
								.addFeatureUsage(itsSelSeqInfo.getSeqNo(),
										snpNo);
					}

					DBModuleFactory.getHRMPrimerModule().add(primerPairList,
							seqNo);
					// Save Reaction Condition's information to table
					DBModuleFactory.getRCondModuleInstance().add(seqNo,
							14, itsRConds);
					// Save Primer parameter
					DBModuleFactory.getPrimerParameterModule().add(itsParameter,
							seqNo, 11, null);
					// Save Status about Primer Search above Data model
					PApplication.itsSeqModule.updateSearchStatus(seqNo,
							"HRMPRIMERSTATUS",
							primerSearchStatus);
					// Save Status about Primer Search in Table model
					tableModel.setValueAt(primerSearchStatus, itsSelSeqInfo
							.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
					// Save parameter used to search primers.
					this.saveBlastParametersUsage(seqNo);
					// Save Blast Status for Use/Avoid C Homology
					this.updateBlastStatus(seqNo, false, tableModel);
				}
				break;
			case 1:

				// For the evaluation types, the computed properties are saved for the first
				// sequence in the list, together with the search's error text. The old primer data
				// is not deleted in this case.
				if (itsAnalysisType == 9
						|| itsAnalysisType == 7) {
				
					saveEvalCompatiblePrimerResult(calculateProps(), getSelectedMutationFromDB((SelectedSeqInfo) itsSelSeqInfoList.get(0)));
					this.saveEvalPrimerErrResult(seqNo, pAnalysis.getErrorMsg());
				} else {
					// For search types, old primers are removed first, so only the error entry and
					// the error status stay for this sequence.
					DBModuleFactory.getHRMPrimerModule().delete(seqNo);
					DBModuleFactory.getRSMutationModule()
					.deleteFeatureUsage(seqNo);
			Mutation snp = DBModuleFactory.getRSMutationModule()
					.getLastSelectedFeature(itsSelSeqInfo.getSeqNo());
			if (snp != null) {
				int snpNo = snp.getFeatureNo();
				DBModuleFactory.getRSMutationModule()
						.addFeatureUsage(itsSelSeqInfo.getSeqNo(),
								snpNo);
			}
					DBModuleFactory.getHRMPrimerModule()
							.addPrimerSearchError(seqNo, pAnalysis.getErrorMsg());
					// Save Status about Primer Search above Data model
					PApplication.itsSeqModule.updateSearchStatus(seqNo,
							"HRMPRIMERSTATUS",
							IAppParameters.SEARCH_STATUS[3]);
					// Save Status about Primer Search in Table model
					tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
							itsSelSeqInfo.getTableIndex(),
							GUIConstants.PRIMER_COLUMN_INDEX);
					
					// true means an error, so the cross-homology status is removed rather than
					// written.
					this.updateBlastStatus(seqNo, true, tableModel);
				}

				break;
			}
			
			//Save info that promers falls in region to be avoided by template structural analysis.
			if (!(itsAnalysisType == 9) && isInSecondaryRegion)
				DBModuleFactory.getHRMPrimerModule()
				.addPrimerSearchError(seqNo, "Primer pair falls in avoid template region.");
			
		}
	}

	/**
	 * Replaces any primer data for the sequence with one error entry. It also sets the error
	 * status in the database and the table, and clears the cross-homology status. Feature usage is
	 * left unchanged.
	 */
	private void saveErrResults(int seqNo, String errorMsg) {
		DBModuleFactory.getHRMPrimerModule().delete(seqNo);
		DBModuleFactory.getHRMPrimerModule().addPrimerSearchError(seqNo,
				errorMsg);
		// Save Status about Primer Search above Data model
		PApplication.itsSeqModule.updateSearchStatus(seqNo,
				"HRMPRIMERSTATUS",
				IAppParameters.SEARCH_STATUS[3]);
		// Save Status about Primer Search in Table model
		itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
				itsSelSeqInfo.getTableIndex(),
				GUIConstants.PRIMER_COLUMN_INDEX);
		this.updateBlastStatus(seqNo, true, itsTableModel);
	}

	/**
	 * Deletes the usage first and then adds it back only when cross-homology avoidance is on. The
	 * stored usage therefore matches this run.
	 */
	private void saveBlastParametersUsage(int seqNo) {
		DBModuleFactory.getBlastParameterModule().deleteUsage(seqNo,
				25);
		if (itsParameter.isAvoidCHomology()) {
			DBModuleFactory.getBlastParameterModule().addUsage(seqNo,
					25);
		}
	}

	/**
	 * Sets the search location and end limit for one sequence, starting from the values captured
	 * at construction. A SNP at a 1-based position inside the sequence forces location 2, with the
	 * restored end limit. Otherwise the right border is seqLen minus the minimum product length
	 * plus one, never below 1. For example, 500 bases with a 100-base product gives 401, and with
	 * the end check on and 200 max bases it becomes 200. A 50-base sequence gives 1.
	 */
	private void setSearchOption(Snp seqSnpBean, int seqLen) {
		itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
		itsParameter.setSearchLocation(itsSelSearchOption);
		// If the SNP lies within the sequence, search in the SNP region.
		int snpPos = seqSnpBean.getSNPLocation();
		int rightBorder = Math.max(1, seqLen - itsMinProdLen + 1);
		boolean set5primerEnd = true;
		if (snpPos > 0 && snpPos <= seqLen) {

			itsParameter.setSearchLocation(2);
			return;
		} else {
			if (itsParameter.isMaxBasesFromEndCheck()) {
				rightBorder = Math.min(itsMaxBasesFromEnd, rightBorder);
			}
			// Options 7 and 0 map to location 0, and 8 and 1 map to location 1, both with the
			// right border as the end limit. Option 5 keeps its range, and any other option keeps
			// the restored values.
			if (itsSelSearchOption == 7
					|| itsSelSearchOption == 0) {

				itsParameter.setSearchLocation(0);
				itsParameter.setMaxBasesFromEnd(rightBorder);
			} else if (itsSelSearchOption == 8
					|| itsSelSearchOption == 1) {
				itsParameter.setSearchLocation(1);
				itsParameter.setMaxBasesFromEnd(rightBorder);
			} else if (itsSelSearchOption == 5) {
				itsParameter.setSearchLocation(5);
			}
			return;
		}

	}

	/**
	 * On error, the cross-homology status is deleted. Otherwise it is written with mode 1 when
	 * avoidance is on and 0 when it is off. In both cases the stored primer BLAST result is
	 * deleted afterwards.
	 */
	private void updateBlastStatus(int seqNo, boolean blastProgramError,
			TableModel tableModel) {
		if (blastProgramError) {
			DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(
					seqNo, 11);
		} else {
			int searchMode = 0;
			// Mark search mode when avoiding C homology
			if (itsParameter.isAvoidCHomology())
				searchMode = 1;
			DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo,
					11, searchMode);
		}
		DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(
				seqNo, 11);
	}

	/**
	 * Checks that the entered primers occur in the template. Antisense primers are matched by
	 * their reverse complement, since they read along the other strand. Type 7 matches the strings
	 * as entered, while type 9 upper-cases the primer first. Other analysis types return true and
	 * leave itsHomologousType unchanged.
	 */
	private boolean primerSeqExistOnTarget(String seq) {
		String primer;
		boolean isExist = true;
		if (itsAnalysisType == 7) {
			String[] primers = ((HRMManualPrimerParams) itsParameter).getPrimers();
			String senseOligo = primers[0];
			String antiOligo = primers[1];
			String antiOligoOnTarget = SequenceUtil.reverseComplement(antiOligo);
			// Both found returns true at once. Otherwise the code records whether both, only the
			// sense, or only the antisense primer is missing.
			if (seq.indexOf(senseOligo) != -1 && seq.indexOf(antiOligoOnTarget) != -1)
		           return true;
			else if (seq.indexOf(senseOligo)==-1 && seq.indexOf(antiOligoOnTarget)==-1) {
				itsHomologousType = PAIR_NOT_EXISTS;
				isExist = false;
			} else if (seq.indexOf(senseOligo)==-1) {
				itsHomologousType = SENSE_NOT_EXISTS;
				isExist = false;
			} else {
				itsHomologousType = ANTISENSE_NOT_EXISTS;
				isExist = false;
			}
			
			return isExist;
		} else if (itsAnalysisType == 9) {
			// For type 9, a missing single primer is always recorded as PAIR_NOT_EXISTS, whatever
			// its strand.
			primer = itsParameter.getSinglePrimer();
			if (itsParameter.isSense()){
				if (seq.indexOf(primer.toUpperCase()) == -1) {
					itsHomologousType = PAIR_NOT_EXISTS;
					return false;
				} else return true;
			}
			else{
				if (seq.indexOf(SequenceUtil.reverseComplement(primer).toUpperCase()) == -1) {
					itsHomologousType = PAIR_NOT_EXISTS;
					return false;
				} else return true;
			}
		}
		
		return isExist;
	}
	
    /**
     * Builds one checked pair from the entered primers without running a search, for saving when
     * they don't match the template. Types other than 7 and 9 return an empty list.
     */
    private List calculateProps(){
    	List primerPairList = new ArrayList(); 
    	if (itsAnalysisType == 7){
    		PrimerPair pair = new PrimerPair();
        	OligoAnalyzer pAnalysis = new OligoAnalyzer(itsRConds);
        	String[] primers = ((HRMManualPrimerParams) itsParameter).getPrimers();
        	String upperPrimer = primers[0];
        	String upperPrimerOnTarget = upperPrimer;
    		String lowerPrimer = primers[1];
    		// The antisense properties are computed on its reverse complement, the strand that
    		// matches the template. Then the bases are set back to the primer as entered, so the
    		// displayed sequence is the user's.
    		String lowerPrimerOnTarget =SequenceUtil.reverseComplement(lowerPrimer); 
        	Primer sensePrimerAllProps = pAnalysis.analyzePrimer(upperPrimerOnTarget);
        	Primer antiPrimerAllProps = pAnalysis.analyzePrimer(lowerPrimerOnTarget);
        	antiPrimerAllProps.setBases(lowerPrimer);
    		String seq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
        	int indexOne = seq.indexOf(upperPrimerOnTarget);
        	int indexTwo = seq.indexOf(lowerPrimerOnTarget);
        	// The sense start is the 1-based position of the first match, or 0 when there is no
        	// match.
        	if (indexOne != -1) sensePrimerAllProps.setStartPos(indexOne + 1);
        	else sensePrimerAllProps.setStartPos(0);
        	
        	// The antisense start is its 3′ end on the template, the 1-based last base of the
        	// match. A match at index 10 with 20 bases gives 30.
        	if (indexTwo != -1) antiPrimerAllProps.setStartPos(indexTwo + lowerPrimerOnTarget.length());
        	else antiPrimerAllProps.setStartPos(0);
        	
        	pair.setSensePrimer(sensePrimerAllProps);
        	pair.setAntiSensePrimer(antiPrimerAllProps);
    		
        	// One pair-energy value fills both the 3′-end and the internal cross-dimer fields. It
        	// uses the antisense primer as entered, because its bases were reset above.
        	float crossDimer = pAnalysis.calcPairEnergy(sensePrimerAllProps.getBases(), antiPrimerAllProps.getBases());
        	
        	pair.setCrossDimerDg3End(crossDimer);
        	pair.setCrossDimerDgIntr(crossDimer);
    		pair.setSeqNo(itsSelSeqInfo.getSeqNo());
    		pair.setChecked(1);
    		pair.setStatus(IAppParameters.SEARCH_STATUS[5]);
    		pair.setWildAmplicon("");
    		pair.setMutantAmplicon("");
    		primerPairList.add(pair);
    	} else if (itsAnalysisType == 9) {
    		PrimerPair pair = new PrimerPair();
        	OligoAnalyzer pAnalysis = new OligoAnalyzer(itsRConds);
        	String singlePrimer;
        	Primer sensePrimerAllProps;
        	Primer antiPrimerAllProps;
        	// The primer that was not entered gets the placeholder "-" and start 0. For an
        	// antisense primer, the template is searched for the primer exactly as entered, and
        	// its start is the match index plus its length.
        	if (itsParameter.isSense()) {
        		singlePrimer = itsParameter.getSinglePrimer();
        		sensePrimerAllProps = pAnalysis.analyzePrimer(singlePrimer);
        		String seq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
            	int indexOne = seq.indexOf(singlePrimer);
            	if (indexOne != -1) sensePrimerAllProps.setStartPos(indexOne + 1);
            	else sensePrimerAllProps.setStartPos(0);
        		antiPrimerAllProps = new Primer();
        		antiPrimerAllProps.setBases("-");
        		antiPrimerAllProps.setStartPos(0);
        	} else {
        		singlePrimer = itsParameter.getSinglePrimer();
        		antiPrimerAllProps = pAnalysis.analyzePrimer(singlePrimer);
        		String seq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
            	int indexOne = seq.indexOf(singlePrimer);
            	if (indexOne != -1) antiPrimerAllProps.setStartPos(indexOne + singlePrimer.length());
            	else antiPrimerAllProps.setStartPos(0);
	    		sensePrimerAllProps = new Primer();
	    		sensePrimerAllProps.setBases("-");
	    		sensePrimerAllProps.setStartPos(0);
        	}
        	
        	pair.setSensePrimer(sensePrimerAllProps);
        	pair.setAntiSensePrimer(antiPrimerAllProps);
        	pair.setSeqNo(itsSelSeqInfo.getSeqNo());
    		pair.setChecked(1);
    		pair.setStatus(IAppParameters.SEARCH_STATUS[5]);
    		pair.setWildAmplicon("");
    		pair.setMutantAmplicon("");
    		primerPairList.add(pair);
    	}
    	
    	return primerPairList;
    }
    
	/**
	 * Stores an evaluated pair with a fixed status from SEARCH_STATUS[5], whatever its rating. It
	 * links the sequence to every currently selected feature under usage code 25, and then saves
	 * conditions, parameters, status and BLAST state as a search would.
	 */
	private void saveEvalPrimerResult(List primerPairList) {

		TableModel tableModel = itsTableModel;
		int seqNo = itsSelSeqInfo.getSeqNo();
		if (itsSearchPrgModel.getContinueSearch()) {
			
					
					PrimerPair pair = (PrimerPair) primerPairList.get(0);
					pair.setChecked(1);

					float ratingF=pair.getPairRating();
					
					String primerSearchStatus = IAppParameters.SEARCH_STATUS[5];
					DBModuleFactory.getSeqFeatureModule()
							.deleteFeatureUsage(seqNo, 25);

					List snp = DBModuleFactory.getSeqFeatureModule()
							.getSelectedFeatures(itsSelSeqInfo.getSeqNo());
					for (int i = 0; i < snp.size(); i++) {
						int snpNo = ((SeqFeature) snp.get(i)).getFeatureNo();
						DBModuleFactory.getSeqFeatureModule()
								.addFeatureUsage(itsSelSeqInfo.getSeqNo(),
										snpNo, 25);
					}
					DBModuleFactory.getHRMPrimerModule().add(primerPairList, seqNo);
					// Save Reaction Condition's information to table
					DBModuleFactory.getRCondModuleInstance().add(seqNo,
							14, itsRConds);
					// Save Primer parameter
					DBModuleFactory.getPrimerParameterModule().add(itsParameter,
							seqNo, 11, null);
					// Save Status about Primer Search above Data model
					PApplication.itsSeqModule.updateSearchStatus(seqNo,
							"HRMPRIMERSTATUS",
							primerSearchStatus);
					// Save Status about Primer Search in Table model
					tableModel.setValueAt(primerSearchStatus, itsSelSeqInfo
							.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
					// Save parameter used to search primers.
					this.saveBlastParametersUsage(seqNo);
					// Save Blast Status for Use/Avoid C Homology
					this.updateBlastStatus(seqNo, false, tableModel);
		}
	}
	
	/**
	 * Only adds an error entry and clears nothing. Called after an evaluation save, this lets the
	 * stored pair and the message exist together.
	 */
	private void saveEvalPrimerErrResult(int seqNo, String errorMsg) {
		DBModuleFactory.getHRMPrimerModule()
				.addPrimerSearchError(seqNo, errorMsg);
	}
	
	
	/**
	 * Returns true when any selected sequence's stored search error contains a '(', as in "text
	 * (detail)". Null and empty errors are skipped, and the scan stops early if the search has
	 * been cancelled.
	 */
	private boolean getSelectedSequenceErrorsStatus(List seqInfoList) {

		// Collect search errors of the selected sequences.
		boolean returnStatus = false;
		List aList = new ArrayList();
		for (Iterator aIt = seqInfoList.iterator(); aIt.hasNext()
				&& itsSearchPrgModel.getContinueSearch();) {
			SelectedSeqInfo aSeq = (SelectedSeqInfo) aIt.next();

			int seqNo = aSeq.getSeqNo();
			String item = DBModuleFactory.getHRMPrimerModule()
					.getSearchError(seqNo);
			if (item != null && !item.equals(""))
				aList.add(item);

		}

		for (Iterator aIt = aList.iterator(); aIt.hasNext();) {
			String item = (String) aIt.next();
			if (item != null) {
				int index = item.indexOf('(');
				if (index != -1)
					returnStatus = true;
			}
		}
		return returnStatus;
	}
	
	/**
	 * Analyzes the entered primers without a template. A null or blank primer leaves its side of
	 * the pair null. The cross-dimer is computed only when both primers are present, and the
	 * status comes from the pair's rating.
	 */
	public PrimerPair templateIndpendentPrimerAnalysis(){
		String[] primers = ((HRMManualPrimerParams) itsParameter).getPrimers();
		String upperPrimer = primers[0];
		String lowerPrimer = primers[1];
		OligoAnalyzer pAnalysis = new OligoAnalyzer(itsRConds);
		PrimerPair pair = new PrimerPair();
		
		Primer sensePrimerAllProps = null;
    	Primer antiPrimerAllProps = null;
    	
    	if (upperPrimer != null && !upperPrimer.trim().equals(""))
    	    sensePrimerAllProps = pAnalysis.analyzePrimerChecked(upperPrimer, true);
    	if (lowerPrimer != null && !lowerPrimer.trim().equals(""))
    	    antiPrimerAllProps = pAnalysis.analyzePrimerChecked(lowerPrimer, false);
    	
    	pair.setSensePrimer(sensePrimerAllProps);
    	pair.setAntiSensePrimer(antiPrimerAllProps);
    	
    	if (upperPrimer != null && !upperPrimer.trim().equals("") && lowerPrimer != null && !lowerPrimer.trim().equals("")) {
        	float crossDimer = pAnalysis.calcPairEnergy(sensePrimerAllProps.getBases(), antiPrimerAllProps.getBases());
        	
        	pair.setCrossDimerDg3End(crossDimer);
        	pair.setCrossDimerDgIntr(crossDimer);
    	}
		float rating=pair.getPairRating();
		pair.setStatus(SequenceUtil.searchStatusFor(rating));
		return pair;
	}
	
	
	/**
	 * Only the status "Selected", matched exactly and case-sensitively, loads the stored SNP. Any
	 * other status gives a new, empty Snp.
	 */
	@Override
	protected Snp getSnpFromDB(SelectedSeqInfo seqInfo) {
		
		Snp snp = new Snp();
		if (seqInfo.getSnpStatus().equals("Selected") ) {
			snp = DBModuleFactory.getRSMutationModule().getSNPResult(seqInfo.getSeqNo());
		}
		return snp;
	}

	/**
	 * Loads the chosen mutation only for status "Selected". Otherwise it returns a new Mutation.
	 */
	protected Mutation getSelectedMutationFromDB(SelectedSeqInfo seqInfo) {
		
		Mutation currentMutation = new Mutation();
		if (seqInfo.getSnpStatus().equals("Selected") ) {
			currentMutation = DBModuleFactory.getRSMutationModule().getSelectedMutationResult(seqInfo.getSeqNo());
		}
		return currentMutation;
	}		
	
	/**
	 * Saves a computed pair as the evaluation result with the fixed status SEARCH_STATUS[5].
	 * Before saving, it attaches one blank wild/mutant amplicon entry for each mutant base of the
	 * given mutation. It then replaces feature usage with the last selected mutation and persists
	 * the pair, conditions, parameters, status and BLAST state like a successful search. The list
	 * must not be empty.
	 */
	private void saveEvalCompatiblePrimerResult(List primerPairList, Mutation snpToBeEvaluated) {

		TableModel tableModel = itsTableModel;
		int seqNo = itsSelSeqInfo.getSeqNo();
		
		if (itsSearchPrgModel.getContinueSearch()) {
			
					PrimerPair pair = (PrimerPair) primerPairList.get(0);
					
					// One empty amplicon entry per mutant base
					List mutantDataList = new ArrayList();
					for(int i=0; i<snpToBeEvaluated.getMutantBasesList().size(); i++){
						HRMMutantAmpData mutantAmpData = new HRMMutantAmpData();
						mutantAmpData.setWildAmplicon("");
						mutantAmpData.setMutantAmplicon("");
						mutantDataList.add(mutantAmpData);
					}
					pair.setMutantDataList(mutantDataList);
					
					pair.setChecked(1);

					float ratingF=pair.getPairRating();
					
					String primerSearchStatus = IAppParameters.SEARCH_STATUS[5];
					DBModuleFactory.getRSMutationModule()
							.deleteFeatureUsage(seqNo);

					Mutation currentMutation = DBModuleFactory.getRSMutationModule()
							.getLastSelectedFeature(itsSelSeqInfo.getSeqNo());
					if (currentMutation != null) {
						int currentMutationNo = currentMutation.getFeatureNo();
						DBModuleFactory.getRSMutationModule()
								.addFeatureUsage(itsSelSeqInfo.getSeqNo(),
										currentMutationNo);
					}
					
					DBModuleFactory.getHRMPrimerModule().add(primerPairList,
							seqNo);
					// Save Reaction Condition's information to table
					DBModuleFactory.getRCondModuleInstance().add(seqNo,
							14, itsRConds);
					// Save Primer parameter
					DBModuleFactory.getPrimerParameterModule().add(itsParameter,
							seqNo, 11, null);
					// Save Status about Primer Search above Data model
					PApplication.itsSeqModule.updateSearchStatus(seqNo,
							"HRMPRIMERSTATUS",
							primerSearchStatus);
					// Save Status about Primer Search in Table model
					tableModel.setValueAt(primerSearchStatus, itsSelSeqInfo
							.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
					// Save parameter used to search primers.
					this.saveBlastParametersUsage(seqNo);
					// Save Blast Status for Use/Avoid C Homology
					this.updateBlastStatus(seqNo, false, tableModel);
		}
	}


}
