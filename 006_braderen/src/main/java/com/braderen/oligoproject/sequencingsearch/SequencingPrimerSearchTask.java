/*
 * Searches each selected sequence for sequencing primers by moving a window along it, so that each
 * window looks for a primer pair starting a set distance after the sense primer found in the one
 * before. For each sequence it loads and normalises the bases, crops them to the CDS when asked,
 * limits them to 50000 bases, clears the old pairs and status, and then repeats: search a window,
 * store it through storeResults, move the window on. The shared parameter object is changed inside
 * the loop, so its MaxBasesFromEnd is reset for every sequence. Results go to the database and to
 * the status column of the table model, and setDone runs even after an exception.
 */
package com.braderen.oligoproject.sequencingsearch;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequencingprimers.data.SequencingPrimerParameters;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.db.DataManager;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * The search for available primer on each sequence.
 */
public class SequencingPrimerSearchTask extends SeqAnalysisTask {

    /**
     * Comes from the constructor's PrimerParameters argument by a cast, so any other parameter
     * subclass fails when the task is built.
     */
    private SequencingPrimerParameters sequencingParameters;

    public SequencingPrimerSearchTask(List seqInfoList,
            SearchProgressModel searchPrgModel, ReactionConditions rConds,
            TableModel tableModel, PrimerParameters primerParams) {
        super(seqInfoList, searchPrgModel, rConds, tableModel);
        this.sequencingParameters = (SequencingPrimerParameters) primerParams;

    }

    /**
     * Search the primers on each sequence.
     */

    public void execute() {
        searchSequences();
    }

    /**
     * search for primers on each sequence
     */
    public void searchSequences() {
        try {
            Thread.sleep(200);
            int i = 1;

            Iterator iterSeqInfoList =itsSelSeqInfoList.iterator();
            // Points to the same object as the field, so the setMaxBasesFromEnd calls below change
            // the shared parameters; the reset at the top of each pass restores the value the user
            // entered.
            SequencingPrimerParameters sequencingParameters=this.sequencingParameters;
            int oriMaxBasesFromEnd=sequencingParameters.getMaxBasesFromEnd();
            while(iterSeqInfoList.hasNext() && itsSearchPrgModel.isRunning()){
            	sequencingParameters.setMaxBasesFromEnd(oriMaxBasesFromEnd);
            	// get next sequence
                int seqSearchNo=1;
                itsSearchPrgModel.setSearchStep(seqSearchNo);

                SelectedSeqInfo seqInfo = (SelectedSeqInfo) iterSeqInfoList.next();
                setSelectedSeqInfo(seqInfo);
                String sequence = com.braderen.common.general.utility.SequenceUtil.normalizeBases(getSeqFromDB(seqInfo.getSeqNo()));
                CDSInfo cds = PApplication.itsSeqModule
                		.getCDSInfo(seqInfo.getSeqNo());
                int cdsStartPos = cds.getCDSStartPos();
                int cdsEndPos = cds.getCDSEndPos();
                if (cdsStartPos > 0 && sequencingParameters.isDesignPrimerOnCDS()) {
                    // CDS positions are 1-based and inclusive, so a CDS of 101 to 400 keeps
                    // substring(100, 400), which is 300 bases.
                    sequence = sequence.substring(cdsStartPos - 1, cdsEndPos);
                }
                // truncate the sequence to the maximum search length
                if (sequence.length() > 50000) {
                    int truncatedNucs = sequence.length()
                            - 50000;

                    sequence = sequence.substring(0, 50000);

                    itsSearchPrgModel.setMaxValue(itsSearchPrgModel
                            .getMaxValue()
                            - truncatedNucs);
                }

                boolean foundPrimerPair = false;
                // Old pairs and the status are cleared before searching, so a sequence that now
                // finds nothing keeps no results from an earlier run.
                DataManager.getPrimerPairManager().deletePrimerPairs(seqInfo.getSeqNo());
                PApplication.itsSeqModule
                        .setSeqInfoValue(itsSelSeqInfo.getSeqNo(),
                                "SEQUENCINGSEARCHSTATUS", "");
                
                // The first window runs from base 1 to MaxBasesFromEnd plus MaxProductLen; for 50
                // and 500 that is bases 1 to 550.
                int startNucPos=1;
                int endNucPos=sequencingParameters.getMaxBasesFromEnd()
                		+ sequencingParameters.getMaxProductLen();
                int minStepSize=sequencingParameters.getForwardPrimerMinDistance();
                // the "maximum" step size is not really the maximum step size, in the coming search
                // primers are searched between start and end pos
                int maxStepSize=sequencingParameters.getForwardPrimerMaxDistance();
                
                int previousSearchEnd= 0;
                String searchStatus = null;
                do {
                    // startNucPos is 1-based, and the end is clamped to the sequence length so the
                    // last window never runs past the bases.
                    String subSequence = sequence.substring(startNucPos - 1, Math.min(
                            endNucPos,
                            sequence.length()));
                    
                    // Progress moves forward only by the bases that are new since the last window
                    // ended; windows ending at 550 and then 700 add 550 and then 150.
                    int startNuc = Math.min(endNucPos,
                            sequence.length())-previousSearchEnd;
                    previousSearchEnd = Math.min(endNucPos,
                            sequence.length());

                    itsSearchPrgModel.updateCurrentValue(startNuc);

                    // search primers on the current chunk of the sequence
                    com.braderen.common.sequencingprimers.search.SequencingPrimerSearch tempPrimersearch;
                    tempPrimersearch = new com.braderen.common.sequencingprimers.search.SequencingPrimerSearch(
                    		itsSearchPrgModel, sequencingParameters,itsRConds, seqInfo, subSequence);
                    tempPrimersearch.search();

                    storeResults(tempPrimersearch, seqSearchNo, startNucPos,Math.min(endNucPos,sequence.length()),cds);
                    // Result code 0 is the case where pairs exist. The next window starts
                    // MinDistance after the first pair's sense start and ends MaxProductLen - 1 +
                    // MaxDistance after it. With a sense start of 120, distances 300 and 400 and a
                    // product length of 500, that gives 420 to 1019.
                    if (tempPrimersearch.getResultCode() == 0) {
                    	foundPrimerPair = true;
                        // continue the search after the sense primer of the best pair
                        List primerPairs = tempPrimersearch.getPrimerPairs();
                        PrimerPair ppair = (PrimerPair) primerPairs.get(0);
                        startNucPos=ppair.getSensePrimer().getstartPos()+minStepSize;
                        endNucPos=ppair.getSensePrimer().getstartPos()+sequencingParameters.getMaxProductLen()-1+maxStepSize;
                        // When the sequence was cropped to the CDS, both bounds are shifted back
                        // by CDSStart - 1 into the cropped sequence's own numbering.
                        if (cdsStartPos > 0&&sequencingParameters.isDesignPrimerOnCDS()) {
                        	startNucPos=startNucPos-cds.getCDSStartPos()+1;
                        	endNucPos=endNucPos-cds.getCDSStartPos()+1;
                        }
                    } else {
                    	// With no pair, the window slides forward by MinDistance and keeps a
                    	// length of MaxDistance - MinDistance + MaxProductLen. From start 1 with
                    	// 300, 400 and 500, the new window is 301 to 900.
                    	startNucPos=startNucPos+minStepSize;
                    	endNucPos=startNucPos+(maxStepSize-minStepSize)+sequencingParameters.getMaxProductLen()-1;
                    }

                    seqSearchNo++;
                    
                    // After the first window, MaxBasesFromEnd becomes MaxDistance - MinDistance +
                    // 1, which is 101 for 300 and 400.
                    sequencingParameters.setMaxBasesFromEnd(maxStepSize-minStepSize+1);
                    // On interruption this sequence's pairs are deleted again and its status is
                    // set to empty; the outer loop goes on only while the progress model reports
                    // running.
                    if (itsSearchPrgModel.isIntrupted()) {
                        searchStatus = "";
                        DataManager.getPrimerPairManager().deletePrimerPairs(seqInfo.getSeqNo());
                        break;
                    }

                } while (sequence.length() >= endNucPos);
                	
               	
                // Still null means the loop ended without an interruption.
                if (searchStatus == null) {
                    if (foundPrimerPair) {
                        searchStatus = "Complete";
                        // status 6 marks the sequence as having generated primers
                        DataManager.getSeqStatusManager().updateStatus(seqInfo.getSeqNo(), 6,
                        		itsRConds);

                    } else {
                        searchStatus = PrimerConstants.labelNames[3];
                        itsSearchPrgModel.addNotFound(1);
                    }
                }

                PApplication.itsSeqModule
                        .setSeqInfoValue(itsSelSeqInfo.getSeqNo(),
                                "SEQUENCINGSEARCHSTATUS", searchStatus);
                itsTableModel.setValueAt(searchStatus,
                        itsSelSeqInfo.getTableIndex(), GUIConstants.SEQUENCING_STATUS_COLUMN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after the last sequence, after an interruption, or after a caught exception, so
        // the progress model always ends.
        itsSearchPrgModel.setDone();
    }

    /**
     * Store the results of a primer search to the database. This method
     * gets called after each sequence chunk that a sequence is split into.
     * 
     * @param primerSearch
     *            the primer search run on the current sequence chunk.
     * @param seqSearchNo
     *            number of the chunk within the selected sequence.
     * @param startNuc
     *            start position of the chunk in the searched sequence.
     * @param endNuc
     *            end position of the chunk in the searched sequence.
     * @param cds
     *            CDS information of the selected sequence.
     */
    private void storeResults(com.braderen.common.sequencingprimers.search.SequencingPrimerSearch primerSearch,
            int seqSearchNo, int startNuc, int endNuc, CDSInfo cds) {

        PrimerPair primerPair;
        List primerPairListAll;
        
        // Turns the window bounds into positions in the full sequence when the search ran on the
        // CDS only.
        if (cds.getCDSStartPos() != -1 && sequencingParameters.isDesignPrimerOnCDS()) {
            startNuc = startNuc + cds.getCDSStartPos() - 1;
        }
        endNuc = endNuc + (cds.getCDSStartPos() - 1);
        int seqno=itsSelSeqInfo.getSeqNo();

        // Nothing is stored once the progress model has stopped running.
        if (itsSearchPrgModel.isRunning()) {
            switch (primerSearch.getResultCode()) {
                case 0:
                    // Every pair is sorted and shifted by startNuc - 1, so a primer at window
                    // position 5 in a window starting at 421 is stored at 425. The first pair
                    // after sorting is then marked checked.
                    primerPairListAll = primerSearch.getAllPrimerPairs();
                    primerSearch.sortPrimerPairs(primerPairListAll);

                    // The sense/antiSense pos need to be updated: the primers start at
                    // position 1 of the chunk rather than at startNuc.
                    for (int i = 0; i < primerPairListAll.size(); i++) {
                    	 primerPair = (PrimerPair) primerPairListAll
                    	            .get(i);
	                    int senseStartPos = primerPair.getSensePrimer()
	                            .getstartPos()
	                            + startNuc - 1;
	                    int antiSenseStartPos = primerPair
	                            .getAntiSensePrimer().getstartPos()
	                            + startNuc - 1;
                        primerPair.getSensePrimer().setStartPos(senseStartPos);
                        primerPair.getAntiSensePrimer().setStartPos(antiSenseStartPos);
	                    primerPairListAll.set(i, primerPair);
                    }
                    primerPair = (PrimerPair) primerPairListAll.get(0);
                    primerPair.setChecked(1);
                    com.braderen.common.general.utility.SequenceUtil.searchStatusFor(primerPair.getPairRating());
                    // The pairs are stored with the window number and its bounds, so the results
                    // of each window stay apart.
                    DataManager.getPrimerPairManager().storePrimerPairs(primerPairListAll,
                    		seqno,
                    		seqSearchNo, startNuc, endNuc);
                    
                    break; 
                // Code 1 stores only the window's result info, with no pairs; the fall-through
                // into default does nothing more.
                case 1:
                    DataManager.getPrimerPairManager().storeChunkResult(seqno,
                    		seqSearchNo, startNuc, endNuc, primerSearch.getResultInfo());
                default:
                    break;
            }
        }
    }

}
