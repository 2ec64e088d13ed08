package com.braderen.common.oligo.data;

/**
 * A run (one base repeated, e.g. "AAAA") or a repeat (two bases repeated, e.g. "ATATAT") found
 * in an oligo: the stretch itself, its 1-based start on the oligo and how many times the unit
 * stands in it. Runs sort by their start.
 */
public class RepeatRun implements Comparable
{
    private String itsRepeatSeq;
    private int itsStartPos;
    private int itsNoOfRepeat;

    public RepeatRun(String repeatSeq, int startPos, int noOfRepeat)
    {
        itsRepeatSeq = repeatSeq;
        itsStartPos = startPos;
        itsNoOfRepeat = noOfRepeat;
    }

    public String getRepeatSeq()
    {
        return itsRepeatSeq;
    }

    public int getStartPos()
    {
        return itsStartPos;
    }

    public void setStartPos(int startPos)
    {
        itsStartPos = startPos;
    }

    public int getNoOfRepeat()
    {
        return itsNoOfRepeat;
    }

    public int compareTo(Object o)
    {
        return itsStartPos - ((RepeatRun) o).itsStartPos;
    }

    public String toString()
    {
        return itsRepeatSeq + " at " + itsStartPos + " x" + itsNoOfRepeat;
    }
}
