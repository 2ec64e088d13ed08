/*
 * Holds a candidate group of probes with its scores: a rating, cross-dimer free energies and bond
 * counts for the internal and 3' end regions, amplicon length, status text, and sequence, set,
 * master-set, mutation and pair numbers. Pairs sort from highest to lowest rating through
 * compareTo. clone() copies the probe list and each NEATProbe in it, so changes to the copy's list
 * or probe fields do not reach the original.
 */
package com.braderen.neat.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NEATProbePair implements Comparable , Serializable , Cloneable {
    private int itsSeqNo;
    private int itsSetNo = -1;
    /**
     * Set, master-set and mutation numbers start at -1 until their setters are called.
     */
    private int itsMasterSetNo = -1;
    private int itsMutationNo = -1;
    private int itsPairNo;
    private int itsChecked = 0;
    private int itsType = 0;
    private int itsCrossBondsIntr;
    private int itsCrossBonds3End;
    private int itsAmpliconLength;
    private float itsRating;
    private String itsStatus;
    private float itsCrossDgIntr;
    private float itsCrossDg3End;
    private float itsDemerit = 0;
    /**
     * Starts as an empty ArrayList. clone() casts this field to ArrayList, so any list passed in
     * must be an ArrayList whose elements are NEATProbe objects for cloning to work. Serializing a
     * pair also serializes this list, so its elements must be serializable.
     */
    private List itsProbesList = new ArrayList();

    public NEATProbePair() {
    }
    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * in this pair.
     */
    public NEATProbePair( List theProbesList , float theDemerit ) {
        itsProbesList = theProbesList;
        itsDemerit = theDemerit;
    }

    public void setSeqNo( int theSeqNo ) {
        itsSeqNo = theSeqNo;
    }
    public int getSeqNo() {
        return itsSeqNo;
    }

    public void setSetNo( int theSetNo ) {
        itsSetNo = theSetNo;
    }
    public int getSetNo() {
        return itsSetNo;
    }

    public void setMasterSetNo( int theMasterSetNo ) {
        itsMasterSetNo = theMasterSetNo;
    }
    public int getMasterSetNo() {
        return itsMasterSetNo;
    }

    public int getMutationNo() {
        return itsMutationNo;
    }
    public void setMutationNo( int theMutationNo ) {
        itsMutationNo = theMutationNo;
    }

    public void setPairNo( int thePairNo ) {
        itsPairNo = thePairNo;
    }
    public int getPairNo() {
        return itsPairNo;
    }

    public void setProbesList( List theProbesList ) {
        itsProbesList = theProbesList;
    }
    public List getProbesList() {
        return itsProbesList;
    }

    public void setType( int theType ) {
        itsType = theType;
    }
    public int getType() {
        return itsType;
    }

    public float getRating() {
        return itsRating;
    }
    public void setRating( float theRating ) {
        itsRating = theRating;
    }

    public void setChecked( int theChecked ) {
        itsChecked = theChecked;
    }
    public String getStatus() {
        return itsStatus;
    }
    public void setStatus( String theStatus ) {
        itsStatus = theStatus;
    }
    public int getChecked() {
        return itsChecked;
    }

    public void setCDDgInernal( float theCrossDgIntr ) {
        itsCrossDgIntr = theCrossDgIntr;
    }

    public float getCDDgInernal() {
        return itsCrossDgIntr;
    }

    public void setCDDg3End( float theCrossDg3End ) {
        itsCrossDg3End = theCrossDg3End;
    }
    public float getCDDg3End() {
        return itsCrossDg3End;
    }

    public void setCDBondsInternal( int theCrossBondsIntr ) {
        itsCrossBondsIntr = theCrossBondsIntr;
    }
    public int getCDBondsInternal() {
        return itsCrossBondsIntr;
    }

    public void setCDBonds3End( int theCrossBonds3End ) {
        itsCrossBonds3End = theCrossBonds3End;
    }
    public int getCDBonds3End() {
        return itsCrossBonds3End;
    }

    public String toString() {
        StringBuffer aText = new StringBuffer( "" );
        aText.append( "Probes " ).append( itsProbesList ).append( "\t" );
        aText.append( "SeqNo " ).append( itsSeqNo ).append( "\t" );
        aText.append( "SetNo " ).append( itsSetNo ).append( "\t" );
        aText.append( "MasterSetNo " ).append( itsMasterSetNo ).append( "\t" );
        aText.append( "PairNo " ).append( itsPairNo ).append( "\t" );
        aText.append( "PairRating " ).append( itsRating ).append( "\t" );
        return aText.toString();
    }

    /**
     * Orders by rating, highest first. A pair rated 3.5 compared with one rated 2.0 gives -1, so
     * 3.5 sorts first, and equal ratings give 0. The argument must be a NEATProbePair or the cast
     * throws ClassCastException.
     */
    public int compareTo( Object theObj ) {
        NEATProbePair aNEATProbePair = ( NEATProbePair )theObj;
        return ( itsRating == aNEATProbePair.itsRating ) ? 0
                : ( ( itsRating > aNEATProbePair.itsRating ) ? -1 : 1 );
    }

    public int getAmpliconLength() {
        return itsAmpliconLength;
    }
    public void setAmpliconLength( int theAmpliconLength ) {
        itsAmpliconLength = theAmpliconLength;
    }

    // Override the clone method to perform deep copying.
    public Object clone() {
        NEATProbePair aClonedPair = null;
        try {
            aClonedPair = ( NEATProbePair )super.clone();
            // Replaces the list reference shared by super.clone() with a new ArrayList holding the
            // same elements; the loop then swaps each element for its own clone.
            aClonedPair.itsProbesList = ( ArrayList )(( ArrayList )aClonedPair.itsProbesList).clone();
            for( int i = 0; i < aClonedPair.itsProbesList.size(); i++ ) {
                // If a probe's clone() returns null after a failure, that slot in the copied list
                // becomes null.
                aClonedPair.itsProbesList.set( i , ( ( NEATProbe )aClonedPair.itsProbesList.get( i )).clone() );
            }
        } catch ( CloneNotSupportedException ex ) {
            // Reached only when super.clone() throws, so the pair is still null and null is
            // returned.
            ex.printStackTrace();
        }
        return aClonedPair;
    }
}
