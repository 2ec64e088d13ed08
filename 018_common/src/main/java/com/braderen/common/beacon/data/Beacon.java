/*
 * Holds the values for one molecular beacon on top of the inherited probe values: its sequence,
 * stem, fold structure, melting temperature, dG values, ratings, status and primer selection.
 * Almost every member is a plain getter or setter that other code fills in. compareTo ranks
 * beacons by cross-dimer dG and then by the inherited demerit. getRevCompBeaconSeq derives the
 * loop's reverse complement from the stored sequence and stem, and toString calls it, so both must
 * be set before printing.
 */
package com.braderen.common.beacon.data;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.probe.data.Probe;

import java.util.TreeSet;

/**
 * This class holds all the values that are associated with a single beacon
 * 
 */

@SuppressWarnings({"unchecked","serial"})
public class Beacon extends Probe implements Comparable
{
    // Set by the two-argument constructor or by setSeqNo, and stays 0 after the default
    // constructor.
    private int itsSeqNo;

    private String itsBeaconSeq;

    // Only the length of the stem is read here, to cut the stem from both ends of itsBeaconSeq in
    // getRevCompBeaconSeq.
    private String itsStem;

    private String itsStructure;

    private float itsBeaconTm;

    private float itsCrossDimerDg;

    private float itsBeaconRating = 0.0f;

    private float itsBeaconSelDemerit = 0.0f;

    private String itsAllStructure;

    // Starts as an empty raw TreeSet, so its elements must be mutually comparable. The setter and
    // getter pass the same instance, so changes made through either reference alter this beacon's
    // set.
    private TreeSet itsPrimerIndexSet = new TreeSet();

    private int itsSelectedPrimerNo;

    private String itsStatus;

    // dG of the folded beacon (the BEACONDG value 027 BeaconPropsDao stores)
    private float itsBeaconDg;

    public void setPrimerIndexSet( TreeSet aPrimerIndexSet )
    {
        itsPrimerIndexSet = aPrimerIndexSet;
    }

    public TreeSet getPrimerIndexSet()
    {
        return itsPrimerIndexSet;
    }

    public void setSelectedPrimerNo( int aSelectedPrimerNo )
    {
        itsSelectedPrimerNo = aSelectedPrimerNo;
    }

    public int getSelectedPrimerNo()
    {
        return itsSelectedPrimerNo;
    }

    public String getStatus()
    {
        return itsStatus;
    }

    public void setStatus( String aStatus )
    {
        itsStatus = aStatus;
    }

    /**
     * Default Constructor
     */

    public Beacon()
    {
    }

    /**
     * Constructor
     * 
     * @param whichSeqNo Beacon Sequence Number
     * @param whichProbe Probe the beacon is built from
     */

    public Beacon( int whichSeqNo, Probe whichProbe )
    {
        // Inherited probe values come from whichProbe; the sequence number is the only beacon
        // field set here.
        super( whichProbe );
        itsSeqNo = whichSeqNo;
    }

    public int compareTo( Object o )
    {
        // Throws ClassCastException when o is not a Beacon.
        Beacon aBeacon = (Beacon)o;

        // When the cross-dimer dG values are equal, the result is 1 only if the other beacon's
        // demerit is smaller, else 0. Otherwise it is 0 when this dG is larger, e.g. -3.0 against
        // -5.0 gives 0.
        if (itsCrossDimerDg == aBeacon.itsCrossDimerDg)
        {
            return (aBeacon.getDemerit() < getDemerit()) ? 1 : 0;
        }
        return (itsCrossDimerDg > aBeacon.itsCrossDimerDg) ? 0 : 1;
    }

    public void setBeaconSeq( String aBeaconSeq )
    {
        itsBeaconSeq = aBeaconSeq;
    }

    public void setStructure( String aStructure )
    {
        itsStructure = aStructure;
    }

    public void setStem( String aStem )
    {
        itsStem = aStem;
    }

    public void setBeaconTm( float aTm )
    {
        itsBeaconTm = aTm;
    }

    public void setCrossDimerDg( float aCrossDimer )
    {
        itsCrossDimerDg = aCrossDimer;
    }

    public void setBeaconRating( float aRating )
    {
        itsBeaconRating = aRating;
    }

    public void setSeqNo( int aSeqNo )
    {
        itsSeqNo = aSeqNo;
    }

    public void setAllStructure( String aAllStructure )
    {
        itsAllStructure = aAllStructure;
    }

    public int getSeqNo()
    {
        return itsSeqNo;
    }

    public String getBeaconSeq()
    {
        return itsBeaconSeq;
    }

    public String getStructure()
    {
        return itsStructure;
    }

    public String getStem()
    {
        return itsStem;
    }

    public float getBeaconTm()
    {
        return itsBeaconTm;
    }

    public float getCrossDimerDg()
    {
        return itsCrossDimerDg;
    }

    public float getBeaconRating()
    {
        return itsBeaconRating;
    }

    public String getAllStructure()
    {
        return itsAllStructure;
    }

    public float getBeaconDg()
    {
        return itsBeaconDg;
    }

    public void setBeaconDg( float aBeaconDg )
    {
        itsBeaconDg = aBeaconDg;
    }

    public float getBeaconSelDemerit()
    {
        return itsBeaconSelDemerit;
    }

    public void setBeaconSelDemerit( float aBeaconSelDemerit )
    {
        itsBeaconSelDemerit = aBeaconSelDemerit;
    }

    public String getRevCompBeaconSeq( )
    {
        int stemLength = itsStem.length();
        // Both itsStem and itsBeaconSeq must be set, and the sequence must be at least twice the
        // stem length. For example, a 30-base sequence with a 5-base stem gives substring(5, 25),
        // a 20-base loop.
        String loopSubString = itsBeaconSeq.substring(stemLength, (itsBeaconSeq.length() - stemLength));
        return SequenceUtil.reverseComplement(loopSubString);
    }

    /**
     * Generates a String describing the probe and the beacon values
     * 
     *@return String containing probe and beacon details
     */

    public String toString()
    {
        // Calls getRevCompBeaconSeq, so a beacon without a sequence or stem throws
        // NullPointerException here instead of printing.
        String beacon = new StringBuilder( "PROBE:\n" ).append( super.toString() ).append( "\n" ).append( "BEACON:\n" )
        .append( "BeaconSeq " ).append( itsBeaconSeq ).append( " Stem " ).append( itsStem ).append(
            " Revese Complementry Beacon Sequence:" ).append( getRevCompBeaconSeq() ).append( " CrossDimerDg " )
        .append( itsCrossDimerDg ).append( " " ).append( "BeaconTm " ).append( itsBeaconTm ).append( " " )
        .append( "BeaconDG " ).append( itsCrossDimerDg ).append( " " ).append( "BeaconSelRating " )
        .append( itsBeaconSelDemerit ).append( " " ).append( "BeaconRating " ).append( itsBeaconRating ).append( " " )
        .append( "itsStructure " ).append( itsStructure ).append( "\n" ).toString();

        return beacon;
    }
}
