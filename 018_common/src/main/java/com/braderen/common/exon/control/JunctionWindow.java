package com.braderen.common.exon.control;

import com.braderen.common.exon.ExonJunction;

/**
 * Defines a narrow window around an exon junction for probe placement.
 */
public class JunctionWindow implements JunctionFilter
{
    int junctionEnd;
    int margin;
    /**
     * No-arg constructor.
     */
    public JunctionWindow()
    {
    }
    public JunctionWindow(ExonJunction junction,int margin)
    {
	this.margin=margin;
	// The junction point is the upstream exon's end, so the junction must have an upstream leg.
	junctionEnd=junction.getUpstream().getEndPos();
    }
    /**
     * Matches oligos whose center lies within the margin on either
     * side of the junction.
     */
    public boolean isInWindow(int startPos,int length,boolean leftToRight)
    {
	//Finds the center of the oligo
	int oligoCenter=startPos + length / 2;
	int start=junctionEnd - margin;
	int end=junctionEnd + margin;

	// Both bounds are inclusive. Example: junctionEnd 100, margin 10, startPos 85, length 20 gives
	// center 95, which is accepted. leftToRight does not affect the result.
	if ((oligoCenter<start) || (oligoCenter>end))
	{
	    return false;
	}


	double denom=junctionEnd - oligoCenter;
	double multiplier=0.999d/denom;
	return true;
    }
}
