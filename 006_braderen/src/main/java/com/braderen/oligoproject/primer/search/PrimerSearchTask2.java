/*
 * Runs an ordinary primer-pair search for each selected sequence, one PrimerTask per sequence,
 * while the progress model reports running. For each sequence, runSearch loads repeats, the
 * sequence and its SNP, then lets adjustSearchRange reset the shared PrimerParameters before
 * searching. handleResult saves the pairs or the failure reasons, the status for the current
 * module type and the BLAST flags. handleResult reads itsSelSeqInfo, so setSelectedSeqInfo must
 * come first, and setDone is called at the end even after an exception.
 */
package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.annotation.RepeatAnnotation;
import com.braderen.common.oligo.annotation.SeqAnnotation;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.db.DataManager;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class PrimerSearchTask2 extends SeqAnalysisTask
{
	/**
	 * Configured value captured at construction; adjustSearchRange writes these fields back into
	 * primerParams before each sequence, because it also overwrites them per sequence.
	 */
	private int	maxBasesFromEnd;
	private int	searchLocation;
	private int	minLength;
	/**
	 * The smaller of the minimum and maximum product length, so a reversed pair still gives a
	 * usable lower bound when sizing the end region.
	 */
	private int	minProductLen;
	protected PrimerParameters primerParams;

	public void execute(){
        runSearch();
    }

	public PrimerSearchTask2(final List selSeqInfoList,
             final SearchProgressModel searchPrgModel,
             final ReactionConditions rConds, final TableModel tableModel,
             final PrimerParameters primerParams )
	{
		super(selSeqInfoList, searchPrgModel, rConds, tableModel);
		this.primerParams = primerParams;
		maxBasesFromEnd = this.primerParams.getMaxBasesFromEnd();
		searchLocation = this.primerParams.getSearchLocation();
		minProductLen = Math.min(this.primerParams.getMinProductLen(), this.primerParams.getMaxProductLen());
		minLength = Math.min(this.primerParams.getMinLength(), this.primerParams.getMaxLength());
		// Multiplex is switched off on the caller's parameter object itself.
		this.primerParams.setMultiplex(false);
		
	}



	/** runs search for each sequence in the Data table */
	public void runSearch()
	{
		try
		{
			// Pauses 200 ms before the first sequence; an interrupt here skips all work, but
			// setDone still runs.
			Thread.sleep(200);

			for (final Iterator itSeqs = itsSelSeqInfoList.iterator(); itSeqs.hasNext()
					&& itsSearchPrgModel.isRunning();)
			{
				final SelectedSeqInfo seqInfo = (SelectedSeqInfo) itSeqs.next();
				setSelectedSeqInfo(seqInfo);
				
				List repeatsList = new ArrayList(); 

				/**
				 * Don't avoid the selected sequence itself.
				 */
				if (primerParams.isAvoidCHomology() && !seqInfo.getSelectionType().equals("Selected"))
					repeatsList = DataManager.getBlastDao().getRepeats(seqInfo.getSeqNo());

				SeqAnnotation repeatAnnot = new RepeatAnnotation();
				repeatAnnot.setAnnotations(0, repeatsList);

				/** build primers */
				String seq = getSeqFromDB(seqInfo.getSeqNo());
				// The SNP position decides in adjustSearchRange whether the search centres on the
				// SNP or on an end.
				Snp snp = getSnpFromDB(seqInfo);   
				adjustSearchRange(snp, seq.length());
				
				com.braderen.common.primer.task.PrimerTask primerTask = new com.braderen.common.primer.task.PrimerTask(seq, snp, itsSearchPrgModel,
						this.primerParams, itsRConds, seqInfo, repeatAnnot, new TemplateStruct());
				// The task is searched before its status is read in handleResult.
				primerTask.search();
				
				handleResult( primerTask );
			}
		}
		catch (final Exception e1)
		{
			// Any exception ends the loop, so the remaining sequences are not searched.
			e1.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}

   private void handleResult( com.braderen.common.primer.task.PrimerTask primerTask )
   {
      final TableModel tableModel = itsTableModel;
      // Relies on setSelectedSeqInfo having been called for the same sequence in runSearch.
      final int seqId = itsSelSeqInfo.getSeqNo();

      // A cancelled search writes nothing for this sequence.
      if (itsSearchPrgModel.isRunning())
      {// search is not cancelled
         final int status = primerTask.getStatus();

         switch (status)
         {
            case 0 :
               /** succeed */
         	  final List primerPairs = primerTask.getPrimerPairs();
         	  
            /**
             * Check amplicon to make sure they do not have primer/probe sequences inside
             * the amplicon 
             */
            primerTask.checkAmplicons( primerPairs );
            
            /**Display if valid pairs are found
             * Always the first pair is checked
             */
            final PrimerPair pp = (PrimerPair) primerPairs.get(0);
            pp.setChecked(1);
              
            final String searchStatus = SequenceUtil.searchStatusFor( pp.getPairRating() );
            // Pairs are saved before the reaction conditions (type 1) and the status, so the table
            // shows a status only after its pairs are stored.
            DataManager.getPrimerPairDao().savePrimerPairs(primerPairs, seqId);

            DataManager.getReactionCondDao().saveReactionConditions(seqId, 1, itsRConds);
            setSearchStatus(seqId, searchStatus);
            tableModel.setValueAt(searchStatus, itsSelSeqInfo.getTableIndex(), GUIConstants.STATUS_COL);
            markBlastDone(seqId, false, tableModel);
            break;

            case 1 :
            /** not succeed */
         	DataManager.getPrimerPairDao().deletePrimerPairs(seqId, PApplication.itsSeqModule.getModuleType());

            // A list of failure reasons is saved, not a single string.
            final List failedReasonData = primerTask.getFailureReasons();
            DataManager.getPrimerPairDao().saveFailureReason(seqId, failedReasonData);

            setSearchStatus(seqId, PrimerConstants.labelNames[3]);
            tableModel.setValueAt(PrimerConstants.labelNames[3], itsSelSeqInfo.getTableIndex(), GUIConstants.STATUS_COL);
            markBlastDone(seqId, true, tableModel);
            // Any status other than 0 or 1 leaves the stored data and the table untouched.
            break;
         }
      }
   }

	/**
	 * Picks the status field by module type: 9 gives TILINGPRIMERSEARCHSTATUS, 7 gives
	 * GENOMEPRIMERSEARCHSTATUS, and 2 or any other value gives EXPPRIMERSEARCHSTATUS, because
	 * default shares case 2's block.
	 */
	public void setSearchStatus(final int seqId, final String searchStatus)
	{
		String statusName = "";
		switch (PApplication.itsSeqModule.getModuleType())
		{
		default:
		case 2:
		{
			statusName = "EXPPRIMERSEARCHSTATUS";
			break;
		}
		case 9:
		{
			statusName = "TILINGPRIMERSEARCHSTATUS";
			break;
		}
		case 7:
		{
			statusName = "GENOMEPRIMERSEARCHSTATUS";
			break;
		}
		}
		PApplication.itsSeqModule.setStatus(seqId, statusName, searchStatus);
	}

	/**
	 * Restores the configured location and maxBasesFromEnd, then narrows them per sequence: a SNP
	 * inside the sequence selects location 2, otherwise the search is limited to one end.
	 */
	private void adjustSearchRange(final Snp snp, final int seqLength)
	{
		/* reset search area based on configuration */
		primerParams.setMaxBasesFromEnd(maxBasesFromEnd);
		primerParams.setSearchLocation(searchLocation);

		/* if the SNP lies within the sequence */
		if (snp.getSNPLocation() > 0 && snp.getSNPLocation() <= seqLength)
		{
			primerParams.setSearchLocation(2);
		}
		else
		{ // search near one end of the sequence
			// Largest start offset that still leaves room for the shortest product, never below 1;
			// a sequence of 500 with a minimum product length of 100 gives 401, and with the check
			// on and a configured value of 200 it gives 200.
			final int orgMaxBases = Math.max(1, seqLength - minProductLen + 1);
			final int maxBases;
			if (primerParams.isMaxBasesFromEndCheck())
			{
				maxBases = Math.min(maxBasesFromEnd, orgMaxBases);
			}
			else
			{
				maxBases = orgMaxBases;
			}
			// Locations 7 and 0 both become 0, and 8 and 1 both become 1; any other location keeps
			// its configured value and the configured maxBasesFromEnd.
			if (searchLocation == 7 || searchLocation == 0)
			{
				primerParams.setSearchLocation(0);
				primerParams.setMaxBasesFromEnd(maxBases);
			}
			else if (searchLocation == 8 || searchLocation == 1)
			{
				primerParams.setSearchLocation(1);
				primerParams.setMaxBasesFromEnd(maxBases);
			}
		}

	}

	/**
	 * Marks BLAST search done for primers and amplicons, recording whether
	 * any primer is avoided.
	 */

	private void markBlastDone(final int seqId, final boolean failed, final TableModel tableModel)
	{
		/* indicate blast search done for each amplicon */

		if (failed)
		{
			// A failure records the BLAST failure only; otherwise BLAST is marked done with an
			// avoided flag of 1 when homology avoidance is on, else 0.
			DataManager.getBlastDao().setBlastFailed(seqId, 2);
		}
		else
		{
			int isAvoided = 0;

			if (primerParams.isAvoidCHomology())
				isAvoided = 1;

			DataManager.getBlastDao().setBlastDone(seqId, 2, isAvoided);
		}

		// Both oligo BLAST flags, 102 and 101, are set whether the search failed or not.
		DataManager.getBlastDao().setOligoBlastDone(seqId, 2, 102);
		DataManager.getBlastDao().setOligoBlastDone(seqId, 2, 101);

		final List fieldList = new ArrayList();
		fieldList.add("PPAIRBLASTSEARCHSTATUS");
		fieldList.add("AMPLICONBLASTSEARCHSTATUS");

		// The pair and amplicon BLAST status fields both get the first label, in both the failed
		// and the successful case.
		PApplication.itsSeqModule.setStatuses(seqId, fieldList, PrimerConstants.labelNames[0]);

	}
}
