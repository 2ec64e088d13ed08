package com.braderen.oligoproject.resequencing.search;

import com.braderen.ad.data.ProbeStore;
import com.braderen.common.general.data.SeqInfoHolder;
import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.general.data.SequenceString;
import com.braderen.common.general.data.StatusStrings;
import com.braderen.common.general.threading.BaseAnalysis;
import com.braderen.common.general.threading.TaskProducer;
import com.braderen.common.general.threading.ThreadManager;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.resequencing.data.ReseqProbeParameters;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.properties.ProbeManagerRegistry;
import com.braderen.oligoproject.general.tasks.AnalysisJob;
import com.braderen.oligoproject.resequencing.ResequencingBundle;
import com.braderen.oligoproject.resequencing.analysis.ReseqProbeAnalysis;
import com.braderen.oligoproject.resequencing.probewindow.ProbeWindowIterator;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Searches one sequence, the first selected, turning every position in the parameter range into
 * one analysis task run by a ThreadManager.
 */
public class ReseqProbeSearch extends AnalysisJob implements TaskProducer {

    /** Holds the information required to perform the probe search */
    private ReseqProbeParameters probeParameters;
    /** Sequence for whose positions the probes are searched */
    private SequenceRecord sequence;
    /** Iterator class to generate probes from sequence */
    private ProbeWindowIterator probeGenerator;    
    /** Total number of probes found */
    private long totalProbesFound = 0L;
    /** Total number of processed probes */
    private int processedCount = 0;

    /** Number of milliseconds to sleep while waiting for termination of threads */
    private final int sleepInterval = 15;

    /** Number of simultaneous computer threads */
    private int threadCount = 15;
    
    /** Thread worker */
    private ThreadManager    worker;
    
    private boolean searchStarted = false;
    private boolean searchInProgress = false;
    
    private TopFrame frame;

    /**
     * Constructor for seq search.
     */
    public ReseqProbeSearch(TopFrame aFrame, List aQSeqs, SeqInfoHolder aSeqInfoHolder,
            ReactionConditions aReaCons, TableModel aSearchPrgModel, int aSSLoc,
            ReseqProbeParameters aProbeParams) {

        super(aQSeqs, aSeqInfoHolder, aReaCons, aSearchPrgModel, aSSLoc);
        
        probeParameters = aProbeParams;
        
        frame = aFrame;

        initSearch();
    }

    private void initSearch() {

        // Get sequence info from database
        setSelectedSeqInfo((SequenceInfo)getSelSeqInfoList().get(0));

        // Get a sequence object from database
        sequence = new SequenceRecord();
        // Builds the record from the stored sequence and the selected info; the iterator reads its
        // length and name.
        sequence.setSequence(new SequenceString(getSeqFromDB(itsSelSeqInfo.getSeqId())));
        sequence.setName(itsSelSeqInfo.getName());
        sequence.setAccession(itsSelSeqInfo.getAccession());
        sequence.setSeqId(itsSelSeqInfo.getSeqId());
        sequence.setOrganism(itsSelSeqInfo.getOrganism());
        sequence.setMoleculeType(itsSelSeqInfo.getMoleculeType());
        
        List snpList = new ArrayList();
        try {
            // On failure the search continues with an empty list. The list is passed to the
            // iterator as its homology sequences, and the homology list built just below is not
            // used.
            snpList = ProbeManagerRegistry.getSeqAnnotationManager().getAnnotations(itsSelSeqInfo.getSeqId(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List homologySeqList = new ArrayList();

        List repeatRegionList = PApplication.itsSeqModule.getRepeatRegions(sequence.getSeqId());

        // Create a probe window iterator
        probeGenerator = new ProbeWindowIterator(sequence,
                probeParameters.getReseqLowerRange()-1,
                probeParameters.getReseqUpperRange()-1,
                probeParameters.getProbeLength(),
                probeParameters, snpList, repeatRegionList);

        // Create new thread instance
        worker = new ThreadManager(this, threadCount);
    }

    /**
     * Starts the search
     */
    public void execute() {
    	runSearch();
    }
    
    /**
     * Performs the search
     */
    private void runSearch() {
    	ProgressDialogRunner searchRunner;
    	Cursor wait = new Cursor(Cursor.WAIT_CURSOR);
    	Cursor def = new Cursor(Cursor.DEFAULT_CURSOR);
		
    	// give a little time breath
		try {
			// Short pause before the running flag is checked.
			Thread.sleep(200);
		}catch (InterruptedException ie){
			ie.printStackTrace();
		}
		
    	if (itsSearchPrgModel.isRunning()) {

            itsSearchPrgModel.setMaxValue(probeGenerator.size());
            SequenceInfo actSeqInfo = (SequenceInfo)getSelSeqInfoList().get(0);

            probeParameters.setExpProbeSearchLocation(2);
            // create search progress dialog
            SearchProgressDialog progDialog = new SearchProgressDialog(frame, itsSearchPrgModel,3, true);
            searchRunner = new ProgressDialogRunner(this,progDialog);
            (new Thread(searchRunner)).start();
            
             // if there was a previous search, delete it
            if(sequence.getReseqSearchStatus().equals("Found")){
            	frame.setCursor(wait);
            	frame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("DEL_SEQ_TITLE"));
            	List probeList = PApplication.itsSeqModule.getProbeList( itsSelSeqInfo.getSeqId());
            	
                int started = 0;
                boolean completed = false;
                // Deletes in batches of at most 500, e.g. 1234 probes go as 500, 500, 234. Every
                // store gets the same batch, and stopping the search stops between batches.
                while(itsSearchPrgModel.isRunning() && !completed) {
                	
                	int probeCount = (probeList.size()-started); 
                	if(probeCount >= 500) probeCount = 500;
                	else probeCount = probeList.size()-started;
                	// subList is a view of probeList, so the list must stay unchanged while the
                	// batch is deleted.
                	List subList = probeList.subList(started, started+probeCount);
                	
                	ProbeManagerRegistry.getSeqAnnotationManager().deleteProbes(subList);
                	ProbeManagerRegistry.getProbeDataManager().deleteProbes(subList);
                	((ProbeStore) (Object) PApplication.itsSeqModule).deleteProbes( subList);
                	ProbeManagerRegistry.getProbeLinkManager().deleteProbes(subList);
                	ProbeManagerRegistry.getSearchStatusManager().deleteProbes(subList);
                	ProbeManagerRegistry.getProbeCollection().deleteProbes(subList);
                
                	started = started + probeCount;
                	completed = started >= probeList.size();
                }
                frame.setCursor(def);
            }
            
            // Set again after deletion; an empty range ends the search here with the dialog
            // closed.
            itsSearchPrgModel.setMaxValue(probeGenerator.size());

            // Return immediately if there is no probe to be searched
            if (itsSearchPrgModel.getMaxValue()==0){
            	// this makes sure the search progress dialog disappears
                itsSearchPrgModel.setDone();
                frame.setCursor(def);
                return;
            }

            // return if search is interrupted
            if (!itsSearchPrgModel.isRunning()){
            	// this makes sure the search progress dialog disappears
                itsSearchPrgModel.setDone();
                frame.setCursor(def);
                return;
            }

			frame.getStatusBar().setStatusBarLbl(ResequencingBundle.getValue("STATUSBAR_PROBE_SEARCH"));
            
            // Set search status
            ProbeManagerRegistry.getSearchStatusManager().setSearchStatus(itsSelSeqInfo.getSeqId(), 0, itsRConds);
            // Status and flags are set before the worker starts, because nextTask reads them.
            searchInProgress = true;
            searchStarted = true;            
            
            worker.start(); // start the actual search process
         
            // wait for beginning of work
            do {
                // Put thread to sleep for some milliseconds to save CPU time
                try {
                    Thread.currentThread();
                    // Each poll sleeps 15*75 = 1125 ms.
                    Thread.sleep(sleepInterval * 75);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (worker.isWaitingToStart());

            // Now that the work actually started remove bookkeeping for bookkeeping progress
            itsSearchPrgModel.setCurrentValue(itsSearchPrgModel.getCurrentValue() - 2 * (itsSearchPrgModel.getMaxValue() / 100));
            
            // wait until all threads are done
            if (!itsSearchPrgModel.isRunning()){
            	do {
            		// Put thread to sleep for some milliseconds to save CPU time
            		try {
            			Thread.currentThread();
            			Thread.sleep(1000);
            		} catch (InterruptedException e) {
            			e.printStackTrace();
            		}
            	} while (worker.getRunningThreadCount()!=0);
            }

            // update search status for sequence
            PApplication.itsSeqModule.setSequenceValue(
                    itsSelSeqInfo.getSeqId(),
                    "RESEQUENCINGPROBESEARCHSTATUS",
                    "Found");
            frame.getSearchStatusTable().getModel().setValueAt("Found",
					                                 getSelectedSeqInfo().getRowIndex(),
														  TableColumns.RESEQ_STATUS_COL);

            // close worker
            worker.close(); 

            // making sure the search progress dialog disappears 
            
            itsSearchPrgModel.setDone();
            // Sets done and interrupted so the progress dialog closes.
            itsSearchPrgModel.setIntrupted();
            
            frame.setSelectedSeqTab(TableColumns.RESEQ_TAB);
            frame.setCursor(def);
         }
}

    /** Returns maximum number of threads that can be run simultaneously */
    @Override
    public int getMaxThreads() {
    	// Fixed at 15, the same as threadCount.
    	return 15;
    }

    /**
     * The thread manager uses this to know weather the producer has more jobs
     * or not.
     *
     * @return boolean true if if has more jobs
     */
    @Override
    public boolean hasMoreWork() {

        return ((ProbeWindowIterator) probeGenerator).hasNext();
    }
    
    /**
     * Returns wether a search is currently running
     */
    @Override
    public boolean isSearchRunning() {
		return itsSearchPrgModel.isRunning();
    }    

    /** used by the thread manager to collect results and merge them into the
     * global collection
     *
     * @param newResult BaseAnalysis with result data
     */
    @Override
    public synchronized void handleResult(BaseAnalysis newResult) {

        int seqId;

        com.braderen.oligoproject.probe.collection.ProbeCollection probeCollection = ProbeManagerRegistry.getProbeCollection();
        List probeList;
        SequenceRecord aSeq = ((ReseqProbeAnalysis)newResult).getSource();

        seqId = PApplication.itsSeqModule.getSequenceId(aSeq);

        probeList  = (List) newResult.getResults();
        if(probeList.size()>0){
        	// map the sequence id to the probes
        	for(int i=0; i<probeList.size(); i++){
        		com.braderen.common.probe.data.Probe actProbe = (com.braderen.common.probe.data.Probe)probeList.get(i);
        		// Every probe gets the id resolved from the source record before it is stored.
        		actProbe.setSeqId(seqId); // map the new related sequence id
        	}
        	totalProbesFound = totalProbesFound + (long)probeList.size();
        	probeCollection.addProbes(probeList, aSeq.getSeqId());
            PApplication.itsSeqModule.setSequenceValue(
            		aSeq.getSeqId(),
            		"RESEQUENCINGPROBESEARCHSTATUS",
            		"Found");
        } else {
             PApplication.itsSeqModule.setSequenceValue(
                        aSeq.getSeqId(),
                        "RESEQUENCINGPROBESEARCHSTATUS",
                        StatusStrings.SEARCH_STATUS[3]);
             // A window with no probes marks the sequence with the not-found status and counts one
             // not-found.
             itsSearchPrgModel.addNotFound(1);
        }

        switch (((ReseqProbeAnalysis) newResult).getResultType()) {
            case 0:
                probeCollection.updateSearchInfo(aSeq.getSeqId(), itsSearchPrgModel.getSearchName(), ((ReseqProbeAnalysis)newResult).getCounter());
                break;
            case 1:                
                probeCollection.updateSearchProblem(aSeq.getSeqId(), ((ReseqProbeAnalysis)newResult).describeResult(""));
                break;
        }

        // One progress step per finished window, found or not.
        itsSearchPrgModel.updateCurrentValue(1);
        itsSearchPrgModel.addProcessed(1);

    }

    /**
     * The thread manager uses this to consume tasks
     *
     * @return the next task, or null if there is none
     */
    @Override
    public BaseAnalysis nextTask() {

        BaseAnalysis aBaseAnal = null;

        // get sequence
        if (((ProbeWindowIterator) probeGenerator).hasNext()) {

        	// searchInProgress is cleared here once the search has stopped, but tasks are still
        	// handed out while positions remain.
        	if(!itsSearchPrgModel.isRunning())
	            searchInProgress = false;
        	
            com.braderen.common.sequence.data.SequenceRecord actSeq;
            SequenceInfo actSeqInfo = (SequenceInfo)getSelSeqInfoList().get(0);
            Snp dummySNP = new Snp();

			com.braderen.common.oligo.documentation.Documentation docu = new com.braderen.common.oligo.documentation.Documentation();
            // Safe cast: this iterator always builds ReseqProbe objects. The SNP is an empty
            // placeholder object.
            actSeq = (com.braderen.common.sequence.data.SequenceRecord)probeGenerator.nextProbe();
            aBaseAnal = new ReseqProbeAnalysis((com.braderen.common.resequencing.data.ReseqProbe) actSeq, dummySNP,
                    itsSearchPrgModel, probeParameters,
                    itsRConds, actSeqInfo, docu);
        } else {
        	// No positions are left; null tells the thread manager there is no more work.
        	searchStarted = false;
        }

        return aBaseAnal;
    }


}
