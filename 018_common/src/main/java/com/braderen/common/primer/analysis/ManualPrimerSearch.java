/*
 * Scores a fixed set of user-supplied sense and antisense primer candidates and ranks every
 * workable sense/antisense pair by a combined demerit, reusing the scoring machinery of the
 * PrimerSearch base class. runSearch drives the fixed order: calculateSearchPositions trims the
 * antisense list and sets a substring offset, initialize sizes the score tables, and the inherited
 * preparation steps follow. scanSensePrimers and scanAntiSensePrimers then score each candidate
 * with evaluateSense or evaluateAntiSense and collect them into itsOligoSetArray[0] and [1].
 * selectBestPairs combines those two sets into pairCandidates. All steps share state through
 * inherited fields, and every position is relative to itsSubStringOffset, so the calls must run in
 * this order.
 */
package com.braderen.common.primer.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.data.EvalPrimerInfo;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.snp.data.Snp;

import java.util.ArrayList;
import java.util.List;

public class ManualPrimerSearch extends PrimerSearch {
    /**
     * Manual search settings, read at construction and again throughout scoring, so later changes
     * to this object affect later calls.
     */
    private ManualPrimerParams manualParams;
    /**
     * Sense candidates (EvalPrimerInfo) taken from seqsForSNP[0]. Positions in them are absolute,
     * in itsOrigSeq coordinates; the antisense list beside it is seqsForSNP[1], the same list
     * object the caller passed, so entries removed by calculateSearchPositions also disappear from
     * the caller's list.
     */
    List senseCandidates2;
    List antiSenseCandidates2;
    /**
     * Length index (length minus itsMinLen) of the last imported pair's sense and antisense
     * primer, written only in import mode.
     */
    protected int senseLength = 0;
    protected int antiSenseLength = 0;
    protected String[] primers;
    /**
     * Imported primer pairs, read only when manualParams.isImportPrimers() is true, by the scan
     * methods and setRangesFromPairs.
     */
    private List primerPairs;
    /**
     * Scored imported primers, filled in import mode instead of itsOligoSetArray, so
     * selectBestPairs does not see them.
     */
    private List sensePrimers;
    private List antiSensePrimers;

    /**
     * Copies the manual settings into the inherited search fields. Each weight is 0.999 divided by
     * its tolerance, so a deviation exactly at the tolerance scores 0.999 and stays just under the
     * failure threshold of 1 used by the evaluate methods. For example, a Tm tolerance of 5 gives
     * a weight of 0.1998.
     */
    public ManualPrimerSearch(String org_seq, Snp assaySNP,
                              SearchProgressModel spm, ManualPrimerParams parameters,
                              ReactionConditions condition, SelectedSeqInfo ssi, List[] seqsForSNP) {
        super(org_seq, assaySNP, spm, parameters, condition, ssi);
        manualParams = parameters;
        primers = manualParams.getPrimers();
        senseCandidates2 = seqsForSNP[0];
        antiSenseCandidates2 = seqsForSNP[1];
        this.pairCandidates = new TPrimerPair[1];
        // Provisional upper bound on pairs. selectBestPairs recomputes it from the scanned sets,
        // which can be smaller because candidates are skipped.
        this.itsMaxOutputPairs = senseCandidates2.size() * antiSenseCandidates2.size();
        itsMaxBasesFromEnd = manualParams.getMaxBasesFromEnd();
        optimizeTm = manualParams.getOptimizeTm();
        idealTa = manualParams.getIdealTa();
        // Provisional value only, since runSearch calls resetCounters, which replaces it with the
        // search location from the parameters.
        itsOligoSearchLocation = 2;
        itsTmWt = 0.999F / manualParams.getTmTolerance();
        itsTaWt = 0.999F / manualParams.getTaTolrence();
        itsCrossDimerIntrWt = 0.999F / manualParams.getCrossDimerInternalDG();
        itsCrossDimer3EndWt = 0.999F / manualParams.getCrossDimer3EndDG();
        // A zero position weight keeps position out of the score; the evaluate methods also set
        // itsPosDemerit to 0.
        itsPosWt = (float) 0.0;
        minProductLen = manualParams.getMinProductLen();
        maxProductLen = manualParams.getMaxProductLen();
        // Reversed limits are swapped so that the midpoint below is always between them, e.g. 300
        // and 100 become 100 and 300, giving midProductLen 200.
        if (minProductLen > maxProductLen) {
            int min = minProductLen;
            minProductLen = maxProductLen;
            maxProductLen = min;
        }
        midProductLen = (minProductLen + maxProductLen) / 2;

        // Per-oligo demerits are capped just below these limits (at 7.9), and selectBestPairs
        // folds them into its pair cap.
        itsSenseDemeritLim = 8.0f;
        itsAntiSenseDemeritLim = 8.0f;
    }

    /**
     * Does nothing, so the original sequence is left exactly as passed to the base constructor.
     */
    protected void initializeOrgSeq() {
        return;
    }

    /**
     * Scores each sense candidate and collects the result. In normal mode, absolute positions
     * become offsets into itsBaseSeq and lengths become indices from itsMinLen. For example,
     * position 140, length 22, offset 100 and itsMinLen 18 give base 40 and index 4. In import
     * mode the sense half of each imported pair is scored into sensePrimers instead. Always
     * returns true.
     */
    @Override
    protected boolean scanSensePrimers() {
        int i;
        int oligoLengthIndex;
        int beginningBase;
        calculateSeqGCStrengthForSP();
        itsNumSense = 0;
        boolean isPrimers2 = manualParams.isImportPrimers();
        if (!isPrimers2) {
            for (i = 0; i < senseCandidates2.size(); i++) {
                EvalPrimerInfo epi = (EvalPrimerInfo) senseCandidates2.get(i);
                beginningBase = epi.getPrimerPos() - itsSubStringOffset;
                oligoLengthIndex = epi.getPrimerLength() - itsMinLen;
                // Skips a candidate that would run past the end of the trimmed sequence; otherwise
                // evaluateSense would read substrings and 3'-end bases beyond itsBaseSeq.
                if (beginningBase + epi.getPrimerLength() <= itsSeqLen) {
                    itsSenseDemerit[beginningBase][oligoLengthIndex] =
                            evaluateSense(beginningBase, oligoLengthIndex);
                    // add non-fail to sense vector
                    itsOligoSetArray[0].add(new TPrimer(beginningBase, oligoLengthIndex,
                            itsSenseDemerit[beginningBase][oligoLengthIndex]));
                }
            }
        } else {
            // Import mode, where the sense half (iB0, iL0) of each imported pair is scored.
            sensePrimers = new ArrayList();
            for (i = 0; i < primerPairs.size(); i++) {
                TPrimerPair tp = (TPrimerPair) primerPairs.get(i);
                oligoLengthIndex = tp.iL0 - itsMinLen;
                beginningBase = tp.iB0 - itsSubStringOffset;
                senseLength = oligoLengthIndex;

                // Overwritten on every pass, so after the loop it holds the relative start of the
                // last imported sense primer.
                itsSenseStartPos = beginningBase;
                itsSenseDemerit[beginningBase][oligoLengthIndex] =
                        evaluateSense(beginningBase, oligoLengthIndex);
                // add non-fail to my vector
                sensePrimers.add(new TPrimer(beginningBase, oligoLengthIndex,
                        itsSenseDemerit[beginningBase][oligoLengthIndex]));
            }
        }
        return true;
    }

    /**
     * Antisense counterpart of scanSensePrimers. It collects into itsOligoSetArray[1] in normal
     * mode and into antiSensePrimers in import mode (using iB1, iL1), and it always returns true.
     */
    @Override
    protected boolean scanAntiSensePrimers() {
        int oligoLengthIndex;
        int beginningBase;
        calculateSeqGCStrengthForAP();
        if (!manualParams.isImportPrimers()) {
            for (int i = 0; i < antiSenseCandidates2.size(); i++) {
                EvalPrimerInfo epi = (EvalPrimerInfo) antiSenseCandidates2.get(i);
                beginningBase = epi.getPrimerPos() - itsSubStringOffset;
                // Drops a candidate at relative position 0 or below, or one whose shortest
                // possible oligo would pass the sequence end. For example, with itsSeqLen 285 and
                // itsMinLen 18, base 268 is dropped and base 267 is kept.
                if (beginningBase <= 0 || ((beginningBase + itsMinLen) > itsSeqLen)) {
                    continue;
                }
                oligoLengthIndex = epi.getPrimerLength() - itsMinLen;
                itsAntiSenseDemerit[beginningBase][oligoLengthIndex] =
                        evaluateAntiSense(beginningBase, oligoLengthIndex);
                // add non-fail to sense vector
                itsOligoSetArray[1].add(new TPrimer(beginningBase, oligoLengthIndex,
                        itsAntiSenseDemerit[beginningBase][oligoLengthIndex]));
            }
        } else {
            antiSensePrimers = new ArrayList();
            for (int i = 0; i < primerPairs.size(); i++) {
                TPrimerPair tp = (TPrimerPair) primerPairs.get(i);
                oligoLengthIndex = tp.iL1 - itsMinLen;
                beginningBase = tp.iB1 - itsSubStringOffset;
                antiSenseLength = oligoLengthIndex;
                itsAntiSenseDemerit[beginningBase][oligoLengthIndex] =
                        evaluateAntiSense(beginningBase, oligoLengthIndex);
                // add non-fail to my vector
                antiSensePrimers.add(new TPrimer(beginningBase, oligoLengthIndex,
                        itsAntiSenseDemerit[beginningBase][oligoLengthIndex]));
            }
        }
        return true;
    }

    /**
     * Builds a sense oligo's demerit as the sum of squared, weighted penalties: run length, 3' GC
     * clamp, internal and 3' hairpins, internal and 3' self-dimers, Tm or TaOpt deviation, and
     * 3'-end stability. It stores the total in itsSenseDemerit and caps it below
     * itsSenseDemeritLim. It also writes itsTm and itsOligo3EndDG for the same cell, which
     * selectBestPairs reads later, and it bumps the Tm/Ta failure counters.
     */
    @Override
    protected float evaluateSense(
            int beginningBase,
            int oligoLengthIndex) {
        float dM, rsq, hsq, h3sq, sdsq, sd3sq, tmTerm, endTerm, tmDev;
        float seqFactor = (float) 0.;
        // Placeholder value that stays in the table only if a later step throws before the real
        // total is written.
        itsSenseDemerit[beginningBase][oligoLengthIndex] = (float) 99.9;
        // if not optimizing Tm, then get sequence factor from base sequence
        if (optimizeTm == false) {
            // The product-Tm factor only matters when annealing temperature is optimized. Search
            // location 6 measures from this base to the end of the sequence; otherwise at most
            // midProductLen bases are used. For example, base 120 in a 200-base sequence with
            // midProductLen 150 uses the 80 bases from 120 to 200.
            if (itsOligoSearchLocation == 6) {
                seqFactor = calcProdTm(beginningBase, itsSeqLen - 1);
            } else {
                int min = Math.min(midProductLen, itsSeqLen - beginningBase);
                seqFactor = calcProdTmForSeq(itsBaseSeq.substring(beginningBase, beginningBase + min));
            }
        }
        // Get oligo length
        int oligoLength = itsMinLen + oligoLengthIndex;
        itsPosDemerit = (float) 0;
        // Calculate demerit based on runs of identical bases
        int cRunLength = itsRunLen[beginningBase][oligoLengthIndex];
        // Runs within the allowed maximum are shortened by one before weighting, so with a maximum
        // of 4, a run of 3 counts as 2; longer runs count at full length.
        if (cRunLength > 0 && cRunLength <= manualParams.getMaxRunLen()) {
            cRunLength--;
        }
        rsq = (float) Math.pow((double) (itsRunLenWt * cRunLength), 2.);
        // Calculate demerit based on 3'-End-Sequence
        float minGCClamp = manualParams.getMinGCClamp();
        // The GC-clamp strength is read at the last base of the oligo (its 3' end). The shortfall
        // is taken as a fraction of the minimum and squared: a minimum of 4 and a strength of 2
        // give 0.5, which squares to 0.25. A strength at or above the minimum costs nothing.
        if (minGCClamp > 0.) {
            dM = (minGCClamp -
                    itsSeqGCStrengthForSP[beginningBase + oligoLength - 1]) / minGCClamp;
            if (dM < 0.)
                dM = (float) 0.;
            dM = dM * dM;
        } else {
            dM = (float) 0.;
        }
        // Calculate demerit for internal hairpin formation
        hsq = (float) Math.pow((double) (itsHairpinWt * itsSenseHPInternalDG[beginningBase][oligoLengthIndex]), 2.);
        // Calculate demerit for 3'-end hairpin formation
        h3sq = (float) Math.pow((double) (its3EndHairpinWt * itsSenseHP3EndDG[beginningBase][oligoLengthIndex]), 2.);
        // Calculate demerit for self, internal dimer formation
        sdsq = (float) Math.pow((double) (itsSelfDimerWt * itsSenseDimerInternalDG[beginningBase][oligoLengthIndex]), 2.);
        // Calculate demerit for self, 3'-end dimer formation
        sd3sq = (float) Math.pow((double) (itsSelf3EndDimerWt * itsSenseDimer3EndDG[beginningBase][oligoLengthIndex]), 2.);
        // Calculate demerit for this oligo's Tm or TaOpt
        itsTm[beginningBase][oligoLengthIndex] =
                calcTm(itsBaseSeq.substring(beginningBase, beginningBase + oligoLength));
        // Only one of the two temperature terms is active. When Tm is optimized, itsTaDemerit is
        // set to 0 so the sum below ignores it. For example, with weight 0.1998, a Tm of 65
        // against an ideal of 60 gives 0.999, which squares to about 0.998.
        if (optimizeTm == true) {
            itsTaDemerit = (float) 0.;
            tmDev = (float) (itsTmWt *
                    (itsTm[beginningBase][oligoLengthIndex] - itsIdealTm));
            if (tmDev >= (float) 1.)
                itsFailedHiTm++;
            if (tmDev <= (float) -1.)
                itsFailedLoTm++;
            tmTerm = tmDev * tmDev;
        } else {
            tmTerm = 0.0F;
            lastTaOpt = calcTaOpt(itsTm[beginningBase][oligoLengthIndex], seqFactor);
            // The Ta deviation is halved before squaring, unlike the pair-level Ta term in
            // selectBestPairs. A deviation of twice the tolerance therefore reaches the failure
            // threshold of 1.
            itsTaDemerit = (float) (itsTaWt *
                    (lastTaOpt - idealTa) / 2.);
            if (itsTaDemerit >= (float) 1.) {
                itsFailedHiTa++;
            }
            if (itsTaDemerit <= (float) -1.) {
                itsFailedLoTa++;
            }
            itsTaDemerit = (float) Math.pow((double) itsTaDemerit, (double) 2.);
            itsSenseTaOptDemerit[beginningBase][oligoLengthIndex] = itsTaDemerit;
        }

        // Calculate demerit for 3'-End-Dimer
        itsOligo3EndDG[beginningBase][oligoLengthIndex] =
                calcDG(beginningBase + oligoLength - 5, beginningBase + oligoLength - 1);
        // The 3'-end dG above covers the oligo's last five bases. If its magnitude exceeds the
        // limit, the full penalty of 1 applies. If dG is at or above -4, there is no penalty. In
        // between, the penalty rises smoothly: with a limit of 9, dG -6.5 gives 1 - ((6.5 - 9) /
        // (9 - 4))² = 0.75, dG -4 gives 0, and dG -9 gives 1.
        float get3EndDGlimit = manualParams.get3EndDGlimit();
        float endDGLimit = get3EndDGlimit;
        if (Math.abs(itsOligo3EndDG[beginningBase][oligoLengthIndex]) >
                endDGLimit) {
            endTerm = (float) 1.0;
        } else {
            float Demerit3Enddm = (float) 4.;
            float deltaGlow = Demerit3Enddm + itsOligo3EndDG[beginningBase][oligoLengthIndex];
            if (deltaGlow >= 0) {
                endTerm = (float) 0.;
            } else {
                endTerm = (float) 1. - (float) (Math.pow(((Math.abs(itsOligo3EndDG[beginningBase][oligoLengthIndex]) - manualParams.get3EndDGlimit()) / (manualParams.get3EndDGlimit() - (float) 4.)), 2.));
            }
        }
        // The position term is always 0 here, and tmTerm or itsTaDemerit is 0 depending on
        // optimizeTm. The cap that follows turns, for example, 9.3 into 7.9 with the default limit
        // of 8.
        itsSenseDemerit[beginningBase][oligoLengthIndex] = (float) (itsPosDemerit + rsq +
                dM + hsq + h3sq + sdsq + sd3sq + tmTerm + itsTaDemerit + endTerm);
        itsNumSense++;
        // Constrain the demerit to be < itsSenseDemeritLim
        if (itsSenseDemerit[beginningBase][oligoLengthIndex] >= itsSenseDemeritLim) {
            itsSenseDemerit[beginningBase][oligoLengthIndex] =
                    itsSenseDemeritLim - (float) .1;
        }
        return itsSenseDemerit[beginningBase][oligoLengthIndex];
    }

    /**
     * Mirrors evaluateSense for an antisense oligo given by its forward-strand start. The product
     * factor uses the whole trimmed sequence. The GC clamp is read at the first forward base,
     * which is the antisense 3' end. Hairpin and self-dimer tables are indexed relative to
     * itsAntiSenseStartPos. Tm is computed on the reverse complement, clipped at the sequence end.
     * The result is capped below itsAntiSenseDemeritLim.
     */
    @Override
    protected float evaluateAntiSense(
            int beginningBase,
            int oligoLengthIndex) {
        float dM, rsq, hsq, h3sq, sdsq, sd3sq, tmTerm, endTerm, tmDev;
        float seqFactor = (float) 0.;
        int oligoLengthIndex1 = oligoLengthIndex;
        itsAntiSenseDemerit[beginningBase][oligoLengthIndex] = (float) 99.9;
        if (optimizeTm == false) {
            if (itsOligoSearchLocation == 6) {
                seqFactor = calcProdTm(beginningBase, itsSeqLen - 1);
            } else {
                seqFactor = calcProdTmForSeq(itsBaseSeq);
            }
        }
        // Get oligo length
        int oligoLength = itsMinLen + oligoLengthIndex;
        itsPosDemerit = (float) 0;
        // Calculate demerit based on runs of identical bases
         int cRunLength = itsRunLen[beginningBase][oligoLengthIndex];
         if (cRunLength > 0 && cRunLength <= manualParams.getMaxRunLen()) {
            cRunLength--;
         }
         rsq = (float) Math.pow((double) (itsRunLenWt * cRunLength), 2.);
        float minGCClamp = manualParams.getMinGCClamp();
        // Calculate demerit based on 3'-End-Sequence
        if (minGCClamp > 0.) {
            dM = (minGCClamp - itsSeqGCStrengthForAP[beginningBase]) /
                    minGCClamp;
            // Calculate 5' in antisense Primer==>3' in Sense primer
            if (dM < 0.)
                dM = (float) 0.;
            dM = dM * dM;
        } else {
            dM = (float) 0.;
        }
        // Calculate demerit for internal hairpin formation
        hsq = (float) Math.pow((double) (itsHairpinWt *
                itsAntiSenseHPInternalDG[beginningBase - itsAntiSenseStartPos][oligoLengthIndex]), 2.);
        // Calculate demerit for 3'-end hairpin formation
        h3sq = (float) Math.pow((double) (its3EndHairpinWt *
                itsAntiSenseHP3EndDG[beginningBase - itsAntiSenseStartPos][oligoLengthIndex]), 2.);
        // Calculate demerit for self, internal dimer formation
        sdsq = (float) Math.pow((double) (itsSelfDimerWt *
                itsAntiSenseDimerInternalDG[beginningBase - itsAntiSenseStartPos][oligoLengthIndex]), 2.);
        // Calculate demerit for self, 3'-end dimer formation
        sd3sq = (float) Math.pow((double) (itsSelf3EndDimerWt *
                itsAntiSenseDimer3EndDG[beginningBase - itsAntiSenseStartPos][oligoLengthIndex]), 2.);
        // Calculate demerit for this oligo's Tm or TaOpt
        itsTm[beginningBase][oligoLengthIndex] =
                calcTm(SequenceUtil.
                        reverseComplement(itsBaseSeq.
                        substring(beginningBase,
                                Math.min(beginningBase + oligoLength,
                                        itsBaseSeq.length()))));
        if (optimizeTm == true) {
            itsTaDemerit = (float) 0.;
            tmDev = (float) (itsTmWt * (itsTm[beginningBase][oligoLengthIndex] - itsIdealTm));
            if (tmDev >= (float) 1.)
                itsFailedHiTm++;
            if (tmDev <= (float) -1.)
                itsFailedLoTm++;
            tmTerm = tmDev * tmDev;
        } else {
            tmTerm = 0.0F;
            lastTaOpt = calcTaOpt(itsTm[beginningBase][oligoLengthIndex], seqFactor);
            itsTaDemerit = (float) (itsTaWt * (lastTaOpt - idealTa) / 2.);
            if (itsTaDemerit >= (float) 1.) {
                itsFailedHiTa++;
            }
            if (itsTaDemerit <= (float) -1.) {
                itsFailedLoTa++;
            }
            itsTaDemerit = (float) Math.pow((double) itsTaDemerit, (double) 2.);
            itsAntiSenseTaOptDemerit[beginningBase][oligoLengthIndex] = itsTaDemerit;
        }

        // Calculate demerit for 3'-End-Dimer
        itsOligo3EndDG[beginningBase][oligoLengthIndex] =
                calcDG(beginningBase, beginningBase + 4);
        // For an antisense oligo, the 3' end lies at its lowest forward coordinates, so the
        // stability window is the first five bases. The same 0-to-1 ramp as for sense oligos is
        // then applied.
        float get3EndDGlimit = manualParams.get3EndDGlimit();
        float endDGLimit = get3EndDGlimit;
        if (Math.abs(itsOligo3EndDG[beginningBase][oligoLengthIndex]) > endDGLimit) {
            endTerm = (float) 1.0;
        } else {
            float Demerit3Enddm = (float) 4.;
            float deltaGlow = Demerit3Enddm + itsOligo3EndDG[beginningBase][oligoLengthIndex];
            if (deltaGlow >= 0) {
                endTerm = (float) 0.;
            } else {
                endTerm = (float) 1. - (float) (Math.pow(((Math.abs(itsOligo3EndDG[beginningBase][oligoLengthIndex]) - manualParams.get3EndDGlimit()) / (manualParams.get3EndDGlimit() - (float) 4.)), 2.));
            }
        }
        itsAntiSenseDemerit[beginningBase][oligoLengthIndex] =
                (float) (itsPosDemerit + rsq + hsq + h3sq +
                        sdsq + sd3sq + tmTerm + itsTaDemerit + dM + endTerm);
        itsNumAntiSense++;
        if (itsAntiSenseDemerit[beginningBase][oligoLengthIndex] >= itsAntiSenseDemeritLim) {
            itsAntiSenseDemerit[beginningBase][oligoLengthIndex] =
                    itsAntiSenseDemeritLim - (float) .1;
        }
        // The same cell that was just written, since oligoLengthIndex1 equals oligoLengthIndex.
        return itsAntiSenseDemerit[beginningBase][oligoLengthIndex1];
    }

    /**
     * Tries every collected sense oligo against every collected antisense oligo. Overlapping pairs
     * are counted in failedProdLen and skipped. Every other pair gets the two oligo demerits plus
     * squared terms for Tm mismatch, ambiguous bases in the product, pair TaOpt (only when Tm is
     * not optimized), and internal and 3' cross-dimers. It is stored in pairCandidates in scan
     * order, unsorted. Returns the number stored; unused slots keep demerit 99.9.
     */
    @Override
    protected int selectBestPairs() {
        int senseNdx, antiSenseNdx, senseBase, antiSenseBase;
        int senseLen, antiSenseLen;
        int prodLen, pairAmbig;
        float pairFactor, pairDemerit, Demerit, taDemerit, dimerD3End, pairMaxAmbiguous;
        float dimerDG;
        TPrimer tPrimer;

        TPrimerPair.setPrimerMinLen(itsMinLen);

        float pairDimerDG[] = {0, 0};
        // With Tm optimized and default limits of 8, the pair cap is 4 + 8 + 8 = 20.
        maxPairDemerit = (float) 4.0;
        if (!optimizeTm) {
            itsSenseDemeritLim -= 1;
            itsAntiSenseDemeritLim -= 1;
            maxPairDemerit += 1;
        }
        maxPairDemerit += itsSenseDemeritLim + itsAntiSenseDemeritLim;
        float maxTmMismatch = manualParams.getMaxTmMismatch(); // maxTmm
        // For example, a mismatch tolerance of 5 and a 2.5-degree Tm gap give 0.4995, which
        // squares to about 0.25.
        pairFactor = 0.999F / maxTmMismatch;

        // current maxAmpliconN
        int maxAmpliconN = manualParams.getMaxAmpliconN();
        int numSense = itsOligoSetArray[0].size();
        int numAntiSense = itsOligoSetArray[1].size();
        // Reset itsMaxOutputPairs to the exact size of sense*antisense
        itsMaxOutputPairs = numSense * numAntiSense;

        // Create itsMaxOutputPairs pair candidates with a very high demerit
        pairCandidates = new TPrimerPair[itsMaxOutputPairs];
        // The array is sized for every combination, so overlap-skipped pairs leave trailing
        // placeholder entries; only the first itsNumOutputPairs entries are real.
        for (int i = 0; i < itsMaxOutputPairs; i++) {
            pairCandidates[i] = new TPrimerPair((float) 99.9);
        }
        itsNumOutputPairs = 0;

        // Before pairing starts, the progress model is moved to half the selected sequence length.
        int high = itsSelectedSeqInfo.getSeqLength() / 2;
        itsSearchPrgModel.updateCurrentValue(high);

        searchPositionLoop:
        {
            for (senseNdx = 0; senseNdx < numSense; senseNdx++) {
                // Cancellation is checked once per sense oligo, and leaving the labelled block
                // ends the search with the pairs stored so far.
                if (!itsSearchPrgModel.getContinueSearch()) {
                    break searchPositionLoop;
                }
                // TPrimer.iL holds the length index, not the length, so the actual length is
                // itsMinLen + iL in the checks below.
                tPrimer = (TPrimer) itsOligoSetArray[0].toArray()[senseNdx];
                senseBase = tPrimer.iB;
                senseLen = tPrimer.iL;

                for (antiSenseNdx = 0; antiSenseNdx < numAntiSense; antiSenseNdx++) {
                    tPrimer = (TPrimer) itsOligoSetArray[1].toArray()[antiSenseNdx];
                    antiSenseBase = tPrimer.iB;
                    antiSenseLen = tPrimer.iL;

                    // Per-pair ceiling for the stored demerit, never above 99.9.
                    Demerit = (float) Math.min(maxPairDemerit, 99.9);

                    // Is max primer length precluded by this pair's base positions (they overlap)?
                    if ((senseBase + senseLen + itsMinLen + 1) > antiSenseBase) {
                        // Reached when the antisense start is not at least one base past the sense
                        // end. With itsMinLen 18, sense base 10 and index 2, the sense oligo ends
                        // at 30, so an antisense at 30 is rejected and one at 31 is accepted.
                        failedProdLen++;
                    } else {
                        pairDemerit = itsSenseDemerit[senseBase][senseLen] +
                                itsAntiSenseDemerit[antiSenseBase][antiSenseLen];
                        float senseTm = itsTm[senseBase][senseLen]; // Tm of sense oligo
                        float antiSenseTm = itsTm[antiSenseBase][antiSenseLen]; // Tm of antisense oligo
                        float tmDiff = senseTm - antiSenseTm;
                        float pairTm = pairFactor * tmDiff;
                        pairTm *= pairTm;
                        pairDemerit += pairTm;
                        // Apply a demerit based on how many ambiguous bases are between the primers
                        prodLen = antiSenseBase + itsMinLen + antiSenseLen - senseBase;
                        // The product runs from the sense start to the antisense end. Only bases
                        // strictly between the two oligos are checked for ambiguity. With a limit
                        // of 4, two ambiguous bases add (0.999 × 2 / 4)², about 0.25. More than
                        // the limit adds 99.9, which also avoids dividing when the limit is 0.
                        pairAmbig = howManyAmbiguousBasesBetween(senseBase + senseLen, antiSenseBase - 1);
                        if (pairAmbig <= 0) {
                            pairMaxAmbiguous = 0; // no ambiguous bases...
                        } else if (pairAmbig > maxAmpliconN) {
                            pairMaxAmbiguous = (float) 99.9;
                        } else {
                            pairMaxAmbiguous = 0.999F * pairAmbig / maxAmpliconN;
                            pairMaxAmbiguous *= pairMaxAmbiguous;
                        }
                        pairDemerit += pairMaxAmbiguous;

                        float seqFactor = calcProdTmForSeq(itsBaseSeq.substring(senseBase, senseBase + prodLen));

                        // Pair TaOpt is based on the lower of the two oligo Tms and on the
                        // product's own sequence factor. It is stored with the pair even when it
                        // is not penalized.
                        float taOpt = calcTaOpt(Math.min(itsTm[senseBase][senseLen], itsTm[antiSenseBase][antiSenseLen]),
                                seqFactor);

                        if (!optimizeTm) {
                            // Unlike the per-oligo Ta term, this one is not halved, so a deviation
                            // of one tolerance reaches the failure threshold of 1.
                            taDemerit = itsTaWt * (taOpt - idealTa);
                            if (taDemerit >= (float) 1.)
                                failedHighTaOpt++;

                            if (taDemerit <= (float) -1.)
                                failedLowTaOpt++;

                            taDemerit *= taDemerit;
                        } else {
                            taDemerit = 0;
                        }
                        pairDemerit += taDemerit;
                        // Calculate dimer deltaG from Sense, AntiSense complementarities
                        pairDimerDG =
                                calcCrossDimerDG(senseBase, itsMinLen + senseLen, antiSenseBase, itsMinLen + antiSenseLen);
                        // Element 0 is the internal cross-dimer dG and element 1 the 3'-end
                        // cross-dimer dG; each is weighted and squared.
                        dimerDG = itsCrossDimerIntrWt * pairDimerDG[0];
                        dimerDG *= dimerDG;
                        dimerD3End = itsCrossDimer3EndWt * pairDimerDG[1];
                        dimerD3End *= dimerD3End;
                        pairDemerit += dimerDG + dimerD3End;

                        // A pair at or above the cap is stored at 0.2 below it (19.8 with a cap of
                        // 20), so capped pairs still sort under uncapped ones of equal score.
                        if (pairDemerit >= Demerit) {
                            Demerit = Demerit - (float) 0.2;
                        } else {
                            Demerit = pairDemerit;
                        }

                        // Pair lengths are stored as length indices, matching
                        // TPrimerPair.setPrimerMinLen(itsMinLen) above. The bond counts are
                        // whatever the inherited cross-dimer fields hold right after
                        // calcCrossDimerDG.
                        TPrimerPair tempFloat = new TPrimerPair();
                        tempFloat.setTo(senseBase, senseLen, antiSenseBase, antiSenseLen,
                                Demerit, pairAmbig, taOpt,
                                pairDimerDG[0], pairDimerDG[1], itsCrossDimerBondsIntr, itsCrossDimerBonds3End);
                        pairCandidates[itsNumOutputPairs++] = tempFloat;
                        if (!optimizeTm) {
                            itsSenseDemeritLim += 1;
                            itsAntiSenseDemeritLim += 1;
                            maxPairDemerit -= 1;
                        }
                    }
                }
            }
        }
        return itsNumOutputPairs;
    }

    /* call this method to run the search of preferred primer pairs */
    public int runSearch() {
        // Runs the full pipeline and returns 0 on success or a non-zero error count. Both an empty
        // antisense list and any exception give -1, so the two cases cannot be told apart from the
        // return value.
        itsNumErrorMsgs = 0;
        try {
            // Load the search location from the parameters
            resetCounters();
            // Calculate sense & antisense start & end pos, sequence length,
            // substring offset, and # of oligo lengths to test
            calculateSearchPositions();

            // Stops before any table is allocated when calculateSearchPositions has already
            // reported an error.
            if (itsNumErrorMsgs != 0) {
                return itsNumErrorMsgs;
            }
            // Initialize variables
            initialize();
            // Translate bases into numeric values
            TranslateBaseToNumeric();
            // Calculate dH and dS from nearest neighbors and create lookup tables
            // for rapid retrieval (in calcDG).
            calcCumulativeDHandDS();
            // Find runs of identical bases
            findRuns();
            // Find positions of ambiguous bases
            setAmbiguousBaseArray();
            // Calculate all hairpin & dimer dG's
            findAllHairpinsAndDimers();
            // Scan through all primer positions and calculate each one's demerit
            if (scanSensePrimers()) {
                // First make sure the sense primer set was successfully created
                if (scanAntiSensePrimers())
                    // Now do the antisense primer set
                    // Compare all sense and antisense primers to find the best
                    // sense/antisense primer pairs
                    select();
            }
            itsSearchPrgModel.getContinueSearch();
        } catch (Exception e) {
            itsNumErrorMsgs = -1;
        }
        return itsNumErrorMsgs;
    }

    /**
     * Only the search location is reloaded here; it decides which product-Tm path the evaluate
     * methods take.
     */
    @Override
    protected void resetCounters() {
        itsOligoSearchLocation = manualParams.getSearchLocation();
    }

    /**
     * Derives the window from imported pairs. It runs from the leftmost sense start to one base
     * past the rightmost antisense end (iB1 + iL1), with lengths spanning both strands. Sense
     * starts stop minProductLen + 1 bases before the end. For example, a 300-base window with
     * minProductLen 100 allows sense starts 0 to 199.
     */
    protected int setRangesFromPairs() {
        int beginningBase, endingBase, max, maxLen, minLen;
        beginningBase = Integer.MAX_VALUE;
        endingBase = 0;
        maxLen = 0;
        minLen = Integer.MAX_VALUE;
        TPrimerPair tp;
        for (int i = 0; i < primerPairs.size(); i++) {
            tp = (TPrimerPair) primerPairs.get(i);
            if (beginningBase > tp.iB0) {
                beginningBase = tp.iB0;   // Pick off extreme values
            }
            int pairEnd = tp.iB1 + tp.iL1;
            if (endingBase < pairEnd) {
                endingBase = pairEnd;
            }
            if (minLen > tp.iL0) {
                minLen = tp.iL0;
            }
            if (minLen > tp.iL1) {
                minLen = tp.iL1;
            }
            if (maxLen < tp.iL0) {
                maxLen = tp.iL0;
            }
            if (maxLen < tp.iL1) {
                maxLen = tp.iL1;
            }
        }
        max = endingBase + 1;
        itsMinLen = minLen;
        itsMaxLen = maxLen;
        itsNumOligoLengths = Math.abs(maxLen - minLen) + 1;
        itsSubStringOffset = beginningBase;
        itsBaseSeq = itsOrigSeq.substring(beginningBase, max);
        itsSeqLen = itsBaseSeq.length();
        itsSenseStartPos = 0;
        itsSenseEndPos = Math.max(0, itsSeqLen -
                (1 + minProductLen));
        // Antisense starts begin no earlier than itsMinLen, or minProductLen - itsMaxLen if that
        // is larger.
        itsAntiSenseStartPos = Math.max(itsMinLen, minProductLen -
                itsMaxLen);
        itsAntiSenseEndPos = Math.max(0, itsSeqLen -
                itsMinLen);
        itsNumSenseOligos = 1 + itsSenseEndPos - itsSenseStartPos;
        itsNumAntiSenseOligos = 1 + itsAntiSenseEndPos -
                itsAntiSenseStartPos;
        itsSenseOligoBufLen = 1 + itsSenseEndPos;
        itsAntiSenseOligoBufLen = 1 + itsAntiSenseEndPos;
        return itsNumErrorMsgs;
    }

    /**
     * Sets the working window from the candidate lists. It takes the extreme sense positions and
     * lengths, drops antisense candidates as described below, and uses the first sense position as
     * the substring offset. All positions are then made relative to that offset. The result also
     * replaces the product-length limits set in the constructor. Returns -1 when no antisense
     * candidate remains.
     */
    @Override
    protected int calculateSearchPositions() {
        EvalPrimerInfo epi;
        int maxProdLen;
        int minPos, maxPos,
                prodLen,
                antiMinPos,
                antiMaxPos,
                antiStartPos,
                antiEndPos,
                smallestLen,
                largestLen;
        smallestLen = Integer.MAX_VALUE;
        largestLen = -1;
        minPos = Integer.MAX_VALUE;
        maxPos = -1;
        antiMinPos = Integer.MAX_VALUE;
        antiMaxPos = -1;

        for (int i = 0; i < senseCandidates2.size(); i++) {
            epi = (EvalPrimerInfo) senseCandidates2.get(i); // Pick off extreme values
            if (minPos >= epi.getPrimerPos()) {
                minPos = epi.getPrimerPos();
            }
            if (maxPos <= epi.getPrimerPos()) {
                maxPos = epi.getPrimerPos();
            }
            if (smallestLen >= epi.getPrimerLength()) {
                smallestLen = epi.getPrimerLength();
            }
            if (largestLen <= epi.getPrimerLength()) {
                largestLen = epi.getPrimerLength();
            }
        }

        // Antisense candidates that set a new extreme at or before the first sense position are dropped
        List newAntiSenseCandidates = new ArrayList();
        antiStartPos = 0;
        antiEndPos = 0;
        for (int i = 0; i < antiSenseCandidates2.size(); i++) {
            epi = (EvalPrimerInfo) antiSenseCandidates2.get(i);
            // Only a candidate that sets a new extreme is tested. When it falls at or before the
            // first sense position, the running extreme is reset to the last accepted value, and
            // the candidate's length is not counted.
            if (antiMinPos >= epi.getPrimerPos()) {
                antiMinPos = epi.getPrimerPos();
                if (antiMinPos <= minPos) {
                    antiMinPos = antiStartPos;
                    newAntiSenseCandidates.add(epi);
                    continue;
                }
                antiStartPos = antiMinPos;
            }
            if (antiMaxPos <= epi.getPrimerPos()) {
                antiMaxPos = epi.getPrimerPos();
                if (antiMaxPos <= minPos) {
                    antiMaxPos = antiEndPos;
                    newAntiSenseCandidates.add(epi);
                    continue;
                }
                antiEndPos = antiMaxPos;
            }
            if (smallestLen >= epi.getPrimerLength()) {
                smallestLen = epi.getPrimerLength();
            }
            if (largestLen <= epi.getPrimerLength()) {
                largestLen = epi.getPrimerLength();
            }
        }
        // This removes the entries from the list shared with the caller's seqsForSNP[1].
        antiSenseCandidates2.removeAll(newAntiSenseCandidates);
        if (antiSenseCandidates2.isEmpty()) {
            itsNumErrorMsgs = -1;
            return itsNumErrorMsgs;
        } // at this point, we will have sense row and anti_sense row.
        itsMinLen = smallestLen;
        itsMaxLen = largestLen;
        itsNumOligoLengths = Math.abs(largestLen - smallestLen) + 1;
        itsSenseStartPos = minPos;
        itsSenseEndPos = maxPos;
        itsAntiSenseStartPos = antiStartPos;
        itsAntiSenseEndPos = antiEndPos;
        // For example, sense positions 100 to 140 and antisense 300 to 360 give offset 100, sense
        // range 0 to 40 and antisense range 200 to 260.
        itsSubStringOffset = itsSenseStartPos;
        itsSenseStartPos -= itsSubStringOffset;
        itsSenseEndPos -= itsSubStringOffset;
        itsAntiSenseStartPos -= itsSubStringOffset;
        itsAntiSenseEndPos -= itsSubStringOffset;
        // The trimmed sequence reaches a full maximum-length oligo past the last antisense start,
        // clipped to the original. Continuing the example with itsMaxLen 25, it is bases 100 to
        // 385, 285 long.
        itsBaseSeq = itsOrigSeq.
                substring(itsSubStringOffset,
                        Math.min(itsSubStringOffset + itsAntiSenseEndPos + itsMaxLen, itsOrigSeq.length()));
        itsSeqLen = itsBaseSeq.length();

        itsNumSenseOligos = senseCandidates2.size();
        itsNumAntiSenseOligos = antiSenseCandidates2.size();
        itsSenseOligoBufLen = 1 + itsSenseEndPos;
        itsAntiSenseOligoBufLen = 1 + itsAntiSenseEndPos;
        // Here maxProdLen holds the shortest span, from the last sense start to the end of the
        // first antisense. In the example this is 200 + 25 - 40 = 185, floored at 10. prodLen
        // holds the longest span, 260 + 25 - 0 = 285, capped at itsSeqLen.
        maxProdLen = (((itsAntiSenseStartPos) +
                largestLen) - itsSenseEndPos);
        prodLen = (((itsAntiSenseEndPos) +
                largestLen) - itsSenseStartPos);
        minProductLen = Math.max(maxProdLen, 10);
        maxProductLen = Math.min(prodLen, itsSeqLen);

        return itsNumErrorMsgs;
    }

    /**
     * Stores the pair count from selectBestPairs; always returns true.
     */
    @Override
    protected boolean select() {
        itsNumOutputPairs = selectBestPairs();
        return true;
    }

    /**
     * Recomputes the length range over both filtered candidate lists, so it must run after
     * calculateSearchPositions. It then sets the sense range relative to the offset and allocates
     * the score tables, indexed by relative start base and length index.
     */
    @Override
    protected void initialize() {
        EvalPrimerInfo epi;
        int smallestLen, largestLen;
        int min, max;
        smallestLen = Integer.MAX_VALUE;
        largestLen = -1;
        min = Integer.MAX_VALUE;
        max = -1;
        for (int i = 0; i < senseCandidates2.size(); i++) {
            epi = (EvalPrimerInfo) senseCandidates2.get(i);
            if (min >= epi.getPrimerPos()) {
                min = epi.getPrimerPos();
            }
            if (max <= epi.getPrimerPos()) {
                max = epi.getPrimerPos();
            }
            if (smallestLen >= epi.getPrimerLength()) {
                smallestLen = epi.getPrimerLength();
            }
            if (largestLen <= epi.getPrimerLength()) {
                largestLen = epi.getPrimerLength();
            }
        }

        // Antisense positions are not scanned here, so itsAntiSenseEndPos keeps the value set in
        // calculateSearchPositions and sizes the antisense tables.
        for (int i = 0; i < antiSenseCandidates2.size(); i++) {
            epi = (EvalPrimerInfo) antiSenseCandidates2.get(i);
            if (smallestLen >= epi.getPrimerLength()) {
                smallestLen = epi.getPrimerLength();
            }
            if (largestLen <= epi.getPrimerLength()) {
                largestLen = epi.getPrimerLength();
            }
        }
        itsMinLen = smallestLen;
        itsMaxLen = largestLen;
        itsNumOligoLengths = Math.abs(largestLen - smallestLen) + 1;
        itsSenseStartPos = min - itsSubStringOffset;
        itsSenseEndPos = max - itsSubStringOffset;
        itsNumSenseOligos = senseCandidates2.size();
        itsNumAntiSenseOligos = antiSenseCandidates2.size();
        itsSenseOligoBufLen = 1 + itsSenseEndPos;
        itsAntiSenseOligoBufLen = 1 + itsAntiSenseEndPos;
        // These two weights follow the 0.999 / limit rule used in the constructor, so a dG at the
        // limit weighs 0.999 before squaring.
        itsSelf3EndDimerWt = 0.999F / manualParams.getSelfDimer3EndDG();
        its3EndHairpinWt = 0.999F / manualParams.getHairpin3EndDG();
        itsSenseTaOptDemerit = new float
                [itsSenseOligoBufLen][itsNumOligoLengths];
        itsSenseDemerit = new float
                [itsSenseOligoBufLen][itsNumOligoLengths];
        itsAntiSenseTaOptDemerit = new float
                [itsAntiSenseOligoBufLen][itsNumOligoLengths];
        itsAntiSenseDemerit = new float
                [itsAntiSenseOligoBufLen][itsNumOligoLengths];
        // One Tm table is shared by both strands, since evaluateSense and evaluateAntiSense both
        // write itsTm at the oligo's relative start base.
        itsTm = new float
                [itsAntiSenseOligoBufLen][itsNumOligoLengths];
        // Sized by the whole trimmed sequence, because sense and antisense oligos both store their
        // 3'-end dG here at their start base.
        itsOligo3EndDG = new float
                [itsSeqLen][itsNumOligoLengths];
    }

}
