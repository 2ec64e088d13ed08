package com.braderen.common.exon;

/**
 * A probe checker that accepts every nearby probe and reports no
 * exon overlap.
 */
public class ExonJunctionChecker extends ProbeChecker
{
    /**
     * Both checks return fixed answers, so exon regions and probe positions are never read.
     */
    public boolean overlapsExon(int startPos,int length,int exonStartPos,int exonLength)
    {
	return false;
    }
    public boolean hasNearbyProbe(int lastProbeStart,int lastProbeLength,boolean leftToRight,int probeIndex)
    {
	return true;
    }
}
