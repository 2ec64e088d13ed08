/*
 * Runs a LAMP primer search over a list of selected sequences. Each sequence has a start and an
 * end position, taken by index from two parallel lists. runSearch walks the sequences while the
 * progress model reports running. A region longer than 1000 bases is split into chunks, and the
 * primer sets from every chunk are pooled on the last chunk's task; a shorter region gets a single
 * task. handleResult then saves the sets, reaction conditions, parameters, status and BLAST flags
 * through DataManager, or saves the failure reason. The shared PrimerParameters object is changed
 * in place on every pass, and setSelectedSeqInfo must run before handleResult because handleResult
 * reads itsSelSeqInfo.
 */
package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.annotation.RepeatAnnotation;
import com.braderen.common.oligo.annotation.SeqAnnotation;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.LAMPPrimerParams;
import com.braderen.common.primer.data.LAMPPrimerSet;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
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

public class LampPrimerSearchTask extends SeqAnalysisTask
{
	/**
	 * Configured value captured at construction; adjustSearchRange writes it back into
	 * primerParams before every task.
	 */
	private int	maxBasesFromEnd;
	private int	searchLocation;
	private int	minLength;
	private int	minProductLen;
	private String junctionSequence;
	/**
	 * Integer start position for each selected sequence, matched to itsSelSeqInfoList by index,
	 * with endPositions holding the matching ends; both lists must be at least as long as the
	 * sequence list or get() throws.
	 */
	private List	startPositions	= new ArrayList();
	private List	endPositions	= new ArrayList();
	private boolean hasRegion	= false;
	protected PrimerParameters primerParams;
	
	public LampPrimerSearchTask(final List selSeqInfoList,
								final SearchProgressModel searchPrgModel,
								final ReactionConditions rConds, 
								final TableModel tableModel,
								final LAMPPrimerParams primerParams,
								final List startPositions,
								final List endPositions )
	{
		super(selSeqInfoList, searchPrgModel, rConds, tableModel);
		this.primerParams = primerParams;
		this.startPositions=startPositions;
		this.endPositions=endPositions;
		// Must follow the assignment of the two position lists, because computeProgressTotal
		// indexes them.
		this.computeProgressTotal();
		maxBasesFromEnd = this.primerParams.getMaxBasesFromEnd();
		searchLocation = this.primerParams.getSearchLocation();
		minProductLen = Math.min(this.primerParams.getMinProductLen(), this.primerParams.getMaxProductLen());
		minLength = Math.min(this.primerParams.getMinLength(), this.primerParams.getMaxLength());
		// Multiplex is switched off on the parameter object that was passed in, so the caller
		// holding that object sees the change too.
		this.primerParams.setMultiplex(false);
	}
	

	public void execute(){
        runSearch();
    }

	/** runs search for each sequence in the Data table */
	public void runSearch()
	{
		try
		{
			int counter=0;
			// Pauses 200 ms before the first sequence; an InterruptedException here lands in the
			// catch below and skips all work, but setDone still runs.
			Thread.sleep(200);
			com.braderen.common.primer.task.LampPrimerTask primerTask=null;
			// Becomes true the first time the search location is 5, and then keeps the BP range
			// updates on for the rest of the run; adjustSearchRange also forces location 5 before
			// every task.
			boolean flaged=false;
			int maxTargetRange=1000;
			for (final Iterator itSeqs = itsSelSeqInfoList.iterator(); itSeqs.hasNext() && itsSearchPrgModel.isRunning();)
			{
				 // Pools the primer sets found in every chunk of the current sequence.
				 List SearchPrimerseq=new ArrayList();
				 
					final SelectedSeqInfo seqInfo = (SelectedSeqInfo) itSeqs.next();
					
					int cSize=(Integer) endPositions.get(counter)-(Integer) startPositions.get(counter);
					// large regions are searched in chunks of maxTargetRange bases
					if(cSize>maxTargetRange){
					// Integer division folds the remainder into the last chunk instead of giving
					// it a chunk of its own; for example, start 0 and end 2500 give 2 chunks with
					// a remainder of 500.
					int	chunk = cSize / maxTargetRange;
					int ctr=  (Integer) startPositions.get(counter);
						int allocatedRange = 0;
						final int originalmaxProductLen=primerParams.getMaxProductLen();
						final int origbpStartRange=ctr;
						// Makes the progress counter advance exactly once per sequence: on the
						// first chunk that finds sets, or else on the last chunk.
						boolean productmatched=false;
						for (int k = 1; k <= chunk; k++)
						{
							seqInfo.setStatusText("");
							setSelectedSeqInfo(seqInfo);
							List repeatsList = new ArrayList();
							allocatedRange = ctr + maxTargetRange - 1;
							// For the 0–2500 example with a maximum product length of 300, chunk 1
							// gets the BP range 0 to 1299 (999 plus 300, since 1299 ≤ 2500), and
							// the last chunk gets 1000 to 1000+500+1000 = 2500, so the last BP
							// range always ends exactly at the region end.
							if(primerParams.getSearchLocation()==5 || flaged) {
								flaged = true;
								primerParams.setBPStartRange(ctr);
								if (k != chunk){
									// Adding the maximum product length lets a product that starts
									// near the chunk's end still fit; the extension is dropped
									// when it would pass the region end.
									if(allocatedRange+originalmaxProductLen<=(int)endPositions.get(counter))
										primerParams.setBPEndRange(allocatedRange+originalmaxProductLen);
									else
										primerParams.setBPEndRange(allocatedRange);	
								}
								else{
									
									if(k != 1) {
										int rem=cSize % maxTargetRange;
										primerParams.setBPEndRange(ctr+rem+maxTargetRange);
									}
									else {
										int rem=cSize % maxTargetRange;
										primerParams.setBPEndRange(ctr+rem+maxTargetRange);
									}
									
								}
							}
							// ctr moves to the next chunk before the target range is set below, so
							// for every chunk except the last the target range starts at start +
							// k*1000 (1000 for chunk 1 in the example).
							ctr = ctr + maxTargetRange;
							
							// Repeats are loaded only when homology avoidance is on and the
							// sequence's selection type is not "Selected".
							if (primerParams.isAvoidCHomology() && !seqInfo.getSelectionType().equals("Selected"))
								repeatsList = DataManager.getBlastDao().getRepeats(seqInfo.getSeqNo());
							SeqAnnotation repeatAnnot = new RepeatAnnotation();
							repeatAnnot.setAnnotations(0, repeatsList);
							/** build primers */
							String seq = getSeqFromDB(seqInfo.getSeqNo());
							Snp snp = new Snp();   
							// Resets maxBasesFromEnd and forces search location 5 on the shared
							// parameters before each task is built.
							adjustSearchRange(snp, seq.length());
							
							TemplateStruct ts = new TemplateStruct();

							primerTask = new com.braderen.common.primer.task.LampPrimerTask(seq, snp, itsSearchPrgModel,
									(LAMPPrimerParams) primerParams, itsRConds, seqInfo, repeatAnnot, ts, junctionSequence);
							// Every chunk after the first is flagged as not the first chunk.
							if(k>1)
							primerTask.setFirstChunk(false);
							
							if(k != chunk) {
								
								if(ctr+maxTargetRange-1+originalmaxProductLen<=(int)endPositions.get(counter))
									primerTask.setTargetRange(ctr , ctr+maxTargetRange-1+originalmaxProductLen);
								else
									primerTask.setTargetRange(ctr , ctr+maxTargetRange-1);
							}	
							else{
								if(k != 1) {
									int rem = cSize % maxTargetRange;
									primerTask.setTargetRange(ctr , ctr+rem+maxTargetRange);
								}
								else {
									
									// A single-chunk region (1001 to 1999 bases) uses the original
									// start, and since rem equals cSize - 1000 here, the target
									// range covers the whole region and ends at the region end.
									int rem = cSize % maxTargetRange;
									primerTask.setTargetRange(origbpStartRange , origbpStartRange+rem+maxTargetRange);
								}
							}	
								
							List PrimerSet=primerTask.findPrimerSets();
							// Sets found in any chunk are pooled, not only those from the final
							// chunk.
							if(PrimerSet.size()>0){
								SearchPrimerseq.addAll(PrimerSet);	
								if(productmatched==false) {
									itsSearchPrgModel.addProcessed(1);
									itsSearchPrgModel.setTaskStatus(primerTask.getStatus());
								}
								productmatched=true;
		
								}
							else if(k==chunk) {
							
								if(productmatched==false) {
									itsSearchPrgModel.addProcessed(1);
									itsSearchPrgModel.setTaskStatus(primerTask.getStatus());
								}
								productmatched=true;
							}
						}
						// The pooled sets replace those of the last chunk's task, and that task's
						// status decides success or failure in handleResult.
						primerTask.setPrimerSets(SearchPrimerseq);
						handleResult(primerTask);
						
						// In the chunked branch the index advances only after all chunks, keeping
						// the position lists in step with the iterator.
						counter++;
					}					
					else {
						seqInfo.setStatusText("");
						setSelectedSeqInfo(seqInfo);
						List repeatsList = new ArrayList();
						final int bpStartRange=(Integer) startPositions.get(counter);
						// The post-increment inside get keeps the position lists aligned with the
						// sequence iterator.
						final int bpEndRange=(Integer) endPositions.get(counter++);
						if(primerParams.getSearchLocation()==5 || flaged) {
							flaged = true;
							primerParams.setBPStartRange(bpStartRange);
							primerParams.setBPEndRange(bpEndRange);
						}
						
						if (primerParams.isAvoidCHomology() && !seqInfo.getSelectionType().equals("Selected"))
							repeatsList = DataManager.getBlastDao().getRepeats(seqInfo.getSeqNo());
						
						SeqAnnotation repeatAnnot = new RepeatAnnotation();
						repeatAnnot.setAnnotations(0, repeatsList);
						/** build primers */
						String seq = getSeqFromDB(seqInfo.getSeqNo());
						Snp snp = new Snp();   
						adjustSearchRange(snp, seq.length());
						
						TemplateStruct ts = new TemplateStruct();
						
						primerTask = new com.braderen.common.primer.task.LampPrimerTask(seq, snp, itsSearchPrgModel,
								(LAMPPrimerParams) primerParams, itsRConds, seqInfo, repeatAnnot, ts, junctionSequence);
						
						// The whole region is the target range, with no chunking.
						primerTask.setTargetRange(bpStartRange, bpEndRange);
						List PrimerSet=primerTask.findPrimerSets();
						primerTask.setPrimerSets(PrimerSet);
						itsSearchPrgModel.addProcessed(1);
						itsSearchPrgModel.setTaskStatus(primerTask.getStatus());
						
						handleResult(primerTask);
					}
			}
		}
		catch (final Exception e1)
		{
			// Any exception ends the loop, so the remaining sequences are not searched.
			e1.printStackTrace();
		}
		// Reached after both a normal finish and an exception.
		itsSearchPrgModel.setDone();
	}

	/**
	 * Stores one sequence's outcome; if the search was cancelled it writes nothing, leaving this
	 * sequence's stored data and table row as they were.
	 */
	private void handleResult(final com.braderen.common.primer.task.LampPrimerTask PrimerTask)
	{
		final TableModel tableModel = itsTableModel;
		// Relies on setSelectedSeqInfo having been called for the same sequence.
		final int seqId = itsSelSeqInfo.getSeqNo();

		if (itsSearchPrgModel.isRunning())
		{// search is not cancelled
			int numOfpp = PrimerTask.getPrimerSets().size();
			if(numOfpp > 0){
				PrimerTask.selectPrimerSet(0);
			}
			
			final int status = PrimerTask.getStatus();
			switch (status)
			{
			case 0:
				/** succeed */
				final List<LAMPPrimerSet> primerPairs = PrimerTask.getPrimerSets();
				if(PrimerTask.getStatus() == 1) {
					storeResult(seqId, PrimerTask.getFailureReason());
					break;
				}
				// Status 0 with no sets stores nothing and leaves the status column unchanged.
				if(primerPairs.size()==0) { break;}
				/**
				 * Check amplicon to make sure they do not have primer/probe
				 * sequences inside the amplicon
				 */
				
				PrimerTask.checkAmplicons(primerPairs);
				
				/**Display if valid pairs are found
				 * Always the first pair is checked
				 */
				final LAMPPrimerSet pp = primerPairs.get(0);
				pp.setChecked(1);
				

				final String searchStatus = SequenceUtil.searchStatusFor(pp.getPairRating());

				// Type 6 oligo features are deleted first, so a repeated search replaces them
				// instead of adding to them; each sequence feature's type is then copied into a
				// new type 6 oligo feature.
				DataManager.getSeqFeatureDao().deleteOligoFeatures(seqId, 6);
				List sftlist=DataManager.getSeqFeatureDao().getSeqFeatures(itsSelSeqInfo.getSeqNo());
				
				for(int sftctr=0;sftctr<sftlist.size();sftctr++){
					
					int sft=((SeqFeature)sftlist.get(sftctr)).getFeatureType();

					DataManager.getSeqFeatureDao().addOligoFeature(itsSelSeqInfo.getSeqNo(), sft, 6);	
				}
								
				// With no junction sequence the sets go to the LAMP set store; otherwise junction
				// strings are computed and saved alongside them.
				if(junctionSequence == null) {
					DataManager.getLampSetDao().saveLampSets(primerPairs, seqId);
				} else {
					List list = calculateJunctionStr(primerPairs, primerParams);
					DataManager.getJunctionLampSetDao().saveLampSets(primerPairs, seqId, list);
				}
				DataManager.getReactionCondDao().saveReactionConditions(seqId, 9, itsRConds);
				DataManager.getParametersDao().saveParameters(primerParams, seqId, 5, null);
				PApplication.itsSeqModule.setStatus(seqId, "SYBRPRIMERSTATUS", searchStatus);
				tableModel.setValueAt(searchStatus, itsSelSeqInfo.getTableIndex(), GUIConstants.STATUS_COL);
				finalizeLampSet(seqId);
				
				markBlastDone(seqId, false, itsTableModel);
				break;

			case 1:
			/** not succeed */
				DataManager.getLampSetDao().deleteLampSets(seqId);
				final String failedReasonData = PrimerTask.getFailureReason();
				DataManager.getLampSetDao().saveFailureReason(seqId, failedReasonData);
				PApplication.itsSeqModule.setStatus(seqId, "SYBRPRIMERSTATUS",
											PrimerConstants.labelNames[3]);
				tableModel.setValueAt(PrimerConstants.labelNames[3], itsSelSeqInfo.getTableIndex(), GUIConstants.STATUS_COL);
				markBlastDone(seqId, true, itsTableModel);
				break;
			// Any other status leaves the stored data and the table untouched.
			default:
				break;
			}
		}
	}
	
	/**
	 * Records a failure through the junction LAMP set store: it clears the sets, saves the reason,
	 * writes the failure label to the status and the table, and flags BLAST as failed.
	 */
	private void storeResult(int seqId, String reason) {
		DataManager.getJunctionLampSetDao().deleteLampSets(seqId);
		DataManager.getJunctionLampSetDao().saveFailureReason(seqId, reason);

		PApplication.itsSeqModule.setStatus(seqId, "SYBRPRIMERSTATUS",
				PrimerConstants.labelNames[3]);
		itsTableModel.setValueAt(PrimerConstants.labelNames[3], itsSelSeqInfo.getTableIndex(), GUIConstants.STATUS_COL);
		markBlastDone(seqId, true, itsTableModel);
	}
	
	private void finalizeLampSet(int seqId) {
		// The avoid status is reset before it is set again, so when homology avoidance is off, no
		// flag from an earlier run is left behind.
		DataManager.getLampOligoDao().resetAvoidStatus(seqId, 6);
		if(primerParams.isAvoidCHomology()) {
			DataManager.getLampOligoDao().updateAvoidStatus(seqId, 6);
		}
	}

	/**
	 * Ignores its arguments: every task gets the configured maxBasesFromEnd and search location 5,
	 * whatever the SNP or sequence length.
	 */
	private void adjustSearchRange(final Snp snp, final int seqLength)
	{
		/* reset search area based on configuration */
		primerParams.setMaxBasesFromEnd(maxBasesFromEnd);
		primerParams.setSearchLocation(5);
	}

	/**
	 * Marks BLAST search done for the LAMP sets, recording whether any
	 * primer is avoided.
	 */

	private void markBlastDone(final int seqId, final boolean failed, final TableModel tableModel)
	{
		/* indicate blast search done for each LAMP set */
		if (failed)
		{
			// A failure records the BLAST failure only; otherwise BLAST is marked done with an
			// avoided flag of 1 when homology avoidance is on, else 0.
			DataManager.getBlastDao().setBlastFailed(seqId, 5);
		}
		else
		{
			int isAvoided = 0;

			if (primerParams.isAvoidCHomology())
				isAvoided = 1;

			DataManager.getBlastDao().setBlastDone(seqId, 5, isAvoided);
		}

		// Runs in both cases, so the completed flag is set whether the search failed or not.
		DataManager.getBlastDao().setBlastCompleted(seqId, 5);
	}
	
	/**
	 * Sets the progress maximum to the total region length, plus the overlap that chunking adds
	 * for long regions; for example, a region of 5000 with a maximum product length of 300 exceeds
	 * 2300, so it adds (5 - 1) * 300 = 1200 and counts 6200.
	 */
	protected void computeProgressTotal()
	{
		int  seqCount=0;
		int reg=0;
		int indexCount=0;
		for (final Iterator itSeqs = itsSelSeqInfoList.iterator(); itSeqs.hasNext();)
		{
		
			final SelectedSeqInfo seqInfo = (SelectedSeqInfo) itSeqs.next();
			final int bpStartRange=(Integer) startPositions.get(indexCount);
			final int bpEndRange=(Integer) endPositions.get(indexCount++);
			if(bpEndRange-bpStartRange>2000+primerParams.getMaxProductLen()){
				reg=((bpEndRange-bpStartRange)/1000)-1;
				reg=reg*primerParams.getMaxProductLen();
				seqCount=seqCount+reg;
				seqCount=seqCount+(bpEndRange-bpStartRange);
			}
			else
				seqCount=seqCount+(bpEndRange-bpStartRange);
		}
		
		itsSearchPrgModel.setMaxValue(seqCount);

	}
	
}
