package com.braderen.common.oligo.data;

/**
 * An oligo found on a sequence: its start position, its length index and its score. Positions
 * sort by start.
 */
public class OligoPosition implements Comparable
{
    public int start;
    public int lengthIndex;
    public float score;

    public OligoPosition(int start, int lengthIndex, float score)
    {
        this.start = start;
        this.lengthIndex = lengthIndex;
        this.score = score;
    }

    public int getPosition()
    {
        return start;
    }

    public void setPosition(int position)
    {
        start = position;
    }

    public int compareTo(Object o)
    {
        OligoPosition p = (OligoPosition) o;
        return (start == p.start) ? 0 : (start < p.start) ? -1 : 1;
    }

    public String toString()
    {
        return start + " " + lengthIndex + " " + score;
    }
}
