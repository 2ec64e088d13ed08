package com.braderen.common.exon.control;

/**
 * The splice probe filter of a single exon (014 SpliceVariantProbeSearchAnaMng, exon spanning
 * search): the whole exon is searched, so a probe may lie at any place in it.
 */
public class b implements JunctionFilter
{
    public boolean isInWindow(int startPos, int length, boolean leftToRight)
    {
	return true;
    }
}
