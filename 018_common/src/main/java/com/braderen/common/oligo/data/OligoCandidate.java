package com.braderen.common.oligo.data;

/**
 * A candidate oligo of a search: its start on the sequence (range), its length index over the
 * search's minimum length, and its score (demerit, lower is better). Candidates sort by score,
 * then by start and length, so sorted sets keep every distinct candidate.
 */
public class OligoCandidate implements Comparable
{
    public int range;
    public int length;
    public float score;

    public OligoCandidate(float score)
    {
        this.score = score;
    }

    public OligoCandidate(int range, int length, float score)
    {
        this.range = range;
        this.length = length;
        this.score = score;
    }

    public int getStartPos()
    {
        return range;
    }

    public void setStartPos(int startPos)
    {
        range = startPos;
    }

    public int compareTo(Object o)
    {
        OligoCandidate c = (OligoCandidate) o;
        if (score != c.score)
            return (score < c.score) ? -1 : 1;
        if (range != c.range)
            return (range < c.range) ? -1 : 1;
        return (length == c.length) ? 0 : (length < c.length) ? -1 : 1;
    }

    public String toString()
    {
        return range + " " + length + " " + score;
    }
}
