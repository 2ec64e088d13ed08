package com.braderen.oligoproject.genomeprobe.search;

import com.braderen.common.blast.util.BlastRequestFactory;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.UserMachBlastParameter;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.genomeprobe.data.GenomeProbeParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;
import com.braderen.oligoproject.general.utility.SequenceSearchQueue;
import com.braderen.oligoproject.generator.sequence.SequenceGenerator;
import com.braderen.oligoproject.generator.sequence.SequenceGeneratorFactory;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Runs a genome probe search in one of two modes. It feeds sequences into a bounded
 * SequenceSearchQueue and blocks while the queue is full, so the queue is what does the actual
 * searching.
 */
public class GenomeProbeSearch extends SeqAnalysisTask {
	/**
	 * Adds are allowed while size is <= 5, so the queue can hold up to 6 sequences before the
	 * producer waits.
	 */
	final int queueLimit = 5;
	
	private GenomeProbeParameters probeParams;
	private int probeSearchLocation;
	private int maxBasesFromEnd;
	private SequenceGenerator sequenceSource;
	private NSequence currentSequence;	
	private BlastParameter blastParameter;
	private SequenceSearchQueue sequenceQueue;	
	private int searchMode;	
	private int pendingCount;	
	
	private int blastProgressStep = 0;
	private boolean aborted = false;

	/**
	 * Call appropriate methods depending on Search Mode.
	 *
	 */
	public void execute() {
		// Mode 0 searches sequences produced by the generator; mode 1 searches the user's selected
		// sequences. Any other value does nothing.
		switch(searchMode) {
			// generated sequences
			case 0 : 
				searchSequences();
				break;
			// selected sequences
			case 1 : 									
				searchSelectedSequences();
				break;  
		}
	}

	/**
	 * Constructor for <code>GenomeProbeSearch</code> object.
	 * 
	 *@param selSeqInfoList	        Selected sequence objects.
	 *@param srchPrgrsModel	        Search progress Model.
	 *@param rConds			        Reaction conditions.
	 *@param tableModel		        Sequence Table Model.
	 *@param aProbeParams	        Genome probe parameters			
	 *@param aSeqMode		        Sequence Mode	
	 */
	public GenomeProbeSearch(List selSeqInfoList, SearchProgressModel srchPrgrsModel, ReactionConditions rConds, TableModel tableModel, GenomeProbeParameters aProbeParams, final int aSeqMode) {
		super(selSeqInfoList, srchPrgrsModel, rConds, tableModel);		
		probeParams = aProbeParams;
		searchMode = aSeqMode;
		
		probeSearchLocation = probeParams.getExpProbeSearchLocation();
		maxBasesFromEnd		= probeParams.getMaxBasesFromEnd();
		
		// In mode 0 the progress maximum is the generator count; in mode 1 the existing maximum is
		// kept.
		int expectedSequence = 0;
		// Get current sequence
		if(searchMode == 0) {	
			currentSequence = loadSequence(itsSelSeqInfo.getSeqNo());			
			sequenceSource  = SequenceGeneratorFactory.create(currentSequence, probeParams);			
			expectedSequence = sequenceSource.getCount();
		} else {
			currentSequence = loadSequence(itsSelSeqInfo.getReferenceSeqId());			
			expectedSequence = itsSearchPrgModel.getMaxValue();
		}
		
		// Calculate new Max value
		if(probeParams.isPerformBlast()) {
			// With BLAST, one percent extra is added for database formatting. For example, 250
			// sequences gives a step of 2 and a maximum of 252. Below 100 sequences the step is 0
			// and nothing is added.
			blastProgressStep = expectedSequence / 100;
			expectedSequence  = expectedSequence + (expectedSequence / 100);		
		}
		itsSearchPrgModel.setMaxValue(expectedSequence);	
	}	
	
	/**
	 * The BLAST database must be formatted before the queue is built, because formatBlastDb
	 * creates the blastParameter the queue receives. If formatting failed (aborted) or the search
	 * stopped, no queue is created.
	 */
	private void prepareSearch() {
		try {
			if(probeParams.isPerformBlast()) {				
				formatBlastDb();	
			}			
			Thread.sleep(500);
			if(!aborted && itsSearchPrgModel.isRunning()) {
				sequenceQueue = new SequenceSearchQueue(itsSearchPrgModel, itsRConds, itsTableModel, probeParams, blastParameter);				
				
				if(currentSequence.getType() == 1)
					setSearchStatus(currentSequence.getSeqNo());
			}
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * Search generated sequences.
	 *
	 */
	public void searchSequences() {
		try {
			int count = 1;			
			prepareSearch();	
			
			// Mark the search as started
			if(sequenceSource.hasNext() && itsSearchPrgModel.isRunning() && !aborted)
				markSearchStarted(currentSequence.getSeqNo());
			
			while(sequenceSource.hasNext() && itsSearchPrgModel.isRunning()) {				
				try {
					if(aborted)	{
						break;
					}
			
					// The queue's monitor guards size checks and adds. wait() releases it, so the
					// consumer must notify on this object for the loop to resume.
					synchronized(sequenceQueue) {
						// If queue limit exceeds, wait for a while
						if(sequenceQueue.size() <= queueLimit) {							
							NSequence sequence = sequenceSource.next();
							// The sequence is renamed and stored before being queued, so the
							// consumer only ever sees saved sequences.
							saveSequence(sequence, count);							
							sequenceQueue.add(sequence);
							count++;							
						} else { 
							sequenceQueue.wait();
						}
					}
				} catch(Exception exception) {					
					exception.printStackTrace();					
				}
			}
			
			// When aborted, the queue is not drained; the failure message is shown instead.
			if(!aborted)
				waitForQueue();	
		 
			if(aborted) {
				itsSearchPrgModel.setShowEndMsg(false);				
				itsSearchPrgModel.setDone();
				MessageDialog.showDlg(MSGBundle.getValue("SEARCH_FAILED"));
			} else {
				itsSearchPrgModel.setDone();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * To search selected sequences.
	 * @return void
	 */
	public void searchSelectedSequences() {		
		try {
			Iterator selSeqInfoIterator = getSelSeqInfoList().iterator();			
		 	// The alternate oligo count is reset before a selected-sequence search starts.
		 	probeParams.setAlternateOligoCount(0);
			
			if(probeParams.isPerformBlast()) {				
				formatBlastDb();	
			}
			
			if(!aborted) {
				Thread.sleep(500);				
				sequenceQueue = new SequenceSearchQueue(itsSearchPrgModel, itsRConds, itsTableModel, probeParams, blastParameter);
			
				while(selSeqInfoIterator.hasNext() && itsSearchPrgModel.isRunning()) {
					try {
						// Exit if aborted
						if(aborted) {
							break;
						}
			
						synchronized(sequenceQueue) {							
							// If queue limit exceeds, wait for a while
							if(sequenceQueue.size() <= queueLimit) {								
								// next() is taken only inside the room check, so no selected
								// sequence is skipped while the producer waits.
								SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)selSeqInfoIterator.next();
								NSequence selectedSequence = loadSelectedSequence(selectedSeqInfo);
								sequenceQueue.add(selectedSequence);
							} else { 
								sequenceQueue.wait();
							}
						}
					} catch(Exception exception) {					
						exception.printStackTrace();					
					}
				}
			}
					
			if(!aborted)		
				waitForQueue();
			
			// Update Status of Sequence
			updateSearchStatus();			
			
			if(aborted) {				
				itsSearchPrgModel.setShowEndMsg(false);				
				itsSearchPrgModel.setDone();
				MessageDialog.showDlg(MSGBundle.getValue("SEARCH_FAILED"));
			} else {
				itsSearchPrgModel.setDone();
			}
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}				
	}
	
	/**
	 * Update search status of selected sequences.
	 */
	public void updateSearchStatus() {
		// Refreshes the probe, BLAST and search status columns for every selected row once the
		// search ends.
		Iterator selSeqInfoIterator = getSelSeqInfoList().iterator();
		
		while(selSeqInfoIterator.hasNext()) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) selSeqInfoIterator.next();
			// Get Status - Genome probe search
			String genomeProbeSearchStatus = PApplication.itsSeqModule.getStatus(seqInfo.getSeqNo(), "GENOMEPROBESEARCHSTATUS");
			itsTableModel.setValueAt(genomeProbeSearchStatus, seqInfo.getTableIndex(), GUIConstants.GENOME_PROBE_STATUS_COL);
			
			// Get Status - Genome blast search			
			String genomeBlastSearchStatus = PApplication.itsSeqModule.getStatus(seqInfo.getSeqNo(), "GENOMEBLASTSEARCHSTATUS");
			itsTableModel.setValueAt(genomeBlastSearchStatus, seqInfo.getTableIndex(), GUIConstants.GENOME_BLAST_STATUS_COL);
			
			// Reset the remaining status column in the Sequence Table			
			itsTableModel.setValueAt(PrimerConstants.labelNames[0], seqInfo.getTableIndex(), GUIConstants.SEARCH_STATUS_COL);
		}
	}	

	/**
	 * Wait for queue to process all sequences.
	 *
	 */
	public void waitForQueue() {		
		if(sequenceQueue != null) {			
			// Polls with a one-second timeout, so a stop from the progress model is noticed even
			// if no notify arrives.
			while(sequenceQueue.size() != 0 && itsSearchPrgModel.isRunning()) {
				try {				
					synchronized(sequenceQueue) {
						sequenceQueue.wait(1000);	
					}
				} catch(Exception exception) {
					exception.printStackTrace();				
				}
			}
		}
	}

	/**
	 * For example, name "abc" with count 3 becomes "*abc-PR3". The return value is whatever
	 * addSequence gives.
	 */
	protected int saveSequence(NSequence sequence, int count) {		
		// Set name of sequence
		sequence.setAccNo("*" + sequence.getAccNo() + "-PR" + count);
		// Set Gn search status
		sequence.setGnStatus(2);
		
		return PApplication.itsSeqModule.addSequence(sequence);
	}
	
	/**
	 * Format database for the given sequence.
	 * @returns void
	 */
	public void formatBlastDb() {
		try {			
			// Progress is advanced by a third of the BLAST step before and after formatting. For
			// example, a step of 6 adds 2 plus 2.
			itsSearchPrgModel.updateCurrentValue(blastProgressStep / 3);	
			
			// Blast DB name
			String blastDb = currentSequence.getAccNo() + "DB";
			
			// Replace all * with blank 
			if(blastDb.indexOf('*') != -1)
				blastDb = blastDb.replace('*', ' ').trim();			
			
			String sProjectID   = System.getProperty("project.identifier");		
		    
			// Format DB
			BlastRequestFactory.formatDatabase(FileBundle.getValue("PROXY_FILES_FOLDER") + System.getProperty("file.separator") 
		    		 + sProjectID + System.getProperty("file.separator") + currentSequence.getFileName(), blastDb);
			
			// Create blast parameter object
			blastParameter = new UserMachBlastParameter();			
			// Set db name
			blastParameter.setDataBase(blastDb);
			
			itsSearchPrgModel.updateCurrentValue(blastProgressStep / 3);			
		} catch(Exception exception) {
			// Any failure marks the search aborted, which skips queue creation and ends with
			// SEARCH_FAILED.
			System.out.println("EXCEPTION OCURRED IN FORMAT DB");
			aborted = true;
		}
	}
	
	/**
	 * Return sequence object with the given id.
	 * 
	 * @param seqId		Sequence Id
	 * @return NSequence 
	 */
	public NSequence loadSequence(final int seqId) {
		// Returns null if the lookup throws.
		NSequence sequence = null;
		
		try {
			sequence = PApplication.itsSeqModule.getSequence(seqId);
		} catch(Exception exception) {
			exception.printStackTrace();
		}
		return sequence;
	}
	
	/**
	 * Load Sequence from Sequence Module.
	 * @param seqInfo		Seq Info Object
	 * @return sequence		Sequence object
	 */
	private NSequence loadSelectedSequence(SelectedSeqInfo seqInfo) {		
		NSequence sequence = PApplication.itsSeqModule.readSequence(seqInfo.getSeqNo());
		
		return sequence;
	}
	
	/**
	 * Mark the start of the Gn search status
	 */
	public void markSearchStarted(final int aSeqID) {
		try {
			// Save Gn search status
			PApplication.itsSeqModule.setStatus(aSeqID, "GNSEARCHSTATUS", 1);	
			// Refresh Seq Table
			itsTableModel.setValueAt(new Integer(1), itsSelSeqInfo.getTableIndex(), 15);	
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * Set the status of Gn search.
	 * @param seqId		Sequence Id
	 */
	public void setSearchStatus(final int seqId) {
		try {
			PApplication.itsSeqModule.updateGnStatus(seqId, 2);
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}
}
