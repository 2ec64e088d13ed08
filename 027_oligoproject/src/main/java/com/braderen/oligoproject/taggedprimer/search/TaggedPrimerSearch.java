/*
 * Runs a tagged-primer design search over each selected sequence in turn and stores what it finds.
 * For every sequence it loads and normalizes the bases, shortens a long coding region, and may
 * fetch BLAST hits. It then hands all of this to a TaggedPrimerFinder and records either the
 * primers or the diagnostics in the database, the sequence field and the table model. The loop
 * stops early once the progress model is no longer active, and setDone runs after the loop ends or
 * after any exception is caught.
 */
package com.braderen.oligoproject.taggedprimer.search;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.GenTaggedPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.taggedprimers.data.NestedPrimerParameters;
import com.braderen.common.taggedprimers.data.TaggedPrimerParameters;
import com.braderen.common.taggedprimers.search.TaggedPrimerFinder;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class TaggedPrimerSearch extends SeqAnalysisTask {

    protected GenTaggedPrimerParams primerParams;
    /**
     * Passed unchanged to the finder for every sequence.
     */
    private List exclusions;

    public TaggedPrimerSearch(List selSeqInfoList, 
                            SearchProgressModel prgModel, 
                            ReactionConditions rConds, 
                            TableModel tableModel, 
                            GenTaggedPrimerParams params,
                            List exclusions) {
        super(selSeqInfoList, prgModel, rConds, tableModel);
        this.exclusions = exclusions;
        primerParams = params;
    }

    public void execute() {
            searchAll();
    }

    public void searchAll() {
        try {
            Thread.sleep(200);
               
            Iterator seqInfoIter = itsSelSeqInfoList.iterator();
            while (seqInfoIter.hasNext()
                   && itsSearchPrgModel.isActive()) {
                SelectedSeqInfo seqInfo = 
                    (SelectedSeqInfo)seqInfoIter.next();
                // Must come before recordResult, which reads the sequence number and table row
                // from the selected info set here.
                setSelectedSeqInfo(seqInfo);
                String originalSeq = SequenceUtil.normalizeBases(
                                          getSeqFromDB(seqInfo.getSeqNo()));
                String fullSeq = originalSeq;
                CDSInfo cdsInfo = AbstractOligoApplication.itsSeqModule.getCDSInfo(seqInfo.getSeqNo());
                // drop the middle of a long coding region, keeping maxLen bases at each end
                int maxLen = primerParams.getMaxLength();
                // The double cast compiles for any params object, but at run time it must also be
                // NestedPrimerParameters. Otherwise the ClassCastException reaches the outer
                // catch, which ends the search for all remaining sequences.
                int outerMaxLen = ((NestedPrimerParameters)(Object)primerParams).getOuterPrimerMaxLength();
                if (outerMaxLen > maxLen) {
                	maxLen = outerMaxLen;
                }
                // Adds a 50-base margin to the larger of the two primer lengths: inner 30 and
                // outer 40 give a maxLen of 90.
                maxLen += 50;
                String truncOriginalSeq = "";
                // Example with CDS 101..1000 and maxLen 90: the span 899 exceeds 180. The start
                // part is substring(0, 190), the flank plus the first 90 CDS bases. The end part
                // starts at index 910, the last 90 CDS bases plus the flank. The CDS end moves to
                // 280 in the joined sequence, and its start stays at 101.
                if (cdsInfo.getCDSEndPos() - cdsInfo.getCDSStartPos() > 2 * maxLen) {
                	String truncSeqStart = fullSeq.substring(0, cdsInfo.getCDSStartPos() - 1 + maxLen);
                	String truncSeqEnd = fullSeq.substring(cdsInfo.getCDSEndPos() - maxLen);
                	fullSeq = truncSeqStart + truncSeqEnd;
                	cdsInfo.setCDSEndPos(cdsInfo.getCDSStartPos() - 1 + 2 * maxLen);
                }
                
                // Stays empty unless search type 3 asks to avoid homology. If fetching the hits
                // throws, the trace is printed and the search goes on with this empty list.
                List blastResults = new ArrayList();
                try {
                	if (primerParams.getTaggedSearchType() == 3) {
                		if (primerParams.isAvoidCHomology()) {
                			blastResults = ManagerRegistry.getBlastSettings().getHits(seqInfo.getSeqNo());
                		}
                	}
                } catch (Exception blastex) {
                	blastex.printStackTrace();
                }
                // The finder gets both the shortened sequence to search and the untouched
                // original.
                TaggedPrimerFinder findPrimers = 
                    new TaggedPrimerFinder(itsSearchPrgModel, 
                                              (TaggedPrimerParameters)primerParams, 
                                              itsRConds,
                                              seqInfo,   //sequence to be searched
                                              fullSeq,   //truncated sequence to be searched
                                              originalSeq,   //full sequence
                                              exclusions,
                                              cdsInfo,
                                              blastResults);
                findPrimers.search();
                recordResult(findPrimers);
            }
        } catch (Exception e) { e.printStackTrace(); }
        itsSearchPrgModel.setDone();
    }
    
    /**
     * Does nothing if the search was cancelled while the finder ran. Status 0 means at least one
     * primer was found, and 1 means none.
     */
    private void recordResult(TaggedPrimerFinder taggedResult) {
        TableModel tableModel = itsTableModel;
        int seqId = itsSelSeqInfo.getSeqNo();

        if (itsSearchPrgModel.isActive()) {
            int status = 0;
            if (taggedResult.getPrimers().size() == 0)
                status = 1;

            itsSearchPrgModel.setStage(1);
            itsSearchPrgModel.setStatus(status);  //0: success
            
            switch (status) {
                case 0:
                    List taggedPrimers = taggedResult.getPrimers();
                    
                    ((Primer)taggedPrimers.get(0)).setPrimerType(1);
                    
                    String taggedbrief = SequenceUtil.toBrief(((Primer)taggedPrimers.get(0)).getBriefData());
                    
                    ManagerRegistry.getTaggedPrimerSettings().savePrimers(taggedPrimers, seqId);
                    // Type 3 searches also store the primer list as the result record. Other types
                    // store only the primers.
                    if (primerParams.getTaggedSearchType() == 3) {
                        ManagerRegistry.getTaggedPrimerSettings().saveResults(seqId, taggedPrimers);
                    }
                    ManagerRegistry.getDesignSettings().setDesignState(seqId, 
                                                  5,
                                                  itsRConds);
                    AbstractOligoApplication.itsSeqModule.setSeqField(seqId, 
                                    "TAGGEDPRIMERSEARCHSTATUS", taggedbrief);
                    tableModel.setValueAt(taggedbrief, itsSelSeqInfo.getTableIndex(), GUIConstants.TAGGEDPRIMER_COLUMN_INDEX);
                    break;
                    
                // With no primers, any primers stored earlier are cleared and the finder's
                // diagnostics are saved in their place. Both the field and the table show
                // SEARCH_STATUS[3].
                case 1:
                    ManagerRegistry.getTaggedPrimerSettings().clearPrimers(seqId);
                    ManagerRegistry.getTaggedPrimerSettings().saveResults(seqId, taggedResult.getDiagnostics());
                    AbstractOligoApplication.itsSeqModule.setSeqField(seqId, "TAGGEDPRIMERSEARCHSTATUS", 
                                    IAppParameters.SEARCH_STATUS[3]);
                    tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], 
                                          itsSelSeqInfo.getTableIndex(), 
                                          GUIConstants.TAGGEDPRIMER_COLUMN_INDEX);
                    break;

                default:
            }
        }
    }


}
