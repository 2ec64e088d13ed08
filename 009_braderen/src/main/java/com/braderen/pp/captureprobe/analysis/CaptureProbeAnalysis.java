/*
 * Searches a sequence for capture probe candidates by giving each start position and length a
 * demerit. The demerit is a sum of squared, weighted terms for distance from a SNP, base runs,
 * hairpin and self-dimer free energy, and melting temperature. search() trims the working window,
 * builds per-position arrays through inherited steps, then either fills per-length candidate sets
 * (multiplex runs with sequence type 1) or takes the inherited find/rank/select path. A later
 * createCaptureProbeObjects* call packages the survivors into CaptureProbeInfo objects; for
 * wild/mutant work the wild-type candidates are rescored after the SNP base is written into
 * itsBaseSeq, which stays changed afterwards.
 */
package com.braderen.pp.captureprobe.analysis;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.analysis.a;
import com.braderen.common.snp.data.Snp;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeInfo;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Keeps one candidate set per oligo length for multiplex runs, plus one CaptureProbeInfo result
 * for the other path; all scoring arrays are inherited and indexed [start index][length index],
 * with probe length itsMinLen + length index.
 */
public class CaptureProbeAnalysis extends a
{
    /**
     * The same object handed to the superclass, cast here; construction throws ClassCastException
     * if the parameters are not CaptureProbeParameters.
     */
    CaptureProbeParameters itsProbeParameters;
    /**
     * Largest allowed distance in bases between probe center and SNP; it widens the SNP window and
     * shapes the position demerit.
     */
    private int itsMaxBasesFromCenter;
    /**
     * One TreeSet of TPrimer per length index, trimmed back to itsMaxSetSize by removing its last
     * element after each add.
     */
    private TreeSet itsSenseOligoSetArray[];
    /**
     * After findGoodAntiSenseProbesForMux these entries refer to the very same sets as
     * itsSenseOligoSetArray.
     */
    private TreeSet itsAntiSenseOligoSetArray[];
    /**
     * Filled by createCaptureProbeObjectsForMux, one entry per length index;
     * selectWildMutantPairForMux writes into an entry and needs it non-null.
     */
    private CaptureProbeInfo itsCaptureProbeArrayForMux[];
    private CaptureProbeInfo itsCaptureProbeObj;
    /**
     * Wild-type working sequence saved by createCaptureProbeObjectsForMux so each mutant pass can
     * start again from unmodified bases.
     */
    private String itsOldBaseSeq;

    /**
     * This form does not read getMaxBasesFromCenter, so itsMaxBasesFromCenter stays 0 and any
     * off-center probe gets a position term of 1.1 before weighting.
     */
    public CaptureProbeAnalysis(String s, Snp snp, SearchProgressModel searchprogressmodel, OligoParameters oligoparameters, ReactionConditions reactionconditions, SelectedSeqInfo selectedseqinfo)
    {
        super(s, snp, searchprogressmodel, oligoparameters, reactionconditions, selectedseqinfo, new com.braderen.common.oligo.control.a());
        itsOldBaseSeq = "";
        itsProbeParameters = (CaptureProbeParameters)oligoparameters;
    }

    public CaptureProbeAnalysis(String s, Snp snp, SearchProgressModel searchprogressmodel, OligoParameters oligoparameters, ReactionConditions reactionconditions, SelectedSeqInfo selectedseqinfo, 
            AvoidRegions avoidregions)
    {
        super(s, snp, searchprogressmodel, oligoparameters, reactionconditions, selectedseqinfo, avoidregions);
        itsOldBaseSeq = "";
        itsProbeParameters = (CaptureProbeParameters)oligoparameters;
        itsMaxBasesFromCenter = itsProbeParameters.getMaxBasesFromCenter();
        // Cap on kept candidates per set: 100 for multiplex or for any sequence type other than 1,
        // and 250 for non-multiplex type 1.
        if(itsProbeParameters.getSequenceType() == 1)
        {
            if(itsProbeParameters.isMultiplex())
                itsMaxSetSize = 100;
            else
                itsMaxSetSize = 250;
        } else
        {
            itsMaxSetSize = 100;
        }
    }

    /**
     * Sets itsSubStringOffset, the 1-based inclusive itsSenseStartPos..itsSenseEndPos window,
     * itsBaseSeq and itsSeqLen; a return of 0 means search() may go on.
     */
    protected int calculateSearchPositions()
    {
        // Integer.parseInt throws NumberFormatException if the bundle value is not an integer.
        int i = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
        int j = itsOrigSeq.length();
        if(j <= itsMinLen)
        {
            setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
            return itsNumErrorMsgs;
        }
        itsSubStringOffset = 0;
        itsSenseStartPos = 1;
        // Locations 1, 3 and any unlisted value start at position 1 with offset 0 and keep
        // whatever itsSenseEndPos already holds.
        switch(itsOligoSearchLocation)
        {
        case 1:
        case 3:
        default:
            break;

        // Takes the first MAX_LENGTH_RANGE bases, or the whole sequence if it is shorter.
        case 2:
            if(itsOrigSeq.substring(itsSubStringOffset).length() > i)
                itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset, i);
            else
                itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset);
            itsSenseEndPos = itsBaseSeq.length();
            break;

        // Window around the SNP. With k = 20 and 2 bases allowed from center, the SNP must lie
        // above 10 - 2 = 8 and below length - 9 + 2, or the search stops with SNP_AT_END_OF_SEQ.
        case 4:
            int k = Math.min(itsProbeParameters.getMinLength(), itsProbeParameters.getMaxLength());
            int l = itsSnp.getSNPLocation();
            if(l <= k / 2 - itsMaxBasesFromCenter)
            {
                setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
                itsNumErrorMsgs = 1;
                return itsNumErrorMsgs;
            }
            if(l >= j - (k / 2 - 1) + itsMaxBasesFromCenter)
            {
                setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
                itsNumErrorMsgs = 1;
                return itsNumErrorMsgs;
            }
            // Example: SNP 100, itsMaxLen 25, 2 bases from center gives start 100 - 12 - 2 = 86,
            // end 100 + 12 + 2 = 114, offset 85 and a 29-base window, clamped to the sequence
            // ends.
            itsSenseStartPos = Math.max(1, l - itsMaxLen / 2 - itsMaxBasesFromCenter);
            itsSenseEndPos = Math.min(j, l + (itsMaxLen - 1) / 2 + itsMaxBasesFromCenter);
            itsSubStringOffset = itsSenseStartPos - 1;
            break;
        }
        // Converts the 1-based start to a 0-based substring index; the end position is inclusive,
        // so it serves as the exclusive bound unchanged.
        itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
        itsSeqLen = itsBaseSeq.length();
        // Both checks only set the count to 1, so the return value stays 1 even if both fire.
        if(itsSeqLen < itsMinLen)
        {
            setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
        }
        if(itsSenseEndPos - itsSenseStartPos + 1 < itsMinLen)
        {
            setErrorMsg(ProbeBundle.getValue("SMALL_AMPLICON"));
            itsNumErrorMsgs = 1;
        }
        return itsNumErrorMsgs;
    }

    /**
     * Scores the probe that starts at 0-based index i with length itsMinLen + j. It returns 99.9
     * to reject, otherwise the sum of squared weighted terms. Any single term whose square reaches
     * 1 rejects the probe and bumps the matching failure counter.
     */
    protected float evaluateSense(int i, int j)
    {
        float f = 0.0F;
        float f1 = 0.0F;
        float f2 = 0.0F;
        float f3 = 99.9F;
        // Rejects probes that would run past the end of the window.
        if(i < 0 || i + itsMinLen + j > itsSeqLen)
            return f3;
        if(itsAvoidRegions.isInAvoidedRegion(i, j))
            return f3;
        if(itsHasAmbiguousBase[i][j])
        {
            itsFailedAmbig++;
            return f3;
        }
        int k = itsMinLen + j;
        float f4 = i;
        if(itsOligoSearchLocation == 4)
        {
            int l = itsSnp.getSNPLocation();
            // Distance from the probe's 1-based center in the original sequence to the SNP.
            // Example: i 5, offset 85, length 21 gives center 5 + 85 + 1 + 10 = 101, so SNP 100 is
            // 1 away.
            f4 = Math.abs((float)((i + itsSubStringOffset + 1 + k / 2) - l));
            // 0 costs nothing. Within the allowed distance the term is 1/(1 + max - d), which
            // grows toward 1 at the limit: d 1 with max 2 gives 0.5. Beyond the limit the raw
            // distance stays, so after squaring the probe is rejected.
            if(f4 == 0.0F)
                f4 = 0.0F;
            else
            if(itsMaxBasesFromCenter == 0 && f4 > 0.0F)
                f4 = 1.1F;
            else
            if(f4 <= (float)itsMaxBasesFromCenter && f4 > 0.0F)
                f4 = 1.0F / (1.0F + ((float)itsMaxBasesFromCenter - f4));
            f4 *= itsPosWt;
            // Outside location 4 this term stays 0, and the check below never fires.
            f1 = f4 * f4;
        }
        if(f1 >= 1.0F)
        {
            itsFailedPos++;
            return f3;
        }
        int i1 = itsRunLen[i][j];
        // A run within the allowed maximum counts one base less, e.g. a run of 3 with maximum 4 is
        // scored as 2.
        if(i1 > 0 && i1 <= itsProbeParameters.getMaxRunLen())
            i1--;
        float f5 = (float)i1 * itsRunLenWt;
        f = f5 * f5;
        if(f >= 1.0F)
        {
            itsFailedRun++;
            return f3;
        }
        float f6 = 0.0F;
        f6 = (float)itsHpinDG[i][j];
        f6 *= itsHairpinWt;
        float f9 = f6 * f6;
        // f is already below 1 here because of the run check, so any hairpin term of at least 1
        // rejects.
        if(f9 >= 1.0F && f < 1.0F)
        {
            itsFailedHpin++;
            return f3;
        }
        float f7 = 0.0F;
        f7 = (float)itsDimerDG[i][j];
        f7 *= itsSelfDimerWt;
        float f10 = f7 * f7;
        // f1 is already below 1 at this point, so this rejects whenever the dimer term reaches 1.
        if(f10 >= 1.0F && f1 < 1.0F)
        {
            itsFailedDimer++;
            return f3;
        }
        // Tm is stored per position so that later probe reporting can read it back from itsTm.
        itsTm[i][j] = calcTm(i, (i + k) - 1);
        float f8 = itsTm[i][j] - itsIdealTm;
        f8 *= itsTmWt;
        // High and low Tm failures are counted here, but the rejection happens only through the
        // squared check below.
        if(f8 >= 1.0F)
            itsFailedHiTm++;
        if(f8 <= -1F)
            itsFailedLoTm++;
        float f11 = f8 * f8;
        if(f11 >= 1.0F)
        {
            return f3;
        } else
        {
            // f2 is always 0, so the demerit is the sum of the five squared terms.
            f3 = f + f11 + f9 + f10 + f1 + f2;
            return f3;
        }
    }

    /**
     * Allocates the candidate sets and the itsSeqLen by itsNumOligoLengths Tm and demerit arrays,
     * so itsSeqLen must already be set by calculateSearchPositions. For SNP-centered search,
     * position weighting is on (0.999) with a demerit cutoff of 5; otherwise the position weight
     * is 0 and the cutoff 4. 3'-end hairpin and dimer weights are zeroed in both cases.
     */
    protected void init()
    {
        itsOligoSetArray[0] = new TreeSet();
        itsOligoSetArray[1] = new TreeSet();
        itsSenseOligoSetArray = new TreeSet[itsNumOligoLengths];
        for(int i = 0; i < itsNumOligoLengths; i++)
            itsSenseOligoSetArray[i] = new TreeSet();

        itsAntiSenseOligoSetArray = new TreeSet[itsNumOligoLengths];
        for(int j = 0; j < itsNumOligoLengths; j++)
            itsAntiSenseOligoSetArray[j] = new TreeSet();

        itsCaptureProbeArrayForMux = new CaptureProbeInfo[itsNumOligoLengths];
        itsCaptureProbeObj = new CaptureProbeInfo();
        itsTm = new float[itsSeqLen][itsNumOligoLengths];
        itsDemeritArray = new float[itsSeqLen][itsNumOligoLengths];
        zeroTheFailureCount();
        itsNumErrorMsgs = 0;
        itsPosWt = 0.0F;
        itsDemeritCutoff = 4F;
        if(itsOligoSearchLocation == 4)
        {
            itsPosWt = 0.999F;
            itsDemeritCutoff = 5F;
            its3EndHairpinWt = 0.0F;
            itsSelf3EndDimerWt = 0.0F;
        } else
        {
            itsDemeritCutoff = 4F;
            its3EndHairpinWt = 0.0F;
            itsSelf3EndDimerWt = 0.0F;
        }
    }

    /**
     * Every location value falls into the default branch, so each position and length is scored
     * and candidates below the cutoff are kept per length.
     */
    protected int findGoodSenseProbesForMux()
    {
        switch(itsOligoSearchLocation)
        {
        case 1:
        case 3:
        default:
            for(int i = 0; i < itsSeqLen; i++)
            {
                for(int j = 0; j < itsNumOligoLengths; j++)
                {
                    itsDemeritArray[i][j] = evaluateSense(i, j);
                    if(itsDemeritArray[i][j] < itsDemeritCutoff)
                    {
                        itsSenseOligoSetArray[j].add(new TPrimer(i, j, itsDemeritArray[i][j]));
                        // Adding makes the set one larger than the cap only when the new TPrimer
                        // is not equal to an existing one, so trimming its last element holds each
                        // set at itsMaxSetSize.
                        if(itsSenseOligoSetArray[j].size() != itsMaxSetSize + 1)
                            continue;
                        itsSenseOligoSetArray[j].remove(itsSenseOligoSetArray[j].last());
                    }
                }

            }

            break;
        }
        return itsNumErrorMsgs;
    }

    /**
     * Copies references rather than rescoring, so anti-sense candidates are exactly the sense
     * candidates for each length.
     */
    protected int findGoodAntiSenseProbesForMux()
    {
        switch(itsOligoSearchLocation)
        {
        case 1:
        case 3:
        default:
            for(int i = 0; i < itsNumOligoLengths; i++)
                itsAntiSenseOligoSetArray[i] = itsSenseOligoSetArray[i];

            break;
        }
        return itsNumErrorMsgs;
    }

    /**
     * Returns false and sets a "no probes" message only when every length set for the current
     * strand is empty; a strand other than 0 or 1 always passes.
     */
    protected boolean selectForMux()
    {
        boolean flag = true;
        String s = "sense";
        if(getStrand() == 1)
            s = "anti-sense";
        int j = 0;
        if(getStrand() == 0)
        {
            for(int i = 0; i < itsNumOligoLengths; i++)
                if(itsSenseOligoSetArray[i].size() < 1)
                    j++;

            if(j == itsNumOligoLengths)
                flag = false;
        } else
        if(getStrand() == 1)
        {
            for(int k = 0; k < itsNumOligoLengths; k++)
                if(itsAntiSenseOligoSetArray[k].size() < 1)
                    j++;

            if(j == itsNumOligoLengths)
                flag = false;
        }
        if(!flag)
        {
            setErrorMsg(formatNoProbesMsg((new StringBuffer()).append(s).append(" ").append(itsOligoName).toString()));
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Order matters: each inherited array step reads the results of the one before it, and all
     * need the window from calculateSearchPositions. search() ignores selectForMux's result, so
     * its message is the only visible outcome.
     */
    public int search()
    {
        clearResults();
        if(calculateSearchPositions() == 0)
        {
            initialize();
            itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths, itsMinLen);
            TranslateBaseToNumeric();
            calcCumulativeDHandDS();
            findRuns();
            setAmbiguousBaseArray();
            findInternalHairpinsAndDimers();
            // Only multiplex runs with sequence type 1 take the per-length path; all others use
            // the inherited find, rank and select steps.
            if(itsProbeParameters.isMultiplex() && itsProbeParameters.getSequenceType() == 1)
            {
                findGoodSenseProbesForMux();
                findGoodAntiSenseProbesForMux();
                selectForMux();
            } else
            {
                findGoodProbes();
                rankProbes();
                select();
            }
        } else
        {
            // On window failure, empty containers are put in place so later getters and object
            // creation see empty results instead of stale ones.
            itsOligoSetArray[0] = new TreeSet();
            itsOligoSetArray[1] = new TreeSet();
            itsSenseOligoSetArray = new TreeSet[itsNumOligoLengths];
            for(int i = 0; i < itsNumOligoLengths; i++)
                itsSenseOligoSetArray[i] = new TreeSet();

            itsAntiSenseOligoSetArray = new TreeSet[itsNumOligoLengths];
            for(int j = 0; j < itsNumOligoLengths; j++)
                itsAntiSenseOligoSetArray[j] = new TreeSet();

            itsCaptureProbeArrayForMux = new CaptureProbeInfo[itsNumOligoLengths];
            itsCaptureProbeObj = new CaptureProbeInfo();
        }
        int k = itsSelectedSeqInfo.getSeqLength() / 2;
        // Marks progress as complete whether or not the search succeeded; the lock on the model
        // guards the update.
        synchronized(itsSearchPrgModel)
        {
            itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue());
        }
        return itsNumErrorMsgs;
    }

    /**
     * Needs createCaptureProbeObjectsForMux to have run first, for itsOldBaseSeq and the entry at
     * index i. Wild-type candidates of length index i are rescored on the sequence with the SNP
     * base substituted.
     */
    protected void selectWildMutantPairForMux(int i)
    {
        itsBaseSeq = itsOldBaseSeq;
        int j = getStrand();
        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList();
        int k = 0;
        // The candidate list is built here, before the substitution, so its properties come from
        // the wild-type arrays.
        Iterator iterator = getProbes(j, i).iterator();
        String s = itsSnp.getBase();
        StringBuffer stringbuffer = new StringBuffer(itsOldBaseSeq);
        // 0-based SNP index within the window, e.g. itsSeqSnpLocation 100 with offset 85 gives 14.
        int l = (itsSeqSnpLocation - itsSubStringOffset) - 1;
        stringbuffer.replace(l, l + 1, s);
        itsBaseSeq = stringbuffer.toString();
        // Rebuilds every per-position array from the mutant sequence, in the same order as
        // search().
        TranslateBaseToNumeric();
        calcCumulativeDHandDS();
        findRuns();
        setAmbiguousBaseArray();
        findInternalHairpinsAndDimers();
        zeroTheFailureCount();
        String s1 = "";
        while(iterator.hasNext())
        {
            CaptureProbe captureprobe = (CaptureProbe)iterator.next();
            if(j == 0)
                captureprobe.setType(0);
            else
                captureprobe.setType(1);
            int i1 = captureprobe.getLength() - itsMinLen;
            int j1 = 0;
            // Sense start is the 1-based start less the offset. For anti-sense, startPos 120,
            // length 22 and offset 85 give 13, a span covering original positions 99 to 120, so
            // startPos there is the probe's last base.
            if(j == 0)
                j1 = (captureprobe.getstartPos() - itsSubStringOffset) - 1;
            else
                j1 = ((captureprobe.getstartPos() - itsSubStringOffset) - i1) - itsMinLen;
            captureprobe.setProbeType(1);
            float f = evaluateMutantProbeAt(j1, i1);
            // A rejected mutant drops the pair: its wild-type partner is not added either.
            if(f == 99.9F)
                continue;
            arraylist.add(new CaptureProbe(captureprobe));
            CaptureProbe captureprobe1 = new CaptureProbe(captureprobe);
            captureprobe1.setDemerit(f);
            // Rating is 100 * (1 - sqrt(demerit / cutoff)); demerit 1 with cutoff 5 gives about
            // 55.28, and a demerit at or above the cutoff is clamped to 0.
            float f1 = (float)(100D * (1.0D - Math.sqrt(f / itsDemeritCutoff)));
            try
            {
                // Format and parse round the values to numberFormat's precision; a ParseException
                // leaves the later fields unset and the probe is still added.
                f1 = numberFormat.parse(numberFormat.format(f1)).floatValue();
                if(f1 <= 0.0F)
                    f1 = 0.0F;
                captureprobe1.setRating(f1);
                captureprobe1.setStatus(SequenceUtil.searchStatusFor(f1));
                captureprobe1.setRunLength(itsRunLen[j1][i1]);
                captureprobe1.setTm(numberFormat.parse(numberFormat.format(itsTm[j1][i1])).floatValue());
                captureprobe1.setGCPer(numberFormat.parse(numberFormat.format(calcGCPercent(j1, i1))).floatValue());
                captureprobe1.setDimerBondIntr((byte)itsDimerLen[j1][i1]);
                captureprobe1.setDimerDgIntr(numberFormat.parse(numberFormat.format(itsDimerDG[j1][i1])).floatValue());
                captureprobe1.setHPBondIntr(itsHpinLen[j1][i1]);
                captureprobe1.setHPDgIntr(numberFormat.parse(numberFormat.format(itsHpinDG[j1][i1])).floatValue());
            }
            catch(ParseException parseexception)
            {
                parseexception.printStackTrace();
            }
            if(j == 0)
            {
                captureprobe1.setBases(itsBaseSeq.substring(j1, j1 + itsMinLen + i1));
                captureprobe1.setType(0);
            }
            if(j == 1)
            {
                // Anti-sense bases are the reverse complement of the window substring.
                captureprobe1.setBases(SequenceUtil.reverseComplement(itsBaseSeq.substring(j1, j1 + itsMinLen + i1)));
                captureprobe1.setType(1);
            }
            captureprobe1.setProbeType(2);
            arraylist1.add(captureprobe1);
        }
        if(arraylist1.isEmpty())
        {
            setErrorMsg(formaSearchErrMsg((new StringBuffer()).append("Mutant ").append(itsOligoName).toString()));
        }
        itsCaptureProbeArrayForMux[i].setWildProbesList(arraylist);
        itsCaptureProbeArrayForMux[i].setMutantProbesList(arraylist1);
    }

    /**
     * Same rescoring as the multiplex form, but it uses the inherited strand set and the current
     * itsBaseSeq, which is left holding the mutant sequence. Empty lists are still stored when no
     * candidates exist.
     */
    protected void selectWildMutantPair()
    {
        int i = getStrand();
        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList();
        int j = 0;
        List list = getProbes(i);
        if(list.size() > 0)
        {
            Iterator iterator = list.iterator();
            String s = itsSnp.getBase();
            StringBuffer stringbuffer = new StringBuffer(itsBaseSeq);
            int k = (itsSeqSnpLocation - itsSubStringOffset) - 1;
            stringbuffer.replace(k, k + 1, s);
            itsBaseSeq = stringbuffer.toString();
            TranslateBaseToNumeric();
            calcCumulativeDHandDS();
            findRuns();
            setAmbiguousBaseArray();
            findInternalHairpinsAndDimers();
            zeroTheFailureCount();
            String s1 = "";
            while(iterator.hasNext()) 
            {
                CaptureProbe captureprobe = (CaptureProbe)iterator.next();
                if(i == 0)
                    captureprobe.setType(0);
                else
                    captureprobe.setType(1);
                int l = captureprobe.getLength() - itsMinLen;
                int i1 = 0;
                if(i == 0)
                    i1 = (captureprobe.getstartPos() - itsSubStringOffset) - 1;
                else
                    i1 = ((captureprobe.getstartPos() - itsSubStringOffset) - l) - itsMinLen;
                captureprobe.setProbeType(1);
                float f = evaluateMutantProbeAt(i1, l);
                if(f == 99.9F)
                    continue;
                arraylist.add(new CaptureProbe(captureprobe));
                CaptureProbe captureprobe1 = new CaptureProbe(captureprobe);
                captureprobe1.setDemerit(f);
                float f1 = (float)(100D * (1.0D - Math.sqrt(f / itsDemeritCutoff)));
                try
                {
                    f1 = numberFormat.parse(numberFormat.format(f1)).floatValue();
                    if(f1 <= 0.0F)
                        f1 = 0.0F;
                    captureprobe1.setRating(f1);
                    captureprobe1.setStatus(SequenceUtil.searchStatusFor(f1));
                    captureprobe1.setRunLength(itsRunLen[i1][l]);
                    captureprobe1.setTm(numberFormat.parse(numberFormat.format(itsTm[i1][l])).floatValue());
                    captureprobe1.setGCPer(numberFormat.parse(numberFormat.format(calcGCPercent(i1, l))).floatValue());
                    captureprobe1.setDimerBondIntr((byte)itsDimerLen[i1][l]);
                    captureprobe1.setDimerDgIntr(numberFormat.parse(numberFormat.format(itsDimerDG[i1][l])).floatValue());
                    captureprobe1.setHPBondIntr(itsHpinLen[i1][l]);
                    captureprobe1.setHPDgIntr(numberFormat.parse(numberFormat.format(itsHpinDG[i1][l])).floatValue());
                }
                catch(ParseException parseexception)
                {
                    parseexception.printStackTrace();
                }
                if(i == 0)
                {
                    captureprobe1.setBases(itsBaseSeq.substring(i1, i1 + itsMinLen + l));
                    captureprobe1.setType(0);
                }
                if(i == 1)
                {
                    captureprobe1.setBases(SequenceUtil.reverseComplement(itsBaseSeq.substring(i1, i1 + itsMinLen + l)));
                    captureprobe1.setType(1);
                }
                captureprobe1.setProbeType(2);
                arraylist1.add(captureprobe1);
            }
            if(arraylist1.isEmpty())
            {
                setErrorMsg(formaSearchErrMsg((new StringBuffer()).append("Mutant ").append(itsOligoName).toString()));
            }
        }
        itsCaptureProbeObj.setWildProbesList(arraylist);
        itsCaptureProbeObj.setMutantProbesList(arraylist1);
    }

    /**
     * Both strands read itsSenseOligoSetArray[j]; the strand only selects which properties setter
     * fills the probe. Avoided positions and 99.9 sentinels are skipped, and order follows the
     * set's iteration.
     */
    protected ArrayList getProbes(int i, int j)
    {
        ArrayList arraylist = new ArrayList();
        Iterator iterator;
        if(i == 0)
            iterator = itsSenseOligoSetArray[j].iterator();
        else
            iterator = itsSenseOligoSetArray[j].iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            TPrimer tprimer = (TPrimer)iterator.next();
            if(isAvoided(tprimer.iB, tprimer.iL) || tprimer.itsDemerit == 99.9F)
                continue;
            CaptureProbe captureprobe = new CaptureProbe();
            captureprobe.setType(i);
            captureprobe.setProbeType(0);
            if(i == 0)
                setSenseProperties(tprimer.iB, tprimer.iL, captureprobe);
            else
                setAntiSenseProperties(tprimer.iB, tprimer.iL, captureprobe);
            captureprobe.setStatus(SequenceUtil.searchStatusFor(captureprobe.getRating()));
            arraylist.add(captureprobe);
        } while(true);
        return arraylist;
    }

    /**
     * Builds probes from the inherited itsOligoSetArray for the strand, with the same filtering as
     * the per-length form.
     */
    protected ArrayList getProbes(int i)
    {
        ArrayList arraylist = new ArrayList();
        Iterator iterator = itsOligoSetArray[i].iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            TPrimer tprimer = (TPrimer)iterator.next();
            if(isAvoided(tprimer.iB, tprimer.iL) || tprimer.itsDemerit == 99.9F)
                continue;
            CaptureProbe captureprobe = new CaptureProbe();
            captureprobe.setType(i);
            captureprobe.setProbeType(0);
            if(i == 0)
                setSenseProperties(tprimer.iB, tprimer.iL, captureprobe);
            else
                setAntiSenseProperties(tprimer.iB, tprimer.iL, captureprobe);
            captureprobe.setStatus(SequenceUtil.searchStatusFor(captureprobe.getRating()));
            arraylist.add(captureprobe);
        } while(true);
        return arraylist;
    }

    /**
     * Saves the wild-type sequence, then creates one analysis-type-3 result per length index with
     * no wild or mutant lists yet.
     */
    public void createCaptureProbeObjectsForMux()
    {
        itsOldBaseSeq = itsBaseSeq;
        for(int i = 0; i < itsNumOligoLengths; i++)
        {
            itsCaptureProbeArrayForMux[i] = new CaptureProbeInfo();
            ArrayList arraylist = getProbes(getStrand(), i);
            itsCaptureProbeArrayForMux[i].setProbesList(arraylist);
            itsCaptureProbeArrayForMux[i].setWildProbesList(null);
            itsCaptureProbeArrayForMux[i].setMutantProbesList(null);
            itsCaptureProbeArrayForMux[i].setAnalysistype(3);
        }

    }

    /**
     * Sequence type 0 produces wild/mutant pairs (analysis type 2 if multiplex, else 0); any other
     * type produces a plain probe list of analysis type 1.
     */
    public void createCaptureProbeObjects()
    {
        itsCaptureProbeObj = new CaptureProbeInfo();
        if(itsProbeParameters.getSequenceType() == 0)
        {
            selectWildMutantPair();
            itsCaptureProbeObj.setProbesList(null);
            if(itsProbeParameters.isMultiplex())
                itsCaptureProbeObj.setAnalysistype(2);
            else
                itsCaptureProbeObj.setAnalysistype(0);
        } else
        {
            ArrayList arraylist = getProbes(getStrand());
            itsCaptureProbeObj.setProbesList(arraylist);
            itsCaptureProbeObj.setWildProbesList(null);
            itsCaptureProbeObj.setMutantProbesList(null);
            itsCaptureProbeObj.setAnalysistype(1);
        }
    }

    /**
     * Scores like evaluateSense but without the bounds or avoid-region checks, and it always
     * applies the position term. That term is zero unless itsPosWt was set for SNP-centered
     * search. The hairpin and dimer rejections here do not depend on other terms.
     */
    protected float evaluateMutantProbeAt(int i, int j)
    {
        float f = 0.0F;
        float f1 = 0.0F;
        float f4 = 99.9F;
        if(itsHasAmbiguousBase[i][j])
        {
            itsFailedAmbig++;
            return f4;
        }
        float f5 = i;
        int k = itsSnp.getSNPLocation();
        f5 = Math.abs((float)((i + itsSubStringOffset + (itsMinLen + j) / 2 + 1) - k));
        if(f5 == 0.0F)
            f5 = 0.0F;
        else
        if(itsMaxBasesFromCenter == 0 && f5 > 0.0F)
            f5 = 1.1F;
        else
        if(f5 <= (float)itsMaxBasesFromCenter && f5 > 0.0F)
            f5 = 1.0F / (1.0F + ((float)itsMaxBasesFromCenter - f5));
        f5 *= itsPosWt;
        f1 = f5 * f5;
        if(f1 >= 1.0F)
        {
            itsFailedPos++;
            return f4;
        }
        int l = itsRunLen[i][j];
        if(l > 0 && l <= itsProbeParameters.getMaxRunLen())
            l--;
        float f6 = (float)l * itsRunLenWt;
        f = f6 * f6;
        if(f >= 1.0F)
        {
            itsFailedRun++;
            return f4;
        }
        float f7 = 0.0F;
        f7 = (float)itsHpinDG[i][j];
        f7 *= itsHairpinWt;
        float f10 = f7 * f7;
        if(f10 >= 1.0F)
        {
            itsFailedHpin++;
            return f4;
        }
        float f8 = 0.0F;
        f8 = (float)itsDimerDG[i][j];
        f8 *= itsSelfDimerWt;
        float f11 = f8 * f8;
        if(f11 >= 1.0F)
        {
            itsFailedDimer++;
            return f4;
        }
        float f9 = 0.0F;
        itsTm[i][j] = calcTm(i, (i + itsMinLen + j) - 1);
        f9 = itsTm[i][j] - itsIdealTm;
        f9 *= itsTmWt;
        if(f9 >= 1.0F)
            itsFailedHiTm++;
        if(f9 <= -1F)
            itsFailedLoTm++;
        float f12 = f9 * f9;
        if(f12 >= 1.0F)
        {
            return f4;
        } else
        {
            f4 = f + f12 + f1 + f10 + f11;
            return f4;
        }
    }

    /**
     * Returns the internal array itself, so callers see later changes and can alter its entries.
     */
    public CaptureProbeInfo[] getCaptureProbeInfoArray()
    {
        return itsCaptureProbeArrayForMux;
    }

    public CaptureProbeInfo getCaptureProbeInfoObj()
    {
        return itsCaptureProbeObj;
    }

    public int getSearchLocation()
    {
        return itsOligoSearchLocation;
    }

}
