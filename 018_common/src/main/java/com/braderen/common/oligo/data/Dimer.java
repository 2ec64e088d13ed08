package com.braderen.common.oligo.data;

/**
 * A dimer of two oligo strands drawn as three lines: the upper strand, the bond line between
 * them, and the lower strand, with its free energy dG. Dimers sort by dG, the most stable
 * (lowest dG) first.
 */
public class Dimer implements Comparable
{
    protected String itsUpperFragment;
    protected String itsMiddleString;
    protected String itsLowerFragment;
    protected float itsDg;
    /** true when the structure binds the 3' end of the oligo */
    protected boolean its3PrimeEnd;

    public Dimer(String upperFragment, String middleString, String lowerFragment, float dg,
                 boolean is3PrimeEnd)
    {
        itsUpperFragment = upperFragment;
        itsMiddleString = middleString;
        itsLowerFragment = lowerFragment;
        itsDg = dg;
        its3PrimeEnd = is3PrimeEnd;
    }

    public String getUpperFragment()
    {
        return itsUpperFragment;
    }

    public String getMiddleString()
    {
        return itsMiddleString;
    }

    /**
     * The bond line is the middle line of the drawing.
     */
    public String getBondString()
    {
        return itsMiddleString;
    }

    public String getLowerFragment()
    {
        return itsLowerFragment;
    }

    public float getDg()
    {
        return itsDg;
    }

    public boolean is3PrimeEnd()
    {
        return its3PrimeEnd;
    }

    public int compareTo(Object o)
    {
        return Float.compare(itsDg, ((Dimer) o).itsDg);
    }

    public String toString()
    {
        return itsUpperFragment + "\n" + itsMiddleString + "\n" + itsLowerFragment + "\t" + itsDg;
    }
}
