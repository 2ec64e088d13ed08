/*
 * Finds pairs of probes that sit end to end on a template sequence, scores them, and turns the
 * pairs that pass into NEATProbePair results. search() drives the run: calculateSearchPositions
 * picks the window, inherited setup fills per-position tables, findGoodSenseProbes scores each
 * start and length with evaluateSense and pairs a first probe with a second one that begins right
 * after it or one base later, and makeProbePairAndAddToTreeSet filters each pair into
 * itsOligoSetArray for the current search strand. Tm values that evaluateSense writes into itsTm
 * and itsTmProbe2 are read again by the pair filter, so scoring must come before pairing. In
 * search type 1 one probe can also carry a demerit for its distance from the mutation span taken
 * from itsMutVec, and generateFinalProbePairs finally replaces the stored TProbePairs with
 * NEATProbePairs.
 */
package com.braderen.neat.analysis;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.LoopStructureScorer;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TProbe;
import com.braderen.common.oligo.data.TProbePair;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.verifier.ILigationVerifier;
import com.braderen.mlpa.data.Mutation;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.NEATProbeParameters;
import com.braderen.neat.data.NEATSearchParameter;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

public class NEATProbeAnalysis extends ProbeSearch {
    private NEATSearchParameter itsNEATSearchParameter;
    private NEATProbeParameters itsNEATProbeParameters;
    /**
     * Mutations in order; the code takes the span from the start of the first element to the end
     * of the last one. Stays an empty Vector when the shorter constructor is used.
     */
    private Vector itsMutVec = new Vector();
    private boolean isAnalysisOnWild = true;
    /**
     * Subtracted from mutation positions to place them in base-sequence coordinates, and added
     * back to output start positions in generateFinalProbePairs. Zero unless the first constructor
     * sets it.
     */
    private int itsSeqOffSet = 0;
    /**
     * Stamped on every probe and pair built in generateFinalProbePairs.
     */
    private int itsMasterSetNo = 0;
    // validmutation oligo array
    private TreeSet itsValidMutationOligoSetArray = new TreeSet();
    private boolean isOutSideMutation = false;
    /**
     * Replaced in both constructors by a scorer built from the given template structure and
     * itsMinLen; consulted only for search type 0 with template-structure avoidance on.
     */
    protected LoopStructureScorer itsSecStruct = new LoopStructureScorer(new TemplateStruct(),10);
    /**
     * Counts candidates whose loop penalty reached 1; reported by genSearchErrStr.
     */
    protected int itsFailedSecStruct;
    private TemplateStruct itsTemplateStruct;

 /**
  * Counts pairs rejected by the ligation verifier; any non-zero count makes both error message
  * builders report only this failure.
  */
 private int itsFailedUniqLigationSite;
    /**
     * Cap on the stored pair set when includeAll is off; each add beyond it drops the entry the
     * set orders last.
     */
    public final int PROBES_T0_BE_SEARCHED = 1000;
    /**
     * Minimum gap in bases between second-probe starts kept by selectNonOverlapingProbes.
     */
    public final int DISTANCE_BETWEEN_ALTERNATE_PROBES = 100;
    /**
     * Pair-level rejection counters; formaSearchErrMsg adds them into itsRejectedOligos and lists
     * each non-zero one.
     */
    private int itsFailedGCDiff = 0;
    private int itsFailedTmDiff = 0;
    private int itsFailedCrossDimer = 0;
    private int itsFailedStartWithT = 0;

    // Tm for probe2 for each position (for all lengths).
    float[][] itsTmProbe2;
    // cumulative demerit score for probe2 for each position (for all lengths)
    float[][] itsDemeritProbe2;

    /**
     * Builds a search for one mutation set. updateMaxMinValues must run before the loop-structure
     * scorer is built, because that scorer takes itsMinLen. seqStartPos becomes the offset between
     * mutation coordinates and base-sequence indices.
     */
    public NEATProbeAnalysis(String senseStrand, Snp selectedSnp,
                             SearchProgressModel searchPrgModel,
                             NEATSearchParameter neatSearchParameter,
                             ReactionConditions reactionConditions,
                             SelectedSeqInfo selectedSeqInfo,
                             AvoidRegions avoidRegions,
                             Vector mutVec, boolean isAnalysisOnWild, int seqStartPos,
                             int masterSetNo, ILigationVerifier ligationVerifier,TemplateStruct templateStruct) {
        super(senseStrand,selectedSnp, searchPrgModel,
                neatSearchParameter.getNEATProbeParameter(), reactionConditions,
                selectedSeqInfo, avoidRegions);

        itsMutVec = mutVec;
        this.isAnalysisOnWild = isAnalysisOnWild;
        itsNEATSearchParameter = neatSearchParameter;
        itsNEATProbeParameters = itsNEATSearchParameter.getNEATProbeParameter();
        itsMasterSetNo = masterSetNo;
        itsLigationVerifier = ligationVerifier;
        updateMaxMinValues();
        itsSeqOffSet  = seqStartPos;
        this.itsTemplateStruct = templateStruct;
        itsSecStruct=new LoopStructureScorer(templateStruct,itsMinLen);
    }
    
    
    
    /**
     * Builds a search without mutations: itsMutVec stays empty, itsSeqOffSet stays 0 and
     * isAnalysisOnWild stays true, so the mutation-based demerits see a span start and end of -1.
     */
    public NEATProbeAnalysis(String senseStrand, Snp selectedSnp,
            SearchProgressModel searchPrgModel,
            NEATSearchParameter neatSearchParameter,
            ReactionConditions reactionConditions,
            SelectedSeqInfo selectedSeqInfo,
            AvoidRegions avoidRegions,
            int masterSetNo, ILigationVerifier ligationVerifier,TemplateStruct templateStruct) {
super(senseStrand,selectedSnp, searchPrgModel,
		neatSearchParameter.getNEATProbeParameter(), reactionConditions,
 selectedSeqInfo, avoidRegions);

itsNEATSearchParameter = neatSearchParameter;
itsNEATProbeParameters = itsNEATSearchParameter.getNEATProbeParameter();
itsMasterSetNo = masterSetNo;
itsLigationVerifier = ligationVerifier;
updateMaxMinValues();

this.itsTemplateStruct = templateStruct;
itsSecStruct=new LoopStructureScorer(templateStruct,itsMinLen);
}

    /**
     * Takes the hybrid length bounds in either order. For example, min 25 and max 18 give
     * itsMinLen 18, itsMaxLen 25 and 8 lengths; a length index len throughout this class stands
     * for an oligo of itsMinLen + len bases.
     */
    public void updateMaxMinValues(){
    	
    	itsMinLen = Math.min(itsNEATProbeParameters.getHybridSeqMinLen(),itsNEATProbeParameters.getHybridSeqMaxLen());
    	itsMaxLen = Math.max(itsNEATProbeParameters.getHybridSeqMinLen(),itsNEATProbeParameters.getHybridSeqMaxLen());    	
    	itsNumOligoLengths = itsMaxLen - itsMinLen + 1;
    	
    }

    protected int calculateSearchPositions() {
        // Upper bound on how many leading bases are searched when no template range applies; a
        // non-numeric bundle value throws NumberFormatException here.
        int maxRDpos = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
        int seqLen = itsOrigSeq.length();

        // Early exits return 1 without setting up any search window, so search() skips all
        // scoring.
        if (seqLen < itsMinLen) {
            setErrorMsg(MSGBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
            return itsNumErrorMsgs;
        }

        // Needs room for two probes of the configured minimum hybrid length, side by side.
        if (seqLen <(itsNEATProbeParameters.getHybridSeqMinLen()+itsNEATProbeParameters.getHybridSeqMinLen())) {            
            setErrorMsg(MSGBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
            return itsNumErrorMsgs;
        }
        
        // Template-structure avoidance applies only to search type 0; every other case searches
        // from the first base.
        if(parameters.isAvoidTemplateStruct()  && itsNEATSearchParameter.getSearchType() ==0){
            
            // Restrict the search to the template structure range
            int rangeFrom=itsTemplateStruct.getRangeFrom();
            int rngTo=itsTemplateStruct.getRangeTo();
            
            // When rangeFrom is not below rngTo, none of the window fields are assigned in this
            // branch.
            if(rangeFrom<rngTo){
                
                // The range is 1-based and inclusive: for example rangeFrom 11 and rngTo 60 give
                // offset 10, substring(10, 60) and a 50-base window ending at sense position 60.
                itsSenseStartPos=rangeFrom;
                itsSubStringOffset = rangeFrom-1;
                itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset, rngTo);
                itsSeqLen=itsBaseSeq.length();
                itsSenseEndPos=rngTo;
                
                itsOligoSearchLocation=2;
            }
        }
        else{
        itsSenseStartPos = 1;
        itsSubStringOffset = 0;
        // If the length of the substring is > max length we will only take a
        // substring of the max length
        if (itsOrigSeq.substring(itsSubStringOffset).length()>maxRDpos) {
            itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset, maxRDpos);
        } else {
            itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset);
        }
        itsSenseEndPos = itsBaseSeq.length();
        itsSeqLen = itsBaseSeq.length();        
        }

        // Both checks set the count to 1 rather than adding, so a window under itsMinLen still
        // reports a single error; any non-zero return stops search() from scoring.
        if (itsSeqLen < itsMinLen) {
            setErrorMsg(MSGBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
        }

        if (itsSeqLen < 2 * itsMinLen) {
            setErrorMsg(MSGBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
        }
        return itsNumErrorMsgs;
    }

    /**
     * Order matters: calculateSearchPositions fixes itsSeqLen before initialize sizes the arrays,
     * and the per-position tables must exist before findGoodSenseProbes reads them. On an error,
     * scoring and pair building are skipped and only the progress model is completed.
     */
    public int search(int seqNo) {
        String accNo = itsSelectedSeqInfo.getAccNo();
        int midSeqLen = itsSelectedSeqInfo.getSeqLength() / 2;

        initializeArrays();
        if (calculateSearchPositions() == 0) {
            initialize();
            // Raises the demerit ceiling by one before scoring; findGoodSenseProbes compares every
            // demerit with this value and generateFinalProbePairs divides by it for ratings.
            maxScore += 1;
            itsAvoidRegions.calculateArrays(itsSeqLen,itsSubStringOffset,itsNumOligoLengths,itsMinLen);

            TranslateBaseToNumeric();
            calcCumulativeDHandDS();
            findRuns();
            setAmbiguousBaseArray() ;
            findInternalHairpinsAndDimers();
            findGoodSenseProbes(seqNo);

            // Thinning by start distance runs only for search type 0 and only when unique ligation
            // sites are not required; it reads pairs as TProbePair, so it runs before
            // generateFinalProbePairs replaces them.
            if(itsNEATSearchParameter.getSearchType()==0 && !itsNEATProbeParameters.isUniqueLigationSite()){
                selectNonOverlapingProbes();
            }
            generateFinalProbePairs();
            select();

        }//end if
        // Locks the shared progress model while marking it complete, whether or not the search
        // ran.
        synchronized (itsSearchPrgModel) {
            itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue());
        }
        return itsNumErrorMsgs;
    }

    /**
     * This is a greedy pass in set order. A pair is kept only if its second-probe start is at
     * least DISTANCE_BETWEEN_ALTERNATE_PROBES bases from every pair already kept. For example,
     * with kept starts 50 and 160, a start of 140 is dropped. With the output limited (includeAll off), the kept set is held to
     * maxProbes entries.
     */
    public void selectNonOverlapingProbes(){
        TreeSet treeSet=new TreeSet();
        TreeSet tmpTreeSet=null;
        int flag=0;
        if(itsOligoSetArray[getSearchStrand()].size()>0){

            // Seeding with the first pair means the loop, which starts again at that same pair,
            // finds a distance of 0 against it and skips it, so nothing is added twice.
            treeSet.add((TProbePair)itsOligoSetArray[getSearchStrand()].first());
            
             Iterator it=itsOligoSetArray[getSearchStrand()].iterator();
             while(it.hasNext()){
                 flag=0;
                 TProbePair treeProbe=(TProbePair)it.next();
                 // Comparisons run over a copy of the kept set, taken afresh for each candidate.
                 tmpTreeSet=(TreeSet)treeSet.clone();
                 Iterator it1=tmpTreeSet.iterator();
                 while(it1.hasNext()){
                     TProbePair tProbe=(TProbePair)it1.next();
                     if(Math.abs((tProbe.getProbe2StartPos()-treeProbe.getProbe2StartPos()))<DISTANCE_BETWEEN_ALTERNATE_PROBES){
                        flag=1;
                        break;
                     }
                 }
                 if(flag==0){
                     treeSet.add(treeProbe);
                     if(!includeAll){
                        if(treeSet.size()>maxProbes)
                        {
                            treeSet.remove(treeSet.last());
                        }   
                     }
                 }
                 
             }

           // The strand's set is emptied and refilled with only the kept pairs.
           itsOligoSetArray[getSearchStrand()].clear();
           itsOligoSetArray[getSearchStrand()].addAll(treeSet);

        }
    }

    
    protected int findGoodSenseProbes(int seqNo) {
        // Tries every start i and length index len as the first probe, and for each that scores
        // under maxScore, every length of a second probe starting after it. For example, itsSeqLen
        // 100 and itsMinLen 20 give starts 0 to 60, leaving room for two minimum-length probes.
        // Returns the error count, not the number of pairs found.
        int i;
        int len;
        int endOfSeq;
        int len2;
        float demerit;
        int numPairsFound = 0;
        for (i = 0; i < (itsSeqLen - (2 * itsMinLen) + 1); i++) {
            for (len = 0; len < itsNumOligoLengths; len++) {
                demerit = evaluateSense(i, len, true);
                 // In search type 1 with sense output, the first probe also carries the
                 // mutation-position demerit, and a position demerit of 1 or more skips this
                 // length.
                 if (itsNEATSearchParameter.getSearchType() == 1 && itsNEATProbeParameters.isOutputSenseProbe()) {                     
                     float tmpDemerit = calculatePosDemerit(i, len);
                     if(tmpDemerit < 1){
                        demerit = demerit + tmpDemerit;
                     }else{
                         continue;
                     }
                 }                
                // maxScore is raised by one in search() before this runs, so a demerit of 99.9 from
                // evaluateSense passes this test only if maxScore is already above 98.9.
                if (demerit < maxScore) {
                    // The first probe's demerit is kept in scores so the local demerit can be
                    // reused for the second probe; makeProbePairAndAddToTreeSet reads it back from
                    // there.
                    scores[i][len] = demerit;
                    // endOfSeq is the index just past the first probe, where an adjacent second
                    // probe begins.
                    endOfSeq=i + itsMinLen + len;
                    if (endOfSeq < itsSeqLen) {                      
                        // find 'good' probes2 that follow afterwards
                        for (len2 = 0; len2 < itsNumOligoLengths; len2++) {
                            // A distance of 0 puts the second probe directly after the first; any
                            // other value leaves exactly one base between them, whatever the
                            // distance.
                            if (itsNEATProbeParameters.getDistanceBetweenProbes() == 0) {
                                demerit = evaluateSense(i + itsMinLen + len, len2, false);
                                // Here the second probe gets the position demerit when antisense
                                // output is chosen; the continue skips only this second-probe
                                // length.
                                if (itsNEATSearchParameter.getSearchType() == 1 && itsNEATProbeParameters.isOutputAntiSenseProbe()) {
                                    float tmpDemerit = calculatePosDemerit(i + itsMinLen + len, len2);
                                    if (tmpDemerit < 1) {
                                        demerit = demerit + tmpDemerit;
                                    } else {
                                        continue;
                                    }
                                }
                                if (demerit < maxScore) {
                                    // Stored by start and length so the pair builder can read the
                                    // second probe's demerit.
                                    itsDemeritProbe2[i + itsMinLen + len][len2] = demerit;
                                    if (makeProbePairAndAddToTreeSet(i, len, i + itsMinLen + len, len2, seqNo) == 1) {
                                        numPairsFound++;
                                    }
                                }
                            } else {
                                // With the one-base gap the second probe may run past the window;
                                // evaluateSense then counts a position failure and returns 99.9.
                                demerit = evaluateSense(i + itsMinLen + len + 1, len2, false);
                                if (itsNEATSearchParameter.getSearchType() == 1 && itsNEATProbeParameters.isOutputAntiSenseProbe()) {
                                    float tmpDemerit = calculatePosDemerit(i + itsMinLen + len + 1, len2);
                                    if (tmpDemerit < 1) {
                                        demerit = demerit + tmpDemerit;
                                    } else {
                                        continue;
                                    }
                                }
                                if (demerit < maxScore) {
                                    itsDemeritProbe2[i + itsMinLen + len + 1][len2] = demerit;
                                    if (makeProbePairAndAddToTreeSet(i, len, i + itsMinLen + len + 1, len2, seqNo) == 1) {
                                        numPairsFound++;
                                    }
                                }
                            }

                        }
                    }// end if
                }// end if
            }// end for len
        }// end for i
        return itsNumErrorMsgs;
    }// end findGoodSenseProbes

    // It will return 99.9f if it fails something, otherwise the summed
    // demerit of the probe.
    protected float evaluateSense(int i, int len, boolean isSenseProbe1Set) {
        float secStructurePenalty = 0f;
         float demerit=99.9f;
        // Rejects probes that would run past the window, counting them in itsFailedPos.
        if (i < 0 || i + itsMinLen + len > itsSeqLen) {
            itsFailedPos++;
        } else {
    
            // Avoided regions and ambiguous bases reject the probe without raising any counter.
            if (itsAvoidRegions.isInAvoidedRegion(i, len) || itsHasAmbiguousBase[i][len]) {
                
            } else{
                int olen = itsMinLen + len;
                int currentRunLen = itsRunLen[i][len];
                // A run within the allowed maximum is reduced by one before weighting, so a run of
                // 3 with weight 0.25 gives (0.25 * 2) squared, 0.25; a run over the maximum is
                // weighted in full.
                if (currentRunLen > 0 && currentRunLen <= parameters.getMaxRunLen()) {
                    currentRunLen--;
                }
                float runPenalty = itsRunLenWt * currentRunLen;
                // Each term is squared after weighting, so a term fails exactly when its weighted
                // value reaches 1 in magnitude.
                runPenalty *= runPenalty;
                if (runPenalty >= 1) {
                    itsFailedRun++;
                } else {
                    float tDemerit = 0;
                    float hDemerit = 0;
                    float hdg = itsHpinDG[i][len];
                    float ddg = itsDimerDG[i][len];
                    hdg = itsHairpinWt * hdg;
                    hDemerit = hdg * hdg;
                    if (hDemerit >= 1) {
                        itsFailedHpin++;
                    } else {
                        ddg = itsSelfDimerWt * ddg;
                        float dDemerit = ddg * ddg;
                        if (dDemerit >= 1) {
                            itsFailedDimer++;
                        } else {
                            float tm = 0;
                            // Tm goes into itsTm for first probes and itsTmProbe2 for second
                            // probes, before the Tm and loop checks, so it is written even when
                            // those reject the probe; makeProbePairAndAddToTreeSet compares these
                            // two tables.
                            if (isSenseProbe1Set) {
                                itsTm[i][len] = calcTm(i, i + olen - 1);
                            } else {
                                itsTmProbe2[i][len] = calcTm(i, i + olen - 1);
                            }
                            if (isSenseProbe1Set) {
                                // For example, Tm 62 with ideal 60 and weight 0.2 gives 0.4,
                                // squared to 0.16.
                                tm = (itsTm[i][len] - itsIdealTm) * itsTmWt;
                            } else {
                                tm = (itsTmProbe2[i][len] - itsIdealTm) * itsTmWt;
                            }
                            // The high and low counters use the signed value before squaring; a
                            // value of exactly plus or minus 1 is counted and then rejected below.
                            if (tm >= 1) {
                                itsFailedHiTm++;
                            }
                            if (tm <= -1) {
                                itsFailedLoTm++;
                            }
                            tm *= tm;
                            if (tm >= 1) {
                                // Do nothing, just accept current value of demerit
                            } else {
                                // Loop penalty only for search type 0 with template-structure
                                // avoidance, and the scorer is asked with true for first and
                                // second probes alike; otherwise the penalty stays 0.
                                if(parameters.isAvoidTemplateStruct()  && itsNEATSearchParameter.getSearchType() ==0 ){
                                    secStructurePenalty=itsSecStruct.getLoopPenalty(i,len,true);
                                }
                                // Only here is demerit set to the sum of the terms; each term is
                                // below 1, so a passing sum is below 5.
                                if (secStructurePenalty<1)
                                      demerit = runPenalty + tm + hDemerit + dDemerit+secStructurePenalty;
                                  else
                                      itsFailedSecStruct++;
                            }// end else
                        }// end else dDemerit
                    }// end else hDemerit
                }// end else runPenalty
            }// end else isAvoidedRegion

        }// end else itsMinLen
        return demerit;
    }//end  evaluateSense

    /*Make a probe pair and add it to treeset*/
    public int makeProbePairAndAddToTreeSet(int i, int len, int j, int len2, int seqNo) {
        // Returns 1 when the pair is added and -1 when a filter rejects it. Filters run in a fixed
        // order and the first failure returns, so each rejected pair raises at most one counter;
        // the GC range and AT-rich checks raise none.
        float demerit;
         // When isLeftProbeStartWithT is on, sense output needs the second probe to begin with T,
         // and antisense output needs the first probe's last base to be A, which becomes the
         // leading T after reverse complement; both raise itsFailedStartWithT.
         if(itsNEATProbeParameters.isOutputSenseProbe() && itsNEATProbeParameters.isLeftProbeStartWithT()){
             if(itsBaseSeq.charAt(j)!='T'){
                itsFailedStartWithT++;
                return -1;
             }
         }
         if(itsNEATProbeParameters.isOutputAntiSenseProbe() && itsNEATProbeParameters.isLeftProbeStartWithT()){
             if(itsBaseSeq.charAt(i+len+itsMinLen-1)!='A'){
                itsFailedStartWithT++;
                return -1;
             }
         }
        // Each probe's GC percent must lie within the inclusive bounds, and then the two may
        // differ by at most the allowed mismatch; for example 40 and 55 with a mismatch of 10
        // fail.
        float GCPercentage1 = 0.0F;
        float GCPercentage1d = calcGCPercent(i, len);
        if (GCPercentage1d >= itsNEATProbeParameters.getGCPerMin() && GCPercentage1d <= itsNEATProbeParameters.getGCPerMax()) {
            GCPercentage1 = GCPercentage1d;
        } else {
            return -1;
        }
        float GCPercentage2 = 0.0F;
        float GCPercentage2d = calcGCPercent(j, len2);
        if (GCPercentage2d >= itsNEATProbeParameters.getGCPerMin() && GCPercentage2d <= itsNEATProbeParameters.getGCPerMax()) {
            GCPercentage2 = GCPercentage2d;
        } else {
            return -1;
        }
        if (Math.abs(GCPercentage2d - GCPercentage1d) <= itsNEATProbeParameters.getMaxGCPerMismatch()) {
        } else {
            itsFailedGCDiff++;
            return -1;
        }
        String frcSeq;
        // The ligation window spans 20 bases around the second probe's start, j - 10 to j + 9, or
        // 21 bases from j - 11 with the one-base gap; j must be at least 10 or 11 and j + 10
        // within itsBaseSeq, or substring throws.
        if (itsNEATProbeParameters.getDistanceBetweenProbes() == 0) {
            frcSeq = itsBaseSeq.substring(j - 10, j + 10);
        } else {
            frcSeq = itsBaseSeq.substring(j - 11, j + 10);
        }
        // Only search type 0 requires the window to pass the AT-rich check.
        if (itsNEATSearchParameter.getSearchType() == 0) {
            if (itsLigationVerifier.isATRich(frcSeq, frcSeq.length(), true)) {
            } else {
                return -1;
            }
        }
        if (itsNEATProbeParameters.isUniqueLigationSite()) {
            if (itsLigationVerifier.isValidLigationSite(frcSeq, seqNo, true)) {
            } else {
                itsFailedUniqLigationSite++;
                return -1;
            }
        }
        // Cross-dimer energy between the two probe sequences must not exceed the configured
        // internal dG.
        float crossDG = itsCalculator.minScore(itsBaseSeq.substring(i, i + len + itsMinLen), itsBaseSeq.substring(j, j + len2 + itsMinLen));
        if (crossDG <= itsNEATProbeParameters.getCrossDimerInternalDG()) {
        } else {
            itsFailedCrossDimer++;
            return -1;
        }
        // Uses the Tm values evaluateSense stored for these exact start and length indices.
        if (Math.abs(itsTm[i][len] - itsTmProbe2[j][len2]) <= itsNEATProbeParameters.getMaxTmMismatch()) {
        } else {
            itsFailedTmDiff++;
            return -1;
        }
        // calculate the final demerit
        TProbe tDemerit = new TProbe(i, len, scores[i][len], itsTm[i][len]);
        TProbe tDemerit2 = new TProbe(j, len2, itsDemeritProbe2[j][len2], itsTmProbe2[j][len2]);
        // The pair demerit is the mean of the two probe demerits: 0.4 and 0.8 give 0.6 and are
        // kept, while 0.6 and 1.6 give 1.1 and are rejected.
        demerit = (tDemerit.getDemerit() + tDemerit2.getDemerit()) / (float) 2.0;
        if (demerit >= 1f) {
            return -1;
        } else {
            TProbePair oligoPair = new TProbePair(tDemerit, tDemerit2, demerit);
            itsOligoSetArray[getSearchStrand()].add(oligoPair);

            // clear out back end of list if it grows beyond the search limit
            if(!includeAll){
            // Trimming one entry per add keeps the set at most PROBES_T0_BE_SEARCHED long,
            // dropping whichever pair it orders last, possibly the one just added.
            if (itsOligoSetArray[getSearchStrand()].size() > PROBES_T0_BE_SEARCHED) {
                itsOligoSetArray[getSearchStrand()].remove(itsOligoSetArray[getSearchStrand()].last());
            }// end if
            }            
            return 1;
        }
    }

    /**
     * Checks whether the three bases next to a probe pair with the end of a universal primer tag,
     * and if so recomputes that probe's Tm over the probe plus those bases. With sense output the
     * left side compares the bases before startPos, read outward, with complements of the left
     * primer's last three bases, and the right side compares the bases after the probe with
     * complements of the right primer's first three. With antisense output the primers swap sides
     * and bases are compared directly. Each side applies only when the accession's map value is
     * Boolean true.
     */
    public boolean isHybridized(int startPos,int probeLen,int endPos,boolean isLeft){
               
        boolean isHybrid=false;
        // Number of tag bases checked; all of them must match (ann equal to endSeqLen) for a
        // hybrid.
        int endSeqLen=3;
        char univPrimerBase1=' ';
        char univPrimerBase2=' ';
        int ann=0;
        int gapen=0;
        int startSeqPos=0;
        // Accession number for the selected sequence, used as the key into both primer maps.
        String accNo = DBModuleFactory.getNEATProbeModule().getAccNo(itsSelectedSeqInfo.getSeqNo());

        if(this.itsNEATProbeParameters.isOutputSenseProbe()){
            if(isLeft){
                // Bounds guard: at least three bases must lie before the probe.
                if(startPos-endSeqLen >= 0 ){                   
                    if((itsNEATSearchParameter.getNEATTagParameter().getLeftPrimerMap().get(accNo)!=null) && (Boolean)(itsNEATSearchParameter.getNEATTagParameter().getLeftPrimerMap().get(accNo))){
                        // i counts primer bases from the primer's end while j walks left from the
                        // base before the probe; startPos 10 compares base 9 with the last primer
                        // base, base 8 with the second-to-last and base 7 with the third-to-last.
                        for(int i=1,j=startPos-1;i<=endSeqLen && j>=0 ; i++,j--){
                            univPrimerBase1 = this.itsNEATSearchParameter.getNEATTagParameter().getLeftUniversalPrimerSeq().charAt((itsNEATSearchParameter.getNEATTagParameter().getLeftUniversalPrimerSeq().length())-i);
                            univPrimerBase2 = itsBaseSeq.charAt(j);
                            if(univPrimerBase2 == com.braderen.common.general.utility.SequenceUtil.complementBase(univPrimerBase1)){
                                ann++;
                            }

                        }
                        if(endSeqLen==ann){
                            // The first-probe Tm is widened to start three bases earlier,
                            // overwriting itsTm at that start and length index.
                            itsTm[startPos][probeLen]=calcTm(startPos-endSeqLen,startPos+probeLen-1);
                            isHybrid=true;
                        }
                    }
                 }
            }else{
                // Bounds guard: three bases must follow the probe within itsBaseSeq, so j never
                // reaches the sequence length in the loop below.
                if(startPos+probeLen+endSeqLen <= itsBaseSeq.length()){
                    if((this.itsNEATSearchParameter.getNEATTagParameter().getRightPrimerMap().get(accNo)!=null) && (Boolean)(this.itsNEATSearchParameter.getNEATTagParameter().getRightPrimerMap().get(accNo))){
                    
                    for(int i=1,j=startPos+probeLen;i<=endSeqLen && j<= itsBaseSeq.length(); j++,i++){
                        univPrimerBase1=itsNEATSearchParameter.getNEATTagParameter().getRightUniversalPrimerSeq().charAt(i-1);
                        univPrimerBase2 = itsBaseSeq.charAt(j);
                        if(univPrimerBase2 == com.braderen.common.general.utility.SequenceUtil.complementBase(univPrimerBase1)){
                            ann++;
                        }

                    }
                    if(endSeqLen==ann){
                        // The second-probe Tm is widened to end three bases later.
                        itsTmProbe2[startPos][probeLen]=calcTm(startPos,startPos+probeLen-1+endSeqLen);
                        isHybrid=true;
                    }
                    }
                }
            }
        }else{
            if(isLeft){
                if(startPos-endSeqLen >= 0 ){
                    if((this.itsNEATSearchParameter.getNEATTagParameter().getRightPrimerMap().get(accNo)!=null) && (Boolean)(this.itsNEATSearchParameter.getNEATTagParameter().getRightPrimerMap().get(accNo))){
                    for(int i=1,j=startPos-1;i<=endSeqLen && j>=0 ; i++,j--){
                        
                        univPrimerBase1 = itsNEATSearchParameter.getNEATTagParameter().getRightUniversalPrimerSeq().charAt(i-1);
                        univPrimerBase2 = itsBaseSeq.charAt(j);
                        // The antisense branches compare bases as they are, without complementing.
                        if(univPrimerBase2 == univPrimerBase1){
                            ann++;
                        }

                    }
                    if(endSeqLen==ann){
                        itsTm[startPos][probeLen]=calcTm(startPos-endSeqLen,startPos+probeLen-1);
                        isHybrid=true;
                    }
                 }
              }
            }else{
                if(startPos+probeLen+endSeqLen <= itsBaseSeq.length()){
                    if((this.itsNEATSearchParameter.getNEATTagParameter().getLeftPrimerMap().get(accNo)!=null) && (Boolean)(this.itsNEATSearchParameter.getNEATTagParameter().getLeftPrimerMap().get(accNo))){
                    for(int i=1,j=startPos+probeLen;i<=endSeqLen && j<= itsBaseSeq.length(); j++,i++){
                       
                        univPrimerBase1 =itsNEATSearchParameter.getNEATTagParameter().getLeftUniversalPrimerSeq().charAt(itsNEATSearchParameter.getNEATTagParameter().getLeftUniversalPrimerSeq().length()-i);
                        univPrimerBase2 = itsBaseSeq.charAt(j);
                        if(univPrimerBase2 == univPrimerBase1){
                            ann++;
                        }

                    }
                    if(endSeqLen==ann){
                        itsTmProbe2[startPos][probeLen]=calcTm(startPos,startPos+probeLen-1+endSeqLen);
                        isHybrid=true;
                    }
                    }
                }
            }

        }
        return isHybrid;
    }

   /**
    * Tests where the mutation span sits relative to the probes. For antisense output the mutation
    * start must lie 4 to 8 bases after the second probe's start, so start 100 with a mutation at
    * 106 passes; otherwise the first probe's end must lie 2 to 6 bases past the mutation end. With
    * no mutations both offsets stay -1.
    */
   private boolean isValidMutationRange(int senseStartPos,
                                           int len, int antisenseStartPos,
                                           int len2) {

        boolean isValidRange = false;
        int wildStartPos = senseStartPos;
        int wildEndPos = senseStartPos + itsMinLen + len - 1;
        int startIndex = antisenseStartPos;
        int endIndex = antisenseStartPos + itsMinLen + len2 - 1;

        int startOffsetPos = -1;
        int endOffsetPos = -1;

        // Only the first and last mutations define the span, shifted into base-sequence
        // coordinates by itsSeqOffSet.
        if (itsMutVec.size() > 0) {
            Mutation mutObj = (Mutation) itsMutVec.get(0);
            Mutation mutObj2 = (Mutation) itsMutVec.get(itsMutVec.size() - 1);
            startOffsetPos = mutObj.getStartPosition() - itsSeqOffSet;
            endOffsetPos = mutObj2.getEndPosition() - itsSeqOffSet;
        }

        if (itsNEATProbeParameters.isOutputAntiSenseProbe()) {
            if (((startOffsetPos - startIndex) > 3) &&
                 ((startOffsetPos - startIndex) <= 8)) {
                isValidRange = true;
            } else {
                return false;
            }
        } else {
            if (((wildEndPos - endOffsetPos) >= 2) &&
                 ((wildEndPos - endOffsetPos) <= 6)) {
                isValidRange = true;
            } else {
                return false;
            }

        }

        return isValidRange;
    }

    /**
     * Returns true when the mutation span covers a point near the probe centre. For sense output
     * the first probe must end at least 2 bases after the mutation end and the span must hold
     * wildStartPos + (olen + 1) / 2 plus 0, -1, +1, -2 or +2, tried in that order; start 10 and
     * length 21 give centre 21. For antisense output the second probe must start more than 3 bases
     * before the mutation and the span must hold startIndex + (itsMinLen + len2) / 2 plus 1, 0, 2,
     * -1 or 3.
     */
    private boolean isBestMutationProbe(int senseStartPos,
                                           int len, int antisenseStartPos,
                                           int len2, float demerit) {



        boolean isBestProbe = false;

        int wildStartPos = senseStartPos;
        int wildEndPos = senseStartPos + itsMinLen + len - 1;
        int startIndex = antisenseStartPos;
        int endIndex = antisenseStartPos + itsMinLen - 1;

        int startOffsetPos = -1;
        int endOffsetPos = -1;
        String frcSeq = "";

        int countMutWithinProbe = 0;

        if (itsMutVec.size() > 0) {
            Mutation mutObj = (Mutation) itsMutVec.get(0);
            Mutation mutObj2 = (Mutation) itsMutVec.get(itsMutVec.size() - 1);
            startOffsetPos = mutObj.getStartPosition() - itsSeqOffSet;
            endOffsetPos = mutObj2.getEndPosition() - itsSeqOffSet;
        }

        if (itsNEATProbeParameters.isOutputSenseProbe()) {
            if (((wildEndPos - 2) >= endOffsetPos) &&
                ((wildStartPos + (itsMinLen + len + 1) / 2) >= startOffsetPos) &&
                ((wildStartPos + (itsMinLen + len + 1) / 2) <= endOffsetPos)) {
                demerit += 0.0f;
                isBestProbe = true;
            } else if (((wildEndPos - 2) >= endOffsetPos) &&
                        ((wildStartPos + (itsMinLen + len + 1) / 2) -
                         1 >= startOffsetPos) &&
                        ((wildStartPos + (itsMinLen + len + 1) / 2) -
                         1 <= endOffsetPos)) {
                demerit += 0.1f;
                isBestProbe = true;
            } else if (((wildEndPos - 2) >= endOffsetPos) &&
                        ((wildStartPos + (itsMinLen + len + 1) / 2) +
                         1 >= startOffsetPos) &&
                        ((wildStartPos + (itsMinLen + len + 1) / 2) +
                         1 <= endOffsetPos)) {
                demerit += 0.1f;
                isBestProbe = true;
            } else if (((wildEndPos - 2) >= endOffsetPos) &&
                        ((wildStartPos + (itsMinLen + len + 1) / 2) -
                         2 >= startOffsetPos) &&
                        ((wildStartPos + (itsMinLen + len + 1) / 2) -
                         2 <= endOffsetPos)) {
                demerit += 0.2f;
                isBestProbe = true;
            } else if (((wildEndPos - 2) >= endOffsetPos) &&
                        ((wildStartPos + (itsMinLen + len + 1) / 2) +
                         2 >= startOffsetPos) &&
                        ((wildStartPos + (itsMinLen + len + 1) / 2) +
                         2 <= endOffsetPos)) {
                demerit += 0.2f;
                isBestProbe = true;
            }

        } else {
            if ((startIndex+3 < startOffsetPos) && ((startIndex +
                 (itsMinLen + len2) / 2) + 1 >=
                 startOffsetPos) &&
                ((startIndex + (itsMinLen + len2) / 2) + 1 <= endOffsetPos)) {
                demerit += 0.0f;
                isBestProbe = true;
            } else if ((startIndex+3 < startOffsetPos) && ((startIndex +
                        (itsMinLen + len2) / 2) >= startOffsetPos) &&
                       ((startIndex + (itsMinLen + len2) / 2) <= endOffsetPos)) {
                demerit += 0.1f;
                isBestProbe = true;
            } else if ((startIndex+3 < startOffsetPos) && ((startIndex +
                        (itsMinLen + len2) / 2) + 2 >=
                       startOffsetPos) &&
                       ((startIndex + (itsMinLen + len2) / 2) + 2 <=
                        endOffsetPos)) {
                demerit += 0.1f;
                isBestProbe = true;
            } else if ((startIndex+3 < startOffsetPos) && ((startIndex +
                        (itsMinLen + len2) / 2) - 1 >=
                       startOffsetPos) &&
                       ((startIndex + (itsMinLen + len2) / 2) - 1 <=
                        endOffsetPos)) {
                demerit += 0.2f;
                isBestProbe = true;
            } else if ((startIndex+3 < startOffsetPos) && ((startIndex +
                        (itsMinLen + len2) / 2) + 3 >=
                       startOffsetPos) &&
                       ((startIndex + (itsMinLen + len2) / 2) + 3 <=
                        endOffsetPos)) {
                demerit += 0.2f;
                isBestProbe = true;
            }
        }


        return isBestProbe;
    }

    /**
     * Scores how far the mutation lies from a base near the probe centre as ((0.999 / tolerance) *
     * distance) squared, or 99.9 when the probe is placed wrongly. Callers keep only values under
     * 1, so with tolerance 4 a distance of 4 gives about 0.998 and passes, while 5 gives about
     * 1.56 and fails. The tiny addend avoids division by zero; with tolerance 0 any non-zero
     * distance fails.
     */
    private float calculatePosDemerit(int senseStartPos,int len){        
        float demerit=0;       
        float coefficient=0.999f;
        int countMutWithinProbe=0;
        int probStartPos = senseStartPos;
        int probEndPos = senseStartPos+itsMinLen+len-1;
        int mutStartPos=-1;
        int mutEndPos=-1;
        int mutationRange=itsNEATProbeParameters.getTolerance();
        String frcSeq="";
        int startIndex =0;
        int endIndex=0;


        if(itsMutVec.size()>0){
            Mutation mutObj = (Mutation)itsMutVec.get(0);
            Mutation mutObj2=(Mutation)itsMutVec.get(itsMutVec.size()-1);
            mutStartPos=mutObj.getStartPosition()-itsSeqOffSet;
            mutEndPos=mutObj2.getEndPosition()-itsSeqOffSet;
        }

        if (itsNEATProbeParameters.isOutputSenseProbe()) {
            countMutWithinProbe = 0;
            // Sense probes must end at least 2 bases after the mutation end and are measured from
            // the middle base, the lower middle one for an even length, to one less than the
            // mutation end: start 10 and length 21 give middle 20, and a mutation end of 23 gives
            // distance 2.
            if (((probEndPos - 2) >= mutEndPos)) {
                if ((itsMinLen + len) % 2 == 1) {
                    int mutationPos = probStartPos + (itsMinLen + len) / 2;
                    demerit = (coefficient / (mutationRange + 0.0000001F)) * Math.abs((mutEndPos -1) - mutationPos);
                    demerit = demerit * demerit;
                } else {
                    int mutationPos = probStartPos + (itsMinLen + len) / 2 - 1;
                    demerit = (coefficient / (mutationRange + 0.0000001f)) * Math.abs((mutEndPos -1) - mutationPos);
                    demerit = demerit * demerit;
                }
            } else {
                demerit = 99.9f;
            }
        } else {
            countMutWithinProbe = 0;

            // Antisense probes must start more than 3 bases before the mutation start and are
            // measured from start + length / 2 to one less than the mutation start.
            if (((probStartPos+3) < (mutStartPos))) {
                demerit = (coefficient / (mutationRange + 0.0000001f)) * Math.abs((probStartPos + (itsMinLen + len) / 2) - (mutStartPos-1));
                demerit = demerit * demerit;

            } else {
                demerit = 99.9f;
            }
        }
        return demerit;
    }
    
    /**
     * Returns true only if every mutation lies within the pair, firstProbeStartpos to
     * secondProbeEndPos, and at least one of the two ligation positions falls inside some
     * mutation. Mutation positions are reduced by one here but not shifted by itsSeqOffSet. The
     * first mutation outside the pair stops the count, so it can no longer equal the total; with
     * no mutations the result is false.
     */
    boolean isMutationOnLigationSite(int firstProbeStartpos,int mRPos,int mRPos2,int secondProbeEndPos){
        int countMutWithinProbe=0;
        int ligationSitePos1=mRPos;
        int ligationSitePos2=mRPos2;

        for(int j=0;j<itsMutVec.size();j++){
            Mutation mutObj=(Mutation)itsMutVec.get(j);
            if((mutObj.getStartPosition()-1>=firstProbeStartpos) && (mutObj.getEndPosition()-1<=secondProbeEndPos)){
                countMutWithinProbe++;
            }else{
                break;
            }
        }
        if(countMutWithinProbe==itsMutVec.size()){
            for(int j=0;j<itsMutVec.size();j++){
                Mutation mutObj=(Mutation)itsMutVec.get(j);
                if((ligationSitePos1>=mutObj.getStartPosition()-1) && (ligationSitePos1<=mutObj.getEndPosition()-1)){
                    return true;                            
                }else if((ligationSitePos2>=mutObj.getStartPosition()-1) && (ligationSitePos2<=mutObj.getEndPosition()-1)){
                    return true;
                }
            }
	}
        return false;
    }

    /**
     * Returns a new list holding the strand's current pairs, so callers can change the list
     * without touching the set.
     */
    public List getProbePairList(){
        return new ArrayList(itsOligoSetArray[getSearchStrand()]);
    }

    /**
     * Flattens every pair into its probes; the casts require the set to hold NEATProbePairs, as it
     * does after generateFinalProbePairs has run.
     */
    public List getProbesList(){
        ArrayList probeList = new ArrayList();
        Iterator itsArrIt = itsOligoSetArray[getSearchStrand()].iterator();
        while(itsArrIt.hasNext()){
            NEATProbePair pp = (NEATProbePair)itsArrIt.next();
            Iterator ppIt = pp.getProbesList().iterator();
            while(ppIt.hasNext()) {
                NEATProbe p = (NEATProbe)ppIt.next();
                probeList.add(p);
            }
        }
        return probeList;
    }

    /**
     * Replaces each stored TProbePair with a NEATProbePair of two NEATProbes. When the search kept
     * nothing, pairs held in itsValidMutationOligoSetArray are used instead; otherwise that set is
     * cleared. The pairs are copied to a list first because the set is cleared and refilled with
     * the new objects.
     */
    private void generateFinalProbePairs(){
        if(itsOligoSetArray[getSearchStrand()].size()==0){
            itsOligoSetArray[getSearchStrand()].addAll(itsValidMutationOligoSetArray);
        }else {
            itsValidMutationOligoSetArray.clear();
        }
        ArrayList bestMutOligoArray = new ArrayList(itsOligoSetArray[getSearchStrand()]);
        int mutationNo = 0;
        // Every pair gets the number of the first mutation, though it is set on pairs only in
        // search type 1.
        if(itsMutVec.size()>0){
            Mutation mutObj=(Mutation)itsMutVec.get(0);
            mutationNo = mutObj.getMutationNo();
        }     
        itsOligoSetArray[getSearchStrand()].clear();
        Iterator itsArrIt = bestMutOligoArray.iterator();
        while(itsArrIt.hasNext()){
            TProbePair tpp = (TProbePair)itsArrIt.next();
            TProbe probe1=tpp.getProbe1();
            TProbe probe2=tpp.getProbe2();

            NEATProbe tmpProbe1 = new NEATProbe();
            tmpProbe1.setMasterSetNo(itsMasterSetNo);
            tmpProbe1.setSetNo(-1);
          // Probe types: search type 0 uses 2 for the first probe and 1 for the second; search
          // type 1 uses 4 and 3 on the wild type and 6 and 5 otherwise. Antisense output swaps
          // each probe to the other type of its pair.
          if(itsNEATSearchParameter.getSearchType() ==0){
              tmpProbe1.setProbeType(2);
          }else{
              if(isAnalysisOnWild){
                   tmpProbe1.setProbeType(4);
              }else{
                   tmpProbe1.setProbeType(6);
              }
          }              
            tmpProbe1.setType(getSearchStrand());
            setSenseProperties(probe1.getStartIndex(), probe1.getLength(),tmpProbe1);

            // For antisense output the bases are reverse-complemented and the start moves to the
            // probe's last base: start 40 with length 20 becomes 59.
            if (itsNEATProbeParameters.isOutputAntiSenseProbe()) {
                tmpProbe1.setBases(com.braderen.common.general.utility.SequenceUtil.reverseComplement(tmpProbe1.getBases()));
                if(itsNEATSearchParameter.getSearchType() ==0){
                    tmpProbe1.setProbeType(1);
                }else{
                    if(isAnalysisOnWild){
                        tmpProbe1.setProbeType(3);
                    }else{
                        tmpProbe1.setProbeType(5);
                     }
                }
                tmpProbe1.setStartPos((tmpProbe1.getstartPos()+tmpProbe1.getLength())-1);
            }


            NEATProbe tmpProbe2 = new NEATProbe();
            tmpProbe2.setMasterSetNo(itsMasterSetNo);
            tmpProbe2.setSetNo(-1);
            if(itsNEATSearchParameter.getSearchType() ==0){
                tmpProbe2.setProbeType(1);
            }else{
                if(isAnalysisOnWild){
                     tmpProbe2.setProbeType(3);
                }else{
                     tmpProbe2.setProbeType(5);
                }
           }
            tmpProbe2.setType(getSearchStrand());
            setSenseProperties(probe2.getStartIndex(), probe2.getLength(),tmpProbe2);
            try{

                // Formatting then parsing rounds the Tm and rating to decimalFormat's precision;
                // on a parse failure the trace is printed and the remaining setters in this block
                // are skipped.
                tmpProbe2.setTm(decimalFormat.parse(decimalFormat.format(probe2.itsTm)).floatValue());
                tmpProbe2.setDemerit(probe2.itsDemerit);
                // The rating is 100 * (1 - sqrt(demerit / maxScore)). For example, demerit 0.25 with maxScore
                // 100 gives 95.
                float l_f = (float)(100*(1-Math.sqrt(probe2.itsDemerit/maxScore)));
                tmpProbe2.setRating(decimalFormat.parse(decimalFormat.format(l_f)).floatValue());
            }catch(Exception e){
                e.printStackTrace();
                }

            if (itsNEATProbeParameters.isOutputAntiSenseProbe()) {
                tmpProbe2.setBases(com.braderen.common.general.utility.SequenceUtil.reverseComplement(tmpProbe2.getBases()));
                if(itsNEATSearchParameter.getSearchType() ==0){
                    tmpProbe2.setProbeType(2);
                }else{
                    if(isAnalysisOnWild){
                        tmpProbe2.setProbeType(4);
                    }else{
                        tmpProbe2.setProbeType(6);
                    }
                }
                tmpProbe2.setStartPos((tmpProbe2.getstartPos()+tmpProbe2.getLength())-1);
            }

             // Both starts get the same itsSeqOffSet shift that was removed from mutation
             // positions, applied after any antisense move.
             tmpProbe1.setStartPos(tmpProbe1.getstartPos() + itsSeqOffSet);
             tmpProbe2.setStartPos(tmpProbe2.getstartPos() + itsSeqOffSet);

            List probeList = new ArrayList();
            // With sense output the second probe is listed first; otherwise the first probe leads.
            if(itsNEATProbeParameters.isOutputSenseProbe()){
                probeList.add(tmpProbe2);
                probeList.add(tmpProbe1);
            }else{
                probeList.add(tmpProbe1);
                probeList.add(tmpProbe2);
            }
            NEATProbePair itsPair = new NEATProbePair(probeList, tpp.getDemerit());
            itsPair.setMasterSetNo(itsMasterSetNo);
            itsPair.setSetNo(-1);
            itsPair.setAmpliconLength(0);
            // The pair rating is the mean of the two probe ratings.
            itsPair.setRating((tmpProbe1.getRating()+tmpProbe2.getRating())/2);
            // Both cross-dimer fields get the same minScore value computed on the final bases,
            // which are reverse-complemented for antisense output.
            itsPair.setCDDgInernal(itsCalculator.minScore(tmpProbe1.getBases(), tmpProbe2.getBases()));
             itsPair.setCDDg3End(itsCalculator.minScore(tmpProbe1.getBases(), tmpProbe2.getBases()));
            if(itsNEATSearchParameter.getSearchType()==1){
                      itsPair.setMutationNo(mutationNo);

            }


            itsOligoSetArray[getSearchStrand()].add(itsPair);

        }
    }

    /**
     * Adds the loop-structure failure count to the parent's message; any unique-ligation failure
     * discards all of that and returns only the ligation message.
     */
    @Override
	protected String genSearchErrStr() {
		StringBuffer searchErrStr = new StringBuffer(super.genSearchErrStr());
                if (itsFailedSecStruct > 0) {
                    searchErrStr.append(" Sec Struct: ");
                    searchErrStr.append(integerFormat.format(itsFailedSecStruct));
		}
                if (itsFailedUniqLigationSite > 0) {
                    searchErrStr = new StringBuffer(" No compatible probe found. Failed in Unique Ligation Site: ");
                    searchErrStr.append(integerFormat.format(itsFailedUniqLigationSite));
		}
		return searchErrStr.toString();
	}

    /**
     * Builds the "No ... found" message. Each call adds the four pair-level counters into
     * itsRejectedOligos, so a second call adds them again.
     */
    protected String formaSearchErrMsg(String oligoTypeStr) {

        String errStr = genSearchErrStr();
                StringBuffer completeErrstr = new StringBuffer(" No ");

                // A unique-ligation failure replaces the whole message, and the counters are not
                // added in that case.
                if (itsFailedUniqLigationSite > 0) {
                    completeErrstr = new StringBuffer("");
                    completeErrstr.append(" No compatible probes found. Failed in Unique Ligation Site: ");
                    completeErrstr.append(integerFormat.format(itsFailedUniqLigationSite));
                    completeErrstr.append(".");
                }else {
                    completeErrstr.append(oligoTypeStr);
                    completeErrstr.append(" found: ");
                    itsRejectedOligos += itsFailedGCDiff + itsFailedTmDiff + itsFailedStartWithT + itsFailedCrossDimer;

                    // Details appear only when the total rejection count is positive, after the
                    // parent and loop-structure counts from genSearchErrStr.
                    if (itsRejectedOligos > 0) {
                        completeErrstr.append(integerFormat.format(itsRejectedOligos));
                        completeErrstr.append(" rejected (");
                        completeErrstr.append(errStr);

                        if (itsFailedGCDiff > 0) {
                            completeErrstr.append(" GC% Mismatch: " + itsFailedGCDiff);
                        }

                        if (itsFailedTmDiff > 0) {
                            completeErrstr.append(" Tm Mismatch: " + itsFailedTmDiff);
                        }
                        if (itsFailedCrossDimer > 0) {
                            completeErrstr.append(" Cross Dimer: " + itsFailedCrossDimer);
                        }
                        if (itsFailedStartWithT > 0) {
                            completeErrstr.append(" Starts with T: " + itsFailedStartWithT);
                        }
                        completeErrstr.append(" )");
                    }



                }
        return completeErrstr.toString();
    }

    /**
     * The second-probe tables are sized itsSeqLen by itsNumOligoLengths, so this must run after
     * calculateSearchPositions and updateMaxMinValues have set those values.
     */
    protected void initialize(){
    	super.initialize();
        itsTmProbe2 = new float[itsSeqLen][itsNumOligoLengths];
        itsDemeritProbe2 = new float[itsSeqLen][itsNumOligoLengths];
    }



}
