package com.braderen.common.oligo.data;

/**
 * A candidate primer given by its start index and its length index (the length over the
 * search's minimum length), with its demerit.
 */
public class TPrimer implements Comparable
{
    public int iB;
    public int iL;
    public float itsDemerit;

    public TPrimer()
    {
    }

    public TPrimer(float inDemerit)
    {
        itsDemerit = inDemerit;
    }

    public TPrimer(int inStart, int inLen, float inDemerit)
    {
        iB = inStart;
        iL = inLen;
        itsDemerit = inDemerit;
    }

    public void setTo(int inStart, int inLen, float inDemerit)
    {
        iB = inStart;
        iL = inLen;
        itsDemerit = inDemerit;
    }

    public void setTo(TPrimer inTPrimer)
    {
        iB = inTPrimer.iB;
        iL = inTPrimer.iL;
        itsDemerit = inTPrimer.itsDemerit;
    }

    /**
     * Orders by demerit ascending, so the best candidate comes first; candidates with equal
     * demerits are ordered by start and length so that sorted sets keep each of them.
     */
    public int compareTo(Object inToCompare)
    {
        TPrimer t = (TPrimer)inToCompare;
        if (itsDemerit != t.itsDemerit)
            return (itsDemerit < t.itsDemerit)?-1:1;
        if (iB != t.iB)
            return (iB < t.iB)?-1:1;
        return (iL == t.iL)?0:(iL < t.iL)?-1:1;
    }

    public String toString()
    {
        return iB+" "+iL+" "+itsDemerit;
    }
}
