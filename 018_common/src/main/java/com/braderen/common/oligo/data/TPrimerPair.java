package com.braderen.common.oligo.data;

/**
 * A candidate primer pair: start and length index of the sense (0) and antisense (1) primer,
 * with the pair demerit and the values the pair search worked out for it.
 */
public class TPrimerPair
{
    /**
     * Two pairs whose starts and lengths all differ by fewer bases than this are redundant.
     */
    public static final int MIN_BASE_DIF = 5;

    /** the minimum primer length of the running search; the length indexes count from it */
    private static int primerMinLen;

    /**
     * Unset positions lie far from any real one, so an empty pair is never redundant.
     */
    public int iB0 = -100;
    public int iL0 = -100;
    public int iB1 = -100;
    public int iL1 = -100;
    public float itsDemerit;
    public int itsAmpliconN;
    public float itsTaOpt;
    public float itsCrossDgIntr;
    public float itsCrossDg3End;
    public int itsCrossBondsIntr;
    public int itsCrossBonds3End;

    public TPrimerPair()
    {
    }

    public TPrimerPair(float inDemerit)
    {
        itsDemerit = inDemerit;
    }

    public static void setPrimerMinLen(int minLen)
    {
        primerMinLen = minLen;
    }

    public void setTo(int inB0, int inL0, int inB1, int inL1, float inDemerit, int inAmpliconN,
                      float inTaOpt, float inCrossDgIntr, float inCrossDg3End,
                      int inCrossBondsIntr, int inCrossBonds3End)
    {
        iB0 = inB0;
        iL0 = inL0;
        iB1 = inB1;
        iL1 = inL1;
        itsDemerit = inDemerit;
        itsAmpliconN = inAmpliconN;
        itsTaOpt = inTaOpt;
        itsCrossDgIntr = inCrossDgIntr;
        itsCrossDg3End = inCrossDg3End;
        itsCrossBondsIntr = inCrossBondsIntr;
        itsCrossBonds3End = inCrossBonds3End;
    }

    public void setTo(TPrimerPair p)
    {
        setTo(p.iB0, p.iL0, p.iB1, p.iL1, p.itsDemerit, p.itsAmpliconN, p.itsTaOpt,
              p.itsCrossDgIntr, p.itsCrossDg3End, p.itsCrossBondsIntr, p.itsCrossBonds3End);
    }

    /**
     * Product length: from the sense start to the end of the antisense primer, whose length
     * is its length index over the minimum primer length.
     */
    public int getProdLen()
    {
        return iB1 + primerMinLen + iL1 - iB0;
    }

    /**
     * Two pairs are redundant when both starts and both lengths differ by fewer than
     * MIN_BASE_DIF bases.
     */
    public boolean isRedundant(TPrimerPair p)
    {
        if (Math.abs(iB0 - p.iB0) >= MIN_BASE_DIF || Math.abs(iB1 - p.iB1) >= MIN_BASE_DIF)
            return false;
        if (Math.abs(iL0 - p.iL0) >= MIN_BASE_DIF || Math.abs(iL1 - p.iL1) >= MIN_BASE_DIF)
            return false;
        return true;
    }

    public String toString()
    {
        return iB0 + " " + iL0 + " " + iB1 + " " + iL1 + "    " + itsDemerit;
    }
}
