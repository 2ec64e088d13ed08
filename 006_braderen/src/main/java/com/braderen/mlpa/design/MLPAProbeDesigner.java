/*
 * Designs pairs of adjacent hybridizing tiles on a target sequence, each pair joined to forward
 * and reverse universal primer sequences, for copy-number search (type 0) or SNP-specific search
 * (type 1). runDesign checks lengths and fills per-tile tables for exclusions, G/C homopolymer
 * runs, dinucleotide repeats, hairpin and GC. It then scores sense and/or antisense tile pairs and
 * sends each candidate through tryPair, which checks amplicon length, sequence ends and the
 * hairpin of the primer-joined oligo. Accepted ProbeTilePairs collect in pairSets by strand, and
 * buildProbePairs turns them into MLPAProbePair results in the set chosen by getOutputSetIndex.
 * Every table is indexed by [start][length offset], with tile length minProbeLength + offset, so
 * computeHybridRanges must set the length range before the tables are sized.
 */
package com.braderen.mlpa.design;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.HairpinAnalyzer;
import com.braderen.common.oligo.data.ProbeTile;
import com.braderen.common.oligo.data.ProbeTilePair;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecondaryStructure;
import com.braderen.common.oligo.filter.OligoFilter;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.snp.data.Snp;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPAProbeParameters;
import com.braderen.mlpa.data.MLPASearchParameter;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.coverage.CoverageMask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Extends ProbeSearch, filling and reading its inherited tables (probeTms, probeScores,
 * probeHairpinDg, runLengths, excludedTiles) and pair sets; in every pair the second tile starts
 * right after the first one ends.
 */
public class MLPAProbeDesigner extends ProbeSearch {

	private MLPASearchParameter searchParam;
	/**
	 * Absolute position of searchSequence index 0 in the caller's coordinates; added when testing
	 * exclusions, when matching the SNP position and when writing final probe start positions.
	 */
	private int startOffset = 0;
	private HairpinAnalyzer oligoScorer;
	/**
	 * Reject counters, each raised when scoreLeftSide or scoreRightSide drops a tile for that
	 * reason; describeResults reports the nonzero ones.
	 */
	private int tmRejects = 0;

	private int gcRejects = 0;

	/**
	 * Set in prepareArrays to 0.999 / RepeatOfBases, so the squared repeat term reaches 1 only for
	 * counts above that limit; a limit of 4 gives 0.24975 per repeat.
	 */
	private float repeatScale = 0.0f;
	private int repeatRejects = 0;
	private int repeatRegionRejects = 0;
	/**
	 * Cap on pairs kept per set when limitResults is on; tryPair and buildProbePairs drop the last
	 * element in set order once the size exceeds it.
	 */
	public final int maxPairsPerSet = 200 ;
	/**
	 * When true, tryPair rejects any pair whose left-hand sequence starts with 'A'.
	 */
	private boolean lhsStartsWithTorCorGorCC;
	/**
	 * Longest allowed G/C run at the left-hand sequence's 5' end; okAt5End fails when the first
	 * gcAllowAt5End+1 bases are all G or C.
	 */
	private int gcAllowAt5End;
	/**
	 * Same limit for the left-hand sequence's 3' end, checked by okAt3End.
	 */
	private int gcAllowAt3End;
	/**
	 * passesGCStretch fails on any window of maxGCStretch+1 bases that are all G or C, in either
	 * hybridizing part.
	 */
	private int maxGCStretch;
	/**
	 * Universal sequences joined to the left-hand and right-hand parts before hairpin analysis in
	 * tryPair, and recorded on each probe by buildProbePairs.
	 */
	private String forwardPrimer;
	private String reversePrimer;
	/**
	 * Hairpin ΔG floor, taken from the copy-number or the SNP parameter by search type;
	 * prepareArrays derives hairpinScale = 0.999/|hairPinLimit| from it.
	 */
	private float hairPinLimit;
	/**
	 * Tm window; scoring measures distance from tmOptimum (fixed at 72.5) as a fraction of the way
	 * to tmMin or tmMax.
	 */
	private float tmMin;
	private float tmMax;
	private float gcMin;
	private float gcMax;
	/**
	 * Fixed at 50 by every constructor; GC is scored by distance to it the same way Tm is.
	 */
	private float gcOptimum;
	/**
	 * Hybridized length bounds per side, set by computeHybridRanges; left-side length offsets run
	 * from leftHybridLen-minProbeLength to leftHybridLenMax-minProbeLength.
	 */
	private int leftHybridLen;
	
	private int leftHybridLenMax;
	
	private int rightHybridLen;
	private int rightHybridLenMax;
	
	/**
	 * Read only in SNP search: isSnpCovered takes the SNP position from it and buildProbePairs the
	 * mutation number.
	 */
	private MLPASnpInfo snpInfo;
	/**
	 * Copied onto each pair in copy-number search over exons.
	 */
	private int featureNumber = -1;
	private String featureName;
	/**
	 * Chooses probe type codes 3/4 versus 5/6 for SNP-search probes in buildProbePairs.
	 */
	private boolean senseSearch = true;
	/**
	 * Extra hybridized length allowed above each minimum in copy-number search anywhere; only the
	 * third constructor assigns it, and it does so before calling computeHybridRanges.
	 */
	int extraLength ;
	/**
	 * Excluded regions built from the caller's list; scoring rejects any tile that overlaps one
	 * and counts it in repeatRegionRejects.
	 */
	protected CoverageMask exclusions;
	/*
	 * Per-tile tables, indexed by [start position][length offset]
	 */
	float[][] reverseTms;
	/**
	 * Score of the second tile; tryPair rewrites its hairpin term.
	 */
	float[][] reverseScores;
	/**
	 * Primer-joined hairpin ΔG of the second tile, stored by tryPair and reported on right probes
	 * by buildProbePairs.
	 */
	float[][] hairpinDeltaG;
	/**
	 * Largest dinucleotide repeat, in two-base units, covered by each tile; filled by
	 * markRepeatScores.
	 */
	int[][] repeatCounts;

	/*
	 * Constructor for search for MLPA probes for copy number search
	 */
	public MLPAProbeDesigner(String sttp, Snp sntp, SearchProgressModel crrntSPM, MLPASearchParameter mlpaParam, ReactionConditions rctncdts, SelectedSeqInfo siTp, OligoFilter oldflt, int stopt, int feanum, String feaName, List excluList) {

		// computeHybridRanges runs here while extraLength still holds its default 0, so the
		// Anywhere branch adds nothing.
		super(sttp, sntp, crrntSPM, mlpaParam.getMLPAProbeParameter1(), rctncdts, siTp, oldflt);
		// Three pair sets: 0 for sense pairs, 1 for antisense pairs, 2 as the output set when both
		// strands are wanted.
		pairSets = new TreeSet[3];
		searchParam = mlpaParam;
		computeHybridRanges();
		startOffset = stopt;
		featureNumber = feanum;
		featureName = feaName;
		oligoScorer = new HairpinAnalyzer(reactionConditions);

		lhsStartsWithTorCorGorCC = searchParam.getMLPAProbeParameter1().isLHSStartsWithTorCorGorCC();
		gcAllowAt5End = searchParam.getMLPAProbeParameter1().getGCLenAllowAt5EndLHS();
		gcAllowAt3End = searchParam.getMLPAProbeParameter1().getGCLenAllowAt3EndLHS();
		maxGCStretch = searchParam.getMLPAProbeParameter1().getStretchesOfGCLen();
		forwardPrimer = searchParam.getForwardPrimerSeq();
		reversePrimer = searchParam.getReversePrimerSeq();
		tmMin = searchParam.getMLPAProbeParameter1().getTmMinVal();
		tmMax = searchParam.getMLPAProbeParameter1().getTmMaxVal();
		gcMin = searchParam.getMLPAProbeParameter1().getGCPerMinVal();
		gcMax = searchParam.getMLPAProbeParameter1().getGCPerMaxVal();
		tmOptimum = 72.5f;
		gcOptimum = 50;
		// Type 0 is copy-number search; any other type takes the SNP-specific hairpin limit.
		if (searchParam.getMLPASearchType() == 0)
			hairPinLimit = ((MLPAProbeParameters) probeParameters).getHairPinForCopySearch();
		else
			hairPinLimit = ((MLPAProbeParameters) probeParameters).getHairPinForSNPSpecific();
		// Needs minProbeLength, so it must come after computeHybridRanges.
		exclusions = new CoverageMask(siTp,excluList,minProbeLength);
		oligoLabel = "MLPA\u00ae oligo";
	}

	/**
	 * SNP-search constructor: keeps the SNP info read by isSnpCovered and whether the search is on
	 * the sense strand.
	 */
	public MLPAProbeDesigner(String sttp, Snp sntp, SearchProgressModel crrntSPM, MLPASearchParameter mlpaParam, ReactionConditions rctncdts, SelectedSeqInfo siTp, OligoFilter oldflt,
			int stopt, MLPASnpInfo mlpaSnpInfoT, boolean senseSearch,List excluList) {

		super(sttp, sntp, crrntSPM, mlpaParam.getMLPAProbeParameter1(), rctncdts, siTp, oldflt);
		searchParam = mlpaParam;
		pairSets = new TreeSet[3];
		computeHybridRanges();
		startOffset = stopt;
		snpInfo = mlpaSnpInfoT;
		oligoScorer = new HairpinAnalyzer(reactionConditions);
		this.senseSearch = senseSearch;

		lhsStartsWithTorCorGorCC = searchParam.getMLPAProbeParameter1().isLHSStartsWithTorCorGorCC();
		gcAllowAt5End = searchParam.getMLPAProbeParameter1().getGCLenAllowAt5EndLHS();
		gcAllowAt3End = searchParam.getMLPAProbeParameter1().getGCLenAllowAt3EndLHS();
		maxGCStretch = searchParam.getMLPAProbeParameter1().getStretchesOfGCLen();
		forwardPrimer = searchParam.getForwardPrimerSeq();
		reversePrimer = searchParam.getReversePrimerSeq();
		tmMin = searchParam.getMLPAProbeParameter1().getTmMinVal();
		tmMax = searchParam.getMLPAProbeParameter1().getTmMaxVal();
		gcMin = searchParam.getMLPAProbeParameter1().getGCPerMinVal();
		gcMax = searchParam.getMLPAProbeParameter1().getGCPerMaxVal();
		tmOptimum = 72.5f;
		gcOptimum = 50;
		if (searchParam.getMLPASearchType() == 0)
			hairPinLimit = ((MLPAProbeParameters) probeParameters).getHairPinForCopySearch();
		else
			hairPinLimit = ((MLPAProbeParameters) probeParameters).getHairPinForSNPSpecific();
		exclusions = new CoverageMask(siTp,excluList,minProbeLength);
		oligoLabel = "MLPA\u00ae oligo";
	}

	/**
	 * Copy-number constructor with extraLength; assigning it first lets computeHybridRanges widen
	 * both ranges by it.
	 */
	public MLPAProbeDesigner(String sttp, Snp sntp, SearchProgressModel crrntSPM, MLPASearchParameter mlpaParam, ReactionConditions rctncdts, SelectedSeqInfo siTp, OligoFilter oldflt,
			int stopt, List excluList,int extraLength) {

		super(sttp, sntp, crrntSPM, mlpaParam.getMLPAProbeParameter1(), rctncdts, siTp, oldflt);
		this. extraLength  =extraLength ;
		searchParam = mlpaParam;
		pairSets = new TreeSet[3];
		startOffset = stopt;
		oligoScorer = new HairpinAnalyzer(reactionConditions);

		lhsStartsWithTorCorGorCC = searchParam.getMLPAProbeParameter1().isLHSStartsWithTorCorGorCC();
		gcAllowAt5End = searchParam.getMLPAProbeParameter1().getGCLenAllowAt5EndLHS();
		gcAllowAt3End = searchParam.getMLPAProbeParameter1().getGCLenAllowAt3EndLHS();
		maxGCStretch = searchParam.getMLPAProbeParameter1().getStretchesOfGCLen();
		forwardPrimer = searchParam.getForwardPrimerSeq();
		reversePrimer = searchParam.getReversePrimerSeq();
		tmMin = searchParam.getMLPAProbeParameter1().getTmMinVal();
		tmMax = searchParam.getMLPAProbeParameter1().getTmMaxVal();
		gcMin = searchParam.getMLPAProbeParameter1().getGCPerMinVal();
		gcMax = searchParam.getMLPAProbeParameter1().getGCPerMaxVal();
		tmOptimum = 72.5f;
		gcOptimum = 50;
		if (searchParam.getMLPASearchType() == 0)
			hairPinLimit = ((MLPAProbeParameters) probeParameters).getHairPinForCopySearch();
		else
			hairPinLimit = ((MLPAProbeParameters) probeParameters).getHairPinForSNPSpecific();
		computeHybridRanges() ;
		exclusions = new CoverageMask(siTp,excluList,minProbeLength);
		oligoLabel = "MLPA\u00ae oligo";
	}
	
	
	/**
	 * Sets each side's hybridized length range and the shared tile length range. Example outside
	 * Anywhere mode: left 20 (max 40) and right 25 (max 30) give leftHybridLenMax min(30,40)=30,
	 * rightHybridLenMax min(35,30)=30, minProbeLength 20, maxProbeLength 30 and lengthCount 11.
	 */
	public void computeHybridRanges() {
		
		// Copy-number search anywhere widens each side by extraLength; every other case widens by
		// 10, and both are capped by the configured maximum.
		if (searchParam.getMLPASearchType() == 0 && searchParam.getMLPAProbeParameter1().getLHSRHSLocation().equals("Anywhere")) {

			leftHybridLen = searchParam.getMLPAProbeParameter1().getLeftHybridizedSeqLen();
			leftHybridLenMax = Math.min(leftHybridLen + extraLength , searchParam.getMLPAProbeParameter1().getLeftHybridizedSeqLenMax());
			rightHybridLen = searchParam.getMLPAProbeParameter1().getRightHybridizedSeqLen();
			rightHybridLenMax = Math.min(rightHybridLen + extraLength , searchParam.getMLPAProbeParameter1().getRightHybridizedSeqLenMax());
			minProbeLength = Math.min(leftHybridLen, rightHybridLen);
			maxProbeLength = Math.max(leftHybridLenMax, rightHybridLenMax);
			// One table column per tile length from minProbeLength to maxProbeLength.
			lengthCount = maxProbeLength - minProbeLength + 1;
		}
		else {
			leftHybridLen = searchParam.getMLPAProbeParameter1().getLeftHybridizedSeqLen();
			leftHybridLenMax = Math.min(leftHybridLen + 10, searchParam.getMLPAProbeParameter1().getLeftHybridizedSeqLenMax());
			rightHybridLen = searchParam.getMLPAProbeParameter1().getRightHybridizedSeqLen();
			rightHybridLenMax = Math.min(rightHybridLen + 10, searchParam.getMLPAProbeParameter1().getRightHybridizedSeqLenMax());
			minProbeLength = Math.min(leftHybridLen, rightHybridLen);
			maxProbeLength = Math.max(leftHybridLenMax, rightHybridLenMax);
			lengthCount = maxProbeLength - minProbeLength + 1;
		}
	}
		
	/**
	 * Returns 0 when the sequence can hold a pair; otherwise sets resultCode to 1 with a message.
	 * It also fixes the search window, which starts at sequence index 0 and is cut to
	 * MAX_LENGTH_RANGE bases.
	 */
	protected int validateLengths() {

		int maxFullRangeSeqLen = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
		int seqLen = sequence.length();

		if (seqLen < minProbeLength) {
			if (searchParam.getMLPASearchType() == 0 && searchParam.getMLPAProbeParameter1().getLHSRHSLocation().equals("Exons")) {
				setErrorMessage(ProbeBundle.getValue("SMALL_EXON"));
			} 
			else
				setErrorMessage(ProbeBundle.getValue("SMALL_SEQ"));
			resultCode = 1;
			return resultCode;
		}

		// A pair needs both minimum hybridized lengths, e.g. 20+25 = 45 bases, and together with
		// both primers it must be able to reach the minimum amplicon length.
		int minReq = leftHybridLen + rightHybridLen;
		int primerLen = searchParam.getForwardPrimerSeq().length() + searchParam.getReversePrimerSeq().length();
		if (seqLen < minReq || seqLen + primerLen < searchParam.getMLPAProbeParameter1().getAmpliconLenMin()) {
			if (searchParam.getMLPASearchType() == 0 && searchParam.getMLPAProbeParameter1().getLHSRHSLocation().equals("Exons")) {
				setErrorMessage(ProbeBundle.getValue("AMP_LEN_EXCEEDS_EXON_LEN"));
			} 
			else {
				setErrorMessage(ProbeBundle.getValue("AMP_LEN_EXCEEDS_SEQ_LEN"));
			}
			resultCode = 1;
			return resultCode;
		}

		rangeStart = 1;
		sequenceOffset = 0;
		// Longer sequences are truncated, so bases past MAX_LENGTH_RANGE are never tiled.
		if (sequence.substring(sequenceOffset).length() > maxFullRangeSeqLen)
			searchSequence = sequence.substring(sequenceOffset, maxFullRangeSeqLen);
		else
			searchSequence = sequence.substring(sequenceOffset);

		rangeEnd = searchSequence.length();
		searchSequence = sequence.substring(rangeStart - 1, rangeEnd);
		searchLength = searchSequence.length();
		if (searchLength < minProbeLength) {
			if (searchParam.getMLPASearchType() == 0 && searchParam.getMLPAProbeParameter1().getLHSRHSLocation().equals("Exons")) {
				setErrorMessage(ProbeBundle.getValue("SMALL_EXON"));
			} 
			else
				setErrorMessage(ProbeBundle.getValue("SMALL_SEQ"));
			resultCode = 1;
		}
		if ((rangeEnd - rangeStart +1) < minProbeLength) {
			setErrorMessage(ProbeBundle.getValue("SMALL_AMPLICON"));
			resultCode = 1;
		}
		return resultCode;
		
	}

	/**
	 * Runs one design pass and returns resultCode (0 on success). The marking and table steps must
	 * run before scoring, because the scoring methods read excludedTiles, runLengths, repeatCounts
	 * and probeHairpinDg per tile.
	 */
	public int runDesign() {
		progressCounter.reset();

		// Moves progress to a third of its maximum before the search; copy-number search sets that
		// same value again afterwards.
		int x3rd = (int) (progressCounter.getMaximum() / 3);
		synchronized (progressModel) {
			
			progressModel.updateCurrentValue(x3rd);

		}
		startSearch();
		prepareArrays();

		if (validateLengths() == 0) {

			// The repeat filter gets the absolute start so that tryPair's isRepeat checks use the
			// caller's coordinates.
			repeatFilter.initialize(searchLength, sequenceOffset + startOffset,lengthCount,minProbeLength);
			markExcludedTiles();
			markAmbiguousTiles();
			markHomopolymers(); // score probe length vs. homopolymer run
			markDinucleotideRepeats();
			computeHairpinTable();
			computeGcTable();
			// Index 0 scores sense pairs only and 1 antisense pairs only; otherwise both are
			// scored and converted, and buildProbePairs puts both into set 2.
			if( getOutputSetIndex() == 0) {
				scoreForwardProbes();
				buildProbePairs(0);
			}
			else if( getOutputSetIndex() == 1) {
				scoreReverseProbes();
				buildProbePairs(1);			
			}
			else {
				scoreForwardProbes();
				buildProbePairs(0);	
				scoreReverseProbes();
				buildProbePairs(1);
			}
			
			finishSearch();
		}
		synchronized (progressModel) {
			
			if(searchParam.getMLPASearchType() == 0)
				progressModel.updateCurrentValue(x3rd);
		}
		return resultCode;
	}

	/* Score/sort tiles */
	protected int scoreForwardProbes() {

		probeTms = new float[searchLength][lengthCount];
		reverseTms = new float[searchLength][lengthCount];
		probeScores = new float[searchLength][lengthCount];
		reverseScores = new float[searchLength][lengthCount];
		probeHairpinDg = new float[searchLength][lengthCount];
		hairpinDeltaG = new float[searchLength][lengthCount];
		int localAmpScore = 0;
		int localLeft = 0;
		int localRight = 0;
		int localAmpLen = 0;

		int localLHYBMin = leftHybridLen;
		int localLHYBMax = leftHybridLenMax;
		int localRHYBMin = rightHybridLen;
		int localRHYBMax = rightHybridLenMax;
		int nProbesScored = 0;

		// Starts stop before searchLength-minProbeLength so a minimum tile fits; longer tiles that
		// run past the end are rejected by the scorer's bound check.
		for (int i = 0; i < (searchLength - minProbeLength); i++) { // i tries every starting position for left-side probe
			local: {
				for(int j = localLHYBMin - minProbeLength; j <= localLHYBMax - minProbeLength;j++) { // every value of Lprobe hybridized length
					float scr = scoreLeftSide( i, j , true );
					// Scores at or above maxScore are dropped.
					if( scr >= maxScore )
						continue;
					probeScores[i][j] = scr;
					// The right tile would start at or past the end, so no pair fits.
					if((i+minProbeLength+j) >= searchLength)
						continue;
					
					for(int k = localRHYBMin - minProbeLength; k <= localRHYBMax - minProbeLength;k++) { // every value of Rprobe hybridized length
						scr = scoreLeftSide( i+minProbeLength+j, k, false );
						if(scr >= maxScore)
							continue;

						reverseScores[i+minProbeLength+j][k] = scr;
						int retr = tryPair( i, j, i+minProbeLength+j, k , 0);
						// Copy-number search keeps only the first accepted pair for each start and
						// moves on to the next i.
						if( retr == 1 ) {
							nProbesScored++;
							if(searchParam.getMLPASearchType() == 0)
								break local;
						}
					}
				}
			}
		}
		return resultCode;
	}
	
	/**
	 * Scores the tile at start i with length minProbeLength+j as the sum of five squared terms
	 * (homopolymer run, dinucleotide repeat, hairpin ΔG, Tm, GC), each scaled so that 1 is its
	 * reject point; returns 99.9 when any check fails. A true leftOrRight stores the Tm in
	 * probeTms (first tile), false stores it in reverseTms.
	 */
	protected float scoreLeftSide(int i,int j,boolean leftOrRight) {
		
		float TmScore = 0.0f;
		float GCScorePt = 0.0f;
		float scr = 99.9f;
		
		// Bounds check before any table access: the tile must end inside searchLength.
		if(i < 0 || ((i+minProbeLength+j) > searchLength))
			return scr;
		
		
		int xAbsoluteStart = sequenceOffset + startOffset;

		// The absolute start lets the mask compare tile positions with excluded regions given in
		// the caller's coordinates.
		if (exclusions.overlaps(i, j, xAbsoluteStart)) {
			
				repeatRegionRejects++;
				return scr;
		}
		
		if (excludedTiles[i][j])
			return scr;

		int probeLen =  minProbeLength + j;
		
		if(i < 0 || ((i+probeLen) > searchLength))
			return scr;

		int runLen = runLengths[i][j];
		// Runs up to MaxRunLen are shortened by one so that only longer runs can push the term to
		// 1.
		if ((runLen > 0) && (runLen <= probeParameters.getMaxRunLen()))
			runLen = runLen - 1; // only toss runs > MaxRunLen;

		float hpScr = runScale * runLen;
		hpScr = hpScr * hpScr;
		if (hpScr >= 1){
			runRejects++;
			return scr;
		}
		int repeats = repeatCounts[i][j];
		// Example with RepeatOfBases 4 (repeatScale 0.24975): 4 repeats become 3 and give 0.561,
		// while 5 repeats give 1.56 and reject.
		if ((repeats > 0) && (repeats <= ((MLPAProbeParameters) probeParameters).getRepeatOfBases()))
			repeats = repeats - 1; // only toss repeats > RepeatOfBases;

		float rpScr = repeatScale * repeats;
		rpScr = rpScr * rpScr;
		if (rpScr >= 1){
			repeatRejects++;
			return scr;
		}
		float dgScr = probeHairpinDg[i][j];
		// Example with hairPinLimit -9 (hairpinScale 0.111): ΔG -9 gives 0.998 and passes, ΔG -9.1
		// gives 1.02 and rejects.
		dgScr = hairpinScale * dgScr;
		dgScr = dgScr * dgScr;
		if (dgScr >= 1){
			hairpinRejects++;
			return scr;
		}
		// When three bases beside the tile match primer bases, isPrimerBound stores a Tm over the
		// extended tile itself; otherwise the plain tile Tm is computed here.
		if(!isPrimerBound(i, j, probeLen,leftOrRight,0)) {
		if(leftOrRight) {
		 probeTms[i][j] = calcTm(i, i + minProbeLength + j - 1);
		}
		else {
			reverseTms[i][j] = calcTm(i, i + minProbeLength + j - 1);
		}
		}
		if(leftOrRight) {
			// Example with tmMin 68, tmOptimum 72.5, tmMax 80: Tm 76.25 gives 3.75/7.5 = 0.5, then
			// ≈0.249 after the 0.999 factor and squaring; Tm 81 gives 99.9, which squares far past
			// 1.
			if (probeTms[i][j] > tmMax || probeTms[i][j] < tmMin)
				TmScore = 99.9f;
			else if (probeTms[i][j] >= tmOptimum && probeTms[i][j] <= tmMax) {
				TmScore = (probeTms[i][j] - tmOptimum) / (tmMax - tmOptimum); 

			} else if (probeTms[i][j] <= tmOptimum && probeTms[i][j] >= tmMin) {
				TmScore = (tmOptimum - probeTms[i][j]) / (tmOptimum - tmMin); 
			}
			// The 0.999 factor keeps a Tm exactly at tmMin or tmMax just under 1, so boundary
			// values pass.
			TmScore = TmScore * 0.999f;
			TmScore = TmScore * TmScore;
		}
		else {
			if (reverseTms[i][j] > tmMax || reverseTms[i][j] < tmMin)
				TmScore = 99.9f;
			else if (reverseTms[i][j] >= tmOptimum && reverseTms[i][j] <= tmMax) {
				TmScore = (reverseTms[i][j] - tmOptimum) / (tmMax - tmOptimum); 

			} else if (reverseTms[i][j] <= tmOptimum && reverseTms[i][j] >= tmMin) {
				TmScore = (tmOptimum - reverseTms[i][j]) / (tmOptimum - tmMin); 
			}
			TmScore = TmScore * 0.999f;
			TmScore = TmScore * TmScore;			
		}
		if (TmScore >= 1){
			tmRejects++;
			return scr;
		}
		
		float gc = calcGcPercent(i,j);
		// Example with gcMin 35, gcMax 65 and optimum 50: GC 57.5% gives 0.5 and then ≈0.249; GC
		// 66% gives 99.9 and rejects.
		if (gc > gcMax || gc < gcMin)
			GCScorePt = 99.9f;
		else {
			if (gc >= gcOptimum && gc <= gcMax) {
				GCScorePt = (gc - gcOptimum) / (gcMax - gcOptimum); 
			} else if (gc <= gcOptimum && gc >= gcMin) {
				GCScorePt = (gcOptimum - gc) / (gcOptimum - gcMin); 
			}
		}
		GCScorePt = GCScorePt * 0.999f;
		GCScorePt = GCScorePt * GCScorePt;
		if (GCScorePt >= 1){
			gcRejects++;
			return scr;
		}
		
		// Each term was checked to be below 1, so an accepted tile scores under 5.
		scr = hpScr + rpScr + TmScore + dgScr + GCScorePt;

		return scr;
	}

	/**
	 * Antisense pass: the same scan as scoreForwardProbes, but the first tile's offsets span the
	 * right-hand range and the following tile's the left-hand range. Tiles are scored with
	 * scoreRightSide, and pairs go to tryPair with set 1, where both tiles are
	 * reverse-complemented.
	 */
	protected int scoreReverseProbes() {

		probeTms = new float[searchLength][lengthCount];
		reverseTms = new float[searchLength][lengthCount];
		probeScores = new float[searchLength][lengthCount];
		reverseScores = new float[searchLength][lengthCount];
		probeHairpinDg = new float[searchLength][lengthCount];
		hairpinDeltaG = new float[searchLength][lengthCount];
		int localAmpScore = 0;
		int localLeft = 0;
		int localRight = 0;
		int localAmpLen = 0;

		int localLHYBMin = leftHybridLen;
		int localLHYBMax = leftHybridLenMax;
		int localRHYBMin = rightHybridLen;
		int localRHYBMax = rightHybridLenMax;
		int nProbesScored = 0;

		for (int i = 0; i < (searchLength - minProbeLength); i++) { // i tries every starting position for the first probe
			local: {
				
				for(int k = localRHYBMin - minProbeLength; k <= localRHYBMax - minProbeLength;k++) {
					
					
					float scr = scoreRightSide( i, k , true );
					
					if( scr >= maxScore )
						continue;
					
					probeScores[i][k] = scr;
					if((i+minProbeLength+k) >= searchLength)
						continue;
					
					for(int j = localLHYBMin - minProbeLength; j <= localLHYBMax - minProbeLength;j++) {
						
						scr = scoreRightSide(i+minProbeLength+k, j, false );
						
						if(scr >= maxScore)
							continue;

						reverseScores[i+minProbeLength+k][j] = scr;
						int retr = tryPair( i, k, i+minProbeLength+k, j , 1);
					if( retr == 1 ) {
						nProbesScored++;
						// Copy-number search keeps only the first accepted pair for each start.
						if(searchParam.getMLPASearchType() == 0)
							break local;
					}
				}
				}
			}
		}
		return resultCode;
	}
	
	/**
	 * Same scoring as scoreLeftSide, except that isPrimerBound is called in mode 1.
	 */
	protected float scoreRightSide(int i,int j,boolean leftOrRight) {
		
		float TmScore = 0.0f;
		float GCScorePt = 0.0f;
		float scr = 99.9f;
		
		if(i < 0 || ((i+minProbeLength+j) > searchLength))
			return scr;
		
		
		int xAbsoluteStart = sequenceOffset + startOffset;
		boolean excluded = exclusions.overlaps(i, j, xAbsoluteStart);
		if (excluded) {
			repeatRegionRejects++;
			return scr;
		}
		
		if (excludedTiles[i][j])
			return scr;

		int probeLen = minProbeLength + j;
		
		if(i < 0 || ((i+probeLen) > searchLength))
			return scr;

		int runLen = runLengths[i][j];
		if ((runLen > 0) && (runLen <= probeParameters.getMaxRunLen()))
			runLen = runLen - 1; // only toss runs > MaxRunLen;

		float hpScr = runScale * runLen;
		hpScr = hpScr * hpScr;
		if (hpScr >= 1){
			runRejects++;
			return scr;
		}
		int repeats = repeatCounts[i][j];
		if ((repeats > 0) && (repeats <= ((MLPAProbeParameters) probeParameters).getRepeatOfBases()))
			repeats = repeats - 1;

		float rpScr = repeatScale * repeats;
		rpScr = rpScr * rpScr;
		if (rpScr >= 1){
			repeatRejects++;
			return scr;
		}
		
		float dgScr = probeHairpinDg[i][j];
		dgScr = hairpinScale * dgScr;
		dgScr = dgScr * dgScr;
		if (dgScr >= 1){
			hairpinRejects++;
			return scr;
		}
		if(!isPrimerBound(i, j, probeLen,leftOrRight,1)) {
		if(leftOrRight) {
		 probeTms[i][j] = calcTm(i, i + minProbeLength + j - 1);
		}
		else {
			reverseTms[i][j] = calcTm(i, i + minProbeLength + j - 1);
		}
		}
		if(leftOrRight) {
			if (probeTms[i][j] > tmMax || probeTms[i][j] < tmMin)
				TmScore = 99.9f;
			else if (probeTms[i][j] >= tmOptimum && probeTms[i][j] <= tmMax) {
				TmScore = (probeTms[i][j] - tmOptimum) / (tmMax - tmOptimum); 

			} else if (probeTms[i][j] <= tmOptimum && probeTms[i][j] >= tmMin) {
				TmScore = (tmOptimum - probeTms[i][j]) / (tmOptimum - tmMin); 
			}
			TmScore = TmScore * 0.999f;
			TmScore = TmScore * TmScore;
		}
		else {
			if (reverseTms[i][j] > tmMax || reverseTms[i][j] < tmMin)
				TmScore = 99.9f;
			else if (reverseTms[i][j] >= tmOptimum && reverseTms[i][j] <= tmMax) {
				TmScore = (reverseTms[i][j] - tmOptimum) / (tmMax - tmOptimum); 

			} else if (reverseTms[i][j] <= tmOptimum && reverseTms[i][j] >= tmMin) {
				TmScore = (tmOptimum - reverseTms[i][j]) / (tmOptimum - tmMin); 
			}
			TmScore = TmScore * 0.999f;
			TmScore = TmScore * TmScore;			
		}
		if (TmScore >= 1){
			tmRejects++;
			return scr;
		}
		
		float gc = calcGcPercent(i,j);
		if (gc > gcMax || gc < gcMin)
			GCScorePt = 99.9f;
		else {
			if (gc >= gcOptimum && gc <= gcMax) {
				GCScorePt = (gc - gcOptimum) / (gcMax - gcOptimum); 
			} else if (gc <= gcOptimum && gc >= gcMin) {
				GCScorePt = (gcOptimum - gc) / (gcOptimum - gcMin); 
			}
		}
		GCScorePt = GCScorePt * 0.999f;
		GCScorePt = GCScorePt * GCScorePt;
		if (GCScorePt >= 1){
			gcRejects++;
			return scr;
		}
		
		scr = hpScr + rpScr + TmScore + dgScr + GCScorePt;

		return scr;
	}

	/**
	 * @param leftOrRight 0-left to right 1 reverse or anti-sense search
	 */
	public int tryPair(int i, int j, int k, int l,int leftOrRight) {

		// SNP search also requires the SNP at the exact position isSnpCovered computes.
		if (searchParam.getMLPASearchType() == 1 && !isSnpCovered(i, j, k, l , leftOrRight)) {
			return -1;
		}

		/*
		 * Set the amplicon length
		 */
		int amplen = j + l + minProbeLength + minProbeLength + searchParam.getForwardPrimerSeq().length() + searchParam.getReversePrimerSeq().length();

		if (amplen < searchParam.getMLPAProbeParameter1().getAmpliconLenMin() || amplen > searchParam.getMLPAProbeParameter1().getAmpliconLenMax())
			return -1; // check amp length range

		// Rejected only when both tiles are repeats.
		if (repeatFilter.isRepeat(i, j) && repeatFilter.isRepeat(k, l))
			return -1; // check repeats

		String lhsseq = "";
		String rhsseq = "";
		// In the antisense set the reverse-complemented second tile becomes the left-hand sequence
		// and the first tile the right-hand one.
		if( leftOrRight == 0) {
			lhsseq = searchSequence.substring(i, (i + j + minProbeLength));
			rhsseq = searchSequence.substring(k, (k + l + minProbeLength));
		}
		else {
			 lhsseq = SequenceUtil.reverseComplement(searchSequence.substring(k, (k + l + minProbeLength)));
			 rhsseq = SequenceUtil.reverseComplement(searchSequence.substring(i, (i + j + minProbeLength)));
		}
		// The start-base rule and the 5' and 3' G/C limits apply only to the left-hand sequence;
		// the G/C stretch rule applies to both.
		if (lhsStartsWithTorCorGorCC && !lhsNotStartsWithA(lhsseq))
			return -1;
		if (!okAt5End(lhsseq))
			return -1;
		if (!okAt3End(lhsseq))
			return -1;
		if (!passesGCStretch(lhsseq))
			return -1;
		if (!passesGCStretch(rhsseq))
			return -1;
		
		// Hairpins are searched on the joined oligos: forward primer before the left-hand part,
		// reverse primer after the right-hand part.
		StringBuffer lhsseqSB = new StringBuffer(forwardPrimer + lhsseq);
		StringBuffer rhsseqSB = new StringBuffer(rhsseq + reversePrimer);
		List scoredCombo = oligoScorer.findStructures(lhsseqSB);
		// The first structure after sorting supplies the ΔG; with no structures the ΔG stays 0.
		Collections.sort(scoredCombo);
		SecondaryStructure scmObj;
		float minScore = 0;
		if (scoredCombo.size() > 0) {
			scmObj = (SecondaryStructure) scoredCombo.get(0);
			minScore = scmObj.getDeltaG();
		}

		// Both branches reject when ΔG is below hairPinLimit, whatever the limit's sign.
		if (hairPinLimit <0 && (minScore < hairPinLimit) ) {
			hairpinRejects++;
			return -1;
		} else if( hairPinLimit >=0 && (minScore < hairPinLimit) ){
			hairpinRejects++;
			return -1;
		}
		float newScoredComposite = 0;
		if (scoredCombo.size() > 0) {
			
			scmObj = (SecondaryStructure) scoredCombo.get(0);
			newScoredComposite = scmObj.getDeltaG();
		}
		
				// Swaps the hairpin term in the score of the tile that the left-hand sequence came
				// from: subtracts (hairpinScale·old ΔG)², adds (hairpinScale·new ΔG)², then stores
				// the new ΔG.
				if( leftOrRight == 0) {
					
				float x = (hairpinScale * probeHairpinDg[i][j]);
				 probeScores[i][j] -= (x*x);
				x = (hairpinScale * newScoredComposite);
				 probeScores[i][j] += (x*x);
				  probeHairpinDg[i][j] = newScoredComposite;
				}
				else {
					float x = (hairpinScale * probeHairpinDg[k][l]);
					 reverseScores[k][l] -= (x*x);
					x = (hairpinScale * newScoredComposite);
					reverseScores[k][l] += (x*x);	
					hairpinDeltaG[k][l] = newScoredComposite;
					
				}

		// Same check and score update for the right-hand sequence joined to the reverse primer.
		scoredCombo = oligoScorer.findStructures(rhsseqSB);
		Collections.sort(scoredCombo);
		newScoredComposite = 0;
		if (scoredCombo.size() > 0) {
			
			scmObj = (SecondaryStructure) scoredCombo.get(0);
			newScoredComposite = scmObj.getDeltaG();
		}

			minScore = 0;
			if (scoredCombo.size() > 0) {
				scmObj = (SecondaryStructure) scoredCombo.get(0);
				minScore = scmObj.getDeltaG();
			}

			if (hairPinLimit <0 && (minScore < hairPinLimit) ) {
				hairpinRejects++;
				return -1;
			} else if( hairPinLimit >=0 && (minScore < hairPinLimit) ){
				hairpinRejects++;
				return -1;
			}
			newScoredComposite = 0;
			if (scoredCombo.size() > 0) {
			scmObj = (SecondaryStructure) scoredCombo.get(0);
				newScoredComposite = scmObj.getDeltaG();
			}
			if( leftOrRight == 0) {
				float x = (hairpinScale * probeHairpinDg[k][l]);
				reverseScores[k][l] -= (x*x);
				x = (hairpinScale * newScoredComposite);
				reverseScores[k][l] += (x*x);
				hairpinDeltaG[k][l] = newScoredComposite;
				
			}
			else {
			float x = (hairpinScale * probeHairpinDg[i][j]);
			 probeScores[i][j] -= (x*x);
			x = (hairpinScale * newScoredComposite);
			 probeScores[i][j] += (x*x);
			  probeHairpinDg[i][j] = newScoredComposite;
			}
			
		// Tiles carry their adjusted scores and Tms; the pair score is their mean, e.g. 0.4 and
		// 0.6 give 0.5.
		ProbeTile LeftProbe = new ProbeTile(i, j, probeScores[i][j], probeTms[i][j]);
		ProbeTile RightProbe = new ProbeTile(k, l, reverseScores[k][l], reverseTms[k][l]);

		float cS = (LeftProbe.getScore() + RightProbe.getScore()) / ((float) 2.0); // average
		ProbeTilePair lpp = new ProbeTilePair(LeftProbe, RightProbe, cS);
		// With limitResults set, growing past maxPairsPerSet drops the last element in set order.
		pairSets[leftOrRight].add(lpp);
		if (limitResults && (pairSets[leftOrRight].size() > maxPairsPerSet)) {
			pairSets[leftOrRight].remove(pairSets[leftOrRight].last());
		}
		return 1; // 1 means a pair was added
	}

	/**
	 * Counts leading G/C bases over up to gcAllowAt5End+1 positions and returns true at the first
	 * other base. With limit 2, 'GGA…' passes at index 2 and 'GGC…' counts 3 and fails. Expects
	 * more than gcAllowAt5End bases.
	 */
	private boolean okAt5End(String seq) {
		int trueCount = 0;
		for (int i = 0; i <= gcAllowAt5End; i++) {
			if ((seq.charAt(i) == 'C') || (seq.charAt(i) == 'G')) {
				trueCount++;
			} else {
				return true;
			}
		}
		if (trueCount > gcAllowAt5End)
			return false;
		return true;
	} 
	
	/**
	 * Same rule from the 3' end, walking left from the last base: with limit 2, '…ACG' passes and
	 * '…CCG' fails.
	 */
	private boolean okAt3End(String seq) {
		int trueCount = 0;
		int local = seq.length() - 1;
		for (int i = 0; i <= gcAllowAt3End; i++) {
			if ((seq.charAt(local) == 'C') || (seq.charAt(local) == 'G')) {
				trueCount++;
				local--;
			} else {
				return true;
			}
		}
		if (trueCount > gcAllowAt3End)
			return false;
		return true;
	} 

	/**
	 * Case-sensitive: only an uppercase 'A' at index 0 returns false.
	 */
	private boolean lhsNotStartsWithA(String seq) {
		if (seq.charAt(0) == 'A')
			return false;
		else
			return true;
	} 
	
	/**
	 * Slides a window of maxGCStretch+1 bases along the sequence and fails when any window is all
	 * G or C. With maxGCStretch 4, 'ATGGCCGA' contains 'GGCCG' and fails; sequences no longer than
	 * maxGCStretch have no window and pass.
	 */
	private boolean passesGCStretch(String seqT){
	for(int i = 0; i < seqT.length()-maxGCStretch; i++){
	int trueCount = 0;
	for(int j = 0; j <= maxGCStretch; j++){
	if( (seqT.charAt(j+i) == 'G') || (seqT.charAt(j+i) == 'C') )
	trueCount++;
	}
	if(trueCount > maxGCStretch)
	return false;
	
	}
	return true;
	} 

	/**
	 * Same formula as tryPair: both length offsets, minProbeLength twice and both primer lengths.
	 */
	public int ampliconLength(ProbeTilePair pp) {
		int intamplen = 0;
		intamplen = pp.leftWidth + pp.rightWidth + minProbeLength + minProbeLength+ searchParam.getForwardPrimerSeq().length() + searchParam.getReversePrimerSeq().length();
		return intamplen;
	}

	/**
	 * Tests whether the three sequence bases beside a tile match primer bases; if so it stores a
	 * Tm over the tile extended by those bases and returns true. Mode 0 compares a first tile's
	 * upstream bases, nearest first, with SequenceUtil.complementString of the forward primer's
	 * last three bases, and a second tile's downstream bases with that of the reverse primer's
	 * first three. Mode 1 compares without complementing: the first tile against the reverse
	 * primer's first bases, the second against the forward primer's last bases.
	 */
	public boolean isPrimerBound(int i, int j, int probeLen,boolean leftOrRight,int QCOrSnp) {
		boolean doesPrimBi = false;
		int primerLength = 3;
		int noNt = 0;
		int k = 0;
		int primercount = 0;		
		if(QCOrSnp == 0) {
			
			
				if(leftOrRight) {
				// Needs three bases upstream; below index 3 the tile counts as unbound.
				if ((i - primerLength) >= 0) { // if there are at least primerLength elements upstream of the probe
					primercount =1;
				for (k=i-1; (primercount <= primerLength && k>=0); k--, primercount++) { // sequence for comparison
						if (searchSequence.charAt(k) == SequenceUtil.complementString(searchParam.getForwardPrimerSeq().charAt(searchParam.getForwardPrimerSeq().length() - primercount))) { // if a match
							noNt++; // count number of bases
					}
				}
					
				if (primerLength == noNt) { // if all 3 nts match
						probeTms[i][j] = calcTm(i-primerLength, i + probeLen - 1);
						doesPrimBi = true;
				}
					
				}
				}
		else if (!(leftOrRight)) {
				// Needs three bases after the tile inside searchSequence.
				if ((i + probeLen + primerLength) <= searchSequence.length()) { 
					primercount =1;
				for (k=i+probeLen; (primercount <= primerLength && k<=searchSequence.length()); k++, primercount++) { 
						if (searchSequence.charAt(k) == SequenceUtil.complementString(searchParam.getReversePrimerSeq().charAt(primercount-1))) { // if a match
							noNt++; // count number of bases
					}
				}
					
					
					if (primerLength == noNt) { // if all 3 nts match
							// The Tm spans the tile plus the three downstream bases.
							reverseTms[i][j] = calcTm(i, i + probeLen-1 + primerLength);
							doesPrimBi = true;
					}		
		}
			}
		}
		else {
			
			
			if(leftOrRight) {
			if ((i - primerLength) >= 0) { 
				primercount =1;
			for (k=i-1; (primercount <= primerLength && k>=0); k--, primercount++) { // sequence for comparison
					if (searchSequence.charAt(k) == searchParam.getReversePrimerSeq().charAt(primercount-1)) { // if a match
						noNt++; // count number of bases
				}
			}
				
				if (primerLength == noNt) { // if all 3 nts match
					probeTms[i][j] = calcTm(i-primerLength, i + probeLen - 1);
					doesPrimBi = true;
				}
			}
			}
		else if (!(leftOrRight)) {
			if ((i + probeLen + primerLength) <= searchSequence.length()) { 
				primercount =1;
			for (k=i+probeLen; (primercount <= primerLength && k<=searchSequence.length()); k++, primercount++) { 
					if (searchSequence.charAt(k) == searchParam.getForwardPrimerSeq().charAt(searchParam.getForwardPrimerSeq().length()-primercount)) { // if a match
						noNt++; // count number of bases
				}
			}
				
				
				if (primerLength == noNt) { // if all 3 nts match
					reverseTms[i][j] = calcTm(i, i + probeLen-1 + primerLength);
					doesPrimBi = true;
				}		
				
			}
		}
		}		
		
		return doesPrimBi;
	}

	/**
	 * For sense pairs the SNP must sit at startOffset + i + minProbeLength + j; for antisense
	 * pairs at startOffset + k + 1. Example: startOffset 1000, i 100, j 5 and minProbeLength 20
	 * need SNP position 1125.
	 */
	boolean isSnpCovered(int i, int j, int k, int l,int leftOrRight) {
		int lstartpos = i + minProbeLength + j ;
		int rstartpos = k + 1;
		int snppos = snpInfo.getSNPPosition();
		if (leftOrRight == 0 && snppos == (startOffset + lstartpos))
			return true;
		if (leftOrRight == 1 && (snppos == startOffset + rstartpos))
			return true;
		return false;
	}

	/**
	 * Copy of the output set in set order; after buildProbePairs it holds MLPAProbePair entries.
	 */
	public List getBestPairs() {
		List pairs = new ArrayList(pairSets[getOutputSetIndex()]);
		return pairs;

	}

	/**
	 * Flattens each pair's probe list in set order; the cast requires buildProbePairs to have
	 * filled the output set.
	 */
	public List getProbes() {
		List plist = new ArrayList();
		Iterator itrtr = pairSets[getOutputSetIndex()].iterator();
		MLPAProbePair mlpapp;
		MLPAProbe mlpap;
		while ((itrtr.hasNext()) ) {

			mlpapp = (MLPAProbePair) itrtr.next();
			for (Iterator itr = mlpapp.getProbesList().iterator(); itr.hasNext();) {
				mlpap = (MLPAProbe) itr.next();
				plist.add(mlpap);
			}
		}
		return plist;
	}

	/**
	 * Turns the ProbeTilePairs of pairSets[idx] into MLPAProbePairs and adds them to the set from
	 * getOutputSetIndex, which is either idx itself or set 2. The source is copied and emptied
	 * first because it may be that same output set.
	 */
	private void buildProbePairs(int idx) {

		List pairs = new ArrayList(pairSets[idx]);
		pairSets[idx].clear();
		Iterator itrtr = pairs.iterator();

		while (itrtr.hasNext()) {

			ProbeTilePair pp = (ProbeTilePair) itrtr.next();
			ProbeTile LeftProbe = pp.getLeft();
			ProbeTile RightProbe = pp.getRight();
			MLPAProbe lProbe = new MLPAProbe();
			
			lProbe.setSetNo(-1); // Temporary Set No.
			
			// Probe type codes: copy-number 1 for left and 2 for right, SNP sense-search 3/4, SNP
			// antisense-search 5/6; antisense pairs swap them below.
			if(searchParam.getMLPASearchType() == 0)
				lProbe.setProbeType(1);
			else if(searchParam.getMLPASearchType() == 1) {
				if(senseSearch)
					lProbe.setProbeType(3);
				else
					lProbe.setProbeType(5);
			}
			lProbe.setType(idx); // 0-left,1 right, 2-both
			fillProbe(LeftProbe.getStart(), LeftProbe.getWidth(), lProbe);

			lProbe.setRepeatAllowed( repeatCounts[LeftProbe.getStart()][LeftProbe.getWidth()]);
			
			// Antisense pair: the first tile is reverse-complemented, joined to the reverse primer
			// and given the right-hand type, and its start moves to its last base (start + length
			// - 1).
			if(idx == 1) {
				lProbe.setBases(SequenceUtil.reverseComplement(lProbe.getBases()));
				lProbe.setUniversalSeq(searchParam.getReversePrimerSeq());
			
			if(searchParam.getMLPASearchType() == 0)
				lProbe.setProbeType(2);
			else if(searchParam.getMLPASearchType() == 1) {
				if(senseSearch)
					lProbe.setProbeType(4);
				else
					lProbe.setProbeType(6);
			}
			lProbe.setStartPos(lProbe.getstartPos()+lProbe.getLength()-1);
		}
		else
			lProbe.setUniversalSeq(searchParam.getForwardPrimerSeq());
		lProbe.setStatus(SequenceUtil.searchStatusFor(lProbe.getRating()));
			MLPAProbe rProbe = new MLPAProbe();
			rProbe.setSetNo(-1);
			
			if(searchParam.getMLPASearchType() == 0)
				rProbe.setProbeType(2);
			else if(searchParam.getMLPASearchType() == 1) {
				if(senseSearch)
					rProbe.setProbeType(4);
				else
					rProbe.setProbeType(6);
			}
			rProbe.setType(idx); // 0-left,1 right, 2-both
			fillProbe(RightProbe.getStart(), RightProbe.getWidth(), rProbe);
			rProbe.setRepeatAllowed( repeatCounts[RightProbe.getStart()][RightProbe.getWidth()]);
			try {
				// Tm and rating are rounded through decimalFormat, and the rating is 100·(1 −
				// √(demerit/maxScore)), e.g. demerit 0.25 with maxScore 4 gives 75. A parse
				// failure is printed and the remaining setters are skipped.
				rProbe.setTm(decimalFormat.parse(decimalFormat.format(RightProbe.tm)).floatValue());
				rProbe.setDemerit(RightProbe.demerit);
				float fScore = (float) (100 * (1 - Math.sqrt(RightProbe.demerit / maxScore)));
				rProbe.setRating(decimalFormat.parse(decimalFormat.format(fScore)).floatValue());

				rProbe.setHPBondIntr(0);
				rProbe.setHPDgIntr(decimalFormat.parse(decimalFormat.format( hairpinDeltaG[RightProbe.getStart()][RightProbe.getWidth()])).floatValue());

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if(idx == 1){
				rProbe.setBases(SequenceUtil.reverseComplement(rProbe.getBases()));
				rProbe.setUniversalSeq(searchParam.getForwardPrimerSeq());
			
			if(searchParam.getMLPASearchType() == 0)
				rProbe.setProbeType(1);
			else if(searchParam.getMLPASearchType() == 1) {
				if(senseSearch)
					rProbe.setProbeType(3);
				else
					rProbe.setProbeType(5);
			}
			rProbe.setStartPos(rProbe.getstartPos()+rProbe.getLength()-1);
			
		}
		else
			rProbe.setUniversalSeq(searchParam.getReversePrimerSeq());
		rProbe.setStatus(SequenceUtil.searchStatusFor(rProbe.getRating()));
			// Both starts become absolute only after the antisense shift.
			lProbe.setStartPos(lProbe.getstartPos() + startOffset);
			rProbe.setStartPos(rProbe.getstartPos() + startOffset);

			List lst = new ArrayList();
			// In both orders the probe joined to the forward primer comes first.
			if(idx == 1) {
				lst.add(rProbe);
				lst.add(lProbe);
				
			}
			else {
				lst.add(lProbe);
				lst.add(rProbe);
			}
			MLPAProbePair clsPP = new MLPAProbePair(lst, pp.getScore());
			clsPP.setSetNo(-1);
			// Amplicon length comes from the final probe lengths plus both primers; rating and
			// status use the mean of the two probe ratings.
			clsPP.setAmpliconLength(lProbe.getLength() + rProbe.getLength() + searchParam.getForwardPrimerSeq().length()+ searchParam.getReversePrimerSeq().length());
			clsPP.setRating((lProbe.getRating() + rProbe.getRating()) / 2);
			clsPP.setStatus(SequenceUtil.searchStatusFor((lProbe.getRating() + rProbe.getRating()) / 2));

			if (searchParam.getMLPASearchType() == 1)
				clsPP.setMutationNo(snpInfo.getSNo());
			
			if (searchParam.getMLPASearchType() == 0 && searchParam.getMLPAProbeParameter1().getLHSRHSLocation().equals("Exons")) {
				clsPP.setFeatureNo(featureNumber);
				clsPP.setFeatureName(featureName);
			}
			pairSets[getOutputSetIndex()].add(clsPP);
			// Copy-number search anywhere caps the output set at maxResults; every other search
			// caps it at maxPairsPerSet.
			if (searchParam.getMLPASearchType() == 0 && searchParam.getMLPAProbeParameter1().getLHSRHSLocation().equals("Anywhere")) {
				if ((limitResults) && (pairSets[getOutputSetIndex()].size() > maxResults)) {
					pairSets[getOutputSetIndex()].remove(pairSets[getOutputSetIndex()].last());
				}
				continue;
			}
			if ((limitResults) && (pairSets[getOutputSetIndex()].size() > maxPairsPerSet)) {
				pairSets[getOutputSetIndex()].remove(pairSets[getOutputSetIndex()].last());
			}
		}
	}

	/**
	 * Appends this class's reject counts to the base summary and adds their total to totalRejects.
	 */
	@Override
	protected String describeResults() {

		StringBuffer s = new StringBuffer(super.describeResults());
		int total = gcRejects +tmRejects + repeatRejects + repeatRegionRejects;
		
		if (total > 0) {
			totalRejects += total;
			if (repeatRegionRejects > 0) {
				s.append("  Fall in repeats region: ").append(countFormat.format(repeatRegionRejects));
			}
			if (repeatRejects > 0) {
				s.append("  Repeats: ").append(countFormat.format(repeatRejects));
			}
			if (gcRejects > 0) {
				s.append("  GC %: ").append(countFormat.format(gcRejects));
			}
			if (tmRejects > 0) {
				s.append("  Tm: ").append(countFormat.format(tmRejects));
			}
		}
		return s.toString();
	}

	/**
	 * Sizes the second-tile tables as searchLength × lengthCount, derives hairpinScale and
	 * repeatScale from their limits, raises maxScore by 1 and creates set 2.
	 */
	@Override
	protected void prepareArrays() {
		super.prepareArrays();

		reverseTms = new float[searchLength][lengthCount];
		reverseScores = new float[searchLength][lengthCount];
		hairpinDeltaG = new float[searchLength][lengthCount];
		hairpinScale = (0.999f) / Math.abs(hairPinLimit);
		repeatScale = (0.999f) / ((MLPAProbeParameters) probeParameters).getRepeatOfBases();
		maxScore = maxScore + 1.0f;

		pairSets[2] = new TreeSet();

	}

	/**
	 * Sense output wins when both flags are set; with neither flag, set 2 receives both strands.
	 */
	public int getOutputSetIndex() {
	
		if(((MLPAProbeParameters)probeParameters).isOutputSenseProbe())
			return 0;
		if(((MLPAProbeParameters)probeParameters).isOutputAntiSenseProbe())
			return 1;
		return 2;
	}

	/**
	 * Scans runs of identical bases and passes each G or C run of at least minRunLength to
	 * markRunScores, which fills runLengths per tile. A run closes when the base changes, and the
	 * run still open at the end is checked after the loop.
	 */
	protected void markHomopolymers() {

		runLengths = new int[searchLength][lengthCount];
		int runStart = 0;
		int runLen = 1;
		char base = searchSequence.charAt(0);
		for (int i = 1; i < searchLength; i++) {

			if (searchSequence.charAt(i) != base) {
				if (runLen >= minRunLength && (base == 'C' || base == 'G')) {

					markRunScores(runStart, runLen, 1);

				}
				runStart = i;
				runLen = 1;
				base = searchSequence.charAt(i);

			} else
				runLen++;

		}
		if (runLen >= minRunLength)
			markRunScores(runStart, runLen, 1);

	}

	/**
	 * Finds tandem two-base repeats in steps of two, once from offset 0 and once from offset 1, so
	 * repeats in either frame are seen. A unit extends the run only if it equals the run's first
	 * unit and its two bases differ; runs of at least minRunLength units go to markRepeatScores
	 * with mer 2. Example: 'CACACAT' from offset 0 counts CA three times.
	 */
	protected void markDinucleotideRepeats() {

		repeatCounts = new int[searchLength][lengthCount];
		int runStart = 0;
		int runLen = 1;
		char base1 = 0;
		char base2 = 0;

		for (int phase = 0; phase <= 1; phase++) {

			runLen = 1;
			runStart = phase;
			base1 = searchSequence.charAt(phase);
			base2 = searchSequence.charAt(phase + 1);
			for (int i = phase + 2; i < searchLength - (phase + 1); i += 2) {

				if (searchSequence.charAt(i) == base1 && searchSequence.charAt(i + 1) == base2 && base1 != base2) {

					runLen++;
				} else { // base[i] not in repeat pattern
					if (runLen >= minRunLength) {

						markRepeatScores(runStart, runLen, 2);
					}

					runStart = i;
					runLen = 1;
					base1 = searchSequence.charAt(i);
					base2 = searchSequence.charAt(i + 1);

				}
			} // end for i
			if (runLen >= minRunLength) {

				markRepeatScores(runStart, runLen, 2);
			}
		}// end for phase
	}

	/*
	 * Records for every tile overlapping the run how many repeat units of the run it covers.
	 */

	protected void markRepeatScores(int runStart, int runLen, int mer) {

		int runSequenceLen = runLen * mer;
		int minRepeat = minRunLength * mer;
		int runStop = runStart + runSequenceLen - 1;

		for (int width = 0; width < lengthCount; width++) {

			int wide = minProbeLength + width;
			// left is the first start whose tile still holds minRunLength units of the run; right
			// is the last such start.
			int left = runStart + minRunLength * mer - wide; // projects out from the runStart
			int right = runStop - (minRunLength * mer - 1);

			// check whether left is off edge of sequence
			if (left < 0) {
				left = 0;
			}
			for (int start = left; start <= right; start++) {

				int stop = start + wide - 1;
				int score = runSequenceLen;

				// Bases of the run outside the tile on either side are trimmed before integer
				// division turns bases into units.
				if (stop < runStop) {
					score = score - (runStop - stop);
				}
				if (start > runStart) {
					score = score - (start - runStart);
				}

				score = repeatCounts[start][width] = Math.max(repeatCounts[start][width], score / mer);

			}
		}
	}

	/**
	 * Keeps the pairs of set i in set order, dropping any whose span overlaps a pair already kept;
	 * a span runs from the left tile's start to the right tile's start + width + minProbeLength.
	 * The first pair is always kept, and with limitResults the kept set is capped at maxResults.
	 */
	public void removeOverlapping(int i) {

		TreeSet modifiedSet = new TreeSet();
		if (pairSets[i].size() > 0) {
			modifiedSet.add(pairSets[i].first());
			Iterator it = pairSets[i].iterator();
			while (it.hasNext()) {
				ProbeTilePair o = (ProbeTilePair) it.next();
				Iterator it_mod = modifiedSet.iterator();
				boolean add_flag = true;
				while (it_mod.hasNext()) {
					ProbeTilePair previousProbe = (ProbeTilePair) it_mod.next();
					// Spans overlap when each starts before the other ends: 0–50 and 45–95
					// overlap, while 0–50 and 50–100 do not.
					if (!((previousProbe.getLeft().getStart() < (o.getRight().getStart() + o.getRight().getWidth() + minProbeLength)) && (o.getLeft().getStart() < (previousProbe.getRight().getStart() + previousProbe.getRight().getWidth() + minProbeLength)))) {
						add_flag = true;
					} else {
						add_flag = false;
						break;
					}
				}
				if (add_flag) {
					modifiedSet.add(o);
					if ((limitResults) && (modifiedSet.size() > maxResults)) {
						modifiedSet.remove(modifiedSet.last());
					}
				}
			}
			pairSets[i].clear();
			pairSets[i].addAll(modifiedSet);
		}
	}
}
