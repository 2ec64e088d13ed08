package com.braderen.common.exon;

import com.braderen.common.oligo.data.Exon;

import java.util.ArrayList;
import java.util.List;

public class ProbeChecker
{
    /**
     * A nearby probe must lie between max(MIN_SPAN, 25% of length) and 60% of length from the
     * reference point. For length 20 that is 5 to 12 bases.
     */
    public static final float MAX_SPAN_RATIO=0.60f;
    public static final float MIN_SPAN_RATIO=0.25f;
    public static final int MIN_SPAN=5;

    protected List exons;
    protected List exonRegions;
    protected List junctions=new ArrayList();
    protected int[] probePositions;


    /**
     * exons and probePositions stay null here, and junctions stays empty.
     */
    public ProbeChecker()
    {
	exonRegions=new ArrayList();
    }
    /**
     * Create an Exon junction checker with a set of exons.
     *
     * @param exons List
     */
    public ProbeChecker(List exons)
    {
	this.exons=exons;
	// Null or empty exons leave junctions empty.
	if ((this.exons==null) || (this.exons.isEmpty()))
	{
	    return;
	}

	findJunctions();
    }

    /**
     * Find all exon junctions
     *
     */
    private void findJunctions()
    {
	int[] junctionPositions=new int[this.exons.size() * 3];
	int i=0;

	for (int j=0;j < this.exons.size() - 1;j++)
	{
	    Exon exon=(Exon) this.exons.get(j);

	    for (int k=j + 1;k < this.exons.size();k++)
	    {
		Exon e=(Exon) this.exons.get(k);
		List nos=new ArrayList();

		// Two exons form a junction only when one starts exactly one base after the other ends,
		// e.g. 1..100 and 101..200. Every pair is tested, not just list neighbours.
		if (e.getStartPos() - exon.getEndPos()==1)
		{
		    nos.clear();
		    junctionPositions[(i++)]=exon.getEndPos();
		    String nums=exon.getStartPos() + ".." + exon.getEndPos() + " and ";

		    nums+=e.getStartPos() + ".." + e.getEndPos();
		    nos.add(nums);
		    // Each entry is a one-element list holding text such as "1..100 and 101..200".
		    this.junctions.add(nos);
		}
	    }
	}
    }

    /**
     * Check to see if there is a nearby probe.
     *
     * @param startPos int
     * @param length int
     * @param leftToRight boolean
     * @param probeIndex int
     * @return boolean
     */
    public boolean hasNearbyProbe(int startPos,int length,boolean
	    leftToRight,int probeIndex)
    {

	if (probeIndex==-1)
	{
	    return false;
	}

	// setProbePositions must be called first. probeIndex must index probePositions.
	if (startPos + length < probePositions[probeIndex] + MIN_SPAN)
	{
	    return false;
	}
	int len;

	if (!leftToRight)
	{
	    int start=startPos+1;
	    for (int i=probeIndex;i < probePositions.length;i++)
	    {
		int pos=probePositions[i];
		// Example: startPos 10, length 20 gives start 11, so a probe at 16 to 23 qualifies.
		if ((pos >= start + (int) Math.max(MIN_SPAN, length * MIN_SPAN_RATIO)) && (pos <= start + (int) (length * MAX_SPAN_RATIO)))
		{
		    return true;
		}
	    }
	}
	else
	{
	    int start=startPos+length+1;
	    for (int i=probeIndex;i < probePositions.length;i++)
	    {
		len=probePositions[i];
		// Example: startPos 10, length 20 gives start 31, so a probe at 19 to 25 qualifies (26 fails the MIN_SPAN check above).
		if ((len <= start - (int) Math.max(MIN_SPAN, length * MIN_SPAN_RATIO)) && (len >= start - (int) (length * MAX_SPAN_RATIO)))
		{
		    return true;
		}

	    }
	}
	return false;
    }

    /**
     * Check to see if a probe overlaps the exon.
     *
     * @param startPos int
     * @param length int
     * @param exonStartPos int
     * @param exonLength int
     * @return boolean
     */
    public boolean overlapsExon(int startPos,int length,int exonStartPos,int exonLength)
    {
	// With no exon regions this returns false. Otherwise it returns true at the first region that
	// fails both separation tests.
	for (int i=0;i < this.exonRegions.size();i++)
	{
	    com.braderen.common.oligo.data.Exon 
		exon=(com.braderen.common.oligo.data.Exon) this.exonRegions.get(i);
	    int expositionStart=exon.getStartPos();
	    int expositionEnd=exon.getEndPos();

	    if (((expositionStart>startPos + 1) || (exonStartPos + 1>expositionEnd)) &&
		((expositionStart>startPos + length) || (exonStartPos + exonLength>expositionEnd)))
	    {
		continue;
	    }
	    else
	    {
		return true;
	    }

	}
	return false;
    }

    public void setExonRegions(List regions)
    {
	this.exonRegions=regions;
    }

    public void setProbePositions(int[] positions)
    {
	// The array is copied, so later changes to the caller's array do not affect this checker. A
	// null array throws NullPointerException.
	this.probePositions=new int[positions.length];
	for (int i=0;i < positions.length;i++)
	{
	    this.probePositions[i]=positions[i];
	}
    }

    public List getJunctions()
    {
	return this.junctions;
    }
}
