/*
 * Records a probe candidate as start index iB and length iL with its Tm and demerit, ordered by
 * demerit so that sorting puts the lowest demerit first. Equality and redundancy look only at
 * start and length.
 */
package com.braderen.common.oligo.data;

import com.braderen.common.probe.data.Probe;

/**
 * A candidate probe given by its start index and length, with its Tm and demerit.
 */
public class TProbe implements Comparable
{
    /**
     * Length difference below which two probes with the same start count as redundant.
     */
    public static final int MIN_BASE_DIF = 2;
    public int iB;
    public int iL;
    public float itsTm;
    public float itsDemerit;
    
    public TProbe()
    {
        // A high default demerit, so any real candidate sorts before an unset one.
        itsDemerit = 1e9f;
    }
    
    public TProbe(int inStart, int inLen, float inDemerit, float inTm)
    {
        iB = inStart;
        iL = inLen;
        itsDemerit = inDemerit;
        itsTm = inTm;
    }
    
    public TProbe(TProbe inTProbe)
    {
        iB = inTProbe.iB;
        iL = inTProbe.iL;
        itsTm = inTProbe.itsTm;
        itsDemerit = inTProbe.itsDemerit;
    }
    
    /**
     * Builds a probe from a {@link Probe}, shortening its length by lenDif
     * and shifting its start index by difStart.
     */
    public TProbe(Probe p, int lenDif, int difStart)
    {
        // For type 0 the start is startPos minus 1 minus difStart, so startPos 11 with difStart 2
        // gives iB 8. Otherwise it is startPos minus length minus difStart, so 30, 20 and 0 give
        // 10. In both cases the length is reduced by lenDif.
        if(p.getType()==0)
        {
            iB = p.getstartPos() -1 - difStart;
            iL = p.getLength()-lenDif;
        }
        else
        {
            iB = p.getstartPos() - p.getLength() - difStart;
            iL = p.getLength()-lenDif;
        }        
        itsTm = p.getTm();
        itsDemerit = p.getDemerit();
    }
    
    public TProbe(float inDemerit)
    {
        itsDemerit = inDemerit;
    }
    
    public void setTo(int inStart, int inLen, float inDemerit, float inTm)
    {
        itsDemerit = inDemerit;
        itsTm = inTm;
        iB = inStart;
        iL = inLen;
    }
    
    public void setTo(TProbe inTProbe)
    {
        iB = inTProbe.iB;
        iL = inTProbe.iL;
        itsDemerit = inTProbe.itsDemerit;
        itsTm = inTProbe.itsTm;
    }
    
    @Override
    public int compareTo(Object inToCompare)
    {
        TProbe t = (TProbe)inToCompare;
        // Sorts by demerit in ascending order; equal demerits give 0.
        return (itsDemerit == t.itsDemerit)?0:(itsDemerit < t.itsDemerit)?-1:1;
    }

    public boolean isRedundant(TProbe inChild)
    {
        // Redundant when the starts match and this length exceeds the child's by less than
        // MIN_BASE_DIF. Lengths 20 and 19 differ by 1, so they are redundant, while 20 and 18 are
        // not. A longer child gives a negative difference, so it also counts as redundant.
        if(iB == inChild.iB && iL-inChild.iL < MIN_BASE_DIF)
            return true;
        
        return false;
    }
    
    @Override
    public boolean equals(Object inChild)
    {
        // Compares start and length only, ignoring Tm and demerit; throws ClassCastException for
        // any other type.
        TProbe t = (TProbe)inChild;
        
        if(iB == t.iB && iL == t.iL)
            return true;
        
        return false;
    }
    
    public float getDemerit()
    {
        return itsDemerit;
    }
    
    public int getStartIndex()
    {
        return iB;
    }
    
    public int getLength()
    {
        return iL;
    }
    
    @Override
    public String toString()
    {
        return iB+" "+iL;
    }
}
