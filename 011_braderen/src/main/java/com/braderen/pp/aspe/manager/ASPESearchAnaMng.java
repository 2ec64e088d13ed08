/*
 * Runs ASPE oligo searches or evaluations over a list of selected sequences, collects the oligo
 * groups for each sequence, and can multiplex them into scored sets stored under a master set.
 * execute calls manualASPESearch for analysis type 1 and aspeSearch for any other type. Both loop
 * over itsSelSeqInfoList, fetch each sequence (aspeSearch takes only a window around the SNP), run
 * ASPEAnalysis and append one SeqAndOligoPropsInfo per sequence. prepareDataList then copies those
 * entries into itsAllSeqResultList and itsErrorMessages by index. prepareDataForMultiplexing
 * splits the groups into main and alternate bases for MultiplexingOligoAlgo and turns each result
 * into a set through createSet, or builds one error set through createErrorSet. The set-building
 * steps read the info list, result list, error array and primer pair list by the same sequence
 * index, so these must stay in the same order.
 */
package com.braderen.pp.aspe.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.probe.database.ExpProbeModule;
import com.braderen.pp.aspe.analysis.ASPEAnalysis;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.captureprobe.manager.CaptureProbeProgressBarManager;
import com.braderen.pp.multiplexing.algo.MultiplexSetOligo;
import com.braderen.pp.multiplexing.algo.MultiplexingOligoAlgo;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.gui.MultiplexRowComparator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class ASPESearchAnaMng extends OligoAnalysisManager
{

	private ASPESearchParameters itsASPESearchParameters;
	/**
	 * One entry per sequence, each a list of oligo groups, where a group is a list of ASPEPrimer
	 * objects. After prepareDataList, index i here matches index i of itsErrorMessages and
	 * itsSeqAndOligoPropsInfoList.
	 */
	private List itsAllSeqResultList;
	private String[] itsErrorMessages;
	private PPMasterSet itsPPMasterSet;
	/**
	 * Stays -1 unless a master set number is passed in. initializeResultObjects tests it against
	 * -1, and preparePPairList tests it against 0.
	 */
	private int itsMasterSetNo=-1;
	private int itsPrimerSetNo=-1;
	/**
	 * When true, the given master set number is reused, the master set's search type is 2, and
	 * preparePPairList loads no stored primer pairs.
	 */
	private boolean isMultiplex;
	private List itsPrimerPairList;
	/**
	 * Clones of stored primer pairs, each tagged with the set it was added to. preparePPairList
	 * resets this list and aspeSearch writes it to the database.
	 */
	private List itsPrimerPairNewList = new ArrayList();
	CaptureProbeProgressBarManager itsProgressManager;
	private List itsSeqAndOligoPropsInfoList=new ArrayList();
	/**
	 * When isNo_SelSequences_To_Design is set, prepareDataList uses this list in place of the main
	 * one for type 2 runs.
	 */
	private List itsSeqAndOligoPropsInfoList_Eval =new ArrayList();
	private boolean isNo_SelSequences_To_Design = false;
	
	/**
	 * Start of the window cut by getSeqFromDB(int, Mutation) within the full sequence.
	 * updateMutationPositionsRelatively subtracts it, and aspeSearch passes it to each
	 * ASPEAnalysis.
	 */
	protected int itsOrgSeq_Modified_SubStringOffset = 0;
	
	/**
	 * Clones of the first group of every sequence left out of multiplexing in type 2 runs, each
	 * with set number -1. The second list holds those sequences' indexes as strings, so a sequence
	 * is added only once across all sets.
	 */
	private List itsNonMultiplexedList = new ArrayList();
	private List itsNonMultiplexedSequenceList = new ArrayList();
	
	/**
	 * Cross dimer of the multiplexing result currently being turned into a set. createSet reads
	 * it, so it must be set before each call.
	 */
	private float itsCrossDimer = 0;
	
    /**
     * Type 1 evaluates the user-given ASPE sequences. Type 2 and any other value, including the 0
     * set by the eight-argument constructor, run the design search.
     */
    public void execute()
    {   
      switch(itsAnalysisType)
      {
        case 1:
          manualASPESearch();
          break;
          
        case 2:
          aspeSearch();
          break;
          
        default:
          aspeSearch();
          break;
      }
    }
	/**
	 * Delegates with analysis type 0, which execute handles like type 2.
	 */
	public ASPESearchAnaMng(List selSeqInfoList, SearchProgressModel searchPrgModel, ReactionConditions rConds, TableModel tableModel, ASPESearchParameters aspeSearchParameters, int masterSetNo, int primerSetNo, boolean isMultiplex)
	{
	  this(selSeqInfoList,searchPrgModel,rConds,tableModel,aspeSearchParameters,masterSetNo,primerSetNo,isMultiplex,0);
	}
	public ASPESearchAnaMng(List selSeqInfoList, SearchProgressModel searchPrgModel, ReactionConditions rConds, TableModel tableModel, ASPESearchParameters aspeSearchParameters, int masterSetNo, int primerSetNo, boolean isMultiplex,int analysisType)
	{
		super(selSeqInfoList,searchPrgModel,rConds,tableModel);
		itsASPESearchParameters = aspeSearchParameters;
		itsMasterSetNo=masterSetNo;
		itsPrimerSetNo=primerSetNo;				
		// getDefaultProgressModel on this manager is later called with 0 as the second argument
		// for each sequence search and with 2 for multiplexing.
		itsProgressManager=new CaptureProbeProgressBarManager(searchPrgModel);
		itsProgressManager.setWeight(0.5f, 0.0f, 0.5f);
		this.isMultiplex = isMultiplex;	
		itsAnalysisType=analysisType;
	}
	public void aspeSearch()
	{
		int masterSetNo;
		// A multiplex run reuses the given master set number. Otherwise a new number is taken from
		// the database.
		if(isMultiplex)
			masterSetNo=itsMasterSetNo;
		else
			masterSetNo=DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
        
		initializeResultObjects(masterSetNo,itsASPESearchParameters.getPPlexSetName());
		String[] seqIDs=new String[itsSelSeqInfoList.size()];
		int asipIndex =-1;
		try
		{
		  Thread.sleep(200);
		  Iterator it=itsSelSeqInfoList.iterator();		  
		  // The loop also checks the shared continue flag, so a cancel stops it between sequences.
		  // seqIDs keeps the size of the full selection, leaving later slots null if the loop
		  // stops early.
		  while(it.hasNext()&&itsSearchPrgModel.getContinueSearch())
		  {
		    SelectedSeqInfo selInfo = (SelectedSeqInfo)it.next();
            setSelectedSeqInfo(selInfo);
            asipIndex++;
                seqIDs[asipIndex]=selInfo.getFormattedAccNo();
            
		    //Mutation must be refreshed with DB with each iteration
            Mutation snp = new Mutation();
		    
		    int seqNo = -1;
            int featureNo = selInfo.getFeatureNo();
            SeqFeature seqFeature = (SeqFeature)DBModuleFactory.getSeqFeatureModule().getFeatureObject(selInfo.getSeqNo(), featureNo);
            snp = new Mutation(seqFeature);
		    String orgSeq = "";
		    
		    // A SNP location of Integer.MAX_VALUE means no SNP: the whole sequence is fetched and
		    // the positions stay as they are. With a SNP, only a window around it is fetched,
		    // which sets itsOrgSeq_Modified_SubStringOffset, and then the mutation is shifted into
		    // that window. The fetch must come first because the shift reads the offset.
		    if (snp.getSNPLocation() != Integer.MAX_VALUE)	    
		    {
		      selInfo.setSnpStatus("Selected");
		      orgSeq = getSeqFromDB(selInfo.getSeqNo(), snp);
		      snp = updateMutationPositionsRelatively(snp);
		    }
		    else
		      orgSeq = getSeqFromDB(selInfo.getSeqNo());
		    List global_UR  =new ArrayList();
		    AvoidRegions avoidRegions =new HomologyAvoidRegions();
		    avoidRegions.addAvoidedRegions(0, global_UR);	    
		    int orgLength;
		    orgLength = selInfo.getSeqLength();
		    ASPEAnalysis asipAnalysis = new ASPEAnalysis(orgSeq, snp, itsProgressManager.getDefaultProgressModel(orgLength,0), itsASPESearchParameters, itsRConds, selInfo, avoidRegions);
		    asipAnalysis.setOrgSeq_Modified_SubStringOffset(itsOrgSeq_Modified_SubStringOffset);
		    asipAnalysis.search();
		    // On cancel the method returns at once, so prepareDataList, the multiplexing block and
		    // setDone below are not reached.
		    if(!itsSearchPrgModel.getContinueSearch())
              return;  
		    // updateSeqAndOligoPropsInfoList counts progress only for type 1, and this method
		    // never runs for type 1, so each sequence is counted here instead.
		    updateSeqAndOligoPropsInfoList(asipAnalysis, selInfo.getSeqNo(),selInfo.getFormattedAccNo());
		    itsSearchPrgModel.incrementNumSeqsProcessed(1,selInfo.getSeqNo());
		    orgSeq=null;
		  }
		  System.gc();		 		  		  		  		 		  
		  // Fills the per-sequence arrays that prepareDataForMultiplexing and createSet read.
		  prepareDataList();
		}
		catch(Exception e)
		{
		  e.printStackTrace();
		}
		
		// This block still runs after an exception above, as long as the search was not cancelled.
		if (itsSearchPrgModel.getContinueSearch()&&itsASPESearchParameters.isMultiplexing())
		{
		  itsSearchPrgModel.setAccNoArr(seqIDs);
		  itsSearchPrgModel.setProcessType(1);
		  int numErrorMsgs=prepareDataForMultiplexing();	
		  MultiplexRowComparator comparator=new MultiplexRowComparator();
		  // prepareDataForMultiplexing calls itsPPMasterSet.createSet() at least once on either
		  // branch before this get(0). After sorting with MultiplexRowComparator, the first set is
		  // the one marked as checked.
		  Collections.sort(itsPPMasterSet.getSetList(),comparator);
		  PPMasterSet.SetInfo setInfo=(PPMasterSet.SetInfo)itsPPMasterSet.getSetList().get(0);
		  setInfo.setChecked(1);
		  itsSearchPrgModel.setNumErrorMsgs(numErrorMsgs);
		  DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(itsPPMasterSet);
		  // Primer pair clones are stored with code 3. The ASPEs of sequences that failed
		  // multiplexing are stored on their own.
		  DBModuleFactory.getPPlexPrimerModule().add(itsPrimerPairNewList,3);
		  DBModuleFactory.getPPlexPrimerModule().addASPEPrimerList(itsNonMultiplexedList);
		}
		itsSearchPrgModel.setDone();
	}
		
	/**
	 * For each sequence, builds parallel lists of main bases (oligo type 0 or 1) and alternate
	 * bases (any other type), runs the multiplexing algorithm and records one set per result.
	 * Returns the error count of the last set created, or the sequence count when no set is found.
	 */
	public int prepareDataForMultiplexing()
	{
	  List[] mainOligoBases=new List[itsAllSeqResultList.size()];
	  List[] altOligoBases=new List[itsAllSeqResultList.size()];
	  int numErrorMsgs=0;
	  for(int i=0;i<itsAllSeqResultList.size();i++)
	  {
	    List oligoProps_for_mainProbe = new ArrayList();
	    List oligoProps_for_altProbe = new ArrayList();
	    mainOligoBases[i]=new ArrayList();
	    altOligoBases[i]=new ArrayList();
	    List seqResultList =(List)itsAllSeqResultList.get(i);
	    
	    for(int j=0;j<seqResultList.size();j++)
	    {
		  List oligoPropsList=(List)seqResultList.get(j);
		  for(int k=0;k<oligoPropsList.size();k++)
		  {
		    ASPEPrimer oligo =new ASPEPrimer((ASPEPrimer)oligoPropsList.get(k));
			if(oligo.getOligoType()==1 || oligo.getOligoType()==0)			
			{
				mainOligoBases[i].add(oligo.getBases());			
			}			
			else
			{
				altOligoBases[i].add(oligo.getBases());
			}			
		  }
		  
		  // A group with a single oligo gets a null alternate, so alternate positions stay in step
		  // with group positions. For example, groups [[A main, B alt], [C main]] give main [A, C]
		  // and alternate [B, null].
		  if(oligoPropsList.size() == 1)
		    altOligoBases[i].add(null);	    
	    }
	    
	  }	
	  
	  int unchanged = itsASPESearchParameters.getAlternateOligoCount();
	  // The dG limit is negated, so a limit of 6 becomes a threshold of -6.
	  float maxHmoThreshold_MasterSet = - itsASPESearchParameters.getMultiplexDGlimit(); 
	  
	  MultiplexingOligoAlgo multiplexer=new MultiplexingOligoAlgo(mainOligoBases,altOligoBases,itsRConds,unchanged,maxHmoThreshold_MasterSet,itsProgressManager.getDefaultProgressModel(itsSearchPrgModel.getMaxValue(),2));
	  List finalResults = multiplexer.getFinalResults();
	  // Must run before createSet or createErrorSet, which read itsPrimerPairList by sequence
	  // index and append to itsPrimerPairNewList.
	  preparePPairList();
	  
	  if(finalResults.size() > 0)
	   for(int i=0;i<finalResults.size();i++)
	  {
		  MultiplexSetOligo oligo=(MultiplexSetOligo)finalResults.get(i);
		  itsCrossDimer = (float)oligo.getCrossDimer();
		  numErrorMsgs=createSet(oligo.getOligoIndexArr(),i);	  
	  }
	  else
	    //If no possible sets found
	    numErrorMsgs = createErrorSet();  
	    
	  return numErrorMsgs;
	}
	
	public void prepareDataList()
	{
		// For type 2 runs with nothing left to design, the stored evaluation entries become the
		// working list. Type 2 then resizes the result arrays to the info list, which can be
		// longer than itsSelSeqInfoList because setSeqAndOligoPropsInfoList_Eval appends to it.
		// For other types the arrays keep the selection's size, and an info list longer than that
		// makes get(i) throw.
		if(isNo_SelSequences_To_Design && itsAnalysisType == 2)
			itsSeqAndOligoPropsInfoList = itsSeqAndOligoPropsInfoList_Eval;
		
		if(itsAnalysisType == 2)
		  reinitializeFewResultObjects();
		for(int i=0;i<itsSeqAndOligoPropsInfoList.size();i++)
		{
		  SeqAndOligoPropsInfo seqOligoInfo=(SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(i);
		  ((List)itsAllSeqResultList.get(i)).addAll(seqOligoInfo.getOligoPropsList());
		  itsErrorMessages[i]=seqOligoInfo.getAnalysisErrorMsg();		 
		}
		
	}
	
	/**
	 * Evaluates the user's ASPE sequence for each selected sequence, taken from
	 * EvalASPEParameters.getASPEList() by the loop counter. That list must therefore follow the
	 * order of itsSelSeqInfoList and be at least as long. Both SNP branches fetch the whole
	 * sequence; a SNP only changes the status text. Results are merged into sets only when
	 * multiplexing is on, and unlike aspeSearch nothing is written to the database here.
	 */
	public void manualASPESearch()
	{
	  int masterSetNo;
	  if(isMultiplex)
	    masterSetNo=itsMasterSetNo;
	  else
	    masterSetNo=DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
	  String[] seqIDs = new String[itsSelSeqInfoList.size()];	  
	  initializeResultObjects(masterSetNo,itsASPESearchParameters.getPPlexSetName());
	  
	  int counter = -1;
	  int asipIndex =-1;
	  try
	  {
	    Thread.sleep(200);
	    Iterator it=itsSelSeqInfoList.iterator();
	    while(it.hasNext()&&itsSearchPrgModel.getContinueSearch())
	    {
	      counter = counter + 1;
	      SelectedSeqInfo selInfo = (SelectedSeqInfo)it.next();
          setSelectedSeqInfo(selInfo);
          int featureNo = selInfo.getFeatureNo();
          asipIndex++;
            seqIDs[asipIndex] = selInfo.getAccNo();
	    
	    String orgSeq = "";
	    
	    SeqFeature seqFeature = (SeqFeature)DBModuleFactory.getSeqFeatureModule().getFeatureObject(selInfo.getSeqNo(), featureNo);
	    Mutation snp = new Mutation(seqFeature);
	    
	    if (snp.getSNPLocation() != Integer.MAX_VALUE)
	    {
	      selInfo.setSnpStatus("Selected");
	      orgSeq = getSeqFromDB(selInfo.getSeqNo());
	    }
	    else
	      orgSeq = getSeqFromDB(selInfo.getSeqNo());
	    
		List global_UR = new ArrayList();
		AvoidRegions avoidRegions =new HomologyAvoidRegions();
	    avoidRegions.addAvoidedRegions(0, global_UR);	    
	    int orgLength;
	    orgLength = selInfo.getSeqLength();
		
	    SeqAndOligoPropsInfo seqInfo = new SeqAndOligoPropsInfo();
	    seqInfo.setFeatureNo(featureNo);
	    // isASPESeqExist also sets the sense flags on the shared parameters and may replace the
	    // list entry with its reverse complement, so it must run before the entry is read again
	    // below.
	    if(isASPESeqExist(orgSeq,counter))
	    {	    	
	    	String userASPETargetSeq = ((EvalASPEParameters)itsASPESearchParameters).getASPEList().get(counter).toString();	    	
	    	ASPEAnalysis asipAnalysis = new ASPEAnalysis(orgSeq, snp, itsProgressManager.getDefaultProgressModel(orgLength,0), itsASPESearchParameters, itsRConds, selInfo, avoidRegions);
	    	asipAnalysis.setIsEvalAnalysis(true);
	    	asipAnalysis.setEvalASPEBases(userASPETargetSeq);
	        asipAnalysis.search();
	        if(!itsSearchPrgModel.getContinueSearch())
            return;
		    updateSeqAndOligoPropsInfoList(asipAnalysis, selInfo.getSeqNo(),selInfo.getFormattedAccNo());
	    }
	    else
	    {
	      // Reached when the entry is on neither strand. A non-empty entry is recorded as
	      // non-homologous with a placeholder alternate. An empty entry adds no info entry at all,
	      // so later info entries sit one index lower than their place in itsSelSeqInfoList.
	      if(!((EvalASPEParameters)itsASPESearchParameters).getASPEList().get(counter).toString().equals(""))
	      {
	        itsSearchPrgModel.updateCurrentValue(orgLength);	//As its a NON_HOMOLOGOUS seq, we directly update the current value to orgLength
	        updateSeqAndOligoPropsInfoList(selInfo.getSeqNo(), selInfo.getFeatureNo(),counter,selInfo.getFormattedAccNo());
	        itsSearchPrgModel.incrementNumSeqsProcessed(1);
	      }
	    }
	    
	    }//End of while loop
	    
	   // prepareDataList runs only when multiplexing, since only the set-building steps read the
	   // arrays it fills.
	   if(itsASPESearchParameters.isMultiplexing())
	    prepareDataList();
	    
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }
	  
	  if (itsSearchPrgModel.getContinueSearch()&&itsASPESearchParameters.isMultiplexing())
		{
		  itsSearchPrgModel.setAccNoArr(seqIDs);
		  itsSearchPrgModel.setProcessType(1);
		  int numErrorMsgs=prepareDataForMultiplexing();	
		  MultiplexRowComparator comparator=new MultiplexRowComparator();
		  Collections.sort(itsPPMasterSet.getSetList(),comparator);
		  PPMasterSet.SetInfo setInfo=(PPMasterSet.SetInfo)itsPPMasterSet.getSetList().get(0);
		  setInfo.setChecked(1);
		  itsSearchPrgModel.setNumErrorMsgs(numErrorMsgs);
		}
	  itsSearchPrgModel.setDone();
	}
	
	//For non-homologous sequences: the user's ASPE plus a placeholder alternate oligo
	public void updateSeqAndOligoPropsInfoList(int seqNo, int featureNo, int orgSeqIndex, String accNo)
	{
	  // Builds one group [user ASPE, "--" alternate of oligo type 2], and the alternate copies the
	  // main oligo's sense, sequence and feature. prepareDataForMultiplexing therefore sees one
	  // main and one alternate for this sequence. isASPESeqExist returned false for this sequence
	  // without touching the flags, so isOutputSenseProbe still holds the value from the last
	  // sequence that was found.
	  List oligoPropsList = new ArrayList();
	  
	  SeqAndOligoPropsInfo seqInfo = new SeqAndOligoPropsInfo();
	  seqInfo.setFeatureNo(featureNo);
	  	  	    	
      String ASIPSeqno = ((EvalASPEParameters)itsASPESearchParameters).getASPEList().get(orgSeqIndex).toString();
	  ASPEPrimer mainPrimerProps = calcPropsASPE(ASIPSeqno, seqNo, featureNo, itsASPESearchParameters.isOutputSenseProbe());
	  List primer_MutantMain_Alt =new ArrayList();
	  primer_MutantMain_Alt.add(mainPrimerProps);
	  ASPEPrimer altPrimerProps = new ASPEPrimer();
	  String dummyASPE = "--";
	  altPrimerProps.setBases(dummyASPE);
	  altPrimerProps.setSenseType(mainPrimerProps.getSenseType());
	  altPrimerProps.setOligoType(2);
	  altPrimerProps.setSeqNo(mainPrimerProps.getSeqNo());
	  altPrimerProps.setFeatureNo(mainPrimerProps.getFeatureNo());
	  primer_MutantMain_Alt.add(altPrimerProps);
	  oligoPropsList.add(primer_MutantMain_Alt);
	  
	  seqInfo.setAnalysisStatus(1);
	  seqInfo.setSelectedForAnalysis(true);
	  seqInfo.setOligoPropsList(oligoPropsList);
	  seqInfo.setAnalysisErrorMsg(MSGBundle.getValue("ASPE_NON_HOMOLOGOUS"));
	  	  
	  seqInfo.setSeqAccNo(accNo);
	  seqInfo.setSeqNo(seqNo);
	  if(itsAnalysisType==1)
        seqInfo.setAnalysisType(itsAnalysisType);
	  itsSeqAndOligoPropsInfoList.add(seqInfo);
	}
	
	/**
	 * Analyses the given bases with the standard probe rules and marks the result as a checked
	 * main oligo (type 1), with sense type 0 for sense and 1 for antisense. The start is searched
	 * in the full sequence, first as given and then as its reverse complement. For a 20-base oligo
	 * found at 0-based index 9, a sense start is 10 and an antisense start is 9 + 20 = 29, the
	 * 1-based position of its last base. If neither form is found, the start stays as the
	 * ASPEPrimer constructor set it.
	 */
	public ASPEPrimer calcPropsASPE(String ASIPSeqno, int seqNo, int featureNo, boolean isSense)
	{
	    String oligo_str = (String)ASIPSeqno;
		String tempString = getSeqFromDB(seqNo);
    	int tempStart = tempString.indexOf(oligo_str);
    	//Not found as given: look for the reverse complement
    	if(tempStart == -1)
    	  tempStart = tempString.indexOf(SequenceUtil.reverseComplement(oligo_str));
		Oligo oligo = new OligoAnalyzer(itsRConds).analyzeProbeStandard(oligo_str);
	    ASPEPrimer asipProperties = new ASPEPrimer(oligo);
	    if(isSense)
	      asipProperties.setSenseType(0);
	    else
	      asipProperties.setSenseType(1);
	    asipProperties.setOligoType(1);
	    if(tempStart!=-1)
	    {
	    	if(isSense)
	    	  asipProperties.setStartPos(tempStart+1);
	    	else
	    	  asipProperties.setStartPos(tempStart+asipProperties.getLength());
	    }
	    else
	    	System.out.println("ASPE Start POS >>>." + tempStart);
	    
	    asipProperties.setSeqNo(seqNo);
	    asipProperties.setFeatureNo(featureNo);
	    asipProperties.setChecked(1);
		
	    return asipProperties;

	}
	
	/**
	 * When true, prepareDataList uses the stored evaluation entries for type 2 runs.
	 */
	public void setNo_SelSequences_To_Design(boolean isNo_SelSequences_To_Design)
	{
		this.isNo_SelSequences_To_Design = isNo_SelSequences_To_Design;
	}
	
	/**
	 * Upper-cases the user's entry and looks for it in orgSeq, first as given and then as its
	 * reverse complement. A forward hit selects sense output. A reverse hit writes the reverse
	 * complement back into the list and selects antisense output, so later reads of the entry
	 * match the given strand. These flags live on the shared parameters object and are overwritten
	 * for every sequence that is found.
	 */
	private boolean isASPESeqExist(String orgSeq, int currSeqIndex)
	{		
		String userASPETarget = ((EvalASPEParameters)itsASPESearchParameters).getASPEList().get(currSeqIndex).toString().toUpperCase();
		String userASPETarget_RC = SequenceUtil.reverseComplement(userASPETarget.toUpperCase());
		
		if (orgSeq.indexOf(userASPETarget) != -1)
		{
		  itsASPESearchParameters.setOutputSenseProbe(true);
		  itsASPESearchParameters.setOutputAntiSenseProbe(false);
		  return true;
		}
		else if (orgSeq.indexOf(userASPETarget_RC) != -1)
		{
		  ((EvalASPEParameters)itsASPESearchParameters).getASPEList().set(currSeqIndex, userASPETarget_RC);
		  itsASPESearchParameters.setOutputSenseProbe(false);
		  itsASPESearchParameters.setOutputAntiSenseProbe(true); 
		  	
		  return true;
		}
		else return false;
	
	}
	public List getSeqAndOligoPropsInfoList()
	{
	  return itsSeqAndOligoPropsInfoList;
	}
	public void setSeqAndOligoPropsInfoList(List seqAndOligoPropsInfoList) 
	{
		itsSeqAndOligoPropsInfoList = seqAndOligoPropsInfoList;
	}
	
	/**
	 * Cuts a window of up to getMaxLengthUR bases on each side of the mutation start, clamped to
	 * the sequence, and stores the window start as the offset. With a 1000-base sequence and a
	 * limit of 100, start 50 gives 0..150, start 500 gives 400..600 and start 950 gives 850..1000.
	 * On any exception the stack trace is printed and an empty string is returned.
	 */
	protected String getSeqFromDB(int seqNo, Mutation snp)
	{
		String orgSeq = "";
		String region = "";
		int regionLength = 0;
		int snpLocation = snp.getStartPos();		
		try
		{
			
			orgSeq = PApplication.itsSeqModule.getBases(seqNo);
			
			int orgLength = orgSeq.length();
			
			int copiedStartPos = 0;
			if (snpLocation <itsASPESearchParameters.getMaxLengthUR())
				copiedStartPos = 0;
			else
				copiedStartPos = snpLocation - itsASPESearchParameters.getMaxLengthUR();
			
			int copiedEndPos = 0;
			if (snpLocation >orgLength-itsASPESearchParameters.getMaxLengthUR())
				copiedEndPos = orgLength;
			else
				copiedEndPos = snpLocation+itsASPESearchParameters.getMaxLengthUR();
			int copiedRegionLength = copiedEndPos-copiedStartPos;
			// The end argument reduces to copiedStartPos + copiedRegionLength, which is
			// copiedEndPos.
			region = orgSeq.substring(copiedStartPos,snpLocation+copiedRegionLength-(snpLocation-copiedStartPos));
			itsOrgSeq_Modified_SubStringOffset = copiedStartPos;
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return region;
	}
	
	//Shifts the mutation positions so that they are relative to the region
	//returned by getSeqFromDB(int, Mutation), using the stored offset
	public Mutation updateMutationPositionsRelatively(Mutation snp)
	{
		// Works on the same instance, so the caller's mutation changes too. With offset 400, start
		// and end positions of 500 become 100.
		Mutation updatedSNP = snp;
		
		int orgSeq_Modified_Start = updatedSNP.getStartPos()-itsOrgSeq_Modified_SubStringOffset;
		int orgSeq_Modified_End = updatedSNP.getEndPos()-itsOrgSeq_Modified_SubStringOffset;
		
		updatedSNP.setStartPos(orgSeq_Modified_Start);
		updatedSNP.setEndPos(orgSeq_Modified_End);
		
		return updatedSNP;
	}
	
	public void setSeqAndOligoPropsInfoList_Eval(List seqAndOligoPropsInfoList_Eval) 
	{
		// The list is kept by reference, so prepareDataList can later make it the whole working
		// list.
		itsSeqAndOligoPropsInfoList_Eval = seqAndOligoPropsInfoList_Eval;
		//The stored evaluation results are also added to the main list
		itsSeqAndOligoPropsInfoList.addAll(itsSeqAndOligoPropsInfoList_Eval);
	}
	
	/**
	 * Saves one analysis outcome at the given sequence index, with ASPEs placed before probes in
	 * the combined list. With no errors, the first group is marked checked, every group is added
	 * to itsAllSeqResultList at index, the reaction conditions are stored and the homology status
	 * is recorded as passed. With one error, the sequence's stored probes are deleted, the error
	 * is stored and counted, and the status is recorded as failed. Any other error count, or a
	 * cancelled search, saves nothing.
	 */
	public void saveResults(ASPEAnalysis asipAnalysis, int index)
  {
    ExpProbeModule module=DBModuleFactory.getExpProbeModuleInstance();
    TableModel tableModel=itsTableModel;
    int seqNum=getSelectedSeqInfo().getSeqNo();
    ArrayList probes=new ArrayList();
    ArrayList aspes=new ArrayList();
    
    asipAnalysis.getProbesList(probes,aspes);
    List allOligoList = new ArrayList();
    allOligoList.addAll(aspes);
    allOligoList.addAll(probes);
    if(itsSearchPrgModel.getContinueSearch())
    {
      switch(asipAnalysis.getNumErrorMsg())
      {
        case 0:
          List dataList=(List)allOligoList.get(0);
          ASPEPrimer tempOligo=(ASPEPrimer)dataList.get(0);
          SequenceUtil.searchStatusFor(tempOligo.getRating());
          for(int i=0;i<((List)allOligoList.get(0)).size();i++)
           ((ASPEPrimer)dataList.get(i)).setChecked(1); 
          
          ((List)itsAllSeqResultList.get(index)).addAll(allOligoList);
          DBModuleFactory.getRCondModuleInstance().add(seqNum,0,itsRConds);
          updateBlastStatus(seqNum,false,tableModel);
          itsSearchPrgModel.incrementNumSeqsProcessed(1,seqNum);
          break;
        case 1:                    
          module.delete(seqNum,PApplication.itsSeqModule.getAppMode());
          module.addSearchError(seqNum,asipAnalysis.getErrorMsg());
          updateBlastStatus(seqNum,true,tableModel);
          itsErrorMessages[index]=asipAnalysis.getErrorMsg();
  	       itsSearchPrgModel.incrementNumErrorMsgs(1);
         itsSearchPrgModel.incrementNumSeqsProcessed(1,seqNum);
          break;
        default:
          break;
      }
    }
  }
	
	/**
	 * On failure, removes the CHomology status of kind 2 for the sequence. On success, stores it
	 * as 1 when isAvoidCHomology is on and 0 otherwise.
	 */
	private void updateBlastStatus(int seqNum, boolean isFailed,TableModel tableModel)
  {
    if(isFailed)
      DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNum,2);                  
    else                                 
    {
      int status= 0;
      if(itsASPESearchParameters.isAvoidCHomology())
        status=1;
      DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNum,2,status);
    }
  }
	
	/**
	 * The search type is 1 only when a master set number was given without multiplexing, and 2 in
	 * every other case. The error array and the per-sequence result lists are sized to the
	 * selection, each list starting empty.
	 */
	private void initializeResultObjects(int masterSetNo,String setName)
  {
	  itsPPMasterSet=new PPMasterSet(masterSetNo,setName);
	  if(isMultiplex)
      itsPPMasterSet.setSearchType(2);
		else if(itsMasterSetNo!=-1)
	    itsPPMasterSet.setSearchType(1);
		else
		  itsPPMasterSet.setSearchType(2);
		
		itsPPMasterSet.setAnalysisType(itsAnalysisType);
	  //initialize the objects used to store the results for all sequences
	  int seqCount=itsSelSeqInfoList.size();
	  
	  itsErrorMessages=new String[seqCount];
	  itsAllSeqResultList=new ArrayList();
	  for(int k=0;k<seqCount;k++)
	  {      
		  itsAllSeqResultList.add(new ArrayList());    
	  }
	  
  }
	
	/**
	 * Resizes the two per-sequence arrays to the info list and keeps the master set built by
	 * initializeResultObjects.
	 */
	private void reinitializeFewResultObjects()
 {
	  
 	//initialize the object used to store the oligo results for all sequences
 	int seqCount = itsSeqAndOligoPropsInfoList.size();
 	itsErrorMessages = new String[seqCount];
 	itsAllSeqResultList = new ArrayList();
 	for(int k = 0; k < seqCount; k++)
	{ 		
 		itsAllSeqResultList.add(new ArrayList());    
	}
 }
	
	/**
	 * Each row gives one group index per sequence for createSet; for example {1,0} takes group 1
	 * of the first sequence and group 0 of the second. The rows have two entries, which fits two
	 * sequences. Only row 0 adds the sequences to the master set lists, because the row index is
	 * passed as seqsToAdd.
	 */
	public void saveResultsForSets()
	{		
		int[][] setIndexes={{0,0},{1,0},{2,0}};
		for(int i=0;i<setIndexes.length;i++)
		  createSet(setIndexes[i],i);

		DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(itsPPMasterSet);
	}
	
	/**
	 * Creates one set in the master set from a choice of oligo group for each sequence, where -1
	 * leaves that sequence out. Each included sequence adds clones of its group's ASPEs, tagged
	 * with the master set, set, sequence and feature numbers, and adds its best rating to the set
	 * rating. Each left-out sequence counts as an error: it keeps its analysis message if it has
	 * no groups, or gets "Failed in multiplexing" otherwise. Every map uses the key
	 * seqNo_featureNo.
	 */
	public int createSet(int[] probeIndexes, int seqsToAdd)
	{
	  int seqCount=0;
	  int numErrorMsgCount = 0;
	  PPMasterSet.SetInfo setInfo=itsPPMasterSet.createSet();	  
	  int[] seqAnalysisType = getSeqAnalysisTypeArr();
	  float setRating=0;
	  float avgProbeRating=0;
	  
	  for(int i=0;i<itsAllSeqResultList.size();i++)
	  {
		int seqNo=((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(i)).getSeqNo();
		int featureNo = ((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(i)).getFeatureNo();
	    List oligoSetGroupList=(List)itsAllSeqResultList.get(i);
	    if(probeIndexes[i]!=-1)
	    {
	      seqCount++;
		  List aspePropsList=(List)oligoSetGroupList.get(probeIndexes[i]);
		  float maxRatingASPE = 0;
		  for(int j=0;j<aspePropsList.size();j++)
		  {
			ASPEPrimer aspeProps=(ASPEPrimer)((ASPEPrimer)aspePropsList.get(j)).clone();
			aspeProps.setMSetNo(itsPPMasterSet.getMSetNo());
			aspeProps.setSetNo(setInfo.getSetNo());
			aspeProps.setSeqNo(seqNo);
			aspeProps.setFeatureNo(featureNo);
			aspeProps.setChecked(1);
			maxRatingASPE = Math.max(maxRatingASPE,aspeProps.getRating());
			setInfo.getASPEPrimerList().add(aspeProps);
		    
		  }
		  setRating = setRating + maxRatingASPE;
		  setInfo.getSeqASPEStatusMap().put(seqNo+"_"+featureNo,SequenceUtil.searchStatusFor(maxRatingASPE));
		  if (itsAnalysisType == 2)
			setInfo.getSeqErrorMap().put(seqNo+"_"+featureNo,itsErrorMessages[i]);
	    }	
	    else
	    {
	      // Outside type 2, every left-out sequence gets status 3. In type 2 it gets status 3 when
	      // it has no groups and status 9 when it has groups, and its first group is saved once as
	      // non-multiplexed.
	      if (itsAnalysisType != 2)
	    	  setInfo.getSeqASPEStatusMap().put(seqNo+"_"+featureNo,IAppParameters.SEARCH_STATUS[3]);
	      
	      if(oligoSetGroupList.size() == 0)
	      {
	    	  setInfo.getSeqErrorMap().put(seqNo+"_"+featureNo,itsErrorMessages[i]);//Setting the sequence error message
	    	if (itsAnalysisType == 2)
	    	{
	    		setInfo.getSeqASPEStatusMap().put(seqNo+"_"+featureNo,IAppParameters.SEARCH_STATUS[3]);
	    	}
	      }
	      else
	      {
	       setInfo.getSeqErrorMap().put(seqNo+"_"+featureNo,"Failed in multiplexing");//Setting the sequence error message
	       if(itsAnalysisType == 2)
	       {
	        if (!itsNonMultiplexedSequenceList.contains(i+""))
	        {
	    	   itsNonMultiplexedSequenceList.add(i+"");
	    	   prepareNotMultiplexedList((List)oligoSetGroupList.get(0), seqNo,itsPPMasterSet.getMSetNo(), featureNo);
	        }
	        setInfo.getSeqASPEStatusMap().put(seqNo+"_"+featureNo,IAppParameters.SEARCH_STATUS[9]);
	       }
	      }
	      numErrorMsgCount = numErrorMsgCount + 1;
	    }
	    
	    if(seqsToAdd==0)
	    {
	      itsPPMasterSet.getSeqList().add(new Integer(seqNo));
          itsPPMasterSet.getSeqFeaturesList().add(new Integer(featureNo));
	    }
	    
	    // When pairs were loaded, a clone of this sequence's pair joins itsPrimerPairNewList and
	    // its rating sets the primer status, while a null slot gives status 3. When no pairs were
	    // loaded at all, the status is 0.
	    if(itsPrimerPairList.size()!=0)
        {
          if(itsPrimerPairList.get(i)!=null)
          {  
            PrimerPair primerPairProps=(PrimerPair)((PrimerPair)itsPrimerPairList.get(i)).clone();
            primerPairProps.setMasterSetNo(itsPPMasterSet.getMSetNo());
            primerPairProps.setSetNo(setInfo.getSetNo());
            primerPairProps.setFeatureNo(featureNo);
            itsPrimerPairNewList.add(primerPairProps);
            setInfo.getSeqPrimerStatusMap().put(seqNo+"_"+featureNo,SequenceUtil.searchStatusFor(primerPairProps.getPairRating()));
          }
          else
            setInfo.getSeqPrimerStatusMap().put(seqNo+"_"+featureNo,IAppParameters.SEARCH_STATUS[3]);
        }
        else
          setInfo.getSeqPrimerStatusMap().put(seqNo+"_"+featureNo,IAppParameters.SEARCH_STATUS[0]);
	    
	    setInfo.getAnalysisTypeMap().put(seqNo+"_"+featureNo,new Integer(seqAnalysisType[i]));
	  }
	  
	  try
	  {
	    //Round the average rating and the cross dimer to one decimal place
	    DecimalFormat formatter = new DecimalFormat("###0.#;-##0.#");
	    DecimalFormat formatter2 = new DecimalFormat("###0.#;-##0.#");
	    // Averages the best ASPE ratings over the included sequences. For example, 8.0 and 7.5
	    // give 7.75, which DecimalFormat's default half-even rounding turns into 7.8. With no
	    // included sequence the division is 0f/0f, which gives NaN instead of throwing.
	    avgProbeRating = formatter2.parse(formatter.format((float)setRating / seqCount)).floatValue();
	    float fCrossDimer = formatter2.parse(formatter.format(itsCrossDimer)).floatValue();
	    setInfo.setSearchStatus(SequenceUtil.searchStatusFor(avgProbeRating));
   		setInfo.setRating((float)avgProbeRating);
   		setInfo.setCrossDimer((float)fCrossDimer);
   		setInfo.setMaxSeqPassed(seqCount);
		  }
		  catch(Exception e)
		  {
		    e.printStackTrace();
		  }
	  return numErrorMsgCount;
	}
	
	/**
	 * Builds the single checked fallback set, with status 3, used when multiplexing finds nothing.
	 * Every sequence joins the master set lists and gets an error: its analysis message if it had
	 * no groups, or "Failed in multiplexing" otherwise. Returns the sequence count, which the
	 * caller reports as the error count.
	 */
	public int createErrorSet()
	{
	  PPMasterSet.SetInfo setInfo=itsPPMasterSet.createSet();
	  int seqCount = 0;
	  setInfo.setChecked(1);
	  setInfo.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
	  int[] seqAnalysisType = getSeqAnalysisTypeArr();
	  for(int i=0;i<itsAllSeqResultList.size();i++)
	  {
	    int seqNo=((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(i)).getSeqNo();
	    int featureNo = ((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(i)).getFeatureNo();
	    List probeSetGroupList=(List)itsAllSeqResultList.get(i);
	    itsPPMasterSet.getSeqList().add(new Integer(seqNo));
        itsPPMasterSet.getSeqFeaturesList().add(new Integer(featureNo));
	    
	    if (itsAnalysisType != 2)
	    	setInfo.getSeqASPEStatusMap().put(seqNo+"_"+featureNo,IAppParameters.SEARCH_STATUS[3]); 
	    
	    if(probeSetGroupList.size()==0)
	    {
	      if (itsAnalysisType == 2)
	      {
	    	  setInfo.getSeqASPEStatusMap().put(seqNo+"_"+featureNo,IAppParameters.SEARCH_STATUS[3]);
	      }
	      setInfo.getSeqErrorMap().put(seqNo+"_"+featureNo,itsErrorMessages[i]);
	    }
	    else
	    {
	     if(itsAnalysisType == 2)
	     {
	      if (!itsNonMultiplexedSequenceList.contains(i+""))
	       {
	    	   itsNonMultiplexedSequenceList.add(i+"");
	    	   prepareNotMultiplexedList((List)probeSetGroupList.get(0), seqNo,itsPPMasterSet.getMSetNo(), featureNo);
	       }
	       setInfo.getSeqASPEStatusMap().put(seqNo+"_"+featureNo,IAppParameters.SEARCH_STATUS[9]);
	     }
		   setInfo.getSeqErrorMap().put(seqNo+"_"+featureNo,"Failed in multiplexing");//Setting the sequence error message
		  }
	    seqCount = seqCount + 1;
	    if(itsPrimerPairList.size()!=0)
        {
	      if(itsPrimerPairList.get(i)!=null)
          {
            PrimerPair primerPairProps=(PrimerPair)((PrimerPair)itsPrimerPairList.get(i)).clone();
            primerPairProps.setMasterSetNo(itsPPMasterSet.getMSetNo());
            primerPairProps.setSetNo(setInfo.getSetNo());
            primerPairProps.setFeatureNo(featureNo);
            itsPrimerPairNewList.add(primerPairProps);
            setInfo.getSeqPrimerStatusMap().put(seqNo+"_"+featureNo,SequenceUtil.searchStatusFor(primerPairProps.getPairRating()));
            
          }
          else
            setInfo.getSeqPrimerStatusMap().put(seqNo+"_"+featureNo,IAppParameters.SEARCH_STATUS[3]);
        }
        else
          setInfo.getSeqPrimerStatusMap().put(seqNo+"_"+featureNo,IAppParameters.SEARCH_STATUS[0]);
	    setInfo.getAnalysisTypeMap().put(seqNo+"_"+featureNo,new Integer(seqAnalysisType[i]));
	  }
	  return seqCount;
	}
	
	/**
	 * Loads stored primer pairs only for a given master set (above 0) outside multiplex mode.
	 * Otherwise both lists stay empty and every set gets primer status 0. createSet expects one
	 * entry per sequence, null when none is stored; a lookup that returns several pairs adds them
	 * all, which moves later sequences off their index.
	 */
	public void preparePPairList()
	 {
	   itsPrimerPairList = new ArrayList();
	   itsPrimerPairNewList = new ArrayList();
	   if(itsMasterSetNo>0 && !isMultiplex)
	   {
	     List primerPairList = null;
	     
	     for(int i=0;i<itsSelSeqInfoList.size();i++)
	     {
	       SelectedSeqInfo selectedSeqInfo=(SelectedSeqInfo)itsSelSeqInfoList.get(i);
         int seqNo=selectedSeqInfo.getSeqNo();
         int featureNo=selectedSeqInfo.getFeatureNo();
	     primerPairList=DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(itsMasterSetNo,itsPrimerSetNo,seqNo, featureNo);
	     if(primerPairList.size()==0)
	       itsPrimerPairList.add(null);
	     else
	       itsPrimerPairList.addAll(primerPairList);
         }
	   }
	 }
	
	/**
	 * Turns one analysis into a SeqAndOligoPropsInfo and appends it to the list. Without an error,
	 * the primer groups and then the probe groups are kept, the first group is marked checked, and
	 * the status is 3. An error in an evaluation run scores the user's ASPE and sets status 1;
	 * other errors keep status -1 and no groups. Type 1 runs count progress here.
	 */
	public void updateSeqAndOligoPropsInfoList(ASPEAnalysis asipAnalysis, int seqNo, String accNo)
    {
		ArrayList probes=new ArrayList();
	    ArrayList primers=new ArrayList();
	    int featureNo = asipAnalysis.getSnp().getFeatureNo();
	    
	    asipAnalysis.getProbesList(probes,primers);
	    
    	List primer_MutantMain_Alt =new ArrayList();
    	String errorMsg=asipAnalysis.getErrorMsg();
    	SeqAndOligoPropsInfo seqOligoPropsInfo=new SeqAndOligoPropsInfo();
	    seqOligoPropsInfo.setSeqNo(seqNo);
        seqOligoPropsInfo.setFeatureNo(featureNo);
        seqOligoPropsInfo.setSeqAccNo(accNo);
        seqOligoPropsInfo.setAnalysisErrorMsg(errorMsg);
      
        int seqStatus = -1;	
	  
	    boolean status = false;
	    if (errorMsg.trim().length() <= 0)
	    {
	    	primer_MutantMain_Alt.addAll(primers);
	    	primer_MutantMain_Alt.addAll(probes);
	    	List mutantMainList =new ArrayList();
	    	if(primer_MutantMain_Alt.size() > 0)
	    	  mutantMainList =(List)primer_MutantMain_Alt.get(0);
	    	ASPEPrimer oligoProps;
	    	for(int k=0;k<mutantMainList.size();k++)
		    {
	    	  oligoProps=(ASPEPrimer)mutantMainList.get(k);
		      oligoProps.setChecked(1);
		    }
	    	seqStatus = 3;
	    	status = true;
	    }
	    else
	    {  
	    	if(asipAnalysis.isEvalAnalysis())
			{	      	
				String userASPETargetSeq = asipAnalysis.getEvalASPEBases();		        
				// In antisense mode isASPESeqExist stored the reverse complement, so reversing it
				// again gives back the user's upper-cased text. calcPropsASPE then finds it
				// through its own reverse-complement lookup.
				boolean evalSenseProbe = itsASPESearchParameters.isOutputSenseProbe();
				if(!evalSenseProbe)				                    
					userASPETargetSeq=SequenceUtil.reverseComplement(userASPETargetSeq);	
				ASPEPrimer userOligoProps = calcPropsASPE(userASPETargetSeq,seqNo, featureNo, evalSenseProbe);
				ArrayList dataList=new ArrayList();
			    dataList.add(userOligoProps);		   	    
			    boolean isMutantNAEvalPossible = asipAnalysis.isMutantProbeEvalPossible();			    
			    
			    ArrayList aspeList=new ArrayList();
			    // When the mutant probe cannot be evaluated, the user's ASPE is paired with a "--"
			    // alternate so the group still holds a main and an alternate entry.
			    if(isMutantNAEvalPossible)
			    {
			      asipAnalysis.getProbesList(dataList, aspeList);			    
			    }
			    else
			    {
			      ASPEPrimer dummyASPE = new ASPEPrimer();
			      String dummyOligoPropCode = "--";
			      dummyASPE.setBases(dummyOligoPropCode);
			      dummyASPE.setSenseType(userOligoProps.getSenseType());
			      dummyASPE.setOligoType(2);
			      dummyASPE.setSeqNo(userOligoProps.getSeqNo());
			      dummyASPE.setFeatureNo(userOligoProps.getFeatureNo());
			      
			      dataList.add(dummyASPE);
			      aspeList.add(dataList);
			    }	 
				  
			    primer_MutantMain_Alt.addAll(aspeList);
			    seqStatus = 1;
			    status = true;
			}
	    	// Every error counts, whether or not the run is an evaluation.
	    	itsSearchPrgModel.incrementNumErrorMsgs(1);
	    	
	    }
	    seqOligoPropsInfo.setOligoPropsList(primer_MutantMain_Alt);
	    seqOligoPropsInfo.setAnalysisStatus(seqStatus);
	    seqOligoPropsInfo.setSelectedForAnalysis(true);
	    if(itsAnalysisType==1)
	      seqOligoPropsInfo.setAnalysisType(itsAnalysisType);
	    itsSeqAndOligoPropsInfoList.add(seqOligoPropsInfo);
	    if(itsAnalysisType==1)
          itsSearchPrgModel.incrementNumSeqsProcessed(1);
    }
	
	/**
	 * The array follows the order of the info list, matching the index i used in createSet and
	 * createErrorSet.
	 */
	public int[] getSeqAnalysisTypeArr()
	{
	  List seqAndOligoPropsInfoList=getSeqAndOligoPropsInfoList();
	  int[] seqAnalysisType=new int[seqAndOligoPropsInfoList.size()];
	  SeqAndOligoPropsInfo seqInfo=null;
	  int index=-1;
	  for(Iterator it=seqAndOligoPropsInfoList.iterator();it.hasNext();)
	  {
	    seqInfo=(SeqAndOligoPropsInfo)it.next();
	    index++;
	    seqAnalysisType[index]=seqInfo.getAnalysisType();
	  }
	  return seqAnalysisType;
	}
	
	/**
	 * Each clone gets the master set number and set number -1, so aspeSearch saves these oligos
	 * outside any set.
	 */
	private void prepareNotMultiplexedList(List primerList, int selSeqNo_DBNo, int setNo, int featureNo)
	{
	  for(int j=0;j<primerList.size();j++)
      {
        ASPEPrimer probe=(ASPEPrimer)((ASPEPrimer)primerList.get(j)).clone();
	    probe.setMSetNo(setNo);
	    probe.setSetNo(-1);
	    probe.setSeqNo(selSeqNo_DBNo);
	    probe.setFeatureNo(featureNo);
	    probe.setChecked(1);
	    itsNonMultiplexedList.add(probe);
      }	
	}
}
