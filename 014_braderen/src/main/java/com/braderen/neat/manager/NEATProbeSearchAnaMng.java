/*
 * Runs a probe-pair design over the selected sequences and stores the results. The search type
 * picks the path: a plain search runs one NEATProbeAnalysis per sequence, and a mutation-specific
 * search runs two analyses per checked mutation, one on a wild-type window and one on a mutated
 * window, then merges pairs that line up. With unique ligation sites, pairs go into per-index
 * result lists (itsAllSeqResultArray, itsErrorMessages), GenerateNEATSets turns them into rows,
 * and each row becomes a set of itsNEATMasterSetInfo that is saved at the end. Otherwise each
 * sequence's pairs are written to the probe module at once, and itsSeqHighMutationResultMap keeps
 * the best rating that drives the status column. The constructor must run first, because it fixes
 * the progress weights and maximum; execute then runs the whole search and ends by marking the
 * progress model done.
 */
package com.braderen.neat.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.mlpa.data.Mutation;
import com.braderen.mlpa.verifier.MLPALigationSiteVerifier;
import com.braderen.neat.GenerateNEATSets;
import com.braderen.neat.analysis.NEATProbeAnalysis;
import com.braderen.neat.data.ArrayBindingInfo;
import com.braderen.neat.data.LabelBindingInfo;
import com.braderen.neat.data.NEATMasterSetInfo;
import com.braderen.neat.data.NEATMasterSetInfo.NEATSet;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.NEATProbeParameters;
import com.braderen.neat.data.NEATSearchParameter;
import com.braderen.neat.database.NEATProbeModule;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Bridge between GUI and algorithm.
 * 
 */
public class NEATProbeSearchAnaMng extends OligoAnalysisManager {
	
	private int itsSelSearchOption;
	private int itsMinProbeLen;
	private NEATProbeParameters itsNEATProbeParameter;
	/**
	 * Copied from the alternate oligo count in probeSearch. createSets and createSetsForMutations
	 * ask GenerateNEATSets for one more set than this (the best set plus the alternates), so the
	 * value must be set before either search runs.
	 */
	private int itsAlternateSets=0;
	private NEATSearchParameter itsNEATSearchParameter;
	/**
	 * Shared target of both unique-ligation paths: it gathers the sequence list, the map from
	 * sequence number to mutation numbers, and the generated sets, and saveResultsForSets writes
	 * it to the database in one call.
	 */
	private NEATMasterSetInfo itsNEATMasterSetInfo;
	/**
	 * Mutation number being searched in performMutationSpecificSearch. The save paths read it so
	 * that a search error is recorded against the right mutation.
	 */
	private int itsCurrentMutationNo=0;
	private int itsMaximumProbePairs=0;
	/**
	 * Maps an Integer sequence number to a Float holding the highest pair rating found for that
	 * sequence. A sequence with no entry is reported with the failure status and counted as an
	 * error.
	 */
	private Map itsSeqHighMutationResultMap = new HashMap();
	 /**
	  * One list of NEATProbePair per slot. In the plain search a slot is a sequence's position in
	  * the selected list; in the mutation search it is a mutation's position in that sequence's
	  * checked-mutation list. initializeResultObjects sizes and empties it.
	  */
	 private List[] itsAllSeqResultArray;
	  /**
	   * Error text per slot of itsAllSeqResultArray. It stays null for slots whose analysis
	   * reported no error.
	   */
	  private String[] itsErrorMessages;
	  /**
	   * Splits overall progress between the wild and mutant analyses, using the weights set in the
	   * constructor.
	   */
	  NEATProgressBarManager itsProgressManager;
	  /**
	   * Master set number reused when isAnalysisOnSet is true. Otherwise probeSearch asks the
	   * probe module for the next free number.
	   */
	  private int itsMasterSetNo;
	  private boolean isAnalysisOnSet;
	  /**
	   * Number of bases added or removed by the last applySmallMutation call. It is 0 after a
	   * substitution. saveResultsWithoutSets compares it with the offset between mutant and wild
	   * probe start positions.
	   */
	  private int itsMutantBasesLength;
	  /**
	   * Creates the probe design manager.
	   * @param seqInfoList Selected sequences.
	   * @param progressModel ProgressBarModel for monitoring the progress.
	   * @param rConds Reaction conditions.
	   * @param tableModel Results table model.
	   * @param params Parameters selected by the user.
	   * @param searchParam Search parameters.
	   * @param isAnalysisonset True to store the results in the given master set.
	   * @param masterSetNo Master set number used when analysing on a set.
	   */
	  public NEATProbeSearchAnaMng(List seqInfoList,SearchProgressModel progressModel, ReactionConditions rConds, TableModel tableModel, ProbeParameters params,NEATSearchParameter searchParam
			  ,boolean isAnalysisonset,int  masterSetNo) {
		  // The superclass keeps the sequence list, progress model, reaction conditions and table
		  // model that the rest of this class reads through its fields and getters.
		  super(seqInfoList, progressModel, rConds, tableModel);
		  itsNEATProbeParameter = (NEATProbeParameters) params;
		  itsNEATSearchParameter = (NEATSearchParameter) searchParam;
		  itsSelSearchOption = itsNEATProbeParameter.getExpProbeSearchLocation();
		  // Takes the smaller of the two hybrid lengths, so the value stays valid even if the user
		  // entered minimum and maximum the wrong way round.
		  itsMinProbeLen = Math.min(itsNEATProbeParameter.getHybridSeqMinLen(),
		          itsNEATProbeParameter.getHybridSeqMaxLen());
		  isAnalysisOnSet = isAnalysisonset;
		  itsMasterSetNo = masterSetNo;
		  itsNEATMasterSetInfo=new NEATMasterSetInfo();
		  itsMaximumProbePairs=0;
		  itsProgressManager = new NEATProgressBarManager(progressModel);
		  
		  // Search type 1 is the mutation-specific search (see probeSearch). Each mutation runs
		  // two analyses, so progress is split evenly between them; the plain search runs one
		  // analysis and gives it all the weight.
		  if (itsNEATSearchParameter.getSearchType()==1)
	      {
	    	  itsProgressManager.setWeight(0.5F, 0.5F);
	    	  // Must follow setWeight so that the progress maximum matches the mutation-based task
	    	  // size.
	    	  calculateTaskLength1();
	      }
	      else
	      {
	    	  itsProgressManager.setWeight(1.0F, 0.0F);
	          calculateTaskLength();
	      }
	  
	  }
	  /**
	   * Sets the progress maximum for the mutation search by summing 2 × max hybrid length ×
	   * number of checked mutations over all selected sequences. Two sequences with 3 and 1
	   * checked mutations and a max length of 40 give 2·40·3 + 2·40·1 = 320. A sequence with no
	   * checked mutations adds nothing.
	   */
	  protected void calculateTaskLength1(){
		  int taskLength=0;
		  for(Iterator i=itsSelSeqInfoList.iterator();i.hasNext();){
			  SelectedSeqInfo info = (SelectedSeqInfo)i.next();
			  List mutationNoList=DBModuleFactory.getMLPAMutationModule().getCheckedMutationNoList(info.getSeqNo());
			  taskLength += 2*itsNEATProbeParameter.getHybridSeqMaxLen()*mutationNoList.size();
		  }
		  itsSearchPrgModel.setMaxValue(taskLength);
		  
	  }



	  /**
	   * Entry point called by the manager framework. All work happens in probeSearch on the
	   * calling thread.
	   */
	  public void execute() {
		  probeSearch();
	  }

	  /**
	   * Search  probes for this master set.
	   */
	  
	  public void probeSearch() {
		  // Only the unique-ligation mode builds master sets. It takes the given master set number
		  // when analysing on an existing set, otherwise the next number from the database, and
		  // allocates one result slot per selected sequence. The mutation search later replaces
		  // these slots for each sequence.
		  if (itsNEATProbeParameter.isUniqueLigationSite())
		  {
			  if(isAnalysisOnSet){
				  itsNEATMasterSetInfo.setMSetNo(itsMasterSetNo);
			  }
			  else{				  
				  itsNEATMasterSetInfo.setMSetNo(DBModuleFactory.getNEATProbeModule().getNextMasterSetNo());}
			  itsNEATMasterSetInfo.setMSetName(itsNEATSearchParameter.getNEATSetName());
			  initializeResultObjects(getSelSeqInfoList().size()); 
		  }
		  // Read before either search because createSets and createSetsForMutations size their
		  // output from it.
		  itsAlternateSets=itsNEATProbeParameter.getAlternateOligoCount();
		  if (itsNEATSearchParameter.getSearchType() == 1)
		  {
		      performMutationSpecificSearch();
		  }
		  else
		  {
		        performSimpleSearch();
		  }
	  

	  } 
	  /**
	   * Replaces both arrays with fresh ones of the given size. Every list starts empty and every
	   * message starts null, so results from an earlier sequence or run are dropped.
	   */
	  private void initializeResultObjects(int size)
	  {
		  
		  itsErrorMessages = new String[size];
		  itsAllSeqResultArray= new ArrayList[size];
		  
		  for (int i = 0; i < size; i++)
		  {
			  itsAllSeqResultArray[i] = new ArrayList();
		  }
		  
	  }
	  /**
	   * Perform design operation without mutation specific.
	   */
	  
	  private void performSimpleSearch(){
		  int indexForSeq=0;
		  Iterator i = getSelSeqInfoList().iterator();
		  String seq;
		  SelectedSeqInfo info;
		  int seqLength = 0;
		  // Every selected template is added to the verifier before any analysis runs, so each
		  // analysis checks ligation-site uniqueness against the whole selection and not only the
		  // sequences searched so far.
		  MLPALigationSiteVerifier mverifier=new MLPALigationSiteVerifier();
		  while (i.hasNext()) {
			  
			 int seqNo =  ((SelectedSeqInfo)i.next()).getSeqNo();
	         String template = getSeqFromDB(seqNo);
	         
	         mverifier.addSeq(template);
		  }
	      try {
	    	  Thread.sleep(200);
	    	  i = getSelSeqInfoList().iterator();
	    	  /* Loop through each sequence and perform design. */
	    	  while (i.hasNext() && itsSearchPrgModel.getContinueSearch() )
	    	  {
	    		  System.gc();
	    		  info = (SelectedSeqInfo) i.next();
	    		  // Both the getter-backed value and the field are set, because the save methods
	    		  // read getSelectedSeqInfo while other code uses itsSelSeqInfo.
	    		  setSelectedSeqInfo(info);
	    		  itsSelSeqInfo=info;
	    		  // Progress is sized from the recorded sequence length, not from the possibly
	    		  // truncated string below.
	    		  seqLength = info.getSeqLength();
	    		  seq = getSeqFromDB(info.getSeqNo());
	    		  // Only the first 50000 characters are analysed. A 72000-base template is
	    		  // searched over indexes 0 to 49999.
	    		  if(seq.length()>50000) {
	    			  seq=seq.substring(0,50000);
	    		  }
	    		  Snp snp =new Snp();
	    		 
	    		  List cpgList = new ArrayList();
			    	// C-homology regions come from the BLAST module only when avoidance is
			    	// enabled. Otherwise the list is empty and the avoid-regions object holds
			    	// nothing.
			    	if (itsNEATProbeParameter.isAvoidCHomology())
			    	{
			    		cpgList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo());
			        } 
			    	AvoidRegions avoidRegions = new HomologyAvoidRegions(); 
					// The regions are added with offset 0 because the analysed string starts at
					// the template's first base.
					avoidRegions.addAvoidedRegions(0,cpgList);
					
					// Template structure avoid region
					TemplateStruct tempStruct = new TemplateStruct(); 
					// Template structure data is loaded only when that avoidance is enabled.
					// Otherwise an empty TemplateStruct is passed.
					if(itsNEATProbeParameter.isAvoidTemplateStruct()){
			    		tempStruct = DBModuleFactory.getTemplateStructModule().getResult(itsSelSeqInfo.getSeqNo());
			        } 
					
					NEATProbeAnalysis itsNEATProbeAnalysis = new NEATProbeAnalysis(seq,snp,itsProgressManager.getDefaultProgressModel(seqLength,0),itsNEATSearchParameter,itsRConds,info,avoidRegions,itsNEATMasterSetInfo.getMSetNo(),mverifier,tempStruct);
	    		  // indexForSeq is the slot this sequence will use in itsAllSeqResultArray.
	    		  itsNEATProbeAnalysis.search(indexForSeq);
	    		  // A cancel during the analysis returns here, so neither createSets nor setDone
	    		  // runs.
	    		  if(!itsSearchPrgModel.getContinueSearch())return;
	    		  // Without unique ligation sites, the sequence's previous probes and its stored
	    		  // BLAST results are deleted before the new pairs are saved, and binding sites
	    		  // are then stored with master set -1.
	    		  if (!itsNEATProbeParameter.isUniqueLigationSite())
	    		  {
			            DBModuleFactory.getNEATProbeModule().delete(info.getSeqNo(),-1);
			            saveResultsWithoutSets(itsNEATProbeAnalysis, true);
			            DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(info.getSeqNo(),107);
			            DBModuleFactory.getNEATProbeModule().addBindingSites(itsNEATSearchParameter, info.getSeqNo(),-1);
	    		  }
	    		  else
	    		  {
	    			  // With unique ligation sites, nothing is written yet; pairs collect in the
	    			  // sequence's slot until createSets runs after the loop.
	    			  updateSets(itsNEATProbeAnalysis, indexForSeq);  
	    		  }
	    		  
	    		  // The index grows only for sequences actually analysed. Because the loop walks
	    		  // the selected list in order, slot i always matches the i-th selected sequence,
	    		  // which createNewSet relies on.
	    		  indexForSeq++;
	    		  seq=null;
	    		  snp=null;
	    		  avoidRegions=null;
	    		  System.gc();
	    		   	  
	    	  }
	    	  

	      } catch (Exception e) {
	          e.printStackTrace();
	      }
	      if(itsNEATProbeParameter.isUniqueLigationSite()){
	    	  createSets();
	      }
	      
        
	      itsSearchPrgModel.setDone();
	  }

	  /**
	   * Saves probes.
	   * @param itsNEATProbeAnalysis Probe analysis of the sequence.
	   * @param updateStatus True to update status in table.
	   */
	  public void saveResultsWithoutSets(NEATProbeAnalysis itsNEATProbeAnalysis,boolean updateStatus)
	  {
	      // Saves one analysis result directly, without sets: on success it stores all probes and
	      // pairs and updates the best-rating map; on error it stores the message. It optionally
	      // refreshes the status column and the progress counters.
	      NEATProbeModule probeModule = DBModuleFactory.getNEATProbeModule();
	      TableModel tableModel = itsTableModel;
	      SelectedSeqInfo info = getSelectedSeqInfo();
	      int seqNo = info.getSeqNo();
	      List probeList = itsNEATProbeAnalysis.getProbesList();
	      List pairList = itsNEATProbeAnalysis.getProbePairList();
	      // Formatting runs before the cancel check, so the probes get their formatted bases even
	      // when nothing is saved.
	      appendBindingSites(seqNo ,probeList);
	      if(itsSearchPrgModel.getContinueSearch())
	      { 
		      String status;
		    //Saves the results in the database and updates the column if needed.
		      switch (itsNEATProbeAnalysis.getNumErrorMsg()) {
		      case 0:
		          ((NEATProbePair)pairList.get(0)).setChecked(1);
		          float rating = ((NEATProbePair)pairList.get(0)).getRating();
		          probeModule.addNEATProbe(seqNo, probeList,pairList);
		          // Keeps the larger of the stored and new ratings. With 7.5 stored and a new 6.0,
		          // the map keeps 7.5; with 6.0 stored and a new 7.5, it becomes 7.5.
		          if(itsSeqHighMutationResultMap.containsKey(new Integer(seqNo))){
		        	  float oldRating = ((Float)itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue();
		        	  if (oldRating>rating){
		        		  rating=oldRating;
		        	  }
		        	  
		          }
		         
		          itsSeqHighMutationResultMap.put(new Integer(seqNo), new Float(rating));
		          break;
		      case 1:
		    	  // The mutation-specific search records the error with the current mutation
		    	  // number; the plain search uses the general error table.
		    	  if(itsNEATSearchParameter.getSearchType() == 1){
		    	  probeModule.addNEATProbeSearchError(seqNo,itsNEATMasterSetInfo.getSetNo(),itsNEATMasterSetInfo.getMSetNo(),itsCurrentMutationNo,itsNEATProbeAnalysis.getErrorMsg());}
		    	  else{
		    		  probeModule.addSearchError(seqNo,itsNEATMasterSetInfo.getSetNo(),itsNEATMasterSetInfo.getMSetNo(),itsNEATProbeAnalysis.getErrorMsg());
		    	  }
		          String seqId = DBModuleFactory.getNEATProbeModule().getAccNo(seqNo);
		          // Marks the accession's array binding entry, if one exists, as having no probe
		          // found.
		          if(itsNEATSearchParameter.getNEATTagParameter().getArrayBindingMap().get(seqId)!=null)
		          {
		            	((ArrayBindingInfo)itsNEATSearchParameter.getNEATTagParameter().getArrayBindingMap().get(seqId)).setProbeFound(false);
		          }
		          break;
		     
		      }
		    

		      // The status comes from the best rating in the map. A sequence with no entry gets
		      // the failure status at index 3 and increments the error counter. The processed
		      // counter grows in both cases.
		      if (updateStatus)
		      {
		    	  if(itsSeqHighMutationResultMap.containsKey(new Integer(seqNo))){
		    		  status = SequenceUtil.searchStatusFor(((Float)itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue());
		    		  updateSearchStatus(seqNo, status);
				      tableModel.setValueAt(status,info.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
				     
		          }
		    	  else{
		    		  status = IAppParameters.SEARCH_STATUS[3];
		    		  updateSearchStatus(seqNo, status);
		    		  tableModel.setValueAt(status,info.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
		    		  itsSearchPrgModel.incrementNumErrorMsgs(1);
		          
		    	  }
		    	  itsSearchPrgModel.incrementNumSeqsProcessed(1);
		      }
	      }
	  }
	  
	  /**
	   * Merges the matching wild and mutant probe pairs and saves them.
	   * @param itsNEATProbeAnalysis Probe analysis on the wild sequence.
	   * @param itsNEATProbeAnalysisONMUTANT Probe analysis on the mutant sequence.
	   * @param updateStatus True to update status in table.
	   * @param mutationType Type of the mutation.
	   * @param alternetOligoCount Number of alternate pairs to keep besides the best one.
	   */
	  public void saveResultsWithoutSets(NEATProbeAnalysis itsNEATProbeAnalysis,NEATProbeAnalysis itsNEATProbeAnalysisONMUTANT,boolean updateStatus,String mutationType,int alternetOligoCount)
	  {
		  // Pairs the mutant-window results with the wild-window results, keeps up to
		  // alternetOligoCount + 1 merged pairs, saves them, and otherwise records an error that
		  // says which side found nothing.
		  if (itsSearchPrgModel.getContinueSearch()){
			  	// One best pair plus the alternates. For example, alternetOligoCount 2 keeps three
			  	// merged pairs.
			  	int maxAlternateOligosRequired=alternetOligoCount+1;
			  	// The TreeSet orders merged pairs by NEATProbePair's own ordering. Entries that
			  	// compare equal are kept only once, and after each add the entry last in the
			  	// ordering is dropped once the limit is passed.
			  	TreeSet alternatePairList = new TreeSet();
			  	List probeList = new ArrayList();
		        List pairList = itsNEATProbeAnalysis.getProbePairList();
		        List pairListONMUTANT = itsNEATProbeAnalysisONMUTANT.getProbePairList();
		        // Every mutant pair is compared with every wild pair. Only the left probe's start
		        // and the probe lengths decide a match.
		        for(int j=0;j< pairListONMUTANT.size();j++){
		        	NEATProbePair pair1 = (NEATProbePair)pairListONMUTANT.get(j);
		        	NEATProbe leftProbe = (NEATProbe)pair1.getProbesList().get(0);
		        	NEATProbe rightProbe = (NEATProbe)pair1.getProbesList().get(1);
		        	int mutant_left_probe_pos = leftProbe.getstartPos();
		        	int mutant_left_probe_len = leftProbe.getLength() ;
		        	int mutant_right_probe_len = rightProbe.getLength() ;
		        	for(int i=0;i<pairList.size();i++){
		        		NEATProbePair pair = (NEATProbePair)pairList.get(i);
		        		
		        		NEATProbe WILD_leftProbe = (NEATProbe)pair.getProbesList().get(0);
		        		NEATProbe WILD_rightProbe = (NEATProbe)pair.getProbesList().get(1);
		        		int WILD_probe_pos = WILD_leftProbe.getstartPos();
		        		int wild_left_probe_len = WILD_leftProbe.getLength();
		        		int wild_right_probe_len = WILD_rightProbe.getLength() ;
		        		// a match needs the expected positions and equal probe lengths
		        		if(itsNEATSearchParameter.getNEATProbeParameter().isOutputAntiSenseProbe())
        	    		{
        	    			// In antisense output, a substitution needs the same left start and
        	    			// the same left and right lengths; any other type needs only the same
        	    			// left start and left length.
        	    			if((mutationType.equals(">"))){
        	    				if ((mutant_left_probe_pos==WILD_probe_pos)&&(mutant_left_probe_len==wild_left_probe_len)&&(mutant_right_probe_len==wild_right_probe_len)) {
					       			 //save the pair
					       			 NEATProbePair mergedPairBase = (NEATProbePair) pair1.clone();;
					       			 mergedPairBase.getProbesList().addAll(pair.getProbesList());
					       			 // The merged rating is the mean of the two. A mutant 8.0 and
					       			 // a wild 6.0 give 7.0.
					       			 mergedPairBase.setRating(((pair1.getRating())+(pair.getRating()))/2);
	           		 				alternatePairList.add(mergedPairBase);
	           		 				if(alternatePairList.size()>maxAlternateOligosRequired)
	           		 				{
					    	        	alternatePairList.remove(alternatePairList.last());
		           		 				}	 
	           		 							           		 				 
	           		 			  } 
        	    			}
        	    			else{
        	    				if ((mutant_left_probe_pos==WILD_probe_pos) && (mutant_left_probe_len==wild_left_probe_len) ) {
					       			 //save the pair
					       			 NEATProbePair mergedPairBase = (NEATProbePair) pair1.clone();;
					       			 mergedPairBase.getProbesList().addAll(pair.getProbesList());
					       			 mergedPairBase.setRating(((pair1.getRating())+(pair.getRating()))/2);
	           		 				alternatePairList.add(mergedPairBase);
	           		 				if(alternatePairList.size()>maxAlternateOligosRequired)
	           		 				{
					    	        	alternatePairList.remove(alternatePairList.last());
		           		 				}	 
	           		 							           		 				 
	           		 			  } 
        	    				
        	    			}
        	    			}
		        		else{ if(mutationType.equals(">")){
			        		
		        				// In sense output, a substitution changes no lengths, so a match
		        				// needs the same left start and both lengths equal.
		        				if ((mutant_left_probe_pos==WILD_probe_pos)&&(mutant_left_probe_len==wild_left_probe_len)&&(mutant_right_probe_len==wild_right_probe_len)) {
			       					 //save the pair
			       					 NEATProbePair mergedPairBase = (NEATProbePair) pair1.clone();;
			       					 mergedPairBase.getProbesList().addAll(pair.getProbesList());
			       					 mergedPairBase.setRating(((pair1.getRating())+(pair.getRating()))/2);
		       		 				alternatePairList.add(mergedPairBase);
		       		 				if(alternatePairList.size()>maxAlternateOligosRequired)
		       		 				{
			    	        	alternatePairList.remove(alternatePairList.last());
			       		 			}	 
		       		 		  } 
			        		}else 
			        			if(mutationType.equals("Del")){
			        				// For a deletion, the wild left probe must start
			        				// itsMutantBasesLength bases after the mutant one. With 3
			        				// bases deleted, a wild start of 120 matches a mutant start of
			        				// 117.
			        				if(((WILD_probe_pos-mutant_left_probe_pos)==itsMutantBasesLength)&&(mutant_left_probe_len==wild_left_probe_len)){
			        					 NEATProbePair mergedPairBase = (NEATProbePair) pair1.clone();;
				         				 mergedPairBase.getProbesList().addAll(pair.getProbesList());
												mergedPairBase.setRating((pair1.getRating()+pair.getRating())/2);
						           		alternatePairList.add(mergedPairBase);
						           		if(alternatePairList.size()>maxAlternateOligosRequired)
						           		{
						        	        alternatePairList.remove(alternatePairList.last());
						           	    }	 
						        					        					
				         		 } //end of inner if
				        		}
			        			else{
			        				// the mutant probe is shifted by the number of mutant bases
			        				if(((mutant_left_probe_pos-WILD_probe_pos)==itsMutantBasesLength)&&(mutant_left_probe_len==wild_left_probe_len)){
			        					 NEATProbePair mergedPairBase = (NEATProbePair) pair1.clone();;
				         				 mergedPairBase.getProbesList().addAll(pair.getProbesList());
												mergedPairBase.setRating((pair1.getRating()+pair.getRating())/2);
						           		alternatePairList.add(mergedPairBase);
						           		if(alternatePairList.size()>maxAlternateOligosRequired)
						           		{
						        	        alternatePairList.remove(alternatePairList.last());
						           	    }	 
						        					        					
			        				}//end of inner if
			        				
			        				}//else
			        				
			        		}//outer else
		                } // end of for loop of wild pair list
		              }//end of for loop of mutant pair list
		      
		      NEATProbeModule probeModule = DBModuleFactory.getNEATProbeModule();
		      	TableModel tableModel = itsTableModel;
		      	SelectedSeqInfo info = getSelectedSeqInfo();
		      	int seqNo = info.getSeqNo();
		      	// The probes of all kept pairs are gathered in set order, formatted, and saved
		      	// together. The first pair in set order is marked checked, and its rating feeds
		      	// the best-rating map.
		      	if(alternatePairList.size()!=0)
		      	{
		      		Iterator it=alternatePairList.iterator();
		      		while(it.hasNext()){
		      			NEATProbePair pair=(NEATProbePair) it.next();
		      			probeList.addAll(pair.getProbesList());
		      		}
		      		appendBindingSites(seqNo,probeList);
		      		List finalPairList=new ArrayList(alternatePairList);
		            ((NEATProbePair)finalPairList.get(0)).setChecked(1);
		            float rating = ((NEATProbePair)finalPairList.get(0)).getRating();
		            probeModule.addNEATProbe(seqNo, probeList,finalPairList);
		            if(itsSeqHighMutationResultMap.containsKey(new Integer(seqNo))){
		            	float oldRating = ((Float)itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue();
		            	if (oldRating>rating){
		            		rating=oldRating;
		            	}
		            	
		            }
		           
		            itsSeqHighMutationResultMap.put(new Integer(seqNo), new Float(rating));
		          
		      	}else{
		            String errorMsg="";
		            // The message says which side failed. If only the mutant window found no
		            // pairs, its message is used, with the two characters at indexes 1–2 replaced
		            // by "No mutant" when they read "No"; the wild window is handled the same way.
		            // When both sides had pairs but none lined up, a bundle message is used.
		            if(pairListONMUTANT.size()==0){
		            	errorMsg=itsNEATProbeAnalysisONMUTANT.getErrorMsg();
		            	StringBuffer newerrorMsg=new StringBuffer(errorMsg);
		            	if((errorMsg.substring(1, 3)).equalsIgnoreCase("No")){
		            		(newerrorMsg).replace(1,3, "No mutant");
		            		errorMsg=newerrorMsg.toString();
		            		}
		            	}else if(pairList.size()==0){
		                errorMsg=itsNEATProbeAnalysis.getErrorMsg();
		              StringBuffer newerrorMsg=new StringBuffer(errorMsg);
		              	if(( errorMsg.substring(1, 3)).equalsIgnoreCase("No")){
		              			newerrorMsg.replace(1,3,"No wild");
		              			errorMsg=newerrorMsg.toString();
		              	}	
		            }else{ errorMsg=MSGBundle.getValue("NO_WILD_MUTANT_FOUND");
		          	  		}
		            // Errors here are always stored as mutation-specific, with the mutation number
		            // currently being searched.
		            probeModule.addNEATProbeSearchError(seqNo,itsNEATMasterSetInfo.getSetNo(),itsNEATMasterSetInfo.getMSetNo(),itsCurrentMutationNo,errorMsg);
		              String seqId = DBModuleFactory.getNEATProbeModule().getAccNo(seqNo);
		              if(itsNEATSearchParameter.getNEATTagParameter().getArrayBindingMap().get(seqId)!=null)
		              {
		                	((ArrayBindingInfo)itsNEATSearchParameter.getNEATTagParameter().getArrayBindingMap().get(seqId)).setProbeFound(false);
		              }
		      	}
		      	// The mutation search passes true only for a sequence's last mutation, so status
		      	// and counters change once per sequence and reflect the best rating over all its
		      	// mutations.
		      	if(updateStatus)
		      	{
		      		if(itsSeqHighMutationResultMap.containsKey(new Integer(seqNo)))
		      		{
		      			String status=SequenceUtil.searchStatusFor(((Float)itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue());
		      			updateSearchStatus(seqNo, status);
		      			tableModel.setValueAt(status,info.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
		      		}
		      		else
		      		{
		      			String status=IAppParameters.SEARCH_STATUS[3];
		      			updateSearchStatus(seqNo, status);
		      			tableModel.setValueAt(status,info.getTableIndex(),GUIConstants.PROBE_COLUMN_INDEX);
		      			itsSearchPrgModel.incrementNumErrorMsgs(1);
		      		}
		      		itsSearchPrgModel.incrementNumSeqsProcessed(1);
		      	}
	      
		  }
	    
	  }
	  
	  
	  
	  /**
	   * Builds an HTML string for each probe in the list and stores it with setFormattedBases.
	   * Array and label binding sequences are used only when the accession has an entry with its
	   * ID selected; otherwise they stay empty.
	   */
	  public void appendBindingSites(int seqNo, List finalPairList)
      {
          String seqId = DBModuleFactory.getNEATProbeModule().getAccNo(seqNo);
          String bSeq = "";
          String lblSeq = "";
          Object obj = itsNEATSearchParameter.getNEATTagParameter().getArrayBindingMap().get(seqId);
          if(obj!=null)
          {
        	  ArrayBindingInfo arrayInfo = (ArrayBindingInfo)obj;
              if(arrayInfo.isArrayIDSelected())
              {
                  bSeq = arrayInfo.getArraySeq();
                  
              }
              else
              {
                
                  bSeq = "";
              }  	  
          }
         
          // Positions 1 and 2 select which side of the probe the array and label tags go on; any
          // other value omits them.
          int arrayBindingPos = itsNEATSearchParameter.getNEATTagParameter().getArrayBindingPos();
          obj = itsNEATSearchParameter.getNEATTagParameter().getLabelBindingMap().get(seqId);
          if(obj!=null)
          {
              LabelBindingInfo labelInfo = (LabelBindingInfo)obj;
              if(labelInfo.isLabelIDSelected())
              {
                  lblSeq = labelInfo.getLabelSeq();
              }
              else
              {
                  
                  lblSeq = "";
              }
          }
         
          int labelBindingPos = itsNEATSearchParameter.getNEATTagParameter().getLabelBindingPos();
          Map leftUnivPrimerMap = itsNEATSearchParameter.getNEATTagParameter().getLeftPrimerMap();
          Map rightUnivPrimerMap = itsNEATSearchParameter.getNEATTagParameter().getRightPrimerMap();
          String leftUnivPrimerSeq = itsNEATSearchParameter.getNEATTagParameter().getLeftUniversalPrimerSeq();
          String rightUnivPrimerSeq = itsNEATSearchParameter.getNEATTagParameter().getRightUniversalPrimerSeq();
          for(int i = 0; i < finalPairList.size(); i++)
          {
              NEATProbe probe = (NEATProbe)finalPairList.get(i);
              String formattedBases = "<html><body>";
              // Probe types 1, 3 and 5 get the "L" layout: marker, bases, then array tag, label
              // tag and right universal primer. All other types get the "S" layout: left universal
              // primer, label tag, array tag, bases, then the marker.
              if(!((probe.getProbeType()== 1)||(probe.getProbeType()== 3)||(probe.getProbeType()== 5)))
              {
                  
                  // The universal primer is added only when the accession's map entry exists and
                  // is true.
                  if(leftUnivPrimerMap.get(seqId) != null)
                  {
                      if(((Boolean)leftUnivPrimerMap.get(seqId)).booleanValue())
                          formattedBases = formattedBases + "<font color = #ff00ff >" +leftUnivPrimerSeq +"</font>";
                  }
                  if(labelBindingPos == 2)
                      formattedBases = formattedBases + "<font color = green >" +lblSeq +"</font>";
                  if(arrayBindingPos == 2)
                      formattedBases = formattedBases + "<font color = red>" + bSeq + "</font>";
                  formattedBases = formattedBases + "<font color = blue>" + probe.getBases()+ "</font>";
                  formattedBases = formattedBases + "<font color = black <b>S</b></font>";
                  formattedBases = formattedBases + "</body></html>";
              }
              else
              {
                  formattedBases = formattedBases + "<font color = black <b>L</b>";
            	  formattedBases = formattedBases + "</font><font color = blue >"+ probe.getBases() + "</font>";
                  if(arrayBindingPos == 1)
                      formattedBases = formattedBases + "<font color = red>" + bSeq + "</font>";
                  if(labelBindingPos == 1)
                      formattedBases = formattedBases + "<font color = green >" +lblSeq +"</font>";
                  if(rightUnivPrimerMap.get(seqId) != null)
                  {
                      if(((Boolean)rightUnivPrimerMap.get(seqId)).booleanValue())
                      formattedBases = formattedBases + "<font color = #ff00ff >" +rightUnivPrimerSeq +"</font></body></html>";
                  }
              }
              probe.setFormattedBases(formattedBases);
          }
      }
	  /**
	   * Updates the sets.
	   * @param itsNEATProbeAnalysis The probe analysis of the sequence.
	   * @param indexForSeq The index number of the sequence.
	   */
	  public void updateSets(NEATProbeAnalysis itsNEATProbeAnalysis,  int indexForSeq)
	  {
	      // Collects one sequence's plain-search result into its slot for later set building. It
	      // also adds the sequence to the master set once and updates the processed and error
	      // counters.
	      SelectedSeqInfo info = getSelectedSeqInfo();
	      int seqNo = info.getSeqNo();
	      List probeList = itsNEATProbeAnalysis.getProbesList();
	      List pairList = itsNEATProbeAnalysis.getProbePairList();
	      appendBindingSites(seqNo ,probeList);
	      if(itsSearchPrgModel.getContinueSearch())
	      { 
	          // The contains check keeps the sequence from being listed or counted twice in the
	          // master set.
	          if(!itsNEATMasterSetInfo.getSeqList().contains(new Integer(seqNo)))
	          {
	              itsNEATMasterSetInfo.getSeqList().add(new Integer(seqNo));
	              itsNEATMasterSetInfo.updateSeqCount();
	          }
	      switch (itsNEATProbeAnalysis.getNumErrorMsg())
	      {
	          case 0:
	        	  // All pairs are kept in the analysis order, because GenerateNEATSets picks them
	        	  // by index within this list.
	        	  itsAllSeqResultArray[indexForSeq].addAll(pairList);//add probePairList
	        	  itsSearchPrgModel.incrementNumSeqsProcessed(1);
	             break;  
	          case 1:
	              // The message is stored at the same index, so createNewSet can show it when the
	              // slot has no pairs.
	              itsErrorMessages[indexForSeq] = itsNEATProbeAnalysis.getErrorMsg();
	              itsSearchPrgModel.incrementNumErrorMsgs(1);
	              itsSearchPrgModel.incrementNumSeqsProcessed(1);
	              
	              break;
	     
	      }
	      
	      }
	  }
	  
	  /**
	   * Creates the sets.
	   */
	  

	  public void createSets()
	  {
	    	// GenerateNEATSets returns a matrix with one row per set and one column per slot. Each
	    	// entry is a pair index into that slot's list, or -1 when the slot has no pair in that
	    	// set.
	    	GenerateNEATSets rkSet=new GenerateNEATSets(itsAlternateSets+1, itsAllSeqResultArray, itsAllSeqResultArray.length);
		    int[][] outSet= rkSet.getFinalOutputMatrics();
		    rkSet.showOutputMatrices();
		   
		    // Sequences with no mutation entry are given the list [-1], so updateSetRating finds
		    // their plain results under mutation key -1.
		    for(int i=0;i<getSelSeqInfoList().size();i++)
		    {
		    	int seqNo=((SelectedSeqInfo)getSelSeqInfoList().get(i)).getSeqNo();
		    	if(!itsNEATMasterSetInfo.getSeqMutationMap().containsKey(new Integer(seqNo)))
		    	{
		    		List List=new ArrayList();
		    		List.add(new Integer(-1));
		    		itsNEATMasterSetInfo.getSeqMutationMap().put(new Integer(seqNo), List);
		    	}
		    }
		    // Plain-search results are stored under mutation key -1 in every set.
		    int mutationNo=-1;
		    
		    for(int setIndex=0;setIndex<outSet.length;setIndex++)
		    {
		    	createNewSet(outSet[setIndex],setIndex,mutationNo);
		    }
		   
		    
		    // Rating, pruning and saving all happen after every row has become a set.
		    saveResultsForSets();
	  }
	  
	  public void saveResultsForSets()
	  {
		  NEATProbeModule probeModule = DBModuleFactory.getNEATProbeModule();
		  TableModel tableModel = itsTableModel;
		  
		  // With no sequences in the master set, nothing is rated or written.
		  if(itsNEATMasterSetInfo.getSeqList().size()==0)
		  {
			return;
		  }
		  // Runs first because it removes failed alternate sets, and the content checks and the
		  // database write should see only the sets that remain.
		  updateSetRating();
		  if( itsNEATSearchParameter.getSearchType()==1)
		  {
			  updateSetContentsForMutations();
		  }
		  else 		          
		  {
			  updateSetContents();
		  }
		  // The set info is written before the binding sites, which are stored under the same
		  // master set number for all sequences in the set.
		  DBModuleFactory.getNEATProbeModule().addSetInfo(itsNEATMasterSetInfo);
		 
		  DBModuleFactory.getNEATProbeModule().addBindingSites(itsNEATSearchParameter,itsNEATMasterSetInfo.getSeqList(),itsNEATMasterSetInfo.getMSetNo());
	  }
	  /**
	   * Turns one output row into a new set. Each column i maps to the i-th selected sequence, and
	   * each result is stored in the set's result map as sequence number → {-1 → pair or message}.
	   */
	  public void createNewSet(int[] setElementIndex,int setIndex,int mutationNo)
	    {
		  NEATSet currentSet = itsNEATMasterSetInfo.createSet();; 
	        // Only the first row, the best set, starts checked.
	        if (setIndex == 0)
	        { currentSet.setChecked(1);}
	        for (int i = 0; i < setElementIndex.length; i++) {
	        	int seqNo=((SelectedSeqInfo)getSelSeqInfoList().get(i)).getSeqNo();
	        	
	        	
	        	if(setElementIndex[i]!=-1)
	        	{
	        		// The stored pair object itself is stamped with this set's number, along with
	        		// its left and right probes.
	        		NEATProbePair pair  = getNEATProbePair(i,setElementIndex[i]);
	        		NEATProbe leftProbe = (NEATProbe)pair.getProbesList().get(0);
	        		NEATProbe rightProbe = (NEATProbe)pair.getProbesList().get(1);
	        		pair.setSetNo(currentSet.getSetNo());
	        		pair.setChecked(1);	        		
	        		leftProbe.setSetNo(currentSet.getSetNo());	        		
	        		rightProbe.setSetNo(currentSet.getSetNo());
	        		// Per-sequence status is derived from this pair's rating alone.
	        		String status = SequenceUtil.searchStatusFor(pair.getRating());
	        		currentSet.getSeqStatusMap().put(new Integer(seqNo),status);
	        	    Map mutationResultMap=new HashMap();
	        	    mutationResultMap.put(new Integer(mutationNo), pair);
	        		currentSet.getResultMap().put(new Integer(seqNo),mutationResultMap);	        	
	                
	        	}
	        	
	    	else
	    	{ 
	            String errorMessage = "";
	            Map mutationResultMap=new HashMap();
	            // An empty slot means the analysis failed, so its stored message is shown. A
	            // non-empty slot means pairs existed but none fit this set, which gets the bundle
	            // message.
	            if(itsAllSeqResultArray[i].size() == 0)
	        	{
	            	errorMessage = itsErrorMessages[i];
	            	mutationResultMap.put(new Integer(mutationNo), errorMessage);	        	
	            	currentSet.getResultMap().put(new Integer(seqNo),mutationResultMap);
	        	}
	            else
	            {
	            	errorMessage = MSGBundle.getValue("NO_OPTIMAL_PROBE_FOUND");
	            	mutationResultMap.put(new Integer(mutationNo), errorMessage);	        	
	            	currentSet.getResultMap().put(new Integer(seqNo),mutationResultMap);
	            }
	            currentSet.getSeqStatusMap().put(new Integer(seqNo),IAppParameters.SEARCH_STATUS[3]); 
	          
	                
	        }
	    } 
	    // Every plain-search set gets the same status label, whether or not its members succeeded.
	    // updateSetRating and updateSetContents may change it later.
	    currentSet.setSearchStatus(PrimerConstants.labelNames[13]);
	   
	    
	    }

	  /**
	   * Returns the stored pair itself, not a copy, so changes made by createNewSet go straight
	   * into itsAllSeqResultArray.
	   */
	  private NEATProbePair getNEATProbePair(int seqIndex, int pairIndex)
	  {
		  	return (NEATProbePair)(itsAllSeqResultArray[seqIndex].get(pairIndex));
	  }

	  public void updateSearchStatus(int seqNo, String status)
	  {
		  // Writes the status to the sequence module under the fixed column key.
		  PApplication.itsSeqModule.updateSearchStatus(seqNo, "NEATPROBESEARCHSTATUS", status);
		  
	  }
	  
	  private void performMutationSpecificSearch(){
		  List seqInfoList = getSelSeqInfoList();
		  
		  Iterator i = seqInfoList.iterator();
		  int seqNo;
		  int indexForSeq=0;
		  // As in the plain search, every template is given to the verifier before any analysis.
		  MLPALigationSiteVerifier mverifier=new MLPALigationSiteVerifier();		 
		  while (i.hasNext()) {
			  
			  
	         int curSeqNo =  ((SelectedSeqInfo)i.next()).getSeqNo();
	         String template = getSeqFromDB(curSeqNo);
	         
	        mverifier.addSeq(template);
		  }
	      try {
	    	  Thread.sleep(200);
	    	  i = getSelSeqInfoList().iterator();
	    	  /* Loop through each sequence and perform design. */
	    	  while (i.hasNext() && itsSearchPrgModel.getContinueSearch() )
	    	  {				  
				  SelectedSeqInfo info=(SelectedSeqInfo) i.next();
				  seqNo = info.getSeqNo();
		  			  
					  setSelectedSeqInfo(info);
					  NEATProbeAnalysis itsNEATProbeAnalysisONWILD=null;
					  
					  String wt1 = getSeqFromDB(seqNo);
					  
		                
		                // The best-rating map is reset for each sequence.
		                itsSeqHighMutationResultMap = new HashMap();
		               
		               Snp snp =new Snp();    		
			    		
			            HomologyAvoidRegions avoidRegions 	= new HomologyAvoidRegions(); 
			            
			    		TemplateStruct tempStruct = new TemplateStruct(); 
			    		
			    		
			            // Without unique ligation sites the old probes of the sequence are deleted
			            if (!itsNEATProbeParameter.isUniqueLigationSite())
			            {
				            DBModuleFactory.getNEATProbeModule().delete(seqNo,-1);
				            DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(seqNo,107);
			            }
			            
			            else
			            {
			                if(!itsNEATMasterSetInfo.getSeqList().contains(new Integer(seqNo)))
			                {
				                itsNEATMasterSetInfo.getSeqList().add(new Integer(seqNo));
				                itsNEATMasterSetInfo.updateSeqCount();
			                }
			            }
				    		
					//get checked mutation list
					List mutationNoList = DBModuleFactory.getMLPAMutationModule().getCheckedMutationNoList(seqNo);
					initializeResultObjects(mutationNoList.size());
					for (int j = 0; j < mutationNoList.size(); j++)
		         	{
			         	int mutationNo = ((Integer)mutationNoList.get(j)).intValue();
			         	
			          // map of seqNo to its mutation numbers
			         	if (itsNEATProbeParameter.isUniqueLigationSite())
			         	{
			            // Records the mutation numbers of each sequence in order. updateSetRating,
			            // isPairPresentOnAnySeq and the fill helpers walk this list.
			            if(itsNEATMasterSetInfo.getSeqMutationMap().containsKey(new Integer(seqNo)))
			         	{
			         	 ((ArrayList)itsNEATMasterSetInfo.getSeqMutationMap().get(new Integer(seqNo))).add(mutationNoList.get(j));
			         	}
			         	else
			         	{
			         		List List=new ArrayList();
			         		List.add(mutationNoList.get(j));
			         		itsNEATMasterSetInfo.getSeqMutationMap().put(new Integer(seqNo), List);
			         	}
			         	}
			         	
			         	itsCurrentMutationNo = mutationNo;// used when a search error is saved
			         	String mutationType="";
			         		       	
			         //apply changes on sequences
			         	
			         	List allMutations = DBModuleFactory.getMLPAMutationModule().getAllMutationList(seqNo,mutationNo);
						Vector mutations=new Vector();
						for(int im=0;im<allMutations.size();im++){
				 	        mutations.addElement((Mutation)allMutations.get(im));}
						String newSeq = "";
						int mutationStartPos=((Mutation)mutations.get(0)).getStartPosition();
						// The wild end position is read before applySmallMutation, because del,
						// ins and dup rewrite the Mutation positions. The start and end are read
						// again afterwards.
						int wildEndPos=((Mutation)mutations.get(mutations.size()-1)).getEndPosition();
				        newSeq = applySmallMutation(wt1, mutations);
				        mutationStartPos=((Mutation)mutations.get(0)).getStartPosition();
				        int mutationEndPos=((Mutation)mutations.get(mutations.size()-1)).getEndPosition();
			            mutationType=((Mutation)mutations.get(0)).getMutationType();
			            int itsMaxLen=itsNEATSearchParameter.getNEATProbeParameter().getHybridSeqMaxLen();
			            int startindex, endindex;
			            String forwardSeq="",reverseSeq="";
						// In antisense output, both windows run from start − 2·max to start + max,
						// clamped to the sequence. With start 500 and max 40 that is [420, 540).
						if(itsNEATSearchParameter.getNEATProbeParameter().isOutputAntiSenseProbe()){
			        	forwardSeq = newSeq.substring(Math.max(0, mutationStartPos-(2*itsMaxLen)),Math.min(newSeq.length(), mutationStartPos+itsMaxLen) );
			            startindex=Math.max(0, mutationStartPos-(2*itsMaxLen));
			            
			            reverseSeq = wt1.substring(Math.max(0,mutationStartPos-(2*itsMaxLen)),Math.min(wt1.length(), mutationStartPos+itsMaxLen));
			            endindex=Math.max(0, mutationStartPos-(2*itsMaxLen));
			        }
					else{	if(mutationType.equals("Del"))
					{			        	
						// For a deletion, the mutant window is centred on the rewritten end in the
						// new sequence, and the wild window on the original end: [end − max, end +
						// 2·max) in each.
						forwardSeq = newSeq.substring(Math.max(0,  mutationEndPos-itsMaxLen),Math.min(newSeq.length(), mutationEndPos+(2*itsMaxLen)) );
						startindex=Math.max(0,  mutationEndPos-itsMaxLen);
											  
						reverseSeq = wt1.substring(Math.max(0,  wildEndPos-itsMaxLen),Math.min(wt1.length(), wildEndPos+(2*itsMaxLen)));
						endindex=Math.max(0,  wildEndPos-itsMaxLen);
					}else{	        	
			        		// For other types, the mutant window uses the rewritten end and the
			        		// wild window uses the start. An insertion of 5 bases at 300 with max
			        		// 30 has its end rewritten to 304, giving a mutant window [274, 364)
			        		// and a wild window [270, 360).
			        		forwardSeq = newSeq.substring(Math.max(0, mutationEndPos-itsMaxLen),Math.min(newSeq.length(), mutationEndPos+(2*itsMaxLen)) );
				            startindex=Math.max(0, mutationEndPos-itsMaxLen);
				            
				            reverseSeq = wt1.substring(Math.max(0,mutationStartPos-itsMaxLen),Math.min(wt1.length(), mutationStartPos+(2*itsMaxLen)));
				            endindex=Math.max(0,mutationStartPos-itsMaxLen);
			         }
					}
		         	
		         	// pairs on the wild sequence
		            NEATProbeAnalysis  dAna = new NEATProbeAnalysis(reverseSeq,snp,itsProgressManager.getDefaultProgressModel(reverseSeq.length(),0), itsNEATSearchParameter,itsRConds,info,avoidRegions,mutations,true,endindex, itsNEATMasterSetInfo.getMSetNo(),mverifier,tempStruct);
		            dAna.search(indexForSeq);
		            
		            // pairs on the mutated sequence
		            NEATProbeAnalysis  dfAna = new NEATProbeAnalysis(forwardSeq,snp,itsProgressManager.getDefaultProgressModel(forwardSeq.length(),1), itsNEATSearchParameter,itsRConds,info,avoidRegions,mutations,false,startindex, itsNEATMasterSetInfo.getMSetNo(),mverifier,tempStruct);
		            dfAna.search(indexForSeq);
		            
		            // A cancel returns at once, so neither saveResultsForSets nor setDone runs.
		            if(!itsSearchPrgModel.getContinueSearch())
				   	{ 
				    	   return;
				    }
		            // True only for the last checked mutation. The save methods update status and
		            // counters only then.
		            boolean islastMutaion = j==mutationNoList.size()-1;
		            if (itsNEATProbeParameter.isUniqueLigationSite())
		            {
		            updateSetsForMutations(itsNEATProbeAnalysisONWILD, j,islastMutaion);  
		            }
		            else
		            {
		            saveResultsWithoutSets(dAna, dfAna,islastMutaion,mutationType,itsNEATSearchParameter.getNEATProbeParameter().getAlternateOligoCount()); 
		            }
		            
		            }/// end of inner for 
	  			
				  	
					if (itsNEATProbeParameter.isUniqueLigationSite())
					{
						// Sets are built per sequence from that sequence's mutation slots, before
						// the slots are reallocated for the next sequence.
						createSetsForMutations(mutationNoList);
					    			
				  }
					indexForSeq++;
					// Binding sites are stored for each sequence with master set -1, whichever
					// mode is active.
					DBModuleFactory.getNEATProbeModule().addBindingSites(itsNEATSearchParameter,seqNo,-1);
	    	  	}
				
	      } catch (Exception e) {
	          e.printStackTrace();
	      }
	      if (itsNEATProbeParameter.isUniqueLigationSite())
	      {
	    	  saveResultsForSets();
	      }
	      	itsSearchPrgModel.setDone();
	  }
	
	/**
	 * Measures the mutated span from the first mutation's start to the last one's end, inclusive.
	 * For an insertion the new bases are added, so an insertion at 100 of 20 bases spans 100..119,
	 * which is 20 bases. The mutation is large when the span exceeds the maximum amplicon length;
	 * an empty vector gives a span of 1.
	 */
	private boolean isMutationLarge(String sequence, Vector mutations)
	{
		Mutation firstMutation;
		Mutation lastMutation;
		int startMutation=-1, endMutation=-1;
		String mutationtype="";
		
		if ( mutations.size() >= 1 )
		{
			firstMutation = (Mutation)mutations.get(0);
			lastMutation = (Mutation)mutations.get(mutations.size()-1);
			
			startMutation = firstMutation.getStartPosition();
			endMutation = lastMutation.getEndPosition();
			mutationtype = firstMutation.getMutationType();
			if(mutationtype.equals("Ins"))
			{
				endMutation = endMutation+ lastMutation.getNewBases().length()-1;
			}
			
		}
		
		if((endMutation-startMutation+1) > itsNEATProbeParameter.getAmpliconLenMax())
		{
			return true; 
		}
		
		return false;
	}
	
	/**
	 * Returns the end position of the first mutation for a duplication and its start position
	 * otherwise. An empty vector returns 0.
	 */
	private int getMutationOffSet(Vector mutations)
	{
		int mutationOffSet =0;
		Mutation firstMutation;		
		String mutationType="";
		
		if ( mutations.size() >= 1 )
		{
			firstMutation = (Mutation)mutations.get(0);
			mutationType = firstMutation.getMutationType();
			if (mutationType.equals("Dup"))
			{
				mutationOffSet = firstMutation.getEndPosition();
				
			}
			else
			{
					mutationOffSet = firstMutation.getStartPosition();
			}
		}
		
		return mutationOffSet;
	}

	/**
	 * Cuts a window of up to max hybrid length on each side of the first mutation, shrinking a
	 * flank where the sequence ends first. With start 25 and max 40, the forward flank becomes 25.
	 * The mutation is moved to start at the forward flank, so the window spans forward + new bases
	 * − 1 + reverse characters from offSet − forward.
	 */
	private String applyLargeMutation(String sequence, Vector mutations, int offSet)
	{
		int forwardOffSet = itsNEATProbeParameter.getHybridSeqMaxLen();
		int reverseOffSet = itsNEATProbeParameter.getHybridSeqMaxLen();
		
		String substituteSequence;
		
		Mutation mutation;
		
		if (mutations.size() > 0)
		{
			mutation = (Mutation)mutations.get(0);
			
			if ((mutation.getStartPosition()-forwardOffSet) < 0 )
			{
				forwardOffSet = sequence.substring(0,mutation.getStartPosition()).length();
			}
			
			if ((mutation.getEndPosition() + reverseOffSet) > sequence.length())
			{
				reverseOffSet = sequence.substring(mutation.getEndPosition(),sequence.length()).length();
			}
			
			// Insertions and duplications are applied to the sequence first, so the window
			// contains the added bases.
			if (mutation.getMutationType().equals("Ins")||mutation.getMutationType().equals("Dup"))
			{
				sequence = applySmallMutation(sequence, mutations);
			}
			mutation.setStartPosition(forwardOffSet);
			mutation.setEndPosition(mutation.getStartPosition()+mutation.getNewBases().length()-1);
			
			substituteSequence = sequence.substring(offSet-forwardOffSet,offSet+mutation.getEndPosition()-forwardOffSet+reverseOffSet);

			
		}
		else
		{
			substituteSequence = sequence;
		}
		
		return substituteSequence;
	}

	
	/**
	 * True only for exactly one single-base substitution that changes C to T or T to C.
	 */
	boolean isSpecialSNPMutation(Vector mutations)
	{
		Mutation mutation;
		int startOfSuccOligo, endOfSuccOligo;
		int singleMutation = 1;
		String newBases;
		String oldBases;
		
		if (mutations.size() == singleMutation)
		{
			mutation = (Mutation) mutations.get(0);
			startOfSuccOligo = mutation.getStartPosition();
			endOfSuccOligo = mutation.getEndPosition();
			int probeLen = endOfSuccOligo-startOfSuccOligo+1;
			if ((probeLen == 1) && (mutation.getMutationType()).equals(">"))
			{
				oldBases = mutation.getOldBases();
				newBases = mutation.getNewBases();
				
				if(((oldBases.equals("C"))&&(newBases.equals("T")))||((oldBases.equals("T"))&&(newBases.equals("C")))) 
					{
						return true;
					
					}
				
			}
		}
		return false;
	}

	/**
	 * Resets itsMutantBasesLength and applies every mutation according to the first mutation's
	 * type. An empty vector or an unknown type returns an empty string.
	 */
	private String applySmallMutation(String seq, Vector mutations)
	{
		itsMutantBasesLength =0;
		String newSeq = "";
		Mutation mutation;
		String mutationType = "";	

		if ( mutations.size() >= 1 )
		{
			mutation = (Mutation)mutations.get(0);
			mutationType = mutation.getMutationType();
		}
		
		if (mutationType.equals("Del"))
		{
			newSeq = del(seq, mutations);
		}
		
		if (mutationType.equals("Ins"))
		{
			newSeq = ins(seq, mutations);
		}

		if (mutationType.equals("Dup"))
		{
			newSeq = dup(seq, mutations);
		}
		
		if (mutationType.equals(">"))
		{
			newSeq = sub(seq, mutations);
		}
		
		return newSeq;
	}

	/**
	 * Replaces each 1-based inclusive range with the new bases. Start 10 and end 10 replace the
	 * character at index 9. Positions of later mutations are not adjusted.
	 */
	public String sub(String seq, Vector mv)
	{
		StringBuffer newSeq = new StringBuffer(seq);
		Mutation m;
		int oldStartPosition;
		int oldEndPosition;
		int itsNumMutations = mv.size();
		for (int j=0; j<itsNumMutations; j++)
		{
			
			m = (Mutation)mv.get(j);
			oldStartPosition = m.getStartPosition();
			oldEndPosition = m.getEndPosition();
			newSeq.replace(oldStartPosition-1, oldEndPosition, m.getNewBases());
			
		}
		
		return newSeq.toString();
	}

	
	/**
	 * Deletes each 1-based inclusive range. Later mutations are moved left by the length of the
	 * deleted mutation's new-bases string, and itsMutantBasesLength grows by that same length.
	 */
	public String del(String seq, Vector mv)
	{
		StringBuffer newSeq = new StringBuffer(seq);
		Mutation m;
		int startPosition;
		int endPosition;
		int delLen;
		int itsNumMutations = mv.size();
		for (int j=0; j<itsNumMutations; j++)
		{
			m = (Mutation)mv.get(j);
			startPosition = m.getStartPosition();
			endPosition = m.getEndPosition();
			delLen = m.getNewBases().length();

			newSeq.delete(startPosition-1,endPosition);
			// For a single deletion the end is set to the start, so the mutation marks the point
			// where the bases were removed. performMutationSpecificSearch reads this end to centre
			// the mutant window.
			if (mv.size() == 1)
			{
				//give endPosition =position for deletion
				m.setEndPosition(m.getStartPosition());
			}
			itsMutantBasesLength += delLen;
			for(int k=0;k<itsNumMutations;k++)
			{
				if(k>j)
				{
					m = (Mutation)mv.get(k);
					m.setStartPosition(m.getStartPosition()-delLen);
					m.setEndPosition(m.getEndPosition()-delLen);
				}
			}
			
			
		}
		return newSeq.toString();
	}
	
	/**
	 * Inserts the new bases before the 1-based start position and sets the end to the last
	 * inserted base. Start 50 with "AC" gives end 51, and every later mutation shifts right by 2.
	 */
	public String ins(String seq, Vector mv)
	{
		StringBuffer newSeq = new StringBuffer(seq);
		Mutation m;
		int startPosition;
		int endPosition;
		int insLen;
		int itsNumMutations = mv.size();
		for (int j=0; j<itsNumMutations; j++)
		{
			m = (Mutation)mv.get(j);
			startPosition = m.getStartPosition();
			
			insLen = m.getNewBases().length();
			endPosition = startPosition + insLen - 1;

			newSeq.insert(startPosition - 1, m.getNewBases());
			m.setEndPosition(endPosition);
			itsMutantBasesLength += insLen;
			for(int k=0;k<itsNumMutations;k++)
			{
				if(k>j)
				{
					m = (Mutation)mv.get(k);
					m.setStartPosition(m.getStartPosition()+insLen);
					m.setEndPosition(m.getEndPosition()+insLen);
				}
			}
		}
		return  newSeq.toString();
	}
	
	/**
	 * Inserts the new bases right after the 1-based end, then moves the mutation onto the copy.
	 * Start 20, end 22 with "GTA" inserts at index 22, giving start 23 and end 25. Later mutations
	 * and itsMutantBasesLength move by the original span, 3.
	 */
	public String dup(String seq, Vector mv)
	{
		StringBuffer newSeq = new StringBuffer(seq);
		Mutation m;
		int insLen;
		int itsNumMutations = mv.size();
		for (int j=0; j<itsNumMutations; j++)
		{
			m = (Mutation)mv.get(j);
			
			insLen = m.getEndPosition()-m.getStartPosition()+1;
			newSeq.insert(m.getEndPosition(),m.getNewBases());
			
			m.setStartPosition(m.getEndPosition()+1);
			m.setEndPosition(m.getEndPosition()+m.getNewBases().length());
			itsMutantBasesLength += insLen;
			for(int k=0;k<itsNumMutations;k++)
			{
				if(k>j)
				{
					m = (Mutation)mv.get(k);
					m.setStartPosition(m.getStartPosition()+insLen);
					m.setEndPosition(m.getEndPosition()+insLen);
				}
			}
		}
		return  newSeq.toString();
	}
	
	/**
	 * Stores one mutation's result in its slot: on success all pairs plus a best-rating update, on
	 * error the message. Progress and counters change only on the sequence's last mutation.
	 */
	public void updateSetsForMutations(NEATProbeAnalysis itsNEATProbeAnalysis,  int arrayIndex,boolean islastMutaion)
	  {
	      SelectedSeqInfo info = getSelectedSeqInfo();
	      int seqNo = info.getSeqNo();
	      List probeList = itsNEATProbeAnalysis.getProbesList();
	      List pairList = itsNEATProbeAnalysis.getProbePairList();
	      appendBindingSites(seqNo ,probeList);
	      if(itsSearchPrgModel.getContinueSearch())
	      { 
	         
	      switch (itsNEATProbeAnalysis.getNumErrorMsg())
	      {
	          case 0:
	        	  itsAllSeqResultArray[arrayIndex].addAll(pairList);//add probePairList
	        	  pairList.get(0);
	        	  float rating=((NEATProbePair)pairList.get(0)).getRating();
	        	  if(itsSeqHighMutationResultMap.containsKey(new Integer(seqNo)))
		          {
	        		  float oldRating = ((Float)itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue();
	        		  if (oldRating>rating){
	        			  rating=oldRating;
	        		  }
	        	  }
		          
		          itsSeqHighMutationResultMap.put(new Integer(seqNo), new Float(rating));
	        	 
	             break;  
	          case 1:
	              itsErrorMessages[arrayIndex] = itsNEATProbeAnalysis.getErrorMsg();
	              break;
	     
	      }
	      if (islastMutaion)
	      {
	      // The whole sequence length is added to progress once per sequence, on its last
	      // mutation.
	      itsSearchPrgModel.setCurrentValue(itsSearchPrgModel.getCurrentValue() + itsSelSeqInfo.getSeqLength());
	      if(!itsSeqHighMutationResultMap.containsKey(new Integer(seqNo)))
	      {
	    	  itsSearchPrgModel.incrementNumErrorMsgs(1);
          
	      }
	      itsSearchPrgModel.incrementNumSeqsProcessed(1);
	      }
	      
	      }
	  }
	  
	  
	  /**
	   * Creates the sets.
	   */
	  

	  public void createSetsForMutations(List mutationNoList)
	  {
	    	// Builds one set per output row for the current sequence. getNEATSet reuses existing
	    	// sets, so row k of every sequence lands in the same set k.
	    	GenerateNEATSets rkSet=new GenerateNEATSets(itsAlternateSets+1, itsAllSeqResultArray, itsAllSeqResultArray.length);
		    rkSet.showOutputMatrices();
		    int[][] outSet= rkSet.getFinalOutputMatrics();
		    for(int setIndex=0;setIndex<outSet.length;setIndex++)
		    {
		    	createNewSetForMutations(outSet[setIndex],setIndex,mutationNoList);
		    }
		    
	  }
	  
	  /**
	   * Each column i is the i-th checked mutation of the current sequence. Its pair or message is
	   * added to that sequence's mutation map in the set, and the sequence's status in the set
	   * follows the highest pair rating.
	   */
	  public void createNewSetForMutations(int[] setElementIndex,int setIndex,List mutationNoList)
	    {
		  NEATSet currentSet = getNEATSet(setIndex);
	        if (setIndex == 0)
	        { currentSet.setChecked(1);}
	        float rating=0;
	        int seqNo=getSelectedSeqInfo().getSeqNo();
	        for (int i = 0; i < setElementIndex.length; i++)
	        {
	        	int mutationNo=((Integer)mutationNoList.get(i)).intValue();
	        	
	        	if(setElementIndex[i]!=-1)
	        	{
	        		// A clone is used, so that the same stored pair can carry different set
	        		// numbers in different sets.
	        		NEATProbePair pair  = getNEATProbePairForMutations(i,setElementIndex[i]);
	        		NEATProbe leftProbe = (NEATProbe)pair.getProbesList().get(0);
	        		NEATProbe rightProbe = (NEATProbe)pair.getProbesList().get(1);
	        		
	        		pair.setMasterSetNo(currentSet.getMasterSetNo());
	        		pair.setSetNo(currentSet.getSetNo());
	        		pair.setChecked(1);	        		
	        		leftProbe.setMasterSetNo(currentSet.getMasterSetNo());
	        		leftProbe.setSetNo(currentSet.getSetNo());
	        		rightProbe.setMasterSetNo(currentSet.getMasterSetNo());
	        		rightProbe.setSetNo(currentSet.getSetNo());
	        		float pairRating=pair.getRating();
	        		if(rating<pairRating)
	        		{
	        			rating=pairRating;
	        		}
	        		if(currentSet.getResultMap().get(new Integer(seqNo))==null)
	        		{
	        			Map mutationResultMap=new HashMap();
	        	    	mutationResultMap.put(new Integer(mutationNo), pair);
	        	    	currentSet.getResultMap().put(new Integer(seqNo),mutationResultMap);	        	
	        		}
	        		else
	        		{
	        			Map mutationResultMap=(Map)currentSet.getResultMap().get(new Integer(seqNo));
	        			mutationResultMap.put(new Integer(mutationNo), pair);
	        			currentSet.getResultMap().put(new Integer(seqNo),mutationResultMap);
	        		}
	        		
	        	    
	                
	        	}
	        	
	    		else
	    		{ 
	    			String errorMessage="";
	            
	    			// An empty slot shows the analysis message. A slot that had pairs, none of
	    			// which fit this row, gets the uniqueness message.
	    			if(itsAllSeqResultArray[i].size() == 0)
	    			{
	    				errorMessage=itsErrorMessages[i];	        	
	    			}
	            	else
	            	{
	            	errorMessage = "Error due to fail in Uniqueness";
	            	}
	    			if(currentSet.getResultMap().get(new Integer(seqNo))==null)
	        		{
	        				Map mutationResultMap=new HashMap();
	        				mutationResultMap.put(new Integer(mutationNo), errorMessage);
	        				currentSet.getResultMap().put(new Integer(seqNo),mutationResultMap);
	        		}
	        		else
	        		{
	        			Map mutationResultMap=(Map)currentSet.getResultMap().get(new Integer(seqNo));
	        			mutationResultMap.put(new Integer(mutationNo), errorMessage);
	        			currentSet.getResultMap().put(new Integer(seqNo),mutationResultMap);
	        		}
	        		
	    	 	          
	                
	    		}
	        } 
	        // A rating above 0 means at least one mutation got a pair; otherwise the sequence gets
	        // the failure status in this set.
	        if(rating>0)
	    	{
	        	String status= SequenceUtil.searchStatusFor(rating);
	        	currentSet.getSeqStatusMap().put(new Integer(seqNo),status);
	    	}
	        else
	        {
	        	currentSet.getSeqStatusMap().put(new Integer(seqNo),IAppParameters.SEARCH_STATUS[3]);
	        }

	    	
	    }
	  /**
	   * Returns the set already at this index, so later sequences add to existing sets. Otherwise
	   * it asks the master set info to create a new one.
	   */
	  private NEATSet getNEATSet(int setIndex)
	  {
		  if(setIndex < itsNEATMasterSetInfo.getSetList().size())
		  {
			  return (NEATSet)itsNEATMasterSetInfo.getSetList().get(setIndex);
		  }
		  else
		  {
			  return itsNEATMasterSetInfo.createSet();
		  }
	  }

	  /**
	   * Returns a clone of the stored pair, so stamping set numbers leaves the pair in
	   * itsAllSeqResultArray unchanged.
	   */
	  private NEATProbePair getNEATProbePairForMutations(int seqIndex, int pairIndex)
	  {
		  return (NEATProbePair)((NEATProbePair)itsAllSeqResultArray[seqIndex].get(pairIndex)).clone();
	  }
 
	/**
	 * Applies only when a single set exists. That set is marked checked and gets the failure
	 * status if no sequence has a pair for any mutation, or the success label otherwise.
	 */
	public void updateSetContentsForMutations()
	{
		if (itsNEATMasterSetInfo.getSetList().size() == 1){	
			if(!isPairPresentOnAnySeq())
			{
				NEATSet tempCurrentSet = (NEATSet) itsNEATMasterSetInfo.getSetList().get(0);
				tempCurrentSet.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
				tempCurrentSet.setChecked(1);
			}
			else
			{
				NEATSet tempCurrentSet = (NEATSet) itsNEATMasterSetInfo.getSetList().get(0);
				tempCurrentSet.setSearchStatus(PrimerConstants.labelNames[13]);
				tempCurrentSet.setChecked(1);
			}
		}//end if set list size == 1
		
	}
	
	/**
	 * Applies only when a single set exists. It counts sequences whose mutation -1 entry is a
	 * message, and if all slots failed it gives the set the failure status. Each selected sequence
	 * must have a result map in that set, which createNewSet provides.
	 */
	public void updateSetContents()
	{
		if (itsNEATMasterSetInfo.getSetList().size() == 1){
			int failCount = 0;
			int mutNo=-1;
			for (int currentSeqIndex = 0; currentSeqIndex<itsAllSeqResultArray.length; currentSeqIndex++)
			{
					int currentSeqNo = (((SelectedSeqInfo) (getSelSeqInfoList().get(currentSeqIndex)))).getSeqNo();
					Map resultMap=(Map)((NEATSet)itsNEATMasterSetInfo.getSetList().get(0)).getResultMap().get(new Integer(currentSeqNo));
					Object currentProbePair = resultMap.get(new Integer(mutNo)); 
					
					 if ((currentProbePair instanceof String) )
					 {
						failCount++;
					 }
				}
				
			if (failCount == itsAllSeqResultArray.length){
				NEATSet tempCurrentSet = (NEATSet) itsNEATMasterSetInfo.getSetList().get(0);
				tempCurrentSet.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
				tempCurrentSet.setChecked(1);
			}
		}//end if set list size == 1
	}
	/**
	 * Rates each set as the mean of all pair ratings across its sequences and their mutations,
	 * ignoring messages. Ratings 8.0, 6.0 and one message give 7.0. The result is rounded to one
	 * decimal (6.66 becomes 6.7) and sets the status.
	 */
	public void updateSetRating()
	{
		ArrayList seqList=(ArrayList)itsNEATMasterSetInfo.getSeqList();
		HashMap seqMutationMap=(HashMap)itsNEATMasterSetInfo.getSeqMutationMap();
		ArrayList setList=(ArrayList)itsNEATMasterSetInfo.getSetList();
		List listForFailSet=new ArrayList();
		if(seqList.size()==0)
		return;
		DecimalFormat fourDPFormat = new DecimalFormat("###0.#;-##0.#");

		for(int setNo=0;setNo<setList.size();setNo++)
		{
			float optimium=0;
			int nonZeroPairCount=0;
			NEATSet set=(NEATSet)setList.get(setNo);
			Map setResultMap=set.getResultMap();
			for(int seqNoIndex=0;seqNoIndex<seqList.size();seqNoIndex++)
			{
				Integer seqNo=(Integer)seqList.get(seqNoIndex);
				Map mutationMap=(Map)setResultMap.get(seqNo);
				List mutationList=(List)seqMutationMap.get(seqNo);
				NEATProbePair pair=null;
				for(int mutationListIndex=0;mutationListIndex<mutationList.size();mutationListIndex++)
				{
					Integer mutationNo=(Integer)mutationList.get(mutationListIndex);
					
					
					if(mutationMap!=null)
						{
						Object value=mutationMap.get(mutationNo);
						if(value instanceof NEATProbePair)
						{
							pair=(NEATProbePair)value;
							optimium=optimium+pair.getRating();
							nonZeroPairCount++;
						}
					}
				}
				
			}	
				// With no pairs in a set, the rating and status are left as they are.
				if(nonZeroPairCount!=0)
				{
					optimium=optimium/nonZeroPairCount;
					try 
					{
						set.setRating(fourDPFormat.parse(fourDPFormat.format(optimium)).floatValue());
						if(optimium>0)
						{
							set.setSearchStatus(PrimerConstants.labelNames[13]);
						}
						else
						{
							set.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				
				}
				// Alternate sets with no positive average are collected and removed after the
				// loop. The first set is always kept, so the master set never ends up empty.
				if(setNo!=0&& optimium==0)
				{
					listForFailSet.add(set);
				}	
			
		}	
		itsNEATMasterSetInfo.getSetList().removeAll(listForFailSet);
		
	}
	/**
	 * Returns true as soon as any set holds a pair for any listed sequence and mutation. With no
	 * sequences it returns false.
	 */
	boolean isPairPresentOnAnySeq()
	{
		ArrayList seqList=(ArrayList)itsNEATMasterSetInfo.getSeqList();
		HashMap seqMutationMap=(HashMap)itsNEATMasterSetInfo.getSeqMutationMap();
		ArrayList setList=(ArrayList)itsNEATMasterSetInfo.getSetList();
		if(seqList.size()==0)
		return false;
		for(int seqNoIndex=0;seqNoIndex<seqList.size();seqNoIndex++)
		{
			Integer seqNo=(Integer)seqList.get(seqNoIndex);
			List mutationList=(List)seqMutationMap.get(seqNo);
			for(int mutationListIndex=0;mutationListIndex<mutationList.size();mutationListIndex++)
			{
				Integer mutationNo=(Integer)mutationList.get(mutationListIndex);
			
				for(int setNo=0;setNo<setList.size();setNo++)
				{
					NEATSet set=(NEATSet)setList.get(setNo);
					Map setResultMap=set.getResultMap();
					Map mutationMap=(Map)setResultMap.get(seqNo);
					Object value=mutationMap.get(mutationNo);
					if(value instanceof NEATProbePair)
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Counts the sets that hold a pair for this sequence and mutation. Sets with no map for the
	 * sequence count as zero.
	 */
	private int getPairCountForMutation(int seqNo,int mutationNo)
	{
		ArrayList setList=(ArrayList)itsNEATMasterSetInfo.getSetList();
		int pairCount=0;
		Integer seqInteger=new Integer(seqNo);
		Integer mutationInteger=new Integer(mutationNo);
		for(int setNo=0;setNo<setList.size();setNo++)
		{
			NEATSet set=(NEATSet)setList.get(setNo);
			Map setResultMap=set.getResultMap();
			Map mutationMap=(Map)setResultMap.get(seqInteger);
			
			if(mutationMap!=null)
			{
				Object value=mutationMap.get(mutationInteger);
				
				if(value instanceof NEATProbePair){
					pairCount++;
				}
			}
		}
		return pairCount;
	}
	/**
	 * For each set from lastSetNo onward, copies a suitable pair from an earlier set, stamped with
	 * that set's number. A lastSetNo of 0 or less does nothing.
	 */
	private void fillSets(int seqNo,int mutationNo,int lastSetNo)
	{
		if(lastSetNo<=0)
		return;
		NEATProbePair pair=null;
		for(int setNoIndex=lastSetNo;setNoIndex<itsNEATMasterSetInfo.getSetList().size();setNoIndex++)
		{
			NEATSet set=(NEATSet)itsNEATMasterSetInfo.getSetList().get(setNoIndex);
			pair=getProbePairForEmptySetsForMutations(seqNo,mutationNo,setNoIndex);
			if(pair!=null)
			{
				pair=(NEATProbePair)pair.clone();
				NEATProbe leftProbe = (NEATProbe)pair.getProbesList().get(0);
        		NEATProbe rightProbe = (NEATProbe)pair.getProbesList().get(1);
				pair.setSetNo(set.getSetNo());
				leftProbe.setSetNo(set.getSetNo());
				rightProbe.setSetNo(set.getSetNo());
				if(set.getResultMap().get(new Integer(seqNo))==null)
				{
					Map mutationResultMap=new HashMap();
					mutationResultMap.put(new Integer(mutationNo), pair);
					set.getResultMap().put(new Integer(seqNo),mutationResultMap);	
				}
				else
				{
					Map mutationResultMap=(Map)set.getResultMap().get(new Integer(seqNo));
					mutationResultMap.put(new Integer(mutationNo), pair);
					set.getResultMap().put(new Integer(seqNo),mutationResultMap);
				}
			}
		}
	}
	/**
	 * Scans the sets before currentSetNo in order and returns the first pair for this mutation
	 * whose amplicon length no other mutation of the sequence already uses in the target set. It
	 * returns null when none qualifies.
	 */
	private NEATProbePair getProbePairForEmptySetsForMutations(int seqNo,int mutationNo,int currentSetNo)
	{
		NEATProbePair pairToReturn=null;
		for(int setIndex=0;setIndex<currentSetNo;setIndex++)
		{
			Map setResultMap=(Map)((NEATSet)itsNEATMasterSetInfo.getSetList().get(setIndex)).getResultMap().get(new Integer(seqNo));
			Object result=setResultMap.get(new Integer(mutationNo));
			if(result instanceof NEATProbePair)
			{
				NEATProbePair pair=(NEATProbePair)result;
				if(!isAnyOtherMutationContainsAmpLen(seqNo,mutationNo,currentSetNo,pair.getAmpliconLength()))
				{
					return (NEATProbePair)result;
				}
			}
		}
		return pairToReturn;
	}
	/**
	 * True when another mutation of the same sequence in the target set already has a pair with
	 * this amplicon length. The mutation itself is skipped, and a missing map gives false.
	 */
	private boolean isAnyOtherMutationContainsAmpLen(int seqNo,int mutationNo,int currentSetNo,int ampLen)
	{
		Map setResultMap=null;
		setResultMap=(Map)((NEATSet)itsNEATMasterSetInfo.getSetList().get(currentSetNo)).getResultMap().get(new Integer(seqNo));
		List mutationList=(List)((HashMap)itsNEATMasterSetInfo.getSeqMutationMap()).get(new Integer(seqNo));
		for(int mutationIndex=0;mutationIndex<mutationList.size();mutationIndex++)
		{
			Integer currentMutatioNo=(Integer)mutationList.get(mutationIndex);
			if(currentMutatioNo.intValue()==mutationNo)
			{
				continue;
			}
			if(setResultMap!=null)
			{
				Object result=setResultMap.get(currentMutatioNo);
				if(result instanceof NEATProbePair)
				{
					NEATProbePair pair=(NEATProbePair)result;
					if(pair.getAmpliconLength()==ampLen)
					return true;
				}
			}
		}
		return false;
	}
	
}
