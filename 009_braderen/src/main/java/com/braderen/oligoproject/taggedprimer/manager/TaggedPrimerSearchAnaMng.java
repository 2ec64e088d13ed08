/*
 * Runs a tagged-primer search over each selected sequence and stores each outcome in the database
 * and the results table. primerSearch walks the selection while the shared progress model allows
 * it. For each sequence it normalizes the bases and cuts a long coding region down to its two
 * flanks. It then hands this to an analysis object, and saveResults stores what that object
 * returns. setSelectedSeqInfo runs before saveResults, which reads itsSelSeqInfo for the sequence
 * number and the table row. The progress model is marked done when the loop ends normally, is
 * cancelled or stops on an exception.
 */
package com.braderen.oligoproject.taggedprimer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.GenTaggedPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.taggedprimers.analysis.e;
import com.braderen.common.taggedprimers.data.NestedPrimerParameters;
import com.braderen.common.taggedprimers.data.TaggedPrimerParameters;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class TaggedPrimerSearchAnaMng extends OligoAnalysisManager {

	/**
	 * primerSearch also casts this object to NestedPrimerParameters and TaggedPrimerParameters, so
	 * the instance passed in must be both, or the cast throws and ends the search.
	 */
	protected GenTaggedPrimerParams itsParameter;
	private List itsStopCodonList;
	
	public TaggedPrimerSearchAnaMng(List selectedSeqInfoList,
			SearchProgressModel searchProgressModel, ReactionConditions rConds, TableModel theTableModel, 
			GenTaggedPrimerParams taggedParams, List stopCondonList) {
		super(selectedSeqInfoList, searchProgressModel, rConds, theTableModel);
		
		this.itsStopCodonList = stopCondonList;
		this.itsParameter = taggedParams;
	}

	public void execute()
    {
		primerSearch();		
    }
    
    public void primerSearch()
    {
	    e primerAnalysis;
	    
	    try
	    {
	        // An interrupt during this pause throws InterruptedException into the outer catch, so
	        // no sequence is searched but setDone still runs.
	        Thread.sleep(200);
	        
	        Iterator iter = itsSelSeqInfoList.iterator();
	        // The continue flag is checked once per sequence, so a cancel takes effect only after
	        // the current sequence has been analysed and saved.
	        while ((iter.hasNext()) && itsSearchPrgModel.getContinueSearch())
	        {
	            SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)iter.next();
	            setSelectedSeqInfo(selSeqInfo);
                String seqString = SequenceUtil.normalizeBases(getSeqFromDB(selSeqInfo.getSeqNo()));
                String taggedSeqString = "";
                CDSInfo cdsInfo = PApplication.itsSeqModule.getCDSRegion(selSeqInfo.getSeqNo());
                // Flank size is the larger of the inner and outer maximum primer lengths plus 50;
                // maxima of 30 and 35 give 85.
                int len = itsParameter.getMaxLength();
                int outerLen = ((NestedPrimerParameters)(Object)itsParameter).getOuterPrimerMaxLength();
                if (outerLen > len)
                	len = outerLen;
                len += 50;
                // keep only the flanks around the CDS start and end when the CDS is long
                if (cdsInfo.getCDSEndPos() - cdsInfo.getCDSStartPos() > (2 * len)) {
                	// Worked case with len 85, CDS start 101 and end 1000 (899 > 170): keep
                	// indexes 0 to 184, which are the 100 bases before the CDS and its first 85.
                	// Then append from index 915, which gives the last 85 CDS bases and everything
                	// after.
                	taggedSeqString = seqString.substring(0, cdsInfo.getCDSStartPos() - 1 + len);
                	taggedSeqString += seqString.substring(cdsInfo.getCDSEndPos() - len);
                	// The CDS end now matches the shortened string: 101 - 1 + 170 = 270, which is
                	// 185 kept bases plus 85 CDS bases. This mutates the CDSInfo that the analysis
                	// then receives.
                	cdsInfo.setCDSEndPos(cdsInfo.getCDSStartPos() - 1 + 2 * len);                	
                } else {
                	taggedSeqString = seqString;
                }
                // Stays empty unless search type 3 asks to avoid C homology; a failing lookup is
                // only printed, and the search continues with the empty list.
                List homologySeqList = new ArrayList();
                try {
	                if (itsParameter.getTaggedSearchType() == 3) {
	                	if (itsParameter.isAvoidCHomology()) {
	                		homologySeqList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(selSeqInfo.getSeqNo());
	                	}
	                }
                } catch (Exception x) {
                	x.printStackTrace();
                }
                primerAnalysis = new e(
                		itsSearchPrgModel, (TaggedPrimerParameters)itsParameter, itsRConds, selSeqInfo, taggedSeqString, seqString,
                		itsStopCodonList, cdsInfo, homologySeqList);
	            primerAnalysis.a();
	            saveResults(primerAnalysis);
            }
	    }
	    catch(Exception e)
	    {
	        // Any exception leaves the loop, so the remaining sequences are neither analysed nor
	        // counted, and control falls through to setDone.
	        e.printStackTrace();
	    }
	    
	    itsSearchPrgModel.setDone();
    }

	/**
	 * Stores the search results for the current sequence and updates its status.
	 */
	private void saveResults(e theAnalysis) {
		List primerPairList;
        TableModel theTableModel = itsTableModel;
        int seqNo = itsSelSeqInfo.getSeqNo();
        
        // After a cancel nothing is written for this sequence, not even the processed count.
        if (itsSearchPrgModel.getContinueSearch()) {
            int errNo = 0;
            // An empty list from for_() is the only error case and selects the failure branch
            // below.
            if (theAnalysis.for_().size() == 0) {
                errNo = 1;
            }

            
            itsSearchPrgModel.incrementNumSeqsProcessed(1);
            itsSearchPrgModel.incrementNumErrorMsgs(errNo);
            
            switch (errNo) {
            
            	case 1:
            		// delete previous tagged primers
            		DBModuleFactory.getTaggedPrimerModuleInstance().delete(seqNo);
                
            		// record the search error
            		DBModuleFactory.getTaggedPrimerModuleInstance().addPrimerSearchError(seqNo, theAnalysis.do_());
            		// On failure, status SEARCH_STATUS[3] is written both to the stored sequence
            		// record and to this sequence's table row.
            		PApplication.itsSeqModule.updateSearchStatus(seqNo, "TAGGEDPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
            		
            		theTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], 
            								itsSelSeqInfo.getTableIndex(), GUIConstants.TAGGEDPRIMER_COLUMN_INDEX);
                					
            		break;
            	
            	default:            		
            		String bestPrimerPairRating;
            		primerPairList = theAnalysis.for_();
            		// The list is non-empty here because the empty case was handled above. Element
            		// 0 is treated as the best pair: it is marked checked and its rating becomes
            		// the sequence status.
            		PrimerPair pPair0 = (PrimerPair)primerPairList.get(0);
            		pPair0.setChecked(1);
            		bestPrimerPairRating = SequenceUtil.searchStatusFor(((PrimerPair)primerPairList.get(0)).getPairRating());
            		
                    // add the new primer pairs
            		DBModuleFactory.getTaggedPrimerModuleInstance().add(primerPairList, seqNo);
            		// Type 3 searches also store nested primers for the same pair list.
            		if (this.itsParameter.getTaggedSearchType() == 3) {
            			DBModuleFactory.getTaggedPrimerModuleInstance().addNestedPrimer(seqNo, primerPairList);
            		}

                    // add the reaction conditions
            		DBModuleFactory.getRCondModuleInstance().add(seqNo, 5, itsRConds);
                    
                    // update the status for the sequence
                    PApplication.itsSeqModule.updateSearchStatus(seqNo, "TAGGEDPRIMERSEARCHSTATUS", bestPrimerPairRating);
                    theTableModel.setValueAt(bestPrimerPairRating, itsSelSeqInfo.getTableIndex(), GUIConstants.TAGGEDPRIMER_COLUMN_INDEX);
                    break;
            }
            
        }
	}
}
