/*
 * Finds allele-specific primer extension primers that end at, or start at, a SNP in the stored
 * sequence, then pairs each one with a primer carrying the mutant bases. search() cuts a short
 * window next to the SNP, or the span of given evaluation bases in evaluation mode, and builds the
 * inherited arrays for it. It then scores every candidate whose last base is at the SNP or one
 * before it (sense), or whose first base is at the SNP (antisense), and keeps the best in
 * itsOligoSetArray. getProbesList() must run after search(): it reads that set and itsDemerit,
 * writes the feature bases into itsBaseSeq, rebuilds the arrays, and scores each kept primer again
 * to form wild/mutant pairs. Both phases share itsBaseSeq, itsTm, itsDemerit and the inherited
 * run, hairpin and dimer arrays.
 */
package com.braderen.pp.aspe.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.snp.data.Mutation;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.ASPESearchParameters;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class ASPEAnalysis extends OligoAnalysis {
    /**
     * Set by init() to 4, 5 or 6, one more than the number of squared terms evaluateSense can add
     * for the current search location.
     */
    protected float itsDemeritLim = 0;   // probe qualifies if demerit is less than this
    /**
     * Demerit per candidate, indexed [position in itsBaseSeq][length index]; read again when kept
     * primers are turned into ASPEPrimer objects.
     */
    protected float[][] itsDemerit;
    /**
     * Upper bound on how many candidates the result set keeps; search() sets it to 20 before
     * scanning.
     */
    protected int itsNumOutputProbes = 1;
    protected int itsWildMutantPairCount = 1;
    /**
     * Exact bases to evaluate in evaluation mode; they fix both the oligo length and the window.
     */
    protected String itsEvalASPEBases;
    private ASPESearchParameters itsASPESearchParameters;

    /**
     * Cleared when the SNP or the evaluation bases cannot be used, so callers can tell that no
     * mutant primer can be built.
     */
    protected boolean isMutantProbeEvalPossible = true;
    /**
     * Set to 1 when evaluation mode produces no primer because no candidate sat at the SNP
     * position.
     */
    protected int itsFailedSNP_Primer_Pos = 0;
    /**
     * Marks that, in evaluation mode, at least one candidate was at the SNP position and was
     * scored.
     */
    protected boolean isEvalOligo_Evaluated = false;
    // the number formats of OligoAnalysis under the names this search reads them by
    private final DecimalFormat for_ = decimalFormat;
    private final DecimalFormat new_ = integerFormat;

    // constructor
    public ASPEAnalysis(String on, Mutation sn, SearchProgressModel sp,
                        OligoParameters rp, ReactionConditions cp, SelectedSeqInfo selSeqInfo, AvoidRegions avReg) {
        // The parameters must be ASPESearchParameters; any other OligoParameters type fails the
        // cast on the next line.
        super(on, sn, sp, rp, cp, selSeqInfo, avReg);
        itsASPESearchParameters = (ASPESearchParameters) rp;
        itsNumOutputProbes = itsASPESearchParameters.getAlternateOligoCount();
        // Scales the Tm error so that a deviation equal to the tolerance gives just under 1. For
        // example, tolerance 5 gives a weight of 0.1998.
        itsTmWt = 0.999F / itsASPESearchParameters.getTmTolerance();
        itsOligoName = "ASPE primer";
    }

    //calculates the start position, end position and baseSeq for search
    protected int calculateSearchPositions() {

        // if itsOrigSeq is short return
        if (itsOrigSeq.length() <= itsMinLen) {
            // A sequence no longer than the shortest oligo cannot hold a candidate, so the search
            // stops with one error.
            setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
            return itsNumErrorMsgs;
        }

        // 1-based SNP position in the full sequence; Integer.MAX_VALUE means no SNP was located.
        int pos = itsSnp.getSNPLocation();
        // if pos is not found return
        if (pos == Integer.MAX_VALUE) {
            setErrorMsg(ProbeBundle.getValue("NO_SNP_FOUND"));
            itsNumErrorMsgs = 1;
            return itsNumErrorMsgs;
        }

        // if itsOligoType = 0, sense otherwise anti-sense
        if (getOligoType() == 0) {
            // The sense window ends at the SNP and reaches maxLen+1 bases back. With the SNP at
            // 100 and maxLen 25, it covers 74..100, which is 27 bases.
            itsSenseStartPos = Math.max(1, pos - itsMaxLen - 1);
            // Evaluates to pos, so the window's last base is the SNP.
            itsSenseEndPos = Math.max(pos, pos - 1);
        } else {
            // The antisense window starts at the SNP and extends maxLen bases, clipped at the
            // sequence end. SNP 100 with maxLen 25 gives 100..125.
            itsSenseStartPos = Math.max(1, pos);
            itsSenseEndPos = Math.min(pos + itsMaxLen, itsOrigSeq.length());
        }

        // Converts window-relative 0-based indices back to sequence positions: sequence position =
        // index + offset + 1.
        itsSubStringOffset = itsSenseStartPos - 1;

        itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
        itsSeqLen = itsBaseSeq.length();


        // Clipping at either end can leave fewer bases than the shortest oligo.
        if (itsSeqLen < itsMinLen) {
            setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
        }
        return itsNumErrorMsgs;
    }

    //calculates the start position, end position and baseSeq for search(in evaluation mode)
    protected int calculateSearchPositionsEval() {


        // In evaluation mode, only one length is tried: the length of the given bases, so
        // itsNumOligoLengths becomes 1.
        itsMinLen = itsEvalASPEBases.length();
        itsMaxLen = itsMinLen;
        itsNumOligoLengths = itsMaxLen - itsMinLen + 1;

        // Uses the first occurrence of the evaluation bases; endEvalPos is the 0-based index of
        // their last base.
        int startEvalPos = itsOrigSeq.indexOf(itsEvalASPEBases);
        int endEvalPos = startEvalPos + (itsEvalASPEBases.length() - 1);


        // if itsOrigSeq is short return
        if (itsOrigSeq.length() <= itsMinLen) {
            setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
            isMutantProbeEvalPossible = false;
            return itsNumErrorMsgs;
        }

        int pos = itsSnp.getSNPLocation();
        // if pos is not found return
        if (pos == Integer.MAX_VALUE) {
            setErrorMsg(ProbeBundle.getValue("NO_SNP_FOUND"));
            itsNumErrorMsgs = 1;
            isMutantProbeEvalPossible = false;
            return itsNumErrorMsgs;
        }

        // if itsOligoType = 0, sense otherwise anti-sense
        if (getOligoType() == 0) {
            itsSenseStartPos = Math.max(1, pos - itsMaxLen - 1);
            itsSenseEndPos = Math.max(pos, pos - 1);
        } else {
            itsSenseStartPos = Math.max(1, pos);
            itsSenseEndPos = Math.min(pos + itsMaxLen, itsOrigSeq.length());
        }

        // The window becomes the 1-based span of the evaluation bases. For example, bases of
        // length 20 found at index 40 give 41..60. The SNP checks above still decide whether
        // evaluation can go on.
        itsSenseStartPos = startEvalPos + 1;
        itsSenseEndPos = endEvalPos + 1;

        itsSubStringOffset = itsSenseStartPos - 1;

        itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
        itsSeqLen = itsBaseSeq.length();

        if (itsSeqLen < itsMinLen) {
            setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
            isMutantProbeEvalPossible = false;
        }

        return itsNumErrorMsgs;
    }

    public boolean isMutantProbeEvalPossible() {
        return isMutantProbeEvalPossible;
    }

    /**
     * Returns the number of error messages; 0 means candidates were scored and stored.
     */
    public int search() {

        int sts = 0;
        if (isEvalAnalysis) {
            sts = calculateSearchPositionsEval();
        } else {
            sts = calculateSearchPositions();
        }
        if (sts == 0) {
            // Allocates the per-candidate arrays and sets the location-dependent weights and
            // demerit limit. The steps that follow rely on them.
            initialize();

            // calculate the 2D arrays for avoided regions
            itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths, itsMinLen);

            // translate bases to their numeric format
            TranslateBaseToNumeric();

            // The array builders run in this order because each later step reads the numeric bases
            // or the arrays built before it.
            calcCumulativeDHandDS();

            findRuns();

            setAmbiguousBaseArray();

            // Location 3 needs the separate internal and 3'-end hairpin and dimer arrays that
            // evaluateSense reads in that case.
            if (itsOligoSearchLocation != 3) {
                findInternalHairpinsAndDimers();
            } else {
                findAllHairpinsAndDimers();
            }

            // Overrides the alternate-oligo count taken in the constructor.
            itsNumOutputProbes = 20;

            if (itsASPESearchParameters.isOutputSenseProbe()) {
                findGoodSenseProbes();
            } else {
                findGoodAntiSenseProbes();
            }
            // Moves the progress model to its maximum to mark the search as finished.
            itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue());

        }

        return itsNumErrorMsgs;
    }

    /**
     * Scores one candidate as the sum of squared, weighted terms for run length, hairpin, dimer
     * and Tm, each of which must stay below 1. Any rejection returns the 99.9 sentinel and
     * increments the matching failure counter.
     */
    protected float evaluateSense(int pos, int il) {
        {
            float tdg = 0, tdgIn = 0, tdgIn3 = 0, tdgHp = 0,
                    tdgHpIn = 0, tdgHp3 = 0, tTerm = 0;
            float demerit = 99.9F;
            // Rejects candidates that run past the window or overlap an avoided region, without
            // counting a failure.
            if ((pos < 0) || (pos + itsMinLen + il > itsSeqLen)
                    || (itsAvoidRegions.isInAvoidedRegion(pos, il))) {
                return demerit;// if not in range return
            }

            if (itsHasAmbiguousBase[pos][il]) {
                itsFailedAmbig++;
                return demerit; // if ambiguous return
            }

            int preRunLen = itsMinLen + il;
            if ((pos < 0) || (pos + preRunLen > itsSeqLen)) {
                itsFailedPos++;
                return demerit;
            }

            //penalize run length
            int rl = itsRunLen[pos][il];
            // Runs of up to the maximum run length are reduced by one, so a run of 1 adds nothing.
            // Longer runs are charged in full.
            if ((rl > 0) && (rl <= itsASPESearchParameters.getMaxRunLen()))        // subtract 1 so 1 is not penalized
            {
                rl = rl - 1;
            }

            tTerm = ((float) (itsRunLenWt * rl));
            tTerm *= tTerm;
            // A squared run term of 1 or more rejects the primer.
            if (tTerm < 1.0F) {
            } else {
                itsFailedRun++;
                return demerit;
            }

            //0 if there is no Hp and Dimer to penalize.
            if (itsOligoSearchLocation == 3) {

                // check internal and its 3-end only regions
                if (pos < (itsSeqSnpLocation - itsSubStringOffset)) {
                    tdgHpIn = itsSenseHPInternalDG[pos][il];
                    tdgIn = itsSenseDimerInternalDG[pos][il];

                    tdgHp3 = itsSenseHP3EndDG[pos][il];
                    tdgHp3 *= its3EndHairpinWt;
                    tdgHp3 *= tdgHp3;

                    tdgIn3 = itsSenseDimer3EndDG[pos][il];
                    tdgIn3 *= itsSelf3EndDimerWt;
                    tdgIn3 *= tdgIn3;
                }
            } else {
                tdgHpIn = itsHpinDG[pos][il];
                tdgIn = itsDimerDG[pos][il];
            }

            tdgHp = tdgHpIn * itsHairpinWt;
            tdgHp *= tdgHp;

            // The 3'-end hairpin term is already squared above, so both terms are compared against
            // 1.
            if (tdgHp < 1.0F && tdgHp3 < 1.0F) {
            } else {
                itsFailedHpin++;
                return demerit;
            }

            tdg = tdgIn * itsSelfDimerWt;
            tdg *= tdg;

            if (tdg < 1.0F && tdgIn3 < 1.0F) {
            } else {
                itsFailedDimer++;
                return demerit;
            }

            // Stores Tm for the inclusive span pos..pos+length-1. setSenseProperties and the
            // mutant report later read it again.
            itsTm[pos][il] = (float) calcTm(pos, pos + preRunLen - 1);
            // For example, ideal 60, Tm 63 and weight 0.1998 give 0.599. Its square, 0.359, enters
            // the demerit.
            float tm = (itsTm[pos][il] - itsIdealTm) * itsTmWt;
            // These counters record the direction of a Tm failure before the squared check below
            // decides rejection.
            if (tm >= 1) {
                itsFailedHiTm++;
            }
            if (tm <= -1) {
                itsFailedLoTm++;
            }
            tm *= tm;

            // Only a Tm within tolerance replaces the sentinel. With every term below 1, the sum
            // stays under the location's itsDemeritLim.
            if (tm < 1) {
                demerit = tTerm + tm + tdgHp + tdg + tdgHp3 + tdgIn3;
            }

            return demerit;
        }
    }

    // is called after the hairpins and dimers are found;
    // evaluates the candidate probes and stores the good ones in itsOligoSetArray
    // <pos,len,demerit>
    protected int findGoodSenseProbes() {

        // Every position and length is visited, but only candidates whose last base is the SNP or
        // the base before it are scored.
        for (int pos = 0; pos < itsSeqLen; pos++) {
            for (int il = 0; il < itsNumOligoLengths; il++) {
                // Same value on every iteration; it is the 1-based SNP position in the full
                // sequence.
                int posSnp = itsSnp.getSNPLocation();

                // The end position in sequence coordinates is pos+offset+length. With offset 73
                // and length 27, pos 0 ends at 100.
                if ((pos >= 0) &&
                        ((pos + itsMinLen + il + itsSubStringOffset == posSnp - 1) ||
                                (pos + itsMinLen + il + itsSubStringOffset == posSnp))) {
                    itsDemerit[pos][il] = evaluateSense(pos, il);
                    if (itsDemerit[pos][il] < itsDemeritLim) {
                        // Adds the candidate, then drops the set's last element under TPrimer's
                        // ordering whenever the size exceeds itsNumOutputProbes.
                        itsOligoSetArray[getOligoType()].add(new TPrimer(pos, il, itsDemerit[pos][il]));
                        if (itsOligoSetArray[getOligoType()].size() > itsNumOutputProbes) {
                            itsOligoSetArray[getOligoType()].remove(itsOligoSetArray[getOligoType()].last());
                        }
                    }
                    // Lets selectWildMutantPairs tell a failed score apart from bases that never
                    // reached the SNP.
                    if (isEvalAnalysis) {
                        isEvalOligo_Evaluated = true;
                    }
                }

            }
        }
        return itsNumErrorMsgs;
    }

    protected int findGoodAntiSenseProbes() {

        for (int pos = 0; pos < itsSeqLen; pos++) {
            for (int il = 0; il < itsNumOligoLengths; il++) {
                int posSnp = itsSnp.getSNPLocation();
                // Antisense candidates qualify only when their first base, at pos+offset+1, is the
                // SNP. They are still scored on the sense-strand arrays by evaluateSense.
                if ((pos >= 0) && (pos + itsSubStringOffset == posSnp - 1)) {
                    itsDemerit[pos][il] = evaluateSense(pos, il);
                    if (itsDemerit[pos][il] < itsDemeritLim) {
                        itsOligoSetArray[getOligoType()].add(new TPrimer(pos, il, itsDemerit[pos][il]));
                        if (itsOligoSetArray[getOligoType()].size() > itsNumOutputProbes) {
                            itsOligoSetArray[getOligoType()].remove(itsOligoSetArray[getOligoType()].last());
                        }
                    }
                    if (isEvalAnalysis) {
                        isEvalOligo_Evaluated = true;
                    }
                }
            }
        }
        return itsNumErrorMsgs;
    }

    /**
     * Scores a primer against the arrays rebuilt from the mutant sequence. It has no range or
     * avoided-region check, and it uses only the internal hairpin and dimer values, so the demerit
     * stays under 4.
     */
    protected float evaluateMutantASPEPrimerAt(int pos, int il) {
        float tdg = 0, tdgHp = 0, tTerm = 0;
        float demerit = 99.9F;

        if (itsHasAmbiguousBase[pos][il]) {
            itsFailedAmbig++;
            return demerit; // if ambiguous return
        }

        //penalize run length
        int rl = itsRunLen[pos][il];
        if ((rl > 0) && (rl <= itsASPESearchParameters.getMaxRunLen()))        // subtract 1 so 1 is not penalized
        {
            rl = rl - 1;
        }

        tTerm = ((float) (itsRunLenWt * rl));
        tTerm *= tTerm;
        if (tTerm < 1.0F) {
        } else {
            itsFailedRun++;
            return demerit;
        }

        //0 if there is no Hp and Dimer to penalize.
        tdgHp = itsHpinDG[pos][il] * itsHairpinWt;
        tdgHp *= tdgHp;

        if (tdgHp < 1.0F) {
        } else {
            itsFailedHpin++;
            return demerit;
        }

        tdg = itsDimerDG[pos][il] * itsSelfDimerWt;
        tdg *= tdg;

        if (tdg < 1.0F) {
        } else {
            itsFailedDimer++;
            return demerit;
        }

        // Overwrites the stored Tm only when the run, hairpin and dimer checks pass.
        itsTm[pos][il] = (float) calcTm(pos, pos + itsMinLen + il - 1);
        float tm = (itsTm[pos][il] - itsIdealTm) * itsTmWt;
        if (tm >= 1) {
            itsFailedHiTm++;
        }
        if (tm <= -1) {
            itsFailedLoTm++;
        }
        tm *= tm;

        if (tm < 1) {
            demerit = tTerm + tm + tdgHp + tdg;
        }

        return demerit;
    }

    /**
     * If ASPEPrimers is not empty, it generates the reaction report for
     * those probes. If ASPEPrimers is empty, then it picks the
     * good probes found by the search and generates the reaction report for them.<br>
     * Reaction Report: The report contains both wild type and mutant probes.
     * It picks up the probes which are found good in the
     * wild type probe list and builds mutant probes with same starting and ending positions.
     *
     * @param ASPEPrimers
     * @param resultPrimerList
     */
    public void getProbesList(ArrayList ASPEPrimers, ArrayList resultPrimerList) {

        // Fills resultPrimerList with two-element lists, each holding a wild-type primer and its
        // mutant copy.
        selectWildMutantPairs(ASPEPrimers, resultPrimerList);

        //update result list for the orignal position of the oligo in the input sequence
        if (!isEvalAnalysis) {
            updateResultListForOligoPositions(resultPrimerList);
        }
    }

    protected void selectWildMutantPairs(ArrayList ASPEPrimers, ArrayList result) {

        ArrayList mutantPrimerList;
        ArrayList pairList;
        Iterator prbItr;
        int senseType = getOligoType(); //0 if sense type, else 1

        mutantPrimerList = new ArrayList();
        // A non-empty caller list is used as given; otherwise the primers kept by search() are
        // converted. Either way, the list holds wild-type primers.
        if (!ASPEPrimers.isEmpty()) {
            mutantPrimerList = ASPEPrimers;
        } else {
            mutantPrimerList = getASPEPrimers(senseType);
        }

        if (mutantPrimerList.size() == 0) {
            // In evaluation mode, when no candidate reached the SNP, a position error is reported
            // instead of the usual rejection summary.
            if (isEvalAnalysis && !isEvalOligo_Evaluated) {
                itsFailedSNP_Primer_Pos = 1;
                isMutantProbeEvalPossible = false;
                setErrorMsg(ProbeBundle.getValue("ASPE_MUTATION_POSITION_ERR_MSG"));
            } else {
                setErrorMsg(formaSearchErrMsg("Wild " + itsOligoName));
            }
            return;
        }

        prbItr = mutantPrimerList.iterator();   // loop through wildtype list

        // put the mutant bases at the SNP location and recalculate the arrays
        String featureBases = itsSnp.getFeatureBases();
        StringBuffer sb = new StringBuffer(itsBaseSeq);
        // 0-based index of the SNP inside the window. SNP 100 with offset 73 gives 26, the last
        // base of the 27-base sense window.
        int location = itsSeqSnpLocation - itsSubStringOffset - 1;
        sb.replace(location, location + 1, featureBases);
        // itsBaseSeq keeps the mutant bases after this call, and the arrays below are rebuilt from
        // it.
        itsBaseSeq = sb.toString();

        TranslateBaseToNumeric();
        calcCumulativeDHandDS();
        findRuns();
        setAmbiguousBaseArray();
        // The internal-only hairpin and dimer arrays are rebuilt because those are the only ones
        // evaluateMutantASPEPrimerAt reads.
        findInternalHairpinsAndDimers();

        String wtMtBases = "";
        // Loops through all the primers found in one cycle
        while (prbItr.hasNext()) {
            pairList = new ArrayList();
            ASPEPrimer tempProbe = (ASPEPrimer) prbItr.next();

            if (senseType == 0) {
                tempProbe.setSenseType(0);  // sense
                tempProbe.setOligoType(1);  // wildtype
            } else {
                tempProbe.setSenseType(1); // antisense
                tempProbe.setOligoType(1);
            }

            // position and length index of the wildtype primer
            int il = tempProbe.getLength() - itsMinLen;
            int pos;
            if (getOligoType() == 0) {    // sense oligo
                // Converts the 1-based start back to a window index.
                pos = tempProbe.getstartPos() - itsSubStringOffset - 1;
            } else {
                // Treats the antisense start as the sense coordinate of the primer's last base.
                // Start 120 with offset 99 and length 20 gives index 1.
                pos = tempProbe.getstartPos() - itsSubStringOffset - il - itsMinLen;
            }

            int posSnp = itsSnp.getSNPLocation();

            // Only sense primers whose last base is the SNP itself get a mutant. Those ending one
            // base earlier pass neither branch and are left out.
            if ((getOligoType() == 0) && (pos + itsMinLen + il + itsSubStringOffset == posSnp)) {
                //Create mutant primer

                //evaulate the mutant demerit point.
                float mutantPrimerDemerit = evaluateMutantASPEPrimerAt(pos, il);
                // Outside evaluation mode, a rejected mutant drops the whole pair. In evaluation
                // mode, the pair is kept with the sentinel demerit.
                if (mutantPrimerDemerit == 99.9F && !isEvalAnalysis) {
                    continue;
                }

                pairList.add(new ASPEPrimer(tempProbe)); //add wildtype instance in the pair list.

                ASPEPrimer mutantProbe = new ASPEPrimer(tempProbe);
                mutantProbe.setDemerit(mutantPrimerDemerit);
                // Rating is 100·(1−√(demerit/limit)). Demerit 1 with limit 4 gives 50; the 99.9
                // sentinel gives a negative value, which is clamped to 0 below.
                float rating = ((float) (100 * (1.0 - Math.sqrt(mutantPrimerDemerit / itsDemeritLim))));
                try {
                    // The format/parse round trip rounds the value to the precision of the
                    // inherited decimal format.
                    rating = for_.parse(for_.format(rating)).floatValue();
                    rating = (rating <= 0) ? 0 : rating;
                    mutantProbe.setRating(rating);//update the mutantProbe rating
                    mutantProbe.setStatus(SequenceUtil.searchStatusFor(rating));    //update the mutantProbe status


                    mutantProbe.setRunLength(itsRunLen[pos][il]);

                    // set Tm
                    mutantProbe.setTm(for_.parse(for_.format(itsTm[pos][il])).floatValue());
                    // set GC percent
                    mutantProbe.setGCPer(for_.parse(for_.format(calcGCPercent(pos, il))).floatValue());

                    // set Dimer bond length
                    mutantProbe.setDimerBondIntr((byte) itsDimerLen[pos][il]);
                    //set Dimer dg
                    mutantProbe.setDimerDgIntr(for_.parse(for_.format(itsDimerDG[pos][il])).floatValue());

                    // set hairpin bond length
                    mutantProbe.setHPBondIntr(itsHpinLen[pos][il]);
                    //set hairpin dg
                    mutantProbe.setHPDgIntr(for_.parse(for_.format(itsHpinDG[pos][il])).floatValue());

                } catch (ParseException e) {
                    // A parse failure is only printed, leaving the remaining mutant properties at
                    // whatever the copied primer held.
                    e.printStackTrace();
                }
                // Mutant bases come from the sequence after the SNP substitution.
                mutantProbe.setBases(itsBaseSeq.substring(pos, pos + itsMinLen + il));

                mutantProbe.setSenseType(0);
                mutantProbe.setOligoType(2);    //set oligotype val-mutant.

                pairList.add(mutantProbe);  //add the mutant instance in the pairList.
                result.add(pairList);   //add the wt<->mutant pair into result list

                if (pairList.size() / 2 == itsWildMutantPairCount) {
                }

            } else if (getOligoType() == 1)
            {

                //evaulate the mutant demerit point.
                float mutantPrimerDemerit = evaluateMutantASPEPrimerAt(pos, il);
                // Antisense mutants that fail scoring are dropped in every mode.
                if (mutantPrimerDemerit == 99.9F) {
                    continue;
                }

                pairList.add(new ASPEPrimer(tempProbe)); //add wildtype instance in the pair list.

                ASPEPrimer mutantProbe = new ASPEPrimer(tempProbe);
                mutantProbe.setDemerit(mutantPrimerDemerit);
                float rating = ((float) (100 * (1.0 - Math.sqrt(mutantPrimerDemerit / itsDemeritLim))));
                try {
                    rating = for_.parse(for_.format(rating)).floatValue();
                    rating = (rating <= 0) ? 0 : rating;
                    mutantProbe.setRating(rating);//update the mutantProbe rating
                    mutantProbe.setStatus(SequenceUtil.searchStatusFor(rating));    //update the mutantProbe status


                    mutantProbe.setRunLength(itsRunLen[pos][il]);

                    // set Tm
                    mutantProbe.setTm(for_.parse(for_.format(itsTm[pos][il])).floatValue());
                    // set GC percent
                    mutantProbe.setGCPer(for_.parse(for_.format(calcGCPercent(pos, il))).floatValue());

                    // set Dimer bond length
                    mutantProbe.setDimerBondIntr((byte) itsDimerLen[pos][il]);
                    //set Dimer dg
                    mutantProbe.setDimerDgIntr(for_.parse(for_.format(itsDimerDG[pos][il])).floatValue());

                    // set hairpin bond length
                    mutantProbe.setHPBondIntr(itsHpinLen[pos][il]);
                    //set hairpin dg
                    mutantProbe.setHPDgIntr(for_.parse(for_.format(itsHpinDG[pos][il])).floatValue());

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The antisense mutant's bases are the reverse complement of the substituted
                // window span.
                mutantProbe.setBases(SequenceUtil.reverseComplement(itsBaseSeq.substring(pos, pos + itsMinLen + il)));
                mutantProbe.setSenseType(1);
                mutantProbe.setOligoType(2);    //set oligotype mutant.

                pairList.add(mutantProbe);  //add the mutant instance in the pairList.

                result.add(pairList);   //add the wt<->mutant pair into result list

                if (pairList.size() / 2 == itsWildMutantPairCount) {
                }
            }

        }    // end of while

        // The check runs after the whole loop, so a message is set only when no pair at all was
        // produced.
        if (result.isEmpty()) {
            setErrorMsg(formaSearchErrMsg("Mutant " + itsOligoName));
        }

    }

    /**
     * Must run after the window is fixed: both arrays are sized by itsSeqLen and
     * itsNumOligoLengths.
     */
    protected void init() {
        itsOligoSetArray[0] = new TreeSet();
        itsOligoSetArray[1] = new TreeSet();
        itsTm = new float[itsSeqLen][itsNumOligoLengths];
        itsDemerit = new float[itsSeqLen][itsNumOligoLengths];
        zeroTheFailureCount();
        itsNumErrorMsgs = 0; // no error messages yet
        itsPosWt = 0;
        // The default limit of 4 matches the four squared terms evaluateSense can add outside
        // location 3.
        itsDemeritLim = (float) 4;

        if (itsOligoSearchLocation == 1 || itsOligoSearchLocation == 0 ||
                itsOligoSearchLocation == 4) {
            // Location 4 uses a fixed weight; locations 0 and 1 spread 0.999 over
            // itsMaxBasesFromEnd bases.
            itsPosWt = (itsOligoSearchLocation == 4) ? (0.4995F) : (0.999F / itsMaxBasesFromEnd);
            itsDemeritLim = (float) 5;
        }
        if (itsOligoSearchLocation != 3) {
            // Zeroing the 3'-end weights outside location 3 keeps those terms out of every
            // demerit.
            its3EndHairpinWt = 0;
            itsSelf3EndDimerWt = 0;
        } else {
            itsSelf3EndDimerWt = 0.999F / itsASPESearchParameters.getSelfDimer3EndDG();
            its3EndHairpinWt = 0.999F / itsASPESearchParameters.getHairpin3EndDG();
            // Location 3 adds two 3'-end terms, so the limit rises to 6.
            itsDemeritLim = (float) 6;
        }
    }


    protected void initialize() {
        // init() then resets both weights in either branch of its location test.
        itsSelf3EndDimerWt = 0.999F / (itsASPESearchParameters.getSelfDimer3EndDG());
        its3EndHairpinWt = 0.999F / (itsASPESearchParameters.getHairpin3EndDG());

        init();
    }

    /**
     * 0 for sense output, 1 for antisense; this also indexes itsOligoSetArray.
     */
    public int getOligoType() {
        if (itsASPESearchParameters.isOutputSenseProbe()) {
            return 0;
        }else{
            return 1;
        }
    }

    protected ArrayList getASPEPrimers(int sense) {
        ArrayList oligoList = new ArrayList();

        ASPEPrimer tempPrimer = null;
        Iterator prmItr = itsOligoSetArray[sense].iterator();

        while (prmItr.hasNext()) {
            TPrimer oldPrimer = (TPrimer) prmItr.next();

            // Skips sentinel-scored entries. The set holds only demerits below itsDemeritLim,
            // which is at most 6.
            if (oldPrimer.itsDemerit != 99.9f) {

                tempPrimer = new ASPEPrimer();
                tempPrimer.setSenseType(sense);
                if (sense == 0) {
                    setSenseProperties(oldPrimer.iB, oldPrimer.iL, tempPrimer);
                } else {
                    setAntiSenseProperties(oldPrimer.iB, oldPrimer.iL, tempPrimer);
                }

                // Status is derived from the rating that the property setters just wrote.
                tempPrimer.setStatus(SequenceUtil.searchStatusFor(tempPrimer.getRating()));
                oligoList.add(tempPrimer);
            }

        }
        return oligoList;
    }

    /**
     * Adds itsOrgSeq_Modified_SubStringOffset to every start position except 0, for both members
     * of each pair.
     */
    protected void updateResultListForOligoPositions(List resultList) {

        for (int i = 0; i < resultList.size(); i++) {
            List pairList = (List) resultList.get(i);
            for (int j = 0; j < pairList.size(); j++) {
                ASPEPrimer asp = (ASPEPrimer) pairList.get(j);
                if (asp.getstartPos() != 0) {
                    asp.setStartPos(asp.getstartPos() + itsOrgSeq_Modified_SubStringOffset);
                }
            }
        }
    }


    /**
     * Returns the rejection value for every input; findGoodAntiSenseProbes scores antisense
     * candidates with evaluateSense instead.
     */
    protected float evaluateAntiSense(int pos, int il) {
        float demerit = 99.9F;
        return demerit;
    }

    /**
     * Builds " No <type> found: " and, if any oligos were rejected, appends the count and the
     * reason summary from genSearchErrStr().
     */
    protected String formaSearchErrMsg(String oligoType) {
        String wopString = genSearchErrStr();

        StringBuffer errMsgSb = new StringBuffer(" No ");
        errMsgSb.append(oligoType);
        errMsgSb.append(" found: ");
        if (itsRejectedOligos > 0) {
            errMsgSb.append(new_.format(itsRejectedOligos)).append(" rejected (").append(wopString).append(" )");
        }
        // In evaluation mode, any position failure replaces the whole message and marks mutant
        // evaluation impossible.
        if (isEvalAnalysis) {
            if (itsFailedPos > 0) {
                errMsgSb = new StringBuffer(ProbeBundle.getValue("ASPE_MUTATION_POSITION_ERR_MSG"));
                isMutantProbeEvalPossible = false;
            }
        }
        return errMsgSb.toString();
    }

    /**
     * Returns a new empty list each time; results are delivered through getProbesList.
     */
    public List genResultData() {
        ArrayList arrList = new ArrayList();
        return arrList;
    }

    /**
     * Accepts unconditionally.
     */
    protected boolean select() {
        return true;
    }

    /**
     * Adds demerit, rating and hairpin/dimer values to the fields filled by the inherited setter.
     * Kept demerits lie below the limit, so the rating falls in (0,100]; for example, demerit 2.25
     * with limit 4 gives 25.
     */
    protected void setSenseProperties(int pos, int il, Oligo tempOligo) {
        try {
            super.setSenseProperties(pos, il, tempOligo);
            float rating = 0;
            tempOligo.setDemerit(itsDemerit[pos][il]);
            rating = ((float) (100 * (1.0 - Math.sqrt(itsDemerit[pos][il] / itsDemeritLim))));
            rating = for_.parse(for_.format(rating)).floatValue();
            tempOligo.setRating(rating);

            // Location 3 copies the separate internal and 3'-end values that evaluateSense scored;
            // other locations use the combined arrays.
            if (itsOligoSearchLocation == 3) {
                tempOligo.setDimerDgIntr(for_.parse(for_.format(itsSenseDimerInternalDG[pos][il])).floatValue());
                tempOligo.setDimerBondIntr(itsSenseDimerInternalBond[pos][il]);
                tempOligo.setDimerDg3End(for_.parse(for_.format(itsSenseDimer3EndDG[pos][il])).floatValue());
                tempOligo.setDimerBond3End(itsSenseDimer3EndBond[pos][il]);
                tempOligo.setHPDgIntr(for_.parse(for_.format(itsSenseHPInternalDG[pos][il])).floatValue());
                tempOligo.setHPBondIntr(itsSenseHPInternalBond[pos][il]);
                tempOligo.setHPDg3End(for_.parse(for_.format(itsSenseHP3EndDG[pos][il])).floatValue());
                tempOligo.setHPBond3End(itsSenseHP3EndBond[pos][il]);
            } else {
                // set Dimer bond
                tempOligo.setDimerBondIntr((byte) itsDimerLen[pos][il]);
                // set Dimer DG
                tempOligo.setDimerDgIntr(for_.parse(for_.format(itsDimerDG[pos][il])).floatValue());
                // set Hairpin bond
                tempOligo.setHPBondIntr(itsHpinLen[pos][il]);
                //set Hairpin DG
                tempOligo.setHPDgIntr(for_.parse(for_.format(itsHpinDG[pos][il])).floatValue());

            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Follows the same rating rule as the sense setter, reading itsDemerit at the sense-window
     * index.
     */
    protected void setAntiSenseProperties(int pos, int il, Oligo tempOligo) {

        try {
            super.setAntiSenseProperties(pos, il, tempOligo);
            float rating = 0f;

            float demrt = itsDemerit[pos][il];
            tempOligo.setDemerit(demrt);
            rating = ((float) (100 * (1.0 - Math.sqrt(demrt / itsDemeritLim))));
            rating = for_.parse(for_.format(rating)).floatValue();
            tempOligo.setRating(rating);

            if (itsOligoSearchLocation == 3) {
                // The antisense location-3 arrays are indexed from itsAntiSenseStartPos, so the
                // window index is shifted before they are read.
                pos = pos - itsAntiSenseStartPos;
                tempOligo.setDimerDgIntr(for_.parse(for_.format(itsAntiSenseDimerInternalDG[pos][il])).floatValue());
                tempOligo.setDimerBondIntr(itsAntiSenseDimerInternalBond[pos][il]);

                tempOligo.setDimerDg3End(for_.parse(for_.format(itsAntiSenseDimer3EndDG[pos][il])).floatValue());
                tempOligo.setDimerBond3End(itsAntiSenseDimer3EndBond[pos][il]);

                tempOligo.setHPDgIntr(for_.parse(for_.format(itsAntiSenseHPInternalDG[pos][il])).floatValue());
                tempOligo.setHPBondIntr(itsAntiSenseHPInternalBond[pos][il]);

                tempOligo.setHPDg3End(for_.parse(for_.format(itsAntiSenseHP3EndDG[pos][il])).floatValue());
                tempOligo.setHPBond3End(itsAntiSenseHP3EndBond[pos][il]);
            } else {
                // set Dimer bond
                tempOligo.setDimerBondIntr((byte) itsDimerLen[pos][il]);
                // set Dimer DG
                tempOligo.setDimerDgIntr(for_.parse(for_.format(itsDimerDG[pos][il])).floatValue());
                // set Hairpin bond
                tempOligo.setHPBondIntr(itsHpinLen[pos][il]);
                //set Hairpin DG
                tempOligo.setHPDgIntr(for_.parse(for_.format(itsHpinDG[pos][il])).floatValue());

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must be set before search() in evaluation mode, since calculateSearchPositionsEval reads its
     * length and locates it in the sequence.
     */
    public void setEvalASPEBases(String evalASPEBases) {
        itsEvalASPEBases = evalASPEBases;
    }

    public String getEvalASPEBases() {
        return itsEvalASPEBases;
    }
}
