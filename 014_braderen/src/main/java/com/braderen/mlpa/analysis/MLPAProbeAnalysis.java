/*
 * Searches a nucleotide sequence for pairs of probe arms that meet end to end, scores each arm
 * with demerit terms, and keeps the best pairs as MLPAProbePair objects. search sets the order of
 * work. calculateSearchPositions fixes the working window, then the parent's table builders plus
 * findRuns and findRepeats fill tables indexed by start position and length offset (length minus
 * itsMinLen). findGoodSenseProbes or findGoodAntiSenseProbes then try every start and length,
 * calling evaluateSense or evaluateAntiSense for each arm and makeProbePairAndAddToTreeSet for
 * each pair of passing arms. Pairs collect as TProbePair entries in itsOligoSetArray under a size
 * cap, and generateFinalProbePairs turns them into output pairs with sequences, positions and
 * ratings. The first arm scanned and its partner arm keep separate Tm, demerit and hairpin tables.
 */
package com.braderen.mlpa.analysis;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.OligoAnalyzer2;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TProbe;
import com.braderen.common.oligo.data.TProbePair;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.snp.data.Snp;
import com.braderen.mlpa.control.AvoidRepeatMask;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPAProbeParameters;
import com.braderen.mlpa.data.MLPASearchParameter;
import com.braderen.mlpa.data.MLPASnpInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class MLPAProbeAnalysis extends ProbeSearch
{
    /**
     * Extra bases allowed above each arm's minimum length in copy-number "Anywhere" searches; only
     * the third constructor sets it, so it stays 0 for the other two.
     */
    int                 itsLengthFactor;
    /**
     * Added to every reported start position and to the SNP position test, so results are given in
     * the coordinates of the larger sequence this one was cut from.
     */
    private int         itsOffSet        = 0;
    private OligoAnalyzer2 itsSecStructAnaObj;
    /**
     * Rejection counters, incremented by evaluateSense and evaluateAntiSense and reported by
     * genSearchErrStr.
     */
    private int                 itsFailedTm      = 0;
    private int                 itsFailedGCPer   = 0;
    /**
     * Weight for the dinucleotide-repeat term; initialize sets it to 0.999 divided by the allowed
     * repeat count.
     */
    private float               itsRepeatWt      = 0;
    private int                 itsFailedRepeats = 0;
    private int                 itsFailedRepeatMask = 0;
    /**
     * Limit on stored pairs whenever includeAll is off and the maxProbes cap does not apply.
     */
    public final int            NO_OF_OUTPUT_PROBES = 200;
    /**
     * Copied from the first probe parameter set in every constructor; these steer the extra checks
     * on the left-hand arm in makeProbePairAndAddToTreeSet.
     */
    private boolean             isLHSStartsWithTorCorGorCC;
    private int                 itsMaxGandCAt5PEnd;
    private int 				itsMaxGandCAt3PEnd;
    private int 				itsMaxGCStretchesLength;
    private String              itsForwardPrimer;
    private String              itsReversePrimer;
    /**
     * Hairpin ΔG threshold, taken from the copy-number or the SNP setting by search type; it is
     * both a cut-off for primer-joined hairpins and the scale of itsHairpinWt.
     */
    private float               itsHairpin;
    private float               itsTmMin;
    private float               itsTmMax;
    private float               itsGCPerMin;
    private float               itsGCPerMax;
    private float               itsIdealGCPer;
    private MLPASearchParameter itsMLPASearchParameter;
    /**
     * Arm length bounds set by updateMaxMinValues; in sense searches the left bounds apply to the
     * arm scanned first and the right bounds to its partner, and antisense swaps them.
     */
    private int                 itsLeftMinLength;
    private int                 itsLeftMaxLength;
    private int                 itsRightMinLength;
    private int                 itsRightMaxLength;
    /**
     * SNP details, read only when the search type is 1.
     */
    private MLPASnpInfo         itsMLPASnpInfo;
    private int                 itsFeatureNo = -1;
    private String              itsFeatureName;
    /**
     * Picks between the two sets of SNP probe type codes in generateFinalProbePairs.
     */
    private boolean             isAnalysisOnWild = true;
    protected AvoidRepeatMask itsAvoidRepeat;
    /**
     * Partner-arm counterparts of itsTm, scores and itsHpinDG, indexed by [start][length offset];
     * the evaluators write here when shouldStoreProbes is false.
     */
    float[][]                   itsTmProbe2;
    float[][]                   itsDemeritProbe2;
    float[][]                   itsHpinDGProbe2;
    /**
     * For each start and length offset, the largest number of dinucleotide repeat units inside
     * that oligo, as filled by findRepeats.
     */
    int[][]                     itsRepeatLen;
    // Fewest bases (or repeat units) that count as a run or repeat: two.
    static final int MIN_RUN_LEN = 2;

    /**
     * Builds a search for a named feature; the feature number and name are copied onto pairs only
     * in copy-number searches located in exons. updateMaxMinValues must run after
     * itsMLPASearchParameter is set and before the AvoidRepeatMask is built, because it sets the
     * itsMinLen that the mask receives.
     */
    public MLPAProbeAnalysis(String origSeq, Snp snp, SearchProgressModel searchProgModel, MLPASearchParameter mlpaSearchParam, ReactionConditions reactionCondition, SelectedSeqInfo selectedSeqInfo, AvoidRegions avoidRegions, int offset, int featureNo, String featureName,List genomeFasta)
    {
        super(origSeq, snp, searchProgModel,  mlpaSearchParam.getMLPAProbeParameter1(), reactionCondition, selectedSeqInfo, avoidRegions);
        // Index 0 holds sense pairs, 1 antisense pairs and 2 the output when both strands are
        // searched; this class creates only index 2, in initialize.
        itsOligoSetArray = new TreeSet[3];
        itsMLPASearchParameter = mlpaSearchParam;
        // itsLengthFactor is still 0 here, so a copy-number "Anywhere" search gets a single length
        // for each arm.
        updateMaxMinValues();
        itsOffSet = offset;
        itsFeatureNo = featureNo;
        itsFeatureName = featureName;

        itsSecStructAnaObj = new OligoAnalyzer2(itsReactionConditions);
        isLHSStartsWithTorCorGorCC = itsMLPASearchParameter.getMLPAProbeParameter1().isLHSStartsWithTorCorGorCC();
        itsMaxGandCAt5PEnd = itsMLPASearchParameter.getMLPAProbeParameter1().getGCLenAllowAt5EndLHS();
        itsMaxGandCAt3PEnd = itsMLPASearchParameter.getMLPAProbeParameter1().getGCLenAllowAt3EndLHS();
        itsMaxGCStretchesLength=itsMLPASearchParameter.getMLPAProbeParameter1().getStretchesOfGCLen();
        itsForwardPrimer = itsMLPASearchParameter.getForwardPrimerSeq();
        itsReversePrimer = itsMLPASearchParameter.getReversePrimerSeq(); 

        itsTmMin = itsMLPASearchParameter.getMLPAProbeParameter1().getTmMinVal();
        itsTmMax = itsMLPASearchParameter.getMLPAProbeParameter1().getTmMaxVal();

        itsGCPerMin = itsMLPASearchParameter.getMLPAProbeParameter1().getGCPerMinVal();
        itsGCPerMax = itsMLPASearchParameter.getMLPAProbeParameter1().getGCPerMaxVal();

        // Centres of the Tm and GC% demerit scales: a value at its ideal adds nothing, and a value
        // at a configured limit adds just under 1.
        itsIdealTm = 72.5f;
        itsIdealGCPer = 50.0f;

        // Search type 0 counts as the copy-number search and any other value as the SNP-specific
        // search.
        if (itsMLPASearchParameter.getMLPASearchType() == 0)
        {
            itsHairpin = ((MLPAProbeParameters) parameters).getHairPinForCopySearch();
        }
        else
        {
            itsHairpin = ((MLPAProbeParameters) parameters).getHairPinForSNPSpecific();
        }

        itsAvoidRepeat = new AvoidRepeatMask(selectedSeqInfo, genomeFasta, itsMinLen);
        itsOligoName = "MLPA® oligo";
    }

    /**
     * Builds a SNP-specific search; isAnalysisOnWild chooses which of the two SNP type-code sets
     * generateFinalProbePairs assigns.
     */
    public MLPAProbeAnalysis(String origSeq, Snp snp, SearchProgressModel searchProgModel, MLPASearchParameter mlpaSearchParam, ReactionConditions reactionCondition, SelectedSeqInfo selectedSeqInfo, AvoidRegions avoidRegions, int offset, MLPASnpInfo mlpaSnpInfo, boolean isAnalysisOnWild,List genomeFasta)
    {
        super(origSeq, snp, searchProgModel,  mlpaSearchParam.getMLPAProbeParameter1(), reactionCondition, selectedSeqInfo, avoidRegions);
        itsMLPASearchParameter = mlpaSearchParam;
        itsOligoSetArray = new TreeSet[3];
        updateMaxMinValues();
        itsOffSet = offset;
        itsMLPASnpInfo = mlpaSnpInfo;
        itsSecStructAnaObj = new OligoAnalyzer2(itsReactionConditions);
        this.isAnalysisOnWild = isAnalysisOnWild;

        isLHSStartsWithTorCorGorCC = itsMLPASearchParameter.getMLPAProbeParameter1().isLHSStartsWithTorCorGorCC();
        itsMaxGandCAt5PEnd = itsMLPASearchParameter.getMLPAProbeParameter1().getGCLenAllowAt5EndLHS();
        itsMaxGandCAt3PEnd = itsMLPASearchParameter.getMLPAProbeParameter1().getGCLenAllowAt3EndLHS();
        itsMaxGCStretchesLength=itsMLPASearchParameter.getMLPAProbeParameter1().getStretchesOfGCLen();
        itsForwardPrimer = itsMLPASearchParameter.getForwardPrimerSeq();
        itsReversePrimer = itsMLPASearchParameter.getReversePrimerSeq();

        itsTmMin = itsMLPASearchParameter.getMLPAProbeParameter1().getTmMinVal();
        itsTmMax = itsMLPASearchParameter.getMLPAProbeParameter1().getTmMaxVal();
        itsGCPerMin = itsMLPASearchParameter.getMLPAProbeParameter1().getGCPerMinVal();
        itsGCPerMax = itsMLPASearchParameter.getMLPAProbeParameter1().getGCPerMaxVal();

        itsIdealTm = 72.5f;
        itsIdealGCPer = 50.0f;

        if (itsMLPASearchParameter.getMLPASearchType() == 0)
        {
            itsHairpin = ((MLPAProbeParameters) parameters).getHairPinForCopySearch();
        }
        else
        {
            itsHairpin = ((MLPAProbeParameters) parameters).getHairPinForSNPSpecific();
        }
        itsAvoidRepeat = new AvoidRepeatMask(selectedSeqInfo, genomeFasta, itsMinLen);
        itsOligoName = "MLPA® oligo";
    }

    /**
     * Builds a search with a caller-chosen length spread; itsLengthFactor must be set before
     * updateMaxMinValues, which runs near the end of this constructor.
     */
    public MLPAProbeAnalysis(String origSeq, Snp snp, SearchProgressModel searchProgModel, MLPASearchParameter mlpaSearchParam, ReactionConditions reactionCondition, SelectedSeqInfo selectedSeqInfo, AvoidRegions avoidRegions, int offset,List genomeFasta, int lengthFactor)
    {
        super(origSeq, snp, searchProgModel,  mlpaSearchParam.getMLPAProbeParameter1(), reactionCondition, selectedSeqInfo, avoidRegions);
        itsLengthFactor=lengthFactor;
        itsMLPASearchParameter = mlpaSearchParam;
        itsOligoSetArray = new TreeSet[3];
        itsOffSet = offset;
        itsSecStructAnaObj = new OligoAnalyzer2(itsReactionConditions);

        isLHSStartsWithTorCorGorCC = itsMLPASearchParameter.getMLPAProbeParameter1().isLHSStartsWithTorCorGorCC();

        itsMaxGandCAt5PEnd = itsMLPASearchParameter.getMLPAProbeParameter1().getGCLenAllowAt5EndLHS();
        itsMaxGandCAt3PEnd = itsMLPASearchParameter.getMLPAProbeParameter1().getGCLenAllowAt3EndLHS();
        itsMaxGCStretchesLength=itsMLPASearchParameter.getMLPAProbeParameter1().getStretchesOfGCLen();
        itsForwardPrimer = itsMLPASearchParameter.getForwardPrimerSeq();
        itsReversePrimer = itsMLPASearchParameter.getReversePrimerSeq();

        itsTmMin = itsMLPASearchParameter.getMLPAProbeParameter1().getTmMinVal();
        itsTmMax = itsMLPASearchParameter.getMLPAProbeParameter1().getTmMaxVal();
        itsGCPerMin = itsMLPASearchParameter.getMLPAProbeParameter1().getGCPerMinVal();
        itsGCPerMax = itsMLPASearchParameter.getMLPAProbeParameter1().getGCPerMaxVal();

        itsIdealTm = 72.5f;
        itsIdealGCPer = 50.0f;

        if (itsMLPASearchParameter.getMLPASearchType() == 0)
        {
            itsHairpin = ((MLPAProbeParameters) parameters).getHairPinForCopySearch();
        }
        else
        {
            itsHairpin = ((MLPAProbeParameters) parameters).getHairPinForSNPSpecific();
        }
        // Runs after every other field is set but before the AvoidRepeatMask, which needs the
        // itsMinLen computed here.
        updateMaxMinValues();

        itsAvoidRepeat = new AvoidRepeatMask(selectedSeqInfo, genomeFasta, itsMinLen);

        itsOligoName = "MLPA® oligo";
    }

    /**
     * Derives each arm's length range and the shared offset table width. Example in the
     * non-Anywhere branch: left min 21 with configured max 40 gives left max min(31, 40) = 31;
     * right min 25 with max 30 gives min(35, 30) = 30. Then itsMinLen is 21, itsMaxLen 31 and
     * itsNumOligoLengths 11, so length offsets run from 0 to 10.
     */
    public void updateMaxMinValues()
    {
        if (itsMLPASearchParameter.getMLPASearchType() == 0 && itsMLPASearchParameter.getMLPAProbeParameter1().getLHSRHSLocation().equals("Anywhere"))
        {
            itsLeftMinLength = itsMLPASearchParameter.getMLPAProbeParameter1().getLeftHybridizedSeqLen();
            itsLeftMaxLength = Math.min((itsLeftMinLength + itsLengthFactor), itsMLPASearchParameter.getMLPAProbeParameter1().getLeftHybridizedSeqLenMax());

            itsRightMinLength = itsMLPASearchParameter.getMLPAProbeParameter1().getRightHybridizedSeqLen();
            itsRightMaxLength = Math.min((itsRightMinLength + itsLengthFactor), itsMLPASearchParameter.getMLPAProbeParameter1().getRightHybridizedSeqLenMax());

            // itsMinLen is the base of every length offset, so both arms share one offset scale
            // even though their ranges differ.
            itsMinLen = Math.min(itsLeftMinLength, itsRightMinLength);
            itsMaxLen = Math.max(itsLeftMaxLength, itsRightMaxLength);
            itsNumOligoLengths = itsMaxLen - itsMinLen + 1;

        }
        else
        {
            itsLeftMinLength = itsMLPASearchParameter.getMLPAProbeParameter1().getLeftHybridizedSeqLen();
            itsLeftMaxLength = Math.min((itsLeftMinLength + 10), itsMLPASearchParameter.getMLPAProbeParameter1().getLeftHybridizedSeqLenMax());

            itsRightMinLength = itsMLPASearchParameter.getMLPAProbeParameter1().getRightHybridizedSeqLen();
            itsRightMaxLength = Math.min((itsRightMinLength + 10), itsMLPASearchParameter.getMLPAProbeParameter1().getRightHybridizedSeqLenMax());

            itsMinLen = Math.min(itsLeftMinLength, itsRightMinLength);
            itsMaxLen = Math.max(itsLeftMaxLength, itsRightMaxLength);
            itsNumOligoLengths = itsMaxLen - itsMinLen + 1;
        }

    }

    /**
     * Checks that the sequence is long enough and fixes the working window; returns the error
     * count, where 0 lets search go on. In copy-number searches located in exons the messages
     * speak of exons, otherwise of the sequence.
     */
    protected int calculateSearchPositions()
    {
        // Cap on how many bases are searched, read from the general bundle; parseInt throws if the
        // value is not an integer.
        int itsMaxLengthRange = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));

        int itsOrigSeqLen = itsOrigSeq.length();

        if (itsOrigSeqLen < itsMinLen)
        {
            if (itsMLPASearchParameter.getMLPASearchType() == 0)
            {
                String lhsrhsLocation = itsMLPASearchParameter.getMLPAProbeParameter1().getLHSRHSLocation();
                if (lhsrhsLocation.equals("Exons"))
                {
                    setErrorMsg(ProbeBundle.getValue("SMALL_EXON"));
                }
                else
                {
                    setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
                }
            }
            else
            {
                setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
            }
            itsNumErrorMsgs = 1;
            return itsNumErrorMsgs;
        }

        // Both arms at their shortest must fit, and the sequence plus both primers must reach the
        // minimum amplicon length. Example: arm minima 21 and 25 need at least 46 bases.
        int itsnewMinLen = itsLeftMinLength + itsRightMinLength;

        int primerLen = itsMLPASearchParameter.getForwardPrimerSeq().length()
                + itsMLPASearchParameter.getReversePrimerSeq().length();

        if (itsOrigSeqLen < itsnewMinLen || (itsOrigSeqLen + primerLen) < itsMLPASearchParameter.getMLPAProbeParameter1().getAmpliconLenMin())
        {
            if (itsMLPASearchParameter.getMLPASearchType() == 0)
            {
                String lhsrhsLocation = itsMLPASearchParameter.getMLPAProbeParameter1().getLHSRHSLocation();
                if (lhsrhsLocation.equals("Exons"))
                {
                    setErrorMsg(ProbeBundle.getValue("AMP_LEN_EXCEEDS_EXON_LEN"));
                }
                else
                {
                    setErrorMsg(ProbeBundle.getValue("AMP_LEN_EXCEEDS_SEQ_LEN"));
                }
            }
            else
            {
                setErrorMsg(ProbeBundle.getValue("AMP_LEN_EXCEEDS_SEQ_LEN"));
            }

            itsNumErrorMsgs = 1;
            return itsNumErrorMsgs;
        }

        itsSenseStartPos = 1;
        itsSubStringOffset = 0;

        // With the offset at 0, the window is the first MAX_LENGTH_RANGE bases, or the whole
        // sequence when it is shorter.
        if (itsOrigSeq.substring(itsSubStringOffset).length() > itsMaxLengthRange)
        {
            itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset, itsMaxLengthRange);
        }
        else
        {
            itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset);
        }
        itsSenseEndPos = itsBaseSeq.length();

        // With itsSenseStartPos at 1 this cuts the same window again; every later table is sized
        // by the itsSeqLen taken from it.
        itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);

        itsSeqLen = itsBaseSeq.length();

        // These later checks record the error and then fall through to the return, so the caller
        // still sees a non-zero count.
        if (itsSeqLen < itsMinLen)
        {
            if (itsMLPASearchParameter.getMLPASearchType() == 0)
            {
                String lhsrhsLocation = itsMLPASearchParameter.getMLPAProbeParameter1().getLHSRHSLocation();
                if (lhsrhsLocation.equals("Exons"))
                {
                    setErrorMsg(ProbeBundle.getValue("SMALL_EXON"));
                }
                else
                {
                    setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
                }
            }
            else
            {
                setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
            }

            itsNumErrorMsgs = 1;
        }

        int seqLen = itsSenseEndPos - itsSenseStartPos + 1;
        if (seqLen < itsMinLen)
        {
            setErrorMsg(ProbeBundle.getValue("SMALL_AMPLICON"));
            itsNumErrorMsgs = 1;
        }
        return itsNumErrorMsgs;
    }

    /**
     * Runs the whole search and returns the error count. Progress advances by a third of the
     * selected sequence length at the start and, for copy-number searches only, once more at the
     * end.
     */
    public int search()
    {
        String accNo = itsSelectedSeqInfo.getAccNo();
        int numCalcsSinceReset = 0;
        int tmpSeqLen = itsSelectedSeqInfo.getSeqLength();
        int progressStep = tmpSeqLen / 3;
        synchronized (itsSearchPrgModel)
        {
            itsSearchPrgModel.updateCurrentValue(progressStep);
        }

        initializeArrays();
        initialize();
        // Nothing in this block runs when calculateSearchPositions reports an error, so the pair
        // sets stay as initialize left them.
        if (calculateSearchPositions() == 0)
        {
            // Order matters: the avoid-region, numeric base, cumulative DH/DS, run, repeat and
            // ambiguous-base tables must all be filled before the probe finders read them.
            itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset + itsOffSet, itsNumOligoLengths, itsMinLen);
            TranslateBaseToNumeric();
            calcCumulativeDHandDS();
            findRuns();
            findRepeats();
            setAmbiguousBaseArray();

            findInternalHairpinsAndDimers();

            // Oligo type 2 searches both strands; each generateFinalProbePairs call then adds to
            // set 2, because getOligoType names the target set.
            if (getOligoType() == 0)
            {
                findGoodSenseProbes();
                generateFinalProbePairs(0);
            }
            else if (getOligoType() == 1)
            {
                findGoodAntiSenseProbes();
                generateFinalProbePairs(1);
            }
            else
            {
                findGoodSenseProbes();
                generateFinalProbePairs(0);

                findGoodAntiSenseProbes();
                generateFinalProbePairs(1);
            }
            select();

        }

        synchronized (itsSearchPrgModel)
        {

            if (itsMLPASearchParameter.getMLPASearchType() == 0)
            {
                itsSearchPrgModel.updateCurrentValue(progressStep);

            }
        }
        return itsNumErrorMsgs;
    }

    /**
     * Tries every start p for a left arm, and for each passing left arm every right arm that
     * starts right after it, so the two arms meet with no gap. First-arm demerits go to scores and
     * partner demerits to itsDemeritProbe2, both by [start][length offset]. All six tables are
     * reallocated here, so values from an earlier strand do not carry over.
     */
    protected int findGoodSenseProbes()
    {
        itsTm = new float[itsSeqLen][itsNumOligoLengths];
        itsTmProbe2 = new float[itsSeqLen][itsNumOligoLengths];
        scores = new float[itsSeqLen][itsNumOligoLengths];
        itsDemeritProbe2 = new float[itsSeqLen][itsNumOligoLengths];
        itsHpinDG = new float[itsSeqLen][itsNumOligoLengths];
        itsHpinDGProbe2 = new float[itsSeqLen][itsNumOligoLengths];

        int totalNumOligos = 0;
        int totalCandOligos = 0;
        int tmpCandOligos = 0;
        int totalGoodOligos = 0;

        // Lengths become offsets below by subtracting itsMinLen. Example: with itsMinLen 21, a
        // left range of 21–31 gives i from 0 to 10 and a right range of 25–30 gives j from 4 to 9.
        int begOligoLengthIndex = itsLeftMinLength;
        int endOligoLengthIndex = itsLeftMaxLength;

        int begRhsLengthIndex = itsRightMinLength;
        int endRhsLengthIndex = itsRightMaxLength;


        int totalProbesAdded = 0;
        boolean break1 = false;
    outerloop:
        for (int p = 0; p < (itsSeqLen - itsMinLen); p++)
        {
            // Reset for each start, so an early stop at one start does not affect the next.
            break1 = false;
            firstForLoop:
            for (int i = begOligoLengthIndex - itsMinLen; i <= (endOligoLengthIndex - itsMinLen); i++)
            {
                // true marks the first arm: its Tm goes to itsTm and isHybridized checks the bases
                // upstream of it.
                float tmpDemerit = evaluateSense(p, i, true);
                if (tmpDemerit < maxScore)
                {
                    scores[p][i] = tmpDemerit;

                    // The right arm starts at p + itsMinLen + i, the base just past the left arm's
                    // end, and that start must lie inside the sequence.
                    if ((p + itsMinLen + i) < itsSeqLen)
                    {
                        secondForLoop:
                        for (int j = begRhsLengthIndex - itsMinLen; j <= (endRhsLengthIndex - itsMinLen); j++)
                        {
                            tmpDemerit = evaluateSense(p + itsMinLen + i, j, false);
                            if (tmpDemerit < maxScore)
                            {
                                itsDemeritProbe2[p + itsMinLen + i][j] = tmpDemerit;

                                int retval = makeProbePairAndAddToTreeSet(p, i, p + itsMinLen + i, j, 0);
                                if (retval == 1)
                                {
                                    totalProbesAdded++;
                                    // Copy-number searches keep at most one pair per start,
                                    // because the first accepted pair ends the length scan for
                                    // this p. SNP searches go on through every length pair.
                                    if (itsMLPASearchParameter.getMLPASearchType() == 0)
                                    {
                                        break1 = true;
                                        break firstForLoop;
                                    }
                                }

                            }
                        }
                    }

                    if (break1)
                    {
                        break firstForLoop;
                    }
                }
            }
        }

        return itsNumErrorMsgs;
    }

    /**
     * Returns a demerit for the oligo at start p with length offset len, or 99.90 when any check
     * fails. Terms are checked in the order run, repeat, hairpin, Tm and GC%. Each must stay below
     * 1; a failing term increments its counter and ends the chain. A passing oligo's demerit is
     * the sum of all five squared terms.
     */
    protected float evaluateSense(int p, int len, boolean shouldStoreProbes)
    {
        float tmTerm = 0.0f;
        float gcPercentTerm = 0.0f;

        float finalDemerit = 99.90f;

        int rPrimerLen = 0;
        // rPrimerLen is 0, so this only checks that the oligo fits within itsSeqLen.
        if (p >= 0 && (p + itsMinLen + len <= itsSeqLen + rPrimerLen))
        {
            int extendedAttrRepeats = itsSubStringOffset + itsOffSet;
            // Oligos in a masked repeat region are rejected before any scoring and counted in
            // itsFailedRepeatMask; oligos with an ambiguous base are dropped without a counter.
            if (!itsAvoidRepeat.isInRepeatRegion(p, len, extendedAttrRepeats))
            {
                if (!itsHasAmbiguousBase[p][len])
                {
                    int oligoLen = itsMinLen + len;

                    if (p >= 0 && p + oligoLen <= itsSeqLen)
                    {
                        // A run at or under the allowed maximum is reduced by one before
                        // weighting, so a run just past the limit costs more than one at it; with
                        // no run the term is 0.
                        int runLenIntr = itsRunLen[p][len];
                        if (runLenIntr > 0 && runLenIntr <= parameters.getMaxRunLen())
                        {
                            runLenIntr--;
                        }
                        float runLenTerm = itsRunLenWt * runLenIntr;
                        runLenTerm *= runLenTerm;

                        if (runLenTerm < 1)
                        {
                            // The same rule applies to dinucleotide repeats. With itsRepeatWt =
                            // 0.999 / R and R = 4: 4 units become 3, giving (0.999 × 0.75)² ≈
                            // 0.561, which passes; 5 units stay 5, giving (0.999 × 1.25)² ≈ 1.559,
                            // which fails.
                            int repeatLenIntr = itsRepeatLen[p][len];
                            if (repeatLenIntr > 0 && repeatLenIntr <= ((MLPAProbeParameters) parameters).getRepeatOfBases())
                            {
                                repeatLenIntr--;
                            }
                            float repeatLenTerm = itsRepeatWt * repeatLenIntr;
                            repeatLenTerm *= repeatLenTerm;

                            if (repeatLenTerm < 1)
                            {
                                float hpinTerm = 0.0f;
                                float hpinIntra = itsHpinDG[p][len];
                                // itsHairpinWt is 0.999 / |itsHairpin|, so the term stays below 1
                                // while |ΔG| is within the threshold. Example with itsHairpin −6:
                                // the weight is 0.1665, and ΔG −3 gives (0.1665 × −3)² ≈ 0.249.
                                hpinTerm = itsHairpinWt * hpinIntra;
                                hpinTerm *= hpinTerm;

                                if (hpinTerm < 1)
                                {
                                    // When the flanking bases match the primer end, isHybridized
                                    // has already stored a Tm over the longer stretch; the plain
                                    // Tm is then skipped so that value stands.
                                    boolean isHybridized = isHybridized(p, len, oligoLen, shouldStoreProbes, 0);
                                    if (!isHybridized)
                                    {
                                      if(shouldStoreProbes)
                                          itsTm[p][len] = calcTm(p, p + oligoLen - 1);
                                        else
                                            itsTmProbe2[p][len] = calcTm(p, p + oligoLen - 1);

                                    }
                                    // The Tm term is the distance from itsIdealTm divided by the
                                    // distance from the ideal to the limit on that side, then
                                    // multiplied by 0.999 and squared. Example with limits 65 and
                                    // 80: Tm 76.25 gives (3.75 / 7.5) × 0.999 ≈ 0.4995, squared ≈
                                    // 0.2495. A Tm of exactly 80 still gives 0.998 and passes.
                                    if(shouldStoreProbes) {
                                        if (itsTm[p][len] > itsTmMax || itsTm[p][len] < itsTmMin)
                                        {
                                            // Any Tm outside the limits gets 99.9, which squared
                                            // is far above 1 and fails.
                                            tmTerm = 99.9f;
                                        }
                                        else if (itsTm[p][len] >= itsIdealTm && itsTm[p][len] <= itsTmMax)
                                        {
                                            tmTerm = (itsTm[p][len] - itsIdealTm) / (itsTmMax - itsIdealTm);
                                        }
                                        else if (itsTm[p][len] <= itsIdealTm && itsTm[p][len] >= itsTmMin)
                                        {
                                            tmTerm = (itsIdealTm - itsTm[p][len]) / (itsIdealTm - itsTmMin);
                                        }
                                        tmTerm = tmTerm * .9990f;
                                        tmTerm *= tmTerm;
                                    }else{
                                        if (itsTmProbe2[p][len] > itsTmMax || itsTmProbe2[p][len] < itsTmMin)
                                        {
                                            tmTerm = 99.9f;
                                        }
                                        else if (itsTmProbe2[p][len] >= itsIdealTm && itsTmProbe2[p][len] <= itsTmMax)
                                        {
                                            tmTerm = (itsTmProbe2[p][len] - itsIdealTm) / (itsTmMax - itsIdealTm);
                                        }
                                        else if (itsTmProbe2[p][len] <= itsIdealTm && itsTmProbe2[p][len] >= itsTmMin)
                                        {
                                            tmTerm = (itsIdealTm - itsTmProbe2[p][len]) / (itsIdealTm - itsTmMin);
                                        }

                                        tmTerm = tmTerm * .9990f;
                                        tmTerm *= tmTerm;
                                    }

                                    if (tmTerm < 1)
                                    {
                                        // GC% is scored the same way around itsIdealGCPer of 50.
                                        // Example with limits 40 and 60: 55% gives (0.5 × 0.999)²
                                        // ≈ 0.2495.
                                        float gcPercent = calcGCPercent(p, len);

                                        if (gcPercent > itsGCPerMax || gcPercent < itsGCPerMin)
                                        {
                                            gcPercentTerm = 99.9f;
                                        }
                                        else if (gcPercent >= itsIdealGCPer && gcPercent <= itsGCPerMax)
                                        {
                                            gcPercentTerm = (gcPercent - itsIdealGCPer) / (itsGCPerMax - itsIdealGCPer);
                                        }
                                        else if (gcPercent <= itsIdealGCPer && gcPercent >= itsGCPerMin)
                                        {
                                            gcPercentTerm = (itsIdealGCPer - gcPercent) / (itsIdealGCPer - itsGCPerMin);
                                        }

                                        gcPercentTerm = gcPercentTerm * .999f;
                                        gcPercentTerm = gcPercentTerm * gcPercentTerm;

                                        if (gcPercentTerm < 1)
                                        {
                                            // Example sum: run 0, repeat 0.561, Tm 0.2495, hairpin
                                            // 0.249 and GC 0.2495 give about 1.31, which the
                                            // caller compares with maxScore.
                                            finalDemerit = runLenTerm + repeatLenTerm + tmTerm + hpinTerm + gcPercentTerm;
                                        }
                                        else
                                        {
                                            itsFailedGCPer++;
                                        }
                                    }
                                    else
                                    {
                                        itsFailedTm++;
                                    }
                                }
                                else
                                {
                                    itsFailedHpin++;
                                }
                            }
                            else
                            {
                                itsFailedRepeats++;
                            }
                        }
                        else
                        {
                            itsFailedRun++;
                        }
                    }
                }
            }
            else
            {
                itsFailedRepeatMask++;
            }
        }
        return finalDemerit;
    }

    /**
     * Mirror of findGoodSenseProbes for the antisense strand. The first arm scanned uses the
     * right-arm length range and its partner the left range, because after reverse complement the
     * later arm becomes the left-hand side. Results go to the same scores and itsDemeritProbe2
     * tables, reallocated here, and pairs are stored as type 1.
     */
    protected int findGoodAntiSenseProbes()
    {
        itsTm = new float[itsSeqLen][itsNumOligoLengths];
        itsTmProbe2 = new float[itsSeqLen][itsNumOligoLengths];
        scores = new float[itsSeqLen][itsNumOligoLengths];
        itsDemeritProbe2 = new float[itsSeqLen][itsNumOligoLengths];
        itsHpinDG = new float[itsSeqLen][itsNumOligoLengths];
        itsHpinDGProbe2 = new float[itsSeqLen][itsNumOligoLengths];

        int totalNumOligos = 0;
        int totalCandOligos = 0;
        int tmpCandOligos = 0;
        int totalGoodOligos = 0;
        // Example: a right range of 25–30 with itsMinLen 21 gives i from 4 to 9 for the first arm.
        int begOligoLengthIndex = itsRightMinLength;
        int endOligoLengthIndex = itsRightMaxLength;

        int begLhsLengthIndex = itsLeftMinLength;
        int endLhsLengthIndex = itsLeftMaxLength;

        int totalProbesAdded = 0;
        boolean break1 = false;
        outerloop:
        for (int p = 0; p < (itsSeqLen - itsMinLen); p++)
        {
            break1 = false;
            firstForLoop:
            for (int i = begOligoLengthIndex - itsMinLen; i <= (endOligoLengthIndex - itsMinLen); i++)
            {
                float tmpDemerit = evaluateAntiSense(p, i, true);
                if (tmpDemerit < maxScore)
                {
                    scores[p][i] = tmpDemerit;

                    if ((p + itsMinLen + i) < itsSeqLen)
                    {
                        secondForLoop:
                        for (int j = begLhsLengthIndex - itsMinLen; j <= (endLhsLengthIndex - itsMinLen); j++)
                        {
                            tmpDemerit = evaluateAntiSense(p + itsMinLen + i, j, false);
                            if (tmpDemerit < maxScore)
                            {
                                itsDemeritProbe2[p + itsMinLen + i][j] = tmpDemerit;

                                int retval = makeProbePairAndAddToTreeSet(p, i, p + itsMinLen + i, j,
                                                                          1);
                                if (retval == 1)
                                {
                                    totalProbesAdded++;
                                    // As in the sense search, in copy-number searches the first
                                    // accepted pair ends the length scan at this start.
                                    if (itsMLPASearchParameter.getMLPASearchType() == 0)
                                    {
                                        break1 = true;
                                        break firstForLoop;
                                    }
                                }
                            }
                        }
                    }

                    if (break1)
                    {
                        break firstForLoop;
                    }

                }
            }
        }

        return itsNumErrorMsgs;
    }

    /**
     * Same checks, terms and counters as evaluateSense; the only difference is type 1 passed to
     * isHybridized, which changes which primer end each flank is compared with.
     */
    protected float evaluateAntiSense(int p,
                                      int len,
                                      boolean shouldStoreProbes)
    {
        float tmTerm = 0.0f;
        float gcPercentTerm = 0.0f;

        float finalDemerit = 99.9f;

        int rPrimerLen = 0;
        if (p >= 0 && (p + itsMinLen + len <= itsSeqLen + rPrimerLen))
        {
            int extendedAttrRepeats = itsSubStringOffset + itsOffSet;
            if (!itsAvoidRepeat.isInRepeatRegion(p, len, extendedAttrRepeats))
            {
                if (!itsHasAmbiguousBase[p][len])
                {
                    int oligoLen = itsMinLen + len;
                    if (p >= 0 && p + oligoLen <= itsSeqLen)
                    {
                        int runLenIntr = itsRunLen[p][len];
                        if (runLenIntr > 0 && runLenIntr <= parameters.getMaxRunLen())
                        {
                            runLenIntr--;
                        }
                        float runLenTerm = itsRunLenWt * runLenIntr;
                        runLenTerm *= runLenTerm;

                        if (runLenTerm < 1)
                        {
                            int repeatLenIntr = itsRepeatLen[p][len];
                            if (repeatLenIntr > 0 && repeatLenIntr <= ((MLPAProbeParameters) parameters).getRepeatOfBases())
                            {
                                repeatLenIntr--;
                            }
                            float repeatLenTerm = itsRepeatWt * repeatLenIntr;
                            repeatLenTerm *= repeatLenTerm;

                            if (repeatLenTerm < 1)
                            {
                                float hpinTerm = 0.0f;
                                float hpinIntra = itsHpinDG[p][len];
                                hpinTerm = itsHairpinWt * hpinIntra;
                                hpinTerm *= hpinTerm;
                                if (hpinTerm < 1)
                                {
                                    // shouldStoreProbes again selects itsTm for the first arm and
                                    // itsTmProbe2 for its partner.
                                    boolean isHybridized = isHybridized(p, len, oligoLen, shouldStoreProbes,
                                                                        1);
                                    if (!isHybridized)
                                    {
                                      if(shouldStoreProbes)
                                          itsTm[p][len] = calcTm(p, p + oligoLen - 1);
                                      else
                                          itsTmProbe2[p][len] = calcTm(p, p + oligoLen - 1);
                                    }

                                      if(shouldStoreProbes) {
                                          if (itsTm[p][len] > itsTmMax || itsTm[p][len] < itsTmMin)
                                          {
                                              tmTerm = 99.9f;
                                          }
                                          else if (itsTm[p][len] >= itsIdealTm && itsTm[p][len] <= itsTmMax)
                                          {
                                              tmTerm = (itsTm[p][len] - itsIdealTm) / (itsTmMax - itsIdealTm);
                                          }
                                          else if (itsTm[p][len] <= itsIdealTm && itsTm[p][len] >= itsTmMin)
                                          {
                                              tmTerm = (itsIdealTm - itsTm[p][len]) / (itsIdealTm - itsTmMin);
                                          }
                                          tmTerm = tmTerm * .9990f;
                                          tmTerm *= tmTerm;
                                      }else{
                                          if (itsTmProbe2[p][len] > itsTmMax || itsTmProbe2[p][len] < itsTmMin)
                                          {
                                              tmTerm = 99.9f;
                                          }
                                          else if (itsTmProbe2[p][len] >= itsIdealTm && itsTmProbe2[p][len] <= itsTmMax)
                                          {
                                              tmTerm = (itsTmProbe2[p][len] - itsIdealTm) / (itsTmMax - itsIdealTm);
                                          }
                                          else if (itsTmProbe2[p][len] <= itsIdealTm && itsTmProbe2[p][len] >= itsTmMin)
                                          {
                                              tmTerm = (itsIdealTm - itsTmProbe2[p][len]) / (itsIdealTm - itsTmMin);
                                          }
                                          tmTerm = tmTerm * .9990f;
                                          tmTerm *= tmTerm;
                                      }

                                    if (tmTerm < 1)
                                    {
                                        float gcPercent = calcGCPercent(p, len);
                                        if (gcPercent > itsGCPerMax || gcPercent < itsGCPerMin)
                                        {
                                            gcPercentTerm = 99.9f;
                                        }
                                        else if (gcPercent >= itsIdealGCPer && gcPercent <= itsGCPerMax)
                                        {
                                            gcPercentTerm = (gcPercent - itsIdealGCPer) /
                                                    (itsGCPerMax - itsIdealGCPer);
                                        }
                                        else if (gcPercent <= itsIdealGCPer && gcPercent >= itsGCPerMin)
                                        {
                                            gcPercentTerm = (itsIdealGCPer - gcPercent) /
                                                    (itsIdealGCPer - itsGCPerMin);
                                        }

                                        gcPercentTerm = gcPercentTerm * .999f;
                                        gcPercentTerm = gcPercentTerm * gcPercentTerm;
                                        if (gcPercentTerm < 1)
                                        {
                                            finalDemerit = runLenTerm + repeatLenTerm + tmTerm + hpinTerm +
                                                    gcPercentTerm;
                                        }
                                        else
                                        {
                                            itsFailedGCPer++;
                                        }
                                    }
                                    else
                                    {
                                        itsFailedTm++;
                                    }
                                }
                                else
                                {
                                    itsFailedHpin++;
                                }
                            }
                            else
                            {
                                itsFailedRepeats++;
                            }
                        }
                        else
                        {
                            itsFailedRun++;
                        }
                    }
                }
            }
            else
            {
                itsFailedRepeatMask++;
            }
        }
        return finalDemerit;
    }

    /**
     * Tries to turn arm (p, i) and partner arm (q, j) into a stored TProbePair of the given strand
     * type; returns 1 when a pair is added and -1 on any rejection. Checks run in order: SNP
     * position, amplicon length, avoided regions, left-arm composition, GC stretches on both arms,
     * then the hairpin of each arm joined to its primer. The left-hand demerit is already replaced
     * by the time the right-hand hairpin check can still reject the pair.
     */
    public int makeProbePairAndAddToTreeSet(int p, int i, int q, int j, int type)
    {
        boolean isDesirableProbe = true;

        if (itsMLPASearchParameter.getMLPASearchType() == 1)
        {
            isDesirableProbe = isValidSNPProbe(p, i, q, j, type);
        }
        if (!isDesirableProbe)
        {
            return -1;
        }

        // Lengths are offsets, so itsMinLen is added back for each arm. Example: primers of 19 and
        // 23 bases, itsMinLen 20, i = 3 and j = 5 give 19 + 23 + 23 + 25 = 90.
        int ampliconLen = (itsMLPASearchParameter.getForwardPrimerSeq().length()) + (i + itsMinLen) + (j + itsMinLen) +
                (itsMLPASearchParameter.getReversePrimerSeq().length());

        if ((ampliconLen >= itsMLPASearchParameter.getMLPAProbeParameter1().getAmpliconLenMin()) &&
            (ampliconLen <= itsMLPASearchParameter.getMLPAProbeParameter1().getAmpliconLenMax()))
        {
            // A pair is dropped only when both arms fall in avoided regions; one arm alone does
            // not reject it.
            if (itsAvoidRegions.isInAvoidedRegion(p, i) && itsAvoidRegions.isInAvoidedRegion(q, j))
            {
                return -1;
            }

            String firstSeq = "";
            String secondSeq = "";
            if (type == 0)
            {
                // Sense arms are cut directly from the base sequence, left arm first.
                firstSeq = itsBaseSeq.substring(p, p + i + itsMinLen);
                secondSeq = itsBaseSeq.substring(q, q + j + itsMinLen);
            }
            else
            {
                // For antisense, the arm found later in the sequence becomes the left-hand side,
                // and the reverse complement is taken of to both substrings.
                firstSeq = SequenceUtil.reverseComplement(itsBaseSeq.substring(q, q + j + itsMinLen));
                secondSeq = SequenceUtil.reverseComplement(itsBaseSeq.substring(p, p + i + itsMinLen));
            }

            // The start and end composition checks apply only to the left-hand arm, and firstSeq
            // holds that arm on either strand.
            if (isLHSStartsWithTorCorGorCC)
            {
                if (!oligoStartsWithTorCorGorCC(firstSeq))
                {
                    return -1;
                }
            }

            if (!checkForGandCat5EndOfLHS(firstSeq))
            {
                return -1;
            }
            
            if (!checkForGandCat3EndOfLHS(firstSeq))
            {
                return -1;
            }
            
            // GC-stretch limits apply to both arms.
            if(!checkStretchesOfGandC(firstSeq))
            	{
            	return -1;
            	}
            if(!checkStretchesOfGandC(secondSeq))
        	{
        	return -1;
        	}

            // Hairpins are computed on each arm joined to its universal primer: the forward primer
            // before the left arm and the reverse primer after the right arm.
            StringBuffer leftProbe = new StringBuffer(itsForwardPrimer + firstSeq);
            StringBuffer rightProbe = new StringBuffer(secondSeq + itsReversePrimer);

            List list1 = itsSecStructAnaObj.getHairpins(leftProbe);

            // The first hairpin after sorting supplies the ΔG; with no hairpins the ΔG is 0.
            Collections.sort(list1);

            float secStructDg1 = 0;
            if (list1.size() > 0)
            {
                secStructDg1 = ((Hairpin) list1.get(0)).
                        getDg();
            }

            // For either sign of itsHairpin, the pair fails when that ΔG is below the threshold.
            // Example: a threshold of −6 rejects ΔG −7.2 and keeps −4.1.
            if (itsHairpin < 0 && secStructDg1 < itsHairpin)
            {
                itsFailedHpin++;
                return -1;
            }
            else if (itsHairpin >= 0 && secStructDg1 < itsHairpin)
            {
                itsFailedHpin++;
                return -1;
            }

            float demeritLhs = 0;
            if (list1.size() > 0)
            {
                demeritLhs = ((Hairpin) list1.get(0)).
                        getDg();
            }

            float tmpTerm1 = 0, tmpTerm2;
            if (type == 0)
            {

                // The first-pass hairpin term is taken out of the stored demerit and replaced by
                // the one from the primer-joined arm. This replacement is why initialize raised
                // maxScore.
                tmpTerm2 = itsHairpinWt * itsHpinDG[p][i];
                scores[p][i] -= (tmpTerm2 * tmpTerm2);

                tmpTerm1 = itsHairpinWt * demeritLhs;
                scores[p][i] += (tmpTerm1 * tmpTerm1);

                // Storing the new ΔG keeps itsHpinDG in step with scores, so a later pair sharing
                // this arm subtracts exactly the term added here. Example with weight 0.1665: old
                // ΔG 0 removes nothing, and new ΔG −3 adds about 0.249.
                itsHpinDG[p][i] = demeritLhs;
            }
            else
            {
                // For antisense the left-hand arm is the partner at (q, j), so its partner-arm
                // tables take the left-hand hairpin.
                tmpTerm2 = itsHairpinWt * itsHpinDG[q][j];
                itsDemeritProbe2[q][j] -= (tmpTerm2 * tmpTerm2);

                tmpTerm1 = itsHairpinWt * demeritLhs;
                itsDemeritProbe2[q][j] += (tmpTerm1 * tmpTerm1);

                itsHpinDGProbe2[q][j] = demeritLhs;
            }

            List list2 = itsSecStructAnaObj.getHairpins(rightProbe);
            Collections.sort(list2);

            float secStructDg2 = 0;
            if (list2.size() > 0)
            {
                secStructDg2 = ((Hairpin) list2.
                                get(0)).
                        getDg();
            }

            if (itsHairpin < 0 && secStructDg2 < itsHairpin)
            {
                itsFailedHpin++;
                return -1;
            }
            else if (itsHairpin >= 0 && secStructDg2 < itsHairpin)
            {

                itsFailedHpin++;
                return -1;
            }

            float demeritRhs = 0;
            if (list2.size() > 0)
            {
                demeritRhs = ((Hairpin) list2.
                              get(0)).
                        getDg();
            }

            float tmpTerm3, tmpTerm4;
            if (type == 0)
            {

                // The right-hand hairpin replaces the partner arm's term for sense and the first
                // arm's term for antisense, using the same subtract-then-add swap.
                tmpTerm4 = itsHairpinWt * itsHpinDG[q][j];
                itsDemeritProbe2[q][j] -= (tmpTerm4 * tmpTerm4);

                tmpTerm3 = itsHairpinWt * demeritRhs;
                itsDemeritProbe2[q][j] += (tmpTerm3 * tmpTerm3);
                itsHpinDGProbe2[q][j] = demeritRhs;
            }
            else
            {
                tmpTerm4 = itsHairpinWt * itsHpinDG[p][i];
                scores[p][i] -= (tmpTerm4 * tmpTerm4);

                tmpTerm3 = itsHairpinWt * demeritRhs;
                scores[p][i] += (tmpTerm3 * tmpTerm3);
                itsHpinDG[p][i] = demeritRhs;
            }

            // TProbe lengths are offsets, not base counts; the Tm comes from itsTm for the first
            // arm and from itsTmProbe2 for the partner.
            TProbe lhsTProbe = new TProbe(p, i, scores[p][i], itsTm[p][i]);

            TProbe rhsTProbe = new TProbe(q, j, itsDemeritProbe2[q][j], itsTmProbe2[q][j]);

            // The pair demerit is the mean of both arms. Example: 0.4 and 0.6 give 0.5.
            float pairDemerit = (lhsTProbe.getDemerit() + rhsTProbe.getDemerit()) / 2;


            TProbePair tProbePair = new TProbePair(lhsTProbe, rhsTProbe, pairDemerit);

            itsOligoSetArray[type].add(tProbePair);

            // Without includeAll the set is held to NO_OF_OUTPUT_PROBES pairs by dropping, after
            // each add, the element ordered last by the set's comparison.
            if (!includeAll)
            {
                if (itsOligoSetArray[type].size() > NO_OF_OUTPUT_PROBES)
                {
                    itsOligoSetArray[type].remove(itsOligoSetArray[type].last());
                }
            }

            return 1;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Returns false only when the first itsMaxGandCAt5PEnd + 1 bases are all G or C. Example with
     * a limit of 2: "GCGA…" has three leading G/C and fails, while "GCAT…" returns true on
     * reaching the A. The sequence must be at least limit + 1 bases long.
     */
    private boolean checkForGandCat5EndOfLHS(String lhsSearchedSeq)
    {
        int count = 0;
        for (int count5P = 0; count5P <= (int) itsMaxGandCAt5PEnd; count5P++)
        {
            if (lhsSearchedSeq.charAt(count5P) == 'C' || lhsSearchedSeq.charAt(count5P) == 'G')
            {
                count++;
            }
            else
            {
                return true;
            }
        }
        if (count > itsMaxGandCAt5PEnd)
        {
            return false;
        }

        return true;
    }

    /**
     * Same test on the 3' end, walking back from the last base. Example with a limit of 2: "…AGC"
     * returns true on reaching the A, while "…GGC" fails.
     */
    private boolean checkForGandCat3EndOfLHS(String lhsSearchedSeq)
    {
        int count = 0;
        int lenOfSearchedSeq = lhsSearchedSeq.length() - 1;
        for (int count3P = 0, ch3=lenOfSearchedSeq; count3P <= (int) itsMaxGandCAt3PEnd; count3P++,ch3--)
        {
            if (lhsSearchedSeq.charAt(ch3) == 'C' || lhsSearchedSeq.charAt(ch3) == 'G')
            {
                count++;
            }else{
                return true;
            }
            
        }
        if (count > itsMaxGandCAt3PEnd)
        {
            return false;
        }

        return true;
    }


    /**
     * Returns true for any first character other than 'A'.
     */
    private boolean oligoStartsWithTorCorGorCC(String Seq)
    {
        if (Seq.charAt(0) != 'A' )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Returns false when some window of itsMaxGCStretchesLength + 1 consecutive bases is all G or
     * C; window starts run from 0 while they are below the length minus the limit. Example with a
     * limit of 3 and "ATGCGCA": the window at 2, "GCGC", holds four G/C and fails.
     */
    private boolean checkStretchesOfGandC(String seqToBeCheck)
    {
        for(int i=0; i< (int)(seqToBeCheck.length() - itsMaxGCStretchesLength); i++){
            int count=0;
            for(int j=0;j<=itsMaxGCStretchesLength;j++)
            {
                if(seqToBeCheck.charAt(i+j)=='G' ||seqToBeCheck.charAt(i+j)=='C' )
                {
                    count++;
                }
            }
            if(count > itsMaxGCStretchesLength)
            {
                return false;
            }
        }
        return true;
    }
    /**
     * Adds both length offsets plus 2 × itsMinLen to get base counts, then adds the primers,
     * matching the amplicon length computed in makeProbePairAndAddToTreeSet.
     */
    public int getAmpliconLength(TProbePair pair)
    {
        int ampliconLen = 0;

        ampliconLen += pair.iL0 + pair.iL1 + (itsMinLen * 2) +
                (itsMLPASearchParameter.getForwardPrimerSeq().length()) + (itsMLPASearchParameter.getReversePrimerSeq().length());

        return ampliconLen;
    }

    // Checks whether the three bases flanking the probe match the adjoining primer end;
    // if so, the Tm is recalculated over the extended region.
    public boolean isHybridized(int p, int i, int j, boolean hasFlankingLength,
                                int type)
    {
        // Here i is the length offset used for table indexing and j the actual oligo length.
        // hasFlankingLength true means the first arm, whose three upstream bases are tested; false
        // means the partner, whose three downstream bases are tested. On a full match the Tm over
        // the arm plus those three bases is stored in the matching table and true is returned.
        boolean hasForwardComplexAnnealed = false;

        int forWardLen = 3, reverseLen = 3;
        int cntr = 0, revCntr = 0;

        // Sense: upstream bases are compared with complements of the forward primer's closing
        // bases, and downstream bases with complements of the reverse primer's opening bases.
        if (type == 0)
        {
            if (hasFlankingLength && p - forWardLen >= 0)
            {
                // a = 1 pairs base p − 1 with the primer's last base, a = 2 pairs base p − 2 with
                // the one before it, and so on.
                for (int a = 1, m = p - 1;
                             a <= forWardLen && m >= 0; a++, m--)
                {
                    if (itsBaseSeq.charAt(m) == SequenceUtil.complementBase(
                            itsMLPASearchParameter.getForwardPrimerSeq().charAt(
                                    itsMLPASearchParameter.getForwardPrimerSeq().length() - a)))
                    {
                        cntr++;
                    }
                }

                if (forWardLen == cntr)
                {
                    // Example: p = 10 and length 25 with all three matching give a Tm over bases 7
                    // to 34.
                    itsTm[p][i] = calcTm(p - forWardLen, p + j - 1);
                    hasForwardComplexAnnealed = true;
                }
            }
            else if (!hasFlankingLength && p + j + reverseLen <= itsBaseSeq.length())
            {
                // The guard keeps the downstream bases p + j to p + j + 2 inside the sequence.
                for (int a = 1, m = p + j;
                             a <= reverseLen && m <= itsBaseSeq.length(); a++, m++)
                {
                    if (itsBaseSeq.charAt(m)
                                == SequenceUtil.complementBase(itsMLPASearchParameter.getReversePrimerSeq().charAt(a - 1)))
                    {
                        cntr++;
                    }
                }

                if (reverseLen == cntr)
                {
                    // Example: p = 40 and length 25 give a Tm over bases 40 to 67.
                    itsTmProbe2[p][i] = calcTm(p, p + j - 1 + reverseLen);
                    hasForwardComplexAnnealed = true;
                }
            }
        }
        else
        {
            // Antisense swaps the primers and compares bases without complementing: upstream bases
            // against the reverse primer's opening bases, downstream bases against the forward
            // primer's closing bases.
            if (hasFlankingLength && p - (forWardLen) >= 0)
            {
                for (int a = 1, m = p - 1;
                             a <= forWardLen && m >= 0; a++, m--)
                {
                    if (itsBaseSeq.charAt(m) ==
                        itsMLPASearchParameter.getReversePrimerSeq().charAt(a - 1))
                    {
                        cntr++;
                    }
                }

                if (forWardLen == cntr)
                {
                    itsTm[p][i] = calcTm(p - forWardLen, p + j - 1);
                    hasForwardComplexAnnealed = true;
                }
            }
            else if (!hasFlankingLength && p + j + reverseLen <= itsBaseSeq.length())
            {
                for (int a = 1, m = p + j;
                             a <= reverseLen && m <= itsBaseSeq.length(); a++, m++)
                {
                    if (itsBaseSeq.charAt(m) ==
                        itsMLPASearchParameter.getForwardPrimerSeq().charAt(itsMLPASearchParameter.getForwardPrimerSeq().length() - a))
                    {
                        cntr++;
                    }
                }

                if (reverseLen == cntr)
                {
                    itsTmProbe2[p][i] = calcTm(p, p + j - 1 + reverseLen);
                    hasForwardComplexAnnealed = true;
                }
            }

        }
        return hasForwardComplexAnnealed;
    }

    /**
     * Accepts a pair only when the SNP sits at the point where the arms meet. Sense: the SNP
     * position must equal itsOffSet plus p + itsMinLen + i, the one-based position of the left
     * arm's last base. Antisense: it must equal itsOffSet plus q + 1, the one-based position of
     * the partner's first base, which after reverse complement is the last base of the left-hand
     * arm. Example: offset 100, p = 5, itsMinLen 20 and i = 2 need SNP position 127.
     */
    boolean isValidSNPProbe(int p, int i, int q, int j, int type)
    {
        int rightHybrizedSeqEndPos = q + 1;
        int leftHybrizedSeqEndPos = p + itsMinLen + i;

        int snpPosition = itsMLPASnpInfo.getSNPPosition();

        if (type == 0)
        {
            if (snpPosition == (itsOffSet + leftHybrizedSeqEndPos))
            {
                return true;
            }
        }
        else
        {
            if (type == 1)
            {
                if (snpPosition == (itsOffSet + rightHybrizedSeqEndPos))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a copy of the output set for the current oligo type; after search it holds the
     * objects generateFinalProbePairs stored.
     */
    public List getProbePairList()
    {
        return new ArrayList(itsOligoSetArray[getOligoType()]);
    }

    /**
     * Flattens the output pairs into one list of probes in pair order, reading each entry as an
     * MLPAProbePair.
     */
    public List getProbesList()
    {
        List probesList = new ArrayList();
        Iterator itr = itsOligoSetArray[getOligoType()].iterator();
        while (itr.hasNext())
        {
            MLPAProbePair pair = (MLPAProbePair) itr.next();
            Iterator itr1 = pair.getProbesList().iterator();
            while (itr1.hasNext())
            {
                MLPAProbe probe = (MLPAProbe) itr1.next();
                probesList.add(probe);
            }
        }
        return probesList;
    }

    /**
     * Converts the TProbePair entries of set oligoType into MLPAProbePair objects and adds them to
     * the set named by getOligoType. That is the same set for single-strand searches and set 2
     * when both strands are searched. Each pair gets two MLPAProbe objects carrying sequence,
     * universal primer, type code, start position, rating and status.
     */
    private void generateFinalProbePairs(int oligoType)
    {
        // The set is copied and then cleared because results may be written back into it; adding
        // to a TreeSet while iterating over it would throw ConcurrentModificationException.
        List tmpProbeSet = new ArrayList(itsOligoSetArray[oligoType]);
        itsOligoSetArray[oligoType].clear();

        for (int j = 0; j < tmpProbeSet.size(); j++)
        {
            TProbePair tmpProbePair = (TProbePair) tmpProbeSet.get(j);

            TProbe leftProbe = tmpProbePair.getProbe1();
            TProbe rightProbe = tmpProbePair.getProbe2();

            MLPAProbe firstProbe = new MLPAProbe();
            firstProbe.setSetNo(-1);

            // Type codes: copy-number searches use 1 for the forward-primer probe and 2 for the
            // reverse-primer probe; SNP searches use 3 and 4 on the wild sequence, and 5 and 6
            // otherwise.
            if (itsMLPASearchParameter.getMLPASearchType() == 0)
            {
                firstProbe.setProbeType(1);
            }
            else if (itsMLPASearchParameter.getMLPASearchType() == 1)
            {
                if (isAnalysisOnWild)
                {
                    firstProbe.setProbeType(3);
                }
                else
                {
                    firstProbe.setProbeType(5);
                }
            }

            firstProbe.setType(oligoType);
            // The first arm's probe is filled from its start and length offset, and its repeat
            // count is read from itsRepeatLen at the same indices.
            setSenseProperties(leftProbe.getStartIndex(), leftProbe.getLength(), firstProbe);
            firstProbe.setRepeatAllowed(itsRepeatLen[leftProbe.getStartIndex()][leftProbe.getLength()]);
            // For antisense this arm becomes the right-hand probe: its bases are reverse
            // complemented, and it takes the reverse primer and the right-hand type code.
            if (oligoType == 1)
            {
                String sequnsc = SequenceUtil.reverseComplement(firstProbe.getBases());
                firstProbe.setBases(sequnsc);

                firstProbe.setUniversalSeq(itsMLPASearchParameter.getReversePrimerSeq());
                if (itsMLPASearchParameter.getMLPASearchType() == 0)
                {
                    firstProbe.setProbeType(2);
                }
                else if (itsMLPASearchParameter.getMLPASearchType() == 1)
                {
                    if (isAnalysisOnWild)
                    {
                        firstProbe.setProbeType(4);
                    }
                    else
                    {
                        firstProbe.setProbeType(6);
                    }
                }

                // The start moves to the arm's last base in sense coordinates. Example: start 30
                // with length 25 becomes 54.
                firstProbe.setStartPos(firstProbe.getstartPos() + firstProbe.getLength() - 1);
            }
            else
            {
                firstProbe.setUniversalSeq(itsMLPASearchParameter.getForwardPrimerSeq());
            }
            firstProbe.setStatus(SequenceUtil.searchStatusFor(firstProbe.getRating()));

            MLPAProbe secondProbe = new MLPAProbe();

            secondProbe.setSetNo(-1);

            if (itsMLPASearchParameter.getMLPASearchType() == 0)
            {
                secondProbe.setProbeType(2);
            }
            else if (itsMLPASearchParameter.getMLPASearchType() == 1)
            {
                if (isAnalysisOnWild)
                {
                    secondProbe.setProbeType(4);
                }
                else
                {
                    secondProbe.setProbeType(6);
                }
            }

            secondProbe.setType(oligoType);
            setSenseProperties(rightProbe.getStartIndex(), rightProbe.getLength(), secondProbe);
            secondProbe.setRepeatAllowed(itsRepeatLen[rightProbe.getStartIndex()][rightProbe.getLength()]);

            try
            {
                // The partner's Tm and demerit come from its TProbe, which took them from
                // itsTmProbe2 and itsDemeritProbe2.
                float tx = rightProbe.itsTm;
                // Format and parse round the value to decimalFormat's precision; if parsing fails,
                // the probe keeps its remaining fields unset and the loop goes on.
                tx = decimalFormat.parse(decimalFormat.format(tx)).floatValue();
                secondProbe.setTm(tx);



                secondProbe.setDemerit(rightProbe.itsDemerit);
                // The rating falls from 100 at demerit 0 to 0 at a demerit equal to maxScore.
                // Example: if maxScore were 5, a demerit of 1.25 would give 100 × (1 − 0.5) = 50.
                float tempCalculatedRating = (float)(100 * (1 - Math.sqrt(rightProbe.itsDemerit / maxScore)));
                secondProbe.setRating(decimalFormat.parse(decimalFormat.format(tempCalculatedRating)).floatValue());

                secondProbe.setHPBondIntr(0);
                // This is the primer-joined ΔG stored by makeProbePairAndAddToTreeSet.
                float tempDG = itsHpinDGProbe2[rightProbe.getStartIndex()][rightProbe.getLength()];

                secondProbe.setHPDgIntr(decimalFormat.parse(decimalFormat.format(tempDG)).floatValue());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Mirror of the first probe: for antisense the partner becomes the left-hand probe and
            // takes the forward primer.
            if (oligoType == 1)
            {
                String sequnsc = SequenceUtil.reverseComplement(secondProbe.getBases());
                secondProbe.setBases(sequnsc);
                secondProbe.setUniversalSeq(itsMLPASearchParameter.getForwardPrimerSeq());
                if (itsMLPASearchParameter.getMLPASearchType() == 0)
                {
                    secondProbe.setProbeType(1);
                }
                else if (itsMLPASearchParameter.getMLPASearchType() == 1)
                {
                    if (isAnalysisOnWild)
                    {
                        secondProbe.setProbeType(3);
                    }
                    else
                    {
                        secondProbe.setProbeType(5);
                    }
                }

                secondProbe.setStartPos(secondProbe.getstartPos() + secondProbe.getLength() - 1);
            }
            else
            {
                secondProbe.setUniversalSeq(itsMLPASearchParameter.getReversePrimerSeq());
            }

            secondProbe.setStatus(SequenceUtil.searchStatusFor(secondProbe.getRating()));

            // Offsets are added last, after any move to the arm's last base.
            firstProbe.setStartPos(firstProbe.getstartPos() + itsOffSet);
            secondProbe.setStartPos(secondProbe.getstartPos() + itsOffSet);
            List probeList = new ArrayList();
            // The forward-primer probe is listed first for either strand.
            if (oligoType == 1)
            {
                probeList.add(secondProbe);
                probeList.add(firstProbe);
            }
            else
            {
                probeList.add(firstProbe);
                probeList.add(secondProbe);
            }

            MLPAProbePair mlpaProbePair = new MLPAProbePair(probeList, tmpProbePair.getDemerit());
            mlpaProbePair.setSetNo(-1);
            // Uses the lengths the probes report, plus both primer lengths.
            mlpaProbePair.setAmpliconLength(firstProbe.getLength() + secondProbe.getLength() +
                                            itsMLPASearchParameter.getForwardPrimerSeq().length() +
                                            itsMLPASearchParameter.getReversePrimerSeq().length());
            // Pair rating and status use the mean of the two probe ratings. Example: 80 and 60
            // give 70.
            mlpaProbePair.setRating((firstProbe.getRating() + secondProbe.getRating()) / 2);
            mlpaProbePair.setStatus(SequenceUtil.searchStatusFor( (firstProbe.getRating() + secondProbe.getRating()) / 2));

            if (itsMLPASearchParameter.getMLPASearchType() == 1)
            {
                // SNP searches tag each pair with the SNP's number.
                mlpaProbePair.setMutationNo(itsMLPASnpInfo.getSNo());
            }
            if (itsMLPASearchParameter.getMLPASearchType() == 0 &&
                itsMLPASearchParameter.getMLPAProbeParameter1().getLHSRHSLocation().equals("Exons"))
            {
                mlpaProbePair.setFeatureNo(itsFeatureNo);
                mlpaProbePair.setFeatureName(itsFeatureName);
            }

            itsOligoSetArray[getOligoType()].add(mlpaProbePair);

            // Copy-number "Anywhere" searches are capped at maxProbes (unless includeAll); every other mode is
            // capped at 200.
            if (itsMLPASearchParameter.getMLPASearchType() == 0 &&
                itsMLPASearchParameter.getMLPAProbeParameter1().getLHSRHSLocation().equals("Anywhere"))
            {
                if (!includeAll)
                {
                    if (itsOligoSetArray[getOligoType()].size() > maxProbes)
                    {

                        itsOligoSetArray[getOligoType()].remove(itsOligoSetArray[getOligoType()].last());
                    }
                }
            }
            else
            {
                if (!includeAll)
                {
                    if (itsOligoSetArray[getOligoType()].size() > NO_OF_OUTPUT_PROBES)
                    {
                        itsOligoSetArray[getOligoType()].remove(itsOligoSetArray[getOligoType()].last());
                    }
                }
            }
        }
    }

    /**
     * Appends this class's rejection counts to the parent's message, listing only non-zero
     * counters. Each call adds the total to itsRejectedOligos again.
     */
    protected String genSearchErrStr()
    {
        StringBuffer rejectedBuff = new StringBuffer(super.genSearchErrStr());
        // Example: 3 GC%, 5 Tm, 0 repeat and 2 mask rejections total 10.
        int totalRejectedOligos = itsFailedGCPer + itsFailedTm + itsFailedRepeats + itsFailedRepeatMask;

        if (totalRejectedOligos > 0)
        {
            itsRejectedOligos += totalRejectedOligos;
            if (itsFailedRepeatMask > 0)
            {
                rejectedBuff.append(
                        "  Fall in repeats region: ");
                rejectedBuff.append(integerFormat.format(
                        itsFailedRepeatMask));
            }

            if (itsFailedRepeats > 0)
            {
                rejectedBuff.append("  Repeats: ");
                rejectedBuff.append(integerFormat.format(
                        itsFailedRepeats));
            }
            if (itsFailedGCPer > 0)
            {
                rejectedBuff.append("  GC %: ");
                rejectedBuff.append(integerFormat.format(
                        itsFailedGCPer));
            }
            if (itsFailedTm > 0)
            {
                rejectedBuff.append("  Tm: ");
                rejectedBuff.append(integerFormat.format(
                        itsFailedTm));
            }
        }

        return rejectedBuff.toString();
    }

    /**
     * Runs after the parent's setup and before calculateSearchPositions in search.
     */
    protected void initialize()
    {
        super.initialize();
        itsTmProbe2 = new float[itsSeqLen][itsNumOligoLengths];
        itsDemeritProbe2 = new float[itsSeqLen][itsNumOligoLengths];
        itsHpinDGProbe2 = new float[itsSeqLen][itsNumOligoLengths];

        // Each weight brings its squared term to about 1 just past its limit; a zero threshold or
        // repeat allowance makes the float weight infinite.
        itsHairpinWt = 0.999f / Math.abs(itsHairpin);
        itsRepeatWt = 0.999f / ((MLPAProbeParameters) parameters).getRepeatOfBases();

        maxScore += 1;
        // Set 2 collects the output when both strands are searched.
        itsOligoSetArray[2] = new TreeSet();
    }

    /**
     * Sense is returned when both output flags are set; 2 means neither flag is set, and search
     * then covers both strands.
     */
    public int getOligoType()
    {
        if (((MLPAProbeParameters) parameters).isOutputSenseProbe())
        {
            return 0;
        }
        else if (((MLPAProbeParameters) parameters).isOutputAntiSenseProbe())
        {
            return 1;
        }
        else
        {
            return 2;
        }
    }

    /**
     * Scans for runs of one repeated base and records in itsRunLen, for each start and length
     * offset, the longest run overlap. Inside the scan only G or C runs of at least MIN_RUN_LEN
     * are recorded. Example: "AGGGT" closes the G run of 3 at the T and records it from start 1.
     */
    protected void findRuns()
    {
        itsRunLen = new int[itsSeqLen][itsNumOligoLengths];

        int runLen = 1, runStartIndex = 0;
        // charAt(0) needs a non-empty sequence.
        char ch = itsBaseSeq.charAt(0);

        for (int i = 1; i < itsSeqLen; i++)
        {
            if (itsBaseSeq.charAt(i) == ch)
            {
                runLen++;
            }
            else
            {
                if (runLen >= MIN_RUN_LEN && (ch == 'C' || ch == 'G'))
                {
                    updateRunLenArray(runStartIndex, runLen, 1);
                }
                runStartIndex = i;
                runLen = 1;
                ch = itsBaseSeq.charAt(i);
            }
        }

        if (runLen >= MIN_RUN_LEN)
        {
            updateRunLenArray(runStartIndex, runLen, 1);
        }
    }

    // Finds dinucleotide repeats, scanning once from each of the two possible frames.
    protected void findRepeats()
    {
        // Example in frame 0 on "ACACACT…": A and C set the unit, the pairs at 2 and 4 match, and
        // the run of 3 units is recorded when the pair at 6 differs. The ch != ch1 test keeps
        // homopolymers such as "AAAA" out of this table.
        itsRepeatLen = new int[itsSeqLen][itsNumOligoLengths];

        int runLen = 1, runStartIndex = 0, runEndIndex = 0;
        char ch = itsBaseSeq.charAt(0);
        // Needs at least two bases.
        char ch1 = itsBaseSeq.charAt(1);

        for (int t = 0; t <= 1; t++)
        {
            runLen = 1;
            runStartIndex = t;
            ch = itsBaseSeq.charAt(t);
            ch1 = itsBaseSeq.charAt(t + 1);

            // A step of 2 keeps the frame fixed, and the bound keeps i + 1 inside the sequence.
            for (int i = 2 + t; i < (itsSeqLen - (1 + t)); i += 2)
            {
                if (itsBaseSeq.charAt(i) == ch && itsBaseSeq.charAt(i + 1) == ch1 && ch != ch1)
                {
                    runLen++;
                }
                else
                {
                    if (runLen >= MIN_RUN_LEN)
                    {
                        updateRepeatLenArray(runStartIndex, runLen, 2);
                    }
                    runStartIndex = i;
                    runLen = 1;
                    ch = itsBaseSeq.charAt(i);
                    ch1 = itsBaseSeq.charAt(i + 1);
                }
            }
            if (runLen >= MIN_RUN_LEN)
            {
                updateRepeatLenArray(runStartIndex, runLen, 2);
            }
        }
    }

    // The same for runs of one base, recorded in itsRunLen.
    protected void updateRunLenArray(int runStartIndex, int runLen, int patternLen)
    {
        // runLen becomes a base count and runEndIndex the run's last index. For each length,
        // starts go from the first oligo that covers MIN_RUN_LEN × patternLen bases at the run's
        // beginning to the last one that covers that many at its end.
        runLen *= patternLen;

        int runEndIndex = runStartIndex + runLen - 1;

        for (int oligIndex = 0; oligIndex < itsNumOligoLengths; oligIndex++)
        {
            int oligoLen = oligIndex + itsMinLen;
            int tstIndex1 = runStartIndex + (MIN_RUN_LEN * patternLen) - oligoLen;
            int tstIndex2 = runEndIndex - ( (MIN_RUN_LEN * patternLen) - 1);

            for (int p = Math.max(0, tstIndex1); p <= tstIndex2; p++)
            {
                // The overlap is the run length minus run bases past the oligo's end minus run
                // bases before its start, converted back to units; the larger of this and any
                // earlier run is kept. Example: a G run at 10–14 and oligo length 20 give starts 0
                // to 13; p = 0 overlaps 5 bases and p = 12 overlaps 3.
                int runLenIntsct = (runLen - Math.max(0, runEndIndex - (p + oligoLen - 1)) -
                                    Math.max(0, p - runStartIndex));
                itsRunLen[p][oligIndex] = Math.max(itsRunLen[p][oligIndex],
                                                   (runLenIntsct) / (patternLen));
            }
        }
    }

    /**
     * Same overlap rule for dinucleotide repeats; with patternLen 2, at least four repeat bases
     * must fall inside the oligo. Example: a 3-unit repeat at 4–9 and an oligo starting at 6 hold
     * 4 bases, stored as 2 units.
     */
    protected void updateRepeatLenArray(int runStartIndex, int runLen, int patternLen)
    {
        runLen *= patternLen;

        int runEndIndex = runStartIndex + runLen - 1;

        for (int oligIndex = 0; oligIndex < itsNumOligoLengths; oligIndex++)
        {
            int oligoLen = oligIndex + itsMinLen;
            int tstIndex1 = runStartIndex + (MIN_RUN_LEN * patternLen) - oligoLen;
            int tstIndex2 = runEndIndex - ( (MIN_RUN_LEN * patternLen) - 1);

            for (int p = Math.max(0, tstIndex1); p <= tstIndex2; p++)
            {
                // number of repeat bases that fall inside the oligo starting at p
                int runLenIntsct = (runLen - Math.max(0, runEndIndex - (p + oligoLen - 1)) -
                                    Math.max(0, p - runStartIndex));
                runLenIntsct = Math.max(itsRepeatLen[p][oligIndex],
                                        (runLenIntsct) / (patternLen));
                itsRepeatLen[p][oligIndex] = runLenIntsct;
            }
        }
    }

    /**
     * Greedy filter: walks the pairs of set oligoType in set order, keeps each one that does not
     * overlap a kept pair, then replaces the set with the kept ones. A pair spans from its first
     * arm's start to its second arm's start + length offset + itsMinLen, and two pairs clash when
     * each begins before the other ends.
     */
    public void selectNonOverlapingProbes(int oligoType)
    {
        TreeSet validProbePairs = new TreeSet();
        if (itsOligoSetArray[oligoType].size() > 0)
        {
            // The first pair is always kept; when the loop reaches it again it overlaps itself and
            // is skipped.
            validProbePairs.add((TProbePair) itsOligoSetArray[oligoType].first());

            for (Iterator iterator = itsOligoSetArray[oligoType].iterator(); iterator.hasNext(); )
            {
                TProbePair tProbePair = (TProbePair) iterator.next();

                boolean isValidProbePair = true;
                for (Iterator iterator1 = validProbePairs.iterator(); iterator1.hasNext(); )
                {
                    TProbePair validTProbePair = (TProbePair) iterator1.next();

                    if ( (validTProbePair.getProbe1().getStartIndex() <
                          (tProbePair.getProbe2().getStartIndex() + tProbePair.getProbe2().getLength() +
                           itsMinLen)) &&
                        (tProbePair.getProbe1().getStartIndex() <
                         (validTProbePair.getProbe2().getStartIndex() + validTProbePair.getProbe2().getLength() +
                          itsMinLen))
                        )
                    {
                        isValidProbePair = false;
                        break;
                    }
                    else
                    {
                        isValidProbePair = true;
                    }

                }

                if (isValidProbePair)
                {
                    validProbePairs.add(tProbePair);

                    if (!includeAll)
                    {
                        // Without includeAll, kept pairs beyond maxProbes are trimmed from the end
                        // of the set.
                        if (validProbePairs.size() > maxProbes)
                        {
                            validProbePairs.remove(validProbePairs.last());
                        }
                    }
                }
            }
            itsOligoSetArray[oligoType].clear();
            itsOligoSetArray[oligoType].addAll(validProbePairs);
        }
    }
}
