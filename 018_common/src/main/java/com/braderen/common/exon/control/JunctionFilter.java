package com.braderen.common.exon.control;

/**
 * Decides whether an oligo stands where it may lie about an exon junction.
 */
public interface JunctionFilter
{
    public boolean isInWindow(int startPos, int length, boolean leftToRight);
}
