/*
 * Searches one part of the sequence for a single given probe sequence, scores it and stores it as
 * the only result. searchRange cuts the range out of the original sequence, then findBestPosition
 * looks for an exact match, first on the given strand and then as its reverse complement, and
 * picks the occurrence nearest the middle of the range. initialize, storeProbe, copyResults and
 * select then run in that order: storeProbe calls evaluateSense, which builds the Probe through
 * populateProbe and adds it to result set 0. The fields bestPos, probeBases, strandType and
 * reverseStrand carry the match from findBestPosition into the scoring steps.
 */
package com.braderen.common.probe.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.BondsDGInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;

import java.util.ArrayList;
import java.util.List;

/**
 * Single Probe search: evaluates only the given probe bases within a part of
 * the sequence.
 *
 */
public class SingleProbeSearch extends ProbeSearch {
    /** the strand, 0 sense or 1 anti-sense, of the probe evaluated */
    private int strandType;
    private ProbeParameters probeParameters;
    private String probeBases;
    /**
     * 0-based index of the chosen match within itsBaseSeq; populateProbe adds the range offset to
     * turn it into a 1-based whole-sequence position.
     */
    private int bestPos = 0;
    private int extraLength = 0;
    /**
     * Set only when the match is found as the reverse complement; getResultIndex then reports set
     * 1.
     */
    private boolean reverseStrand = false;
    private int matchIndex;
    /**
     * Built by evaluateSense and added to result set 0 by storeProbe.
     */
    private Probe probe;

    public SingleProbeSearch(String origSeq, Snp snp,
            SearchProgressModel searchPrgModel, ProbeParameters probeParams,
            ReactionConditions reactionConditions,
            SelectedSeqInfo selectedSeqInfo, String bases) {
        super(origSeq, snp, searchPrgModel, probeParams, reactionConditions,
                selectedSeqInfo, new HomologyAvoidRegions());
        probeParameters = probeParams;
        probeBases = bases;
        // The probe length is fixed to the given bases, so evaluateSense only ever scores that one
        // length (extraLength stays 0).
        itsMinLen = probeBases.length();
        // evaluateSense caps the demerit just under this limit, at 3.9.
        itsSenseDemeritLim = 4.0f;
        itsAntiSenseDemeritLim = 4.0f;
    }

    /**
     * Searches only for the single given probe within the given range.
     * @param startPos The 1-based start position of the range.
     * @param endPos The end position of the range.
     * @return Number of errors in the search.
     */
    public int searchRange(int startPos, int endPos) {
        // startPos is 1-based and endPos is inclusive, so startPos 11 and endPos 60 give
        // substring(10, 60), a 50-base range with offset 10.
        if ((itsSelectedSeqInfo.getSeqLength() > startPos) &&
        (endPos > startPos)) {
            itsOligoSearchLocation = 2;
            itsSubStringOffset = startPos - 1;
            itsSenseStartPos = startPos;
            itsSenseEndPos = endPos;
            itsBaseSeq = itsOrigSeq.substring(startPos - 1, endPos);
            itsSeqLen = itsBaseSeq.length(); //for all search cases.
            // Neither strand contains the probe, so the error count is returned before any result
            // set is touched.
            if (findBestPosition() == 1) { return itsNumErrorMsgs; }

            // The order matters: storeProbe fills set 0, copyResults makes set 1 refer to it, and
            // select runs last on the stored results.
            initialize();
            storeProbe();
            copyResults();
            select();
        } else {
            setErrorMsg(ProbeBundle.getValue("SMALL_AMPLICON"));
        }
        return itsNumErrorMsgs;
    }

    private int findBestPosition() {
        // Only exact matches count; a probe with any mismatch against the range is not found.
        matchIndex = itsBaseSeq.indexOf(probeBases);
        if (matchIndex <= -1) { // no exact match found
            matchIndex = itsBaseSeq.indexOf(SequenceUtil.reverseComplement(probeBases));
            if (matchIndex < 0) {
                itsNumErrorMsgs = 1;
                return 1;
            }else {// analyze for complementary match
                // Takes every further occurrence and keeps the one whose start is closest to the
                // middle; with a 40-base range (middle 20) and matches at 2 and 22, the distances
                // are 18 and 2, so 22 wins. Ties keep the earlier match because the comparison is
                // strict.
                int middleLength = itsBaseSeq.length()/2;
                int pos = matchIndex;
                int minDiff = Math.abs(middleLength - pos);
                while(pos != -1) {
                    pos = itsBaseSeq.indexOf(SequenceUtil.reverseComplement(probeBases), pos+1);
                    // When indexOf finally returns -1 the distance is middle+1, larger than any
                    // real start can give, so the loop end never replaces the best match.
                    int currDiff = Math.abs(middleLength - pos);
                    if (currDiff < minDiff) {
                        minDiff = currDiff;
                        matchIndex = pos;
                    }
                }
                reverseStrand = true;
                bestPos = matchIndex;
                strandType = 1;
                // From here on the probe is held as it reads in the range, so the Tm, GC, run and
                // structure values are computed on that strand.
                probeBases = SequenceUtil.reverseComplement(probeBases);
            }
        }else {
            int middleLength = itsBaseSeq.length()/2;
            int pos = matchIndex;
            int minDiff = Math.abs(middleLength - pos);
            while(pos != -1) {
                pos = itsBaseSeq.indexOf(probeBases, pos+1);
                int currDiff = Math.abs(middleLength - pos);
                if (currDiff < minDiff) {
                    minDiff = currDiff;
                    matchIndex = pos;
                }
            }
            strandType = 0;
            bestPos = matchIndex;
            extraLength = 0;
        }
        return itsNumErrorMsgs;
    }

    protected int storeProbe() {
        // Scores the single match; evaluateSense creates the Probe only when the match lies fully
        // inside the range.
        evaluateSense(bestPos, extraLength);
        if (reverseStrand) { strandType = 1; }
        itsOligoSetArray[0].add(probe);
        return itsNumErrorMsgs;
    }

    protected int copyResults() {
        // Slot 1 now refers to the same set object as slot 0, so either result index reaches the
        // same probe.
        itsOligoSetArray[1] = itsOligoSetArray[0];
        return itsNumErrorMsgs;
    }

    protected float evaluateSense(int pStart, int addPLength) {
        // Returned unchanged when the probe does not fit inside the range, and no Probe is created
        // in that case.
        float demerit = 99.9f;
        StringBuffer probeSeq = new StringBuffer(probeBases);

        if ((pStart >= 0) && ((pStart + itsMinLen + addPLength) <= itsSeqLen)) {
            int pLengthWithAdd = itsMinLen + addPLength;
            int missRun = super.calcRuns(probeSeq);
            // A run within the allowed maximum is reduced by one before it is penalised.
            if ((missRun > 0) && (missRun <= probeParameters.getMaxRunLen())) {
                missRun--;
            }

            // Each penalty is its weight times the value, then squared: a weighted Tm difference
            // of 0.5 adds 0.25 to the demerit.
            float runLenPen = itsRunLenWt * missRun;
            runLenPen *= runLenPen;

            BondsDGInfo hairpinInfoObj = super.calcHairpinsAndBonds(probeSeq);
            BondsDGInfo selfDimerInfoObj = super.calcDimersAndBonds(probeSeq);

            float gValueForHP = 0f, gValueForSelfDimer = 0f;

            gValueForHP = hairpinInfoObj.itsDgValueInternal;
            gValueForSelfDimer = selfDimerInfoObj.itsDgValueInternal;

            float hairpinPen = itsHairpinWt * gValueForHP;
            hairpinPen *= hairpinPen;

            float selfDimerPen = itsSelfDimerWt * gValueForSelfDimer;
            selfDimerPen *= selfDimerPen;

            float computedTm = 0;

            computedTm = calcTm(probeBases);

            float tmPen = itsTmWt * (computedTm - itsIdealTm);
            tmPen *= tmPen;

            demerit = runLenPen + tmPen + hairpinPen + selfDimerPen;

            // Keeps a scored probe under the limit (4.0 from the constructor gives 3.9), so a
            // single found probe is never scored out of the results.
            if (demerit >= itsSenseDemeritLim) { demerit = itsSenseDemeritLim - 0.1f; }

            probe = new Probe();

            populateProbe(computedTm, demerit, hairpinInfoObj, selfDimerInfoObj);
        }
        return demerit;
    }

    public void populateProbe(float probeTm, float demerit, BondsDGInfo hairpinInfoObj, BondsDGInfo selfDimerInfoObj) {
        try {
            // Converts back to a 1-based whole-sequence position: bestPos 22 with offset 10 gives
            // 33.
            probe.setStartPos(bestPos + itsSubStringOffset + 1);
            probe.setBases(probeBases);
            probe.setLength(itsMinLen + extraLength);
            probe.setRunLength(calcRuns(new StringBuffer(probeBases)));
            // Format then parse rounds values to the display precision of decimalFormat before they
            // are stored.
            probe.setTm(decimalFormat.parse(decimalFormat.format(probeTm)).floatValue());
            probe.setGCPer(decimalFormat.parse(
                    decimalFormat.format(calcGCPercent(probeBases))).floatValue());

            float gValueForCorPrimer = 0;

            float probeDemerit = demerit;
            probe.setDemerit(probeDemerit);
            // Rating falls from 100 as the demerit rises toward maxScore; demerit equal to
            // maxScore gives 0, a quarter of it gives 50.
            float probeRating = (float) (100 * (1 - Math.sqrt(probeDemerit / maxScore)));
            probe.setRating(decimalFormat.parse(decimalFormat.format(probeRating)).floatValue());

            // searchRange sets the location to 2, so probes from it take the else branch, which
            // stores only the internal hairpin and dimer values; location 3 also stores the 3' end
            // values.
            if (itsOligoSearchLocation == 3) {
                /*
                 * For Probe Hairpin and Self Dimer info.
                 */
                probe.setDimerDgIntr(decimalFormat.parse(
                        decimalFormat.format(selfDimerInfoObj.itsDgValueInternal)).floatValue());
                probe.setDimerBondIntr(selfDimerInfoObj.itsBondValueInternal);
                probe.setDimerDg3End(decimalFormat.parse(
                        decimalFormat.format(selfDimerInfoObj.itsDgValue3End)).floatValue());
                probe.setDimerBond3End(selfDimerInfoObj.itsBondValue3End);
                probe.setHPDgIntr(decimalFormat.parse(
                        decimalFormat.format(hairpinInfoObj.itsDgValueInternal)).floatValue());
                probe.setHPBondIntr(hairpinInfoObj.itsBondValueInternal);
                probe.setHPDg3End(decimalFormat.parse(
                        decimalFormat.format(hairpinInfoObj.itsDgValue3End)).floatValue());
                probe.setHPBond3End(hairpinInfoObj.itsBondValue3End);
            } else {
                /*
                 * For Probe Hairpin and Self Dimer info.
                 */
                probe.setDimerBondIntr((byte) selfDimerInfoObj.itsBondValueInternal);
                probe.setDimerDgIntr(decimalFormat.parse(
                        decimalFormat.format(selfDimerInfoObj.itsDgValueInternal)).floatValue());
                probe.setHPBondIntr(hairpinInfoObj.itsBondValueInternal);
                probe.setHPDgIntr(decimalFormat.parse(
                        decimalFormat.format(hairpinInfoObj.itsDgValueInternal)).floatValue());
            }

        } catch (Exception ex) { ex.printStackTrace(); }
    }

    protected void initialize() {
        super.initialize();
    }

    /**
     * Returns the search results from this class.
     */
    public List getProbes() {
        // Both result indexes reach the same set after copyResults; the list always holds exactly
        // that set's first element.
        Probe ip = (Probe) itsOligoSetArray[getResultIndex()].first();
        ArrayList list = new ArrayList();
        list.add(ip);
        return list;
    }

    public int getResultIndex() {
        if (!reverseStrand) {
            return 0;
        }
        return 1;
    }
}
