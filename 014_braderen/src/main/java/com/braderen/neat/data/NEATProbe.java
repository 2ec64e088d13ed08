/*
 * Extends the base probe with a probe type, set and master-set numbers, GC and AT percentages for
 * the ligation and non-ligation sites, and a formatted base string, all held as plain get/set
 * properties. Both copy constructors pass the source to the base class and then copy the extra
 * numeric fields, while clone() relies on super.clone() for a field-by-field copy.
 */
package com.braderen.neat.data;

import com.braderen.common.probe.data.Probe;

public class NEATProbe extends Probe
                       implements Cloneable
                       {
    private int itsProbeType;
    /**
     * Set and master-set numbers start at -1 until setSetNo or setMasterSetNo is called, or a copy
     * constructor carries over the source's values.
     */
    private int itsSetNo = -1;
    private int itsMasterSetNo = -1;
    private float itsLigationSiteGCPer;
    private float itsLigationSiteATPer;
    private float itsNonLigationSiteGCPer;
    private float itsNonLigationSiteATPer;
    private String itsFormattedBases;

    public NEATProbe() {
        super();
    }

    /**
     * Accepts any Probe but casts it to NEATProbe, so the argument must really be a NEATProbe or a
     * ClassCastException is thrown after the base part has been copied. The formatted-bases string
     * is not carried over, so it starts null on the new object.
     */
    public NEATProbe( Probe theProbe ) {
        super( theProbe );
        itsProbeType = ( ( NEATProbe )theProbe ).getProbeType();
        itsSetNo = ( ( NEATProbe )theProbe ).getSetNo();
        itsMasterSetNo = ( ( NEATProbe )theProbe ).getMasterSetNo();
        itsLigationSiteATPer = ( ( NEATProbe )theProbe ).getLigationSiteATPer();
        itsLigationSiteGCPer = ( ( NEATProbe )theProbe ).getLigationSiteGCPer();
        itsNonLigationSiteATPer = ( ( NEATProbe )theProbe ).getNonLigationSiteATPer();
        itsNonLigationSiteGCPer = ( ( NEATProbe )theProbe ).getNonLigationSiteGCPer();
    }

    /**
     * Copies the same fields as the constructor above, but the parameter type already guarantees a
     * NEATProbe, so no cast can fail here.
     */
    public NEATProbe( NEATProbe theProbe ) {
        super( theProbe );
        itsProbeType = theProbe.getProbeType();
        itsSetNo = theProbe.getSetNo();
        itsMasterSetNo = theProbe.getMasterSetNo();
        itsLigationSiteATPer = theProbe.getLigationSiteATPer();
        itsLigationSiteGCPer = theProbe.getLigationSiteGCPer();
        itsNonLigationSiteATPer = theProbe.getNonLigationSiteATPer();
        itsNonLigationSiteGCPer = theProbe.getNonLigationSiteGCPer();
    }

    public void setProbeType( int theProbeType ) {
        itsProbeType = theProbeType;
    }
    public int getProbeType() {
        return itsProbeType;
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

    public void setLigationSiteGCPer( float theLigationSiteGCPer ) {
        itsLigationSiteGCPer = theLigationSiteGCPer;
    }
    public float getLigationSiteGCPer() {
        return itsLigationSiteGCPer;
    }

    public void setLigationSiteATPer( float theLigationSiteATPer ) {
        itsLigationSiteATPer = theLigationSiteATPer;
    }
    public float getLigationSiteATPer() {
        return itsLigationSiteATPer;
    }

    public void setNonLigationSiteGCPer( float theNonLigationSiteGCPer ) {
        itsNonLigationSiteGCPer = theNonLigationSiteGCPer;
    }
    public float getNonLigationSiteGCPer() {
        return itsNonLigationSiteGCPer;
    }

    public void setNonLigationSiteATPer( float theNonLigationSiteATPer ) {
        itsNonLigationSiteATPer = theNonLigationSiteATPer;
    }
    public float getNonLigationSiteATPer() {
        return itsNonLigationSiteATPer;
    }

    public void setFormattedBases( String theFormattedBases ) {
        itsFormattedBases = theFormattedBases;
    }
    public String getFormattedBases() {
        return itsFormattedBases;
    }

    public String toString() {
        // Adds the probe type after the base text with tab separators. For example, type 2 gives
        // the base text, then a tab, then "ProbeType 2", then a tab.
        StringBuffer aText = new StringBuffer( super.toString() );
        aText.append( "\t" ).append( "ProbeType " ).append( itsProbeType ).append( "\t" );
        return aText.toString();
    }

    // Shallow copy of this probe.
    public Object clone() {
        // Stays null if super.clone() throws CloneNotSupportedException. The trace is printed and
        // null is returned, so callers that cast or dereference the result must allow for null.
        NEATProbe aClonedProbe = null;
        try {
            aClonedProbe = ( NEATProbe )super.clone();
        } catch ( CloneNotSupportedException ex ) {
            ex.printStackTrace();
        }
        return aClonedProbe;
    }
}
