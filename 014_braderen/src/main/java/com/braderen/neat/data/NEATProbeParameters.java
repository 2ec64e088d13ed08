/*
 * Holds the settings for NEAT probe design on top of the base probe parameters: hybridized length
 * bounds, target Tm and its tolerance, GC percentage limits, amplicon length bounds, allowed Tm
 * and GC mismatch, cross-dimer and multiplex free-energy limits, GC clamp, probe spacing,
 * ligation-site and leading-T flags, and a tolerance value. Each setting starts from a matching
 * DEFAULT constant. Paired LOWER_RANGE and UPPER_RANGE constants give bounds that the setters here
 * do not enforce, so any value passed is stored as given. toString() adds a subset of these values
 * after the base text.
 */
package com.braderen.neat.data;

import com.braderen.common.probe.data.ProbeParameters;

import java.io.Serializable;

public class NEATProbeParameters extends ProbeParameters
                                 implements Serializable {
    /**
     * These static defaults and bounds are shared by all instances. Hybridized length defaults to
     * 13 to 26 within an allowed 10 to 60, Tm defaults to 55 with tolerance 5, and GC percentage
     * defaults to 40 to 50 within 35 to 80.
     */
    public static final int DEFAULT_HYBRIDIZED_SEQ_MIN_LENGTH = 13;
    public static final int DEFAULT_HYBRIDIZED_SEQ_MAX_LENGTH = 26;
    public static final int HYBRIDIZED_SEQ_LEN_LOWER_RANGE = 10;
    public static final int HYBRIDIZED_SEQ_LEN_UPPER_RANGE = 60;
    public static final float DEFAULT_PROBE_TM = 55f;
    public static final float PROBE_TM_LOWER_RANGE = 20f;
    public static final float PROBE_TM_UPPER_RANGE = 99f;
    public static final float DEFAULT_PROBE_TM_TOLERANCE = 5f;
    public static final float PROBE_TM_TOLERANCE_LOWER_RANGE = 0.1f;
    public static final float PROBE_TM_TOLERANCE_UPPER_RANGE = 15f;
    public static final float DEFAULT_MIN_GC_PER = 40f;
    public static final float DEFAULT_MAX_GC_PER = 50f;
    public static final float GC_PER_LOWER_RANGE = 35f;
    public static final float GC_PER_UPPER_RANGE = 80f;
    public static final int DEFAULT_MIN_AMPLICON_LEN = 26;
    public static final int DEFAULT_MAX_AMPLICON_LEN = 52;
    /**
     * From here the constants are instance fields rather than static ones, so they are read
     * through an object. The three GC clamp ones are not final and can be reassigned per instance.
     */
    public int DEFAULT_MINGC_CLAMP = 0;
    public int MINGC_CLAMP_LOWER_RANGE = 0;
    public int MINGC_CLAMP_UPPER_RANGE = 3;
    public final float DEFAULT_MAX_TMMISMATCH = 5.0f;
    public final float MAX_TMMISMATCH_LOWER_RANGE = 0.1f;
    public final float MAX_TMMISMATCH_UPPER_RANGE = 20.0f;
    public final float DEFAULT_MAX_GCPERMISMATCH = 20.0f; // GCPer
    public final float MAX_GCPERMISMATCH_LOWER_RANGE = 0.1f; // GCPer
    public final float MAX_GCPERMISMATCH_UPPER_RANGE = 20.0f; // GCPer
    public final float CROSS_DIMER_INT_DEFAULT = 6.0f; // dGcal
    public final float CROSS_DIMER_INT_LOWER_RANGE = 0.1f; // dGcal
    public final float CROSS_DIMER_INT_UPPER_RANGE = 99.9f; // dGcal
    public final float CROSS_DIMER_3END_DEFAULT = 5.0f; // dGcal
    public final float CROSS_DIMER_3END_LOWER_RANGE = 0.1f; // dGcal
    public final float CROSS_DIMER_3END_UPPER_RANGE = 99.9f; // dGcal
    public final int ALTERNATE_OLIGO_UPPRANGE_MULX = 1000;
    public final float DEFAULT_MULTIPLEX_DG = 6.0f;
    public final float MULTIPLEX_DG_LOWER_RANGE = 0.1f;
    public final float MULTIPLEX_DG_UPPER_RANGE = 99.9f;
    /**
     * The sense and antisense flags are plain booleans, false and true. isDefaultOutputSenseProbe
     * starts at the sense value, false, and has no setter in this class.
     */
    public final static boolean OUTPUT_SENSE_NEAT_PROBE = false;
    public final static boolean OUTPUT_ANTISENSE_NEAT_PROBE = true;
    private boolean isDefaultOutputSenseProbe = OUTPUT_SENSE_NEAT_PROBE;
    public final static boolean LEFT_PROBE_STARTS_WITH_T = true;
    /**
     * Spacing values for setDistanceBetweenProbes: 0 for adjacent probes and 1 for probes one base
     * apart; the default is adjacent.
     */
    public static final int ADJACENT_PROBES = 0;
    public static final int ONE_BASE_APART_PROBES = 1;
    public static final int DEFAULT_DISTANCE_BETWEEN_PROBES = ADJACENT_PROBES;
    public static final boolean UNIQUE_LIGATION_SITE_CHECK = false;

    /**
     * Working values, each initialized from its DEFAULT constant and changed through its setter,
     * or directly by subclasses since they are protected.
     */
    protected int itsHybridSeqMinLen = DEFAULT_HYBRIDIZED_SEQ_MIN_LENGTH;
    protected int itsHybridSeqMaxLen = DEFAULT_HYBRIDIZED_SEQ_MAX_LENGTH;
    protected float itsTm = DEFAULT_PROBE_TM;
    protected float itsTmTolerance = DEFAULT_PROBE_TM_TOLERANCE;
    protected float itsGCPerMin = DEFAULT_MIN_GC_PER;
    protected float itsGCPerMax = DEFAULT_MAX_GC_PER;
    protected int itsAmpliconLenMin = DEFAULT_MIN_AMPLICON_LEN;
    protected int itsAmpliconLenMax = DEFAULT_MAX_AMPLICON_LEN;
    protected boolean isUniqueLigationSite = UNIQUE_LIGATION_SITE_CHECK;
    protected boolean isLeftProbeStartWithT = LEFT_PROBE_STARTS_WITH_T;
    protected int itsDistanceBetweenProbes = DEFAULT_DISTANCE_BETWEEN_PROBES;
    protected float itsMaxTmMismatch = DEFAULT_MAX_TMMISMATCH;
    protected float itsMaxGCPerMismatch = DEFAULT_MAX_GCPERMISMATCH;
    protected int itsMinGCClamp = DEFAULT_MINGC_CLAMP;
    protected float itsCrossDimer3EndDG = CROSS_DIMER_3END_DEFAULT;
    protected float itsCrossDimerInternalDG = CROSS_DIMER_INT_DEFAULT;
    /**
     * Fixed sequences held as static final constants, so every instance shares them and no setter
     * can change them.
     */
    public static final String itsLeftPrimerSeq = "AAATGCGTATGAATTTCGGATGTAC";
    public static final String itsRightPrimerSeq = "TGCAGCTAGACGTGGAACAGTATTTA";
    private float itsMultiplexDGlimit = DEFAULT_MULTIPLEX_DG;

    public final int TOLERANCE_DEFAULT = 3;
    public final int TOLERANCE_LOWER_RANGE = 0;
    public final int TOLERANCE_UPPER_RANGE = 10;
    protected int itsToleranceDefault = TOLERANCE_DEFAULT;
    protected int itsToleranceLR = TOLERANCE_LOWER_RANGE;
    protected int itsToleranceUR = TOLERANCE_UPPER_RANGE;
    /**
     * Initialized from itsToleranceDefault, so it must stay declared after that field, or Java
     * rejects the forward reference. With the defaults it starts at 3, with reported bounds of 0
     * and 10.
     */
    protected int itsTolerance = itsToleranceDefault;
 
    /**
     * Stores the minimum without comparing it to the maximum or to the 10 to 60 range, so the
     * caller must keep the minimum no greater than the maximum.
     */
    public void setHybridSeqMinLen( int theHybridSeqMinLen ) {
        itsHybridSeqMinLen = theHybridSeqMinLen;
    }

    public int getHybridSeqMinLen() {
        return itsHybridSeqMinLen;
    }

    public void setHybridSeqMaxLen( int theHybridSeqMaxLen ) {
        itsHybridSeqMaxLen = theHybridSeqMaxLen;
    }

    public int getHybridSeqMaxLen() {
        return itsHybridSeqMaxLen;
    }

    public void setTm( float theTm ) {
        itsTm = theTm;
    }

    public float getTm() {
        return itsTm;
    }

    public void setTmTolerance( float theTmTolerance ) {
        itsTmTolerance = theTmTolerance;
    }

    public float getTmTolerance() {
        return itsTmTolerance;
    }

    public void setGCPerMin( float theGCPerMin ) {
        itsGCPerMin = theGCPerMin;
    }

    public float getGCPerMin() {
        return itsGCPerMin;
    }

    public void setGCPerMax( float theGCPerMax ) {
        itsGCPerMax = theGCPerMax;
    }

    public float getGCPerMax() {
        return itsGCPerMax;
    }

    public void setAmpliconLenMin( int theAmpliconLenMin ) {
        itsAmpliconLenMin = theAmpliconLenMin;
    }

    public int getAmpliconLenMin() {
        return itsAmpliconLenMin;
    }

    public void setAmpliconLenMax( int theAmpliconLenMax ) {
        itsAmpliconLenMax = theAmpliconLenMax;
    }

    public int getAmpliconLenMax() {
        return itsAmpliconLenMax;
    }

    public void setUniqueLigationSite( boolean theUniqueLigationSite ) {
        isUniqueLigationSite = theUniqueLigationSite;
    }

    public boolean isUniqueLigationSite() {
        return isUniqueLigationSite;
    }

    public void setLeftProbeStartWithT( boolean theLeftProbeStartWithT ) {
        isLeftProbeStartWithT = theLeftProbeStartWithT;
    }

    public boolean isLeftProbeStartWithT() {
        return isLeftProbeStartWithT;
    }

    /**
     * Accepts any int; only ADJACENT_PROBES and ONE_BASE_APART_PROBES are named in this class.
     */
    public void setDistanceBetweenProbes( int theDistanceBetweenProbes ) {
        itsDistanceBetweenProbes = theDistanceBetweenProbes;
    }

    public int getDistanceBetweenProbes() {
        return itsDistanceBetweenProbes;
    }

    public void setMaxTmMismatch( float theMaxTmMismatch ) {
        itsMaxTmMismatch = theMaxTmMismatch;
    }

    public float getMaxTmMismatch() {
        return itsMaxTmMismatch;
    }

    public void setMaxGCPerMismatch( float theMaxGCPerMismatch ) {
        itsMaxGCPerMismatch = theMaxGCPerMismatch;
    }

    public float getMaxGCPerMismatch() {
        return itsMaxGCPerMismatch;
    }

    public void setCrossDimerInternalDG( float theCrossDimerInternalDG ) {
        itsCrossDimerInternalDG = theCrossDimerInternalDG;
    }

    public float getCrossDimerInternalDG() {
        return itsCrossDimerInternalDG;
    }

    public void setCrossDimer3EndDG( float theCrossDimer3EndDG ) {
        itsCrossDimer3EndDG = theCrossDimer3EndDG;
    }

    public float getCrossDimer3EndDG() {
        return itsCrossDimer3EndDG;
    }

    /**
     * The multiplex free-energy limit defaults to 6.0, with bounds of 0.1 to 99.9 in the
     * MULTIPLEX_DG constants; it is not range-checked here.
     */
    public void setMultiplexDGlimit( float theMultiplexDGlimit ) {
        itsMultiplexDGlimit = theMultiplexDGlimit;
    }

    public float getMultiplexDGlimit() {
        return itsMultiplexDGlimit;
    }

    /**
     * Stores any int; the 0 to 3 bounds are in MINGC_CLAMP_LOWER_RANGE and
     * MINGC_CLAMP_UPPER_RANGE.
     */
    public void setMinGCClamp( int theMinGCClamp ) {
        itsMinGCClamp = theMinGCClamp;
    }

    public int getMinGCClamp() {
        return itsMinGCClamp;
    }

    public boolean isDefaultOutputSense() {
        return isDefaultOutputSenseProbe;
    }

    /**
     * Stores the value unchecked; getToleranceLR() and getToleranceUR() return the 0 and 10 bounds
     * for callers to check against.
     */
    public void setTolerance( int theVal ) {
        itsTolerance = theVal;
    }

    public int getTolerance() {
        return itsTolerance;
    }

    public int getToleranceDefault() {
        return itsToleranceDefault;
    }

    public int getToleranceLR() {
        return itsToleranceLR;
    }

    public int getToleranceUR() {
        return itsToleranceUR;
    }

    public String toString() {
        // After the base text, starts a new line indented by two spaces and lists the settings
        // separated by commas. The tolerance is labelled itsMutationCenterTolerance, and the
        // amplicon, cross-dimer, spacing and flag settings are not printed.
        StringBuffer aText = new StringBuffer( super.toString() );
        aText.append( "\n" );
        aText.append( "  " );
        aText.append( "itsHybridSeqMinLen " ).append( itsHybridSeqMinLen ).append( ", " );
        aText.append( "itsHybridSeqMaxLen " ).append( itsHybridSeqMaxLen ).append( ", " );
        aText.append( "itsTm " ).append( itsTm ).append( ", " );
        aText.append( "itsTmTolerance " ).append( itsTmTolerance ).append( ", " );
        aText.append( "itsGCPerMin " ).append( itsGCPerMin ).append( ", " );
        aText.append( "itsGCPerMax " ).append( itsGCPerMax ).append( "," );
        aText.append( "itsMultiplexDGlimit " ).append( itsMultiplexDGlimit ).append( ", " );
        aText.append( "itsMinGCClamp " ).append( itsMinGCClamp ).append( ", " );
        aText.append( "itsMutationCenterTolerance " ).append( itsTolerance ).append( ", " );
        aText.append( "itsMaxTmMismatch " ).append( itsMaxTmMismatch );
        return aText.toString();
    }
}
