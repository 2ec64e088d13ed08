/*
 * Scores a given list of candidate TaqMan probe placements, each with a position and length,
 * instead of scanning every window of the sequence. The list-taking constructor and initialize()
 * derive the length range and position window from the list and size arrays indexed by position
 * and by length index (length minus itsMinLen). search() runs the inherited sequence-preparation
 * steps, scores each listed probe with evaluateSense, places every scored probe in one candidate
 * set that both strands share, and then calls select(). getTaqMans wraps the resulting Probe
 * objects, and the reported strand comes from the last probe scored.
 */
package com.braderen.common.taqman.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.data.EvalProbeInfo;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class TaqManProbeSearch extends ProbeSearch {
	
	/**
	 * Held with its declared type so evaluateSense can cast it to TaqManParameters; passing any
	 * other ProbeParameters subtype makes that cast throw.
	 */
	private ProbeParameters probeParameters; 
	private boolean antiSenseProbe = false;
	private int selectedIndex;
	private int itsProbeStrand;
	protected List taqManProbes = new ArrayList();
	
	private List<EvalProbeInfo> probeInfos;
	/**
	 * Assigned in search() before any scoring, so evaluateSense can use it for non-zero TaqMan
	 * types.
	 */
	NearestNeighborTm tmCalculator;
	/**
	 * Sets only the parameters and the demerit limits; probeInfos stays null and no range arrays
	 * are allocated here.
	 */
	public TaqManProbeSearch(String sequence, Snp snp, SearchProgressModel model,
            ProbeParameters parameters, ReactionConditions reactionConditions,
            SelectedSeqInfo selectedSeqInfo, String label){
		super(sequence, snp, model, parameters, reactionConditions, selectedSeqInfo, new HomologyAvoidRegions());
		probeParameters = parameters;
		itsSenseDemeritLim=4;
		itsAntiSenseDemeritLim=4;
		
	}
	@SuppressWarnings("unchecked")
	public TaqManProbeSearch(String sequence, Snp snp, SearchProgressModel model,
            ProbeParameters parameters, ReactionConditions reactionConditions,
            SelectedSeqInfo selectedSeqInfo, List infos){
		super(sequence, snp, model, parameters, reactionConditions, selectedSeqInfo, new HomologyAvoidRegions());
		probeParameters = parameters;
		probeInfos = infos;
		// Must follow the assignment of probeInfos, because the range scan reads that list.
		setSearchRanges();
		
		itsSenseDemeritLim=4;
		itsAntiSenseDemeritLim=4;
		// With demerit limits of 4, each in-range probe is clamped to 3.9 at most.
		maxScore=4;
		itsOligoSetArray[0] = new TreeSet();
		itsOligoSetArray[1] = new TreeSet();
	}
	/**
	 * The list must be non-empty: with no entries the sentinels Integer.MAX_VALUE and -1 stay in
	 * place and the array sizes come out negative. Example: positions 120 and 135, lengths 20 and
	 * 24, offset 100 give itsMinLen 20, five length slots, sense positions 20 to 35 and a buffer
	 * of 36 rows.
	 */
	private void setSearchRanges() {
		int minLen = Integer.MAX_VALUE;
		int maxLen = -1;
		int minPos = Integer.MAX_VALUE;
		int maxPos = -1;
		for(int i=0; i<probeInfos.size(); i++) {
			EvalProbeInfo eval = probeInfos.get(i); 
			
			if(minPos >= eval.getProbePos()) {
				minPos = eval.getProbePos();
			}
			if(maxPos <= eval.getProbePos()) {
				maxPos = eval.getProbePos();
			}
			if(minLen >= eval.getProbeLength()) {
				minLen = eval.getProbeLength();
			}
			if(maxLen <= eval.getProbeLength()) {
				maxLen = eval.getProbeLength();
			}
		}
		int diffLen = Math.abs(maxLen - minLen);
		
		itsMinLen = minLen;
		itsMaxLen = maxLen;
		itsNumOligoLengths = diffLen+1;
		itsSenseStartPos  = minPos-itsSubStringOffset;
		itsSenseEndPos = maxPos-itsSubStringOffset;
		itsNumSenseOligos = probeInfos.size();
		
		itsSenseOligoBufLen = itsSenseEndPos+1;
		// A ΔG equal to the parameter limit times this weight gives 0.999, just under one.
		itsSelf3EndDimerWt = 0.999f / parameters.getSelfDimer3EndDG();
		its3EndHairpinWt = 0.999f / parameters.getHairpin3EndDG();
		
		itsSenseTaOptDemerit = new float [itsSenseOligoBufLen][itsNumOligoLengths];
		itsSenseDemerit = new float [itsSenseOligoBufLen][itsNumOligoLengths];
		
		itsTm = new float [itsSenseOligoBufLen][itsNumOligoLengths];
		scores = new float [itsSenseOligoBufLen][itsNumOligoLengths];
		
		
	}
	
	@Override
	public int search()
	{
		NearestNeighborTm nntmCalc = new NearestNeighborTm(itsReactionConditions);
	    tmCalculator = nntmCalc;
	    // initialize() sets maxScore back to 4 when calculateSearchPositions() returns 0.
	    maxScore=maxScore+1;
	    
	    updateSearchLocation();
	    // A non-zero result skips all evaluation and selection, and the current error count is
	    // returned.
	    if (calculateSearchPositions() == 0){
	    	initialize();
	    	
	    	itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset,
	              itsNumOligoLengths, itsMinLen);

	    	TranslateBaseToNumeric();
	    	calcCumulativeDHandDS();
	    	findRuns();
	    	setAmbiguousBaseArray();	 
	    	// Location 3 takes the full hairpin and dimer scan; every other location uses the
	    	// internal-only scan.
	    	if (itsOligoSearchLocation != 3)
	    		findInternalHairpinsAndDimers();
	    	else
	    		findAllHairpinsAndDimers();
	    	evaluateSenseOligos();
	    	evaluateAntiSenseOligos();
	    	if(this.itsOligoSearchLocation == 4){
	    		itsFailedPos = 0;
	    	}
	    	select();
	      
	    }
	    
	    return itsNumErrorMsgs;
	  }
	@Override
	protected void initialize()
	  {
	  	// This repeats the range scan from setSearchRanges() because the base search may change
	  	// the offset or the buffers between construction and this call. Unlike that method, it
	  	// does not reallocate scores.
	  	int minLen = Integer.MAX_VALUE;
		int maxLen = -1;
		int minPos = Integer.MAX_VALUE;
		int maxPos = -1;
	  	zeroTheFailureCount();
	    itsNumErrorMsgs = 0;
	    itsPosWt = 0.0F;
	    maxScore=4;
	    
	    for(int j=0; j<probeInfos.size(); j++) {
			EvalProbeInfo eval = probeInfos.get(j); 
			
			if(minPos >= eval.getProbePos()) {
				minPos = eval.getProbePos();
			}
			if(maxPos <= eval.getProbePos()) {
				maxPos = eval.getProbePos();
			}
			if(minLen >= eval.getProbeLength()) {
				minLen = eval.getProbeLength();
			}
			if(maxLen <= eval.getProbeLength()) {
				maxLen = eval.getProbeLength();
			}
		}
		int diffLen = Math.abs(maxLen - minLen);
		
		itsMinLen = minLen;
		itsMaxLen = maxLen;
		itsNumOligoLengths = diffLen+1;
		itsSenseStartPos  = minPos-itsSubStringOffset;
		itsSenseEndPos = maxPos-itsSubStringOffset;
		itsNumSenseOligos = probeInfos.size();
		
		itsSenseOligoBufLen = itsSenseEndPos+1;
		itsSelf3EndDimerWt = 0.999f / parameters.getSelfDimer3EndDG();
		its3EndHairpinWt = 0.999f / parameters.getHairpin3EndDG();
		
		itsSenseTaOptDemerit = new float [itsSenseOligoBufLen][itsNumOligoLengths];
		itsSenseDemerit = new float [itsSenseOligoBufLen][itsNumOligoLengths];
		itsTm = new float [itsSenseOligoBufLen][itsNumOligoLengths];
	    
		
	   
	  }
		/**
		 * Each call appends to the same taqManProbes list, so repeated calls accumulate earlier
		 * wrappers as well.
		 */
		public List getTaqMans() {
			List<Probe> probes = genResultData();
			for(Probe pr : probes) {
				TaqMan taqman = new TaqMan(pr);
				taqManProbes.add(taqman);
				
			}
			return taqManProbes;
		}
	@Override
	  protected float evaluateSense(int posIndex, int lenIndex)
	  {

	    // Out-of-range windows return 99.9, which is above the demerit limit of 4.
	    float demerit = 99.9F;
	    if (posIndex < 0)
	    {
	      return demerit;
	    }
	    else if ((posIndex + itsMinLen + lenIndex) > itsSeqLen)
	    {
	      return demerit;
	    }
	    
	    int len = itsMinLen + lenIndex;
	    int runLen = itsRunLen[posIndex][lenIndex];
	    
	    // A run within the allowed maximum counts one base less, so a permitted run of 1 adds no
	    // penalty.
	    if (runLen > 0 && runLen <= probeParameters.getMaxRunLen())
	      --runLen;
	    
	    
	    // Each term is a weighted difference that is then squared. Example: products of 0.5, 0.5
	    // and 1.2 give 0.25 + 0.25 + 1.44 = 1.94; products of 1, 1 and 2 give 6, which is clamped
	    // to 3.9.
	    float runPenalty = (float) (runLen * itsRunLenWt);
	    runPenalty *= runPenalty;
	    
	    float hairpinDG = itsHpinDG[posIndex][lenIndex];
	    float dimerDG = itsDimerDG[posIndex][lenIndex];
	    
	    float hairpinPenalty = hairpinDG * itsHairpinWt;
	    hairpinPenalty *= hairpinPenalty;
	    
	    float dimerPenalty = dimerDG * itsSelfDimerWt;
	    dimerPenalty *= dimerPenalty;
	    
	    // TaqMan type 0 uses the base Tm calculation, others the nearest-neighbor estimate
	    if(((TaqManParameters)probeParameters).getTaqManType() == 0) {
	    	int i=posIndex, j=posIndex+len-1;
	    	itsTm[posIndex][lenIndex] = calcTm(i,j);
	    	
	    } else {
	    	// The substring covers the same bases as calcTm(i, j) with j inclusive.
	    	String oligo = itsBaseSeq.substring(posIndex, posIndex+len);
	    	itsTm[posIndex][lenIndex] = tmCalculator.estimateTm(oligo);
	    }
	    
	    float oligoTmPenalty = (itsTm[posIndex][lenIndex] - itsIdealTm) * itsTmWt;
	    oligoTmPenalty *= oligoTmPenalty;
	    demerit = runPenalty + oligoTmPenalty + hairpinPenalty + dimerPenalty;
	    
	    if (demerit >= itsSenseDemeritLim)
	      demerit = itsSenseDemeritLim - 0.1F;
	    
	    return demerit;
	  }
	/**
	 * Mirrors evaluateSense, but it always uses calcTm and draws hairpin and dimer ΔG from the
	 * same itsHpinDG and itsDimerDG tables.
	 */
	@Override
	  protected float evaluateAntiSense(int posIndex, int lenIndex)
	  {

	    float demerit = 99.9F;

	    if (posIndex < 0)
	    {
	      return demerit;
	    }
	    else if ((posIndex + itsMinLen + lenIndex) > itsSeqLen)
	    {
	      return demerit;
	    }
	    int len = itsMinLen + lenIndex;
	    int runLen = itsRunLen[posIndex][lenIndex];

	    if (runLen > 0 && runLen <= probeParameters.getMaxRunLen())
	      --runLen;

	    float runPenalty = (float) (runLen * itsRunLenWt);
	    runPenalty *= runPenalty;

	    
	    // This index assumes posIndex is at least itsAntiSenseStartPos and within that array.
	    float hairpinDG = itsAntiSenseHPInternalDG[posIndex-itsAntiSenseStartPos][lenIndex];
	    float internalDimerDG = itsAntiSenseDimerInternalDG[posIndex-itsAntiSenseStartPos][lenIndex];
	    
	    hairpinDG = itsHpinDG[posIndex][lenIndex];
	    float dimerDG = itsDimerDG[posIndex][lenIndex];

	    float hairpinPenalty = hairpinDG * itsHairpinWt;
	    hairpinPenalty *= hairpinPenalty;

	    float dimerPenalty = dimerDG * itsSelfDimerWt;
	    dimerPenalty *= dimerPenalty;

	    int i=posIndex, j=posIndex+len-1;
    	itsTm[posIndex][lenIndex] = calcTm(i,j);
	    
	    float oligoTmPenalty = (itsTm[posIndex][lenIndex] - itsIdealTm) * itsTmWt;
	    oligoTmPenalty *= oligoTmPenalty;

	    demerit = runPenalty + oligoTmPenalty + hairpinPenalty + dimerPenalty;

	    if (demerit >= itsAntiSenseDemeritLim)
	      demerit = itsAntiSenseDemeritLim - 0.1F;
	    
	    return demerit;
	  }
	/**
	 * Scores only the listed probes. Example: position 130, offset 100, length 22 and itsMinLen 20
	 * store the score at scores[30][2]. Probes that run past the sequence end are skipped and keep
	 * a score of 0.
	 */
	@Override
	  protected int evaluateSenseOligos()
	  {
	    for(int i=0; i<probeInfos.size(); i++) {
	    	EvalProbeInfo eval = (EvalProbeInfo)probeInfos.get(i);
	    	int pos = eval.getProbePos()-itsSubStringOffset; 
	    	int probeLen = eval.getProbeLength()-itsMinLen;
	    	if ((pos + eval.getProbeLength()) > itsSeqLen)
	          continue;
	        scores[pos][probeLen] = evaluateSense(pos, probeLen);
	        // The strand comes from the last probe processed, so with mixed probe types the final
	        // entry decides getSearchStrand() and getFirstProbe().
	        if(eval.getProbeType() == EvalProbeInfo.ANTISENSE_PROBE) {
	        	antiSenseProbe = true;
	        	itsProbeStrand = 1;
	        } else {
	        	antiSenseProbe = false;
	        	itsProbeStrand = 0;
	        }
	        // Every listed probe goes into set 0 whatever its type; the strand only affects
	        // getSearchStrand and getFirstProbe.
	        itsOligoSetArray[0].add(new TPrimer(pos, probeLen, scores[pos][probeLen]));
	    	
	    }
	    
	   return 0;
	  }
	@Override
	  protected int evaluateAntiSenseOligos()
	  {
	    // Set 1 becomes the same set object as set 0, so both strands select from one candidate
	    // collection. The TreeSet the constructor created for index 1 is replaced.
	    itsOligoSetArray[1] = itsOligoSetArray[0];
	    return 0;
	  }
	public void onSearchFinished() {
	}
	public Probe getFirstProbe() {
		// Takes the first probe collected for the strand recorded during scoring; search() must
		// have run first.
		return (Probe) collectProbes(itsProbeStrand).get(0);
	}
	@Override
	public int getSearchStrand() {
		// Returns 1 only if the last probe scored was an antisense probe.
		if(!antiSenseProbe)
			return 0;
		return 1;
	}

}
