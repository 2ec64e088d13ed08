package com.braderen.common.oligo.control;

/**
 * A mask over the candidate oligos of a search (start offset by width index) that tells which
 * of them overlap a region to avoid.
 */
public abstract class OverlapMask {

	public abstract boolean isOverlapping(int x, int y);
}
