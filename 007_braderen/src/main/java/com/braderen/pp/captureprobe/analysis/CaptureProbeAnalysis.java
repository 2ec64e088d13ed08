/*
 * Finds and scores capture probes in a window of the original sequence, on top of the shared
 * probe-analysis search. search() picks the window: a prefix of the sequence, a margin around the
 * mutation center, or, in evaluation mode, the span of a given probe. It then builds the per-base
 * arrays and gives every start and length a demerit, a sum of squared weighted penalties. Passing
 * candidates go either into per-length sets (multiplex with sequence type 1) or into the inherited
 * sense and anti-sense sets. createCaptureProbeObjects and its multiplex variant turn the kept
 * candidates into CaptureProbe results; for sequence type 0 they splice the mutant bases into the
 * window, rebuild the arrays and rescore each probe to form matching wild and mutant lists. Most
 * steps read and overwrite the shared window fields (itsBaseSeq, itsSubStringOffset, itsSeqLen)
 * and the per-position arrays, so they must run in that order.
 */
package com.braderen.pp.captureprobe.analysis;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.analysis.ProbeAnalysis;
import com.braderen.common.snp.data.Mutation;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeInfo;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Searches the selected sequence portion for capture probes, including
 * wild/mutant probe pairs around a mutation.
 */
public class CaptureProbeAnalysis extends ProbeAnalysis{
	
	/**
	 * Cast view of the parameters passed to the superclass; both constructors cast, so parameters
	 * of any other OligoParameters type throw ClassCastException here.
	 */
	CaptureProbeParameters itsProbeParameters;
	/**
	 * Copy of the wild window taken by createCaptureProbeObjectsForMux; selectWildMutantPairForMux
	 * restores itsBaseSeq from it before splicing in the mutant bases, so that method must have
	 * run first.
	 */
	private String itsOldBaseSeq = "";
	/**
	 * How far, in bases, a probe's middle base may sit from the mutation center; it widens the
	 * window on both sides and shapes the position penalty.
	 */
	private int itsMaxBasesFromCenter;
	/**
	 * One sorted set of TPrimer candidates per length index (index 0 is itsMinLen); the multiplex
	 * path fills these instead of the inherited itsOligoSetArray.
	 */
	private TreeSet[] itsSenseOligoSetArray;
	/**
	 * After findGoodAntiSenseProbesForMux each entry is the same set object as the sense entry at
	 * that index, so a change through either array shows in both.
	 */
	private TreeSet[] itsAntiSenseOligoSetArray;
	/**
	 * One result holder per length index, created by createCaptureProbeObjectsForMux and later
	 * given wild and mutant lists by selectWildMutantPairForMux.
	 */
	private CaptureProbeInfo[] itsCaptureProbeArrayForMux;
	/**
	 * Result holder for the non-multiplex path; each createCaptureProbeObjects call replaces it.
	 */
	private CaptureProbeInfo itsCaptureProbeObj;
	/**
	 * Bases of one probe to evaluate; in evaluation mode the window is placed at the first place
	 * these bases occur in the original sequence.
	 */
	protected String itsEvalProbeBases="";
	// probes kept per length in the multiplex search, and whether the search positions were valid
	protected int maxProbesPerLength;
	protected boolean isValid = true;
		
	// uses the default avoid regions
	public CaptureProbeAnalysis(String theBaseSeq, Mutation theSnp, SearchProgressModel theSearchProgModel,
			OligoParameters theProbeParameters, ReactionConditions theRxnConditions, SelectedSeqInfo theSelectedSeqInfo) {
		
		// Only itsProbeParameters is set here; with this constructor itsMaxBasesFromCenter and
		// maxProbesPerLength keep their default of 0.
		super(theBaseSeq, theSnp, theSearchProgModel, theProbeParameters, theRxnConditions, theSelectedSeqInfo, new HomologyAvoidRegions());
		
		itsProbeParameters = (CaptureProbeParameters)theProbeParameters;
	}

	public CaptureProbeAnalysis(String theBaseSeq, Mutation theSnp, SearchProgressModel theSearchProgModel,
			OligoParameters theProbeParameters, ReactionConditions theRxnConditions, SelectedSeqInfo theSelectedSeqInfo, AvoidRegions theAvoidRegions) {
		
		super(theBaseSeq, theSnp, theSearchProgModel, theProbeParameters, theRxnConditions, theSelectedSeqInfo, theAvoidRegions);
		
		itsProbeParameters = (CaptureProbeParameters)theProbeParameters;
		
		// Cap on kept probes per length: 100 for multiplex with sequence type 1, 250 for sequence
		// type 1 otherwise, and 100 for any other sequence type.
		itsMaxBasesFromCenter = itsProbeParameters.getMaxBasesFromCenter();
		if(itsProbeParameters.getSequenceType() == 1){
			if(itsProbeParameters.isMultiplex()){
				maxProbesPerLength = 100;
			}else{
				maxProbesPerLength = 250;
			}
		}else{
			maxProbesPerLength = 100;
		}
	}


	// calculate starting and ending search positions in the original seq.
	@Override
	protected int calculateSearchPositions(){

		// Cap on the window length for search location 2, read as text from the general bundle; a
		// non-numeric value throws NumberFormatException.
		int lEndLen = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
		int lSeqLen = itsOrigSeq.length(); 

		// A sequence no longer than the shortest probe is rejected at once, before any window is
		// built.
		if(lSeqLen <= itsMinLen){
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
			return itsNumErrorMsgs;
		}

		// Default window starts at base 1 with no offset; search locations other than 2 and 4 keep
		// these and whatever itsSenseEndPos already holds.
		itsSubStringOffset = 0;
		itsSenseStartPos = 1; 


		switch (itsOligoSearchLocation){
		case 2:
			// Location 2 takes the sequence from its start, cut to MAX_LENGTH_RANGE bases: with a
			// cap of 1000 and a 1500-base sequence the window is bases 1..1000 and itsSenseEndPos
			// becomes 1000.
			if( itsOrigSeq.substring(itsSubStringOffset).length() > lEndLen){
				itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset,lEndLen);
			}
			else{
				itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset);
			}

			itsSenseEndPos = itsBaseSeq.length() ;

			break;

			//anchor at snp center
		case 4 :
			// Math.min keeps the check working when the minimum and maximum lengths are given in
			// swapped order. Example: minimum 20 and itsMaxBasesFromCenter 3 reject a center at
			// base 7 or lower.
			int lMinProbeLen = Math.min(itsProbeParameters.getMinLength(), itsProbeParameters.getMaxLength());
			int lSnpCenterLoc = itsSnp.getWildCenterLocation();

			//snp too close to start
			if((lSnpCenterLoc <= ((lMinProbeLen/2) - itsMaxBasesFromCenter))){
				setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
				itsNumErrorMsgs = 1;
				return itsNumErrorMsgs;
			}
			// snp too close to end
			else if((lSnpCenterLoc >= (lSeqLen -((lMinProbeLen/2) - 1)) + itsMaxBasesFromCenter )) {
				setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));  
				itsNumErrorMsgs = 1;
				return itsNumErrorMsgs;
			}

			// The window runs from maxLen/2 plus the margin before the center to (maxLen-1)/2 plus
			// the margin after it, clamped to the sequence. Example: center 50, maxLen 25, margin
			// 3 gives bases 35..65, offset 34 and a 31-base window.
			itsSenseStartPos = Math.max(1, lSnpCenterLoc - (itsMaxLen/2) - itsMaxBasesFromCenter);
			itsSenseEndPos = Math.min(lSeqLen, lSnpCenterLoc + ((itsMaxLen - 1)/2) + itsMaxBasesFromCenter);

			// itsSubStringOffset maps a 0-based index in itsBaseSeq to a 1-based position in the
			// original sequence: position = index + offset + 1.
			itsSubStringOffset = itsSenseStartPos -1;

			break;
		}


		// substring turns the 1-based inclusive positions into start-1 and end; for location 2
		// this gives the same text as the cut made in the switch.
		itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
		itsSeqLen = itsBaseSeq.length();


		// These two checks set the error count but do not return, so both may run and the result
		// is still nonzero.
		if (itsSeqLen < itsMinLen){
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
		}


		if( ((itsSenseEndPos -itsSenseStartPos) + 1) < itsMinLen) {
			setErrorMsg(ProbeBundle.getValue("SMALL_AMPLICON"));
			itsNumErrorMsgs = 1;
		}

		return itsNumErrorMsgs;

	}

/**
 * Evaluation-mode counterpart: the search covers exactly one length, that of itsEvalProbeBases,
 * and every failure also clears isValid.
 */
protected int calculateSearchPositionsEval(){
		
		int lEvalProbeSeqLen = itsEvalProbeBases.length();		
		itsMinLen = lEvalProbeSeqLen;
		itsMaxLen = itsMinLen;
		itsNumOligoLengths = itsMaxLen - itsMinLen + 1;
		// indexOf gives the 0-based start of the first occurrence, and the +1 conversions below
		// make it 1-based: bases found at index 40 with length 20 give sense positions 41..60 and
		// offset 40.
		int lSenseStartPos = itsOrigSeq.indexOf(itsEvalProbeBases);
		int lSenseEndPos = lSenseStartPos + (itsEvalProbeBases.length() - 1);
	
				
		Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
		int lSeqLen = itsOrigSeq.length(); 

		if(lSeqLen <= itsMinLen){
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
			isValid = false;
			return itsNumErrorMsgs;
		}

		itsSubStringOffset = 0;
		itsSenseStartPos = 1; 


		switch (itsOligoSearchLocation){
		case 2:
			
			// For location 2 the window is just the evaluated probe's span; the substring end is
			// exclusive, so lSenseEndPos + 1 includes its last base.
			itsBaseSeq = itsOrigSeq.substring(lSenseStartPos,lSenseEndPos + 1);
			itsSenseStartPos = lSenseStartPos + 1;
			itsSenseEndPos = lSenseEndPos + 1;
			itsSubStringOffset = itsSenseStartPos -1;
			break;

			//anchor at snp center
		case 4 :
			// Minimum and maximum length are both the probe length here, so the near-end tests use
			// that length.
			int lMinProbeLen = itsMinLen;
			int lSnpCenterLoc = itsSnp.getWildCenterLocation();

			//snp too close to start
			if((lSnpCenterLoc <= ((lMinProbeLen/2) - itsMaxBasesFromCenter))){
				setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
				itsNumErrorMsgs = 1;
				isValid = false;
				return itsNumErrorMsgs;
			}
			// snp too close to end
			else if((lSnpCenterLoc >= (lSeqLen -((lMinProbeLen/2) - 1)) + itsMaxBasesFromCenter )) {
				setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));  
				itsNumErrorMsgs = 1;
				isValid = false;
				return itsNumErrorMsgs;
			}

			// For location 4 the window is also the probe span, not a margin around the mutation;
			// the check below then requires the mutation center to fall inside it.
			itsSenseStartPos = lSenseStartPos + 1;
			itsSenseEndPos =  lSenseEndPos + 1;

			itsSubStringOffset = itsSenseStartPos -1;
			
			// the mutation must lie inside the evaluated probe
			if(lSnpCenterLoc < itsSenseStartPos || lSnpCenterLoc > itsSenseEndPos){
				setErrorMsg(ProbeBundle.getValue("CAPTURE_PROBE_MUTATION_POSITION_ERR_MSG"));
				itsNumErrorMsgs = 1;
				isValid = false;
				return itsNumErrorMsgs;
			}

			break;
		}


		// For both locations this gives the same text as the probe span set above.
		itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
		itsSeqLen = itsBaseSeq.length();


		if (itsSeqLen < itsMinLen){
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
			isValid = false;
		}


		if( ((itsSenseEndPos -itsSenseStartPos) + 1) < itsMinLen) {
			setErrorMsg(ProbeBundle.getValue("SMALL_AMPLICON"));
			itsNumErrorMsgs = 1;
			isValid = false;
		}

		return itsNumErrorMsgs;

	}

	/**
	 * Scores the sense probe that starts at window index i with length itsMinLen+aL; lower is
	 * better, and 99.9 means it failed. Each test runs only when the earlier ones pass, and the
	 * first failing test raises its own failure counter. The run, hairpin, dimer and ambiguity
	 * arrays must already be built for the current itsBaseSeq.
	 */
	@Override
	protected float evaluateSense(int i, int aL) {

		float FT = 0.0F;
		float FD = 0.0F;
		float FP = 0.0F;
		float d = 99.9F;
		// Rejects a probe that would run past the window: with itsSeqLen 50, itsMinLen 18 and aL
		// 2, starts up to 30 are accepted.
		if((i < 0) || (i + itsMinLen+aL) > itsSeqLen)
			return d;		// Don't try to find a primer

		if(itsAvoidRegions.isInAvoidedRegion(i, aL))
			return d;

		if(itsHasAmbiguousBase[i][aL] == false) {
			int Lb=itsMinLen+aL;	// Length of probe
						
			// Position penalty
			if (itsOligoSearchLocation == 4){
				int lSnpCenterLoc = itsSnp.getWildCenterLocation();
				// Distance from the probe's middle base, as a 1-based position in the original
				// sequence, to the mutation center: i 10, offset 34 and length 20 give 10+34+1+10
				// = 55, which is 5 from a center at 50.
				float lLocDiff = Math.abs((float)((i + itsSubStringOffset + 1 +(Lb/2)) - lSnpCenterLoc));
				// A distance of 0 stays 0; with no allowed margin any distance gives 1.1; within
				// the margin it becomes 1/(1+margin-distance); beyond the margin the raw distance
				// is kept. With margin 3 and weight 0.999, distance 1 gives FP about 0.111,
				// distance 3 about 0.998, and distance 4 about 15.97, which fails.
				if( lLocDiff == 0f)
					lLocDiff = 0;
				else if(itsMaxBasesFromCenter == 0 && lLocDiff > 0f)
					lLocDiff = 1.1f;
				else if(lLocDiff <= itsMaxBasesFromCenter && lLocDiff > 0f)
					lLocDiff = 1.0F/ (1 + (itsMaxBasesFromCenter - lLocDiff));
				FP = itsPosWt * lLocDiff;
				FP *= FP;
			}

			// FP stays 0 for search locations other than 4, so this test rejects probes only in
			// the mutation-anchored search.
			if (FP >= 1.0){
				itsFailedPos++;
			} else {			
				
				// SSR penalty
				int runLen=itsRunLen[i][aL];
				// Runs from 1 up to the allowed maximum are counted one shorter, so a single-base
				// run costs nothing; longer runs are charged in full.
				if ((runLen > 0) && (runLen <=  itsProbeParameters.getMaxRunLen())){
					runLen=runLen-1;	// Allow maxlen repeats 
				}
				float dt_rep = itsRunLenWt * runLen;
				float dt_rep_sqr = dt_rep*dt_rep;
				if (dt_rep_sqr >= 1.0) {
					itsFailedRun++;
				} else {
					// Internal hairpin penalty
					float dt_hyp= itsHpinDG[i][aL];
					float dt_hyp_wt = itsHairpinWt * dt_hyp;
					FT = dt_hyp_wt*dt_hyp_wt;
					if (FT >= 1.0) {
						itsFailedHpin++;
					} else {
						// Self dimer penalty
						float dt_dimer = itsDimerDG[i][aL];
						dt_dimer *= itsSelfDimerWt;
						FD = dt_dimer*dt_dimer;
						if (FD >= 1.0) {
							itsFailedDimer++;
						} else {
							// Calculate Tm and difference this from the ideal Tm
							if (itsReactionConditions.isIncludeTMACBuffer()) {
								itsTm[i][aL]=calcTm(Lb);
							}
							else{
								itsTm[i][aL]=calcTm(i,i+Lb-1);
							}
							float dt_tm=itsTm[i][aL]-itsIdealTm;
							dt_tm*=itsTmWt;				// Multiply by weight factor
							// A Tm off by at least one weighted unit counts as a high or low
							// failure, and the squared test below rejects it. Example: ideal 60,
							// Tm 63 and weight 0.25 give 0.75, squared 0.5625, which passes.
							if (dt_tm >= 1.0) {
								itsFailedHiTm++;
							}
							if (dt_tm <= -1.0) {
								itsFailedLoTm++;
							}
							dt_tm = dt_tm*dt_tm;
							if (dt_tm >= 1.0) {
								return d;
							} else {
								// Every term is below 1 here, so a passing demerit is below 5
								// (below 4 when FP is 0); the maxDemerit threshold may still drop
								// it.
								d = dt_rep_sqr + dt_tm + FT + FD + FP;
							}
						}
					}
				}
			}
		}
		else {
			itsFailedAmbig++;
		}
		return d;
	}
	/**
	 * Allocates the per-search containers, sized to the current window and number of lengths. It
	 * also resets the failure counters and sets the weights and threshold that both evaluate
	 * methods read, so it must run after the window is calculated.
	 */
	@Override
	protected void initSearchArrays() {
		
		itsOligoSetArray[0]=new TreeSet();
		itsOligoSetArray[1]=new TreeSet();
		// per-length sets for multiplex
		itsSenseOligoSetArray =  new TreeSet[itsNumOligoLengths];
		for (int i = 0; i < itsNumOligoLengths; i++){
			itsSenseOligoSetArray[i] = new TreeSet();
		}
		
		itsAntiSenseOligoSetArray =  new TreeSet[itsNumOligoLengths];
		for (int i = 0; i < itsNumOligoLengths; i++){
			itsAntiSenseOligoSetArray[i] = new TreeSet();
		}
		
		itsCaptureProbeArrayForMux = new CaptureProbeInfo[itsNumOligoLengths];
		itsCaptureProbeObj = new CaptureProbeInfo();
		
		itsTm = new float[itsSeqLen][itsNumOligoLengths];
		demerits = new float[itsSeqLen][itsNumOligoLengths];
		zeroTheFailureCount();

		itsNumErrorMsgs  = 0;
		// With position weight 0, evaluateMutantProbeAt also gets an FP of 0 outside the
		// mutation-anchored search.
		itsPosWt = 0;			// No Position penalty for target site
		maxDemerit=4.0F;

		// The mutation-anchored search raises maxDemerit to 5 to make room for its extra position
		// term; the 3'-end hairpin and dimer weights are zero in both branches.
		if (itsOligoSearchLocation == 4){
			itsPosWt=0.999f;
			maxDemerit=5.0F;
			its3EndHairpinWt=0.0F;
			itsSelf3EndDimerWt=0.0F;
		} else {
			maxDemerit=4.0F;
			its3EndHairpinWt=0.0F;
			itsSelf3EndDimerWt=0.0F;
		}
	}

	/**
	 * Scores every start and length and keeps, per length, the candidates whose demerit is below
	 * maxDemerit. When a set grows past maxProbesPerLength, its last element in TPrimer order is
	 * dropped, so each set stays at the cap. The returned error count is not changed here.
	 */
	protected int findGoodSenseProbesForMux() {

		for(int i=0; i<itsSeqLen; i++) {		// For each position in sequence
			for (int aL=0; aL<itsNumOligoLengths; aL++) {	// For each probe length

				// demerits keeps every score, including failing 99.9 values, indexed by window
				// start and length index.
				demerits[i][aL] = evaluateSense(i, aL);
				if (demerits[i][aL] < maxDemerit) {
					itsSenseOligoSetArray[aL].add(new TPrimer(i, aL, demerits[i][aL]));
					if (itsSenseOligoSetArray[aL].size() > maxProbesPerLength)
						itsSenseOligoSetArray[aL].remove(itsSenseOligoSetArray[aL].last());
				}
							
			}
		}
		return itsNumErrorMsgs;
	}

	protected int findGoodAntiSenseProbesForMux() {
		for (int aL=0; aL<itsNumOligoLengths; aL++) {			// For each probe length
			// Copies set references, not entries, so both arrays end up pointing at the same sets.
			itsAntiSenseOligoSetArray[aL] = itsSenseOligoSetArray[aL];
		}
		return itsNumErrorMsgs;
	}

	/**
	 * Reports an error only when every length's set for the output strand is empty; with three
	 * lengths and two empty sets it still returns true. Strand 0 reads the sense sets and strand 1
	 * the anti-sense sets; any other value leaves status true.
	 */
	protected boolean selectForMux(){
		boolean status = true;
		String errDesc = "sense";
		if(getOutputStrand() == 1 ){
			errDesc = "anti-sense" ;
		}
		int errCount = 0;
		if(getOutputStrand() == 0){
			for (int aL=0; aL<itsNumOligoLengths; aL++) {	// For each probe length
				if(itsSenseOligoSetArray[aL].size()< 1){
					errCount++;
				}
			}
			if(errCount == itsNumOligoLengths){
				status = false;
			}
		// itsAntiSenseOligoSetArray will be same as sense oligo set array for multiplex
		}else if(getOutputStrand() == 1){
			for (int aL=0; aL<itsNumOligoLengths; aL++) {	// For each probe length
				if(itsAntiSenseOligoSetArray[aL].size()< 1){
					errCount++;
				}
			}
			if(errCount == itsNumOligoLengths){
				status = false;
			}
		}
		if(status == false){
			setErrorMsg(formaSearchErrMsg(errDesc +" "+ itsOligoName));
			return false;
		}
		return true;
	}
	
	/**
	 * Runs one full search: it picks and checks the window, then builds the per-base arrays and
	 * scores the candidates. On a window error it skips scoring but still creates empty sets and
	 * holders, so later getters and createCaptureProbeObjects calls find empty results rather than
	 * stale or null ones.
	 */
	@Override
	public int search(){
		updateSearchLocation();
		int lStatus;
		if(isEvalAnalysis){
			lStatus =  calculateSearchPositionsEval();
		}else{
			lStatus = calculateSearchPositions();
		}
		if(lStatus != 0){
			// in case it was not initialised due to error in calculateSearchPositions
			itsOligoSetArray[0] = new TreeSet();
			itsOligoSetArray[1] = new TreeSet();
			itsSenseOligoSetArray =  new TreeSet[itsNumOligoLengths];
			for (int i = 0; i < itsNumOligoLengths; i++){
				itsSenseOligoSetArray[i] = new TreeSet();
			}
			itsAntiSenseOligoSetArray =  new TreeSet[itsNumOligoLengths];
			for (int i = 0; i < itsNumOligoLengths; i++){
				itsAntiSenseOligoSetArray[i] = new TreeSet();
			}
			itsCaptureProbeArrayForMux = new CaptureProbeInfo[itsNumOligoLengths];
			itsCaptureProbeObj = new CaptureProbeInfo();
		}
		else {
			// Order matters: each step fills arrays read by the next steps and by evaluateSense,
			// e.g. findRuns before the run penalty and findInternalHairpinsAndDimers before the
			// hairpin and dimer terms.
			initialize();
			itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths, itsMinLen);
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();
			findRuns();
			setAmbiguousBaseArray();
			findInternalHairpinsAndDimers(); 
			
			
			
			// Only multiplex searches with sequence type 1 take the per-length path; all others
			// use the inherited sense and anti-sense scans and selection.
			if(itsProbeParameters.isMultiplex() && itsProbeParameters.getSequenceType() == 1){
				findGoodSenseProbesForMux(); 
				findGoodAntiSenseProbesForMux();				
				selectForMux();
			}else{
				scanSenseOligos();
				scanAntiSenseOligos();
				select();
			}
		}
		int lEndPos = 0;
		int lSteps = itsSelectedSeqInfo.getSeqLength()/2;

		// The progress model is set to its maximum under its own lock; this also happens after an
		// error.
		synchronized(itsSearchPrgModel){
			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue());
		}
		return itsNumErrorMsgs;
	}

	
	
	/**
	 * Builds the wild and mutant lists for one length index of a multiplex result.
	 * createCaptureProbeObjectsForMux must already have set itsOldBaseSeq and created
	 * itsCaptureProbeArrayForMux[aL]. On return itsBaseSeq and the per-base arrays describe the
	 * mutant sequence.
	 */
	protected  void selectWildMutantPairForMux(int aL) {
		// recover wild base sequence
		this.itsBaseSeq = itsOldBaseSeq;
		
		int lOligoType = getOutputStrand();
		
		List lWildList = new ArrayList();
		List lMutantList = new ArrayList();
		int iB, iL;
		
		// getProbes builds its whole list here, so the wild probe properties come from the wild
		// arrays, before these are rebuilt on the mutant sequence.
		Iterator lProbeItr=getProbes(lOligoType, aL).iterator();
		String lMutBase=itsSnp.getFeatureBases();
		StringBuffer sb = new StringBuffer(itsOldBaseSeq);
		// Converts the 1-based mutation span to 0-based window indices: a mutation at 50 with
		// offset 34 gives index 15.
		int lStartPosInSeq = itsSeqSnpLocation-itsSubStringOffset-1;
		int lEndPosInSeq = itsSeqSnpEndLocation-itsSubStringOffset-1;

		// For a wild base of "-" the replaced range ends before lEndPosInSeq; otherwise the span
		// through lEndPosInSeq is replaced.
		if(itsSnp.getWildBases().equals("-"))
			sb.replace(lStartPosInSeq, lEndPosInSeq, lMutBase);
		else
			sb.replace(lStartPosInSeq, lEndPosInSeq+1, lMutBase);
		this.itsBaseSeq = sb.toString();
		
		TranslateBaseToNumeric();
		calcCumulativeDHandDS();
		findRuns();
		setAmbiguousBaseArray();

		findInternalHairpinsAndDimers(); 
		
		
		zeroTheFailureCount();

		String lToms="";
		while(lProbeItr.hasNext()){
			CaptureProbe lTempProbeObj = (CaptureProbe)lProbeItr.next();
	    	if(lOligoType == 0){
				lTempProbeObj.setType(0);
			}
			else{
				lTempProbeObj.setType(1);
			}
			
			// Turns each wild probe back into a window start and length index. A sense probe's
			// start is its first base; an anti-sense probe's start is its last base in sense
			// coordinates, so start 60, offset 34, itsMinLen 18 and iL 2 give window start
			// 60-34-2-18 = 6.
			iL = lTempProbeObj.getLength()-itsMinLen;
			if(lOligoType == 0){
				iB = lTempProbeObj.getstartPos()-itsSubStringOffset-1;
			}
			else
			{				
				iB = lTempProbeObj.getstartPos()-itsSubStringOffset-iL-itsMinLen;
			}

			
			lTempProbeObj.setProbeType(1);
			// calculate demerit value of the probe on the mutant sequence
			float d = evaluateMutantProbeAt(iB,iL);
			// A probe that fails on the mutant sequence is left out of both lists, so the wild and
			// mutant lists stay paired index by index.
			if(d== 99.9F)
			{				
			   	continue;
			}
			
			CaptureProbe lClonedPrimerObj = new CaptureProbe(lTempProbeObj);
			lWildList.add(lClonedPrimerObj);
			lClonedPrimerObj = new CaptureProbe(lTempProbeObj);
			lClonedPrimerObj.setDemerit(d);
			// Rating is 100*(1 - sqrt(demerit/maxDemerit)), floored at 0: a demerit of 1 with
			// maxDemerit 4 rates 50.
			float f = (float)(100 * (1.0d - Math.sqrt(d/maxDemerit)));
			f=(f<=0.0F?0.0F:f);
			
			
			try {
				// Format-and-parse rounds each value to decimalFormat's precision. If parsing
				// fails, the stack trace is printed and the later fields keep the values copied
				// from the wild probe.
				f = decimalFormat.parse(decimalFormat.format(f)).floatValue();
				//rating = rating (0-100)
				lClonedPrimerObj.setRating(f);
				lClonedPrimerObj.setStatus(GeneralUtility.statusFor(f));
				lClonedPrimerObj.setRunLength(itsRunLen[iB][iL]);
				float tm = decimalFormat.parse(decimalFormat.format(itsTm[iB][iL])).floatValue();
				lClonedPrimerObj.setTm(tm);
				float cgPercent=decimalFormat.parse(decimalFormat.format(calcGCPercent(iB,iL))).floatValue();
				lClonedPrimerObj.setGCPer(cgPercent);
				lClonedPrimerObj.setDimerBondIntr((byte)itsDimerLen[iB][iL]);
				float lPrimerDimerRefinedBondEng = decimalFormat.parse(decimalFormat.format(itsDimerDG[iB][iL])).floatValue();
				lClonedPrimerObj.setDimerDgIntr(lPrimerDimerRefinedBondEng);
				lClonedPrimerObj.setHPBondIntr(itsHpinLen[iB][iL]);
				float lPrimerHPRefinedBondEng = decimalFormat.parse(decimalFormat.format(itsHpinDG[iB][iL])).floatValue();
				lClonedPrimerObj.setHPDgIntr(lPrimerHPRefinedBondEng);
			}
			catch (ParseException lParseExp) {
				lParseExp.printStackTrace();
			}
			if(lOligoType == 0){
				lClonedPrimerObj.setBases(itsBaseSeq.substring(iB, iB+itsMinLen+iL));
				lClonedPrimerObj.setType(0);
			}
			if(lOligoType == 1){
				// Anti-sense bases are the reverse complement of the window text, which is now the
				// mutant sequence.
				lClonedPrimerObj.setBases(GeneralUtility.reverseComplement(itsBaseSeq.substring(iB, iB+itsMinLen+iL)));
				lClonedPrimerObj.setType(1);
			}
			lClonedPrimerObj.setProbeType(2);
			lMutantList.add(lClonedPrimerObj);
		}
		// An empty mutant list is reported as an error, but both lists are still stored.
		if(lMutantList.isEmpty()){
			setErrorMsg(formaSearchErrMsg("Mutant "+itsOligoName));
		}
		itsCaptureProbeArrayForMux[aL].setWildProbesList(lWildList);
		itsCaptureProbeArrayForMux[aL].setMutantProbesList(lMutantList);
	}
	/**
	 * Builds the wild and mutant lists for the non-multiplex path, once per alternative mutant
	 * base. For each alternative it sets the snp's current feature bases and rebuilds a window
	 * around the wild center with those bases spliced in. It then recomputes the per-base arrays
	 * and rescores each probe. On return the snp keeps the last alternative, and the window
	 * fields, itsSeqLen and itsTm describe the last mutant window.
	 */
	protected void selectWildMutantPair(int aAnalType, List aProbeList) {
		int lOligoType = aAnalType; 
		List lProbeList = aProbeList;
		
		List lWildList = new ArrayList();
		List lMutantList = new ArrayList();

		String lOldSeq = this.itsBaseSeq;
		int lOldOffSet = this.itsSubStringOffset;
		List lMultiBaseList = itsSnp.getMutantBasesList();
		int lNumMutBase = lMultiBaseList.size();
		
		// With no input probes both lists stay empty and no error is set.
		if(lProbeList.size() > 0)
		{
			// Initialize the wildProbeList with the same size as probeList
			int lTempProbeSize = lProbeList.size();
			// One slot per input probe, filled with a copy of the wild probe on the first
			// alternative only; the wild list therefore has one entry per probe, and the mutant
			// list one per probe and alternative.
			List lTempList = new ArrayList(lTempProbeSize);
			for(int lInd = 0; lInd < lTempProbeSize; lInd++) {
				lTempList.add(lInd, null);
			}
			
			List lTempList2 = new ArrayList();
			for(int l = 0; l < lMultiBaseList.size(); l++){
				// For processing each mutant base separately
				
				// Now set the mutant base as current effective mutant bases to support existing methods
				itsSnp.setCurrentFeatureBases((String)lMultiBaseList.get(l));

				int lMutBaseLoc = itsSnp.getWildCenterLocation();
				String lMutantBases = itsSnp.getCurrentFeatureBases();

				// padding for the length difference between wild and mutant bases
				int lFrontPadLen = 0;
				int lRearPadLen = 0;
				int lEndLen = itsOrigSeq.length();
				// Mutant bases shorter than maxLen widen the window by the wild-minus-mutant
				// length difference, with the smaller half in front: wild 5 bases and mutant 2
				// give 1 in front and 2 behind. Longer mutant bases are cut to their middle maxLen
				// bases: 30 bases with maxLen 25 keep characters 2..26.
				if(itsSnp.getCurrentFeatureBases().length() < itsMaxLen){
					int lSnpSizeDiff = itsSnp.getWildBases().length() - itsSnp.getCurrentFeatureBases().length();
					
					lFrontPadLen = lSnpSizeDiff/2;
					lRearPadLen = lSnpSizeDiff - lFrontPadLen;
				}else {
					int lSnpSizeDiff = itsSnp.getCurrentFeatureBases().length() -itsMaxLen;
					int lTempFrontPadLen = lSnpSizeDiff/2;
					int lTempRearPadLen = lSnpSizeDiff - lTempFrontPadLen;
					
					lMutantBases = itsSnp.getCurrentFeatureBases().substring(lTempFrontPadLen, 
							itsSnp.getCurrentFeatureBases().length()-lTempRearPadLen);
				}
				// Same window rule as location 4 in calculateSearchPositions, widened by the pads
				// and clamped to the original sequence length.
				this.itsSenseStartPos = Math.max(1, lMutBaseLoc - (this.itsMaxLen/2) - this.itsMaxBasesFromCenter - lFrontPadLen);
				this.itsSenseEndPos = Math.min(lEndLen, lMutBaseLoc + ((this.itsMaxLen - 1)/2) + this.itsMaxBasesFromCenter + lRearPadLen);
				this.itsSubStringOffset = this.itsSenseStartPos -1;

				String lTemp = this.itsOrigSeq.substring(this.itsSenseStartPos-1, this.itsSenseEndPos);
				StringBuffer sbTemp = new StringBuffer(lTemp);
				// Window indices of the mutation span in the new window; for "-" the bases are
				// inserted without removing any.
				int lStartPosInSeq = itsSeqSnpLocation-this.itsSubStringOffset-1;
				int lEndPosInSeq = itsSeqSnpEndLocation-this.itsSubStringOffset-1;
				if(itsSnp.getWildBases().equals("-"))
					sbTemp.insert(lStartPosInSeq, lMutantBases);
				else
					sbTemp.replace(lStartPosInSeq, lEndPosInSeq+1, lMutantBases);

				this.itsBaseSeq = sbTemp.toString();
				this.itsSeqLen = this.itsBaseSeq.length();
				// itsTm is reallocated because the window length can differ between alternatives.
				this.itsTm = new float[itsSeqLen][itsNumOligoLengths];
				TranslateBaseToNumeric();
				calcCumulativeDHandDS();
				findRuns();
				setAmbiguousBaseArray();
				findInternalHairpinsAndDimers();
				zeroTheFailureCount();
	
				String lToms="";
				int lSerial = 0;
				for (CaptureProbe lTempProbeObj : (List<CaptureProbe>) lProbeList) {
					
					if(lOligoType == 0){
						lTempProbeObj.setType(0);
					}
					else{
						lTempProbeObj.setType(1);
					}
					int liB, liL;
					liL = lTempProbeObj.getLength()-itsMinLen;
					// positions are taken relative to the offset in effect on entry
					if(lOligoType == 0){
						liB = lTempProbeObj.getstartPos()-lOldOffSet-1;
					}
					else
					{				
						liB = lTempProbeObj.getstartPos()-lOldOffSet-liL-itsMinLen;
					}
	
					lTempProbeObj.setProbeType(1);
	
					float d;
					// A start at or below 0 counts as failed, and its absolute value is kept as a
					// fallback index that the scan below may replace.
					if(liB > 0){
						d = evaluateMutantProbeAt(liB, liL);
					}else{
						liB = Math.abs(liB);
						d = 99.9F;
					}
					if(d== 99.9F)
					{
						// When the probe fails at its own place, every start and length in the
						// mutant window is scored, and the lowest passing demerit wins; the bound
						// check keeps each probe inside the window. If none passes, liB and liL
						// keep their earlier values.
						float lMinDemerit = 99.9F;
						int liBinWhichMinDemeritIsFound = 0;
						int liLinWhichMinDemeritIsFound = 0;
						boolean lMinDemeritFound = false;
						for(int i=0; i<itsSeqLen; i++) {		// For each position in sequence
							for (int aL=0; aL<itsNumOligoLengths; aL++) {	// For each probe length
								if(i+itsMinLen+aL-1 < itsSeqLen){
									float lTempDemerit = evaluateMutantProbeAt(i, aL);
									if(lMinDemerit > lTempDemerit){
										lMinDemerit = lTempDemerit;
										liBinWhichMinDemeritIsFound = i;
										liLinWhichMinDemeritIsFound = aL;
										lMinDemeritFound = true;
									}
								}
							}
						}
	
						if(lMinDemeritFound){
							liB = liBinWhichMinDemeritIsFound;
							liL = liLinWhichMinDemeritIsFound;
						}
					}
					// Rescores the chosen place; a 99.9 result still gets a Tm computed below, so
					// the reported Tm is filled.
					d = evaluateMutantProbeAt(liB, liL);
					if(d== 99.9F)
					{
						if(!isEvalAnalysis){
							if(itsReactionConditions.isIncludeTMACBuffer()) {
								itsTm[liB][liL]=calcTm(itsMinLen+liL);
							}
							else{
								itsTm[liB][liL]=calcTm(liB,liB+itsMinLen+liL-1);
							}
						}else if(itsReactionConditions.isIncludeTMACBuffer()) {
							itsTm[liB][liL]=calcTm(itsMinLen+liL);
						}
						else{
							itsTm[liB][liL]=calcTm(liB,liB+itsMinLen+liL-1);
						}
					}
	
					CaptureProbe lClonedPrimerObj = new CaptureProbe();// Dont clone a primer object that has a snp in it.
					// Instead, create a new object
					
					// location of the mutant probe in the sequence
					int liTempMutBeingSearched = 0;
					// Start position in original-sequence coordinates, using the new window's
					// offset; anti-sense probes report their last base, matching the conversion
					// above.
					if(lOligoType == 0){
						liTempMutBeingSearched = liB+this.itsSubStringOffset+1;
					}
					else{				
						liTempMutBeingSearched = liB+this.itsSubStringOffset+liL+itsMinLen;
					}
	
					lClonedPrimerObj.setDemerit(d);
					float f = (float)(100 * (1.0d - Math.sqrt(d/maxDemerit)));
					f=(f<=0.0F?0.0F:f);
					try {
						f = decimalFormat.parse(decimalFormat.format(f)).floatValue();
						lClonedPrimerObj.setStartPos(liTempMutBeingSearched);
						lClonedPrimerObj.setLength(itsMinLen + liL);
						lClonedPrimerObj.setRating(f);
						lClonedPrimerObj.setStatus(GeneralUtility.statusFor(f));
						lClonedPrimerObj.setRunLength(itsRunLen[liB][liL]);
						float tm = decimalFormat.parse(decimalFormat.format(itsTm[liB][liL])).floatValue();
						lClonedPrimerObj.setTm(tm);
						float cgPercent=decimalFormat.parse(decimalFormat.format(calcGCPercent(liB,liL))).floatValue();
						lClonedPrimerObj.setGCPer(cgPercent);
						lClonedPrimerObj.setDimerBondIntr((byte)itsDimerLen[liB][liL]);
						float lPrimerDimerRefinedBondEng = decimalFormat.parse(decimalFormat.format(itsDimerDG[liB][liL])).floatValue();
						lClonedPrimerObj.setDimerDgIntr(lPrimerDimerRefinedBondEng);
						lClonedPrimerObj.setHPBondIntr(itsHpinLen[liB][liL]);
						float lPrimerHPRefinedBondEng = decimalFormat.parse(decimalFormat.format(itsHpinDG[liB][liL])).floatValue();
						lClonedPrimerObj.setHPDgIntr(lPrimerHPRefinedBondEng);
					}
					catch (ParseException lParseExp) {
						lParseExp.printStackTrace();
					}
					if(lOligoType == 0){
						lClonedPrimerObj.setBases(this.itsBaseSeq.substring(liB, liB+itsMinLen+liL));
						lClonedPrimerObj.setType(0);
					}
					if(lOligoType == 1){
						lClonedPrimerObj.setBases(GeneralUtility.reverseComplement(this.itsBaseSeq.substring(liB, liB+itsMinLen+liL)));
						lClonedPrimerObj.setType(1);
					}
					lClonedPrimerObj.setProbeType(2);// Set Overall type as mutant.
	
					// The wild copy is stored only on the first alternative.
					if(lTempList.get(lSerial) == null){
						lTempList.set(lSerial, new CaptureProbe(lTempProbeObj));
					}
					lTempList2.add(lClonedPrimerObj);
					lSerial++;
				}
			}
	
			// lTempList2 is grouped by alternative: 2 probes and 2 alternatives give [p0a0, p1a0,
			// p0a1, p1a1]. The loop below regroups it by probe as [p0a0, p0a1, p1a0, p1a1], so
			// wild entry i matches mutant entries i*n to i*n+n-1 for n alternatives.
			lWildList = lTempList;
			// interleave the mutant probes of all mutant bases
			for(int liLnpi = 0; liLnpi < lTempList2.size()/lNumMutBase; liLnpi++)
			{
				int lMutantStartPos = 0;
				for(int liLmnbi = 0; liLmnbi < lNumMutBase; liLmnbi++) {
					lMutantList.add(lTempList2.get(liLnpi + liLmnbi*(lTempList2.size()/lNumMutBase)));
				}
			}
			if(lMutantList.isEmpty()){
				setErrorMsg(formaSearchErrMsg("Mutant "+itsOligoName));
			}
		}
		itsCaptureProbeObj.setWildProbesList(lWildList);
		itsCaptureProbeObj.setMutantProbesList(lMutantList);
	}
	
	/**
	 * Turns the kept multiplex candidates of one length index into CaptureProbe results, skipping
	 * excluded primers and any with the 99.9 failure demerit. Candidates come from
	 * itsSenseOligoSetArray[aL]; aCurCPIndex 0 fills their properties as sense, and any other
	 * value as anti-sense.
	 */
	protected  ArrayList getProbes(int aCurCPIndex , int aL)
	{
		
		Iterator lItr = null;
		ArrayList lResultList = new ArrayList();
		if(aCurCPIndex == 0)
		{
			lItr = itsSenseOligoSetArray[aL].iterator();
		}
		else
		{
			lItr = itsSenseOligoSetArray[aL].iterator();
		}

		while(lItr.hasNext())
		{
			TPrimer lPrimer = (TPrimer)lItr.next();
			
			if(isExcludedPrimer(lPrimer.iB, lPrimer.iL))
				continue;
			if(lPrimer.itsDemerit==99.9f){
				continue;
			}
			// Each probe starts with probe type 0; the pair builders later set 1 on wild probes
			// and 2 on mutant probes.
			CaptureProbe lTempObj = new CaptureProbe();
			lTempObj.setType(aCurCPIndex);
			lTempObj.setProbeType(0);
			if(aCurCPIndex == 0){
				setSenseProperties(lPrimer.iB, lPrimer.iL, lTempObj);
			}
			else{
				setAntiSenseProperties(lPrimer.iB, lPrimer.iL, lTempObj);
			}
			lTempObj.setStatus(GeneralUtility.statusFor(lTempObj.getRating()));
			lResultList.add(lTempObj);
		}
		return lResultList;
	}

	/**
	 * Same conversion for the inherited sets: aCurCPIndex picks itsOligoSetArray entry 0 or 1,
	 * which the sense and anti-sense scans fill.
	 */
	protected  ArrayList getProbes(int aCurCPIndex )
	{
		
		Iterator lItr = null;
		ArrayList lResultList = new ArrayList();
		if(aCurCPIndex == 0)
		{
			lItr = itsOligoSetArray[aCurCPIndex].iterator();
		}
		else
		{
			lItr = itsOligoSetArray[aCurCPIndex].iterator();
		}

		while(lItr.hasNext())
		{
			TPrimer lPrimer = (TPrimer)lItr.next();
			
			if(isExcludedPrimer(lPrimer.iB, lPrimer.iL))
				continue;
			if(lPrimer.itsDemerit==99.9f){
				continue;
			}
			CaptureProbe lTempObj = new CaptureProbe();
			lTempObj.setType(aCurCPIndex);
			lTempObj.setProbeType(0);
			if(aCurCPIndex == 0){
				setSenseProperties(lPrimer.iB, lPrimer.iL, lTempObj);
			}
			else{
				setAntiSenseProperties(lPrimer.iB, lPrimer.iL, lTempObj);
			}
			lTempObj.setStatus(GeneralUtility.statusFor(lTempObj.getRating()));
			lResultList.add(lTempObj);
		}
		return lResultList;
	}
	
	
	
	
	/**
	 * Copies the wild window into itsOldBaseSeq, then makes one holder per length index with its
	 * plain probe list and analysis type 3. Wild and mutant lists stay null until
	 * selectWildMutantPairForMux fills them.
	 */
	public void createCaptureProbeObjectsForMux(){
		itsOldBaseSeq = this.itsBaseSeq;
		for(int i = 0; i <itsNumOligoLengths; i++)
		{
			itsCaptureProbeArrayForMux[i] = new CaptureProbeInfo();
			ArrayList lTempList = getProbes(getOutputStrand(), i);
			itsCaptureProbeArrayForMux[i].setProbesList(lTempList);
			
			itsCaptureProbeArrayForMux[i].setWildProbesList(null);
			itsCaptureProbeArrayForMux[i].setMutantProbesList(null);
			itsCaptureProbeArrayForMux[i].setAnalysistype(3);
		}
	}
	
	/**
	 * For sequence type 0 it builds wild/mutant pairs from the output strand's candidates, with
	 * analysis type 2 for multiplex and 0 otherwise. For any other sequence type it stores the
	 * plain candidate list with analysis type 1.
	 */
	public void createCaptureProbeObjects()
	{
		itsCaptureProbeObj = new CaptureProbeInfo();
		if(itsProbeParameters.getSequenceType() == 0)
		{
			int lCurCPIndex = getOutputStrand();
			selectWildMutantPair(lCurCPIndex, getProbes(lCurCPIndex));
			itsCaptureProbeObj.setProbesList(null);
			if(itsProbeParameters.isMultiplex()){
				itsCaptureProbeObj.setAnalysistype(2);
			}
			else
			{
				itsCaptureProbeObj.setAnalysistype(0);
			}
			//coordinate offset
			if(!isEvalAnalysis)
			{
				updateResultListForOligoPositions(itsCaptureProbeObj.getWildProbesList(), itsCaptureProbeObj.getMutantProbesList());
			}
			
		}
		else
		{
			int lCurCPIndex = getOutputStrand();
			
			ArrayList lTempList = getProbes(lCurCPIndex);
			
			itsCaptureProbeObj.setProbesList(lTempList);
			itsCaptureProbeObj.setWildProbesList(null);
			itsCaptureProbeObj.setMutantProbesList(null);
			itsCaptureProbeObj.setAnalysistype(1);
		}
	}
	
	
	
	/**
	 * Computes the demerit of a mutant probe at the given position and
	 * length index; returns 99.9 when the probe fails one of the tests.
	 * */
	protected float evaluateMutantProbeAt(int aB, int aL) {

		// Same penalty chain as evaluateSense, but measured from the mutant center and with no
		// window-bound or avoid-region check, so callers must keep aB and aL inside the arrays.
		// The position term is always computed and is 0 whenever itsPosWt is 0.
		float FP = 0.0F;
		float finaldemerit = 99.9F;
		
		if(itsHasAmbiguousBase[aB][aL] == false) {
			
			float demerit = aB;
			int lSnpCenterLoc = itsSnp.getMutantCenterLocation();
			// The middle base uses (itsMinLen+aL)/2: aB 6, offset 34 and length 20 give 6+34+10+1
			// = 51.
			float lLocDiff = Math.abs((float)( (aB + itsSubStringOffset + (itsMinLen+aL)/2 + 1) - lSnpCenterLoc));
			
			if(lLocDiff == 0f)
				lLocDiff = 0f;
			else if(itsMaxBasesFromCenter == 0 && lLocDiff > 0f)
				lLocDiff = 1.1f;
			else if(lLocDiff <= itsMaxBasesFromCenter && lLocDiff > 0f)
				lLocDiff = 1.0F/ (1 + (itsMaxBasesFromCenter - lLocDiff));
			FP = itsPosWt * lLocDiff;
			FP *= FP;
			
			if(FP < 1){
				// SSR penalty
				int runLen=itsRunLen[aB][aL];
				if ((runLen > 0) && (runLen <= itsProbeParameters.getMaxRunLen())){
					runLen=runLen-1;	// Allow maxlen repeats
				}
				float FR = itsRunLenWt * runLen;
				FR = FR*FR;
				if(FR < 1) {
					float FT = itsHairpinWt * itsHpinDG[aB][aL];
					FT = FT * FT;
					
					if(FT < 1) {
						float FD = itsSelfDimerWt * itsDimerDG[aB][aL];
						FD = FD * FD;
						if(FD < 1) {
							if(itsReactionConditions.isIncludeTMACBuffer())
								itsTm[aB][aL] = calcTm(itsMinLen+aL);
							else
								itsTm[aB][aL] = calcTm(aB, aB+itsMinLen+aL-1);
							demerit = itsTm[aB][aL] - itsIdealTm;
							demerit *= itsTmWt;
							if(demerit >= 1.0 )
								itsFailedHiTm++;
							if(demerit <= -1.0 )
								itsFailedLoTm++;
							demerit = demerit*demerit;
							// A squared Tm term of 1 or more leaves the 99.9 result; otherwise
							// every summed term is below 1.
							if(demerit < 1) {
								finaldemerit = FR + demerit + FP + FT + FD; 
							}
						}
						else
							itsFailedDimer++;
					}
					else
						itsFailedHpin++;
				}
				else
				{
					itsFailedRun++;
				}
			}
			else
				itsFailedPos++;
		}
		else
			itsFailedAmbig++;
		
		return finaldemerit;
	}
	/**
	 * Per-length multiplex results; entries are null until createCaptureProbeObjectsForMux fills
	 * them.
	 */
	public CaptureProbeInfo[] getCaptureProbeInfoArray(){
		return itsCaptureProbeArrayForMux;
	}
	
	public CaptureProbeInfo getCaptureProbeInfoObj(){
		return itsCaptureProbeObj;
	}
	
	public int getSearchLocation(){
		return itsOligoSearchLocation;
	}
	
	/**
	 * Set before search with isEvalAnalysis on; the bases must occur in the original sequence for
	 * the window to be placed.
	 */
	public void setEvalProbeBases(String aEvalProbeBases){
		itsEvalProbeBases = aEvalProbeBases;
	}
	
	public String getEvalProbeBases(){
		return itsEvalProbeBases;
	}

	/**
	 * Whether the evaluated probe (its first occurrence in the sequence, as
	 * calculateSearchPositionsEval places it) covers a base of the mutation.
	 */
	public boolean isMutationInProbe(){
		// indexOf gives -1 when the bases are absent, so lProbeStart becomes 0 and the method
		// returns false.
		int lProbeStart = itsOrigSeq.indexOf(itsEvalProbeBases) + 1;
		// Integer.MAX_VALUE marks a mutation location that has not been set.
		if(lProbeStart <= 0 || itsEvalProbeBases.length() == 0 || itsSeqSnpLocation == Integer.MAX_VALUE)
			return false;
		int lProbeEnd = lProbeStart + itsEvalProbeBases.length() - 1;
		// An unset end location means a single-base mutation; Math.max covers an end that lies
		// before the start.
		int lMutationEnd = (itsSeqSnpEndLocation == Integer.MAX_VALUE) ? itsSeqSnpLocation : Math.max(itsSeqSnpLocation, itsSeqSnpEndLocation);
		// The two spans overlap when each starts no later than the other ends: probe 41..60 and
		// mutation 58..62 give true; mutation 61..62 gives false.
		return itsSeqSnpLocation <= lProbeEnd && lMutationEnd >= lProbeStart;
	}

	/**
	 * The search manager adds the group errors it finds itself (capture probe-primer group).
	 */
	public void setErrorMsg(String msg){
		// Public override that only forwards to the superclass, so outside code can add messages.
		super.setErrorMsg(msg);
	}
	
	/**
	 * Variant where the caller supplies the strand and the candidate list; unlike the no-argument
	 * version it never shifts start positions by itsOrgSeq_Modified_SubStringOffset.
	 */
	public void createCaptureProbeObjects(int aAnalType, List aTargetList)
	{
		int lCurCPIndex = aAnalType;
		List lTargetList = aTargetList;
		itsCaptureProbeObj = new CaptureProbeInfo();
		if(itsProbeParameters.getSequenceType() == 0)
		{
			selectWildMutantPair(lCurCPIndex, lTargetList);
			itsCaptureProbeObj.setProbesList(null);
			if(itsProbeParameters.isMultiplex()){
				itsCaptureProbeObj.setAnalysistype(2);
			}
			else
			{
				itsCaptureProbeObj.setAnalysistype(0);
			}
		}
		else
		{
			itsCaptureProbeObj.setProbesList(lTargetList);
			itsCaptureProbeObj.setWildProbesList(null);
			itsCaptureProbeObj.setMutantProbesList(null);
			itsCaptureProbeObj.setAnalysistype(1);
		}
	}
	
	/**
	 * Shifts start positions in place by itsOrgSeq_Modified_SubStringOffset; a start of 0 is left
	 * alone, and both lists must be non-null.
	 */
	protected void updateResultListForOligoPositions(List aWildProbeList, List aMutantProbeList)
	{
		int lCount = aWildProbeList.size();
		for(int i=0; i<lCount; i++)
		{
			CaptureProbe lTempObj = (CaptureProbe)aWildProbeList.get(i);
			if(lTempObj.getstartPos() != 0)
			{
				lTempObj.setStartPos(lTempObj.getstartPos()+itsOrgSeq_Modified_SubStringOffset);
			}
		}
		lCount = aMutantProbeList.size();
		for(int i=0; i<lCount; i++)
		{
			CaptureProbe lTempObj = (CaptureProbe)aMutantProbeList.get(i);
			if(lTempObj.getstartPos() != 0)
			{
				lTempObj.setStartPos(lTempObj.getstartPos()+itsOrgSeq_Modified_SubStringOffset);
			}
		}
		
	}
	
	/**
	 * Length-only Tm used with the TMAC buffer option, 97 - 682/length: a 20-base probe gets 97 -
	 * 34.1 = 62.9, and a 25-base probe 69.72.
	 */
	protected float calcTm(int length){

		return (97.0F - 682.0F*(1.0F/length));
	}
}
