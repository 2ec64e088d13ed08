/*
 * Runs a tagged-primer search over each selected sequence in turn and records each outcome. For
 * each sequence it loads and normalizes the bases and keeps only the flanks around a long coding
 * region. It may also fetch homology sequences, then builds the analyzer and passes it to
 * saveResults, which writes pairs or an error to the database and the table model. The shared
 * progress model is checked for cancellation before each sequence and again before saving. setDone
 * runs after the loop, whether it finishes, is cancelled or throws.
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

public class TaggedPrimerSearchAnaMng extends OligoAnalysisManager{
	
	protected GenTaggedPrimerParams itsParameter;	
	private List itsStopCodonList;
	
	public TaggedPrimerSearchAnaMng(List selSeqList,
								    SearchProgressModel searchPrgModel,
								    ReactionConditions rconds,
									TableModel tableModel,
									GenTaggedPrimerParams parameter,
                                    List stopCodonList){
		
		super(selSeqList,searchPrgModel,rconds,tableModel);
		itsStopCodonList = stopCodonList;
		itsParameter = parameter;
				            
	}	
	
	public void execute(){		
		primerSearch();		
	}
	
    /**
     * Takes a list of Sequences each of which is analyzed
     * by the manager for tagged primers.
     */
	public void primerSearch(){
		try{
			
			// An interrupt during this 200 ms pause lands in the outer catch, so no sequence is
			// searched before setDone.
			Thread.sleep(200);
			Iterator seqInfoIterator = null;
			 
		    seqInfoIterator = itsSelSeqInfoList.iterator();
						
			while(seqInfoIterator.hasNext()){			
				// Checked before each sequence, so a cancel takes effect between sequences.
				if(!itsSearchPrgModel.getContinueSearch()){
					//Search was cancelled. Hence, stop processing.
					break;
				}
				SelectedSeqInfo ssi = (SelectedSeqInfo) seqInfoIterator.next();
				setSelectedSeqInfo(ssi);
				
				String sequence = SequenceUtil.normalizeBases(getSeqFromDB(ssi.getSeqNo()));
                
				CDSInfo cdsInfo = PApplication.itsSeqModule.getCDSRegion(ssi.getSeqNo());
								
                // The flank margin is the larger of the two maximum primer lengths plus 50; with
                // lengths 30 and 35 it is 85.
                int maxTsPrimerLen = itsParameter.getMaxLength();
        		int maxOsPrimerLen = ((NestedPrimerParameters) itsParameter).getOuterPrimerMaxLength();
        		
        		if(maxOsPrimerLen > maxTsPrimerLen)
        			maxTsPrimerLen = maxOsPrimerLen;
        		
                maxTsPrimerLen += 50;
                String cdsSequence = "";   
                
                // Only a coding region longer than twice the margin is cut. Take margin 85, start
                // 101, end 1000 and a 1200-base sequence. The first piece is indices 0 to 184 and
                // the second 915 to 1199, joined into 470 bases. The new end, 100 + 170 = 270, is
                // again the 1-based position of the last coding base, now at joined index 269.
                if((cdsInfo.getCDSEndPos() - cdsInfo.getCDSStartPos()) > 2*maxTsPrimerLen){
                	
                    int startPos = 0; int endPos = (cdsInfo.getCDSStartPos()-1) + maxTsPrimerLen;
                    cdsSequence = sequence.substring(startPos,endPos);
                    
                    startPos = cdsInfo.getCDSEndPos()-maxTsPrimerLen; endPos = sequence.length();
                    cdsSequence = cdsSequence + sequence.substring(startPos,endPos);
                    cdsInfo.setCDSEndPos((cdsInfo.getCDSStartPos()-1) + 2*maxTsPrimerLen);                    
                }else{
                 cdsSequence = sequence;	
                }
               
				List cHomologyList = new ArrayList();
				try{
						
					// Homology sequences are fetched only for search type 3 with avoidance set. A
					// lookup failure is printed and the search goes on with an empty list.
					if(itsParameter.getTaggedSearchType() == 3 && itsParameter.isAvoidCHomology())
						cHomologyList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(ssi.getSeqNo());
							
				}catch(Exception ext){
				  ext.printStackTrace();
				}
               
				// The analyzer gets both the trimmed and the full sequence, plus cdsInfo, whose
				// end matches the trimmed sequence after a cut.
				e taggedPrimerAnalyser = new e(itsSearchPrgModel,
                                                                (TaggedPrimerParameters)itsParameter, 
                                                                itsRConds,
                                                                ssi,
                                                                cdsSequence,
                                                                sequence,
                                                                itsStopCodonList,
                                                                cdsInfo,
															    cHomologyList);
				taggedPrimerAnalyser.a();							
				
				saveResults(taggedPrimerAnalyser);
								
			}			
			
		 }catch(Exception e){
		 	// Any exception in the loop, such as a failed cast or substring, ends the search for
		 	// all remaining sequences.
		 	e.printStackTrace();
		 }		
		 itsSearchPrgModel.setDone();			
	}
	
	/**
	 * Saves analysis results into the database and displays them on 
	 * the application GUI. 
	 */
	private void saveResults(e analyzer){
		int numErrorMsgs = 0;
		int accNo = itsSelSeqInfo.getSeqNo();
		String rating = "";
		// If the search was cancelled after this sequence's analysis, nothing is counted or
		// stored.
		if(itsSearchPrgModel.getContinueSearch()){
		   
		   // An empty pair list counts as one error; either way the sequence counts as processed.
		   if(analyzer.for_().size() == 0)
		      numErrorMsgs = 1;
		   
		   itsSearchPrgModel.incrementNumSeqsProcessed(1);		    
		   itsSearchPrgModel.incrementNumErrorMsgs(numErrorMsgs);
		   
		   List pairlist = null;
		   PrimerPair pair =  null;	       
		       
		   switch(numErrorMsgs){
		      case 0:
		   	 pairlist = analyzer.for_();
		   	 // Only the first pair is checked and supplies the rating shown; the whole list is
		   	 // stored, and search type 3 stores it as nested primers too.
		   	 pair = (PrimerPair)pairlist.get(0);
		 	 pair.setChecked(1);
		 	 rating = SequenceUtil.searchStatusFor(pair.getPairRating());		 	 
			 
			 DBModuleFactory.getTaggedPrimerModuleInstance().add(pairlist,accNo);		 	 		 	 	 	 	   
			 if(itsParameter.getTaggedSearchType() == 3 ) 
			 	DBModuleFactory.getTaggedPrimerModuleInstance().addNestedPrimer(accNo,pairlist);
									 	 		 	 			 	 
		 	 DBModuleFactory.getRCondModuleInstance().add(accNo,5,itsRConds);
		 	 PApplication.itsSeqModule.updateSearchStatus(accNo,"TAGGEDPRIMERSEARCHSTATUS",rating);
		 	 itsTableModel.setValueAt(rating,itsSelSeqInfo.getTableIndex(),GUIConstants.TAGGEDPRIMER_COLUMN_INDEX);
		 	 break;
		 	 
		      case 1: 		 	   		
			 // Earlier tagged-primer records for the accession are removed before the error text
			 // is stored. The status becomes SEARCH_STATUS[3] in both the database and the table.
			 DBModuleFactory.getTaggedPrimerModuleInstance().delete(accNo);
			 DBModuleFactory.getTaggedPrimerModuleInstance().addPrimerSearchError(accNo,analyzer.do_());
			 PApplication.itsSeqModule.updateSearchStatus(accNo,"TAGGEDPRIMERSEARCHSTATUS",IAppParameters.SEARCH_STATUS[3]);
			 itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],itsSelSeqInfo.getTableIndex(),GUIConstants.TAGGEDPRIMER_COLUMN_INDEX);
			 break;		 		
		   }
		   
		}
	}
}
