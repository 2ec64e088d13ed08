package com.braderen.common.alphaprobe.analysis;

import com.braderen.common.alphaprobe.data.AlphaProbe;
import com.braderen.common.alphaprobe.data.AlphaProbeParameters;
import com.braderen.common.alphaprobe.data.AlphaProbeTail;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p/>
 * Class that implements the search for acceptable alpha probe locations.
 * <p/>
 */

public class AlphaProbeSearch extends ProbeSearch
{

    protected ThermoCalculator dimerCalculator;
    protected int beadDimerCount = 0;
    protected int tailPhaseCount = 0;
    protected float dimerScale = 0.0f;
    protected List tails;
    protected int tailIndex;
    protected int probeMode;  //one-stage or two-stage
    private final int unsetPhase = -1;
    private OligoParameters parameters;

    /**Constructor for class.
     *
     * @param seqString                String that contains a baseSeq, given for analysis.
     * @param snp                      The SNP chosen for the probe.
     * @param searchProgressBar        Allows the program to touch progress bar.
     * @param itsOligoParams           Oligo parameters for the search.
     * @param reactionParams           Reaction conditions for the search.
     * @param itsSelectedSeqInfo       Information about the selected sequence.
     */
    public AlphaProbeSearch(String seqString, Snp snp, SearchProgressModel searchProgressBar,
                            OligoParameters itsOligoParams,
                            ReactionConditions reactionParams,
                            SelectedSeqInfo itsSelectedSeqInfo, List _tails, int _tailIndex, int _probeMode)
    {
        // The extended search is turned off and the candidate list starts empty for each instance.
        super(seqString, snp, searchProgressBar, itsOligoParams, reactionParams,
                itsSelectedSeqInfo, new HomologyAvoidRegions());
        parameters = itsOligoParams;
        tails = _tails;
        tailIndex = _tailIndex;
        probeMode = _probeMode;
        // This scale maps a dimer deltaG between 0 and the C-dimer deltaG onto 0 to 0.999.
        // Squaring that value keeps the result below 1.0. For example, if getCDimerDG is -10, a
        // dimer of -5 scales to 0.4995, and its square is about 0.25.
        dimerScale = 0.999f / ((AlphaProbeParameters)parameters).getCDimerDG();
        itsOligoName = "AlphaProbe";

        /*
        set up a reaction condition to calculate the dimer stability at room temperature (25C)
         */
        ReactionConditions dimerReactionParams =
                new ReactionConditions(2);
        dimerReactionParams.setMgConc(reactionParams.getMgConc());
        dimerReactionParams.setMonovalentConc(reactionParams.getMonovalentConc());
        dimerReactionParams.setNucleicAcidConc(reactionParams.getNucleicAcidConc());
        // Dimers are evaluated at 25C, while the salt and nucleic acid concentrations are copied
        // from the reaction.
        dimerReactionParams.setTemperature(25.0f);

        dimerCalculator = new ThermoCalculator(dimerReactionParams);

    }

    public AlphaProbeSearch(String seqString, Snp snp, SearchProgressModel searchProgressBar,
                            OligoParameters itsOligoParams, ReactionConditions reactionParams,
                            SelectedSeqInfo itsSelectedSeqInfo, List _tails, int _tailIndex, int _probeMode,
                            AvoidRegions itsAvoidRegions)
    {
        this(seqString, snp, searchProgressBar, itsOligoParams, reactionParams,
                itsSelectedSeqInfo, _tails, _tailIndex, _probeMode);
        this.itsAvoidRegions = itsAvoidRegions;
    }

    /**Initialize the search process.*/
    protected void initialize() {
        //'maxScore' is the highest possible demerit.
        super.initialize();
        // Search location 4 is the mutant path, which uses a position weight of .333.
        if (itsOligoSearchLocation == 4)
        {
            itsPosWt = .333f;
        }
        // This raises the ceiling by 1.0 so that a dimer term under 1.0 can be added to any base
        // demerit that passed, and the sum still stays below the new maximum.
        maxScore = maxScore+1.0f;  // make room to heavily weight the bead crossdimers
    }

    /**Perform the search.
     * @return                 Number of error messages that have accumulated.
     */
    public int search() {
        int itsMaxNumErrorMsg = 0;
        // The same value is posted before and after the search.
        int mid_point = itsSelectedSeqInfo.getSeqLength()/6/2;  // left and right
        itsSearchPrgModel.updateCurrentValue(mid_point);

        updateSearchLocation();
        // The search steps run only when calculateSearchPositions returns 0. Otherwise only the
        // error count is returned.
        if (calculateSearchPositions() == 0)
        {
            initialize();
            itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths, itsMinLen);
            TranslateBaseToNumeric();
            calcCumulativeDHandDS();
            findRuns();
            setAmbiguousBaseArray();
            findInternalHairpinsAndDimers();
            evaluateSenseOligos();
            evaluateAntiSenseOligos();
            // For search location 4, the failed position count is cleared before select.
            if (itsOligoSearchLocation == 4)
            {
                itsFailedPos = 0;
            }
            select();
        }
        itsSearchPrgModel.updateCurrentValue(mid_point);
        return itsNumErrorMsgs;
    }

    protected ArrayList buildProbes(int type)
    {
        ArrayList probes = new ArrayList();
        Iterator list = itsOligoSetArray[type].iterator();
        TPrimer position;
        while (list.hasNext())
        {
            position =  (TPrimer)list.next();
            if (isExcluded(position.iB,position.iL) ||
                        position.itsDemerit == 99.9f)
            {
                continue;
            }
            AlphaProbe realProbe = new AlphaProbe();
            realProbe.setType(type);
            //single or one of two stage probes?
            if (probeMode == 4)
                realProbe.setProbeType(4);
            else
                realProbe.setProbeType(3);
            if (type == 0)  //sense probe
            {
                setSenseProperties(position.iB, position.iL, realProbe);
            }
            else   // anti-sense probe
            {
                setAntiSenseProperties(position.iB, position.iL, realProbe);
            }
            realProbe.setStatus(SequenceUtil.searchStatusFor(realProbe.getRating()));
            probes.add(realProbe);
        }
        return probes;
    }

    public List getProbes()
    {
        ArrayList probes = new ArrayList();

        if (itsOligoSearchLocation == 4)
        {
            probes = buildMutantProbes();
        }
        else
        {
            probes = buildProbes(getProbeStrand());
        }
        return probes;
    }

    protected float evaluateSense(int iB, int iL)
    {
        float demerit = maxScore;  //reset to maximum value to reject any probes that fail the evaluation.
        float candDemerit = super.evaluateSense(iB, iL);
        //reject if the base demerits are too high
        if (candDemerit < maxScore)
        {
            // The whole probe must fit in the sequence; otherwise the maximum demerit stays and
            // nothing is counted.
            if ((iB >= 0) && ((iB + itsMinLen + iL) <= itsSeqLen))
            {
                //find the phase of the tail that follows the probe

                int tailPhase = tailPhaseAfter(iB, iL, (AlphaProbeTail)tails.get(tailIndex));
                if (tailPhase != unsetPhase)
                {
                    String probe = itsBaseSeq.substring(iB, iB + itsMinLen + iL);
                    //calculate the weighted dimer demerit
                    //against the bead repeat regions of all other tails

                    float dimer = minOtherTailDimer(probe);
                    float dimerDemerit = dimer * dimerScale;

                    //Make sure the dimer demerit is low enough to add to the base demerit.
                    //If the final demerit is too high, the weighting factor used to scale
                    //the demerit will result in the probe losing the demerit contest except
                    //in some extremely rare case.  It will be allowed to display, but the
                    //rating will probalby drop to 0 because it had a poor demerit score.
                    float finalDemerit = dimerDemerit * dimerDemerit;
                    // The squared scaled dimer is added only when it stays under 1.0; otherwise
                    // the demerit stays at maxScore. That extra 1.0 is the headroom added to
                    // maxScore in initialize.
                    if (finalDemerit < 1.0)
                    {
                        demerit = candDemerit + finalDemerit;
                    }
                    else
                    {
                        beadDimerCount++;
                    }
                }
                else
                {
                    tailPhaseCount++;
                }
            }
        }
        return demerit;
    }

    protected float evaluateAntiSense(int iB, int iL)
    {
        float demerit = maxScore;  //reset to maximum value to reject any probes that fail the evaluation.
        float candDemerit = super.evaluateAntiSense(iB, iL);

        //reject if the base demerits are too high
        if (candDemerit < maxScore)
        {
            if ((iB >= 0) && ((iB + itsMinLen + iL) <= itsSeqLen))
            {
                int tailPhase = tailPhaseBefore(iB, iL, (AlphaProbeTail)tails.get(tailIndex));
                if (tailPhase != unsetPhase)
                {
                    // The antisense probe is reverse-complemented so it is in 5' to 3' order
                    // before the dimer check.
                    String probe = SequenceUtil.reverseComplement(itsBaseSeq.substring(iB, iB + itsMinLen + iL));
                    //evaluate the cross dimers with the bead repeat regions of the other tails

                    float dimer = minOtherTailDimer(probe);
                    float dimerDemerit = dimer * dimerScale;
                    //Make sure the dimer demerit is low enough to add to the base demerit.
                    //If the final demerit is too high, the weighting factor used to scale
                    //the demerit will result in the probe losing the demerit contest except
                    //in some extremely rare case.  It will be allowed to display, but the
                    //rating will probalby drop to 0 because it had a poor demerit score.
                    float finalDemerit = dimerDemerit * dimerDemerit;
                    if (finalDemerit < 1.0)
                    {
                        demerit = candDemerit + finalDemerit;
                    }
                    else
                    {
                        //this is recording the number of bead tail dimers
                        beadDimerCount++;
                    }
                }
                else
                {
                    tailPhaseCount++;
                }
            }
        }
        return demerit;
    }

    protected void setSenseProperties(int iB, int iL, Oligo probe)
    {
        try
        {
            super.setSenseProperties(iB, iL, probe);
            //this information is needed to score the probe at the correct phase later
            int phase = tailPhaseAfter(iB, iL, (AlphaProbeTail)tails.get(tailIndex));
            ((AlphaProbe)probe).setTailPhase(phase);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    protected void setAntiSenseProperties(int iB, int iL, Oligo probe)
    {
        try
        {
            super.setAntiSenseProperties(iB, iL, probe);
            //this information is needed to score the probe at the correct phase later
            int phase = tailPhaseBefore(iB, iL, (AlphaProbeTail)tails.get(tailIndex));
            ((AlphaProbe)probe).setTailPhase(phase);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public int getProbeStrand()
    {
        if (((ProbeParameters)parameters).isOutputSenseProbe())
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

    public boolean shouldRetry()
    {
        return false;
    }

    public int getNumNonOverlapProbes2()
    {
        return ((ProbeParameters)parameters).getNumNonOverlapProbes();
    }

    public void setNumNonOverlapProbes2(int val)
    {
        ((ProbeParameters)parameters).setNumNonOverlapProbes(val);
    }

    protected String genSearchErrStr()
    {
        StringBuffer errMsg = new StringBuffer(super.genSearchErrStr());

        int total = beadDimerCount + tailPhaseCount;
        if (total > 0)
        {
            // Tail and bead rejections are added to itsRejectedOligos each time this message is
            // built.
            itsRejectedOligos += total;
            if (beadDimerCount > 0)
            {
                errMsg.append("  Bead Cross Dimer: ");
                errMsg.append(beadDimerCount);
            }
            if (tailPhaseCount > 0)
            {
                errMsg.append("  Phase with tail: ");
                errMsg.append(tailPhaseCount);
            }
        }
        return errMsg.toString();
    }

    protected void zeroTheFailureCount()
    {
        super.zeroTheFailureCount();
        beadDimerCount = 0;
        tailPhaseCount = 0;
    }

    private int tailPhaseAfter(int iB, int iL, AlphaProbeTail tail)
    {
        //tell which phase this tail is for the base after this oligo, reject if it won't fit
        int tailPhase = unsetPhase;
        int tailPos = iB + itsMinLen + iL;
        // The base right after the probe must lie inside the sequence; a probe ending at the last
        // base has no following base and gets the unset phase, which the callers count as a tail
        // phase failure.
        if (tailPos < itsSeqLen)
        {
            char targetBase = itsBaseSeq.charAt(tailPos);
            String tailRegion = tail.getCompTailRptRegion();
            // The phase is the first offset in the complementary repeat region whose base differs
            // from the target base, so the tail does not extend the probe's pairing. If every
            // offset in the repeat length matches, the result stays -1 and the probe is rejected.
            for (int phase = 0; phase < tail.getTailRepeatLength(); phase++)
            {
                if (targetBase != tailRegion.charAt(phase))
                {
                    //that's the one
                    tailPhase = phase;
                    break;
                }
            }
        }
        return tailPhase;
    }

    private int tailPhaseBefore(int iB, int iL, AlphaProbeTail tail)
    {
        //tell which phase this tail is for the base before this oligo, reject if it won't fit
        int tailPhase = unsetPhase;
        int tailPos = iB - 1;
        // The test is tailPos > 0, so a probe starting at iB 1 has no usable preceding base and is
        // rejected just like one starting at iB 0.
        if (tailPos > 0)
        {
            char targetBase = itsBaseSeq.charAt(tailPos);
            String tailRegion = tail.getCompTailRptRegion();
            // This uses the same first-mismatch rule as tailPhaseAfter, applied to the base just
            // before the probe.
            for (int phase = 0; phase < tail.getTailRepeatLength(); phase++)
            {
                if (targetBase != tailRegion.charAt(phase))
                {
                    //that's the one
                    tailPhase = phase;
                    break;
                }
            }
        }
        return tailPhase;
    }

    protected ArrayList buildMutantProbes()
    {
        ArrayList localList = new ArrayList();
        String mutantBases = "";
        String prefix = "";
        String suffix = "";
        int type = getProbeStrand();

        //A list for physical probes for standard outing
        ArrayList realProbes = buildProbes(type);

        Iterator list = realProbes.iterator();

        String mutant = itsSnp.getCurrentFeatureBases();

        //change the snp
        StringBuffer buffer = new StringBuffer(itsBaseSeq);
        // The location of the SNP is converted to an index within itsBaseSeq. The extra -1 changes
        // the 1-based location into a 0-based index.
        int mutationBasePos = itsSeqSnpLocation -
                itsSubStringOffset -1;
        //substitue one base for another
        buffer.replace(mutationBasePos, mutationBasePos + 1, mutant);
        // From here on, itsBaseSeq holds the mutant base, and the arrays below are rebuilt from
        // it. Any later search on this object sees the mutant sequence.
        itsBaseSeq = buffer.toString();

        // The failure counters are reset first, so the counts reported afterward come only from
        // scoring the mutant.
        zeroTheFailureCount();
        TranslateBaseToNumeric();
        calcCumulativeDHandDS();
        findRuns();
        setAmbiguousBaseArray();
        findInternalHairpinsAndDimers();

        int index;
        float candDemerit = 0.0f;

        //Optimize each probe in the list for the mutation
        String probeCandBases = "";

        while (list.hasNext())
        {
            AlphaProbe probeData = (AlphaProbe)list.next();

            // set the correct probe type
            if (type == 0)
                probeData.setType(2);
            else
                probeData.setType(4);

            // The index is the number of bases beyond the minimum length, which is also the second
            // index into the per-position arrays.
            index = probeData.getLength() - itsMinLen;
            int position = 0;

            //adjust for the blur offset
            if (getProbeStrand() == 0)
            {
                // startPos is a 1-based location in the full sequence. For a sense probe this
                // gives its 0-based start in itsBaseSeq.
                position = probeData.getstartPos() -
                        itsSubStringOffset -
                        1;
            }
            else
            {
                // An antisense probe's start position is its 3' end on the target. Stepping back
                // by the full length, itsMinLen + index, gives the lowest index in the substring.
                position = probeData.getstartPos() -
                        itsSubStringOffset -
                        index -
                        itsMinLen;
            }

            // this is a little odd, the fivePrime must actually get scored since the probe does
            // not include a tail
            candDemerit = scoreOligo(position, index, probeData.getBases());

            //Last check to make sure we got back a valued was it was scored
            if (candDemerit == 99.9f)
            {
                continue;
            }

            //handle the physical probe
            AlphaProbe realProbe = new AlphaProbe(probeData);
            realProbe.setProbeType(1);
            realProbe.setType(type);
            localList.add(realProbe);

            AlphaProbe probe = new AlphaProbe(probeData);
            // the physical probe for the one stop search is a copy of the semi
            probe.setDemerit(candDemerit);
            //calculate the rating
            float rating = (float) (100.0 * (1.0 - Math.sqrt(
                    candDemerit / maxScore)));
            try
            {
                // Formatting and then parsing rounds the value to the precision of decimalFormat.
                rating = decimalFormat.parse(decimalFormat.format(rating)).floatValue();
                probe.setRating(rating);
                probe.setStatus(SequenceUtil.searchStatusFor(rating));
                probe.setRunLength(itsRunLen[position][index]);

                probe.setTm(decimalFormat.parse(decimalFormat.format(itsTm[position][index])).floatValue()
                );
                probe.setGCPer(decimalFormat.parse(decimalFormat.format(calcGCPercent(position, index))).floatValue());

                probe.setDimerBondIntr((byte)itsDimerLen[position][index]);
                probe.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsDimerDG[position][index])).
                        floatValue());

                probe.setHPBondIntr(itsHpinLen[position][index]);
                probe.setHPDgIntr(decimalFormat.parse(decimalFormat.format(itsHpinDG[position][index])).
                        floatValue());
            }
            catch (ParseException ex)
            {
                ex.printStackTrace();
            }

            if (type == 0)  // sense
            {
                probe.setBases(itsBaseSeq.substring(position, (position + itsMinLen +
                        index)));
                probe.setType(3);
                //what phase is the actual probe for this probe, get the fivePrime-most tail
                AlphaProbeTail realTail = (AlphaProbeTail) tails.get(tailIndex + 1);
                int realPhase = tailPhaseAfter(position, index, realTail);
                probe.setTailPhase(realPhase);

            }

            if (type == 1)  // antisense
            {
                probe.setBases(
                        SequenceUtil.reverseComplement(itsBaseSeq.substring(
                        position, (position + itsMinLen + index))));
                probe.setType(5);
                //what phase is the actual probe for this probe, get the fivePrime-most tail
                AlphaProbeTail realTail = (AlphaProbeTail) tails.get(tailIndex + 1);
                int realPhase = tailPhaseBefore(position, index, realTail);
                probe.setTailPhase(realPhase);

            }
            probe.setProbeType(2);
            probe.setType(type);
            localList.add(probe);
        }
        if (localList.isEmpty())
        {
            String errmsg = "Mutant " + itsOligoName;
            // This error is only raised when no original probe survived rescoring against the
            // mutant.
            setErrorMsg(formaSearchErrMsg(errmsg));
        }
        return localList;
    }

    /**

     return the demerit from combine the scores of the oligo, the dimer with the probe and bead,
     * and the oligo's dimer, hairpin and runs.


     @param position          the location on the target where the oligo hybridizes.
      @param index number of bases in the oligo beyond the minimum length.
     @param oligoSequence the bases the oligo.
      @return                   the total demerit for the oligo.
     */
    protected float scoreOligo(int position, int index, String oligoSequence)
    {
        //assume the probe fails
        float demerit = 99.9f;
        float candDemerit = (getProbeStrand() == 0) ? super.evaluateSense(position, index)
                : super.evaluateAntiSense(position, index);
        if (candDemerit != 99.9f)
        {
            String bases="";
            int tailPhase = unsetPhase;
            //select the tail for this phase out of bead
            if (getProbeStrand() == 0)
            {
                // The phase is also checked against tailIndex + 1, the tail that this scoring
                // uses.
                tailPhase = tailPhaseAfter(position, index, (AlphaProbeTail)tails.get(tailIndex+1));
                bases = itsBaseSeq.substring(position, (position + itsMinLen + index));
            }
            else
            {
                tailPhase = tailPhaseBefore(position, index, (AlphaProbeTail)tails.get(tailIndex+1));
                bases = SequenceUtil.reverseComplement(itsBaseSeq.substring(
                        position, (position + itsMinLen + index)));
            }
            if (tailPhase != unsetPhase)
            {
                float dimerDemerit = dimerCalculator.minScore(oligoSequence, bases);
                float beadDemerit = minBeadTailDimer(bases);
                //set the demerit to the lesser of the the dimer probe tail and dimer probe bead positions
                if (beadDemerit < dimerDemerit)
                    dimerDemerit = beadDemerit;
                //scale it so that 0 - deltaG for cProbe ends up mapped to 0 - 1
                dimerDemerit = dimerDemerit * dimerScale;
                float finalDemerit = dimerDemerit * dimerDemerit;
                if (finalDemerit < 1.0f)
                {
                    demerit = candDemerit + finalDemerit;
                }
                else
                {
                    beadDimerCount++;
                }
            }
            else
            {
                tailPhaseCount++;
            }
        }
        return demerit;
    }

    /**
     * calculate the minimum dimer with the bead and tail for this probe.  The
     * other tails's are done elsewhere.
     * @param probe             the probe in 5' to 3' orientation
     */
    private float minBeadTailDimer(String probe)
    {
        // The minimum starts at 0, so only negative deltaG dimers count, and a probe with no
        // stable dimer gets a dimer demerit of 0.
        float minimum = 0.0f;
        AlphaProbeTail tailA = (AlphaProbeTail)tails.get(0);
        AlphaProbeTail tailB = (AlphaProbeTail)tails.get(1);
        String[] beads = new String[2];
        // The repeat region is doubled so the probe can be tested for dimers across the joint
        // between two repeats. Index 0 is taken from tails.get(1) and index 1 from tails.get(0),
        // so the list must hold at least two tails.
        beads[0] = tailB.getBeadOligoRptRegion() + tailB.getBeadOligoRptRegion();
        beads[1] = tailA.getBeadOligoRptRegion() + tailA.getBeadOligoRptRegion();
        for (int i=0; i<beads.length; i++)
        {
            float dimer = dimerCalculator.minScore(probe, beads[i]);
            if (dimer < minimum)
                minimum = dimer;
        }
        return minimum;
    }

    private float minOtherTailDimer(String probe)
    {
        float minimum = 0.0f;
        for (int i=0; i<tails.size(); i++)
        {
            // The probe's own tail is skipped here; only the bead repeats of the other tails are
            // scored for cross dimers.
            if (i != tailIndex)
            {
                AlphaProbeTail otherTail = (AlphaProbeTail)tails.get(i);
                String tailDoubled = otherTail.getBeadOligoRptRegion() +
                        otherTail.getBeadOligoRptRegion();
                float dimer = dimerCalculator.minScore(probe, tailDoubled);
                if (dimer < minimum)
                    minimum = dimer;
            }
        }
        return minimum;
    }
}
