/*
 * Holds the tunable settings for probe design on top of the inherited probe parameters. These
 * cover probe and beacon melting temperatures, Tm tolerance, the cross-dimer dG limit,
 * probe-to-primer distance and its tolerance, stem sequences, a hybrid dG window, candidate primer
 * pairs and output flags. Most settings come as a default, a lower range (LR), an upper range (UR)
 * and a current value that starts at the default. Setters store values as given; the LR/UR getters
 * expose the bounds so callers can check input themselves. The no-arg constructor fills length,
 * distance and beacon defaults, while the copy constructor takes current values from another
 * instance.
 */
package com.braderen.common.scorpion.data;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.ProbeParameters;

import java.io.Serializable;

public class ScorpionProbeParameters extends ProbeParameters
                                     implements Serializable {

    /**
     * Fixed explicitly, so deserialization does not depend on a hash computed from the class
     * shape.
     */
    static final long serialVersionUID = -4956723634651343688L;

    /**
     * Applied in the no-arg constructor to the inherited length fields, giving a probe length
     * window of 14 to 26 by default.
     */
    public static final int MAX_LENGTH_DEFAULT = 26;
    public static final int MIN_LENGTH_DEFAULT = 14;
    /**
     * These constants are per-instance finals, not static, so they are reachable only through an
     * object; the field initializers further down copy them into the mutable defaults, ranges and
     * current values.
     */
    public final float IDEAL_TM_PROBE_DEFAULT = 60;
    public final float IDEAL_TM_PROBE_LOWER_RANGE = 40; // not less than this
    public final float IDEAL_TM_PROBE_UPPER_RANGE = 99; // not more than this

    public final float TMTOLERANCE_PROBE_DEFAULT = 5;
    public final float TMTOLERANCE_PROBE_LOWER_RANGE = (float) 0.1;
    public final float TMTOLERANCE_PROBE_UPPER_RANGE = 10;

    /**
     * Minimum and maximum beacon Tm share the same 5 to 10 window; by default the minimum sits at
     * the bottom (5) and the maximum at the top (10).
     */
    public final float IDEAL_BEACON_TM_MIN_DEFAULT = 5;
    public final float IDEAL_BEACON_TM_MIN_LOWER_RANGE = 5;
    public final float IDEAL_BEACON_TM_MIN_UPPER_RANGE = 10; //10 is the limit

    public final float IDEAL_BEACON_TM_MAX_DEFAULT = 10;
    public final float IDEAL_BEACON_TM_MAX_LOWER_RANGE = 5;
    public final float IDEAL_BEACON_TM_MAX_UPPER_RANGE = 10; //10 is the limit

    public final float CROSS_DIMERDG_DEFAULT = 6;
    public final float CROSS_DIMERDG_LOWER_RANGE = (float) 0.1;
    public final float CROSS_DIMERDG_UPPER_RANGE = (float) 99.9;

    public static final String DEFAULT_STEM_5_SEQ = "CGCACG";
    public static final String DEFAULT_STEM_6_SEQ = "CCCATGCC";
    public static final String DEFAULT_STEM_7_SEQ = "GGTCACCG";

    /**
     * Static but not final: the itsEmailAdd initializer reads it at construction, so changing it
     * affects only instances created afterwards.
     */
    public static String DEFAULT_EMAILADD = "";
    public final boolean OUTPUT_SENSE_BEACON = true;
    /**
     * Also static and mutable; the no-arg constructor copies it into isDesignOptPrimers, so a
     * change reaches only instances built later that way.
     */
    public static boolean IS_DESIGN_PRIMRES = true;
    public static final int MAX_WILDMUTANT_PAIR = 50;
    public static final int MAXBEACONSFORMFOLD = 100;

    /**
     * With the defaults, the distance 7 lies inside its 3 to 15 range and the tolerance 3 inside
     * its 1 to 5 range.
     */
    public final int PROBE_SCORPPRIMER_DISTANCE_DEFAULT = 7;
    public final int PROBE_SCORPPRIMER_DISTANCE_LOWRANGE = 3;
    public final int PROBE_SCORPPRIMER_DISTANCE_UPRANGE = 15;

    public final int PROBE_SCORPPRIMER_DISTANCE_TOL_DEFAULT = 3;
    public final int PROBE_SCORPPRIMER_DISTANCE_TOL_LOWRANGE = 1;
    public final int PROBE_SCORPPRIMER_DISTANCE_TOL_UPRANGE = 5;

    public static final boolean AVOID_GBASE = true;

    // ideal beacon tm

    private float itsIdealBeaconTmMinDefault;
    /**
     * The beacon Tm defaults and current values have no initializer, so they stay 0 unless the
     * no-arg constructor or a setter assigns them.
     */
    private float itsIdealBeaconTmMin;

    private float itsIdealBeaconTmMaxDefault;
    private float itsIdealBeaconTmMax;

    /**
     * These bounds repeat the IDEAL_BEACON_TM_* range constants as literals, so editing one set
     * does not change the other.
     */
    private float itsIdealBeaconTmMinLR = 5;
    private float itsIdealBeaconTmMinUR = 10;
    private float itsIdealBeaconTmMaxLR = 5;
    private float itsIdealBeaconTmMaxUR = 10;

    /**
     * Not set by the no-arg constructor, so both start at 0 until their setters are called.
     */
    private int itsProbeStartRange;
    private int itsProbeEndRange;

    // ideal probe tm
    protected float itsIdealTmProbeDefault = IDEAL_TM_PROBE_DEFAULT;
    protected float itsIdealTmProbeLR = IDEAL_TM_PROBE_LOWER_RANGE;
    protected float itsIdealTmProbeUR = IDEAL_TM_PROBE_UPPER_RANGE;
    /**
     * Field initializers run top to bottom, so the default is already set here. The current Tm
     * copies it once, and setIdealProbeTmDefault does not move it later: default 60 gives current
     * 60, and setIdealProbeTmDefault(58) leaves current at 60.
     */
    protected float itsIdealProbeTm = itsIdealTmProbeDefault;

    // Tm tolerance
    protected float itsProbeTmToleranceDefault =
            TMTOLERANCE_PROBE_DEFAULT;
    protected float itsProbeTmToleranceLR = TMTOLERANCE_PROBE_LOWER_RANGE;
    protected float itsProbeTmToleranceUR = TMTOLERANCE_PROBE_UPPER_RANGE;
    /**
     * Same pattern as the probe Tm: the current tolerance starts at 5 and keeps that value if only
     * the default is changed later.
     */
    protected float itsProbeTmTolerance = itsProbeTmToleranceDefault;

    // Cross-dimer delta G limit
    protected float itsCrossDimerDgDefault = CROSS_DIMERDG_DEFAULT;
    protected float itsCrossDimerDgLR = CROSS_DIMERDG_LOWER_RANGE;
    protected float itsCrossDimerDgUR = CROSS_DIMERDG_UPPER_RANGE;
    /**
     * Starts at 6, inside the 0.1 to 99.9 range.
     */
    protected float itsCrossDimerDGlimit = itsCrossDimerDgDefault;

    // stem sequences
    private String itsStemSeq5 = DEFAULT_STEM_5_SEQ;
    private String itsStemSeq6 = DEFAULT_STEM_6_SEQ;
    private String itsStemSeq7 = DEFAULT_STEM_7_SEQ;
    /** the added stem-6 sequence stored with the search parameters (STEMSEQ6ADD); none by default */
    private String itsStemSeq6Add = "";

    private String itsEmailAdd = DEFAULT_EMAILADD;
    private boolean isOutputSenseBeacon = OUTPUT_SENSE_BEACON;
    /**
     * No initializer; each constructor assigns it, the no-arg one from IS_DESIGN_PRIMRES.
     */
    private boolean isDesignOptPrimers;

    // the probe-target hybrid: whether its dG and Tm are determined, and the dG window (kcal/mol,
    // given as positive values) a hybrid must fall in
    public static final float SCORP_DG_MIN_DEFAULT = 10.0f;
    public static final float SCORP_DG_MAX_DEFAULT = 30.0f;
    public static final float SCORP_DG_LOWER_RANGE = 0.0f;
    public static final float SCORP_DG_UPPER_RANGE = 99.0f;
    private boolean isToCalculateDG = false;
    /**
     * The window bounds are set independently; nothing here keeps the minimum at or below the
     * maximum.
     */
    private float itsScorpDG_Min = SCORP_DG_MIN_DEFAULT;
    private float itsScorpDG_Max = SCORP_DG_MAX_DEFAULT;

    /**
     * Null until setPrimerPairs is called; the copy constructor shares the same array with its
     * source rather than cloning it.
     */
    protected PrimerPair[] itsPrimers;

     // The distance between probe-to-primer
    protected int itsProbeScorpPrimerDistDefault =
            PROBE_SCORPPRIMER_DISTANCE_DEFAULT;
    protected int itsProbeScorpPrimerDistLR =
            PROBE_SCORPPRIMER_DISTANCE_LOWRANGE;
    protected int itsProbeScorpPrimerDistUR =
            PROBE_SCORPPRIMER_DISTANCE_UPRANGE;
    /**
     * Taken from its default by the no-arg constructor and read from the source through its getter
     * by the copy constructor.
     */
    protected int itsProbeScorpPrimerDist;

    // Probe to primer tolerance
    protected int itsProbeScorpPrimerDistTolDefault =
           PROBE_SCORPPRIMER_DISTANCE_TOL_DEFAULT;
    protected int itsProbeScorpPrimerDistTolLR =
           PROBE_SCORPPRIMER_DISTANCE_TOL_LOWRANGE;
    protected int itsProbeScorpPrimerDistTolUR =
           PROBE_SCORPPRIMER_DISTANCE_TOL_UPRANGE;
    /**
     * Assigned only by the no-arg constructor, from its default, and by
     * setProbeScorpPrimerDistTol.
     */
    protected int itsProbeScorpPrimerDistTol;

    // whether to avoid G bases
    protected boolean isAvoidGBase = AVOID_GBASE;

    /**
     * Writes the inherited length default and current value together, so a fresh instance reports
     * minimum 14 and maximum 26. It also switches off the inherited best-probe search.
     */
    public ScorpionProbeParameters() {
        itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
        itsMaxLength = itsMaxLengthDefault;
        itsMinLengthDefault = MIN_LENGTH_DEFAULT;
        itsMinLength = itsMinLengthDefault;

        isDesignOptPrimers = IS_DESIGN_PRIMRES;

        itsProbeScorpPrimerDist = itsProbeScorpPrimerDistDefault;
        itsProbeScorpPrimerDistTol = itsProbeScorpPrimerDistTolDefault;

        itsIdealBeaconTmMinDefault = IDEAL_BEACON_TM_MIN_DEFAULT;
        itsIdealBeaconTmMin = itsIdealBeaconTmMinDefault;

        itsIdealBeaconTmMaxDefault = IDEAL_BEACON_TM_MAX_DEFAULT;
        itsIdealBeaconTmMax = itsIdealBeaconTmMaxDefault;

        isBestProbeSearch = false;

        // Repeats the true value the field initializer already gave.
        isAvoidGBase = true;
    }

    /**
     * Runs the superclass copy first, then copies current values from theParams. Field
     * initializers still run before the body, so defaults and ranges that have initializers take
     * the constant values rather than those of theParams.
     */
    public ScorpionProbeParameters(ScorpionProbeParameters theParams) {
        super(theParams);
        itsIdealProbeTm = theParams.itsIdealProbeTm;
        itsProbeTmTolerance = theParams.itsProbeTmTolerance;
        itsIdealBeaconTmMin = theParams.itsIdealBeaconTmMin;
        itsIdealBeaconTmMax = theParams.itsIdealBeaconTmMax;
        itsCrossDimerDGlimit = theParams.itsCrossDimerDGlimit;   
        isDesignOptPrimers = theParams.isDesignOptPrimers;
        itsEmailAdd = theParams.itsEmailAdd ;
        isOutputSenseBeacon = theParams.isOutputSenseBeacon;
        itsPrimers = theParams. itsPrimers;
        itsProbeScorpPrimerDist = theParams.getProbeScorpPrimerDist();
        isAvoidGBase = theParams.isAvoidGBase;
        itsStemSeq5 = theParams.itsStemSeq5;
        itsStemSeq6 = theParams.itsStemSeq6;
        itsStemSeq7 = theParams.itsStemSeq7;    
        itsStemSeq6Add = theParams.itsStemSeq6Add;
        itsProbeStartRange = theParams.getProbeStartRange();
        itsProbeEndRange= theParams.getProbeEndRange();
        isToCalculateDG = theParams.isToCalculateDG;
        itsScorpDG_Min = theParams.itsScorpDG_Min;
        itsScorpDG_Max = theParams.itsScorpDG_Max;
    }

   // ideal probe Tm accessor methods
    public void   setIdealProbeTm(float theTm) {
        // Stored as given; keeping it within getIdealTmProbeLR to getIdealTmProbeUR (40 to 99 by
        // default) is up to the caller.
        itsIdealProbeTm = theTm;
    }
      
    public float  getIdealProbeTm() {
        return itsIdealProbeTm;      
    }
      
    public float getIdealTmProbeDefault() {
        return itsIdealTmProbeDefault;
    }
      
    public float getIdealTmProbeLR() {
        return itsIdealTmProbeLR;
    }
   
    public float getIdealTmProbeUR() {
        return itsIdealTmProbeUR;
    }

   // probe Tm tolerance accessor methods
    public void setProbeTmTolerance(float theTolerance) {
        // Stored without a check against the 0.1 to 10 range.
        itsProbeTmTolerance = theTolerance;
    }
      
    public float getProbeTmTolerance() {
        return itsProbeTmTolerance;
    }
            
    public float getProbeTmToleranceDefault() {
        return itsProbeTmToleranceDefault;
    }
      
    public float getProbeTmToleranceLR() {
        return itsProbeTmToleranceLR;
    }
      
    public float getProbeTmToleranceUR() {
        return itsProbeTmToleranceUR;
    }

    // Ideal beacon Tm accessor methods
    public void setIdealBeaconTmMin(float theTm) {
       // No check keeps the minimum at or below the maximum or inside the 5 to 10 window.
       itsIdealBeaconTmMin = theTm;
    }

    public float getIdealBeaconTmMin() {      
       return itsIdealBeaconTmMin;
    }

    public void setIdealBeaconTmMax(float theTm) {
       itsIdealBeaconTmMax = theTm;
    }

    public float getIdealBeaconTmMax() {
       return itsIdealBeaconTmMax;
    }

    public float getIdealBeaconTmMinDefault() {
        return itsIdealBeaconTmMinDefault;
    }

    public float getIdealBeaconTmMinLR() {
        return itsIdealBeaconTmMinLR;
    }

    public float getIdealBeaconTmMinUR() {
        return itsIdealBeaconTmMinUR;
    }

    public float getIdealBeaconTmMaxDefault() {
        return itsIdealBeaconTmMaxDefault;
    }

    public float getIdealBeaconTmMaxLR() {
        return itsIdealBeaconTmMaxLR;
    }

    public float getIdealBeaconTmMaxUR() {
        return itsIdealBeaconTmMaxUR;
    }

    // Cross-dimer delta G limit accessor methods
    public void setCrossDimerDGlimit(float theLimit) {
        // Stored without a check against the 0.1 to 99.9 range.
        itsCrossDimerDGlimit = theLimit;
    }
      
    public float getCrossDimerDGlimit() {
        return itsCrossDimerDGlimit;      
    }
      
    public float getCrossDimerDgDefault() {
        return itsCrossDimerDgDefault;
    }
      
    public float getCrossDimerDgLR() {
        return itsCrossDimerDgLR;
    }
      
    public float getCrossDimerDgUR() {
        return itsCrossDimerDgUR;
    }

    // stem sequences
    public String getStemSeq5() {
       return itsStemSeq5;
    }

    public void setStemSeq5(String stemSeq5) {
       // The stem setters store the string as it is, with no check on its content, length or null.
       itsStemSeq5 = stemSeq5;
    }

    public String getStemSeq6() {
       return itsStemSeq6;
    }

     public void setStemSeq6(String stemSeq6) {
       itsStemSeq6 = stemSeq6;
    }

    /**
     * There is no setter here; besides its initializer, only the copy constructor assigns it.
     */
    public String getStemSeq6Add() {
       return itsStemSeq6Add;
    }

    public String getStemSeq7() {
       return itsStemSeq7;
    }

    public void setStemSeq7(String stemSeq7) {
       itsStemSeq7 = stemSeq7;
    }

    public String getEMailAdd() {
        return itsEmailAdd;
    }

    public void setEMailAdd(String emailAdd) {
        itsEmailAdd = emailAdd;
    }

    public boolean isOutputSenseBeacon() {
        return isOutputSenseBeacon;
    }

    public void setOutputSenseBeacon(boolean outputSenseBeacon) {
        isOutputSenseBeacon = outputSenseBeacon;
    }

    public boolean isToCalculateDG() {
        return isToCalculateDG;
    }

    public void setToCalculateDG(boolean toCalculateDG) {
        isToCalculateDG = toCalculateDG;
    }

    public float getScorpDG_Min() {
        return itsScorpDG_Min;
    }

    public void setScorpDG_Min(float theDG) {
        itsScorpDG_Min = theDG;
    }

    public float getScorpDG_Max() {
        return itsScorpDG_Max;
    }

    public void setScorpDG_Max(float theDG) {
        itsScorpDG_Max = theDG;
    }

    public boolean isDesignOptPrimers() {
           return isDesignOptPrimers;
    }

    public void setDesignOptPrimers(boolean isDesignOptPrimers) {
        this.isDesignOptPrimers = isDesignOptPrimers;
    }

    public PrimerPair[] getPrimerPairs() {
       // Returns the internal array itself, so changes to its elements are visible through this
       // object.
       return itsPrimers;
    }

    public void setPrimerPairs(PrimerPair[] thePrimers) {
       itsPrimers = thePrimers;
    }


    // The distance between probe to primer
     public void setProbeScorpPrimerDist(int thePrimerDist) {
        // Stored without a check against the 3 to 15 range returned by the LR/UR getters.
        itsProbeScorpPrimerDist = thePrimerDist;
     }

     public int getProbeScorpPrimerDist() {
         return itsProbeScorpPrimerDist;
     }

     public int getProbeScorpPrimerDistDefault() {
         return itsProbeScorpPrimerDistDefault;
     }

     public int getProbeScorpPrimerDistLR() {
         return itsProbeScorpPrimerDistLR;
     }

     public int getProbeScorpPrimerDistUR() {
         return itsProbeScorpPrimerDistUR;
     }
     
     // probe to primer distance tolerance
     public void setProbeScorpPrimerDistTol(int thePrimerTol) {
        // Stored without a check against the 1 to 5 range.
        itsProbeScorpPrimerDistTol = thePrimerTol;
     }

     public int getProbeScorpPrimerDistTol() {
         return itsProbeScorpPrimerDistTol;
     }

     public int getProbeScorpPrimerDistTolDefault() {
         return itsProbeScorpPrimerDistTolDefault;
     }

    public int getProbeScorpPrimerDistTolLR() {
         return itsProbeScorpPrimerDistTolLR;
     }

     public int getProbeScorpPrimerDistTolUR() {
         return itsProbeScorpPrimerDistTolUR;
     }

     public boolean isAvoidGBase() {
         return isAvoidGBase;
     }

     public void setAvoidGBase(boolean theIsAvoidGBase) {
         isAvoidGBase = theIsAvoidGBase;
     }

     public void setProbeStartRange( int start ) {
         // Start and end are stored separately; nothing here keeps the start at or below the end.
         itsProbeStartRange = start;
     }

         public void setProbeEndRange( int end ) {
         itsProbeEndRange = end;
     }

         public int getProbeStartRange() {
         return itsProbeStartRange;
     }

         public int getProbeEndRange() {
         return itsProbeEndRange;
     }

    public void setIdealProbeTmDefault(float thenewIdealProbeTm){
        // Changes only the stored default; the current ideal Tm keeps its value until
        // setIdealProbeTm is called.
        itsIdealTmProbeDefault = thenewIdealProbeTm;
    }

    public void setProbeTmToleranceDefault(float theTolerance){
        // Like the Tm default setter, this leaves the current tolerance unchanged.
        itsProbeTmToleranceDefault =theTolerance;
    }
    public void setProbeScorpPrimerDistTolDefault(int theDistanceTol){
        itsProbeScorpPrimerDistTolDefault = theDistanceTol;
    }
    public void setProbeScorpPrimerDistDefault(int theProbeScorpPrimerDistDefault){
        itsProbeScorpPrimerDistDefault = theProbeScorpPrimerDistDefault;
    }
    
    /**
     * Appends one line of current values to the superclass text; the beacon minimum is printed
     * under the label IdealBeaconTm and the maximum under BeaconTmTolerance.
     */
    public String toString(){

        return new StringBuffer().append(super.toString()).
                append("\n").
                append("  IdealProbeTm ").append(itsIdealProbeTm).
                append(", ProbeTmTolerance ").append(itsProbeTmTolerance).
                append(", IdealBeaconTm ").append(itsIdealBeaconTmMin).
                append(", BeaconTmTolerance ").append(itsIdealBeaconTmMax).
                append(", CrossDimerDGlimit ").append(itsCrossDimerDGlimit).toString();
     
    }

}
