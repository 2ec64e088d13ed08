/*
 * Works out the main properties of an oligonucleotide sequence and packs them into Primer, Probe
 * or Oligo objects: melting temperature, GC percent, length, the most negative dimer and hairpin
 * free energies, the longest repeat run and, for primers, the GC clamp. Each analyze method gets
 * Tm and GC from ThermoCalculator, except that analyzeProbe can switch Tm to NearestNeighborTm.
 * Each one gets dimer, hairpin and repeat lists from OligoAnalyzer2 and reduces them with the
 * private min/max helpers. Tm and GC are rounded to one decimal place by formatting and then
 * parsing with the shared DecimalFormat. All helpers are built from the one ReactionConditions
 * given to the constructor.
 */
package com.braderen.common.oligo.analysis;

import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.RepeatRun;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.analysis.NearestNeighborTm;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

public class OligoAnalyzer
{
    /**
     * Supplies the dimer, hairpin and repeat-run lists that getMinDimerDg, getMinHairpinDg and
     * getMaxRepeatRun reduce.
     */
    OligoAnalyzer2 structureFinder;
    ThermoCalculator thermo;
    NearestNeighborTm  taqmanAnalyzer;
    private DecimalFormat decimalFormat;

    public OligoAnalyzer(ReactionConditions conditions)
    {
        structureFinder = new OligoAnalyzer2(conditions);
        thermo = new ThermoCalculator(conditions);
        taqmanAnalyzer = new NearestNeighborTm(conditions);
        // Keeps at most one fractional digit, so format then parse turns 58.27 into 58.3, which is
        // how Tm, GC and pair energy are rounded.
        decimalFormat = new DecimalFormat("###0.#;-##0.#");
    }

    /**
     * isProbe is never read; this constructor builds only structureFinder, thermo and the
     * formatter.
     */
    public OligoAnalyzer(ReactionConditions conditions, int isProbe)
    {
        structureFinder = new OligoAnalyzer2(conditions);
        thermo = new ThermoCalculator(conditions);
        decimalFormat = new DecimalFormat("###0.#;-##0.#");
    }

    public Primer analyzePrimer(String seq)
    {
        Dimer worstDimer;
        float tempVal = thermo.meltingTemp(seq);
        float gcVal = thermo.gcPercent(seq);
        int lengthVal = seq.length();
        int clampVal;
        // countGcClamp takes the last five characters, so sequences shorter than five bases throw
        // a StringIndexOutOfBoundsException here.
        clampVal = countGcClamp(seq);
        // Each finder is given its own StringBuffer built from the sequence.
        ArrayList dimers = (ArrayList)structureFinder.findDimers(new StringBuffer(seq));
        ArrayList hairpins = (ArrayList)structureFinder.findHairpins(new StringBuffer(seq));
        ArrayList repeats = (ArrayList)structureFinder.findRepeatRuns(new StringBuffer(seq));
        Primer p = new Primer();
        try
        {
            // If parsing fails, the stack trace is printed and Tm and GC stay at the Primer's
            // defaults, while the other fields are still set.
            p.setTm(decimalFormat.parse(decimalFormat.format(tempVal)).floatValue());
            p.setGCPer(decimalFormat.parse(decimalFormat.format(gcVal)).floatValue());
        }
        catch(ParseException e)
        {
            e.printStackTrace();
        }
        p.setLength(lengthVal);
        // With no dimers the energy is set to 0; getMinDimerDg would also give 0 for an empty
        // list.
        if(dimers.size() != 0)
        {
            worstDimer = (Dimer)dimers.get(0);
            p.setDimerDgIntr(getMinDimerDg(dimers));
        } else
        {
            p.setDimerDgIntr(0.0F);
        }
        // An empty hairpin list gives 0 and an empty repeat list gives 0, so absent structure
        // reads as 0.
        float minHairpins = getMinHairpinDg(hairpins);
        int maxRun = getMaxRepeatRun(repeats);

        p.setHPDgIntr(minHairpins);
        p.setRunLength(maxRun);
        p.setGCClamp(clampVal);
        p.setBases(seq);
        return p;
    }

    /**
     * Follows the same steps as analyzePrimer; both branches of the isChecked test call
     * countGcClamp the same way, so the result does not depend on the flag.
     */
    public Primer analyzePrimerChecked(String seq, boolean isChecked)
    {
        Dimer worstDimer;
        float tempVal = thermo.meltingTemp(seq);
        float gcVal = thermo.gcPercent(seq);
        int lengthVal = seq.length();
        int runVal = 0;
        int clampVal;
        if(isChecked)
            clampVal = countGcClamp(seq);
        else
            clampVal = countGcClamp(seq);
        ArrayList dimers = (ArrayList)structureFinder.findDimers(new StringBuffer(seq));
        ArrayList hairpins = (ArrayList)structureFinder.findHairpins(new StringBuffer(seq));
        ArrayList repeats = (ArrayList)structureFinder.findRepeatRuns(new StringBuffer(seq));
        Primer p = new Primer();
        try
        {
            p.setTm(decimalFormat.parse(decimalFormat.format(tempVal)).floatValue());
            p.setGCPer(decimalFormat.parse(decimalFormat.format(gcVal)).floatValue());
        }
        catch(ParseException e)
        {
            e.printStackTrace();
        }
        p.setLength(lengthVal);
        if(dimers.size() != 0)
        {
            worstDimer = (Dimer)dimers.get(0);
            p.setDimerDgIntr(getMinDimerDg(dimers));
        } else
        {
            p.setDimerDgIntr(0.0F);
        }
        float minHairpins = getMinHairpinDg(hairpins);
        int maxRun = getMaxRepeatRun(repeats);
        p.setHPDgIntr(minHairpins);
        p.setRunLength(maxRun);
        p.setGCClamp(clampVal);
        p.setBases(seq);
        return p;
    }

    public Probe analyzeProbe(String seq, int tmCalcMethod)
    {
        float tempVal = 0.0F;
        Dimer worstDimer;
        // tmCalcMethod 0 uses ThermoCalculator; any other value uses the NearestNeighborTm
        // estimate.
        if(tmCalcMethod == 0)
            tempVal = thermo.meltingTemp(seq);
        else
            tempVal = taqmanAnalyzer.estimateTm(seq);
        // GC is computed on an upper-cased copy, but countGcClamp below sees the original case and
        // counts only uppercase 'G' and 'C'.
        float gcVal = thermo.gcPercent(seq.toUpperCase());
        int lengthVal = seq.length();
        // The clamp call still needs at least five bases, so shorter probes throw here.
        int clampVal = countGcClamp(seq);
        ArrayList dimers = (ArrayList)structureFinder.findDimers(new StringBuffer(seq));
        ArrayList hairpins = (ArrayList)structureFinder.findHairpins(new StringBuffer(seq));
        ArrayList repeats = (ArrayList)structureFinder.findRepeatRuns(new StringBuffer(seq));
        Probe p = new Probe();
        try
        {
            p.setTm(decimalFormat.parse(decimalFormat.format(tempVal)).floatValue());
            p.setGCPer(decimalFormat.parse(decimalFormat.format(gcVal)).floatValue());
        }
        catch(ParseException e)
        {
            e.printStackTrace();
        }
        p.setLength(lengthVal);
        if(dimers.size() != 0)
        {
            worstDimer = (Dimer)dimers.get(0);
            p.setDimerDgIntr(getMinDimerDg(dimers));
        } else
        {
            p.setDimerDgIntr(0.0F);
        }
        float minHairpins = getMinHairpinDg(hairpins);
        int maxRun = getMaxRepeatRun(repeats);
        p.setHPDgIntr(minHairpins);
        p.setRunLength(maxRun);
        p.setBases(seq);
        return p;
    }

    /**
     * Same as analyzeProbe with tmCalcMethod 0; Tm always comes from ThermoCalculator.
     */
    public Probe analyzeProbeStandard(String seq)
    {
        float tempVal = 0.0F;
        Dimer worstDimer;
        tempVal = thermo.meltingTemp(seq);
        float gcVal = thermo.gcPercent(seq.toUpperCase());
        int lengthVal = seq.length();
        int clampVal = countGcClamp(seq);
        ArrayList dimers = (ArrayList)structureFinder.findDimers(new StringBuffer(seq));
        ArrayList hairpins = (ArrayList)structureFinder.findHairpins(new StringBuffer(seq));
        ArrayList repeats = (ArrayList)structureFinder.findRepeatRuns(new StringBuffer(seq));
        Probe p = new Probe();
        try
        {
            p.setTm(decimalFormat.parse(decimalFormat.format(tempVal)).floatValue());
            p.setGCPer(decimalFormat.parse(decimalFormat.format(gcVal)).floatValue());
        }
        catch(ParseException e)
        {
            e.printStackTrace();
        }
        p.setLength(lengthVal);
        if(dimers.size() != 0)
        {
            worstDimer = (Dimer)dimers.get(0);
            p.setDimerDgIntr(getMinDimerDg(dimers));
        } else
        {
            p.setDimerDgIntr(0.0F);
        }
        float minHairpins = getMinHairpinDg(hairpins);
        int maxRun = getMaxRepeatRun(repeats);
        p.setHPDgIntr(minHairpins);
        p.setRunLength(maxRun);
        p.setBases(seq);
        return p;
    }

    /**
     * Does not call countGcClamp, so it has no five-base minimum from that step, and it sets no
     * clamp value.
     */
    public Oligo analyzeOligo(String seq)
    {
        Dimer worstDimer;
        float tempVal = thermo.meltingTemp(seq);
        float gcVal = thermo.gcPercent(seq.toUpperCase());
        int lengthVal = seq.length();
        ArrayList dimers = (ArrayList)structureFinder.findDimers(new StringBuffer(seq));
        ArrayList hairpins = (ArrayList)structureFinder.findHairpins(new StringBuffer(seq));
        ArrayList repeats = (ArrayList)structureFinder.findRepeatRuns(new StringBuffer(seq));
        Oligo o = new Oligo();
        try
        {
            o.setTm(decimalFormat.parse(decimalFormat.format(tempVal)).floatValue());
            o.setGCPer(decimalFormat.parse(decimalFormat.format(gcVal)).floatValue());
        } catch (ParseException e)
        {
           e.printStackTrace();
        }
        o.setLength(lengthVal);
        if(dimers.size() != 0)
        {
            worstDimer = (Dimer)dimers.get(0);
            o.setDimerDgIntr(getMinDimerDg(dimers));
        } else
        {
            o.setDimerDgIntr(0.0F);
        }
        float minHairpins = getMinHairpinDg(hairpins);
        int maxRun = getMaxRepeatRun(repeats);
        o.setHPDgIntr(minHairpins);
        o.setRunLength(maxRun);
        o.setBases(seq);

        return o;
    }

    /**
     * Returns the smallest (most negative) dG; the first element seeds the minimum, so an
     * all-positive list returns its lowest positive value. For example, -3.2, -7.5, -1.0 gives
     * -7.5, and an empty list gives 0.
     */
    private float getMinDimerDg(ArrayList dimers)
    {
        float mindG = 0.0F;
        for(int i = 0; i < dimers.size(); i++)
        {
            Dimer d = (Dimer)dimers.get(i);
            if(i == 0)
                mindG = d.getDg();
            else
            if(d.getDg() < mindG)
                mindG = d.getDg();
        }

        return mindG;
    }

    /**
     * Works the same way as getMinDimerDg, over hairpin energies; an empty list returns 0.
     */
    private float getMinHairpinDg(ArrayList hairpins)
    {
        float mindG = 0.0F;
        for(int i = 0; i < hairpins.size(); i++)
        {
            Hairpin h = (Hairpin)hairpins.get(i);
            if(i == 0)
                mindG = h.getDg();
            else
            if(h.getDg() < mindG)
                mindG = h.getDg();
        }

        return mindG;
    }

    /**
     * Starts from 0, so an empty list, or one with no positive repeat count, returns 0.
     */
    private int getMaxRepeatRun(ArrayList repeats)
    {
        int maxRun = 0;
        for(int i = 0; i < repeats.size(); i++)
        {
            RepeatRun rr = (RepeatRun)repeats.get(i);
            if(rr.getNoOfRepeat() > maxRun)
                maxRun = rr.getNoOfRepeat();
        }

        return maxRun;
    }

    // Longest run of G/C bases within the last five bases of the sequence.
    public int countGcClamp(String seq)
    {
        int clamp = 0;
        int maxClamp = 0;
        // The window is the 3' end of the sequence, and the sequence needs at least five
        // characters.
        String tmpClamp = seq.substring(seq.length() - 5);
        char lastChar = tmpClamp.charAt(tmpClamp.length() - 1);
        if(lastChar == 'G' || lastChar == 'C')
            clamp++;
        // Walks from the second-to-last base back to the first, counting each G/C run; a run is
        // stored in maxClamp only when a non-G/C base ends it. For "GCATG": G gives 1, T stores 1
        // and resets, A does nothing, C gives 1, G gives 2.
        for(int i = tmpClamp.length() - 2; i >= 0; i--)
            if(tmpClamp.charAt(i) == 'G' || tmpClamp.charAt(i) == 'C')
            {
                clamp++;
            } else
            if(clamp > 0)
            {
                if(clamp > maxClamp)
                    maxClamp = clamp;
                clamp = 0;
            }

        // The run that reaches the start of the window has no non-G/C base after it, so it is
        // compared here; for "GCATG", 2 beats the stored 1 and 2 is returned.
        if(maxClamp > clamp)
            clamp = maxClamp;
        return clamp;
    }

    public static void main(String args[])
    {
    }

    /**
     * Rounds thermo.minScore for the pair to one decimal place; if formatting or parsing fails,
     * the unrounded score is returned.
     */
    public float calcPairEnergy(String seq1, String seq2)
    {
        float val = thermo.minScore(seq1, seq2);
        try
        {
            val = decimalFormat.parse(decimalFormat.format(val)).floatValue();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return val;
    }
}
