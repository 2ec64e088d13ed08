package com.braderen.oligoproject.sequencing2;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequencingprimers.data.SequencingPrimerParameters;
import com.braderen.common.sequencingprimers.design.SequencingPrimerDesigner;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Search task for sequencing primers.
 * 
 */
public class SequencingSearchTask extends SeqAnalysisTask {

	/** Parameters for sequencing primers. */
	private SequencingPrimerParameters sequencingParams;


	/**
	 * Constructor for SequencingSearchTask.
	 * 
	 * @param selSeqInfoList
	 *            the list containing sequence IDs.
	 * @param progModel
	 *            the search progress model.
	 * @param rConds
	 *            the reaction conditions to search for.
	 * @param tableModel
	 *            the table model to store results.
	 * @param allParams
	 *            the primer parameters to use.
	 */
	public SequencingSearchTask(List selSeqInfoList, SearchProgressModel progModel,
			ReactionConditions rConds, TableModel tableModel,
			PrimerParameters allParams) {
		super(selSeqInfoList, progModel, rConds, tableModel);
		// The cast means only SequencingPrimerParameters may be passed; any other PrimerParameters
		// subtype throws ClassCastException here.
		sequencingParams = (SequencingPrimerParameters) allParams;
	}

	/**
	 * Runs the sequencing primer search.
	 */
	public void execute() {
		searchSequences();
	}

	/**
	 * Searches for sequencing primers for each selected sequence.
	 */
	public void searchSequences() {

		try {
			Thread.sleep(200);
			int start, end = 1;

			int lMaxBasesFromEnd;
			int lstartPrimerMinDistance;
			int lstartPrimerMaxDistance;

			int numPrimers;
			boolean primerFound;

			Iterator itr = itsSelSeqInfoList.iterator();
			lMaxBasesFromEnd = sequencingParams.getMaxBasesFromEnd();

			while (itr.hasNext() && itsSearchPrgModel.isRunning()) {
				
				numPrimers = 1;
				// The loop overwrites max-bases-from-end after the first window, so the value is
				// restored for each new sequence.
				sequencingParams.setMaxBasesFromEnd(lMaxBasesFromEnd);

				itsSearchPrgModel.incrementNumSeqsProcessed(1);

				SelectedSeqInfo seqInfo = (SelectedSeqInfo) itr.next();
				setSelectedSeqInfo(seqInfo);

				String sequence = getSeqFromDB(seqInfo.getSeqNo());
				sequence = SequenceUtil.normalizeBases(sequence);

				// get CDS info
				CDSInfo cdsInfo = AbstractOligoApplication.itsSeqModule.getCDSInfo(seqInfo.getSeqNo());

				int cdsStartPos = cdsInfo.getCDSStartPos();
				int cdsEndPos = cdsInfo.getCDSEndPos();

				// CDS positions are 1-based and inclusive, so start 10 and end 90 keep characters
				// 9 to 89, 81 bases.
				if ((cdsStartPos > 0) && sequencingParams.isDesignPrimerOnCDS()) {
					sequence = sequence.substring(cdsStartPos - 1, cdsEndPos);
				}
				// Only the first 50000 bases are searched; the dropped length is taken off the
				// progress maximum so the bar can still reach it.
				if (sequence.length() > 50000) {

					int temp = sequence.length() - 50000;
					sequence = sequence
							.substring(0, 50000);

					itsSearchPrgModel.setMaxValue(itsSearchPrgModel
							.getMaxValue()
							- temp);

				}
				primerFound = false;

				ManagerRegistry
						.getChipSettings()
						.clearResults(
								seqInfo.getSeqNo());

				AbstractOligoApplication.itsSeqModule.setSequenceProperty(
						itsSelSeqInfo.getSeqNo(), "SEQUENCINGSEARCHSTATUS", "");

				start = 1;
				// The first window spans max-bases-from-end plus max product length, starting at
				// base 1.
				end =  sequencingParams.getMaxBasesFromEnd()
						+ sequencingParams.getMaxProductLen();

				lstartPrimerMinDistance = sequencingParams
						.getForwardPrimerMinDistance();
				lstartPrimerMaxDistance = sequencingParams
						.getForwardPrimerMaxDistance();

				int progbarValue = 0;
				String status = null;

				// Search each window of the sequence.
				do {
					// Grab the sequence portion
					String partseq = sequence.substring(start - 1, Math.min(
							end, sequence.length()));

					// Number of new bases covered, added to the progress bar.
					int incrementalValue = Math.min(end, sequence.length())
							- progbarValue;

					progbarValue = Math.min(end, sequence.length());

					itsSearchPrgModel.updateCurrentValue(incrementalValue);

					// Design the primers...
					SequencingPrimerDesigner primer3
							= new SequencingPrimerDesigner(
									itsSearchPrgModel,
									sequencingParams, itsRConds,
									seqInfo, partseq);
					

					primer3.design();

					// Store the results.
					storePrimers(primer3, numPrimers, start, Math.min(
							end, sequence.length()), cdsInfo);

					// Result code 0 means primers were found. The next window is placed relative
					// to the first pair's left primer, between the min and max forward distances
					// downstream of it.
					if (primer3.getResultCode() == 0) {
						primerFound = true;
						PrimerPair primer = (PrimerPair) primer3.getPrimerPairs().get(0);

						start = primer.getSensePrimer().getstartPos()
								+ lstartPrimerMinDistance;
						end = primer.getSensePrimer().getstartPos()
								+ lstartPrimerMaxDistance
								+ sequencingParams.getMaxProductLen() - 1;

						// PrimerPair positions were moved to full-sequence coordinates in
						// storePrimers, so they are shifted back into the CDS substring here.
						if ((cdsStartPos > 0)
								&& sequencingParams.isDesignPrimerOnCDS()) {
							start = start - cdsInfo.getCDSStartPos() + 1;
							end = end - cdsInfo.getCDSStartPos() + 1;
						}
					} else {

						// With no primer, the window moves forward by the minimum distance and
						// keeps the same width.
						start += lstartPrimerMinDistance;
						end = start
								+ (lstartPrimerMaxDistance - lstartPrimerMinDistance)
								+ sequencingParams.getMaxProductLen() - 1;
					}

					numPrimers++;

					// Windows after the first may start the primer only within the span between
					// the min and max forward distances.
					sequencingParams
							.setMaxBasesFromEnd(lstartPrimerMaxDistance
									- lstartPrimerMinDistance + 1);
	
					// An interrupt discards this sequence's partial results and leaves an empty
					// status.
					if (itsSearchPrgModel.isIntrupted()) {

						status = "";
						ManagerRegistry.getChipSettings().clearResults(seqInfo.getSeqNo());
						break;
					}

				} while ((sequence.length() >= end));

				// A null status means the loop was not interrupted.
				if (status == null) {
					// At this point no more primers can be found or all primers
					// were designed.
					if (primerFound) {
						status = "Complete";

						ManagerRegistry.getDesignSettings().updateSearchStatus(
								seqInfo.getSeqNo(), 6, itsRConds);
					} else {
						status = IAppParameters.SEARCH_STATUS[3];
						itsSearchPrgModel.incrementNumErrorMsgs(1);
					}
				}

				AbstractOligoApplication.itsSeqModule.setSequenceProperty(
						itsSelSeqInfo.getSeqNo(), "SEQUENCINGSEARCHSTATUS", status);
				this.itsTableModel.setValueAt(status, this.itsSelSeqInfo.getTableIndex(),
						GUIConstants.STATUS_COL);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Runs even after an exception, so the progress model always ends in the done state.
		itsSearchPrgModel.setDone();

	}

	/**
	 * Stores the primers found, or the search error, for one sequence window
	 * in the database.
	 */
	private void storePrimers(SequencingPrimerDesigner primer3,
			int numPrimers, int start, int end, CDSInfo cdsInfo) {

		// If design on CDS is true increment the offset.
		if ((cdsInfo.getCDSStartPos() != -1)
				&& sequencingParams.isDesignPrimerOnCDS())
			start += cdsInfo.getCDSStartPos() - 1;

		end += cdsInfo.getCDSStartPos() - 1;

		int seqInfoId = itsSelSeqInfo.getSeqNo();

		// Nothing is saved once the search has stopped running.
		if (itsSearchPrgModel.isRunning()) {

			switch (primer3.getResultCode()) {

			// primers found.
			case 0:

				List primersFound = primer3.getPrimersToStore();
				primer3.assignPrimerIds(primersFound);

				// Convert window positions to sequence positions.
				for (int i = 0; i < primersFound.size(); i++) {

					PrimerPair p = (PrimerPair) primersFound.get(i);

					// Window positions are 1-based, so a left primer at 5 in a window starting at
					// 101 lands at 105.
					int startPos = p.getSensePrimer().getstartPos()
							+ start - 1;

					int endPos = p.getAntiSensePrimer().getstartPos()
							+ start - 1;

					p.getSensePrimer().setStartPos(startPos);
					p.getAntiSensePrimer().setStartPos(endPos);

					primersFound.set(i, p);

				}

				// Mark the first primer of the list.
				PrimerPair seqPrimer = (PrimerPair) primersFound.get(0);
				// The first primer in the list gets rank 1.
				seqPrimer.setRank(1);

				SequenceUtil.joinIds(seqPrimer.getIdList());

				ManagerRegistry.getChipSettings().savePrimers(primersFound, seqInfoId,
						numPrimers, start, end);
				break;

			// The primer search reported an error.
			case 1:
				ManagerRegistry.getChipSettings().saveSearchError(seqInfoId,
						numPrimers, start, end,
						primer3.getErrorMessage());
				break;

			default:
				break;

			}

		}
	}

}
