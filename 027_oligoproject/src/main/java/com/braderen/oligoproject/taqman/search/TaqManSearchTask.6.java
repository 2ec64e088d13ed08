package com.braderen.oligoproject.taqman.search;
import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.oligo.scoring.DefaultOligoScorer;
import com.braderen.common.oligo.scoring.ExclusionSet;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerOligo;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.primer.search.PrimerSearcher;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.Probe;
import com.braderen.common.taqman.data.ScoreArray;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.common.taqman.search.EvaluateProbeSearch;
import com.braderen.common.taqman.search.MultiplexSearch;
import com.braderen.common.taqman.search.ProbeSearch;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.database.AbstractTask;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.oligogroup.SearchTask;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class TaqManSearchTask extends SearchTask {
	
	private final int pairSize = 2;

	private int rejectedCount;

	private int tmMismatchCount = 0;

	private int distanceRejectCount = 0;

	private int crossDimerCount = 0;
   	
	private TaqManSearchParameters searchParameters;

	private List candidateList = new ArrayList();

	private EvaluateTaqManSearchParameters evaluateParameters;

	private PrimerParameters primerParams;

	private final int firstIndex = 0;

	private final int duplexCount = 2;

	private final int PROBE_COUNT = 3;
	
	private TaqManParameters taqManParams;

	private boolean hasResults = false;
	
	private List[] alternateCandidates;

	private List[] forwardLists;
	
	private List[] reverseLists;
	
	private int[] bestIndices = {-1, -1};

	String[] sequenceLabels;

	private List sequenceNames = new ArrayList();

	private float dgLimit;

	private float bestScore;

	private float meltTolerance;

	List resultList;

	private boolean hasSnp;

	private List[] duplexLists;
	
	private List includedPairs = new ArrayList();
	private List additionalPairs = new ArrayList();
	private String pairLabelPrefix = "";	
	private String messageText = "";
 
	private List searchWithinPrimerPair(String sequence, Primer primerPair)
	{            	
		int progressStep, i;
		// A fifth of the sequence's progress units is added before the search and again after it.
		progressStep = itsSelSeqInfo.getProgressUnits() /5; 
        itsSearchPrgModel.updateCurrentValue(progressStep);		
        
        i = 0;
        
		int startRange = 1;
		int endRange = sequence.length();
        
        // The probe must lie strictly between the primers: after the forward primer's end and
        // before the reverse primer's start.
        if(primerPair != null) {
           	PrimerOligo primer1 = primerPair.getForwardPrimer();
           	PrimerOligo primer2 = primerPair.getReversePrimer();
			// probe range is not allowed to occupy the primer area
			startRange = primer1.getPosition() + primerPair.getForwardPrimer().getLength();
			endRange = primer2.getPosition() - primerPair.getReversePrimer().getLength();
        	
			// The stored DG limit is negated here. With no primer pair, the last stored value is
			// written back to the parameters instead.
			dgLimit = -(taqManParams.getMultiplexDGlimit());
        }
        else {
            taqManParams.setMultiplexDGlimit(dgLimit);
        }        
        
        Snp snp = new Snp();
        
        if(hasSnp){            
            snp = getSnpFromDB(itsSelSeqInfo);
        }
        
        // Type 11 uses the standard probe concentration; the other types use the LNA probe
        // concentration.
        if(evaluateParameters.getTaqManParameters().getTaqManParamType()== 11) {
        	itsRConds.setNucleicAcidConc(itsRConds.getProbeConc());
        }
        else {
        	itsRConds.setNucleicAcidConc(itsRConds.getProbeConcLNA());
        }
        
		EvaluateProbeSearch probeSearch = new EvaluateProbeSearch(sequence, snp, itsSearchPrgModel, taqManParams, itsRConds, itsSelSeqInfo, 
        			i, evaluateParameters.getTaqManSeq(), evaluateParameters.isEvalPPair());

		probeSearch.setParamType(taqManParams.getTaqManParamType());
		probeSearch.setRange(startRange, endRange);

		List taqManProbes = probeSearch.getResults();

		// evaluate Primers
		if(evaluateParameters.isEvalPPair()) {
			if(evaluateParameters.isEvalTaqMan()) {
				messageText = probeSearch.evaluatePrimers(taqManProbes, taqManParams);
			}
		}
        
        itsSearchPrgModel.updateCurrentValue(progressStep); 

        return taqManProbes;	
	}	

	private List searchPrimersForProbe(String oligoSequence, Probe probeToEvaluate)
	{            	
	   	int startRange = 0, endRange = Integer.MAX_VALUE;

		switch(probeToEvaluate.getStrandType()) {		
			case 0:
			case 2:
			case 3:
				int range = 2500;
				// Forward-side strands: primers may start up to 2500 bases plus one maximum primer
				// length upstream of the probe, never before position 1. The window must also
				// reach one product length past the closest allowed forward start. For example,
				// probe at 3000, max length 30, min length 18, min gap 5 and product 150 give 469
				// to 3126, capped at the sequence length.
				startRange = Math.max(1, (probeToEvaluate.getPosition()-range - primerParams.getMaxLength() - 1));
				endRange = Math.min(Math.max(1, (probeToEvaluate.getPosition() - taqManParams.getMinPriTqDiff() - primerParams.getMinLength() - 1)) + primerParams.getMaxProductLen(), oligoSequence.length());
				primerParams.setBPStartRange(startRange);
				primerParams.setBPEndRange(endRange);
				break;
			case 1:
			case 4:
			case 5:
				range = 2500;
				// Reverse-side strands mirror the forward case: the window runs up to 2500 bases
				// plus one primer length downstream of the probe, and starts one product length
				// before the closest allowed reverse end, never before 1.
				endRange = Math.min(oligoSequence.length(), (probeToEvaluate.getPosition()+range + primerParams.getMaxLength()));
				startRange = Math.max(1, Math.min(oligoSequence.length(), (probeToEvaluate.getPosition() + taqManParams.getMinPriTqDiff() + primerParams.getMinLength())) - primerParams.getMaxProductLen() + 1);
				primerParams.setBPStartRange(startRange);
				primerParams.setBPEndRange(endRange);
				break;
		}
			
		primerParams.setSearchLocation(5);
		// Primers are sought this far below the probe Tm, within the configured tolerance.
		primerParams.setIdealTm(probeToEvaluate.getTm()-taqManParams.getTqPrmTmDiff());
		primerParams.setTmTolerance(taqManParams.getTqPrmTmDiffTol());	
		primerParams.setAlternateOligoCount(10000);
		primerParams.setSearchEffort(100);
		
    	TemplateStruct templateStructs = new TemplateStruct();

    	List cHomologs = new ArrayList();
      
    	ExclusionSet info = new DefaultOligoScorer();
    	boolean containsPalindrome = false;
    	try {
    		containsPalindrome = false;
    		primerParams.setAvoidTemplateStruct(containsPalindrome);
    		if (primerParams.isAvoidCHomology())
    			cHomologs = ManagerRegistry.getBlastSettings().getHomologs(itsSelSeqInfo.getSeqNo());
    		info.setExclusions(0, cHomologs);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
		// the conc below would be updated based on the primers search criteria
    	if(taqManParams.getTaqManParamType()== 11) {
        	itsRConds.setNucleicAcidConc(itsRConds.getPrimerConc());
        }
        else {
        	itsRConds.setNucleicAcidConc(itsRConds.getPrimerConcLNA());
        }

    	PrimerSearcher primerSearch = new PrimerSearcher(itsSearchPrgModel, (TaqManPrimerParams)primerParams, itsRConds, 
        		itsSelSeqInfo, oligoSequence, 0, info, templateStructs);
    	primerSearch.search();
    	if ((primerSearch.getErrorCode() != 0) && itsSearchPrgModel.isRunning()){
    		markFailedProbe(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(), primerSearch.getMessage());
    	}
        return primerSearch.getPrimerPairs();
	}

	private List searchProbeBetweenPrimers(String sequence, Primer primerPair)
	{            	
		int i = 0;
        
		PrimerOligo primer1 = primerPair.getForwardPrimer();
		PrimerOligo primer2 = primerPair.getReversePrimer();
		
		int startRanges[] = {primer1.getPosition()};
		int endRanges[] = {primer2.getPosition()};
		taqManParams.setStartRange(startRanges);
		taqManParams.setEndRange(endRanges);
			
		// The probe Tm target sits midway between the primers, offset by the probe-primer
		// difference. Its tolerance widens by half the primer spread. For example, primers at 60
		// and 62 give 61 plus the offset, and a tolerance of 1 plus its configured tolerance.
		float idealTm = (primer1.getTm() + primer2.getTm()) / 2.0F;
		float tmDiff = Math.abs(primer1.getTm() - primer2.getTm()) / 2.0F;
			
		taqManParams.setIdealTm(idealTm + taqManParams.getTqPrmTmDiff());
		taqManParams.setTmTolerance(tmDiff + taqManParams.getTqPrmTmDiffTol());	

        Snp snp = new Snp();
        
        if(hasSnp){             
            snp = getSnpFromDB(itsSelSeqInfo);
        }
        
		if(taqManParams.getTaqManParamType()== 11) {
        	itsRConds.setNucleicAcidConc(itsRConds.getProbeConc());
        }
        else {
        	itsRConds.setNucleicAcidConc(itsRConds.getProbeConcLNA());
        }

        ProbeSearch probeSearch = new ProbeSearch(sequence, snp, itsSearchPrgModel, taqManParams,
                                                  itsRConds, itsSelSeqInfo, i,
                                                  new DefaultOligoScorer());
		
        probeSearch.setParamType(taqManParams.getTaqManParamType());
        probeSearch.setHasSnp(hasSnp);
        probeSearch.search();	

        if(itsSearchPrgModel.isRunning() && (probeSearch.getErrorCode() != 0)) {
               
        	itsSearchPrgModel.incrementFailed(1);
    		// The pair label is prefixed only when evaluating a primer pair and a label is set.
    		if(evaluateParameters.isEvalPPair() && (pairLabelPrefix.length() > 0 ))
    			reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(), pairLabelPrefix+" "+probeSearch.getMessage().trim(), false);
    		else
    			reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(), probeSearch.getMessage().trim(), false);
        }
        
        return probeSearch.getResults();	
	}	

	private List searchProbeInRange(String sequence, int startPos, int endPos)
	{            	
		int i = 0;
        
		int startRanges[] = {startPos};
		int endRanges[] = {endPos};
		taqManParams.setStartRange(startRanges);
		taqManParams.setEndRange(endRanges);

		if(taqManParams.getTaqManParamType()== 11) {
        	itsRConds.setNucleicAcidConc(itsRConds.getProbeConc());
        }
        else {
        	itsRConds.setNucleicAcidConc(itsRConds.getProbeConcLNA());
        }

        ProbeSearch probeSearch = new ProbeSearch(sequence, new Snp(), itsSearchPrgModel, taqManParams,
                                                  itsRConds, itsSelSeqInfo, i, new DefaultOligoScorer());
		
        probeSearch.search();	

        if(itsSearchPrgModel.isRunning() && (probeSearch.getErrorCode() != 0)) {
               
        	itsSearchPrgModel.incrementFailed(1);
        	reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(), probeSearch.getMessage(), false);
        }
        
        return probeSearch.getResults();	
	}	

	private boolean selectBestCombination(List primerList, List allPairProbes)
	{
		// Only index 0 is ever kept. Every other primer slot in primerList is set to null below,
		// so callers must skip null entries.
		TreeSet<Integer> allPairIndices = new TreeSet<Integer>();
		TreeSet<Integer> primerIndices = new TreeSet<Integer>();	// to track the used primers
		
		boolean validCombi = false;
		
		int i = 0;

		Probe probeFromCluster = (Probe)allPairProbes.get(i);
		Primer primerFromCluster = (Primer)primerList.get(i);
		validCombi = isValidPrimerProbePair(probeFromCluster, primerFromCluster);
		
		allPairIndices.add(new Integer(i));
		probeFromCluster.setSequenceLocations(allPairIndices);
		
		// With a SNP, the second probe is checked against the same primer pair, stored as the only
		// alternate for slot 0, and removed from allPairProbes. This leaves one probe per allele
		// to be paired.
		if(hasSnp) {
			// Type 13 is the LNA mode, and its probes get LNA bases before the second probe is
			// evaluated.
			if( taqManParams.getTaqManParamType() == 13) {
				applyLnaDesign(allPairProbes);
			}
			probeFromCluster = (Probe)allPairProbes.get(1);
			isValidPrimerProbePair(probeFromCluster, primerFromCluster);					
			probeFromCluster.setSequenceLocations(allPairIndices);
			
			List groupProbeCombination = new ArrayList();			
			groupProbeCombination.add(probeFromCluster);
			alternateCandidates[0] = groupProbeCombination;
			
			allPairProbes.remove(probeFromCluster);
		}
		// mark this primer as valid
		primerIndices.add(new Integer(i));
		i++;
		
		for(i = 0; i < primerList.size(); i++) {
			if(!primerIndices.contains(new Integer(i))) {
				primerList.set(i, null);
			}
		}

		return validCombi;
	}	
	
	private boolean isValidPrimerProbePair(Probe probeToEvaluate, Primer primerPair)
	{            	

		boolean distOk = true;
		
		PrimerOligo primer1 = primerPair.getForwardPrimer();
		PrimerOligo primer2 = primerPair.getReversePrimer();
        
        String probeSecondStructure = probeToEvaluate.getSequence();
        // The primer Tm window is centred bestScore below the probe Tm and spans meltTolerance
        // each way. A primer outside it rejects the pair before any distance check.
        float minTmAllowed = probeToEvaluate.getTm() - bestScore - meltTolerance;
        float maxTmAllowed = probeToEvaluate.getTm() - bestScore + meltTolerance;
		int minTqPrmDist = taqManParams.getMinPriTqDiff();
		int range = 2500;
        
        if( primer1.getTm() < minTmAllowed || 
        		primer1.getTm() > maxTmAllowed || 
        			primer2.getTm() < minTmAllowed || 
        				primer2.getTm() > maxTmAllowed) {
        	return false;
        }

		// Reverse primer positions are taken as their 3' end, so the start is found by subtracting
		// the length. Forward primers extend forward from their position.
		int primer2Start = primer2.getPosition() - primer2.getLength();   
		int primer1End = primer1.getPosition() + primer1.getLength();   
		
		switch(probeToEvaluate.getStrandType()) {
			
			case 0:
			case 2:
			case 3:
				// Forward-side probes must begin at least minTqPrmDist and at most 2500 bases
				// after the forward primer ends, and must end before the reverse primer starts.
				if((probeToEvaluate.getPosition() - primer1End) < minTqPrmDist
						|| (probeToEvaluate.getPosition() - primer1End > range)
							|| primer2Start < (probeToEvaluate.getPosition() + probeToEvaluate.getLength())) {
					distOk = false;
				}
				break;
			case 1:
			case 4:
			case 5:
				// Reverse-side probes use the mirrored rule measured from the reverse primer's
				// start. The forward primer must end before the probe's extent, taken backward
				// from its position.
				if((primer2Start - probeToEvaluate.getPosition()) < minTqPrmDist
						|| (primer2Start - probeToEvaluate.getPosition() > range)
							|| primer1End > (probeToEvaluate.getPosition() - probeToEvaluate.getLength())) {
					distOk = false;
				}
				break;
			// Any other strand type is never accepted.
			default:
				distOk = false;
				break;
		}

		if(!distOk) {
			return false;
		}
		if(!bothDistancesOk(probeSecondStructure, primer1.getSequence(), primer2.getSequence())) {
			return false;
		}
		
		return true;
	}	

	private void resetRejectCounts()
	{
		tmMismatchCount = 0;
		distanceRejectCount = 0;
		crossDimerCount = 0;
		rejectedCount = 0;
	}

	protected String buildNoResultMessage(String oligoName)
	{
		// The summary is built before rejectedCount is tested, because building it is what adds
		// the current counts to the total.
		String rejectSummary = buildRejectSummary();
		StringBuffer message = new StringBuffer(" No ");
		message.append(oligoName);
		message.append(" found: ");
		if(rejectedCount > 0) {
			message.append(rejectedCount);
			message.append(" rejected (");
			message.append(rejectSummary);
			message.append(" )");
		}
		return message.toString();
	}

	// adds the current reject counts to the total and lists them by reason
	protected String buildRejectSummary()
	{
		StringBuffer summary = new StringBuffer();
		int rejected = tmMismatchCount + distanceRejectCount + crossDimerCount;
		rejectedCount += rejected;
		if(rejected > 0) {
			if(tmMismatchCount > 0) {
				summary.append("  Tm Mismatch: " + tmMismatchCount);
			}
			if(distanceRejectCount > 0) {
				summary.append("  Distance: " + distanceRejectCount);
			}
			if(crossDimerCount > 0) {
				summary.append("  Cross Dimer: " + crossDimerCount);
			}
		}
		return summary.toString();
	}

	private void markPoorProbe(Probe probe)
	{
		// Halves the score, so 0.8 becomes 0.4.
		probe.setScore(probe.getScore() / 2.0F);
		probe.setRating("Poor");
	}
	    
	public void searchAllSequences()
	{
        List sequenceInfoList;
        List forwardPrimerList, reversePrimerList;
		List cHomologs;
		
        String sequence;
		int seqNo;
        boolean success;
        String currentSequenceName = "";
		int[] flt = new int[4];

        hasResults = true;
        
        int k, i;

		sequenceInfoList = getSelSeqInfoList();
		itsSelSeqInfoList = sequenceInfoList;

		
		List sequenceList = new ArrayList();
		
		for(i = 0; i < sequenceInfoList.size(); i++) {
			
			boolean isNotFailedSeq = true;
			seqNo = ((SequenceInfo) sequenceInfoList.get(i)).getSeqNo();
			// remove excluded sequences
			for(int j = 0; j < candidateList.size(); j++) {
				// Candidate entries are matched by their string form here but cast to Integer
				// further down, so they must be Integers.
				int candidateSeqNo = (Integer.parseInt(candidateList.get(j).toString()));
				if(seqNo == candidateSeqNo) {
					isNotFailedSeq = false;
					break;
				}	
			}
			if(isNotFailedSeq)
				sequenceList.add(sequenceInfoList.get(i));
		}
		//take the first sequence in the sequence list
		itsSelSeqInfo = (SequenceInfo) sequenceList.get(0);
		
   		primerParams.setAlternateOligoCount(10000);
		primerParams.setSearchEffort(100);
		
        int numberOfSequences;
        int offset = 0;
        int numberCandidates = 0;
		
        PrimerSearcher primerSearch;
        
		boolean multiplex = true;
		
        numberOfSequences  = sequenceList.size();
		numberCandidates = candidateList.size();

        int totalNumberOfSequences =  numberOfSequences + numberCandidates;

        List primerList[] = new List[totalNumberOfSequences];
        List allPairProbes[] = new List[totalNumberOfSequences];

		// store results of alternate probes for to be used in duplex selection
		alternateCandidates = new List[numberOfSequences];

 		int[] sequenceNumberArray = new int[totalNumberOfSequences], iterateCountArray = new int[totalNumberOfSequences], bestProbeFunctionArray = new int[totalNumberOfSequences];
 		String[] sequenceNameArray = new String[totalNumberOfSequences];

        int currentSequence = 0;
        
        Iterator sequencesToProcess = sequenceList.iterator();

		// Stored candidate groups take the first slots, 0 to smplCandidates minus 1. They have no
		// sequence number or name, so only slots from smplCandidates on are saved later.
		for(i = 0; i < candidateList.size(); i++) {

			sequenceNumberArray[currentSequence] = 0;
        	iterateCountArray[currentSequence] = 0;
        	bestProbeFunctionArray[currentSequence] = 0;
        	sequenceNameArray[currentSequence] = null;
			
            forwardPrimerList = new ArrayList();
            reversePrimerList = new ArrayList();					
		
	        int primerCandidate = (Integer) candidateList.get(i);
            
            Probe taqManProbe = ManagerRegistry.getTaqManSettings().getProbe(primerCandidate);
            Primer taqManPrimer = ManagerRegistry.getPrimerDesign().getPrimerPair(primerCandidate);
            
    		TreeSet listLocation = new TreeSet();
    		listLocation.add(new Integer(0));
    		
    		taqManProbe.setSequenceLocations(listLocation);
            
        	forwardPrimerList.add(taqManProbe);
            reversePrimerList.add(taqManPrimer);					

            primerList[currentSequence] = reversePrimerList;
            allPairProbes[currentSequence] = forwardPrimerList;
            
            currentSequence++;
		}
		
		int smplCandidates =  currentSequence;
		
        while(sequencesToProcess.hasNext() && itsSearchPrgModel.isRunning()) {

			// Clears the per-reason counts so each sequence's no-result message shows only its own
			// rejects.
			resetRejectCounts();	// to keep track of how many sequences are processed
            itsSelSeqInfo = (SequenceInfo)sequencesToProcess.next();
            setSelectedSeqInfo(itsSelSeqInfo);
			// The offset is found by object identity in the full list. It indexes the per-sequence
			// start and end ranges, which therefore must line up with itsSelSeqInfoList.
			for(int current_index=0; current_index<itsSelSeqInfoList.size();current_index++)
			{
				if (itsSelSeqInfoList.get(current_index) == itsSelSeqInfo)
				{
					offset =current_index;
					break;
				}

			}
			sequence = getSeqFromDB(itsSelSeqInfo.getSeqNo());

            // find alternate oligos in the sequence region

			int startRanges[] = taqManParams.getStartRange();
			primerParams.setBPStartRange(startRanges[offset]);
		
			int endRanges[] = taqManParams.getEndRange();
        	primerParams.setBPEndRange(endRanges[offset]);
			
		    ProbeSearch probeSearch = new ProbeSearch(sequence, getSnpFromDB(itsSelSeqInfo), 
						itsSearchPrgModel, taqManParams, itsRConds, itsSelSeqInfo, offset++, new DefaultOligoScorer());
		
            probeSearch.search();	

            if((itsSearchPrgModel.isRunning()) && (probeSearch.getErrorCode() != 0)) {
                   
            	itsSearchPrgModel.incrementFailed(1);
        		reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(), probeSearch.getMessage(), false);
            }

            List taqManProbes = probeSearch.getResults();
            
            int bestTaqManProbFunction = probeSearch.getBestFunction();

        	if(!taqManProbes.isEmpty() && itsSearchPrgModel.isRunning()) {
        
				probeSearch.getSnp().getSNPLocation();
				
                // find primers for each probe
                cHomologs = new ArrayList();
    			TemplateStruct templateStructs = new TemplateStruct();
    			if (primerParams.isAvoidTemplateStruct()) {
    				templateStructs = ManagerRegistry.getTempStructSettings().getTemplateStruct(itsSelSeqInfo.getSeqNo());
    			}
                if (primerParams.isAvoidCHomology())
                	cHomologs = ManagerRegistry.getBlastSettings().getHomologs(itsSelSeqInfo.getSeqNo());

                ExclusionSet info = new DefaultOligoScorer();
        		info.setExclusions(0, cHomologs);

            	primerSearch = new PrimerSearcher(itsSearchPrgModel, (TaqManPrimerParams)primerParams, itsRConds, 
            		itsSelSeqInfo, probeSearch.getSearchSequence(), bestTaqManProbFunction, info, templateStructs);
				
            	primerSearch.search();

            	if (itsSearchPrgModel.isRunning() && (primerSearch.getErrorCode() != 0)) {
            		markFailedProbe(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(), primerSearch.getMessage());
            	}

            	List primerList1 = primerSearch.getPrimerPairs();
				if (hasResults == false) {
					alternateCandidates[currentSequence] = null;
				}
                filterCandidates(primerList1, taqManProbes, false);
			
    			itsSearchPrgModel.incrementProcessed(1);

                if(!taqManProbes.isEmpty()) {
	                // Only the first 50 probes go on to the multiplex search. subList is a view
	                // backed by taqManProbes.
	                forwardPrimerList = taqManProbes.subList(0, Math.min(50, taqManProbes.size()));
	                reversePrimerList = primerList1;
					sequenceNumberArray[currentSequence] = itsSelSeqInfo.getSeqNo();
		        	iterateCountArray[currentSequence] = itsSelSeqInfo.getIterateCount();
		        	bestProbeFunctionArray[currentSequence] = probeSearch.getBestProbeFunction();
		        	sequenceNameArray[currentSequence] = itsSelSeqInfo.getName();

                    primerList[currentSequence] = reversePrimerList;
                    // currentSequence advances only for sequences that yielded probes, so slots
                    // stay packed without gaps.
                    allPairProbes[currentSequence++] = forwardPrimerList;
                    reversePrimerList = null;
               		forwardPrimerList = null;
                }
                else {
	        			itsSearchPrgModel.incrementFailed(1);
	        			itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getProgressUnits() /5);
	        			reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(),
							buildNoResultMessage("TaqMan\u00ae-Primer group"), primerList1.isEmpty());
                }
        	}
        	else {
       			itsSearchPrgModel.incrementProcessed(1);
                taqManProbes = null;
            }
        }

		itsSearchPrgModel.setSequenceNames(sequenceNameArray);

		if(multiplex) {
			
			itsSearchPrgModel.setPhase(1);
			
			flt[0] = 0;
			flt[1] = 0;
			flt[2] = 0;
			flt[3] = 0;

			new ScoreArray(flt, 0f);
			MultiplexSearch search;

			// Multiplex Search for TaqMan
			search = new MultiplexSearch(itsRConds, taqManParams.getMultiplexDGlimit(), itsSearchPrgModel);

			System.currentTimeMillis();
			// Only 2, 3 or 4 filled slots start a combination search. Any other count leaves the
			// search untried before the best combination is collected.
			switch(currentSequence) {
			case 2 :
				search.findCombinations(new ArrayList(allPairProbes[0]), new ArrayList(allPairProbes[1]));
				break;
			case 3 :
				search.findCombinations(new ArrayList(allPairProbes[0]), new ArrayList(allPairProbes[1]), new ArrayList(allPairProbes[2]));
				break;
		
			case 4 :
				search.findCombinations(new ArrayList(allPairProbes[0]), new ArrayList(allPairProbes[1]), new ArrayList(allPairProbes[2]), new ArrayList(allPairProbes[3]));
				break;
			}	
			
			// Moves progress to its maximum once the multiplex phase ends.
			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
			ArrayList optimalProbes = new ArrayList();
			ArrayList optimalPrimers = new ArrayList();
			
			success = collectCombinations(allPairProbes, primerList, search.getBestCombination(), currentSequence, sequenceNumberArray, optimalProbes, optimalPrimers);
			
			if( success ) {			
				for(k = smplCandidates; k < currentSequence; k++) {
					currentSequenceName = (String)sequenceNames.get(k);

					// create combined search result for primer search and length search to feed the duplex search for tm mismatch search
					runPrimerSearch(sequenceNumberArray[k], k);
					
					saveSuccessfulResult(forwardLists[k], sequenceNumberArray[k], iterateCountArray[k], bestProbeFunctionArray[k]);
					savePrimerResult(reverseLists[k], sequenceNumberArray[k], iterateCountArray[k], currentSequenceName);
				}
			}
			else {
				// On failure every filled slot, including stored candidates, gets the multiplex
				// failure message.
				for(k = 0; k < currentSequence; k++) {
	           		reportError(sequenceNumberArray[k], iterateCountArray[k], MSGBundle.getValue("TAQMAN_MUX_FAIL"), false);
				}	
			}
		}
    }

	public TaqManSearchParameters loadSearchParameters()
	{
		int i;

		String mode = "";
		TaqManParamsFactory taqManParamFactory = null;

		TaqManSearchParameters searchParameters;
		
        int numberOfSequences = itsSelSeqInfoList.size();
		
		int searchMode = taqManParams.getTaqManParamType();
		
		try {
			// If several sequences have a stored row, the last one read wins.
			for (i = 0; i < numberOfSequences; i++) {
		     	String query = AbstractTask.getStatusHandler().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
		    	HashMap queryMap = new HashMap();
		    	int seqNo = ((SequenceInfo) itsSelSeqInfoList.get(i)).getSeqNo();
		    	queryMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		        queryMap.put("#MODETYPE#", "1");
		        queryMap.put("#ANALYSISTYPE#", "0");
		        query = AbstractTask.getStatusHandler().fillQuery(query,queryMap);
		        ResultSet man = AbstractTask.getLogger().executeQuery(query);
		        if (man.next()) {
		        	taqManParamFactory = (TaqManParamsFactory)man.getObject(2);
		        }
			}
		} 
		catch (Exception e) {}
		if (taqManParamFactory == null) {
			
			// Type 11 uses the plain constructor and factory slot 0. Every other type uses slot 1
			// and has its type set back to searchMode.
			if(searchMode != 11)
				searchParameters = new TaqManSearchParameters(searchMode);
			else
				searchParameters = new TaqManSearchParameters();
			
			if(searchMode != 11)
				searchParameters.getTaqManParameters().setTaqManParamType(searchMode);

		} 
		else {
			if(searchMode != 11) {
				searchParameters = taqManParamFactory.getProbeParametere(1);
				searchParameters.getTaqManParameters().setTaqManParamType(searchMode);
			}
			else {
				searchParameters = taqManParamFactory.getProbeParametere(0);
			}

		}
		
		return searchParameters;
	}


	public void applyLnaToProbes(List lnaCandidates) {
		for(int i = 0; i< lnaCandidates.size(); i++) {
			
			Probe lnaProbe = (Probe)lnaCandidates.get(i);
			
			String orgSequence = lnaProbe.getSequence();

			// In evaluate mode for type 13, a SNP probe keeps its own sequence as LNA. Otherwise
			// the user's TaqMan sequence is used. All other cases derive LNA bases from the design
			// parameters.
			if(taqManParams.getTaqManParamType() == 13) {
				if(evaluateParameters.isEvalTaqMan()) {
					if(hasSnp) {
						lnaProbe.setLnaSequence(orgSequence);
					}
					else {
						lnaProbe.setLnaSequence(evaluateParameters.getTaqManSeq());
					}
				}
				else {   
					lnaProbe.setLnaSequence(applyLnaBases(orgSequence, taqManParams.getLNADesignParameter()));
				}
			}
			else {
				lnaProbe.setLnaSequence(applyLnaBases(orgSequence, taqManParams.getLNADesignParameter()));
			}
			lnaProbe.setLnaDesign(12);
		}
		
	}


	public String applyLnaBases(String sequence, LNADesignParameters lnaDesignParams) {

		int seqLength = sequence.length();
		// The whole sequence is lowered first, so upper case in the result marks only the chosen
		// LNA bases.
		StringBuffer lnaSeq = new StringBuffer(sequence.toLowerCase());
		
		int lnaPhase 			= lnaDesignParams.getLNAPhaseValue();
		int nmbOfLNABases 		= lnaDesignParams.getNumberOfLNABases();
		int lnaAtPer 			= lnaDesignParams.getLNABaseFrequency();
		int nmbOfLNACreated	= 0;
		
		// mark every lnaAtPer-th base from the phase offset as LNA (upper case)
		for(int i = lnaPhase; i < (seqLength - lnaPhase) && nmbOfLNACreated < nmbOfLNABases; i+= lnaAtPer) {
			nmbOfLNACreated++;
			lnaSeq.setCharAt(i, Character.toUpperCase(sequence.charAt(i)));
		}

		return lnaSeq.toString();
	}	

	
}
