/*
 * Runs a primer-pair search for each selected sequence in turn and writes each outcome to the
 * database and to the status table model. Before each search the shared PrimerParameters object is
 * reset to values captured in the constructor and then narrowed by adjustSearchRange using the
 * sequence length and SNP position. A success stores the rated primers and a status from the best
 * rating. A failure deletes old primers and stores the failure. Both paths then reset the BLAST
 * statuses. The loop ends early once the progress model stops running, and setDone is always
 * called at the end.
 */
package com.braderen.oligoproject.primer.search2;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.search.PrimerSearchResult;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * <p>
 * Title: PrimerSearchTask2
 * </p>
 * <p>
 * Description: It calls <i>PrimerSearchResult</i> to search and get search result. If valid primer is found it stores it in primer database.
 * </p>
 */
public class PrimerSearchTask2 extends SeqAnalysisTask
{
	/** primer search location */
	private int searchLocation;
	/** maximum no of bases from end */
	private int maxBasesFromEnd;
	/** primer min. length */
	private int minLength;
	/** min. product length */
	private int minProductLength;

	/** primer parameters */
	protected PrimerParameters primerParameters;

	/**
	 * Runs the search.
	 */
	public void execute()
	{
		// Runs on whatever thread calls execute; runSearch blocks until every sequence is done or
		// the search is stopped.
		runSearch();
	}

	/**
	 * The constructor for this  class.
	 * @param selSeqInfo
	 * @param spm
	 * @param rconds  reaction conditions to be used in computation
	 * @param tblModel
	 * @param primerParameters
	 */
	public PrimerSearchTask2(List selSeqInfo, SearchProgressModel spm, ReactionConditions rconds, TableModel tblModel, PrimerParameters primerParameters)
	{
		super(selSeqInfo, spm, rconds, tblModel);
		this.primerParameters = primerParameters;
		// The original range values are saved because adjustSearchRange overwrites them on
		// primerParameters for each sequence.
		maxBasesFromEnd = this.primerParameters.getMaxBasesFromEnd();
		searchLocation = this.primerParameters.getSearchLocation();
		// Math.min tolerates swapped bounds: a minimum of 150 with a maximum of 100 gives 100.
		minProductLength = Math.min(this.primerParameters.getMinProductLen(), this.primerParameters.getMaxProductLen());
		minLength = Math.min(this.primerParameters.getMinLength(), this.primerParameters.getMaxLength());
		// Changes the caller's parameter object, not a copy, so the caller sees multiplex turned
		// off.
		this.primerParameters.setMultiplex(false);
	}

	/**
	 * This function calls the search method for primer oligos and updates the table model.
	 */
	public void runSearch()
	{
		try
		{
			// Waits 200 ms before the first sequence is searched.
			Thread.sleep(200L);
			Iterator selSeqIter = itsSelSeqInfoList.iterator();

			// isRunning is checked before each sequence, so stopping the search skips the
			// remaining ones.
			while (selSeqIter.hasNext() && itsSearchPrgModel.isRunning())
			{
				SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) selSeqIter.next();
				setSelectedSeqInfo(selectedSeqInfo);

				List chomologyList = new ArrayList();

				// Homology regions are loaded only when avoidance is on and the source is not
				// "Selected". Otherwise an empty list still goes into the exclusions.
				if (primerParameters.isAvoidCHomology() 
						&& !selectedSeqInfo.getSource().equals("Selected")) 
				{
					chomologyList = ManagerRegistry.getBlastSettings().getHomologyList(selectedSeqInfo.getSeqNo());
				}

				AvoidRegions homologyExclusions = new HomologyAvoidRegions();
				homologyExclusions.setExclusions(0, chomologyList);

				// get sequence from database
				String sequence = getSeqFromDB(selectedSeqInfo.getSeqNo());

				// get snp information
				Snp itsSnp = this.getSnpFromDB(selectedSeqInfo);		

				// update the search range in oligoparams according to snp location
				adjustSearchRange(itsSnp, sequence.length());

				PrimerSearchResult searchResult = new PrimerSearchResult(sequence, itsSnp, itsSearchPrgModel, primerParameters, 
						itsRConds, selectedSeqInfo, homologyExclusions, new TemplateStruct());
				searchResult.search();
				// An exception from any sequence ends the whole loop, but setDone below still
				// runs.
				handleResult(searchResult);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}

	private void handleResult(PrimerSearchResult result)
	{
		TableModel tblModel = itsTableModel;
		int seqNo = itsSelSeqInfo.getSeqNo();
		// A result that finishes after the search was stopped is dropped, with nothing written.
		if (itsSearchPrgModel.isRunning())
		{
			List ratingPrimerList;
			Primer primer;
			String status;
			
			switch (result.getStatus())
			{
				// Status 0 means success. The list must be non-empty, since after sorting its
				// first primer is marked checked and its rating sets the status.
				case 0 :
					
					ratingPrimerList = result.getRatedPrimers();
					result.sortPrimers(ratingPrimerList);
					//store primer in database
					primer = (Primer) ratingPrimerList.get(0);
					primer.setChecked(1);
					status = SequenceUtil.searchStatusFor(primer.getRating());
					ManagerRegistry.getPrimerOptions().storePrimers(ratingPrimerList, seqNo);
					// Reaction conditions are saved under mode 1 together with the primers.
					ManagerRegistry.getDesignSettings().saveReactionConditions(seqNo, 1, itsRConds);
				
					setSearchStatus(seqNo, status);
					tblModel.setValueAt(status, itsSelSeqInfo.getTableIndex(), TableColumns.SEARCH_STATUS);
					updateBlastStatus(seqNo, false, tblModel);

					break;

				// Status 1 is the failure path: old primers are removed and the failure info is
				// stored. Other status codes write nothing.
				case 1 :
					ManagerRegistry.getPrimerOptions().deletePrimers(seqNo, AbstractOligoApplication.itsSeqModule.getModuleType());
					ManagerRegistry.getPrimerOptions().storeFailure(seqNo, result.getFailureInfo() );
					setSearchStatus(seqNo, IAppParameters.SEARCH_STATUS[3]);
					tblModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(), TableColumns.SEARCH_STATUS);
					updateBlastStatus(seqNo, true, tblModel);
					break;
			}//end switch
		}// end if

	}

	/**
	 * Sets the search Status
	 * @param seqNo
	 * @param pPairStatus
	 */
	public void setSearchStatus(int seqNo, String pPairStatus)
	{
		
		int moduleType = AbstractOligoApplication.itsSeqModule.getModuleType();
		String dbString = "";
		// Module types 7 and 9 write to their own status column; 2 and any other type write to
		// PRIMERSEARCHSTATUS.
		switch(moduleType)
		{
			case 2:dbString = "PRIMERSEARCHSTATUS";break;
			case 7:dbString = "GENOMEPRIMERSEARCHSTATUS";break;
			case 9:dbString = "TILINGPRIMERSEARCHSTATUS";break;
			default:dbString = "PRIMERSEARCHSTATUS";break;
		}
				
		AbstractOligoApplication.itsSeqModule.setStatus(seqNo, dbString, pPairStatus);
		
	}
	
	/**
	 * This method adjusts the search range.
	 * @param snp
	 * @param length
	 */
	private void adjustSearchRange(Snp snp, int length)
	{
		// Restores the constructor's values first, so one sequence's range cannot carry over to
		// the next.
		primerParameters.setMaxBasesFromEnd(maxBasesFromEnd);
		primerParameters.setSearchLocation(searchLocation);
		
		// A SNP inside the sequence (1 to length) switches to search location 2, leaving the
		// restored bases-from-end value unchanged.
		if(snp.getSNPLocation()>0 && snp.getSNPLocation()<=length)
		{
			primerParameters.setSearchLocation(2);
		}
		else // recompute search range from the sequence length
		{
			// For example, length 500 and minimum product 100 give 401. If the check is on and the
			// stored maximum is 300, 300 is used. A sequence shorter than the product floors the
			// value at 1.
			int minAmpliconLength = Math.max(1, length - minProductLength + 1);
			int maxBasesFromEnd = minAmpliconLength;
			if(primerParameters.isMaxBasesFromEndCheck()) 
			{
				maxBasesFromEnd = Math.min(this.maxBasesFromEnd, minAmpliconLength);
			}
			// Only locations 0 and 7 (mapped to 0) and 1 and 8 (mapped to 1) get the recomputed
			// value. Any other location keeps the restored settings.
			if(searchLocation == 7 || searchLocation == 0)
			{
				primerParameters.setSearchLocation(0);
				primerParameters.setMaxBasesFromEnd(maxBasesFromEnd);
			}
			else if(searchLocation == 8 || searchLocation == 1)
			{
				primerParameters.setSearchLocation(1);
				primerParameters.setMaxBasesFromEnd(maxBasesFromEnd);
			}
		}
		
	}

	/**
	 * This method update blast status.
	 * @param seqNo
	 * @param homologyFound
	 * @param tblModel
	 */
	private void updateBlastStatus(int seqNo, boolean homologyFound, 
			TableModel tblModel)
	{
		
		// homologyFound is true only on the failure path of handleResult, which marks BLAST as
		// failed for type 2.
		if (homologyFound)
		{
			ManagerRegistry.getBlastSettings().setBlastFailed(seqNo, 2);
		}
		else
		{
			// On success the reset keeps data (keep = 1) only when homology avoidance is on.
			int keep = 0;
			if (primerParameters.isAvoidCHomology())
			{
				keep = 1;
				
			}

			ManagerRegistry.getBlastSettings().resetBlastStatus(seqNo, 2, keep);
			
		}
		
		ManagerRegistry.getBlastSettings().clearBlastStatus(seqNo, 2, 102);
		ManagerRegistry.getBlastSettings().clearBlastStatus(seqNo, 2, 101);
		
		List dbList = new ArrayList();
		dbList.add("PPAIRBLASTSEARCHSTATUS");
		dbList.add("AMPLICONBLASTSEARCHSTATUS");

		// Both BLAST status columns are set to SEARCH_STATUS[0], in the database and in the table,
		// after every handled result.
		AbstractOligoApplication.itsSeqModule.setStatuses(seqNo, dbList, IAppParameters.SEARCH_STATUS[0]);
		tblModel.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(),
			GUIConstants.PPBLAST_COLUMN_INDEX);
		tblModel.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(),
			GUIConstants.AMPBLAST_COLUMN_INDEX);
	}

}
