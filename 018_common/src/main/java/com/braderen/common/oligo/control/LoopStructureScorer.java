/*
 * Scores how strongly a candidate site on a template overlaps base-paired structure, using a
 * byte-per-position array that TemplateStruct.createLoopsArray builds from the template's
 * base-pair list. getLoopPenalty adds up the array over the site plus a flank, divides by 10 per
 * position and squares the result, then adds a proximity term from getNearestLoopPenalty.
 * getLoopDensity gives the same average without squaring. When the template has no base pairs, no
 * array is built and both public scorers return 0.
 */
package com.braderen.common.oligo.control;

import com.braderen.common.tempstruct.data.TemplateStruct;

import java.util.List;

public class LoopStructureScorer
{
    private static final int MAX_GAP = 10;
    private static final int MAX_SCAN = 10;
    protected byte loopArray[];
    private int flankLength;
    boolean hasLoops;

    public LoopStructureScorer(TemplateStruct templateStructure, int exclude_flanking_region)
    {
        hasLoops = true;
        flankLength = exclude_flanking_region;
        List bpList = templateStructure.getBasePairsList();
        if(bpList == null || bpList.isEmpty())
            hasLoops = false;
        if(hasLoops)
        {
            // The array length is the inclusive range size: a range from 100 to 199 gives 100
            // entries. Callers must keep their indices inside it.
            loopArray = TemplateStruct.createLoopsArray((templateStructure.getRangeTo() - templateStructure.getRangeFrom()) + 1, bpList);
        }
    }

    public float getLoopPenalty(int start_Pos, int seq_length, boolean lookupstream)
    {
        if(!hasLoops)
            return 0.0F;
        int totalBp = 0;
        float normBp = 0.0F;
        // Covers start_Pos up to start_Pos + seq_length + flankLength - 1. Any entry equal to 10
        // returns 1.0 at once, and the proximity term is skipped.
        for(int i = start_Pos; i < (start_Pos + seq_length) + flankLength; i++)
        {
            if(loopArray[i] == 10)
                return 1.0F;
            totalBp += loopArray[i];
        }

        // For example, seq_length 20, flankLength 0 and totalBp 50 give (50/200)^2 = 0.0625.
        normBp += (float)Math.pow((float)totalBp / (float)(10 * (seq_length + flankLength)), 2D);
        normBp += getNearestLoopPenalty(start_Pos, seq_length, lookupstream);
        return normBp;
    }

    private float getNearestLoopPenalty(int start_Pos, int length, boolean lookupstream)
    {
        // Starts at the scan limit of 10, so when no entry of 10 is found nearby the term works
        // out to 0.
        int nearestLoopPos = 10;
        if(lookupstream)
        {
            // Looking downstream scans up to 10 entries after the site and flank, stopping at the
            // end of the array.
            int start = start_Pos + length + flankLength;
            int stop;
            if((start + 10) < loopArray.length)
                stop = start + 10;
            else
                stop = loopArray.length;
            for(int i = start; i < stop; i++)
                if(loopArray[i] == 10)
                {
                    nearestLoopPos = i - start;
                    break;
                }

        } else
        {
            // Looking upstream scans back from the base just before the site, over at most 10
            // entries, and never reaches index stop.
            int start = start_Pos - 1;
            int stop;
            if((start - 10) > 0)
                stop = start - 10;
            else
                stop = 0;
            for(int i = start; i > stop; i--)
                if(loopArray[i] == 10)
                {
                    nearestLoopPos = start - i;
                    break;
                }

        }
        // A distance d gives ((10 - d) / 10)^2: d 3 gives 0.49, d 0 gives 1.0, and no hit gives 0.
        float diff = 10 - nearestLoopPos;
        float loopInfluence = diff / 10F;
        loopInfluence *= loopInfluence;
        return loopInfluence;
    }

    public float getLoopDensity(int first, int last)
    {
        // Averages over the half-open range [first, last). If first equals last, the division is
        // 0/0 and the result is NaN.
        int length = last - first;
        float normBp = 0.0F;
        if(!hasLoops)
            return 0.0F;
        int totalBp = 0;
        for(int i = first; i < last; i++)
            totalBp += loopArray[i];

        // A power of 1.0 leaves the ratio unchanged, so this is simply the total divided by 10 per
        // position.
        normBp += (float)Math.pow((float)totalBp / (float)(10 * length), 1.0D);
        return normBp;
    }

    private void checkLoops()
    {
        for(int i = 0; i < loopArray.length; i++)
        {
        }
    }
}
