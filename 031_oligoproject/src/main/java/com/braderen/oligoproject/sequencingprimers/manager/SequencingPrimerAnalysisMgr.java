package com.braderen.oligoproject.sequencingprimers.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequencingprimers.analysis.a;
import com.braderen.common.sequencingprimers.data.SequencingPrimerParameters;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * This class control the sequencing primer search. During searching, it updates
 * the table to change the status and updates the database.
 */

public class SequencingPrimerAnalysisMgr extends OligoAnalysisManager {

	private SequencingPrimerParameters itsParameter;

	/**
	 * Constructor for SequencingPrimerAnalysisMgr
	 * 
	 * @param p_SelSeqInfoList
	 *            contains information of a list of selected sequences to be
	 *            searched
	 * @param p_SearchPrgModel
	 *            contains the progress model during searching
	 * @param p_RConds
	 *            contains information of the reaction conditions for searching
	 * @param p_TableModel
	 *            contains information of the table model that controls the
	 *            interface
	 * @param p_Param
	 *            contains information of the sequencing parameters for searching
	 */
	public SequencingPrimerAnalysisMgr(List p_SelSeqInfoList, SearchProgressModel p_SearchPrgModel, ReactionConditions p_RConds,
			TableModel p_TableModel, PrimerParameters p_Param) {
		super(p_SelSeqInfoList, p_SearchPrgModel, p_RConds, p_TableModel);
		itsParameter = (SequencingPrimerParameters) p_Param;
	}

	/**
	 * Start the search.
	 */

	public void execute() {

		primerSearch();
	}

	/**
	 * This method searches primers for sequences in the selected list. If the
	 * sequence is longer than 50000 bases, only the first 50000 bases are
	 * searched. The sequence is searched window by window: after a successful
	 * search, the next window starts at the forward primer distance from the
	 * sense primer of the top primer pair found.
	 */

	public void primerSearch() {

		int LastEnd = 0;
		int Start = 0;
		int End = 0;
		int FwdMin = 0;
		int FwdMax = 0;
		String Seq = null;
		String Status = null;
		boolean Pass = false;
		SelectedSeqInfo SeqInfo = null;
		Iterator SeqInfoIterator = null;

		CDSInfo cdsInfo = null;
		int cdsStartPos = 0;
		int cdsEndPos = 0;

		try {

			Thread.sleep(200);

			SeqInfoIterator = itsSelSeqInfoList.iterator();

			int MaxBases = itsParameter.getMaxBasesFromEnd();

			while (SeqInfoIterator.hasNext() && itsSearchPrgModel.getContinueSearch()) {

				int counter = 1;
				// Restore the number of bases from primer to the end

				itsParameter.setMaxBasesFromEnd(MaxBases);
				itsSearchPrgModel.incrementNumSeqsProcessed(1);

				SeqInfo = (SelectedSeqInfo) SeqInfoIterator.next();
				super.setSelectedSeqInfo(SeqInfo);

				Seq = SequenceUtil.normalizeBases(getSeqFromDB(SeqInfo.getSeqNo()));
				cdsInfo = PApplication.itsSeqModule.getCDSRegion(SeqInfo.getSeqNo());
				cdsStartPos = cdsInfo.getCDSStartPos();
				cdsEndPos = cdsInfo.getCDSEndPos();
				if (cdsStartPos > 0) {

					if (itsParameter.isDesignPrimerOnCDS()) {
						// Positions are 1-based and inclusive, so the CDS runs from index
						// cdsStartPos-1 up to cdsEndPos. A start of 5 and an end of 10 keep six
						// bases.
						Seq = Seq.substring((cdsStartPos - 1), cdsEndPos);
					}
				}

				int NumBasesTrim = 0;

				// If the number of bases in this sequence is larger than
				// 50000, search only the first 50000 bases

				if (Seq.length() > 50000) {
					NumBasesTrim = Seq.length() - 50000;
					Seq = Seq.substring(0, 50000);
					DefaultProgressBarModel temp = (DefaultProgressBarModel)itsSearchPrgModel;
					temp.setMaxValue(temp.getMaxValue() - NumBasesTrim);
				}

				Pass = false;

				DBModuleFactory.getSequencingPrimerModuleInstance().delete(SeqInfo.getSeqNo());
				PApplication.itsSeqModule.updateSearchStatus(itsSelSeqInfo.getSeqNo(), "SEQUENCINGSEARCHSTATUS",
						"");

				LastEnd = 0;
				Start = 1;

				// The first window covers the full allowed distance from the end plus the longest
				// product. Later windows reuse this parameter after it has been narrowed below.
				End = itsParameter.getMaxBasesFromEnd() + itsParameter.getMaxProductLen();

				FwdMin = itsParameter.getForwardPrimerMinDistance();
				FwdMax = itsParameter.getForwardPrimerMaxDistance();

				Status = null;

				do {

					// Start is 1-based. The window's end is clipped to the sequence length, so the
					// last window may be shorter than the rest.
					String SubSeq = Seq.substring(Start - 1, Math.min(End, Seq.length()));

					// Progress moves by the bases newly covered since the previous window ends.
					// Windows that overlap therefore do not count the same bases twice.
					int NumBases = Math.min(End, Seq.length()) - LastEnd;
					LastEnd = Math.min(End, Seq.length());
					itsSearchPrgModel.updateCurrentValue(NumBases);

					a Analysis = new a(itsSearchPrgModel, itsParameter, itsRConds, SeqInfo,
							SubSeq);

					Analysis.search();

					saveResults(Analysis, counter, Start, Math.min(End, Seq.length()), cdsInfo);

					if (Analysis.getNumErrorMsg() == 0) {
						Pass = true;

						// Get the first result and find next forward distance

						PrimerPair OneResult = (PrimerPair) ((com.braderen.common.primer.analysis.d) Analysis).goto_().get(0);

						// The next window starts FwdMin bases after the top pair's sense primer.
						// With a sense start of 120 and FwdMin 300, the next window starts at 420.
						Start = FwdMin + OneResult.getSensePrimer().getstartPos();
						End = OneResult.getSensePrimer().getstartPos() + FwdMax + itsParameter.getMaxProductLen() - 1;
						if (cdsStartPos > 0) {
							if (itsParameter.isDesignPrimerOnCDS()) {
								// When the search runs on the CDS substring, positions are moved
								// back into the substring's frame. This undoes the CDS offset that
								// saveResults added to the stored positions.
								Start = Start - cdsInfo.getCDSStartPos() + 1;
								End = End - cdsInfo.getCDSStartPos() + 1;
							}
						}
					}

					// If there is previous error messages,
					// start next search after forward distance

					else {

						// No primer pair was found in this window, so it is shifted forward by
						// FwdMin. Its width stays (FwdMax - FwdMin) plus the maximum product
						// length.
						Start = Start + FwdMin;
						End = Start + (FwdMax - FwdMin) + itsParameter.getMaxProductLen() - 1;

					}

					counter++;

					// If primer pairs found previously, use maximum forward
					// distance find again primer only
					itsParameter.setMaxBasesFromEnd(FwdMax - FwdMin + 1);

					// When interrupted, the partial results for this sequence are deleted. Status
					// is set to an empty string, which is not null, so the Complete/failed
					// assignment below is skipped.
					if (((DefaultProgressBarModel) itsSearchPrgModel).isIntrupted()) {
						Status = "";
						DBModuleFactory.getSequencingPrimerModuleInstance().delete(SeqInfo.getSeqNo());
						break;
					}

				} while (Seq.length() >= End);

				// A sequence counts as complete if at least one window succeeded.
				if (Status == null) {
					if (Pass) {
						Status = "Complete";

						DBModuleFactory.getRCondModuleInstance().add(SeqInfo.getSeqNo(), 6, itsRConds);

					} else {
						Status = IAppParameters.SEARCH_STATUS[3];
						itsSearchPrgModel.incrementNumErrorMsgs(1);
					}
				}

				PApplication.itsSeqModule.updateSearchStatus(itsSelSeqInfo.getSeqNo(), "SEQUENCINGSEARCHSTATUS",
						Status);
				itsTableModel.setValueAt(Status, itsSelSeqInfo.getTableIndex(), GUIConstants.SEQUENCING_COLUMN_INDEX);

			}
		} catch (Exception _Exceptions) {

			_Exceptions.printStackTrace();
		}

		// This runs after a normal finish and after a caught exception alike, so the progress
		// model always ends up done.
		itsSearchPrgModel.setDone();
	}

	private void saveResults(a Analysis, int Counter, int Start, int End, CDSInfo cdsInfo) {

		int ShiftUp = 0;
		int ShiftDown = 0;

		// First, shift the primer for Start and End
		// Later, change start position for primer on CDS
		ShiftUp = Start;
		ShiftDown = End;

		// Sense and antisense positions only get the CDS offset when the search ran on the CDS
		// substring. The stored window end (ShiftDown) always gets the offset below.
		if (cdsInfo.getCDSStartPos() != -1) {
			if (itsParameter.isDesignPrimerOnCDS()) {
				ShiftUp = ShiftUp + cdsInfo.getCDSStartPos() - 1;
			}
		}

		ShiftDown = ShiftDown + (cdsInfo.getCDSStartPos() - 1);

		int SeqNo = itsSelSeqInfo.getSeqNo();

		if (itsSearchPrgModel.getContinueSearch()) {

			// Only a count of 0 or 1 error messages is saved. Any other count leaves nothing in
			// the database for this window.
			switch (Analysis.getNumErrorMsg()) {

				case 0:

					List primerPairList = ((com.braderen.common.primer.analysis.d) Analysis).genResultData();

					((com.braderen.common.primer.analysis.d) Analysis).a(primerPairList);

					// Correct the positions of primer pairs

					for (int i = 0; i < primerPairList.size(); i++) {

						PrimerPair onePrimerPair = (PrimerPair) primerPairList.get(i);

						// These positions are relative to the window, and the window starts at
						// ShiftUp. A primer at 1 in a window starting at 420 therefore becomes
						// 420.
						int SenseStartPos = onePrimerPair.getSensePrimer().getstartPos() + ShiftUp - 1;
						int AntiSenseStartPos = onePrimerPair.getAntiSensePrimer().getstartPos() + ShiftUp - 1;

						onePrimerPair.getSensePrimer().setStartPos(SenseStartPos);
						onePrimerPair.getAntiSensePrimer().setStartPos(AntiSenseStartPos);

						primerPairList.set(i, onePrimerPair);

					}

					// The first pair in the list after the call above is taken as the top pair. It
					// is the one marked as checked and rated.
					PrimerPair TopPrimer = (PrimerPair) primerPairList.get(0);

					// Set the top primer list to checked
					TopPrimer.setChecked(1);

					// Compute the overall rating
					SequenceUtil.searchStatusFor(TopPrimer.getPairRating());

					DBModuleFactory.getSequencingPrimerModuleInstance().add(primerPairList, SeqNo, Counter, ShiftUp, ShiftDown);

					break;

				case 1:

					DBModuleFactory.getSequencingPrimerModuleInstance().addPrimerSearchError(SeqNo, Counter, ShiftUp, ShiftDown, Analysis
							.getErrorMsg());
			}
		}

	}

}
