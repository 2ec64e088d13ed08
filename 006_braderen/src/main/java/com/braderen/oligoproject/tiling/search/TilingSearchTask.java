package com.braderen.oligoproject.tiling.search;

import com.braderen.common.general.data.SequenceBuilder;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.filter.OligoListFilter;
import com.braderen.common.oligo.filter.OligoFilter;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.search.PrimerBean;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tiling.data.TilingPrimerParameters;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.tile.source.OligoSource;
import com.braderen.oligoproject.tile.source.OligoSourceFactory;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
*	Performs the tiling primer search for the user selected sequences.
*/
public class TilingSearchTask extends SeqAnalysisTask  {
	
	// maximum bases from end the user wants the primers to be placed relative to 
	// an end of the input sequence: used with the searchLocation.
	private int maxBasesFromEnd; 
	
	// the minimum length of primer the user will accept
	private int minLength;
	
	// the search location desired by the user for the primer
	private int searchLocation;
	
	// the minimum product length the user is interested in
	// where the product length is  the length of the region amplified by 
	// the primerPair.
	private int minProductLen;
	
	// holds all the user parameters for the tiling primer search 
	protected TilingPrimerParameters tilingParams;
	
	// source of the sub sequences (tiles) to be searched
	private OligoSource oligoSource;
	
	//reference to the internal sequence data object
	private NSequence seqData;
	
	// A list of repeat sequences corresponding to the selected seq info objects
	List repeatRegions;
	
	// the mode of operation: first tile or all tiles
	private int mode;
	
	// store reference to text sequence;
	private String seqText;
	
	/**
	*	Creates the tiling search task for the user selected sequence(s).
	*
	*	@param selectedSeqInfoList The list containing the seq info 
	*	objects of the user selected sequences.
	*	@param searchProgressModel Object of SearchProgressModel which stores 
	*	 the status of the search
	*	@param itsRConds The reaction conditions used to perform the search
	* 	@param amplicontableModel The table model to be updated for 
	*	the search status of the sequence
	*	@param myParams - (TilingPrimerParameters) The object holding all 
	*	the user parameters of the tiling search
	*	@param repeatRegions The list of repeat regions to check against 
	*	for all the selected tiling sequences
	*	@param myMode The mode of user search: whether user wishes to 
	*	design first tile only or tile all
	*/
	
	public TilingSearchTask (List selectedSeqInfoList, 
							SearchProgressModel searchProgressModel, 
							ReactionConditions itsRConds,
							TableModel amplicontableModel,
							TilingPrimerParameters myParams,
							List repeatRegions, int myMode)
	{
		super (selectedSeqInfoList, searchProgressModel, itsRConds, 
				amplicontableModel);
								 
		this.tilingParams = myParams;
		this.maxBasesFromEnd = tilingParams.getMaxBasesFromEnd();	
		this.searchLocation = tilingParams.getSearchLocation();
		// Taking the smaller of min and max keeps the lower bound valid if the user entered them
		// reversed, e.g. min 900 and max 500 gives 500.
		this.minProductLen = Math.min(tilingParams.getMinProductLen(), tilingParams.getMaxProductLen());
		// Same guard for primer length: min 30 and max 20 gives 20.
		this.minLength = Math.min(tilingParams.getMinLength(), tilingParams.getMaxLength());
		this.repeatRegions = repeatRegions;	
		// The tiling search always runs non-multiplex, whatever the incoming parameters held.
		this.tilingParams.setMultiplex(false);
			
		this.mode = myMode;
									
		// if user is searching only the first tile set up the object to 
		// aid in searching the various products tiles
		if (mode == 0)
		{
			// Mode 0 is prepared here because searchFirst relies on seqData and oligoSource, and
			// the progress maximum must be the tile count before the search starts.
			seqData = getSequence (itsSelSeqInfo.getSeqNo());
			oligoSource = OligoSourceFactory.create(seqData, tilingParams, repeatRegions);
			itsSearchPrgModel.setMaxValue(oligoSource.getTileCount());
		}
	}		

	/**
	* Call the appropriate search method based on the search mode.
	*/
	
	public void execute() 
	{
		// Any mode other than 0 or 1 does nothing and never calls setDone on the progress model.
		switch (mode) 
		{
			case 0:
				searchFirst();
				break;
				
			case 1:
				searchAll();
				break;
		}		
	}
	
	/**
	* Perform the real time search for each of the user selected sequences.
	*/
	
	public void searchAll()
	{	
		SelectedSeqInfo tmpBean;

		try
		{
			// The loop stops between sequences once the progress model is no longer running, so a
			// cancel takes effect after the current search.
			Thread.sleep(200);	
			// Perform processing for each of the user 
			// selected sequences
			for (Iterator iterator =	itsSelSeqInfoList.iterator();
								iterator.hasNext() && itsSearchPrgModel.isRunning();)
			{
				tmpBean = (SelectedSeqInfo) iterator.next();
				
				// make the sequence the current selected one
				setSelectedSeqInfo (tmpBean);

				// get list of oligos to avoid from the c-homology list
				List cHologyOligos = new ArrayList();
				// The c-homology list is filled only when that option is on; otherwise an empty
				// list still goes into slot 0 so the filter always has both slots.
				if (tilingParams.isAvoidCHomology())
					cHologyOligos = DataManager.getSeqDao().getCHomologyOligos(tmpBean.getSeqNo());

				// get list of oligos to avoid from the repeat regions list
				List repeatRegionsOligos = new ArrayList();
				if (tilingParams.isAvoidRepeatRegions())
					repeatRegionsOligos = repeatRegions;

				// create an oligo filter which will check the oligo	
				// against the oligo list
				OligoFilter oFilter = new OligoListFilter();
				oFilter.addOligoList(0, cHologyOligos); 
				oFilter.addOligoList(1, repeatRegionsOligos);

				// set the required alternate oligos count for this search
				tilingParams.setAlternateOligoCount(0);
				
				// seqText is kept in a field because addSubsequence later cuts the product region
				// out of it.
				seqText = getSeqFromDB(tmpBean.getSeqNo());
			
				Snp snp = new Snp();
				
				// load its params in the tilingParams bean
				loadParameters();
		
				// create a primer bean for the search
				PrimerBean newBean = new 
								PrimerBean(seqText,
								  snp,
								  itsSearchPrgModel,
								  tilingParams,
								  itsRConds,
								  tmpBean,
								  oFilter,
								  new TemplateStruct(),
								  tmpBean.getOffset());
			
				// do the real time perform search
				newBean.search();

				// process result
				processResult (newBean);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// setDone is reached even after an exception, so the progress model always ends.
		itsSearchPrgModel.setDone(); 
	}
	
	/**
	* perform the real time search for the first product to be 
	* searched in the sequence.
	*/
	
	public void searchFirst()
	{
		Reference ref;
		int count = 0; 
		try
		{
			Thread.sleep(200);
			ReferenceQueue q = new ReferenceQueue();
			
			// Only the first selected sequence is searched in this mode; an empty list throws and
			// is caught below.
			SelectedSeqInfo tmpBean = (SelectedSeqInfo) itsSelSeqInfoList.get(0);
		
			// get list of oligos to avoid from the c-homology list
			List cHologyOligos = new ArrayList();
			if (tilingParams.isAvoidCHomology())
				cHologyOligos = DataManager.getSeqDao().getCHomologyOligos(tmpBean.getSeqNo());

			// get list of oligos to avoid from the repeat regions list
			List repeatRegionsOligos = new ArrayList();
			if (tilingParams.isAvoidRepeatRegions())
				repeatRegionsOligos = repeatRegions;
			
			// create an oligo filter which will be used to check the oligo	
			OligoFilter oFilter = new OligoListFilter();
			oFilter.addOligoList(0, cHologyOligos); 
			oFilter.addOligoList(1, repeatRegionsOligos);		
			// set the required alternate oligos count for this search
			tilingParams.setAlternateOligoCount(0);
			
			// mark the sequence as done if its done flag is set
			if (seqData.getDoneFlag() == 1)
				markSeqDone (seqData.getSeqNo());

			Snp snp = new Snp();
			
			while (oligoSource.hasNext() && itsSearchPrgModel.isRunning()) 
			{
				NSequence subSeq = oligoSource.next();
						
				String seqText = subSeq.getBases().toString();
				
				// The shared SelectedSeqInfo length is overwritten with each tile's length, so after the
				// loop it holds the last tile's length, not the parent's.
				tmpBean.setSeqLength(seqText.length());
				
				// Clearing the filter per tile keeps state from one tile's search out of the next.
				oFilter.reset();
							
				PrimerBean newBean = new 
								PrimerBean(seqText,
								  snp,
								  itsSearchPrgModel,
								  tilingParams,
								  itsRConds,
								  tmpBean,
								  oFilter,
								  new TemplateStruct(),
								  subSeq.getStartFrom());
		
				// put it on a reference
				ref = new WeakReference(newBean, q);

				// do the real time perform search
				newBean.search();
				count++;
				// count is 1-based and becomes the "-PP" suffix of the tile name.
				int isFound = processPrimerResult (subSeq, newBean, count);
							
				// reset the return value (offset) to the real offset, if needed
				if (isFound != -1)
					isFound = isFound + subSeq.getStartFrom();

				// update the oligo source with the offset (return value)
				oligoSource.updateOffset (isFound);
			

				ref=null;
				newBean=null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The GN status is set only if at least one tile made progress, even when the loop
			// ended by exception or cancel.
			if (itsSearchPrgModel.getProgress() > 0)
				setGnStatus (seqData.getSeqNo());
		}
		itsSearchPrgModel.setDone();
	}


	/**
	* Mark a sequence as done.
	*/
	public void markSeqDone(int id)
	{
		try
		{
			// Failures are only printed, so the caller continues tiling either way.
			PApplication.itsSeqModule.setSearchDone(id, 1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	* Process the result of the search
	*
	*	@param newBean The single primer search bean which returns 
	* the result of the search
	*/
	private void processResult(PrimerBean newBean) 
	{
		String status;
		TableModel amplicontableModel = this.itsTableModel;
		List resultPrimerList = null;
	
		int seqId = itsSelSeqInfo.getSeqNo();
		
		// Process the result of the search if the search
		// is not aborted
		if (itsSearchPrgModel.isRunning())
		{	
			// Process the search result
			switch (newBean.getResultType()) 
			{
			
				//	A primer pair was found on which to subsequence.
				
				case 0:
					resultPrimerList = newBean.getPrimerPairs();
					// store the primers in the list in an array		
					newBean.storePrimerPairs (resultPrimerList);
			
					// The first pair in the result list is the one that is checked and used for
					// the subsequence.
					PrimerPair primerPair = (PrimerPair)resultPrimerList.get(0);
					primerPair.setChecked(1);
					status = SequenceUtil.searchStatusFor(primerPair.getPairRating());
					// add a tile sequence
					addSubsequence (primerPair);

					// shift the primer locations to be relative to the new 
					// subsequence
					shiftPrimers (primerPair, primerPair.getSensePrimer().getstartPos()-1);

					// add the result to the db
					DataManager.getPrimerResultDao().addPrimerPairs(resultPrimerList, seqId);

					// add the reaction conditions used to the db
					DataManager.getRConditionsDao().saveConditions (seqId, 1, itsRConds);

					// Status is written to the DB field for the current operation mode before the
					// table cell is changed.
					setStatus(seqId, status);
					// update the primer search status in the table.
					amplicontableModel.setValueAt(status, 
								itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_STATUS_COL);

					setSearchStatusWithTable(seqId, false, amplicontableModel);
					break;

				//	No primer pair found.
					
				case 1:
					DataManager.getPrimerResultDao().addEmptyResult(seqId, PApplication.itsSeqModule.getOperationMode());
					DataManager.getPrimerResultDao().addResultMessage(seqId, newBean.getResultMessage());
	
					// update the search status in the result object bean
					status = PrimerConstants.labelNames[3];
					setStatus(seqId, status);
					amplicontableModel.setValueAt(status, 
								itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_STATUS_COL);
					setSearchStatusWithTable(seqId, true, amplicontableModel);
					break;
			}	
		}
	}	

	/**
	* Create a sub sequence for the primer pair and insert it into the DB.
	*
	*	@param primerPair The primer pair that bounds the sub sequence
	*/
	protected void addSubsequence(PrimerPair primerPair) 
	{
		int sensePrimerStart = primerPair.getSensePrimer().getstartPos();
		int antiSensePrimerStart = primerPair.getAntiSensePrimer().getstartPos();
		NSequence subSeq = new NSequence();
		
		// Set the proper properties, based on the original sequence
		subSeq.setAccNo(itsSelSeqInfo.getAccNo());
									
		subSeq.setSynthesisFlag(0);
		subSeq.setBaseName(itsSelSeqInfo.getBaseName());
		subSeq.setSeqType(8);

		int seqId = itsSelSeqInfo.getSeqNo();
		subSeq.setMasterSeqNo(seqId);
		subSeq.setSubsequenceFlag(1);
		subSeq.setOrigin(itsSelSeqInfo.getOrigin());
		// The offset accumulates onto the parent's offset. A parent offset of 500 and sense start
		// 101 gives 600, which is zero-based.
		subSeq.setOffset(itsSelSeqInfo.getOffset()+primerPair.getSensePrimer().getstartPos()-1);
		
		// Set the sub sequence description, length and sequence
		subSeq.setDefinition("Subsequence from " + (sensePrimerStart+subSeq.getStartFrom()));
		subSeq.setLength(primerPair.getProdLength());
		// Positions are 1-based, so substring(start-1, antiStart) covers the sense start through
		// the anti-sense start position.
		subSeq.setSequence(new SequenceBuilder(seqText.substring(sensePrimerStart-1, antiSensePrimerStart)));
				
		// Insert the sub sequence into the DB
		PApplication.itsSeqModule.addSubsequence(subSeq);
	
		//update the sub sequence columns in the sequence table		
		itsTableModel.setValueAt (subSeq.getAccNo(), itsSelSeqInfo.getTableIndex(), 
															GUIConstants.SEQ_NAME_COL);
		// The table cell gets the product length set above, not the length of the substring.
		itsTableModel.setValueAt (new Integer(subSeq.getLength()), 
								itsSelSeqInfo.getTableIndex(), GUIConstants.SEQ_LENGTH_COL);
	}
	

	/**
	* Process the result of the search.
	*
	*	@param subSeq The tile that was searched
	* 	@param newBean The single primer search bean which actually 
	* performs the search at the single point
	*	@param totalTiles The number of tiles searched so far
	*	@return The anti-sense primer start of the found pair, or -1
	*/
	private int processPrimerResult(NSequence subSeq, PrimerBean newBean, 
															int totalTiles) 
	{
		List resultPrimerList;
		// The return value stays -1 on a cancelled search, on no pair found, or on any exception.
		int offset=-1;
		String status;
		
		try
		{
			if (itsSearchPrgModel.isRunning())
			{	
				// process the primer search result
				switch (newBean.getResultType()) 
				{

						// pair(s) are generated successfully
					case 0:
						resultPrimerList = newBean.getPrimerPairs();
						// store the primer in the list in an array	
						newBean.storePrimerPairs(resultPrimerList);

						// This keeps the tile offset from before createSubsequencePair changes it,
						// so the difference below equals sense start minus 1.
						int offsetSeqLen = subSeq.getStartFrom();
									
						PrimerPair primerPair = (PrimerPair)resultPrimerList.get(0);
						primerPair.setChecked(1);
						status = SequenceUtil.searchStatusFor(primerPair.getPairRating());
						// add a tile sequence
						int parentId = createSubsequencePair(subSeq, totalTiles, primerPair);

						// shift the primer locations to be relative to the 
						// new subsequence
						shiftPrimers (primerPair, subSeq.getStartFrom() - offsetSeqLen);
			
						
						// add the result to the db
						DataManager.getPrimerResultDao().addPrimerPairs(resultPrimerList, parentId);
										
						// add the reaction conditions used to the db
						DataManager.getRConditionsDao().saveConditions (parentId, 1, itsRConds);

						DataManager.getParamsDao().saveParameters (parentId, 0, tilingParams);
								
						// update the primer search status in the tile table.
						setStatus (parentId, status);
						// This reads the anti-sense start after the shift, so it is relative to
						// the trimmed subsequence; searchFirst then adds the tile offset.
						offset = primerPair.getAntiSensePrimer().getstartPos();
					
						setSearchStatus (parentId, false);
						break;
		
						// No primer pair found.
					case 1:
						//	insert the tile sequence into the DB
						parentId = createSubsequence (subSeq, totalTiles);

						// add the empty result to the db
						DataManager.getPrimerResultDao().addEmptyResult(parentId, PApplication.itsSeqModule.getOperationMode());
						DataManager.getPrimerResultDao().addResultMessage(parentId, newBean.getResultMessage());

						// update the search status in the result object bean
						status = PrimerConstants.labelNames[3];
						setStatus(parentId, status);
										
						DataManager.getParamsDao().saveParameters (parentId, 0, tilingParams);

						setSearchStatus (parentId, true);
							
						offset = -1 ;
					}
				}
			}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return offset;
	}

    /**
	* Name the tile sequence and insert it into the DB.
	*
	* 	@param subSeq The tile sequence
	* 	@param TotalSearched The number of tiles searched so far
	*	@return The id of the inserted sequence
	*/
	protected int createSubsequence (NSequence subSeq, int TotalSearched)
	{
		// The offset is zero-based, so +1 gives the 1-based start used in the description.
		subSeq.setDefinition("Subsequence from " + (subSeq.getStartFrom()+1));
		// A leading "*" plus base name and the "-PP" count, e.g. base "ABC" on the 3rd tile gives
		// "*ABC-PP3".
		subSeq.setName("*"+ subSeq.getBaseName()+"-PP"+TotalSearched);
		subSeq.setSubsequenceFlag(1);

		return PApplication.itsSeqModule.insertSubsequence(subSeq);
	}

	/**
	* Shift the primer start positions relative to the 
	* new subsequence that was added.
	*
	* 	@param primerPair The primerPair that has been found,
	*	needing it's primers shifted.
	* 	@param offset The new subsequence offset, used to 
	*	update the primer start positions
	*/
	private void shiftPrimers (PrimerPair primerPair, int offset)
	{
		// update the sense primer
		Primer tmpPrimer = primerPair.getSensePrimer();
		// A positive offset moves both starts toward 1; the product length is left as it was.
		tmpPrimer.setStartPos(tmpPrimer.getstartPos()-offset);

		// update the anti-sense primer
		tmpPrimer = primerPair.getAntiSensePrimer();
		tmpPrimer.setStartPos(tmpPrimer.getstartPos()-offset);
	}

	/**
	* Trim the tile sequence to the region bounded by the primer pair 
	* and insert it into the DB.
	*
	*	@param subSeq The tile sequence
	*	@param TotalSearched The number of tiles searched so far
	*	@param primerPair The primer pair found in the tile
	*	@return The id of the inserted sequence
	*/
	protected int createSubsequencePair (NSequence subSeq, int TotalSearched, 
											PrimerPair primerPair) 
	{
		int sensePrimerStart = primerPair.getSensePrimer().getstartPos();
		int antiSensePrimerStart = primerPair.getAntiSensePrimer().getstartPos();
					
		// Set the sub sequence name and description
		subSeq.setName("*"+ subSeq.getBaseName()+"-PP"+TotalSearched);
		// The description uses the sense start plus the old offset, read before the offset is
		// updated below.
		subSeq.setDefinition("Subsequence from " + (sensePrimerStart+subSeq.getStartFrom()));
		subSeq.setLength(primerPair.getProdLength());
		// The trimmed sequence comes from this tile's own text, using 1-based positions as in
		// addSubsequence.
		subSeq.setSequence(new SequenceBuilder(subSeq.getBases().substring(sensePrimerStart-1, antiSensePrimerStart)));
		// The offset is updated last because the description and the substring above need the old
		// tile-relative positions.
		subSeq.setStartFrom(subSeq.getStartFrom()+primerPair.getSensePrimer().getstartPos()-1);
		
		// Insert the sub sequence into the DB
		return PApplication.itsSeqModule.insertSubsequence(subSeq);
	}

	/** 
	 * Load the parameters from the the db for some of the tiling search parameters
	*/
	private void loadParameters()
	{

		// This relies on the DAO returning TilingPrimerParameters for type 0; a null result throws
		// here.
		TilingPrimerParameters tmpParams = (TilingPrimerParameters) 
			DataManager.getParamsDao().loadParameters((itsSelSeqInfo.getSeqNo()), 0);
			
		tilingParams.setSearchLocation(tmpParams.getSearchLocation()); 
		tilingParams.setMaxBasesFromEnd(tmpParams.getMaxBasesFromEnd());
		tilingParams.setMaxBasesFromEndCheck(tmpParams.isMaxBasesFromEndCheck());
		// min prod length is set to the bigger of the 
		// min and max product length
		int minProductLen = Math.max (tmpParams.getMinProductLen(), tmpParams.getMaxProductLen());
		tilingParams.setMinProductLen(minProductLen);
	}	
	
	/**
	* Set the search status of the search for the sequence in the DB
	* @param seqId the seq id to set the search status for
	* @param status the status of the search
	*/
	private void setSearchStatus (int seqId, boolean status)
	{
		// update status of the seq search
		if (status)
			DataManager.getSeqDao().setSearchStatus(seqId, 2);
		else
		{
			// set primer search status with the method used
			int primer3MethodUsed = 0; 
			// The method flag is 1 only when c-homology avoidance was on.
			if (tilingParams.isAvoidCHomology())
				primer3MethodUsed = 1;
	 		DataManager.getSeqDao().setSearchStatusWithMethod(seqId, 2, primer3MethodUsed);
		}	
		// update the blast status columns
		DataManager.getSeqDao().setStatusField(seqId, 9, 102);
		DataManager.getSeqDao().setStatusField(seqId, 9, 101);

		List statusFileds = new ArrayList();
		statusFileds.add("TILINGPPAIRBLASTSRCHSTATUS");
		statusFileds.add("TILINGAMPBLASTSRCHSTATUS");

		// reset all the blast fields
		PApplication.itsSeqModule.setFields(seqId, statusFileds,PrimerConstants.labelNames[0]);
	}
	
	/**
	* Set the search status of the search for the sequence in the DB 
	* and in the table
	* @param seqId the seq id to set the search status for
	* @param status the status of the search
	* @param amplicontableModel the table model to update
	*/
	private void setSearchStatusWithTable (int seqId, boolean status,
															TableModel amplicontableModel)
	{
		// update status of the seq search
		if (status)
			DataManager.getSeqDao().setSearchStatus(seqId, 2);
		else
		{
			// set primer search status with the method used
			int primer3MethodUsed = 0; 
			if (tilingParams.isAvoidCHomology())
				primer3MethodUsed = 1;
	 		DataManager.getSeqDao().setSearchStatusWithMethod(seqId, 2, primer3MethodUsed);
		}	
		// update the blast status columns
		DataManager.getSeqDao().setStatusField(seqId, 9, 102);
		DataManager.getSeqDao().setStatusField(seqId, 9, 101);

		List statusFileds = new ArrayList();
		statusFileds.add("TILINGPPAIRBLASTSRCHSTATUS");
		statusFileds.add("TILINGAMPBLASTSRCHSTATUS");

		// reset all the blast fields
		PApplication.itsSeqModule.setFields(seqId, statusFileds,PrimerConstants.labelNames[0]);

		// update the displayed columns for primer pair and multiplex amp blast
		// search status
		amplicontableModel.setValueAt (PrimerConstants.labelNames[0], itsSelSeqInfo.getTableIndex(), 
																GUIConstants.PPAIR_BLAST_STATUS_COL);
		// The table cells are updated to match the BLAST fields just reset in the DB.
		amplicontableModel.setValueAt (PrimerConstants.labelNames[0], itsSelSeqInfo.getTableIndex(), 
																GUIConstants.AMP_BLAST_STATUS_COL);
	}

	/** 
	 * Get the sequence for the corresponding sequence id from the DB
	 * 
	 *	@param id The sequence id of the sequence to get.
	 */
	public NSequence getSequence(int id) 
	{
		NSequence tmpSeqData = null;
				
		try
		{
			tmpSeqData = PApplication.itsSeqModule.getSequenceData(id);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Returns null if loading failed, which makes the constructor's OligoSourceFactory call
		// get a null sequence.
		return tmpSeqData;
	}	


	/**
	* Set the gn search status using the sequence splitter's seqId
	* and update the display table in the main gui
	*/
	public void setGnStatus (int seqId)
	{
		try
		{
			// The table column index 15 is fixed here rather than taken from GUIConstants.
			PApplication.itsSeqModule.setIntField(seqId, "GNSEARCHSTATUS", 1);
			// update the search result table
			itsTableModel.setValueAt("1",
							itsSelSeqInfo.getTableIndex(),
							 15);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	*  Set the status of the search after search is done and store that 
	* information in the DB
	* @param seqId the seq id to set the search status for
	* @param status the status of the search
	*/
	public void setStatus(int seqId, String status)
	{
		int operationMode = PApplication.itsSeqModule.getOperationMode();

		String fieldName = "";
		
		// Mode 7 writes the genome field, mode 9 the tiling field, and every other mode, including
		// 2, writes the general primer field.
		switch (operationMode)
		{
			case 7:
				fieldName = "GENOMEPRIMERSEARCHSTATUS";
				break;
			case 9:
				fieldName = "TILINGPRIMERSEARCHSTATUS";
				break;
			case 2:
			default:
				fieldName = "PRIMERSEARCHSTATUS";
				break;
		}
		
		PApplication.itsSeqModule.setStringField(seqId, fieldName, status);
	}
}
