/*
 * Runs SYBR Green primer work over a list of selected sequences and stores the outcome per
 * sequence. execute picks one of three paths by analysis type: a full primer search, an evaluation
 * of a given manual primer pair, or a search for primers that fit one given primer. Each path
 * loads the template, SNP, homology regions to avoid and template structure for a sequence, runs a
 * search object, then saves pairs or error messages through the DB modules, updates the stored
 * search status and the table cell, and marks the progress model done. The save helpers read
 * itsSelSeqInfo, so setSelectedSeqInfo must run first. The evaluation lists, itsHomologousType and
 * the homology-region flags are set by one method and read by a later one. When a given primer is
 * not on the template, a variant with substituted bases is looked for, and otherwise the primer's
 * own properties are saved with an error.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.msa.verifier.NullOligoVerifier;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.analysis.SinglePrimerSearch;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.analysis.ManualPairSearch;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.toolkit300.utility.Debug;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class SYBRPrimerSearchAnaMng extends OligoAnalysisManager{

	/**
	 * Search location as read from the parameters at construction; setSearchOption restores it for
	 * each sequence because it overwrites the shared parameter object's location.
	 */
	private int itsSelSearchOption;
    /**
     * Maximum bases from end as read at construction, restored by setSearchOption before it
     * computes a per-template value.
     */
    private int  itsMaxBasesFromEnd; 
    /**
     * Smaller of the minimum and maximum primer length, so swapped bounds still give the lower
     * one.
     */
    private int itsMinPrimerLen; 
    /**
     * Smaller of the minimum and maximum product length; for example min 150 and max 100 give 100.
     * setSearchOption uses it to bound how far from the end a search may start.
     */
    private int itsMinProdLen; 
    /**
     * Range starts, read in selection order by primerSearch: the n-th sequence that takes the
     * range branch uses the n-th entry. Together with the range ends, it must have at least that
     * many entries.
     */
    private List itsRangeStartPosList = new ArrayList();
    private List itsRangeEndPosList = new ArrayList();
    /**
     * Set to true once a manual pair has been analysed, in evaluatePrimer and
     * evaluatePrimerForManualSearch.
     */
    private boolean isManualPrimerAnalysis =false;
    protected PrimerParameters itsParameter;
    /**
     * Copied from the last ManualPairSearch run. While set, the save methods add an extra error
     * row for every analysis type except 9.
     */
    private  boolean isInHomologyRegion = false;
    private boolean isInSecondaryRegion = false;
    /**
     * Holds one of the three *_NOT_EXISTS codes. Only the existence checks write it, and only when
     * a primer is missing, so a value from an earlier check stays in place until another check
     * fails.
     */
    private int itsHomologousType ;
    private final  int SENSE_NOT_EXISTS = 0;
    private final  int ANTISENSE_NOT_EXISTS = 1;
    private final  int PAIR_NOT_EXISTS = 2;
    private final int OLIGOEXISTS = 0;
    private final int OLIGONOTEXISTS = 1;
    private int itsExist = OLIGOEXISTS;
    /**
     * Message text handed out by getWarningString. The manual-search paths fill it from the
     * search's error message; it stays null until one of them does.
     */
    protected String itsWarningString;
    /**
     * Occurrences of the sense primer on the current template, built by isEvalListExistOnTarget
     * for analysis type 7.
     */
    private List itsSenseEvalList = new ArrayList();
    /**
     * Occurrences of the antisense primer on the current template, filled together with
     * itsSenseEvalList.
     */
    private List itsAntiSenseEvalList = new ArrayList();
    /**
     * Occurrences of the single primer for analysis type 9; compatiblePrimerSearch runs one search
     * per entry.
     */
    private List itsSingleOligoEvalList = new ArrayList();
    
    /**
     * Collects the pairs that prepEvalResultsList appends from every successful search.
     * saveEvalResult stores the whole list and marks its first entry as checked.
     */
    List itsPrimerResultList = new ArrayList();

    /** Checks the primers against the aligned sequences (the al pathogen searches set one). */
    private IMSAOligoVerifier itsOligoVerifier = new NullOligoVerifier();

    /**
     * Only primerSearch hands this verifier on to its SinglePrimerSearch; the evaluation paths do
     * not use it.
     */
    public void setOligoVerifier(IMSAOligoVerifier oligoVerifier) {
        itsOligoVerifier = oligoVerifier;
    }

    /**
     * Evaluates the manual primer pair on the first selected sequence.
     * Every occurrence of the sense and antisense primers on the template
     * is analysed and the results are saved; when the primers are not
     * found on the template, the reason is saved as a search error.
     */
	public void evaluatePrimer() {

        AvoidRegions aAvoidedRegs = null;
        try {

             // Only the first selected sequence is evaluated. An empty list makes get throw; the
             // exception is caught below, and the progress model is still finished.
             SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) getSelSeqInfoList().get(0);
             setSelectedSeqInfo(aSelSeqInfo);

             String aTargSeq = getSeqFromDB(aSelSeqInfo.getSeqNo());

             // An empty structure is used when template-structure avoidance is off, so the search
             // always receives a non-null object.
             TemplateStruct aTmpStruct = new TemplateStruct();
             if (itsParameter.isAvoidTemplateStruct())
             {
            	 aTmpStruct = DBModuleFactory.getTemplateStructModule().getResult(aSelSeqInfo.getSeqNo());
             }
             
             aAvoidedRegs = new HomologyAvoidRegions();
        	 List aAvoidedRegList = new ArrayList();
        	 
        	 
        	 // Homology regions are added under index 0, and only when their avoidance is switched
        	 // on.
        	 if(itsParameter.isAvoidCHomology())
        	 {
        		 aAvoidedRegs.addAvoidedRegions(0,DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(aSelSeqInfo.getSeqNo()));
        	 }
        	 
        	 // Besides answering, this call fills itsSenseEvalList and itsAntiSenseEvalList, which
        	 // the loops below read, and sets itsHomologousType when a side is missing.
        	 if (isEvalListExistOnTarget(aTargSeq)){
        		 ManualPairSearch aPrimerAnalysis =null; 
        		 // Every sense occurrence is paired with every antisense occurrence. For example,
        		 // 2 sense hits and 3 antisense hits give 6 ManualPairSearch runs.
        		 for(int i =0;i<itsSenseEvalList.size();i++){
        			 for(int ctr=0;ctr<itsAntiSenseEvalList.size();ctr++){
       				 	aPrimerAnalysis = new ManualPairSearch(aTargSeq, getSnpFromDB(aSelSeqInfo),itsSearchPrgModel,(ManualPrimerParams) itsParameter,itsRConds,aSelSeqInfo,aAvoidedRegs,aTmpStruct);
       				 	aPrimerAnalysis.setPrimers((Primer)itsSenseEvalList.get(i) , (Primer)itsAntiSenseEvalList.get(ctr));
       				 	// These flags are overwritten on each pass, so after the loops they
       				 	// describe the last combination tried.
       				 	isInHomologyRegion = aPrimerAnalysis.isInHomologyRegion();
       				 	isInSecondaryRegion = aPrimerAnalysis.isInAvoidTemplateRegion();
       				 	// Only combinations with no error messages add their generated pairs to
       				 	// itsPrimerResultList.
       				 	if(aPrimerAnalysis.getNumErrorMsg() == 0)
       				 	{
       				 		isManualPrimerAnalysis = true;
       				 		prepEvalResultsList(aPrimerAnalysis,(Primer)itsSenseEvalList.get(i) , (Primer)itsAntiSenseEvalList.get(ctr));
       				 	}
                 	}
        		 }
        		 // The error message passed here comes from the last combination. saveEvalResult
        		 // uses it only when no pairs were collected.
        		 saveEvalResult(itsPrimerResultList,aPrimerAnalysis.getErrorMsg());
        	 }
        	 else
        	 {
        		 // The primers were not found even with substitutions. Their own properties are
        		 // saved as the result, and the switch then picks an error message naming the side
        		 // that was missing.
        		 List aEvalPrimerResultList = calculateProps();
        		 saveEvalPrimerResult(aEvalPrimerResultList);
        		 String aErrMsg = null;
        		 switch(itsHomologousType)
        		 {
        		 case SENSE_NOT_EXISTS:
        			 aErrMsg = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_SENSE_PRIMER");
        			 break;
        		 case ANTISENSE_NOT_EXISTS:
        			 aErrMsg = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_ANTISENSE_PRIMER");
        			 break;
        		 case PAIR_NOT_EXISTS:
        			 aErrMsg = PrimerBundle.getValue("PAIR_NOT_FOUND");
        			 break;
        		default:
        			aErrMsg = PrimerBundle.getValue("PAIR_NOT_FOUND");
        		 }
        		 saveEvalPrimerErrResult (aSelSeqInfo.getSeqNo(),aErrMsg);
        	 }
             // The sequence is counted as processed on both the found and the not-found paths.
             itsSearchPrgModel.incrementNumSeqsProcessed(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These run after the try block, so the hint flag and the done state are set even when an
        // exception was caught.
        itsSearchPrgModel.setShowHintForError(getSelectedSequenceErrorsStatus(getSelSeqInfoList()));
        itsSearchPrgModel.setDone();

    }

	/**
	 * Dispatches on itsAnalysisType: 7 runs the manual pair evaluation, 9 the compatible-primer
	 * search, and 1 or any other value the full primer search.
	 */
	public void execute(){
		switch(itsAnalysisType){

			case 1:
				primerSearch();
				break;
			case 7:
				evaluatePrimer();
				break;
			case 9:
				compatiblePrimerSearch();
				break;
			default :
				primerSearch();
		}
	}

	/**
	 * The range lists are kept as given, not copied. The parameter object is shared as well:
	 * setSearchOption and the range setters change it during the run.
	 */
	public SYBRPrimerSearchAnaMng(List theSelSeqInfoList,SearchProgressModel theSearchPrgModel,
									ReactionConditions theReactionConds,
					  				TableModel theTblModel,int aAnalysisType,
									PrimerParameters theParameter,
					  				List aRangeStartPosList, List aRangeEndPosList)
	{
		super(theSelSeqInfoList,theSearchPrgModel,theReactionConds,theTblModel);
		itsParameter = theParameter;
		itsAnalysisType =  aAnalysisType;
		itsRangeStartPosList = aRangeStartPosList;
		itsRangeEndPosList = aRangeEndPosList;
		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
		itsSelSearchOption = itsParameter.getSearchLocation();
		itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter.getMaxProductLen());
        itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());
        
        // Multiplex is switched off on the caller's parameter object itself.
        itsParameter.setMultiplex(false);
	}

	/**
	 * Searches primers compatible with the single given primer for each
	 * selected sequence on which that primer is found. Sequences without
	 * the primer get the primer's own properties and a search error.
	 */
	public void compatiblePrimerSearch()
	{
       int aTotal = 1;
       boolean isEvaluate=true;
     
       try {

           int aVersionNo = 0;
           // Pauses 200 ms before the loop starts.
           Thread.sleep(200);
           int aRangeIndex = 0;

           // The loop stops early once the progress model reports that the search should not
           // continue.
           for (Iterator iter = itsSelSeqInfoList.iterator(); iter.hasNext()&&itsSearchPrgModel.getContinueSearch(); )
           {
	
                SelectedSeqInfo aSelSeqInfo =
                    (SelectedSeqInfo) iter.next();

                setSelectedSeqInfo(aSelSeqInfo);

                
                // Fills itsSingleOligoEvalList with the occurrences of the given primer, or of a
                // substituted variant of it, on this template.
                if(isEvalListExistOnTarget(getSeqFromDB(aSelSeqInfo.getSeqNo())))
                {
                	List aAvoidedRegList = new ArrayList();
	                
                    if(itsParameter.getSearchLocation() == 5 || aRangeIndex != 0)
	                {
                		aRangeIndex++;
	                }
	                
	                // Homology regions are fetched only when their avoidance is on and the
	                // sequence's SNP status is not "Selected"; otherwise the avoided-region list
	                // stays empty.
	                if(itsParameter.isAvoidCHomology() && !aSelSeqInfo.getSnpStatus().equals("Selected"))
	                { 
	                	aAvoidedRegList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(aSelSeqInfo.getSeqNo());
	                }
	                
	                AvoidRegions aAvoidedRegs = new HomologyAvoidRegions();
	                aAvoidedRegs.addAvoidedRegions(0,aAvoidedRegList);
                    String aTargSeq = getSeqFromDB(aSelSeqInfo.getSeqNo());

                    Snp aSnp = new Snp(); 
                    // The stored SNP is used only for SNP-specific evaluation; otherwise an empty
                    // Snp goes to setSearchOption and to the search.
                    if(itsParameter.isSnpSpecificEvaluate())
                	{
                    	aSnp = getSnpFromDB(aSelSeqInfo);
                	}
                    // Sets the search location and maximum bases from end for this template length
                    // before the searches read the parameters.
                    setSearchOption(aSnp,aTargSeq.length());
                    TemplateStruct aTmpStruct = new TemplateStruct();
                    if (itsParameter.isAvoidTemplateStruct())
                    {
                        aTmpStruct = DBModuleFactory.getTemplateStructModule().getResult(aSelSeqInfo.getSeqNo());
                    }
                    SinglePrimerSearch aPrimerAnalysis =null; 
                    boolean isCompatible = true;
                    // A new search runs for each occurrence of the given primer. The last
                    // argument, true, marks these runs as compatible searches.
                    for(int anIndex=0;anIndex<itsSingleOligoEvalList.size();anIndex++){
	                    aPrimerAnalysis = new SinglePrimerSearch(aTargSeq, aSnp,itsSearchPrgModel,itsParameter,itsRConds,aSelSeqInfo,aAvoidedRegs,aTmpStruct,isCompatible);
	                    aPrimerAnalysis.setSinglePrimer((Primer)itsSingleOligoEvalList.get(anIndex), true);

                    	aPrimerAnalysis.search();
                    	// The given primer goes on its own side, chosen by isSense, and an empty
                    	// Primer fills the other side of the pair.
                    	if(itsParameter.isSense()){
                    		prepEvalResultsList(aPrimerAnalysis,(Primer)itsSingleOligoEvalList.get(anIndex),new Primer());
                    	}else if (!itsParameter.isSense()){
                    		prepEvalResultsList(aPrimerAnalysis,new Primer(),(Primer)itsSingleOligoEvalList.get(anIndex));
                    	}	
                    }
                    // Saves everything collected for this sequence, together with the error
                    // message of the last search run.
                    saveEvalResult(itsPrimerResultList,aPrimerAnalysis.getErrorMsg());
                    
                }
                else
                {
                   // The primer is not on this template. Its own properties are saved, then an
                   // error message, and the error count is raised.
                   List aEvalPrimerResultList = calculateProps();
                   saveEvalPrimerResult(aEvalPrimerResultList);
                   PrimerPair aEvalPrimerPair = (PrimerPair)aEvalPrimerResultList.get(0);
                   
                   String aErrMsg = "";
                   // The message names the side of the given primer unless itsHomologousType
                   // currently holds PAIR_NOT_EXISTS.
                   if(itsHomologousType!=PAIR_NOT_EXISTS){
                	   if(itsParameter.isSense()){
                		   aErrMsg = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_SENSE_PRIMER");
                	   }else{
                		   aErrMsg = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_ANTISENSE_PRIMER");
                	   } 
                   }else{
                	   aErrMsg = PrimerBundle.getValue("PAIR_NOT_FOUND");
                   }
                   
                   saveEvalPrimerErrResult (aSelSeqInfo.getSeqNo(),aErrMsg);
                   itsSearchPrgModel.incrementNumErrorMsgs(1);
                }	

                itsSearchPrgModel.incrementNumSeqsProcessed (1);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        itsSearchPrgModel.setShowHintForError(getSelectedSequenceErrorsStatus(getSelSeqInfoList()));
        itsSearchPrgModel.setDone();	
	}
	
    /**
     * Searches SYBR Green primer pairs for each selected sequence and saves
     * the results. When the search location is a specified range, the range
     * of each sequence is taken from the range position lists.
     */
    public void primerSearch() {
       try {

           int aRangeIndex = 0;
           Thread.sleep(200);
           // Once the range branch has been taken, it stays on for every later sequence. This
           // matters because setSearchOption can change the parameter's location, for example to 2
           // for a sequence with a SNP, before the next pass checks it.
           boolean isRangeSearch = false;

           for (Iterator iter = itsSelSeqInfoList.iterator(); iter.hasNext()&&itsSearchPrgModel.getContinueSearch(); )
           {
	
                SelectedSeqInfo aSelSeqInfo =
                    (SelectedSeqInfo) iter.next();

                setSelectedSeqInfo(aSelSeqInfo);
                
                List aAvoidedRegList = new ArrayList();
                
                if(itsParameter.getSearchLocation() == 5 || isRangeSearch)
                {
                	isRangeSearch = true;
                	// Range bounds are taken in selection order. A range list shorter than the
                	// number of sequences makes get throw, and the catch below ends the loop.
                	itsParameter.setBPStartRange(((Integer)itsRangeStartPosList.get(aRangeIndex)).intValue());
                	itsParameter.setBPEndRange((((Integer)itsRangeEndPosList.get(aRangeIndex++)).intValue()));
                }
                
                // Homology regions to avoid are fetched only when avoidance is on and the SNP
                // status is not "Selected".
                if(itsParameter.isAvoidCHomology() && !aSelSeqInfo.getSnpStatus().equals("Selected"))
                { 
                	aAvoidedRegList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(aSelSeqInfo.getSeqNo());
                }
                
                AvoidRegions aAvoidedRegs = new HomologyAvoidRegions();
                aAvoidedRegs.addAvoidedRegions(0,aAvoidedRegList);
                String aTargSeq = getSeqFromDB(aSelSeqInfo.getSeqNo());
	                
                // Unlike the compatible search, this path always fetches the stored SNP, so a SNP
                // inside the template sets search location 2.
                Snp aSnp = getSnpFromDB(aSelSeqInfo);
                setSearchOption(aSnp,aTargSeq.length());

                TemplateStruct aTmpStruct = new TemplateStruct();
                if (itsParameter.isAvoidTemplateStruct())
                {
                    aTmpStruct = DBModuleFactory.getTemplateStructModule().getResult(aSelSeqInfo.getSeqNo());
                }

                 // The final false marks an ordinary search, not a compatible one. The verifier
                 // set through setOligoVerifier is attached before the search runs.
                 SinglePrimerSearch aPrimerAnalysis = new SinglePrimerSearch(aTargSeq, aSnp,itsSearchPrgModel,itsParameter,itsRConds,aSelSeqInfo,aAvoidedRegs,aTmpStruct,false);
                 aPrimerAnalysis.setOligoVerifier(itsOligoVerifier);
         
                 aPrimerAnalysis.search();
                 
                 // saveResults reads itsSelSeqInfo, which was set at the top of this pass.
                 saveResults(aPrimerAnalysis);

            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        itsSearchPrgModel.setShowHintForError(getSelectedSequenceErrorsStatus(getSelSeqInfoList()));
        itsSearchPrgModel.setDone();

	}


	
	// Saves the primer search results, or the search error, of the current sequence.
	private void saveResults(PrimerSearch theKObj)
	{
		TableModel itsTableModel = this.itsTableModel;
	    // The sequence number is the key for every record written below.
	    int                       aVersionNo = this.itsSelSeqInfo.getSeqNo();
	    // After the search has been cancelled, nothing is saved for this sequence.
	    if(itsSearchPrgModel.getContinueSearch())
	    {
	      // Branches on the number of error messages. Counts other than 0 and 1 skip both branches
	      // and reach only the flag and analysis-type updates after the switch.
	      switch (theKObj.getNumErrorMsg())
	      {

	        case 0:
	        {

	          // Generating the result data can raise the error count to 1; in that case an error
	          // is saved instead of pairs.
	          List aResultList = theKObj.genResultData();

	          if (theKObj.getNumErrorMsg() == 1)
	          {
	            saveErrResults(aVersionNo,theKObj.getErrorMsg());
	            itsSearchPrgModel.incrementNumErrorMsgs(1);
	            break ;
	          }
	          // Drop pairs whose amplicons are closer than the minimum amplicon gap
	          if (itsParameter.getMinAmpliconGap() != 0)
	          {

	          	// Start positions are copied into parallel arrays so that a dropped pair can be
	          	// marked with -1 without touching the list while it is scanned.
	          	int aSensePrimerStartPosList[] = new int[aResultList.size()];
	          	int aAntiSensePrimerStartPosList[] = new int[aResultList.size()];

	          	for (int i = 0; i < aResultList.size(); i++)
	          	{
	            	PrimerPair aPrimerPairObj = (PrimerPair) aResultList.get(i);
	            	aSensePrimerStartPosList[i] =
	              	aPrimerPairObj.getSensePrimer().getstartPos();
	            	aAntiSensePrimerStartPosList[i] =
	              	aPrimerPairObj.getAntiSensePrimer().getstartPos();
	          	}

	          	// Pair i is dropped when, for some earlier pair j that is still kept, both
	          	// differences are below the gap. Example with gap 50: j has sense 100 and
	          	// antisense 300, and i has sense 120 and antisense 320. Then 100-320=-220 and
	          	// 120-300=-180 are both below 50, so i is dropped. An i with sense 400 and
	          	// antisense 600 gives 400-300=100, so it is kept.
	          	for (int i = 0; i < aSensePrimerStartPosList.length; i++)
	          	{
	            	for (int j = 0; j < i; j++)
	            	{
	              		int aDiff = 0;
	              		// Pairs already marked -1 are not used to drop later pairs.
	              		if (aSensePrimerStartPosList[j] != -1)
	              		{
	                	aDiff =
	                  	(aSensePrimerStartPosList[j] - aAntiSensePrimerStartPosList[i]);
	                	int aDiff1 =
	                  	(aSensePrimerStartPosList[i] - aAntiSensePrimerStartPosList[j]);
	                	if(aDiff<itsParameter.getMinAmpliconGap() && aDiff1<itsParameter.getMinAmpliconGap())
	                	{
	                  		aSensePrimerStartPosList[i] = -1;
	                  		aAntiSensePrimerStartPosList[i] = -1;
	                  		break;
	                	}
	              }
	            }
	          }
	          // Removing from the end keeps the indices of entries not yet visited valid.
	          for(int i = aSensePrimerStartPosList.length-1;i>=0;i--)
	          {
	            if(aSensePrimerStartPosList[i] == -1){
	              aResultList.remove(i);
	            }
	          }
	        }

            // Keep the best pair and the requested number of alternates
            if (aResultList.size() > (itsParameter.getAlternateOligoCount()+1))
            {
              // Keeps the best pair plus the requested number of alternates. For example, an
              // alternate count of 3 keeps the first 4 pairs.
              aResultList = aResultList.subList(0,itsParameter.getAlternateOligoCount()+1);
            }

            theKObj.setEntries(aResultList);
            // The first pair is marked as checked, and its rating sets the status shown for the
            // sequence.
            PrimerPair aPrimerPairObj = (PrimerPair) aResultList.get(0);
            aPrimerPairObj.setChecked(1);

            String aStatus = SequenceUtil.searchStatusFor(aPrimerPairObj.getPairRating());
            // Feature usage under code 6 is cleared and then rewritten from the features currently
            // selected for the sequence.
            DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(aVersionNo,6);
            List aListOfSelFeatures = DBModuleFactory.getSeqFeatureModule().getSelectedFeatures(itsSelSeqInfo.getSeqNo());
            for(int i = 0;i<aListOfSelFeatures.size();i++)
            {
              int aFeatureNo =((SeqFeature)aListOfSelFeatures.get(i)).getFeatureNo();
              DBModuleFactory.getSeqFeatureModule().addFeatureUsage(itsSelSeqInfo.getSeqNo(),aFeatureNo,6);
            }

            DBModuleFactory.getSYBRGreenPrimerModule().add(aResultList, aVersionNo);
            //Saving ReactionCondition for selSeqInfo
            DBModuleFactory.getRCondModuleInstance().add(aVersionNo,9,itsRConds);
            //Saving all the Parameters that are used to select a primer
            DBModuleFactory.getPrimerParameterModule().add(itsParameter,aVersionNo,5,null);
            PApplication.itsSeqModule.updateSearchStatus(aVersionNo, "SYBRPRIMERSTATUS", aStatus);
            itsTableModel.setValueAt(aStatus, itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
            // Records whether homology BLAST parameters were used, then stores the homology status
            // with no error.
            saveBlastParametersUsage(aVersionNo);
            updateBlastStatus(aVersionNo,false,itsTableModel);
            break;
	        }

          case 1:
    		  // For analysis types 9 and 7, the primer's own properties and the error are saved
    		  // instead of wiping earlier results.
    		  if(itsAnalysisType ==  9 || itsAnalysisType ==  7)
    		  {
    			  List aEvalPrimerResultList = calculateProps();
                   saveEvalPrimerResult(aEvalPrimerResultList);
                   saveEvalPrimerErrResult (aVersionNo,theKObj.getErrorMsg());
    		  }
    		  else{
	            // For the other types, earlier results are deleted, feature usage is refreshed,
	            // and the error is stored. The status is set to SEARCH_STATUS[3] both in the
	            // module and in the table, and the BLAST status is stored as an error.
	            DBModuleFactory.getSYBRGreenPrimerModule().delete(aVersionNo);
	            DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(aVersionNo,6);
	            List aListOfSelFeatures = DBModuleFactory.getSeqFeatureModule().getSelectedFeatures(itsSelSeqInfo.getSeqNo());
	            for(int i = 0;i<aListOfSelFeatures.size();i++)
	            {
	              int aFeatureNo =((SeqFeature)aListOfSelFeatures.get(i)).getFeatureNo();
	              DBModuleFactory.getSeqFeatureModule().addFeatureUsage(itsSelSeqInfo.getSeqNo(),aFeatureNo,6);
	            }
	
	            DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(aVersionNo,theKObj.getErrorMsg());
	            PApplication.itsSeqModule.updateSearchStatus(aVersionNo, "SYBRPRIMERSTATUS", IAppParameters.SEARCH_STATUS[3]);
	            itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
	            updateBlastStatus(aVersionNo,true,itsTableModel);
    		  }
            break;
          }
        // The region flags are only set by the manual-pair paths, so in a plain primer search they
        // keep whatever value an earlier manual run left.
        if(itsAnalysisType !=  9){
	        if(isInHomologyRegion)
	        {
	        	DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(aVersionNo,"Primer pair falls in homology region.");
	        }
	        if(isInSecondaryRegion)
	        {
	        	DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(aVersionNo,"Primer pair falls in avoid template region.");
	        }
        }
        // Writes the analysis-type marker for this sequence to the table and the sequence module.
        updateAnalysisType(aVersionNo);
       }
       
    
	}

	
	/**
	 * Copies the orientation labels of the occurrences found on the template onto every generated
	 * pair, then appends those pairs to itsPrimerResultList.
	 */
	private void prepEvalResultsList(PrimerSearch theKObj,Primer aSensePrimer,Primer aAntiSensePrimer){
		List aResList = new ArrayList();
		
		int aVersionNo = this.itsSelSeqInfo.getSeqNo();
		aResList = theKObj.genResultData();
		for (int i=0;i<aResList.size();i++){
			PrimerPair aPair = (PrimerPair)aResList.get(i);
			aPair.getSensePrimer().setOrientation(aSensePrimer.getOrientation());
			aPair.getAntiSensePrimer().setOrientation(aAntiSensePrimer.getOrientation());
		}
		itsPrimerResultList.addAll(aResList);
	}

	/**
	 * Stores itsPrimerResultList when it holds any pairs; the list argument is not read. If
	 * nothing was collected, for types 9 and 7 the primers' own properties and the given error
	 * message are saved instead.
	 */
	public void saveEvalResult(List theResList,String theErrorMsg){
		  TableModel itsTableModel = this.itsTableModel;
		  int aVersionNo = this.itsSelSeqInfo.getSeqNo();
		  if(itsSearchPrgModel.getContinueSearch())
	      {
		      if(itsPrimerResultList.size()!=0)
		      {
				PrimerPair aPrimerPairObj = (PrimerPair) itsPrimerResultList.get(0);
				// The first collected pair is the one marked as checked, and its rating sets the
				// stored status.
				aPrimerPairObj.setChecked(1);
				
				DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(aVersionNo,6);
				
		        List aListOfSelFeatures = DBModuleFactory.getSeqFeatureModule().getSelectedFeatures(itsSelSeqInfo.getSeqNo());
		        for(int i = 0;i<aListOfSelFeatures.size();i++)
		        {
		          int aFeatureNo =((SeqFeature)aListOfSelFeatures.get(i)).getFeatureNo();
		          DBModuleFactory.getSeqFeatureModule().addFeatureUsage(itsSelSeqInfo.getSeqNo(),aFeatureNo,6);
		        }
				 
				DBModuleFactory.getSYBRGreenPrimerModule().add(itsPrimerResultList, aVersionNo);
	          	//Saving ReactionCondition for selSeqInfo
	          	DBModuleFactory.getRCondModuleInstance().add(aVersionNo,9,itsRConds);
	          	//Saving all the Parameters that are used to select a primer
	          	DBModuleFactory.getPrimerParameterModule().add(itsParameter,aVersionNo,5,null);

	          	String aStatus = SequenceUtil.searchStatusFor(aPrimerPairObj.getPairRating());
	          	PApplication.itsSeqModule.updateSearchStatus(aVersionNo, "SYBRPRIMERSTATUS", aStatus);
	          	itsTableModel.setValueAt(aStatus, itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
	          	saveBlastParametersUsage(aVersionNo);
	          	updateBlastStatus(aVersionNo,false,itsTableModel);
		      }
		      
		      else if (itsAnalysisType ==  9 || itsAnalysisType ==  7)
              {
            	  saveEvalPrimerResult(calculateProps());
                  saveEvalPrimerErrResult(aVersionNo,theErrorMsg);
              }
	        

	        // The same region flags as in saveResults, read here after a manual pair search has
	        // set them.
	        if(itsAnalysisType !=  9){
		        if(isInHomologyRegion)
		        {
		        	DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(aVersionNo,"Primer pair falls in homology region.");
		        }
		        if(isInSecondaryRegion)
		        {
		        	DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(aVersionNo,"Primer pair falls in avoid template region.");
		        }
	        }
	        updateAnalysisType(aVersionNo);
	      }
	}

	/**
	 * Deletes any earlier results first, so the sequence shows only this error. It then sets
	 * status SEARCH_STATUS[3] and stores the homology status as an error.
	 */
	private void saveErrResults(int theVersionNo, String theErrorMessage)
    {
        DBModuleFactory.getSYBRGreenPrimerModule().delete(theVersionNo);

        DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(
            theVersionNo,theErrorMessage);

        PApplication.itsSeqModule.updateSearchStatus(theVersionNo, "SYBRPRIMERSTATUS", IAppParameters.SEARCH_STATUS[3]);
        updateAnalysisType(theVersionNo);
        
        itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
        updateBlastStatus(theVersionNo,true,itsTableModel);
    }
	
	  //Saving all the BlastParameter that are used by this seq info list.
	  private void saveBlastParametersUsage(int theSeqNo)
	  {
	    // The usage row under code 6 is always removed, and it is added again only when homology
	    // avoidance is on.
	    DBModuleFactory.getBlastParameterModule().deleteUsage(theSeqNo, 6);
	    if (itsParameter.isAvoidCHomology())
	    {
	      DBModuleFactory.getBlastParameterModule().addUsage(theSeqNo, 6);
	    }
	  }
	  
	/* Sets the search location and the maximum bases from end for a template
	 * of the given length, starting from the selected search option.
	 * A SNP inside the template sets search location 2; otherwise options
	 * 7 and 0 set location 0, options 8 and 1 set location 1 (both with the
	 * computed maximum bases from end) and option 5 keeps location 5.
	 */
	private void setSearchOption(Snp aSnp,int aTargSeqLength)
	{
		// Restores the values read at construction before deciding, because the previous sequence
		// may have overwritten them on the shared parameter object.
		itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
		itsParameter.setSearchLocation(itsSelSearchOption);
		int aMaxBasesFromEnd = 0;
		// A SNP position from 1 up to the template length counts as inside the template.
		if(aSnp.getSNPLocation()>0 && aSnp.getSNPLocation()<=aTargSeqLength)
		{
			itsParameter.setSearchLocation(2);
		}
		else
		{
			// The last start position that still leaves room for the shortest product. For
			// example, a 500-base template with a minimum product of 100 gives 401, and with the
			// end check on and a stored maximum of 50 it gives 50. An 80-base template gives
			// max(1,-19)=1.
			aMaxBasesFromEnd = Math.max(1,aTargSeqLength-itsMinProdLen+1);
			
			if(itsParameter.isMaxBasesFromEndCheck())
			{
				aMaxBasesFromEnd = Math.min(itsMaxBasesFromEnd, aMaxBasesFromEnd);
			}
			// Search options other than 0, 1, 5, 7 and 8 keep the restored location and maximum.
			if(itsSelSearchOption==7 || itsSelSearchOption ==0)
			{
				itsParameter.setSearchLocation(0);
				itsParameter.setMaxBasesFromEnd(aMaxBasesFromEnd);
			}
			else if(itsSelSearchOption==8 || itsSelSearchOption ==1)
			{
				itsParameter.setSearchLocation(1);
				itsParameter.setMaxBasesFromEnd(aMaxBasesFromEnd);
			}
			else if(itsSelSearchOption==5)
			{
				itsParameter.setSearchLocation(5);
			}
		}
	}

	/**
	 * An error removes the homology status under code 5. Otherwise the status is stored as 1 when
	 * homology avoidance is on, and as 0 when it is off. The primer BLAST result is deleted in
	 * both cases.
	 */
	private void updateBlastStatus(int theSelSeqInfoNo, boolean theErrorFlag, TableModel theTblModel)
    {
      if (theErrorFlag)
      {
        DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(theSelSeqInfoNo, 5);
      }
      else
      {
    	int blastRunStatus = 0;
    	if(itsParameter.isAvoidCHomology())
    	{
    		blastRunStatus = 1;
    	}
        DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(theSelSeqInfoNo, 5, blastRunStatus);
      }
      DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(theSelSeqInfoNo,5);
    }

	// Tells whether the evaluated primer(s) occur unchanged on the target sequence.
	private boolean primerSeqExistOnTarget(String theTargSeq)
	{
		boolean isExist = true;
		// Type 7 needs both primers, with the antisense primer converted by SequenceUtil.reverseComplement. Types other
		// than 7 and 9 always count as found.
		if(itsAnalysisType == 7)
		{
			String[] aPrimerList = ((ManualPrimerParams)itsParameter).getPrimers();
			String aSenseEvalPrimer = aPrimerList[0];
			// The antisense primer is turned into the strand form that can be found in the
			// template text.
			String aAntiSenseEvalPrimer = SequenceUtil.reverseComplement(aPrimerList[1]);
			if(theTargSeq.indexOf(aSenseEvalPrimer) != -1 && theTargSeq.indexOf(aAntiSenseEvalPrimer) != -1)
			{
				return true;
			}
			// Classifies the failure: both missing, sense missing, or, by elimination, only the
			// antisense missing.
			if(theTargSeq.indexOf(aSenseEvalPrimer) == -1 && theTargSeq.indexOf(aAntiSenseEvalPrimer) == -1)
			{
				itsHomologousType = PAIR_NOT_EXISTS;
			}
			else if(theTargSeq.indexOf(aSenseEvalPrimer) == -1)
			{
				itsHomologousType = SENSE_NOT_EXISTS;
			}
			else
			{
				itsHomologousType = ANTISENSE_NOT_EXISTS;
			}
			return false;
		}
		if(itsAnalysisType == 9)
		{
			String aSinglePrimer = itsParameter.getSinglePrimer();
			// For type 9, the single primer, or its reverse complement, is upper-cased before the
			// search; the type 7 branch searches the primers as given.
			if(itsParameter.isSense() && theTargSeq.indexOf(aSinglePrimer.toUpperCase()) == -1)
			{
				itsHomologousType = PAIR_NOT_EXISTS;
				return false;
			}
			if(!itsParameter.isSense() && theTargSeq.indexOf(SequenceUtil.reverseComplement(aSinglePrimer).toUpperCase()) == -1)
			{
				itsHomologousType = PAIR_NOT_EXISTS;
				return false;
			}
			return true;
		}
		return isExist;
	}
	
	/**
	 * This constructor takes no range lists, so the range lists stay empty.
	 */
	public SYBRPrimerSearchAnaMng(List theSelSeqInfoList,SearchProgressModel theSearchPrgModel,
			ReactionConditions theReactionConds,TableModel theTblModel,int aAnalysisType,PrimerParameters aParam)
	{
		super(theSelSeqInfoList,theSearchPrgModel,theReactionConds,theTblModel);
		itsParameter = aParam;
		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
		itsSelSearchOption = itsParameter.getSearchLocation();
		itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter.getMaxProductLen());
        itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());
        itsAnalysisType =  aAnalysisType;
        itsParameter.setMultiplex(false);
	}

	/**
	 * Builds the result pair of the evaluated primer(s) with their positions
	 * on the current template, used when the primers are not found on it.
	 */
	private List calculateProps()
	{
		List aPairList = new ArrayList();
		if(itsAnalysisType == 7)
		{
			PrimerPair aPrimerPair = new PrimerPair();
			
		    
			OligoAnalyzer aPrimerAnalyser = new OligoAnalyzer(itsRConds);
			String[] aPrimerList = ((ManualPrimerParams)itsParameter).getPrimers();
			String aSenseEvalPrimer = aPrimerList[0];
			// Properties of the antisense primer are computed on its reverse complement, which is
			// the form searched in the template.
			String aAntiSenseEvalPrimer = SequenceUtil.reverseComplement(aPrimerList[1]);
			
			Primer aSenseEvalPrimerObj = aPrimerAnalyser.analyzePrimer(aSenseEvalPrimer);
			Primer aAntiSenseEvalPrimerObj = aPrimerAnalyser.analyzePrimer(aAntiSenseEvalPrimer);
			// The bases are reset to the antisense primer as entered, so the saved pair shows that
			// text while keeping the properties computed above.
			aAntiSenseEvalPrimerObj.setBases(aPrimerList[1]);
			int aSenseEvalPrimerPos = -1;
			int aAntisenseEvalPrimerPos = -1;
			// Getting the target sequence
			String aTargSeq =  getSeqFromDB(itsSelSeqInfo.getSeqNo());
			// Only the first exact match is used; substituted variants are not considered here.
			aSenseEvalPrimerPos = aTargSeq.indexOf(aSenseEvalPrimer);
			aAntisenseEvalPrimerPos = aTargSeq.indexOf(aAntiSenseEvalPrimer);
			// A sense hit at 0-based index 10 is stored as 11. A primer not found is stored as 0.
			if(aSenseEvalPrimerPos != -1)
				aSenseEvalPrimerObj.setStartPos(aSenseEvalPrimerPos + 1);
			else
				aSenseEvalPrimerObj.setStartPos(0);
			
			// The antisense position is index plus length. For example, index 200 with length 20
			// gives 220, the 1-based position of the last matched base.
			if(aAntisenseEvalPrimerPos != -1)
				aAntiSenseEvalPrimerObj.setStartPos(aAntisenseEvalPrimerPos + aAntiSenseEvalPrimer.length() );
			else
				aAntiSenseEvalPrimerObj.setStartPos(0);
						

			aPrimerPair.setSensePrimer(aSenseEvalPrimerObj);
			aPrimerPair.setAntiSensePrimer(aAntiSenseEvalPrimerObj);
			// Calculating cross dimer value
			float aCrossDimer = aPrimerAnalyser.calcPairEnergy(aSenseEvalPrimerObj.getBases(),aAntiSenseEvalPrimerObj.getBases());
			aPrimerPair.setCrossDimerDg3End(aCrossDimer);
			aPrimerPair.setCrossDimerDgIntr(aCrossDimer);

			aPrimerPair.setSeqNo(itsSelSeqInfo.getSeqNo());
			aPrimerPair.setChecked(1);
			// The pair is saved as checked with status SEARCH_STATUS[5].
			aPrimerPair.setStatus(IAppParameters.SEARCH_STATUS[5]);
			
			aPairList.add(aPrimerPair);
		}else if(itsAnalysisType == 9){
			
			PrimerPair aPrimerPair = new PrimerPair();
			OligoAnalyzer aPrimerAnalyser = new OligoAnalyzer(itsRConds);
			
			Primer aSenseEvalPrimerObj;
			Primer aAntiSenseEvalPrimerObj;
			if(itsParameter.isSense()){
				String aSenseEvalPrimer = itsParameter.getSinglePrimer();
				aSenseEvalPrimerObj = aPrimerAnalyser.analyzePrimer(aSenseEvalPrimer);
				String aTargSeq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
				// In this branch the raw 0-based index is stored, without the +1 used by the type
				// 7 branch.
				int aSenseEvalPrimerPos = aTargSeq.indexOf(aSenseEvalPrimer);
				
				if(aSenseEvalPrimerPos != -1)
					aSenseEvalPrimerObj.setStartPos(aSenseEvalPrimerPos );
				else
					aSenseEvalPrimerObj.setStartPos(0);
				// The other side of the pair is a placeholder primer, with "-" as both its bases
				// and its orientation, at position 0.
				aAntiSenseEvalPrimerObj = new Primer();
				aAntiSenseEvalPrimerObj.setBases("-");
				aAntiSenseEvalPrimerObj.setOrientation("-");
				aAntiSenseEvalPrimerObj.setStartPos(0);
			}else{
				String aAntiSenseEvalPrimer = itsParameter.getSinglePrimer();
				aAntiSenseEvalPrimerObj = aPrimerAnalyser.analyzePrimer(aAntiSenseEvalPrimer);
				String aTargSeq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
				// The antisense single primer is searched as given, without a reverse complement.
				// The stored position is index plus length, as in the type 7 branch.
				int aAntiSenseEvalPrimerPos = aTargSeq.indexOf(aAntiSenseEvalPrimer);
				
				if(aAntiSenseEvalPrimerPos != -1)
					aAntiSenseEvalPrimerObj.setStartPos(aAntiSenseEvalPrimerPos + aAntiSenseEvalPrimer.length() );
				else
					aAntiSenseEvalPrimerObj.setStartPos(0);

				
				aSenseEvalPrimerObj = new Primer();
				aSenseEvalPrimerObj.setBases("-");
				aSenseEvalPrimerObj.setOrientation("-");
				aSenseEvalPrimerObj.setStartPos(0);
				
			}
			
			
			
			aPrimerPair.setSensePrimer(aSenseEvalPrimerObj);
			aPrimerPair.setAntiSensePrimer(aAntiSenseEvalPrimerObj);
			
			aPrimerPair.setSeqNo(itsSelSeqInfo.getSeqNo());
			aPrimerPair.setChecked(1);
			aPrimerPair.setStatus(IAppParameters.SEARCH_STATUS[5]);
			
			aPairList.add(aPrimerPair);
		}
		// Analysis types other than 7 and 9 get an empty list.
		return aPairList;
		
	}

	/**
	 * Builds the result pair of the given manual primers from their positions.
	 */
	private List calculateProps(Primer aSensePrimer,Primer aAntiSensePrimer)
	{
		List aPairList = new ArrayList();
		if(itsAnalysisType == 7)
		{
			PrimerPair aPrimerPair = new PrimerPair();
			
		    
			OligoAnalyzer aPrimerAnalyser = new OligoAnalyzer(itsRConds);
			String aSenseEvalPrimer = aSensePrimer.getBases();
			String aAntiSenseEvalPrimer = SequenceUtil.reverseComplement(aAntiSensePrimer.getBases());
			
			Primer aSenseEvalPrimerObj = aPrimerAnalyser.analyzePrimer(aSenseEvalPrimer);
			Primer aAntiSenseEvalPrimerObj = aPrimerAnalyser.analyzePrimer(aAntiSenseEvalPrimer);
			aAntiSenseEvalPrimerObj.setBases(aAntiSensePrimer.getBases());
			// These positions come from the occurrence primers, which hold 0-based indexOf
			// results, so the +1 and +length conversions below give the same values as the other
			// overload.
			int aSenseEvalPrimerPos = aSensePrimer.getstartPos();
			int aAntisenseEvalPrimerPos = aAntiSensePrimer.getstartPos();
		
			
			if(aSenseEvalPrimerPos != -1)
				aSenseEvalPrimerObj.setStartPos(aSenseEvalPrimerPos + 1);
			else
				aSenseEvalPrimerObj.setStartPos(0);
			
			if(aAntisenseEvalPrimerPos != -1)
				aAntiSenseEvalPrimerObj.setStartPos(aAntisenseEvalPrimerPos + aAntiSenseEvalPrimer.length() );
			else
				aAntiSenseEvalPrimerObj.setStartPos(0);
						

			aPrimerPair.setSensePrimer(aSenseEvalPrimerObj);
			aPrimerPair.setAntiSensePrimer(aAntiSenseEvalPrimerObj);
			// Calculating cross dimer value
			float aCrossDimer = aPrimerAnalyser.calcPairEnergy(aSenseEvalPrimerObj.getBases(),aAntiSenseEvalPrimerObj.getBases());
			aPrimerPair.setCrossDimerDg3End(aCrossDimer);
			aPrimerPair.setCrossDimerDgIntr(aCrossDimer);

			aPrimerPair.setSeqNo(itsSelSeqInfo.getSeqNo());
			aPrimerPair.setChecked(1);
			aPrimerPair.setStatus(IAppParameters.SEARCH_STATUS[5]);
			
			aPairList.add(aPrimerPair);
		}
		
		return aPairList;
		
	}
	
    /**
     * Saves the given pairs with status SEARCH_STATUS[5], whatever their rating. The list must not
     * be empty; calculateProps returns one entry for types 7 and 9.
     */
    private void saveEvalPrimerResult(List theResultsList)
	{
		TableModel itsTableModel = this.itsTableModel;
		int                       aVersionNo = this.itsSelSeqInfo.getSeqNo();
	    if(itsSearchPrgModel.getContinueSearch())
	    {
	    	List aResultList = theResultsList;
	    	PrimerPair aPrimerPairObj = (PrimerPair) aResultList.get(0);
	    	aPrimerPairObj.setChecked(1);

          	aPrimerPairObj.getPairRating();
          	String aStatus = IAppParameters.SEARCH_STATUS[5];
          	

          	DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(aVersionNo,6);
          	List aListOfSelFeatures = DBModuleFactory.getSeqFeatureModule().getSelectedFeatures(itsSelSeqInfo.getSeqNo());
          	// Feature usage is cleared in every case but written back only for SNP-specific
          	// evaluation.
          	if(itsParameter.isSnpSpecificEvaluate()){
          		for(int i = 0;i<aListOfSelFeatures.size();i++)
          		{
          			int aFeatureNo =((SeqFeature)aListOfSelFeatures.get(i)).getFeatureNo();
          			DBModuleFactory.getSeqFeatureModule().addFeatureUsage(itsSelSeqInfo.getSeqNo(),aFeatureNo,6);
          		}
          	}
          	DBModuleFactory.getSYBRGreenPrimerModule().add(aResultList, aVersionNo);
          	//Saving ReactionCondition for selSeqInfo
          	DBModuleFactory.getRCondModuleInstance().add(aVersionNo,9,itsRConds);
          	//Saving all the Parameters that are used to select a primer
          	DBModuleFactory.getPrimerParameterModule().add(itsParameter,aVersionNo,5,null);
          	PApplication.itsSeqModule.updateSearchStatus(aVersionNo, "SYBRPRIMERSTATUS", aStatus);
          	itsTableModel.setValueAt(aStatus, itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
          	saveBlastParametersUsage(aVersionNo);
          	updateBlastStatus(aVersionNo,false,itsTableModel);
          	updateAnalysisType(aVersionNo);
	    }
	}

    /**
     * Adds an error row without deleting the pair saved just before, so an evaluated sequence
     * keeps both its properties and the reason it failed.
     */
    private void saveEvalPrimerErrResult(int theSeqNo, String theErrorMessage)
    {
    	DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(theSeqNo,theErrorMessage);
    	updateAnalysisType(theSeqNo);
    	
    }
    
    //to read the error statuses of all the 
    //selected sequences from database.
	private boolean getSelectedSequenceErrorsStatus(List theSelSeqInfolist)
	{
		boolean isDroneError = false;
		List aSelectedSequenceErrorStatusList = new ArrayList();
		for(Iterator aItr = theSelSeqInfolist.iterator();aItr.hasNext()&&itsSearchPrgModel.getContinueSearch();)
		{
			SelectedSeqInfo anIterSelSeqInfo = (SelectedSeqInfo)aItr.next();
			int aSeqNo = anIterSelSeqInfo.getSeqNo();
			String aErrorMessage = DBModuleFactory.getSYBRGreenPrimerModule().getSearchError(aSeqNo);
			if(aErrorMessage!=null && !aErrorMessage.equals(""))
				aSelectedSequenceErrorStatusList.add(aErrorMessage);
		}

		Iterator aIterator = aSelectedSequenceErrorStatusList.iterator();
		while(aIterator.hasNext())
		{
			String aErrorMessage = (String)aIterator.next();
			if(aErrorMessage != null && aErrorMessage.indexOf('(') != -1)
			{
				isDroneError = true;
			}
		}
		return isDroneError;
	}
	
	/**
	 * Analyses the two manual primers on their own, with no template. A null or blank side leaves
	 * that primer null. The second argument of analyzePrimerChecked is true for the sense primer
	 * and false for the antisense one.
	 */
	public PrimerPair templateIndpendentPrimerAnalysis(){
				
		String[] aPrimerList = ((ManualPrimerParams)itsParameter).getPrimers();
		String aSenseEvalPrimer = aPrimerList[0];
		String aAntiSenseEvalPrimer = aPrimerList[1];
		
		OligoAnalyzer aPrimerAnalyser = new OligoAnalyzer(itsRConds);
		PrimerPair aPrimerPair = new PrimerPair();
		Primer aSenseOligo = null;
		Primer aAntisenseOligo = null;
		if(aSenseEvalPrimer != null && !aSenseEvalPrimer.trim().equals("") ){
			aSenseOligo=aPrimerAnalyser.analyzePrimerChecked(aSenseEvalPrimer,true);
		}
		if(aAntiSenseEvalPrimer != null && !aAntiSenseEvalPrimer.trim().equals("") ){
			aAntisenseOligo=aPrimerAnalyser.analyzePrimerChecked(aAntiSenseEvalPrimer,false);
		}
		aPrimerPair.setSensePrimer(aSenseOligo);
		aPrimerPair.setAntiSensePrimer(aAntisenseOligo);
		// Cross-dimer energy is computed only when both primers were given; otherwise those fields
		// keep their defaults.
		if(aSenseEvalPrimer != null && !aSenseEvalPrimer.trim().equals("") && aAntiSenseEvalPrimer != null && !aAntiSenseEvalPrimer.trim().equals("") ){
			// Calculating cross dimer value
			float aCrossDimer = aPrimerAnalyser.calcPairEnergy(aSenseOligo.getBases(),aAntisenseOligo.getBases());
			aPrimerPair.setCrossDimerDg3End(aCrossDimer);
			aPrimerPair.setCrossDimerDgIntr(aCrossDimer);
		}
		// The status comes from the pair rating, the same way a searched pair gets its status.
		aPrimerPair.setStatus(SequenceUtil.searchStatusFor(aPrimerPair.getPairRating()));
		return aPrimerPair;
	}
	
	/**
	 * Collects the occurrences of the evaluated primer(s) on the target
	 * sequence and tells whether they were found.
	 * @param theTargSeq target sequence
	 * @return true if the primer(s) occur on the target
	 */
	private boolean isEvalListExistOnTarget(String theTargSeq){
		// Half of the progress maximum is the share for matching the primers. For example, a
		// maximum of 400 gives 200; type 9 uses all 200 for its one primer, and type 7 gives 100
		// to each side.
		int aMaxProgBarVal = ((int)Math.round(itsSearchPrgModel.getMaxValue()/2));
		boolean isExist =false;
		if (itsAnalysisType == 7)
		{
			int aOligoCount = aMaxProgBarVal / 2;
			String[] aPrimerList = ((ManualPrimerParams)itsParameter).getPrimers();
			String aSenseEvalPrimer = aPrimerList[0];
			// The antisense primer is reverse complemented before its occurrences are collected.
			String aAntiSenseEvalPrimer = SequenceUtil.reverseComplement(aPrimerList[1]);
			itsSenseEvalList = prepareSenseOligoEvalList(theTargSeq, aSenseEvalPrimer, aOligoCount);
			itsAntiSenseEvalList = prepareAntiSenseOligoEvalList(theTargSeq, aAntiSenseEvalPrimer, aOligoCount);
			// itsHomologousType is written only when a side has no occurrences, including
			// substituted variants.
			if(itsSenseEvalList.isEmpty() || itsAntiSenseEvalList.isEmpty()){
				if(itsSenseEvalList.isEmpty() && itsAntiSenseEvalList.isEmpty()){
					itsHomologousType = PAIR_NOT_EXISTS;					
				}else if(itsSenseEvalList.isEmpty()){
					itsHomologousType = SENSE_NOT_EXISTS;					
				}else if(itsAntiSenseEvalList.isEmpty()){
					itsHomologousType = ANTISENSE_NOT_EXISTS;					
				}
			}else{
				isExist = true;
			}
		}else if(itsAnalysisType == 9){
			
			if(itsParameter.isSense()){
				itsSingleOligoEvalList = prepareSenseOligoEvalList(theTargSeq, itsParameter.getSinglePrimer(), aMaxProgBarVal);
				if(!itsSingleOligoEvalList.isEmpty()){
					isExist = true;
				}
			}else if (!itsParameter.isSense()){
				String aPrimer = itsParameter.getSinglePrimer();
				aPrimer = SequenceUtil.reverseComplement(aPrimer);
				// For an antisense single primer, SequenceUtil.reverseComplement is applied first and then the sense-side
				// list builder is used.
				itsSingleOligoEvalList = prepareSenseOligoEvalList(theTargSeq, aPrimer, aMaxProgBarVal);
				if(!itsSingleOligoEvalList.isEmpty()){
					isExist = true;
				}
			}
		}
		return isExist;
	}
	
	/**
	 * Collects every occurrence on the target of the oligo in four forms: as given, reversed,
	 * reverse complemented and complemented. Each occurrence becomes a Primer with its 0-based
	 * start and an orientation label. A form that equals another, such as an oligo that is its own
	 * reverse complement, is listed once per matching form.
	 */
	private List prepareSenseOligoEvalList(String theTargSeq, String theEvalOligo,int aOligoCount){
		
		List aEvalList = new ArrayList();
		
		String aSenseEvalPrimer = theEvalOligo;
		
		// Fall back to the closest mismatched variant when no form of the oligo is on the target
		if(theTargSeq.indexOf(aSenseEvalPrimer)==-1 && theTargSeq.indexOf(SequenceUtil.reverseString(aSenseEvalPrimer)) ==-1 && theTargSeq.indexOf(SequenceUtil.complementString(aSenseEvalPrimer)) ==-1 && theTargSeq.indexOf(SequenceUtil.reverseComplement(aSenseEvalPrimer)) ==-1)
		{
			String aMisMatchedSenseEvalOligo = "";
			// Tries 1, 2 and more substitutions up to the mismatch limit, and keeps the first
			// variant found. If none is found, the loops below find nothing and the list stays
			// empty.
			if(itsParameter.getMisMatch() >0 && itsSearchPrgModel.getContinueSearch())
			{
				// Progress share for each mismatch level. With a count of 100 and a limit of 3,
				// the integer division gives 33.
				int aSubTotal = Math.round(aOligoCount/itsParameter.getMisMatch());
				for(int theNoOfMisMatch = 1; theNoOfMisMatch <= itsParameter.getMisMatch();theNoOfMisMatch++ ){
						aMisMatchedSenseEvalOligo =getMisMatchedEvalOligo(theTargSeq, aSenseEvalPrimer, theNoOfMisMatch,aSubTotal);							
							if(aMisMatchedSenseEvalOligo.length()!=0){
								aSenseEvalPrimer = aMisMatchedSenseEvalOligo;
								break;
							}
				}
			}
		}
		
		Primer aSenseEvalPrimerObj = new Primer();
		int aEvalPrimerPos = -1;
		// A negative fromIndex is treated as 0 by indexOf. Stepping one past each hit also finds
		// overlapping matches: "AA" in "AAA" is found at 0 and at 1.
		while(theTargSeq.indexOf(aSenseEvalPrimer,aEvalPrimerPos) != -1){
			aEvalPrimerPos = theTargSeq.indexOf(aSenseEvalPrimer,aEvalPrimerPos);
			
				aSenseEvalPrimerObj = new Primer();
				aSenseEvalPrimerObj.setBases(aSenseEvalPrimer);
				aSenseEvalPrimerObj.setStartPos(aEvalPrimerPos);
				aSenseEvalPrimerObj.setOrientation(MenuBundle.getValue("SAME_ORIENTATION"));
				aEvalList.add(aSenseEvalPrimerObj);
			aEvalPrimerPos++;
		}

		aEvalPrimerPos = -1;
		while(theTargSeq.indexOf(SequenceUtil.reverseString(aSenseEvalPrimer),aEvalPrimerPos) != -1){
			aSenseEvalPrimerObj = new Primer();
			aEvalPrimerPos = theTargSeq.indexOf(SequenceUtil.reverseString(aSenseEvalPrimer),aEvalPrimerPos);
			
				aSenseEvalPrimerObj.setBases(SequenceUtil.reverseString(aSenseEvalPrimer));
				aSenseEvalPrimerObj.setStartPos(aEvalPrimerPos);
				aSenseEvalPrimerObj.setOrientation(MenuBundle.getValue("REVERSE_ORIENTATION"));
				aEvalList.add(aSenseEvalPrimerObj);
			aEvalPrimerPos++;
		}
		
	  	aEvalPrimerPos = -1;
	  	while(theTargSeq.indexOf(SequenceUtil.reverseComplement(aSenseEvalPrimer),aEvalPrimerPos) != -1){
	  		aSenseEvalPrimerObj = new Primer();
	  		aEvalPrimerPos = theTargSeq.indexOf(SequenceUtil.reverseComplement(aSenseEvalPrimer),aEvalPrimerPos);
	  		
	  			aSenseEvalPrimerObj.setBases(SequenceUtil.reverseComplement(aSenseEvalPrimer));
	  			aSenseEvalPrimerObj.setStartPos(aEvalPrimerPos);
	  			aSenseEvalPrimerObj.setOrientation(MenuBundle.getValue("REVERSE_COMPLEMENT_ORIENTATION"));
	  			aEvalList.add(aSenseEvalPrimerObj);
	  		aEvalPrimerPos++;
	  	}

	  	aEvalPrimerPos = -1;
	  	while(theTargSeq.indexOf(SequenceUtil.complementString(aSenseEvalPrimer),aEvalPrimerPos) != -1){
	  		aSenseEvalPrimerObj = new Primer();
	  		aEvalPrimerPos = theTargSeq.indexOf(SequenceUtil.complementString(aSenseEvalPrimer),aEvalPrimerPos);
	  		
	  			aSenseEvalPrimerObj.setBases(SequenceUtil.complementString(aSenseEvalPrimer));
	  			aSenseEvalPrimerObj.setStartPos(aEvalPrimerPos);
	  			aSenseEvalPrimerObj.setOrientation(MenuBundle.getValue("COMPLEMENT_ORIENTATION"));
	  			aEvalList.add(aSenseEvalPrimerObj);
	  		aEvalPrimerPos++;
	  	}
	  	
		return aEvalList;
	}
	
	/**
	 * Finds occurrences in the same four forms and in the same order as the sense version. Here
	 * each entry's bases are the reverse complement of the form that matched, while its start
	 * position is where that form matched.
	 */
	private List prepareAntiSenseOligoEvalList(String theTargSeq, String theEvalOligo, int aOligoCount){
		
		List aEvalList = new ArrayList();
		
		String aAntisenseEvalPrimer = theEvalOligo;
		
		// Fall back to the closest mismatched variant when no form of the oligo is on the target
		if(theTargSeq.indexOf(aAntisenseEvalPrimer)==-1 && theTargSeq.indexOf(SequenceUtil.reverseString(aAntisenseEvalPrimer))==-1 && theTargSeq.indexOf(SequenceUtil.complementString(aAntisenseEvalPrimer))==-1 && theTargSeq.indexOf(SequenceUtil.reverseComplement(aAntisenseEvalPrimer))==-1)
		{
			String aMisMatchedAntisenseEvalOligo = "";
			if(itsParameter.getMisMatch() >0 && itsSearchPrgModel.getContinueSearch())
			{
				// Progress share for each mismatch level, computed as on the sense side.
				int aSubValue = Math.round(aOligoCount/itsParameter.getMisMatch());
				for(int theNoOfMisMatch = 1; theNoOfMisMatch <= itsParameter.getMisMatch();theNoOfMisMatch++ ){
						aMisMatchedAntisenseEvalOligo =getMisMatchedEvalOligo(theTargSeq, aAntisenseEvalPrimer, theNoOfMisMatch,aSubValue);							
							if(aMisMatchedAntisenseEvalOligo.length()!=0){
								aAntisenseEvalPrimer = aMisMatchedAntisenseEvalOligo;
								break;
							}
				}
			}
		}
				
		Primer aAntiSenseEvalPrimerObj = new Primer();
		int aEvalPrimerPos = -1;
		while(theTargSeq.indexOf(aAntisenseEvalPrimer,aEvalPrimerPos) != -1){
			aAntiSenseEvalPrimerObj = new Primer();
			aEvalPrimerPos = theTargSeq.indexOf(aAntisenseEvalPrimer,aEvalPrimerPos);
			
				// On the antisense side, the stored bases are SequenceUtil.reverseComplement of the matched form, while
				// the start position is still where that form matched.
				aAntiSenseEvalPrimerObj.setBases(SequenceUtil.reverseComplement(aAntisenseEvalPrimer));
				aAntiSenseEvalPrimerObj.setStartPos(aEvalPrimerPos);
				aAntiSenseEvalPrimerObj.setOrientation(MenuBundle.getValue("SAME_ORIENTATION"));
				aEvalList.add(aAntiSenseEvalPrimerObj);
			aEvalPrimerPos++;
		}
		
		aEvalPrimerPos = -1;
		while(theTargSeq.indexOf(SequenceUtil.reverseString(aAntisenseEvalPrimer),aEvalPrimerPos) != -1){
			aAntiSenseEvalPrimerObj = new Primer();
			aEvalPrimerPos = theTargSeq.indexOf(SequenceUtil.reverseString(aAntisenseEvalPrimer),aEvalPrimerPos);
				aAntiSenseEvalPrimerObj.setBases(SequenceUtil.reverseComplement(SequenceUtil.reverseString(aAntisenseEvalPrimer)));
				aAntiSenseEvalPrimerObj.setStartPos(aEvalPrimerPos);
				aAntiSenseEvalPrimerObj.setOrientation(MenuBundle.getValue("REVERSE_ORIENTATION"));
				aEvalList.add(aAntiSenseEvalPrimerObj);
			aEvalPrimerPos++;
		}

		
		aEvalPrimerPos = -1;
		while(theTargSeq.indexOf(SequenceUtil.reverseComplement(aAntisenseEvalPrimer),aEvalPrimerPos) != -1){
			aAntiSenseEvalPrimerObj = new Primer();
			aEvalPrimerPos = theTargSeq.indexOf(SequenceUtil.reverseComplement(aAntisenseEvalPrimer),aEvalPrimerPos);
			
				aAntiSenseEvalPrimerObj.setBases(SequenceUtil.reverseComplement(SequenceUtil.reverseComplement(aAntisenseEvalPrimer)));
				aAntiSenseEvalPrimerObj.setStartPos(aEvalPrimerPos);
				aAntiSenseEvalPrimerObj.setOrientation(MenuBundle.getValue("REVERSE_COMPLEMENT_ORIENTATION"));
				aEvalList.add(aAntiSenseEvalPrimerObj);
			aEvalPrimerPos++;
		}
	  	
	  	aEvalPrimerPos = -1;
	  	while(theTargSeq.indexOf(SequenceUtil.complementString(aAntisenseEvalPrimer),aEvalPrimerPos) != -1){
	  		aAntiSenseEvalPrimerObj = new Primer();
	  		aEvalPrimerPos = theTargSeq.indexOf(SequenceUtil.complementString(aAntisenseEvalPrimer),aEvalPrimerPos);
	  			aAntiSenseEvalPrimerObj.setBases(SequenceUtil.reverseComplement(SequenceUtil.complementString(aAntisenseEvalPrimer)));
	  			aAntiSenseEvalPrimerObj.setStartPos(aEvalPrimerPos);
	  			aAntiSenseEvalPrimerObj.setOrientation(MenuBundle.getValue("COMPLEMENT_ORIENTATION"));
	  			aEvalList.add(aAntiSenseEvalPrimerObj);
	  		aEvalPrimerPos++;
	  	}

		return aEvalList;
	}
	
	/**
	 * Replaces a run of theNoOfMisMatch bases at each position of the oligo
	 * with base combinations and returns the first variant that occurs on
	 * the target sequence, or an empty string.
	 */
	public String getMisMatchedEvalOligo(String theTargSeq,String theEvalOligo,int theNoOfMisMatch,boolean aMapTargSeq)
	{
		String aEvalOligo = theEvalOligo;
		// replace changes the buffer in place, so the buffer is rebuilt from the original after
		// every test to keep each variant a change of the original only.
		StringBuffer aMisMatchedBases = new StringBuffer(theEvalOligo);
		String aMisMatchedEvalOligo = "";
		String aEvalOligoFromTarg = "";
		for(int i =0;i< aEvalOligo.length();i++)
		{
			String aBaseString = "";
			for(int j =0;j<4;j++){
				String aBase = "A";
				if(j == 0)
					aBase = "A";
				else if (j == 1)
					aBase = "T";
				else if (j == 2)
					aBase = "G";
				else if (j == 3)
					aBase = "C";
				aBaseString = aBase;
				if(theNoOfMisMatch>1){
					for(int k =0;k<4;k++){
						String aSecBase = aBase;
						
						if(k == 0)
							aSecBase += "A";
						else if (k == 1)
							aSecBase += "T";
						else if (k == 2)
							aSecBase += "G";
						else if (k == 3)
							aSecBase += "C";
						aBaseString = aSecBase;
						if(theNoOfMisMatch>2){
							for(int l =0;l<4;l++){
								String aThirdBase = aSecBase;
								
								if(l == 0)
									aThirdBase += "A";
								else if (l == 1)
									aThirdBase += "T";
								else if (l == 2)
									aThirdBase += "G";
								else if (l == 3)
									aThirdBase += "C";
								aBaseString = aThirdBase;
								if(theNoOfMisMatch>3){
									for(int m =0;m<4;m++){
										String aFourthBase = aThirdBase;
										
										if(m == 0)
											aFourthBase += "A";
										else if (m == 1)
											aFourthBase += "T";
										else if (m == 2)
											aFourthBase += "G";
										else if (m == 3)
											aFourthBase += "C";
										aBaseString = aFourthBase;
										if(theNoOfMisMatch>4){
											for(int n =0;n<4;n++){
												String aFifthBase = aFourthBase;
												
												if(n == 0)
													aFifthBase += "A";
												else if (n == 1)
													aFifthBase += "T";
												else if (n == 2)
													aFifthBase += "G";
												else if (n == 3)
													aFifthBase += "C";
												aBaseString = aFifthBase;
												aMisMatchedEvalOligo = aMisMatchedBases.replace(i,i+theNoOfMisMatch,aBaseString).toString();
													
												if(theTargSeq.indexOf(aMisMatchedEvalOligo)!= -1){
													return aMisMatchedEvalOligo;
												}
												// Resets the buffer to the unchanged oligo before
												// the next candidate.
												aMisMatchedBases = new StringBuffer(aEvalOligo);
											}
										}
										aMisMatchedEvalOligo = aMisMatchedBases.replace(i,i+theNoOfMisMatch,aBaseString).toString();
											
										if(theTargSeq.indexOf(aMisMatchedEvalOligo)!= -1){
											return aMisMatchedEvalOligo;
										}
										aMisMatchedBases = new StringBuffer(aEvalOligo);
									}
								}
								aMisMatchedEvalOligo = aMisMatchedBases.replace(i,i+theNoOfMisMatch,aBaseString).toString();
									
								if(theTargSeq.indexOf(aMisMatchedEvalOligo)!= -1){
									return aMisMatchedEvalOligo;
								}
								aMisMatchedBases = new StringBuffer(aEvalOligo);
							}
						}
						aMisMatchedEvalOligo = aMisMatchedBases.replace(i,i+theNoOfMisMatch,aBaseString).toString();
							
						if(theTargSeq.indexOf(aMisMatchedEvalOligo)!= -1){
							return aMisMatchedEvalOligo;
						}
						aMisMatchedBases = new StringBuffer(aEvalOligo);
					}
				}
				// For a single mismatch this tests the one-base substitution. For more mismatches,
				// aBaseString still holds the last string built in the loop above, which is tested
				// again.
				aMisMatchedEvalOligo = aMisMatchedBases.replace(i,i+theNoOfMisMatch,aBaseString).toString();
					
				if(theTargSeq.indexOf(aMisMatchedEvalOligo)!= -1){
					return aMisMatchedEvalOligo;
				}
				aMisMatchedBases = new StringBuffer(aEvalOligo);
			}
			// After all four bases, the last built string is tested once more at this position
			// before moving to the next position.
			aMisMatchedEvalOligo = aMisMatchedBases.replace(i,i+theNoOfMisMatch,aBaseString).toString();
				
			if(theTargSeq.indexOf(aMisMatchedEvalOligo)!= -1){
				return aMisMatchedEvalOligo;
			}
			aMisMatchedBases = new StringBuffer(aEvalOligo);
		}
		// An empty string means no variant was found; the callers check its length.
		return aEvalOligoFromTarg;
	}
	
	/**
	 * Returns the first variant of the oligo with up to theNoOfMisMatch
	 * (at most five) substituted bases that occurs on the target sequence,
	 * or an empty string. The progress model is advanced per first base.
	 */
	public String getMisMatchedEvalOligo(String theTargSeq,String theEvalOligo,int theNoOfMisMatch,int aSubTotal)
	{
		Debug.println("inside getMisMatchedEvalOligo theNoOfMisMatch "+ theNoOfMisMatch);
		String aEvalOligo = theEvalOligo;
		StringBuffer aMisMatchedBases = new StringBuffer(theEvalOligo);
		String aMisMatchedEvalOligo = "";
		String aEvalOligoFromTarg = "";
		String aBaseString = "";
		int i;
		int j;
		int k;
		int l;
		int m;
		String aBase;
		
		// Progress is advanced once for each first base, so the share is split four ways. For
		// example, 50 gives 12 by integer division.
		aSubTotal = Math.round(aSubTotal/4);
	
		int aFirstMisMatchedBasePosition;
		int aSecMisMatchedBasePosition;
		int aThirdMisMatchedBasePosition;
		int aFourthMisMatchedBasePosition;
		int aFivthMisMatchedBasePosition;

		for(j =0;(j < 4) && itsSearchPrgModel.getContinueSearch();j++){
				
			aBase = "G";
			if(j == 0)
				aBase = "A";
			else if (j == 1)
				aBase = "T";
			else if (j == 2)
				aBase = "G";
			else if (j == 3)
				aBase = "C";

			// Every loop also checks getContinueSearch, so a cancel ends the search and returns
			// the empty string.
			for(i =0;(i < aEvalOligo.length()) && itsSearchPrgModel.getContinueSearch();i++)
			{

				aFirstMisMatchedBasePosition = i;
				StringBuffer aFirstMisMatchedBase = new StringBuffer(aMisMatchedBases).replace(i,i+1,aBase);
				Debug.println("aFirstMisMatchedBase == " + aFirstMisMatchedBase);
				if(theTargSeq.indexOf(aFirstMisMatchedBase.toString())!= -1){
					aEvalOligo = aFirstMisMatchedBase.toString();
					Debug.println("matched bases aFirstMisMatchedBase " + aFirstMisMatchedBase);
					aEvalOligoFromTarg = aEvalOligo;
					return aEvalOligoFromTarg;
				}
				if(theNoOfMisMatch>1){
					for(k =0;(k < 4) && itsSearchPrgModel.getContinueSearch();k++){
						StringBuffer aSecMisMatchedBase = new StringBuffer(aFirstMisMatchedBase);
						String aSecBase = "A";
						if(k == 0)
							aSecBase = "A";
						else if (k == 1)
							aSecBase = "T";
						else if (k == 2)
							aSecBase = "G";
						else if (k == 3)
							aSecBase = "C";

						for(l =0;(l < aEvalOligo.length()) && itsSearchPrgModel.getContinueSearch();l++)
						{
							StringBuffer aThirdMisMatchedBase = new StringBuffer(aSecMisMatchedBase);
							aSecMisMatchedBasePosition = l;
							// A position already changed at an earlier level is skipped, so each
							// level changes a different base.
							if(aFirstMisMatchedBasePosition != aSecMisMatchedBasePosition)
							{	
								aThirdMisMatchedBase = aThirdMisMatchedBase.replace(l,l+1,aSecBase);
								if(theTargSeq.indexOf(aThirdMisMatchedBase.toString()) != -1){
									aEvalOligo = aThirdMisMatchedBase.toString();
									Debug.println("matched bases aSecMisMatchedBase " + aThirdMisMatchedBase);
									aEvalOligoFromTarg = aEvalOligo;
									return aEvalOligoFromTarg;
								}
								if(theNoOfMisMatch>2){
									for(m =0;(m < 4) && itsSearchPrgModel.getContinueSearch();m++){
										StringBuffer aFourthMisMatchedBase = new StringBuffer(aThirdMisMatchedBase);
										String aThirdBase = "A";
										if(m == 0)
											aThirdBase = "A";
										else if (m == 1)
											aThirdBase = "T";
										else if (m == 2)
											aThirdBase = "G";
										else if (m == 3)
											aThirdBase = "C";

										// Each level multiplies the work. For a 20-base oligo with
										// 3 mismatches there are up to 4*20*4*20*4*20 = 512,000
										// candidates before a hit.
										for(int thearAdjustRegValue =0;(thearAdjustRegValue < aEvalOligo.length()) && itsSearchPrgModel.getContinueSearch();thearAdjustRegValue++)
										{	
											StringBuffer theFifthMisMatchedBase = new StringBuffer(aFourthMisMatchedBase);
											aThirdMisMatchedBasePosition = thearAdjustRegValue;
											if((aFirstMisMatchedBasePosition != aThirdMisMatchedBasePosition) 
													&& (aSecMisMatchedBasePosition != aThirdMisMatchedBasePosition))
											{
												theFifthMisMatchedBase = theFifthMisMatchedBase.replace(thearAdjustRegValue,thearAdjustRegValue+1,aThirdBase);
												if(theTargSeq.indexOf(theFifthMisMatchedBase.toString()) != -1)
												{
													aEvalOligo = theFifthMisMatchedBase.toString();
													Debug.println("matched bases aThirdMisMatchedBase " + theFifthMisMatchedBase);
													aEvalOligoFromTarg = aEvalOligo;
													return aEvalOligoFromTarg;
												}
												if(theNoOfMisMatch>3){
													for(int aReducedLoop =0;(aReducedLoop < 4) && itsSearchPrgModel.getContinueSearch();aReducedLoop++){
														StringBuffer aSixMisMatchedBase = new StringBuffer(theFifthMisMatchedBase);
														String aFourthBase = "A";
														if(aReducedLoop == 0)
															aFourthBase = "A";
														else if (aReducedLoop == 1)
															aFourthBase = "T";
														else if (aReducedLoop == 2)
															aFourthBase = "G";
														else if (aReducedLoop == 3)
															aFourthBase = "C";
	
														for(int aReducedRegValueForLoop =0;(aReducedRegValueForLoop < aEvalOligo.length()) && itsSearchPrgModel.getContinueSearch();aReducedRegValueForLoop++)
														{	
															StringBuffer theSixMisMatchedBase = new StringBuffer(aSixMisMatchedBase);
															aFourthMisMatchedBasePosition = aReducedRegValueForLoop;
															if((aFirstMisMatchedBasePosition != aFourthMisMatchedBasePosition) 
																	&& (aSecMisMatchedBasePosition != aFourthMisMatchedBasePosition)
																	&& (aThirdMisMatchedBasePosition != aFourthMisMatchedBasePosition))
															{
																theSixMisMatchedBase = theSixMisMatchedBase.replace(aReducedRegValueForLoop,aReducedRegValueForLoop+1,aFourthBase);
																if(theTargSeq.indexOf(theSixMisMatchedBase.toString()) != -1)
																{
																	aEvalOligo = theSixMisMatchedBase.toString();
																	Debug.println("matched bases aFourthMisMatchedBase " + theSixMisMatchedBase);
																	aEvalOligoFromTarg = aEvalOligo;
																	return aEvalOligoFromTarg;
																}
																// Five is the deepest level; a larger limit adds no
																// further substitutions.
																if(theNoOfMisMatch>4){
																	for(int anAdditionalLoop=0;(anAdditionalLoop<4)&& itsSearchPrgModel.getContinueSearch();anAdditionalLoop++)
																	{
																		StringBuffer aSeventhMisMatchedBase = new StringBuffer(theSixMisMatchedBase);
																		String aFifthBase = "A";
																		if(anAdditionalLoop == 0)
																			aFifthBase = "A";
																		else if (anAdditionalLoop == 1)
																			aFifthBase = "T";
																		else if (anAdditionalLoop == 2)
																			aFifthBase = "G";
																		else if (anAdditionalLoop == 3)
																			aFifthBase = "C";

																		for(int theAddtnalOneVal =0;(theAddtnalOneVal < aEvalOligo.length()) && itsSearchPrgModel.getContinueSearch();theAddtnalOneVal++)
																		{	
																			aFivthMisMatchedBasePosition = theAddtnalOneVal;
																			if((aFirstMisMatchedBasePosition != aFivthMisMatchedBasePosition) 
																					&& (aSecMisMatchedBasePosition != aFivthMisMatchedBasePosition)
																					&& (aThirdMisMatchedBasePosition != aFivthMisMatchedBasePosition)
																					&& (aFourthMisMatchedBasePosition != aFivthMisMatchedBasePosition))
																			{
																				StringBuffer theSevMisMatchedBase = new StringBuffer(aSeventhMisMatchedBase).replace(theAddtnalOneVal,theAddtnalOneVal+1,aFifthBase);
																				if(theTargSeq.indexOf(theSevMisMatchedBase.toString()) != -1)
																				{
																					aEvalOligo = theSevMisMatchedBase.toString();
																					Debug.println("matched bases aFivthMisMatchedBase " + theSevMisMatchedBase);
																					aEvalOligoFromTarg = aEvalOligo;
																					return aEvalOligoFromTarg;
																				}
																			}
																		} // loop over fifth position
																	} // loop over fifth base
																} // if(theNoOfMisMatch>4)
															}
														} // loop over fourth position
													} // loop over fourth base
												} // if(theNoOfMisMatch>3)
											}
										} // loop over third position
									} // loop over third base
								} // if(theNoOfMisMatch>2)
							}
						} // loop over second position
					} // loop over second base
				} // if(theNoOfMisMatch>1)
			} // loop over first position
			// Advances the progress once after each first base has been tried at every position.
			itsSearchPrgModel.updateCurrentValue(aSubTotal);
		}
		return aEvalOligoFromTarg;
	}

	/**
	 * Evaluates one given pair on the first selected sequence and returns the resulting pairs
	 * instead of saving them. It checks for the exact primer text with primerSeqExistOnTarget, not
	 * the occurrence lists. If the primers are absent or an exception is caught, the list is
	 * empty.
	 */
	public List evaluatePrimerForManualSearch(Primer aSensePrimer,Primer aAntiSensePrimer) {
        AvoidRegions aAvoidedRegs = null;
        List aEvalResultList = new ArrayList();
        try {

        	 SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) getSelSeqInfoList().get(0);
             setSelectedSeqInfo(aSelSeqInfo);

             String aTargSeq = getSeqFromDB(aSelSeqInfo.getSeqNo());

             TemplateStruct aTmpStruct = new TemplateStruct();
             if (itsParameter.isAvoidTemplateStruct())
             {
            	 aTmpStruct = DBModuleFactory.getTemplateStructModule().getResult(aSelSeqInfo.getSeqNo());
             }

        	 List aAvoidedRegList = new ArrayList();
        	 aAvoidedRegs = new HomologyAvoidRegions();
        	 
        	 if(itsParameter.isAvoidCHomology())
        	 {
        		 aAvoidedRegs.addAvoidedRegions(0,DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(aSelSeqInfo.getSeqNo()));
        	 }
        	 
        	 if (primerSeqExistOnTarget(aTargSeq)){
        		 		ManualPairSearch aPrimerAnalysis = new ManualPairSearch(aTargSeq, getSnpFromDB(aSelSeqInfo),itsSearchPrgModel,(ManualPrimerParams) itsParameter,itsRConds,aSelSeqInfo,aAvoidedRegs,aTmpStruct);
       				 	aPrimerAnalysis.setPrimers(aSensePrimer, aAntiSensePrimer);
       				 	isInHomologyRegion = aPrimerAnalysis.isInHomologyRegion();
       				 	isInSecondaryRegion = aPrimerAnalysis.isInAvoidTemplateRegion();
       				 	// Both outcomes go through saveResultsForManualPrimerSearch. A search with
       				 	// no errors can still return a non-empty message, which becomes the
       				 	// warning.
       				 	if(aPrimerAnalysis.getNumErrorMsg() == 0)
       				 	{
	       				 	isManualPrimerAnalysis = true;
	       				 	aEvalResultList = saveResultsForManualPrimerSearch(aPrimerAnalysis, aSensePrimer, aAntiSensePrimer);	
	       				 	String aMsgStr = aPrimerAnalysis.getErrorMsg();
	       				 	if(aMsgStr.length() > 0)
	       				 		itsWarningString = aMsgStr;
       				 	}
       				 	else
       				 	{
       				 		isManualPrimerAnalysis = true;
	       				 	aEvalResultList = saveResultsForManualPrimerSearch(aPrimerAnalysis, aSensePrimer, aAntiSensePrimer);	       				 		
       				 	}
        		 }
        	 	itsSearchPrgModel.incrementNumSeqsProcessed(1);
          } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the progress model is finished even when an exception was
        // caught.
        itsSearchPrgModel.setShowHintForError(getSelectedSequenceErrorsStatus(getSelSeqInfoList()));
        itsSearchPrgModel.setDone();  	
        return aEvalResultList;
	}
	
	  	/**
	  	 * After a cancel, or with an error count other than 0 or 1, this returns an empty list.
	  	 * With no errors it returns the generated pairs. With one error it returns the given
	  	 * primers' own properties and keeps the error message as the warning.
	  	 */
	  	private List saveResultsForManualPrimerSearch(PrimerSearch theKObj, Primer theSensePrimer, Primer theAntiSensePrimer)
		{
		 List aResultList = new ArrayList();
		  if(itsSearchPrgModel.getContinueSearch())
		  {
		      switch (theKObj.getNumErrorMsg())
		      {
		        case 0:
		          aResultList = theKObj.genResultData();
		          break;
		        case 1:
		          aResultList = calculateProps(theSensePrimer,theAntiSensePrimer);
		          this.itsWarningString = theKObj.getErrorMsg();
		          break;
		       }
		  }
		  return aResultList;
		}
	  	
	  	/**
	  	 * Returns null until one of the manual-search paths has set a message.
	  	 */
	  	public String getWarningString()
	  	{
	  		return itsWarningString;
	  	}
	  	
	  	/**
	  	 * Analysis type 1 writes 0 and every other type writes 1, both to the table row of the
	  	 * current sequence and to the sequence module. itsSelSeqInfo must therefore be the
	  	 * sequence identified by theSeqNo.
	  	 */
	  	public void updateAnalysisType(int theSeqNo)
	  	{
	  		if(itsAnalysisType == 1)
	  		{
	  			itsTableModel.setValueAt(new Integer(0), itsSelSeqInfo.getTableIndex(),GUIConstants.ANALYSISTYPE_COLUMN_INDEX);
	  			PApplication.itsSeqModule.updateEvalAnalysisType(theSeqNo, 0);
	  		}
	  		else
	  		{
	  			itsTableModel.setValueAt(new Integer(1), itsSelSeqInfo.getTableIndex(),GUIConstants.ANALYSISTYPE_COLUMN_INDEX);
	  			PApplication.itsSeqModule.updateEvalAnalysisType(theSeqNo, 1);
	  		}	  		
	  	}
}
