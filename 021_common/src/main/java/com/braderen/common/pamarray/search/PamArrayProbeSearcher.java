/*
 * Searches a sequence window for pairs of adjacent probe halves, a sense half followed directly by
 * an antisense half, and turns the accepted pairs into PamArrayProbe pairs with universal primer
 * tails and a stuffer sequence. runSearch drives the steps in a fixed order. checkSequenceLength
 * picks the window, inherited steps fill the per-position tables, and scanProbeCombinations scores
 * each half with scoreSingleProbe and filters each pair with tryPairProbes. buildProbes then
 * replaces the stored OligoSpan pairs with PamArrayProbePair objects. In a mutation search,
 * isInWindow and isInRegion keep only pairs that touch the fragment list, and the static
 * usedSetIds list is shared by every instance.
 */
package com.braderen.common.pamarray.search;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.TableRecord;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.design.OligoBuilder;
import com.braderen.common.oligo.design.TemplateCache;
import com.braderen.common.oligo.data.ProbeCandidate;
import com.braderen.common.oligo.data.OligoSpan;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.pamarray.PamArrayBundle;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.common.pamarray.data.PamArraySearchParameters;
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
 * Tables are indexed [window position][length index], where a length index i means minHybridLen +
 * i bases. The result sets are the inherited resultSets slot chosen by getType().
 */
public class PamArrayProbeSearcher extends ProbeSearch {
    /**
     * Source of every probe limit read below, such as lengths, GC range, amplicon range, primer
     * tails and output orientation.
     */
    private PamArraySearchParameters searchParameters;
    /**
     * Elements are cast to MlpaProbe. The first and last entries bound the mutated region. It
     * stays empty when the first constructor is used.
     */
    private Vector fragments = new Vector();
    /**
     * When set, isInWindow keeps partly overlapping pairs, and buildProbes shifts start positions
     * by mutationOffset minus the first fragment's start.
     */
    private boolean isMutationSearch = false;
    private int mutationOffset = 0;
    /**
     * Copied into every PamArrayProbe and PamArrayProbePair built by buildProbes.
     */
    private int setNo = 0;
    private int targetPosition = 0;
    /**
     * Holds mutation-search pairs that only partly overlap the fragments. buildProbes uses them
     * only when no fully fitting pair was found.
     */
    private TreeSet candidatePairs = new TreeSet();
    /**
     * Set by isInWindow for the pair being tested and read straight afterwards in tryPairProbes.
     */
    private boolean hasOverlap = false;

    /**
     * Replaced in both constructors by a cache built from the real template and minHybridLen.
     */
    protected TemplateCache searchHelper = new TemplateCache(new TemplateStruct(), 10);
    /**
     * Counts halves dropped because the template-structure penalty reached 1.
     */
    protected int rejectedCount;
    private TemplateStruct template;

    private int uniqueSiteRejects;
    /**
     * Holds one TreeSet per allowed amplicon length, indexed by length minus getAmpliconLenMin().
     * For example, a range of 80 to 120 gives 41 sets, and a 95-base amplicon goes to index 15.
     */
    private TreeSet[] ligationSets;
    /**
     * Caps each ligation set, not the main result set, when capResults is on.
     */
    public int maxResults = 10;

    /**
     * Together with maxRandomId, this gives the inclusive range of stuffer ids appended to the
     * PAMARRAY_STUFFERSEQ_ bundle key.
     */
    private int minRandomId = 1;
    private int maxRandomId = 124;
    /**
     * Static, so ids drawn by one searcher are excluded for every later searcher in the same JVM.
     * Nothing in this class removes entries.
     */
    public static List usedSetIds = new ArrayList();

    /**
     * Tm of each antisense-side half, filled by scoreSingleProbe or by hasPrimerClamp when a clamp
     * is found. senseTms plays the same role for sense halves.
     */
    float[][] reverseTms;
    /**
     * Score of each antisense-side half. tryPairProbes reads it to build the antisense
     * ProbeCandidate.
     */
    float[][] forwardScores;

    /**
     * Builds a plain, non-mutation searcher. The fragment list stays empty and mutationOffset
     * stays 0.
     */
    public PamArrayProbeSearcher(String srcSeq, Snp mutation, ProgressTask task,
            PamArraySearchParameters searchParams, ReactionConditions conditions, TableRecord tableRec,
            OligoBuilder helper, int setIndex, TemplateScorer scorer, TemplateStruct tmplStruct) {
        super(srcSeq, mutation, task, searchParams.getPamArrayProbeParam(), conditions, tableRec, helper);
        searchParameters = searchParams;
        setNo = setIndex;
        templateScorer = scorer;
        // searchParameters must already be assigned, because initHybridLengths reads it, and
        // minHybridLen must be set before the cache below is built.
        initHybridLengths();
        template = tmplStruct;
        searchHelper = new TemplateCache(tmplStruct, minHybridLen);
        if (searchParameters.getPamArrayProbeParam().isUniqueLigationSite()) {
            // The range is inclusive, so the set count is max minus min plus 1.
            int set = searchParameters.getPamArrayProbeParam().getAmpliconLenMax() -
                    searchParameters.getPamArrayProbeParam().getAmpliconLenMin() + 1;
            ligationSets = new TreeSet[set];
            for (int i = 0; i < searchParameters.getPamArrayProbeParam().getAmpliconLenMax() -
                    searchParameters.getPamArrayProbeParam().getAmpliconLenMin() + 1; ++i)
                ligationSets[i] = new TreeSet();
        }
    }

    /**
     * Builds a mutation-aware searcher. It differs from the first constructor only in fragList,
     * isMutnSearch and mutnOffset.
     */
    public PamArrayProbeSearcher(String srcSeq, Snp mutation, ProgressTask task,
            PamArraySearchParameters seachParams, ReactionConditions conditions, TableRecord tableRec,
            OligoBuilder helper, Vector fragList, boolean isMutnSearch, int mutnOffset, int setIndex,
            TemplateScorer scorer, TemplateStruct tmplStruct) {
        super(srcSeq, mutation, task, seachParams.getPamArrayProbeParam(), conditions, tableRec, helper);
        fragments = fragList;
        isMutationSearch = isMutnSearch;
        searchParameters = seachParams;
        setNo = setIndex;
        templateScorer = scorer;
        initHybridLengths();
        mutationOffset = mutnOffset;
        template = tmplStruct;
        searchHelper = new TemplateCache(tmplStruct, minHybridLen);
        if (searchParameters.getPamArrayProbeParam().isUniqueLigationSite()) {
            int set = searchParameters.getPamArrayProbeParam().getAmpliconLenMax() -
                    searchParameters.getPamArrayProbeParam().getAmpliconLenMin() + 1;
            ligationSets = new TreeSet[set];
            for (int i = 0; i < searchParameters.getPamArrayProbeParam().getAmpliconLenMax() -
                    searchParameters.getPamArrayProbeParam().getAmpliconLenMin() + 1; ++i)
                ligationSets[i] = new TreeSet();
        }
    }

    /**
     * The length index runs from 0 to hybridLenCount - 1. For example, min 20 and max 30 give 11
     * indices, and index 5 means 25 bases.
     */
    public void initHybridLengths() {
        minHybridLen = searchParameters.getPamArrayProbeParam().getHybridSeqMinLen();
        maxHybridLen = searchParameters.getPamArrayProbeParam().getHybridSeqMaxLen();
        hybridLenCount = maxHybridLen - minHybridLen + 1;
    }

    /**
     * Returns resultCode, which is 0 unless an earlier step reported an error. The start argument
     * is passed on to the uniqueness check as the position.
     */
    public int runSearch(int start) {
        targetPosition = start;
        String seq = sequenceInfo.getSequence();

        sequenceData = sequenceParser.parse(seq);
        // Progress is moved to half of its maximum before the search and set there again at the
        // end when capResults is on.
        int halfway = sequenceInfo.getProgressMax() / 2;

        synchronized (progress) {
            progress.updateCurrentValue(halfway);
        }

        resetState();
        // All later steps run only when the window checks leave resultCode at 0, because they
        // index arrays sized from windowLength.
        if (checkSequenceLength() == 0) {
            // The order matters. The tables must be allocated, then the temperatures, scores and
            // candidates computed, before scanProbeCombinations reads them, and buildProbes must
            // follow the scan because it converts the pairs the scan stored.
            allocateArrays();
            siteFilter.prepare(windowLength, windowOffset, hybridLenCount, minHybridLen);
            prepareTemplates();
            computeTemperatures();
            computeScores();
            computeCandidates();
            // Search mode 3 uses the mutation tables, which scoreSingleProbe also reads when
            // searchMode is 3.
            if (searchMode != 3)
                computeForwardTerms();
            else
                computeMutationTerms();
            // The start position is passed through to tryPairProbes for the unique-site test.
            scanProbeCombinations(start);
            buildProbes();
            if (searchMode == 4)
                boundsRejects = 0;
            finalizeSearch();
        }

        synchronized (progress) {
            if (capResults)
                progress.updateCurrentValue(halfway);
        }
        return resultCode;
    }

    /**
     * Sets window, windowOffset, windowLength, rangeStart and rangeEnd, and returns resultCode,
     * with 1 meaning too short.
     */
    @Override
    protected int checkSequenceLength() {
        // MAX_LENGTH_RANGE from the general bundle caps how many leading bases are searched when
        // no template range applies.
        int maxRange = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
        int seqLen = sequence.length();
        int extSeqLen = 0;

        // The sequence must be able to hold two minimum-length halves side by side.
        if (seqLen < searchParameters.getPamArrayProbeParam().getHybridSeqMinLen() * 2) {
            reportError(ProbeBundle.getValue("SMALL_SEQ"));
            resultCode = 1;
            return resultCode;
        }

        // With template-structure avoidance and search type 0, only the template's 1-based
        // inclusive range is searched. For example, a range of 101 to 300 gives a 200-base window
        // with windowOffset 100, and searchMode becomes 2. If from is not below to, the window
        // fields are left as they were.
        if (options.isAvoidTemplateStruct() && searchParameters.getPamArraySearchType() == 0) {
            int regStart = template.getRangeFrom();
            int regEnd = template.getRangeTo();
            if (regStart < regEnd) {
                rangeStart = regStart;
                window = sequence.substring(regStart - 1, regEnd);
                windowOffset = regStart - 1;
                windowLength = window.length();
                rangeEnd = regEnd;
                searchMode = 2;
            }
        } else {
            // Otherwise the window is the sequence from its first base, cut to at most maxRange
            // bases.
            rangeStart = 1;
            windowOffset = 0;
            if (sequence.substring(windowOffset).length() > maxRange)
                window = sequence.substring(windowOffset, maxRange);
            else
                window = sequence.substring(windowOffset);
            rangeEnd = window.length();
            window = sequence.substring(rangeStart - 1, rangeEnd);
            windowLength = window.length();
        }
        // Both checks below can fire, in which case each reports its own error.
        if (windowLength < minHybridLen) {
            reportError(ProbeBundle.getValue("SMALL_SEQ"));
            resultCode = 1;
        }
        if (rangeEnd - rangeStart + 1 < minHybridLen) {
            reportError(ProbeBundle.getValue("SMALL_AMPLICON"));
            resultCode = 1;
        }
        return resultCode;
    }

    /**
     * Adds the two antisense-side tables with the same shape as the inherited per-position tables.
     */
    @Override
    protected void allocateArrays() {
        super.allocateArrays();

        reverseTms = new float[windowLength][hybridLenCount];
        forwardScores = new float[windowLength][hybridLenCount];
    }

    /**
     * Each sense half is paired only with antisense halves that start on the base right after it,
     * which gives the ligation junction. For example, probeStart 10, minHybridLen 20 and len1 3
     * give a sense half over bases 10 to 32, so the antisense half starts at 33.
     */
    protected int scanProbeCombinations(int start) {
        int probeStart = 0;
        int complStart = 0;
        int probeEnd = 0;
        int complEnd = 0;

        int startL;
        int startU;
        int endL;
        int endU;
        if (getType() == 0) {
            startL = searchParameters.getPamArrayProbeParam().getHybridSeqMinLen();
            startU = searchParameters.getPamArrayProbeParam().getHybridSeqMaxLen();
            endL = searchParameters.getPamArrayProbeParam().getHybridSeqMinLen();
            endU = searchParameters.getPamArrayProbeParam().getHybridSeqMaxLen();
        } else {
            startL = searchParameters.getPamArrayProbeParam().getHybridSeqMinLen();
            startU = searchParameters.getPamArrayProbeParam().getHybridSeqMaxLen();
            endL = searchParameters.getPamArrayProbeParam().getHybridSeqMinLen();
            endU = searchParameters.getPamArrayProbeParam().getHybridSeqMaxLen();
        }

        // pairCount counts pairs accepted by tryPairProbes. The method still returns resultCode.
        int pairCount = 0;
        int mode = searchMode;

        for (probeStart = 0; probeStart < windowLength - minHybridLen; probeStart++)
            for (int len1 = startL - minHybridLen; len1 <= startU - minHybridLen; len1++) {
                // A score at or above maxScore, including the 99.9 rejection value, skips every
                // antisense partner for this sense half.
                float startScore = scoreSingleProbe(probeStart, len1, true, start);
                if (startScore < maxScore) {
                    senseScores[probeStart][len1] = startScore;
                    // The antisense half must start inside the window. Its full length is
                    // bounds-checked again inside scoreSingleProbe.
                    if (probeStart + minHybridLen + len1 < windowLength)
                        for (int len2 = endL - minHybridLen; len2 <= endU - minHybridLen; len2++) {
                            complStart = probeStart + minHybridLen + len1;
                            float endScore = scoreSingleProbe(complStart, len2, false, start);
                            if (endScore < maxScore) {
                                forwardScores[complStart][len2] = endScore;
                                if (tryPairProbes(probeStart, len1, complStart, len2, start) == 1)
                                    pairCount++;
                            }
                        }
                }
            }

        // In unique-ligation mode, the pairs were filed by amplicon length. They are merged here
        // into a fresh result set, so each length keeps at most maxResults pairs.
        if (searchParameters.getPamArrayProbeParam().isUniqueLigationSite()) {
            resultSets[getType()] = new TreeSet();
            for (int i = 0; i < ligationSets.length; i++)
                resultSets[getType()].addAll(ligationSets[i]);
        }
        return resultCode;
    }

    /**
     * Returns 99.9 for a rejected half. Otherwise it returns the sum of squared weighted terms,
     * each of which must stay below 1 on its own. When a half fails a check, one of the reject
     * counters named in the else branches is incremented.
     */
    protected float scoreSingleProbe(int start, int len, boolean isSense, int position) {
        float maskPenalty = 0.0F;
        float threePenalty = 0.0F;
        float tmplPenalty = 0.0F;
        float fwdPenalty = 0.0F;
        float score = 99.9F;

        // The half must fit inside the window, and halves marked by siteFilter or excludedSites
        // are rejected before any counting.
        if (start >= 0 && start + minHybridLen + len <= windowLength) {
            if (siteFilter.isFiltered(start, len))
                return score;
            if (!excludedSites[start][len]) {
                int maxLen = len + minHybridLen;
                if (start >= 0 && start + maxLen <= windowLength) {
                    if (fwdPenalty >= 1.0D)
                        return score;
                    // A run count within the allowed maximum is reduced by one before weighting.
                    // For example, a count of 3 with a maximum of 4 is scored as 2.
                    int runCount = runLengths[start][len];
                    if (runCount > 0 && runCount <= options.getMaxRunLen())
                        --runCount;

                    float runLen = runCount;
                    runLen = runWeight * runLen;
                    float runTerm = runLen * runLen;
                    if (runTerm < 1.0D) {
                        float mismatchCount = 0.0F;
                        float gcCount = 0.0F;

                        // In mutation mode, only starts before mutationLimit, converted to window
                        // coordinates, get mismatch, GC, mask and 3' terms. Later starts keep all
                        // of these at 0.
                        if (searchMode == 3) {
                            if (start < mutationLimit - windowOffset) {
                                mismatchCount = mutationMismatchCounts[start][len];
                                gcCount = mutationGcCounts[start][len];
                                float maskTerm = maskWeight * mutationMaskScores[start][len];
                                maskPenalty = maskTerm * maskTerm;

                                float threeTerm = threePrimeWeight * mutationThreePrimeScores[start][len];
                                threePenalty = threeTerm * threeTerm;
                            }
                        } else {
                            mismatchCount = mismatchCounts[start][len];
                            gcCount = gcCounts[start][len];
                        }

                        float mismatchDiff = mismatchWeight * mismatchCount;
                        float mismatchTerm = mismatchDiff * mismatchDiff;
                        if (mismatchTerm < 1.0D && maskPenalty < 1.0D) {

                            float gcDiff = gcWeight * gcCount;
                            float gcTerm = gcDiff * gcDiff;
                            if (gcTerm < 1.0D && threePenalty < 1.0D) {
                                // If hasPrimerClamp finds a three-base clamp, it has already
                                // stored a Tm that includes the clamp bases. Otherwise the Tm
                                // covers only the half itself.
                                if (!hasPrimerClamp(start, len, maxLen, isSense))
                                    if (isSense)
                                        senseTms[start][len] = calcTm(start, start + maxLen - 1);
                                    else
                                        reverseTms[start][len] = calcTm(start, start + maxLen - 1);
                                float tmDiff;
                                if (isSense)
                                    tmDiff = tmWeight * (senseTms[start][len] - targetTm);
                                else
                                    tmDiff = tmWeight * (reverseTms[start][len] - targetTm);

                                // aboveTmCount and belowTmCount record halves whose weighted Tm
                                // difference is 1 or more from the target in either direction.
                                // Such halves are then rejected by the tmTerm test.
                                if (tmDiff >= 1.0D)
                                    aboveTmCount++;

                                if (tmDiff <= -1.0D)
                                    belowTmCount++;

                                float tmTerm = tmDiff * tmDiff;
                                if (tmTerm < 1.0D) {

                                    // The template-structure penalty applies only in the
                                    // template-range search, type 0 with avoidance on, and a
                                    // penalty of 1 or more rejects the half.
                                    if (options.isAvoidTemplateStruct() && searchParameters.getPamArraySearchType() == 0)
                                        tmplPenalty = searchHelper.getPenalty(start, len, true);
                                    if (tmplPenalty >= 1.0D) {
                                        rejectedCount += 1;
                                    } else {

                                        score = runTerm + tmTerm + mismatchTerm + gcTerm + fwdPenalty + maskPenalty + threePenalty + tmplPenalty;

                                        // Antisense scores are stored here as well as by the
                                        // caller, so tryPairProbes can read them for the pair.
                                        if (!isSense)
                                            forwardScores[start][len] = score;
                                    }
                                }
                            } else
                                gcRejects++;
                        } else
                            tmRejects++;
                    } else
                        runRejects++;
                } else
                    boundsRejects++;
            }
        }
        return score;
    }

    /**
     * Checks whether the three bases next to the probe match the adjoining universal primer; if so the
     * Tm is computed with those bases included.
     */
    public boolean hasPrimerClamp(int start, int len, int totalLen, boolean isSense) {
        // The clamp is always three bases. The primer tail is passed through parseSequenceText
        // before its bases are compared.
        boolean hasClamp = false;
        int clampLen = 3;
        int matches = 0;
        int pos = 0;
        int cnt = 0;
        int i;
        // For sense output, the bases before a sense half are compared with the complement of the
        // 3' tail's last three bases, read backwards. For a tail ending ACG, window[start-1] is
        // compared with complement(G), window[start-2] with complement(C) and window[start-3] with
        // complement(A).
        if (searchParameters.getPamArrayProbeParam().isOutputSenseProbe()) {
            if (isSense && start - clampLen >= 0) {
                pos = start - 1;

                for (i = 1; i <= clampLen && pos >= 0; i++) {
                    if (window
                            .charAt(pos) == SequenceUtils.complement(
                                    parseSequenceText(searchParameters.getPamArrayProbeParam()
                                            .getUniversalPrimerSeqAt3PEnd()).charAt(parseSequenceText(
                                                    searchParameters.getPamArrayProbeParam()
                                                            .getUniversalPrimerSeqAt3PEnd()).length()
                                                    - i)))
                        matches++;
                    pos--;
                }
                // The stored Tm then starts three bases earlier, so that it covers the clamp.
                if (clampLen == matches) {
                    hasClamp = true;
                    senseTms[start][len] = calcTm(start - clampLen, start + totalLen - 1);
                }
            } else if (!isSense && start + totalLen + clampLen <= window.length()) {
                pos = start + totalLen;
                for (i = 1; i <= clampLen && pos <= window.length(); i++) {
                    if (window.charAt(pos) == SequenceUtils
                            .complement(parseSequenceText(searchParameters.getPamArrayProbeParam()
                                    .getUniversalPrimerSeqAt5PEnd()).charAt(i - 1)))
                        matches++;
                    pos++;
                }
                if (clampLen == matches) {
                    hasClamp = true;
                    reverseTms[start][len] = calcTm(start, start + totalLen - 1 + clampLen);
                }
            }
        } else if (isSense && start - clampLen >= 0) {
            pos = start - 1;
            for (i = 1; i <= clampLen && pos >= 0; i++) {
                if (SequenceUtils.complement(window.charAt(pos)) == SequenceUtils.complement(
                        parseSequenceText(searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd())
                                .charAt(parseSequenceText(
                                        searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd())
                                        .length() - i)))
                    matches++;
                pos--;
            }
            if (clampLen == matches) {
                hasClamp = true;
                senseTms[start][len] = calcTm(start - clampLen, start + totalLen - 1);
            }
        } else if (!isSense && start + totalLen + clampLen <= window.length()) {
            pos = start + totalLen;
            for (i = 1; i <= clampLen && pos <= window.length(); i++) {
                if (SequenceUtils.complement(window.charAt(pos)) == SequenceUtils
                        .complement(parseSequenceText(searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd())
                                .charAt(i - 1)))
                    matches++;
                pos++;
            }
            if (clampLen == matches) {
                hasClamp = true;
                reverseTms[start][len] = calcTm(start, start + totalLen - 1 + clampLen);
            }
        }
        return hasClamp;
    }

    /**
     * Returns 1 when the pair is stored, -2 when the unique-site test fails, and -1 for any other
     * rejection. The tests run in order from the cheapest filters to the pair score.
     */
    public int tryPairProbes(int senseStart, int senseLen, int fwdStart, int fwdLen, int position) {
        float senseGC;
        float endGC;

        // The region test runs only for search type 1. Because of short-circuiting, any other type
        // skips isInWindow and leaves hasOverlap unchanged.
        if ((searchParameters.getPamArraySearchType() != 1) || (isInWindow(senseStart, senseLen, fwdStart, fwdLen))) {
            senseGC = calcGcPercent(senseStart, senseLen);
            if (!(senseGC >= searchParameters.getPamArrayProbeParam().getGCPerMin()
                    && senseGC <= searchParameters.getPamArrayProbeParam().getGCPerMax()))
                return -1;
            endGC = calcGcPercent(fwdStart, fwdLen);
            if (!(endGC >= searchParameters.getPamArrayProbeParam().getGCPerMin()
                    && endGC <= searchParameters.getPamArrayProbeParam().getGCPerMax()))
                return -1;

            // Each half's GC percent must lie in the allowed range, and the two must differ by no
            // more than getMaxGCPerMismatch.
            if (Math.abs(endGC - senseGC) > searchParameters.getPamArrayProbeParam().getMaxGCPerMismatch())
                return -1;
            // These 20 bases are centred on the ligation junction, ten on each side of fwdStart.
            // They are used for the template acceptability test and the uniqueness test.
            String surr = window.substring(fwdStart - 10, fwdStart + 10);
            if (searchParameters.getPamArraySearchType() == 0 && !templateScorer.isAcceptable(surr, surr.length(), true))
                return -1;
            if (searchParameters.getPamArrayProbeParam().isUniqueLigationSite()
                    && !templateScorer.isUniqueSite(surr, position, true)) {
                uniqueSiteRejects++;
                return -2;
            }

            // The probe length is the 5' tail, one base, both halves, one base and the 3' tail.
            // For example, tails of 20 and 22 with halves of 25 and 27 give 96.
            // computeAmpliconLength uses the same sum, so the ligation index below stays within
            // range.
            int ampLen = parseSequenceText(searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd())
                    .length() + 1 + (senseLen + minHybridLen) + (fwdLen + minHybridLen) + 1 + parseSequenceText(
                            searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd()).length();
            if (ampLen < searchParameters.getPamArrayProbeParam().getAmpliconLenMin()
                    || ampLen > searchParameters.getPamArrayProbeParam().getAmpliconLenMax())
                return -1;
            // The cross-dimer energy between the two half sequences must not exceed
            // getCrossDimerInternalDG.
            double diGood = crossDimerEnergy(window.substring(senseStart, senseStart + senseLen + minHybridLen),
                    window.substring(fwdStart, fwdStart + fwdLen + minHybridLen));
            if (!(diGood <= searchParameters.getPamArrayProbeParam().getCrossDimerInternalDG()))
                return -1;
            float tmDist = Math.abs(senseTms[senseStart][senseLen] - reverseTms[fwdStart][fwdLen]);
            if (!(tmDist <= searchParameters.getPamArrayProbeParam().getMaxTmMismatch()))
                return -1;

            ProbeCandidate sensePrimer = new ProbeCandidate(senseStart, senseLen, senseScores[senseStart][senseLen],
                    senseTms[senseStart][senseLen]);
            ProbeCandidate fwdPrimer = new ProbeCandidate(fwdStart, fwdLen, forwardScores[fwdStart][fwdLen],
                    reverseTms[fwdStart][fwdLen]);

            // The pair score is the mean of the two half scores and must stay below 1.
            float pairScore = (sensePrimer.getScore() + fwdPrimer.getScore()) / 2.0F;
            if (pairScore >= 1.0D)
                return -1;

            OligoSpan pair = new OligoSpan(sensePrimer, fwdPrimer, pairScore);
            // In a mutation search, pairs that only partly overlap the fragments go to
            // candidatePairs. hasOverlap was set by isInWindow for this same pair.
            if ((searchParameters.getPamArraySearchType() == 1) && (isMutationSearch) && (hasOverlap)) {
                candidatePairs.add(pair);
                // When capResults is on, each capped set drops its last element in set order once
                // it grows past its limit.
                if (capResults && candidatePairs.size() > maxCount)
                    candidatePairs.remove(candidatePairs.last());
            } else if (!searchParameters.getPamArrayProbeParam().isUniqueLigationSite()) {
                resultSets[getType()].add(pair);
                if (capResults && resultSets[getType()].size() > maxCount)
                    resultSets[getType()].remove(resultSets[getType()].last());
            } else {
                int posi = computeAmpliconLength(pair) - searchParameters.getPamArrayProbeParam().getAmpliconLenMin();
                ligationSets[posi].add(pair);
                if (capResults && ligationSets[posi].size() > maxResults)
                    ligationSets[posi].remove(ligationSets[posi].last());
            }
            return 1;
        }
        return -1;
    }

    /**
     * Converts the stored OligoSpan pairs into PamArrayProbePair objects in the same result set.
     * getProbes depends on that element type, so it should be called only after this runs.
     */
    private void buildProbes() {
        int Random;
        // Pick a stuffer sequence id not yet used by another set
        Random = (int) (minRandomId + (Math.random() * (maxRandomId - minRandomId + 1)));
        if (usedSetIds.size() != 0) {

            while (usedSetIds.contains(new Integer(Random)))
                Random = (int) (minRandomId + (Math.random() * (maxRandomId - minRandomId + 1)));
            usedSetIds.add(new Integer(Random));
        } else {

            usedSetIds.add(new Integer(Random));
        }
        // In a mutation search, partial-overlap pairs are used only when no fully fitting pair was
        // found. Otherwise they are discarded.
        if (isMutationSearch) {
            if (resultSets[getType()].size() == 0)
                resultSets[getType()].addAll(candidatePairs);
            else
                candidatePairs.clear();
        }

        // A copy is needed because the set is cleared and refilled with a different element type.
        ArrayList temp = new ArrayList(resultSets[getType()]);

        int mutationNo = 0;
        // The mutation number comes from the first fragment and is attached only for search type
        // 1.
        if (fragments.size() > 0)
            mutationNo = ((MlpaProbe) fragments.get(0)).getMutationNo();

        resultSets[getType()].clear();
        for (Iterator itr = temp.iterator(); itr.hasNext();) {
            OligoSpan pair = (OligoSpan) itr.next();
            ProbeCandidate senseProbe = pair.getSense();
            ProbeCandidate antiProbe = pair.getAntiSense();

            // The sense half starts as probe type 1. If antisense output is chosen, it becomes
            // type 2 with its bases reverse-complemented.
            PamArrayProbe sense = new PamArrayProbe();
            sense.setSetNo(setNo);
            sense.setProbeSearchType(0);
            sense.setProbeType(1);
            sense.setType(getType());

            fillProbe(senseProbe.getStart(), senseProbe.getLengthIndex(), sense);

            if (!searchParameters.getPamArrayProbeParam().isOutputAntiSenseProbe()) {
                sense.setUniversalSeq(
                        searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd());
                sense.setNucleotide(searchParameters.getPamArrayProbeParam().getNucleotideAt3PEnd());
                // The stuffer always goes on whichever probe carries the 3' universal tail. That
                // is the sense probe here and the antisense probe in the other branch.
                sense.setStufferSeq(PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_" + Random));
            } else {
                sense.setBases(SequenceUtils.reverseComplement(sense.getBases()));
                sense.setUniversalSeq(
                        searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd());
                sense.setNucleotide(searchParameters.getPamArrayProbeParam().getNucleotideAt5PEnd());
                sense.setProbeType(2);
                // After reverse-complementing, the start moves to the half's last base. For
                // example, start 100 with length 25 becomes 124.
                sense.setStartPos(sense.getstartPos() + sense.getLength() - 1);
            }

            PamArrayProbe antiSense = new PamArrayProbe();
            antiSense.setSetNo(setNo);
            antiSense.setProbeSearchType(0);
            antiSense.setProbeType(2);
            antiSense.setType(getType());
            fillProbe(antiProbe.getStart(), antiProbe.getLengthIndex(), antiSense);

            try {
                // Formatting and then parsing with numberFormat rounds the value to that format's
                // precision. If this fails, the exception is printed and the remaining fields in
                // the block are not set.
                antiSense.setTm(numberFormat.parse(numberFormat.format(antiProbe.tm))
                        .floatValue());
                antiSense.setDemerit(antiProbe.demerit);
                // The rating is 100 times one minus the square root of demerit over maxScore. For
                // example, a demerit of 0.25 with a maxScore of 1 gives 50.
                float rat = (float) (100.0D * (1.0D - Math.sqrt(antiProbe.demerit / maxScore)));
                antiSense.setRating(numberFormat.parse(numberFormat.format(rat)).floatValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!searchParameters.getPamArrayProbeParam().isOutputAntiSenseProbe()) {
                antiSense.setUniversalSeq(
                        searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd());
                antiSense.setNucleotide(searchParameters.getPamArrayProbeParam().getNucleotideAt5PEnd());
            } else {
                antiSense.setBases(SequenceUtils.reverseComplement(antiSense.getBases()));
                antiSense.setUniversalSeq(
                        searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd());
                antiSense.setNucleotide(searchParameters.getPamArrayProbeParam().getNucleotideAt3PEnd());
                antiSense.setProbeType(1);
                antiSense.setStartPos(antiSense.getstartPos() + antiSense.getLength() - 1);
                antiSense.setStufferSeq(PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_" + Random));
            }
            if (isMutationSearch) {
                if (fragments.size() >= 1) {
                    int shift = 0;
                    // Both positions are shifted by mutationOffset minus the first fragment's
                    // start, which maps them back to the caller's coordinates.
                    shift = ((MlpaProbe) fragments.get(0)).getStartPos();
                    shift = mutationOffset - shift;
                    sense.setStartPos(sense.getstartPos() + shift);
                    antiSense.setStartPos(antiSense.getstartPos() + shift);
                }
            }

            ArrayList prbs = new ArrayList();
            // Both branches put the type-1 probe first in the list.
            if (searchParameters.getPamArrayProbeParam().isOutputAntiSenseProbe()) {
                prbs.add(antiSense);
                prbs.add(sense);
            } else {
                prbs.add(sense);
                prbs.add(antiSense);
            }
            PamArrayProbePair primer = new PamArrayProbePair(prbs, pair.getScore());
            primer.setSetNo(setNo);

            // The stored amplicon length is the two probe lengths plus both parsed tails plus the
            // two linking bases, following the same pattern as computeAmpliconLength.
            int tsmpLen = sense.getLength() + antiSense.getLength()
                    + parseSequenceText(searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd())
                            .length()
                    + parseSequenceText(searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd())
                            .length()
                    + 2;

            primer.setAmpliconLength(tsmpLen);
            // The pair rating is the mean of the two probes' ratings.
            float prbsRating = (sense.getRating() + antiSense.getRating()) / 2.0F;
            primer.setRating(prbsRating);
            if (searchParameters.getPamArraySearchType() == 1)
                primer.setMutationNo(mutationNo);
            resultSets[getType()].add(primer);
        }
    }

    /**
     * The amplicon length is built from the two length indices, which is why minHybridLen is added
     * once per half. The formula matches the length checked in tryPairProbes.
     */
    public int computeAmpliconLength(OligoSpan pair) {
        int sLen = 0;
        sLen = pair.senseLengthIndex + pair.antiSenseLengthIndex + minHybridLen * 2 + 1 + 1
                + parseSequenceText(
                        searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd()).length()
                + parseSequenceText(
                        searchParameters.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd()).length();
        return sLen;
    }

    /**
     * Returns a copy of the current result set. Before buildProbes it holds OligoSpan objects, and
     * after it PamArrayProbePair objects.
     */
    public List getProbePairs() {
        return new ArrayList(resultSets[getType()]);
    }

    /**
     * Flattens every stored pair into its probes, keeping each pair's list order. The cast fails
     * unless buildProbes has already run.
     */
    @Override
    public List getProbes() {
        ArrayList primers = new ArrayList();
        for (Iterator iter = resultSets[getType()].iterator(); iter.hasNext();) {
            PamArrayProbePair pair = (PamArrayProbePair) iter.next();
            List ps = pair.getProbesList();
            for (Iterator it = ps.iterator(); it.hasNext();) {
                PamArrayProbe primer = (PamArrayProbe) it.next();
                primers.add(primer);
            }
        }
        return primers;
    }

    /**
     * Decides whether a probe pair covers the mutated fragments; in a mutation search it also records
     * whether the pair only partly overlaps them.
     */
    boolean isInWindow(int senseStart, int senseLen, int fwdStart, int fwdLen) {
        // Half ends are inclusive 0-based window positions. Fragment positions are 1-based, hence
        // the recurring minus 1.
        int senseS = senseStart;
        int senseE = senseStart + minHybridLen + senseLen - 1;
        int fwdS = fwdStart;
        int fwdE = fwdStart + minHybridLen + fwdLen - 1;
        int senseMax = 0;
        int fwdMin = 0;

        int start = -1;
        int end = -1;
        boolean isOneBase = false;
        int mutationLen = 0;
        hasOverlap = false;

        // The mutated span runs from the first fragment's start to the last fragment's end. It
        // counts as one base only for a single-position change marked ">".
        if (fragments.size() >= 1) {
            MlpaProbe frag = (MlpaProbe) fragments.get(0);
            MlpaProbe lastFragment = (MlpaProbe) fragments.get(fragments.size() - 1);
            start = frag.getStartPos();
            end = lastFragment.getEndPos();
            mutationLen = end + 1 - start;
            if (mutationLen == 1 && frag.getChangeType().equals(">"))
                isOneBase = true;
        }
        // A pair lying fully inside the span is kept. A pair ending before the span or starting
        // after it is dropped. Any other pair partly overlaps, so it is kept and flagged through
        // hasOverlap.
        if (isMutationSearch) {
            if ((senseS >= start - 1 + senseMax) && (fwdE <= end - 1 - fwdMin)) {
                return true;
            }
            if ((senseS <= start - 1) && (fwdE <= start - 1))
                return false;

            if (senseS >= end - 1 && fwdE >= end - 1) {
                return false;
            }
            if ((senseS >= start - 1) && (fwdE <= end - 1)) {
                return false;
            }

            hasOverlap = true;
            return true;
        }

        // For a one-base change, the original base must appear at the last sense base or the first
        // antisense base of the full sequence. The pair is then kept only if the mutated position
        // falls exactly on that junction base.
        if (isOneBase) {
            if (fragments.size() == 1) {
                MlpaProbe frg = (MlpaProbe) fragments.get(0);
                if ((sequence.charAt(senseE) != frg.getOriginalBases().charAt(0))
                        && (sequence.charAt(fwdS) != frg.getOriginalBases().charAt(0))) {

                    return false;
                }
                if ((senseE == frg.getEndPos() - 1) || (fwdS == frg.getStartPos() - 1))
                    return true;
            } else {
                return false;
            }
        } else

        {
            return isInRegion(senseS, senseE, fwdS, fwdE);
        }
        return false;
    }

    /**
     * Returns true only when every fragment lies between the sense start and the antisense end,
     * and the ligation junction, meaning the last sense base or first antisense base, falls inside
     * some fragment. For example, a 1-based fragment 101 to 103 covers 0-based 100 to 102, so a
     * senseE of 101 passes.
     */
    boolean isInRegion(int senseS, int senseE, int fwdS, int fwdE) {
        int count = 0;
        int i;
        // All fragments must lie between the sense start and the antisense end
        for (i = 0; i < fragments.size(); i++) {
            MlpaProbe frg = (MlpaProbe) fragments.get(i);
            if ((frg.getStartPos() - 1 < senseS) || (frg.getEndPos() - 1 > fwdE))
                break;
            count++;
        }
        // A break in the loop above leaves count short, which rejects the pair.
        if (count != fragments.size())
            return false;
        for (i = 0; i < fragments.size(); i++) {
            MlpaProbe frg = (MlpaProbe) fragments.get(i);
            if (senseE >= frg.getStartPos() - 1 && senseE <= frg.getEndPos() - 1) {
                return true;
            }
            if (fwdS >= frg.getStartPos() - 1 && fwdS <= frg.getEndPos() - 1)
                return true;
        }
        return false;
    }

    /**
     * Joins the text between each '>' and the following '<', separated by spaces.
     */
    public String parseSequenceText(String sequenceText) {
        // Returns an empty string when the text has no '>'. A '>' that is the last character or is
        // directly followed by '<' adds nothing.
        String sequence = "";
        int index = 0;
        // The loop runs while any '>' remains at or after index. For "<b>ACG</b>", the '>' at 2
        // adds "ACG", the final '>' is skipped, and after trimming the result is "ACG".
        while (sequenceText.indexOf('>', index) != -1) {
            if ((sequenceText.charAt(index) == '>') &&
                    (index + 1 != sequenceText.length()) &&
                    (sequenceText.charAt(index + 1) != '<')) {
                int start = index + 1;
                int end = sequenceText.indexOf('<', index);
                if (end != -1) {
                    // Each piece is prefixed with two spaces, and trim drops the leading ones. The
                    // parsed length, spaces included, is what the amplicon length formulas add.
                    sequence = new StringBuilder(String.valueOf(sequence)).append("  ")
                            .append(sequenceText.substring(start, sequenceText.indexOf('<', index - 1)))
                            .toString();
                }
            }
            ++index;
        }

        return sequence.trim();
    }
}
