package com.braderen.common.oligo.analysis;

import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.RepeatRun;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the secondary structures of oligos: self dimers, cross dimers, hairpins, runs and
 * repeats. A structure needs at least MIN_BONDS consecutive bonded bases; its dG is the free
 * energy of its strongest bonded stretch at the reaction conditions, and only stable ones (dG
 * below 0) are kept.
 */
public class OligoAnalyzer2
{
    protected static final int MIN_BONDS = 3;
    protected static final int MIN_LOOP = 3;
    protected static final int MIN_RUN = 3;
    protected static final int MIN_REPEAT = 3;

    protected ThermoCalculator itsCalculator;
    protected int itsPrimerMode;
    protected ReactionConditions itsReactionConditions;

    public OligoAnalyzer2(ReactionConditions conditions)
    {
        itsReactionConditions = conditions;
        itsCalculator = new ThermoCalculator(conditions);
    }

    /**
     * The reaction conditions the structures are calculated for
     */
    public ReactionConditions getReactionConditions()
    {
        return itsReactionConditions;
    }

    public OligoAnalyzer2(ReactionConditions conditions, int primerMode)
    {
        this(conditions);
        itsPrimerMode = primerMode;
    }

    public void setOffset(int primerMode)
    {
        itsPrimerMode = primerMode;
    }

    public int getPrimerMode()
    {
        return itsPrimerMode;
    }

    public List findDimers(StringBuffer seq)
    {
        return getDimers(seq);
    }

    public List findHairpins(StringBuffer seq)
    {
        return getHairpins(seq);
    }

    public List findRepeatRuns(StringBuffer seq)
    {
        return getRuns(seq);
    }

    public List getRepeatRuns(StringBuffer seq)
    {
        return getRuns(seq);
    }

    public List findRepeatRunsReverse(StringBuffer seq)
    {
        return getRepeats(seq);
    }

    public List getInvertedRuns(StringBuffer seq)
    {
        return getRepeats(seq);
    }

    /**
     * Self dimers: the oligo against a second copy of itself, antiparallel.
     */
    public List getDimers(StringBuffer seq)
    {
        return getCrossDimers(seq, seq);
    }

    /**
     * Dimers of two oligos: the upper one 5'-3' against the lower one 3'-5', at every shift
     * where at least MIN_BONDS bases overlap.
     */
    public List getCrossDimers(StringBuffer upperSeq, StringBuffer lowerSeq)
    {
        List dimers = new ArrayList();
        String upper = upperSeq.toString().toUpperCase();
        String lower = new StringBuffer(lowerSeq.toString().toUpperCase()).reverse().toString();
        int n = upper.length();
        int m = lower.length();
        // lower index q stands under upper index q + shift
        for (int shift = -(m - MIN_BONDS); shift <= n - MIN_BONDS; shift++)
        {
            int upperPad = Math.max(0, -shift);
            int lowerPad = Math.max(0, shift);
            int width = Math.max(upperPad + n, lowerPad + m);
            char[] bonds = new char[width];
            java.util.Arrays.fill(bonds, ' ');
            float minDg = 0.0f;
            boolean threePrime = false;
            int runStart = -1;
            for (int p = Math.max(0, shift); p <= Math.min(n, m + shift); p++)
            {
                boolean paired = p < n && p < m + shift && pairs(upper.charAt(p), lower.charAt(p - shift));
                if (paired && runStart < 0)
                    runStart = p;
                if (!paired && runStart >= 0)
                {
                    if (p - runStart >= MIN_BONDS)
                    {
                        float dg = itsCalculator.freeEnergy(upper.substring(runStart, p));
                        if (dg < minDg)
                            minDg = dg;
                        for (int c = runStart; c < p; c++)
                            bonds[c + upperPad] = '|';
                        // the 3' end of the upper strand, or of the lower (its first base here)
                        if (p == n || runStart - shift == 0)
                            threePrime = true;
                    }
                    runStart = -1;
                }
            }
            if (minDg < 0.0f)
            {
                dimers.add(new Dimer("5' " + spaces(upperPad) + upper + " 3'",
                                     "   " + new String(bonds).replaceAll("\\s+$", ""),
                                     "3' " + spaces(lowerPad) + lower + " 5'",
                                     minDg, threePrime));
            }
        }
        return dimers;
    }

    /**
     * Hairpins: a stem of at least MIN_BONDS bonded bases folding back over a loop of at least
     * MIN_LOOP bases. Only the longest stem of each fold is kept.
     */
    public List getHairpins(StringBuffer seqBuf)
    {
        List hairpins = new ArrayList();
        String seq = seqBuf.toString().toUpperCase();
        int n = seq.length();
        for (int i = 0; i < n; i++)
        {
            for (int j = n - 1; j > i; j--)
            {
                // a stem already bonded one base further out is the same fold
                if (i > 0 && j < n - 1 && pairs(seq.charAt(i - 1), seq.charAt(j + 1)))
                    continue;
                int stem = 0;
                while (i + stem < j - stem - MIN_LOOP && pairs(seq.charAt(i + stem), seq.charAt(j - stem)))
                    stem++;
                if (stem < MIN_BONDS)
                    continue;
                float dg = itsCalculator.freeEnergy(seq.substring(i, i + stem));
                if (dg >= 0.0f)
                    continue;
                String loop = seq.substring(i + stem, j - stem + 1);
                String tail = new StringBuffer(seq.substring(j + 1)).reverse().toString();
                String lowerArm = new StringBuffer(seq.substring(j - stem + 1, j + 1)).reverse().toString();
                int pad = Math.max(i, tail.length());
                int half = (loop.length() + 1) / 2;
                String upperLine = "5' " + spaces(pad - i) + seq.substring(0, i + stem) + loop.substring(0, half);
                String lowerLine = "3' " + spaces(pad - tail.length()) + tail + lowerArm
                                   + new StringBuffer(loop.substring(half)).reverse();
                String bondLine = "   " + spaces(pad);
                for (int c = 0; c < stem; c++)
                    bondLine += "|";
                hairpins.add(new Hairpin(upperLine, bondLine, lowerLine, loop, dg, j == n - 1, i, j, ""));
            }
        }
        return hairpins;
    }

    /**
     * Runs: one base standing MIN_RUN or more times in a row.
     */
    public List getRuns(StringBuffer seqBuf)
    {
        List runs = new ArrayList();
        String seq = seqBuf.toString().toUpperCase();
        int i = 0;
        while (i < seq.length())
        {
            int j = i;
            while (j < seq.length() && seq.charAt(j) == seq.charAt(i))
                j++;
            if (j - i >= MIN_RUN)
                runs.add(new RepeatRun(seq.substring(i, j), i + 1, j - i));
            i = j;
        }
        return runs;
    }

    /**
     * Repeats: a unit of two different bases standing MIN_REPEAT or more times in a row.
     */
    public List getRepeats(StringBuffer seqBuf)
    {
        List repeats = new ArrayList();
        String seq = seqBuf.toString().toUpperCase();
        for (int i = 0; i + 2 <= seq.length(); i++)
        {
            String unit = seq.substring(i, i + 2);
            if (unit.charAt(0) == unit.charAt(1))
                continue;
            // a repeat starting two bases earlier already holds this one
            if (i >= 2 && seq.startsWith(unit, i - 2))
                continue;
            int count = 1;
            while (seq.startsWith(unit, i + 2 * count))
                count++;
            if (count >= MIN_REPEAT)
                repeats.add(new RepeatRun(seq.substring(i, i + 2 * count), i + 1, count));
        }
        return repeats;
    }

    protected boolean pairs(char a, char b)
    {
        int i = "ACGT".indexOf(a);
        return i >= 0 && "TGCA".charAt(i) == b;
    }

    private static String spaces(int count)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < count; i++)
            sb.append(' ');
        return sb.toString();
    }
}
