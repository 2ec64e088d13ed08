/*
 * Finds pairs of adjacent hybridizing oligos on a target sequence and turns them into PAM array
 * probe pairs. runSearch validates and trims the sequence, fills the inherited Tm, dimer and
 * structure tables, then calls scanCandidates. scanCandidates scores every left candidate with
 * scoreCandidate, scores each right candidate that starts on the next base, and passes both to
 * tryPair, which filters the pair and stores it as an OligoSpan. assignProbes then replaces the
 * stored spans with PamArrayProbePair objects, and collectPrimerConflicts records the primers
 * lying near each pair. The Tm and score arrays, the results sets and the primer lists are shared
 * by these steps, so they must run in that order.
 */
package com.braderen.common.pamarray.search;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.TableRecord;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.engine.OligoBuilder;
import com.braderen.common.oligo.engine.TemplateCache;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.ProbeCandidate;
import com.braderen.common.oligo.data.OligoSpan;
import com.braderen.common.pamarray.PamArrayBundle;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.common.pamarray.data.PamArraySearchParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.scoring.TemplateScorer;
import com.braderen.mlpa.data.MlpaProbe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Searches a target sequence for PAM array probe pairs.
 */
public class PamArrayProbeDesigner extends ProbeSearch {
	
	// variable for storing parameters for searching
	private PamArraySearchParameters searchParams;

    /**
     * assignProbes reads the mutation number of the first element when this vector is non-empty;
     * otherwise every pair gets mutation number 0.
     */
    private Vector mlpaProbes = new Vector();

    private boolean initialized = false;
    
    private int pairCount = 0;
    
    /**
     * Copied onto every probe and pair that assignProbes builds.
     */
    private int setNumber = 0;
    
    /**
     * Holds the round last passed to runSearch; scanCandidates receives the same value as a
     * parameter.
     */
    private int searchRound = 0;
    
	private TreeSet sortedCandidates = new TreeSet();
	
	private boolean paused = false;	
	
	// template structure cache that stores demerit score for each probe candidate
	protected TemplateCache templateCache = new TemplateCache(new TemplateStruct(), 10);
	
	// number of candidates rejected for template structure
	protected int conflictCount;
	
	/**
	 * Gives the range that validateInput restricts the search to, and the structure the template
	 * cache is built from.
	 */
	private TemplateStruct template;
	
	/**
	 * Counts pairs that tryPair rejects with code -2 because the ligation-site window is not
	 * unique.
	 */
	private int uniqueSiteFailCount;
	
	// candidate pairs per amplicon length, used with unique ligation site
	private TreeSet[] ligationSiteSets;
	
	// maximum probe pairs per amplicon length (for unique ligation site)
	public int maxPerLength = 10;
	
	/**
	 * Number of bases a primer may reach past the probe edge and still count as lying on that side
	 * of the pair; used in tryPair and collectPrimerConflicts.
	 */
	public int primerOverlap = 6;
	/**
	 * Primers tested in tryPair; a pair is kept only if one of them lies within the primer-probe
	 * distance, so an empty list rejects every pair.
	 */
	public List primers = new ArrayList();
	/**
	 * Gets the first qualifying primer of each accepted pair, and is then the list
	 * collectPrimerConflicts searches.
	 */
	public List selectedPrimers = new ArrayList(); //primers close enough to a probe pair
	/**
	 * Filled by collectPrimerConflicts with the nearby primer found for each final pair.
	 */
	public List excludedPrimers = new ArrayList();
	/**
	 * Inclusive bounds for the random stuffer id; the id picks the bundle key
	 * PAMARRAY_STUFFERSEQ_<id>.
	 */
	private int stufferMin = 1;
	private int stufferMax = 124;
	/**
	 * Each element's toString is parsed by tryPair as one opening character, "a..b and c..d", then
	 * one closing character.
	 */
	List conflictRegions;
	/**
	 * Static, so it is shared by all designer instances; assignProbes draws ids until it finds one
	 * not in this list and then adds that id.
	 */
	public static List usedStufferIds = new ArrayList();
    /**
     * Tm of each right-hand candidate, indexed by start position and by length offset from minLen,
     * as leftTm is for left-hand candidates.
     */
    float[][] senseTm;
    /**
     * Score of each right-hand candidate, with the same indexing; tryPair reads it when it builds
     * the second ProbeCandidate.
     */
    float[][] scores;
    
    /**
	 * Constructor
	 * 	@param name name of the task
	 * 	@param snp snp information
	 * 	@param task progress task
	 * 	@param param parameters defining the PAM array probe search
	 * 	@param record target gene record
	 * 	@param builder oligo builder for this task
     * @param setNumber - int
     * @param template - TemplateStruct
	 */
	public PamArrayProbeDesigner(String name, Snp snp, ProgressTask task, PamArraySearchParameters param,
                                 ReactionConditions reaction, TableRecord record, OligoBuilder builder, int setNumber,
                                 TemplateScorer u, TemplateStruct template, List primers, List excludeRegions){
        // Only the mRNA probe parameter set goes to the superclass, so inherited fields such as
        // probeParams and the weights come from that set.
        super(name, snp, task, param.getPamArraymRNAProbeParam(), reaction, record, builder);
		this.searchParams = param;
        this.setNumber = setNumber;
        // scorer is an inherited field; tryPair uses it for the region check and the unique-site
        // check.
        scorer = u;
        // Must run before the template cache is built, because the cache takes minLen.
        updateHybridLengths();
        
        this.template = template;
        // Replaces the cache made by the field initializer with one built on this template and the
        // real minimum hybrid length.
        templateCache = new TemplateCache(template, minLen);
        
        this.primers = primers;
        conflictRegions = excludeRegions;
        
        // One sorted set per allowed amplicon length, indexed by length minus ampliconLenMin; for
        // example, min 100 and max 120 give 21 sets, and length 105 goes to index 5.
        if(searchParams.getPamArraymRNAProbeParam().isUniqueLigationSite()){
			ligationSiteSets = new TreeSet[searchParams.getPamArraymRNAProbeParam().getAmpliconLenMax() - searchParams.getPamArraymRNAProbeParam().getAmpliconLenMin() + 1];
			for(int count=0; count<searchParams.getPamArraymRNAProbeParam().getAmpliconLenMax() - searchParams.getPamArraymRNAProbeParam().getAmpliconLenMin() + 1; count++){
				ligationSiteSets[count] = new TreeSet();
			}
		}
	}
    
    /**
     * Lengths are handled as offsets from minLen; for example, hybrid lengths 20 to 30 give
     * lenRange 11, and offset 3 means a 23-base oligo.
     */
    public void updateHybridLengths(){
        minLen = searchParams.getPamArraymRNAProbeParam().getHybridSeqMinLen();
        maxLen = searchParams.getPamArraymRNAProbeParam().getHybridSeqMaxLen();
        lenRange = maxLen - minLen + 1;
    }
	
	/**
	 * Run the search of probes.
	 * @return int code of the result
	 */
	 public int runSearch(int searchRound){
         this.searchRound = searchRound;
        String seq = sequenceRecord.getSequence();
         parsedSequence = sequenceParser.parse(seq);
         int iter=0;
		
         // Half of the record's progress range is reported before the search and half again at the
         // end, provided the task is still active.
         int percentRange = sequenceRecord.getProgressRange() / 2;
		
         // initiate the progress
         synchronized(progress) {
         	progress.updateCurrentValue(percentRange);
         }
		
         // If validateInput returns non-zero, the scan steps are skipped and runSearch returns
         // that code.
         initSearch();
		
         // validate and prepare the input sequence
         if(validateInput() == 0){
         	// The arrays must be allocated before the Tm and dimer tables are filled, and
         	// variability needs searchLength and offset from validateInput.
         	prepareArrays();
         	variability.init(searchLength, offset, lenRange, minLen); 
				
         	prepareTm();
         	prepareDimer();
         	prepareSelfDimer();
         	prepareCrossDimer();
			
        	//run template structure search if required
         	if(searchMode != 3){
        		scanTemplateStructure();
			}else{
        		scanMatchedRegions();
         	}
			
         	//scan and store candidates
         	scanCandidates(searchRound);
			
         	// assignProbes must run before collectPrimerConflicts, which casts every stored result
         	// to PamArrayProbePair.
         	assignProbes(); 

            collectPrimerConflicts();
         	
         	if(searchMode == 4){
                rangeRejects = 0;
                }

         	finishSearch();
         }
		
        // indicate completion
        synchronized(progress) {
	      	if (active) {
             		progress.updateCurrentValue(percentRange);
	       	}
        }
		
         return resultCode;
    }
    
    @Override
    protected int validateInput(){
        // The largest number of bases searched when no template range applies; longer sequences
        // are cut to this length.
        int maxLength = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
        int i = 0;
        
        // A pair needs two hybrids of at least the minimum length, so shorter sequences fail at
        // once with code 1.
        if(fullSequence.length() < 2*searchParams.getPamArraymRNAProbeParam().getHybridSeqMinLen()) {
            addMessage(ProbeBundle.getValue("SMALL_SEQ"));
		resultCode=1;
            return resultCode;
        }else if (probeParams.isAvoidTemplateStruct() && searchParams.getPamArraySearchType() == 0){
            // restrict the search to the template range
            int tpStart=template.getRangeFrom();
            // The template range is 1-based and inclusive; for example, 101 to 300 gives
            // substring(100, 300), 200 bases with offset 100. If the start is not below the end,
            // the range fields keep whatever values they already had.
            int tpEnd=template.getRangeTo();
            if ((tpStart < tpEnd) ) {
                rangeStart = tpStart;
                searchSequence = fullSequence.substring(tpStart -1, tpEnd);
                offset = tpStart -1;
                searchLength = searchSequence.length(); 
                rangeEnd = tpEnd ; 
                searchMode= 2;
            }
        }else{
            // Without a template restriction the search starts at the first base; for example, a
            // 5000-base sequence with a 3000 limit gives rangeEnd 3000 and searchLength 3000.
            rangeStart = 1;
            offset = 0;

            if(fullSequence.substring(offset).length() > maxLength){
		searchSequence = fullSequence.substring(offset, maxLength);
	    }else{
		searchSequence = fullSequence.substring(offset);
	    }
			
            rangeEnd = searchSequence.length();
            searchSequence = fullSequence.substring(rangeStart - 1, rangeEnd);
            searchLength = searchSequence.length();
        }

        // These two checks only add messages and set code 1; the method still returns normally.
        if(searchLength < minLen){
            addMessage(ProbeBundle.getValue("SMALL_SEQ"));
            resultCode = 1;
        }
			
        // the searched range must be at least the minimum hybrid length
        if( ( rangeEnd - rangeStart + 1) < minLen){
            addMessage(ProbeBundle.getValue("SMALL_AMPLICON"));
            resultCode = 1;
        }
		
        return resultCode;
    }
    
    @Override
    protected void prepareArrays(){
        // Runs after validateInput because the sizes depend on searchLength and lenRange.
        super.prepareArrays();
        
        // tm and scores of the right-hand candidates
        senseTm = new float[searchLength][lenRange];
        scores = new float[searchLength][lenRange];
    }
	
    protected int scanCandidates(int searchRound){
        int count = 0;
        int i, j = 0;
        int k,k2 = 0;
       
        int startA = 0;
        int startB = 0;
        int endA = 0;
        int endB = 0;

        
	// Both branches set the same bounds, so left and right oligos share one length range; j and k
	// run over offsets startA-minLen to endA-minLen.
	if(getOligoType() == 0){
            startA = searchParams.getPamArraymRNAProbeParam().getHybridSeqMinLen();
            endA = searchParams.getPamArraymRNAProbeParam().getHybridSeqMaxLen();

            startB = searchParams.getPamArraymRNAProbeParam().getHybridSeqMinLen();
            endB = searchParams.getPamArraymRNAProbeParam().getHybridSeqMaxLen();
        }else{
            startA = searchParams.getPamArraymRNAProbeParam().getHybridSeqMinLen();
            endA = searchParams.getPamArraymRNAProbeParam().getHybridSeqMaxLen();
            startB = searchParams.getPamArraymRNAProbeParam().getHybridSeqMinLen();
            endB = searchParams.getPamArraymRNAProbeParam().getHybridSeqMaxLen();
            
        }
		
        // i is the left oligo's 0-based start in searchSequence.
        for(i = 0; i < searchLength-minLen; i ++){
            for(j = startA-minLen; j <= endA-minLen; j ++){
				
                float score = scoreCandidate(i,j,true,searchRound);
                // scoreCandidate returns 99.9 on any rejection, so only candidates below maxScore
                // go on.
                if (score < maxScore){ 
                    leftScores[i][j] = score;
                    // The right oligo starts on the base right after the left oligo ends; for
                    // example, i=10, minLen 20 and j=3 give a left oligo over 10..32 and a right
                    // start of 33.
                    if (i+minLen+j < searchLength) {
                        for(k=startB-minLen; k<=endB-minLen; k++){
                            float score2 = scoreCandidate(i+minLen+j,k,false,searchRound);
                            if (score2 < maxScore) {
                                scores[i + minLen + j][k] = score2;
                                // tryPair returns 1 when it stores the pair; count tracks this but
                                // is not returned.
                                int ret = tryPair(i, j, i + minLen + j, k, searchRound);
                                if (ret == 1){
                                    count++;
                                }
                                    
                            }
                        }
                    }
                }
            }
        }
		
        // merge the per-length sets into the result set
        if(searchParams.getPamArraymRNAProbeParam().isUniqueLigationSite()){
            // With unique ligation sites, pairs are kept per amplicon length, and the final result
            // set is the union of those capped sets.
            results[getOligoType()] = new TreeSet();
            for(int countt=0; countt<ligationSiteSets.length; countt++){
        	results[getOligoType()].addAll(ligationSiteSets[countt]);
            }
	}
 	
	return resultCode;
    }
    
	/**
	 * Adds up squared weighted terms for run length, GC at each end, bends, Tm offset and template
	 * structure; each term must stay below 1. Any failed check returns 99.9 and, for most checks,
	 * increments its reject counter. For a right-hand candidate (direction false) the score is
	 * also written into scores.
	 */
	protected float scoreCandidate(int start,int len, boolean direction,int annSite) {    
    float startBendScore = 0.0f;           
    float endBendScore = 0.0f;
    float templateScore = 0.0f;
    float conflictPenalty = 0.0f;
    float score = 99.9F;
		
    //check variability
    if (start < 0 || start + minLen+ len > searchLength  || variability.isVariable(start, len) || excluded[start][len]) {
        return score;  
    }
    int len2 = minLen+len;

    //check the length
    if (start<0 || start+len2>searchLength  || conflictPenalty >= 1) {
        rangeRejects++;
        return score;
    }
		
    // A run no longer than the allowed maximum is reduced by one, so a run of 1 costs nothing; for
    // example, weight 0.25 and run 3 give (0.25*2)^2 = 0.25.
    int run = runLengths[start][len];
		
    if (run > 0 && run <= probeParams.getMaxRunLen()) {
	run--;
    }

    float runScore = runWeight * run;
    runScore = runScore*runScore;

    if (runScore>= 1) {
    	runRejects++;
        return score;
    }
		
    float gccontA=0f;
    float gccontB=0f;
		
    // In mode 3, GC and bend values exist only for starts before the matched end; later starts
    // keep GC 0 and bend 0.
    if (searchMode==3) {
        if (start<(matchEnd-offset)) {
            gccontA = matchedStartGc[start][len];
            gccontB = matchedEndGc[start][len];
            float bendA = startBendWeight * matchedStartBend[start][len];
            startBendScore = bendA * bendA;
		
            float bendB = endBendWeight * matchedEndBend[start][len];
            endBendScore = bendB * bendB;
				
        }
    }else{
        gccontA = startGc[start][len];
        gccontB = endGc[start][len];
    }
		
    gccontA = startGcWeight * gccontA;
    float startGcScore = gccontA*gccontA;
    // A bend score of 1 or more is counted as a GC rejection at that end.
    if (startGcScore >= 1 || startBendScore >= 1) {
        startGcRejects++;
        return score;
    }
		
    gccontB =  endGcWeight*gccontB;
    float endGcScore = gccontB*gccontB;
    if ( endGcScore >= 1 || endBendScore >= 1) {
        endGcRejects++;
        return score;
    }
		
    //calculate probe tm
    if (matchesUniversalPrimer(start, len, len2, direction) ==  false) {
	if (direction == true) {
            leftTm[start][len] = calcTm(start, start+len2-1);
        }else {
            senseTm[start][len] = calcTm(start, start+len2-1);
        }
    }

    float tmScore;
    if(direction == true){
        tmScore = tmWeight * (leftTm[start][len] - targetTm);
    }else{
        tmScore = tmWeight * (senseTm[start][len] - targetTm);
    }

    // The high and low counters are updated before squaring, because the sign tells which side
    // failed; for example, weight 0.2 and Tm 3 degrees above target give 0.36 and are kept, while
    // 6 degrees above gives 1.44, counts as high Tm and is rejected.
    if (tmScore >= 1) {
        highTmRejects++;
    }

    if (tmScore <= -1) {
        lowTmRejects++;
    }

    tmScore = tmScore * tmScore;

    if (tmScore >= 1) {
        return score;
    } 
		
    // template structure score
    if(probeParams.isAvoidTemplateStruct() && searchParams.getPamArraySearchType() == 0)
	templateScore = templateCache.getScore(start, len, true);

    if(templateScore >= 1){
        conflictCount++;
        return score;
    }

    score = runScore + tmScore + startGcScore + endGcScore + conflictPenalty + startBendScore + endBendScore + templateScore;

    if (! direction ) {
        scores[start][len] = score;
    }
    return score;
}
   
    /**
     * Check if the universal primer sequence matches the bases flanking this candidate oligo.
     * @param start start position.
     * @param len length.
     * @param spanLength length including the fixed end length.
     * @param direction direction: true for the left probe, false for the right probe
     */
    public boolean matchesUniversalPrimer(int start, int len, int spanLength,boolean direction){
        
        // Compares the three bases beside the candidate with complemented tag-text characters of a
        // universal primer. For a left oligo these are the three bases before it, read outward
        // against the tag's last three characters; for a right oligo, the three bases after it
        // against the tag's first three. Sense output uses the 3' tag on the left and the 5' tag
        // on the right; otherwise the tags are swapped and both sides are complemented. On a full
        // match the stored Tm is recomputed over the oligo plus those three bases.
        boolean foundUniversal = false;

        int matchedBases = 3;
        int i = 0, count = 0;
        int matched = 0;
        int start_interval = 0;
        int right_end = 0;
        if(searchParams.getPamArraymRNAProbeParam().isOutputSenseProbe()){
            if(direction && start-matchedBases >= 0){
                for(count=1, i=start-1; count<=matchedBases && i >= 0; count++, i--){
                    if((searchSequence.charAt(i) == SequenceUtils.complement(extractTagText(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd()).charAt(extractTagText(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd()).length() - count))))
                            matched++;
                }
                if(matchedBases == matched){
                    foundUniversal = true;
                    leftTm[start][len] = calcTm(start-matchedBases, start+spanLength-1);
                }            
            } else if(!direction && start+spanLength+matchedBases <= searchSequence.length()){
                // The guard before this loop keeps i below the sequence length, since i reaches at
                // most start+spanLength+2.
                for(count=1, i=start+spanLength; count<=matchedBases && i<=searchSequence.length(); count++, i++){
                    if(searchSequence.charAt(i) == (SequenceUtils.complement(extractTagText(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd()).charAt(count - 1)))){
                            matched++;
                    }
                }

                if(matchedBases == matched){
                    foundUniversal = true;
                    senseTm[start][len] = calcTm(start, start+spanLength-1+matchedBases);
                }
            }
        }else{
            if(direction && start-matchedBases >= 0){
                for(count=1, i=start-1; count<=matchedBases && i >= 0; count++, i--){
                    if(SequenceUtils.complement(searchSequence.charAt(i)) == (SequenceUtils.complement(extractTagText(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd()).charAt(extractTagText(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd()).length() - count))))
                        matched++;
                }
                if(matchedBases == matched){
                    foundUniversal = true;
                    leftTm[start][len] = calcTm(start-matchedBases, start+spanLength-1);
                }            
            } else if(!direction && start+spanLength+matchedBases <= searchSequence.length()){
                for(count=1, i=start+spanLength; count<=matchedBases && i<=searchSequence.length(); count++, i++){
                    if(SequenceUtils.complement(searchSequence.charAt(i)) == (SequenceUtils.complement(extractTagText(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd()).charAt(count - 1)))){
                            matched++;
                    }
                }

                if(matchedBases == matched){
                    foundUniversal = true;
                    senseTm[start][len] = calcTm(start, start+spanLength-1+matchedBases);
                }
            }
        }
        return foundUniversal;
    }
    
    /**
	 * Try to form a pair, this may fail if length of amplicon is outside
	 * desired range or another pair requirement is not met.
	 * Store the pair if do form a pair.
     * @param leftStart - int
     * @param leftLen - int
     * @param rightStart - int
     * @param rightLen - int
     * @return result code - int
     */
    public int tryPair(int leftStart, int leftLen, int rightStart, int rightLen, int annSite){


        // Returns -1 when any pair rule fails, -2 when the ligation site is not unique, and 1 when
        // the pair is stored. The checks run in this order: GC range of each oligo, GC difference,
        // region validity, unique site, amplicon length, cross-dimer, Tm difference, average
        // score, conflict regions, then primer distance.
        float gc1 = calcGcPercent(leftStart, leftLen);
        if (!(gc1 >= searchParams.getPamArraymRNAProbeParam().getGCPerMin() && gc1 <= searchParams.getPamArraymRNAProbeParam().getGCPerMax())){
            return -1;
        }

        float gc2 = calcGcPercent(rightStart, rightLen);
        if (!(gc2 >= searchParams.getPamArraymRNAProbeParam().getGCPerMin() && gc2 <= searchParams.getPamArraymRNAProbeParam().getGCPerMax())){
            return -1;
        }
		
        if(Math.abs(gc2 - gc1) > searchParams.getPamArraymRNAProbeParam().getMaxGCPerMismatch()){
            return -1;
        }
		
        // A 20-base window centered on the ligation site, 10 bases on each side of the right
        // oligo's first base.
        String tempStr = searchSequence.substring(rightStart - 10, rightStart + 10);
        if(searchParams.getPamArraySearchType() == 0 && ! scorer.isValidRegion(tempStr, tempStr.length(), true)){
            return -1;
        }
		
		if(searchParams.getPamArraymRNAProbeParam().isUniqueLigationSite() && !scorer.isUniqueSite(tempStr, annSite, true)){
			uniqueSiteFailCount++;
			return -2;
		}
		
		// Tag text lengths plus one extra base on each side plus both full oligo lengths; for
		// example, tags of 20 and 22 with oligos of 25 and 30 give 20+1+25+30+1+22 = 99.
		int ampliconLength = extractTagText(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd()).length() + 1 + (leftLen + minLen) + (rightLen + minLen) + 1 + extractTagText(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd()).length();	

		if(ampliconLength < searchParams.getPamArraymRNAProbeParam().getAmpliconLenMin() 
			|| ampliconLength > searchParams.getPamArraymRNAProbeParam().getAmpliconLenMax()){
			return -1;
		}
		
		float crossDimer = calcCrossDimer(searchSequence.substring(leftStart, leftStart + leftLen + minLen), 
				searchSequence.substring(rightStart, rightStart + rightLen + minLen));
		
		// The cross-dimer value must not exceed the internal ΔG limit, so a larger value rejects
		// the pair.
		if(!(crossDimer <= searchParams.getPamArraymRNAProbeParam().getCrossDimerInternalDG())){
			return -1;
		}
		
		float diff = Math.abs(leftTm[leftStart][leftLen] - senseTm[rightStart][rightLen]);
		
		if(!(diff <= searchParams.getPamArraymRNAProbeParam().getMaxTmMismatch())){
			return -1;
		}
		
		ProbeCandidate cand1 = new ProbeCandidate(leftStart, leftLen, leftScores[leftStart][leftLen], leftTm[leftStart][leftLen]);
		ProbeCandidate cand2 = new ProbeCandidate(rightStart, rightLen, scores[rightStart][rightLen], senseTm[rightStart][rightLen]);
		float avgScore = (cand1.getScore() + cand2.getScore()) / 2.0f;
		
		// Each candidate score is below 1 here, so this rejects only when the mean of the two
		// scores reaches 1.
		if(avgScore >= 1.0f){
			return -1;
		}
		
		// check the conflict regions
		int clearRegions = 0;
        int start = cand1.getStart();
        int end =  cand1.getStart() + minLen + leftLen;
                        
        int lstart=0;
        int rstart=0;
        int lend=0;
        int rend=0;
        String tmpString = null;
        String lpos = null;
        String rpos = null;
        int tmp_start = cand2.getStart();
        int tmp_end =  cand2.getStart() + minLen + rightLen;
		  
        for(int i=0; i<conflictRegions.size(); i++) {
            // For example, "(12..34 and 56..78)" gives lstart 12, lend 34, rstart 56 and rend 78;
            // only lend is compared below.
            tmpString = conflictRegions.get(i).toString().substring(1,conflictRegions.get(i).toString().length() -1);
            int spos = tmpString.indexOf("and");
            lpos = tmpString.substring(0, spos-1);
            rpos = tmpString.substring(spos+3+1,tmpString.length());
            lstart=Integer.parseInt(lpos.substring(0,lpos.indexOf('.')));
            lend=Integer.parseInt(lpos.substring(lpos.indexOf('.') +2, lpos.length()));
            rstart=Integer.parseInt(rpos.substring(0,rpos.indexOf('.')));
            rend=Integer.parseInt(rpos.substring(rpos.indexOf('.') +2, rpos.length()));
            // A region counts as clear unless its lend lies at or after the left oligo's start and
            // within 10 bases of the left oligo's end. The pair is rejected when every region is
            // clear, so an empty list rejects every pair.
            if(lend >= start) {
                if(end < lend) {
                    if(lend-end > 10){
                        clearRegions++;
                    }
                }else{
                    if(end-lend > 10){
                        clearRegions++;
                    }
                }
            }else{        	
                clearRegions++;
            }                                                             
        }
        if(clearRegions == conflictRegions.size()){
            return -1;
        }
           		
        // check distance from primer
        int unSelected = 0;
        Primer selectedPrimer = null;
            
        for(int i=0; i<primers.size(); i++){
            Primer pr = (Primer) primers.get(i);
			int fs = 0, fe = 0;
				
			// With sense output, a primer's start position is treated as its end, so its footprint
			// runs backwards from there.
			if(searchParams.getPamArraymRNAProbeParam().isOutputSenseProbe()){
				fs = pr.getstartPos() - pr.getLength();
				fe = pr.getstartPos();
			}else{
				fs = pr.getstartPos();
				fe = pr.getstartPos() + pr.getLength();
			}
			
			// A primer upstream of the pair (possibly overlapping by up to primerOverlap) or
			// downstream of it qualifies when the gap is below the primer-probe distance. The loop
			// stops at the first primer that qualifies.
			if (fe <= start + primerOverlap) {
			    if(start - fe < searchParams.getPamArraymRNAPrimerParam().getPrimerProbeDist()){
					selectedPrimer = pr;           
				    break;
				}else{
				    unSelected++;
				}
			} else if (tmp_end <= fs + primerOverlap) {
				if(fs - tmp_end < searchParams.getPamArraymRNAPrimerParam().getPrimerProbeDist()){
					selectedPrimer = pr;  
					break;
				}else{
					unSelected++;
				}
			} else {
				unSelected++;
			}           
		}
		
        // reject the pair when no primer lies close enough
        if (unSelected == primers.size()){
        	return -1;
        }else{
        	selectedPrimers.add(selectedPrimer);
        }
        
		OligoSpan span = new OligoSpan(cand1, cand2, avgScore);
	 	
		if(!searchParams.getPamArraymRNAProbeParam().isUniqueLigationSite()){
			// When active, the result set is capped at maxResults by dropping the last element in
			// the set's sort order.
			results[getOligoType()].add(span);
			// remove the probe pair with largest score if required list size is reached
			if(active && (results[getOligoType()].size() > maxResults)){
				results[getOligoType()].remove(results[getOligoType()].last());
			}
		} else{
			int length = calcAmpliconLength(span);
			// The index is the amplicon length minus ampliconLenMin; each per-length set is capped
			// at maxPerLength in the same way.
			int index = length - searchParams.getPamArraymRNAProbeParam().getAmpliconLenMin();
			ligationSiteSets[index].add(span);
		
			// remove the probe pair with largest score if required list size is reached
			if(active && (ligationSiteSets[index].size() > maxPerLength)){
				ligationSiteSets[index].remove(ligationSiteSets[index].last());
			}
		}
		
		return 1;
    }
    

    //convert the candidate spans into PAM array probe pairs
    private void assignProbes(){
    	// Math.random times 124 plus 1 gives an id from 1 to 124. One unused id is drawn per call
    	// and shared by every pair built in this run.
    	int stuffId = (int) (stufferMin + Math.random() * (stufferMax - stufferMin + 1));
    	if(usedStufferIds.size() != 0){
    		while(usedStufferIds.contains(new Integer(stuffId))){
    			stuffId = (int) (stufferMin + Math.random() * (stufferMax - stufferMin + 1));
    		}
    		usedStufferIds.add(new Integer(stuffId));
    	}else{
    		usedStufferIds.add(new Integer(stuffId));
    	}
    	
        // The copy is needed because the same result set is cleared and refilled with
        // PamArrayProbePair objects in place of the spans.
        ArrayList tmpList = new ArrayList(results[getOligoType()]);
        
        int mutationNo = 0;
        if(mlpaProbes.size() > 0){
        	mutationNo = ((MlpaProbe)mlpaProbes.get(0)).getMutationNo();
        }
        
        results[getOligoType()].clear();
        
        ProbeCandidate cand1 = null, cand2 = null;

        for(Iterator it = tmpList.iterator(); it.hasNext();){
        	OligoSpan span = (OligoSpan) it.next();
			
	        cand1 = span.getFirst();
	        cand2 = span.getSecond();
	        
	        // form left probe
	        PamArrayProbe leftProbe = new PamArrayProbe();
	        leftProbe.setSetNo(setNumber);
			leftProbe.setProbeSearchType(1);
			leftProbe.setProbeType(1);
			leftProbe.setType(getOligoType());
			fillProbe(cand1.getStart(), cand1.getLength(), leftProbe);
			
			// With antisense output the left oligo is reverse-complemented, takes the 5' tag and
			// type 2, and moves its position to its last base. Otherwise it takes the 3' tag and
			// the stuffer, so the stuffer always goes with the 3'-end universal sequence.
			if(searchParams.getPamArraymRNAProbeParam().isOutputAntiSenseProbe()){
				leftProbe.setBases(SequenceUtils.toAntiSense(leftProbe.getBases()));
				leftProbe.setUniversalSeq(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd());
				leftProbe.setNucleotide(searchParams.getPamArraymRNAProbeParam().getNucleotideAt5PEnd());
				leftProbe.setProbeType(2);
				leftProbe.setStartPos(leftProbe.getstartPos() + leftProbe.getLength() - 1);	
			}else{			
				leftProbe.setUniversalSeq(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd());
				leftProbe.setNucleotide(searchParams.getPamArraymRNAProbeParam().getNucleotideAt3PEnd());
				leftProbe.setStufferSeq(PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_" + stuffId));
			}				
	        
	        PamArrayProbe rightProbe = new PamArrayProbe();
	        rightProbe.setSetNo(setNumber);
			rightProbe.setProbeSearchType(1);
			rightProbe.setProbeType(2);
			rightProbe.setType(getOligoType());
			fillProbe(cand2.getStart(), cand2.getLength(), rightProbe);
			
			try {
				rightProbe.setTm(numberFormat.parse(numberFormat.format(cand2.tm)).floatValue());
				rightProbe.setDemerit(cand2.demerit);
				// For example, demerit 0.25 and maxScore 1 give 100*(1-0.5) = 50.
				// Format-then-parse rounds the value to the formatter's pattern; if that fails the
				// trace is printed and the probe keeps its earlier values.
				float tmpRating = (float)(100 * (1 - Math.sqrt(cand2.demerit/maxScore)));

				rightProbe.setRating(numberFormat.parse(numberFormat.format(tmpRating)).floatValue());
			} catch (Exception e) {
				e.printStackTrace();
			}

			if(searchParams.getPamArraymRNAProbeParam().isOutputAntiSenseProbe()){
				rightProbe.setBases(SequenceUtils.toAntiSense(rightProbe.getBases()));
				rightProbe.setUniversalSeq(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd());
				rightProbe.setNucleotide(searchParams.getPamArraymRNAProbeParam().getNucleotideAt3PEnd());
				rightProbe.setProbeType(1);
				rightProbe.setStartPos(rightProbe.getstartPos() + rightProbe.getLength() - 1);
				rightProbe.setStufferSeq(PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_" + stuffId));
			}else{
				rightProbe.setUniversalSeq(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd());
				rightProbe.setNucleotide(searchParams.getPamArraymRNAProbeParam().getNucleotideAt5PEnd());
			}		
			
			// antisense output lists the right probe first
			List pairs = new ArrayList();
			// In antisense output the first probe in the list is the right oligo, which
			// collectPrimerConflicts relies on when it reads prb1 and prb2.
			if(searchParams.getPamArraymRNAProbeParam().isOutputAntiSenseProbe()){
				pairs.add(rightProbe);
				pairs.add(leftProbe);
			}else{
				pairs.add(leftProbe);
				pairs.add(rightProbe);
			}
			
			PamArrayProbePair pair = new PamArrayProbePair(pairs, span.getScore());
			pair.setSetNo(setNumber);
			// calculate amplicon length
			pair.setAmpliconLength(leftProbe.getLength() + rightProbe.getLength() + extractTagText(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd()).length() + extractTagText(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd()).length() + 2);
			
			// set rating for the probe pair
			pair.setRating((leftProbe.getRating() + rightProbe.getRating()) / 2);	

			// The mutation number is recorded only for search type 1.
			if(searchParams.getPamArraySearchType() == 1){
				pair.setMutationNo(mutationNo);
			}
			
			// add the pair into list
			results[getOligoType()].add(pair);
		}	
	}
    
    
    /**
	 * Calculate amplicon length
     * @param span - OligoSpan
     * @return - int
     */
    public int calcAmpliconLength(OligoSpan span){
        int ampliconLen = 0;

        // Lengths are offsets, so twice minLen is added back; for example, minLen 20, offsets 5
        // and 10, and tags of 20 and 22 give 15+40+2+42 = 99.
        ampliconLen = span.firstLength + span.secondLength + (minLen * 2) + 2 + extractTagText(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd()).length() + extractTagText(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd()).length();
		
        return ampliconLen;
    }
    
    
     
    /**
     * Get a list of all candidates found so far.
     * @return list of the stored results.
     */
    public List getCandidates(){
        // Returns a copy of the current results: spans before assignProbes and PamArrayProbePair
        // objects after it.
        return new ArrayList(results[getOligoType()]);
    }
    
       
    /**
     * Every element is cast to PamArrayProbePair, so this is valid only after assignProbes; the
     * probes come out flattened in each pair's list order.
     */
    @Override 
    public List getProbes(){
        ArrayList probes = new ArrayList();
        PamArrayProbePair tmp = null;
        
        for(Iterator it = results[getOligoType()].iterator(); it.hasNext();){
            tmp = (PamArrayProbePair) it.next();
            
            List pair = tmp.getProbesList();
            
            for(Iterator pb = pair.iterator(); pb.hasNext();){
                PamArrayProbe prb = (PamArrayProbe) pb.next();
                probes.add(prb);
            }
        }
         
        return probes;
    } 
    
    /**
     * For each final pair, finds the first already-selected primer lying within the primer-probe
     * distance on either side and adds it to excludedPrimers. The pair's span is taken from the
     * first and second probe positions, read according to the output orientation.
     */
    private void collectPrimerConflicts(){
    	List candidates =  getCandidates();
		
    	for(int i=0; i<candidates.size(); i++){
    		PamArrayProbePair pair = (PamArrayProbePair) candidates.get(i);
			List pr = pair.getProbesList();
			PamArrayProbe prb1 = (PamArrayProbe) pr.get(0);
			PamArrayProbe prb2 = (PamArrayProbe) pr.get(1);
			
			int start = 0, end = 0;
			
			if(searchParams.getPamArraymRNAProbeParam().isOutputAntiSenseProbe()){
				// In antisense output, prb2 is the left oligo with its position at its last base,
				// so subtracting its length gives the span start; prb1's position is the right
				// oligo's last base.
				start = prb2.getstartPos() - prb2.getLength();
				end = prb1.getstartPos();
			}else{
				start = prb1.getstartPos() - 1;
				end = prb2.getstartPos() + prb2.getLength() - 1;				
			}
			
	        // check distance from primer
	        int unSelected = 0;
	        Primer selectedPrimer = null;
	            
	        for(int j=0; j<selectedPrimers.size(); j++){
	            Primer pri = (Primer) selectedPrimers.get(j);
				int fs = 0, fe = 0;
					
				if(searchParams.getPamArraymRNAProbeParam().isOutputSenseProbe()){
					fs = pri.getstartPos() - pri.getLength();
					fe = pri.getstartPos();
				}else{
					fs = pri.getstartPos();
					fe = pri.getstartPos() + pri.getLength();
				}
				
				if (fe <= start + primerOverlap) {
				    if(start - fe < searchParams.getPamArraymRNAPrimerParam().getPrimerProbeDist()){
						selectedPrimer = pri;           
					    break;
					}else{
					    unSelected++;
					}
				} else if (end <= fs + primerOverlap) {
					if(fs - end < searchParams.getPamArraymRNAPrimerParam().getPrimerProbeDist()){
						selectedPrimer = pri;  
						break;
					}else{
						unSelected++;
					}
				} else {
					unSelected++;
				}           
			}
			
	        // keep the primer that lies close enough to this pair
	        if(unSelected != selectedPrimers.size() && selectedPrimer != null){
				excludedPrimers.add(selectedPrimer);
	        }
    	}
    }
    
    /**
     * Returns the live list, not a copy.
     */
    public List getExcludedPrimers(){
    	return excludedPrimers;
    }
    
    // joins the text found between '>' and the following '<'
    public String extractTagText(String asences){
	    // Checks each index up to the last '>'. A '>' that is not the last character, is not
	    // directly followed by '<' and has a later '<' adds the text up to that '<'. Segments are
	    // joined with two spaces and trimmed; for example, "<b>ACGT</b>" gives "ACGT", and
	    // "x>AC<y>GT<" gives "AC  GT", whose inner spaces count in the tag lengths used above.
	    String Rstring="";
	    int Finded=0;
		
	    while(asences.indexOf('>', Finded)!=-1) {
	        if ( (asences.charAt(Finded)=='>')  && (Finded+1!=asences.length()) && (asences.charAt(Finded+1)!='<') &&   (asences.indexOf('<',Finded)!=-1)  ){
	            Rstring+= "  "+ asences.substring(Finded+1, asences.indexOf('<',Finded-1));
	        }
	        Finded++;
	    }
		
	    return Rstring.trim();
    }
}
