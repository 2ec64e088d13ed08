package com.braderen.common.oligo.data;

/**
 * A hairpin of one oligo, drawn like a dimer (upper stem, bond line, lower stem) with its loop,
 * its free energy dG and the stem's start and end on the oligo.
 */
public class Hairpin extends Dimer
{
    private String itsLoop;
    private int itsStemStart;
    private int itsStemEnd;
    private String itsLabel;

    public Hairpin(String upperFragment, String middleString, String lowerFragment, String loop,
                   float dg, boolean is3PrimeEnd, int stemStart, int stemEnd, String label)
    {
        super(upperFragment, middleString, lowerFragment, dg, is3PrimeEnd);
        itsLoop = loop;
        itsStemStart = stemStart;
        itsStemEnd = stemEnd;
        itsLabel = label;
    }
}
