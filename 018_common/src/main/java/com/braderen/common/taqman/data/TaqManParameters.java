/*
 * Holds the settings of a TaqMan primer-and-probe design search on top of the inherited probe
 * settings. Each tunable value comes as a current value plus a default and a lower and upper bound
 * that callers can read to check or reset it. The no-argument constructor writes TaqMan values
 * into the inherited fields: lengths 20 to 27, ideal Tm 69, hairpin 6, self-dimer 10, run length 4
 * and Tm tolerance 10. The int constructor runs it and then records the parameter type. The copy
 * constructor relies on the parent copy and then copies a chosen set of search-specific current
 * values. Every setter stores its value as given, with no range check.
 */
package com.braderen.common.taqman.data;

import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.probe.data.ProbeParameters;

public class TaqManParameters extends ProbeParameters {

	// Primer3 Parameter - Multiplex DimerdG
	public final float CROSS_DIMERDG_DEFAULT = 8.0f;
	public final float CROSS_DIMERDG_LOWER_RANGE = 0.1f;
	public final float CROSS_DIMERDG_UPPER_RANGE = 99.9f;

	/**
	 * Multiplex dimer dG default and bounds. These private values repeat the CROSS_DIMERDG numbers
	 * as literals rather than referring to them, so changing one set leaves the other as it is.
	 */
	private float itsMultiplexDgDefault = 8.0f;
	private float itsMultiplexDgLR = 0.1f;
	private float itsMultiplexDgUR = 99.9f;
	
	/**
	 * Starts at the default 8.0. Instance field initializers run in declaration order, so
	 * itsMultiplexDgDefault must stay declared above this line or this field would read 0.0.
	 */
	private float itsMultiplexDGlimit = itsMultiplexDgDefault;
	
	// Primer3 Parameter Difference between primer melting temperature and target
	public final float   TQ_PRI_TM_DIFF_DEFAULT = 10.0f;
	public final float   TQ_PRI_TM_DIFF_LR      = 5.0f;
	public final float   TQ_PRI_TM_DIFF_UR      = 15.0f;
	
	/**
	 * The private default and bounds start from the public constants, so itsTqPrmTmDiff starts at
	 * 10.0 within a range of 5.0 to 15.0.
	 */
	private float itsTqPrmTmDiffDefault = TQ_PRI_TM_DIFF_DEFAULT;
	private float itsTqPrmTmDiffUR      = TQ_PRI_TM_DIFF_UR;
	private float itsTqPrmTmDiffLR      = TQ_PRI_TM_DIFF_LR;
	private float itsTqPrmTmDiff        = itsTqPrmTmDiffDefault;

	// Primer3 Parameter Primer Target Melting Temperature tolerance
	public final float TQ_PRI_TM_DIFF_TOL_DEFAULT      = 5.0f;
	public final float TQ_PRI_TM_DIFF_TOL_UR           = 10.0f;
	public final float TQ_PRI_TM_DIFF_TOL_LR           = 0.1f;

	/**
	 * Tolerance starts at 5.0 within 0.1 to 10.0. The upper bound is declared before the lower one
	 * here, unlike the block above.
	 */
	private float itsTqPrmTmDiffToleranceDefault =   TQ_PRI_TM_DIFF_TOL_DEFAULT;
	private float itsTqPrmTmDiffToleranceUR      =   TQ_PRI_TM_DIFF_TOL_UR;
	private float itsTqPrmTmDiffToleranceLR      =   TQ_PRI_TM_DIFF_TOL_LR;
	private float itsTqPrmTmDiffTolerance        =   itsTqPrmTmDiffToleranceDefault;

	// GC Clamp to be added at Primer3 Parameter
	public static final boolean   GCCHECK = true;
	/**
	 * GC clamp flag, true by default from the static constant.
	 */
	private boolean isGCCheck = GCCHECK;

	// Primer Start and End - Range..
	// Primer3 Parameter Start Range - Set to -1..
	private int [] itsStartRange = new int [] {-1};

	// Primer3 Parameter End Range - set to -1
	private int [] itsEndRange = new int [] {-1};

	/**
	 * Read by the no-argument constructor to overwrite the inherited length defaults and current
	 * lengths.
	 */
	public static final int MIN_LENGTH_DEFAULT = 20;
	public static final int MAX_LENGTH_DEFAULT = 27;
	
	/**
	 * Bounds and default of the minimum primer-to-TaqMan difference, range 1 to 25 with default 1.
	 * They seed the itsMinPriTqDiff fields declared further down.
	 */
	public static final int TAQMAN_PRIMER_MIN_DIFFERENCE_LR      = 1;
	public static final int TAQMAN_PRIMER_MIN_DIFFERENCE_UR      = 25;
        public static final int TAQMAN_PRIMER_MIN_DIFFERENCE_DEFAULT     = 1;
	/**
	 * Bounds and default of the maximum difference, range 1 to 2500 with default 20. They seed the
	 * protected itsMaxPriTqDiff fields below.
	 */
	public static final int TAQMAN_PRIMER_MAX_DIFFERENCE_LR      = 1;
	public static final int TAQMAN_PRIMER_MAX_DIFFERENCE_UR      = 2500;
	public static final int TAQMAN_PRIMER_MAX_DIFFERENCE_DEFAULT     = 20;

	// Oligo Interal Parameters
	//Primer3 Parameter Number of Alternate oligos
	public final int ALTERNATE_OLIGO_DEFAULT = 5;

	// Primer3 Primer HairPin or Internal Oligo Alignment
	public final float HAIRPIN_INT_DEFAULT =  6.0f;

	// Primer3 Parameter Primer and probe Self dimer DGValue
	public final float SELF_DIMER_INT_DEFAULT= 10.0f;

	// Primer3 Parameter Primer Max Consensus Score
	public final int  MAX_RUNLEN_DEFAULT = 4;

	// Primer3 Optimum Melting Temperatures Parameters
	// Primer3 Parameter Primer and probe Optimum Melting Temperature
	public final float IDEALTM_DEFAULT   = 69.0f;

	// Primer3 Parameter Max TM Difference Pair
	public final float TMTOLERANCE_DEFAULT = 10.0f;

	/**
	 * GC minimum percentage starts at 30 within 20 to 90. The int constants MIN_GCPER__* hold the
	 * same numbers but are not read by these fields.
	 */
	private float itsMinDefaultGCPercentage = 30;
	private float itsMinGCPercentageUR = 90;
	private float itsMinGCPercentageLR = 20;
        private float itsMinGCPercentage = itsMinDefaultGCPercentage;

	/**
	 * GC maximum starts at 80. setGCpercentageMaxDefault can change this default later;
	 * TaqManSearchParameters lowers it to 60 for its MGB set.
	 */
	private float itsMaxDefaultGCPercentage = 80;
	private float itsMaxGCPercentageUR = 90;
	private float itsMaxGCPercentageLR = 20;
	private float itsMaxGCPercentage = itsMaxDefaultGCPercentage;

	// Primer3 Parameter TAQMAN Type
	public static final int   NORMAL_TAQMAN  = 0;
	public static final int   MGB_TAQMAN     = 1;

	/**
	 * 0 for normal and 1 for MGB. Here it is only stored and shown in toString.
	 */
	private int itsTaqManType          = NORMAL_TAQMAN;

	// Primer3 Parameter Avoid G Base At 5 end -
	public static  final boolean AVOID_G_BASE_AT_5_END_DEFAULT =true;
	/**
	 * Declared with no access modifier, so other classes in this package can read or write it
	 * directly as well as through the accessors.
	 */
	boolean  isAvoidGBaseAt5End =   AVOID_G_BASE_AT_5_END_DEFAULT;
	
	/**
	 * Starts at 11, and the int constructor overwrites it.
	 */
	private int itsTaqManParamType = 11;
	
	// Primer3 Parameter GC Content Constraint for primer
	//     				Minimum. Default value is 30% and Range is 20% to 90%
	public static final int MIN_GCPER__LR = 20;
	public static final int MIN_GCPER__UR = 90;
	public static final int MIN_GCPER__DEFAULT = 30;

	//    				Maximum. Default 80%, range 20% - 90%
	public static final int MAX_GCPER__LR    = 20;
	public static final int MAX_GCPER__UR    = 90;
	public static final int MAX_GCPER__DEFAULT = 80;
	
	/**
	 * Refers to GC_PER_CHECK_DEFAULT, which is declared on the next line. Static fields are set
	 * before any instance is built, so this field starts true.
	 */
	private boolean isGCPerChecked = GC_PER_CHECK_DEFAULT;
	public static final boolean GC_PER_CHECK_DEFAULT = true;
	
	private boolean isHouseKeep = false;
	
	// Combination - Primer or Probe Sorting Search
	public static final boolean PRIMER_SORT_SEARCH = true;
	public static final boolean PROBE_SORT_SEARCH = false;
	
	/**
	 * Primer sorting is on and probe sorting is off by default. The two flags are independent, and
	 * nothing here keeps exactly one of them set.
	 */
	private boolean isPrimerSort = PRIMER_SORT_SEARCH;
	private boolean isProbeSort = PROBE_SORT_SEARCH;
	
	/**
	 * Java runs the parent no-argument constructor first, then this body overwrites the inherited
	 * values. For each pair the default is set first and the current value is copied from it, so
	 * both agree after construction.
	 */
	public TaqManParameters () {
		

		// Provide Basic Default values
		//Oligo Parameters -

		itsMinLengthDefault = MIN_LENGTH_DEFAULT;
		itsMinLength     =    itsMinLengthDefault;

		itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
		itsMaxLength     =    itsMaxLengthDefault;

		itsAltOligoCountDefault = ALTERNATE_OLIGO_DEFAULT;
		itsAltOligoCount        = itsAltOligoCountDefault;

		itsHPDGIntrDefault   =   HAIRPIN_INT_DEFAULT ;
		itsHPDGIntr          =   itsHPDGIntrDefault;
		// The 3'-end hairpin limit takes the internal value, so both start at 6.0.
		itsHPDG3End          =   itsHPDGIntr;

		itsDimerDGIntrDefault   = SELF_DIMER_INT_DEFAULT;
		itsDimerDGIntr          = itsDimerDGIntrDefault;
		// The 3'-end dimer limit likewise starts equal to the internal one, at 10.0.
		itsDimerDG3End          = itsDimerDGIntr;

		itsMaxRunLenDefault =  MAX_RUNLEN_DEFAULT;
		itsMaxRunLen        =  itsMaxRunLenDefault;

		itsIdealTmDefault   =  IDEALTM_DEFAULT;
		itsIdealTm          =  itsIdealTmDefault;

		itsTmToleranceDefault =  TMTOLERANCE_DEFAULT;
		itsTmTolerance        =  itsTmToleranceDefault;

	}

	/**
	 * Default parameters of the given parameter type (11 TaqMan, 12 LNA; 13/14 their SNP forms).
	 */
	public TaqManParameters (int theTaqManParamType) {
		// this() must come first so the TaqMan defaults are in place before the type is recorded.
		this();
		itsTaqManParamType = theTaqManParamType;
	}

	/**
	 * This calls the parent copy constructor, not this(), so the defaults block above does not run
	 * here. Inherited values come from the parent copy and the lines below copy from the source.
	 * Other fields of this class keep their initial values, such as parameter type 11, TaqMan type
	 * 0 and a fresh LNA settings object.
	 */
	public TaqManParameters (TaqManParameters theTaqManParams){
		// Basic Primer Params
		super(theTaqManParams);
		itsMultiplexDGlimit = theTaqManParams.itsMultiplexDGlimit;
		itsTqPrmTmDiff = theTaqManParams.itsTqPrmTmDiff;
		itsTqPrmTmDiffTolerance = theTaqManParams.itsTqPrmTmDiffTolerance;
		isGCCheck = theTaqManParams.isGCCheck;
		// Both arrays are shared with the source, not copied, so writing an element through either
		// object shows in the other.
		itsStartRange = theTaqManParams.itsStartRange;
		itsEndRange = theTaqManParams.itsEndRange;
		isGCPerChecked = theTaqManParams.isGCPerChecked;
		itsMinPriTqDiff = theTaqManParams.itsMinPriTqDiff;
        	itsMaxPriTqDiff = theTaqManParams.itsMaxPriTqDiff;
	}

	// Setter and Getter methods for Multiplex Search

	/** Sets the itsMultiplexDGlimit */
	public void setMultiplexDGlimit(float theDgLimit){

		itsMultiplexDGlimit  = theDgLimit;

	}

	/** Gets the itsMultiplexDGlimit */
	public float getMultiplexDGlimit(){

		return itsMultiplexDGlimit;

	}

	public float getMultiplexDgDefault() {
		return itsMultiplexDgDefault;
	}

	public float getMultiplexDgLR() {
		return itsMultiplexDgLR;
	}

	public float getMultiplexDgUR() {
		return itsMultiplexDgUR;
	}



	public float getTqPrmTmDiff() {
		return itsTqPrmTmDiff;
	}

	public void setTqPrmTmDiff(float itsTqPrmTmDiff) {
		this.itsTqPrmTmDiff = itsTqPrmTmDiff;
	}

	public float getTqPrmTmDiffDefault() {
		return itsTqPrmTmDiffDefault;
	}

	public float getTqPrmTmDiffUR() {
		return itsTqPrmTmDiffUR;
	}

	public float getTqPrmTmDiffLR() {
		return itsTqPrmTmDiffLR;
	}

	public float getTqPrmTmDiffTol() {
		return itsTqPrmTmDiffTolerance;
	}

	public void setTqPrmTmDiffTol(float itsTqPrmTmDiffTolerance) {
		this.itsTqPrmTmDiffTolerance = itsTqPrmTmDiffTolerance;
	}

	public float getTqPrmTmDiffTolDefault() {
		return itsTqPrmTmDiffToleranceDefault;
	}

	public float getTqPrmTmDiffTolUR() {
		return itsTqPrmTmDiffToleranceUR;
	}

	public float getTqPrmTmDiffTolLR() {
		return itsTqPrmTmDiffToleranceLR;
	}

	public boolean isGCCheck() {
		return isGCCheck;
	}

	public void setGCCheck(boolean isGCCheck) {
		this.isGCCheck = isGCCheck;
	}

	/**
	 * Returns the stored array itself, which by default is the one-element array {-1}.
	 */
	public int[] getStartRange() {
		return itsStartRange;
	}

	/**
	 * Keeps the caller's array reference, so later changes the caller makes to that array show
	 * here.
	 */
	public void setStartRange(int[] itsStartRange) {
		this.itsStartRange = itsStartRange;
	}

	public int[] getEndRange() {
		return itsEndRange;
	}

	public void setEndRange(int[] itsEndRange) {
		this.itsEndRange = itsEndRange;
	}

	// Setter / Getter method  - Pri Tq Max Difference
	public void setMaxPriTqDiff(int theDifference){

		itsMaxPriTqDiff = theDifference;
  	}

	public int getMaxPriTqDiff(){

		return itsMaxPriTqDiff;
  	}

	public int getMaxPriTqDiffDefault() {
		return itsMaxPriTqDiffDefault;
	}

	public int getMaxPriTqDiffLR() {
		return itsMaxPriTqDiffLR;
	}

	public int getMaxPriTqDiffUR() {
		return itsMaxPriTqDiffUR;
	}

	/**
	 * Declared after the methods that use them, which Java allows. Unlike the minimum set, these
	 * are protected, so subclasses can read them directly. The current value starts at 20.
	 */
	protected int itsMaxPriTqDiffDefault = TAQMAN_PRIMER_MAX_DIFFERENCE_DEFAULT ;
	protected int itsMaxPriTqDiffLR = TAQMAN_PRIMER_MAX_DIFFERENCE_LR ;
	protected int itsMaxPriTqDiffUR = TAQMAN_PRIMER_MAX_DIFFERENCE_UR ;

	protected int itsMaxPriTqDiff    = itsMaxPriTqDiffDefault;

     	// Setters and getters for itsMinPriTqDiff
	private int itsMinPriTqDiffDefault = TAQMAN_PRIMER_MIN_DIFFERENCE_DEFAULT ;
	private int itsMinPriTqDiffLR = TAQMAN_PRIMER_MIN_DIFFERENCE_LR ;
	private int itsMinPriTqDiffUR = TAQMAN_PRIMER_MIN_DIFFERENCE_UR ;
	/**
	 * The current minimum difference starts at 1.
	 */
	private int itsMinPriTqDiff    = itsMinPriTqDiffDefault;

        public   void setMinPriTqDiff(int theDifference){

		itsMinPriTqDiff = theDifference;
  	}

	public int getMinPriTqDiff(){

		return itsMinPriTqDiff;
  	}

        public int getMinPriTqDiffDefault() {
		return itsMinPriTqDiffDefault;
	}

	public int getMinPriTqDiffLR() {
		return itsMinPriTqDiffLR;
	}

	public int getMinPriTqDiffUR() {
		return itsMinPriTqDiffUR;
	}
 
	
	/**
	 * Adds the multiplex limit, Tm difference, tolerance and both type fields to the parent text,
	 * each on a new line.
	 */
	public String toString() {
		return super.toString()  + ", " + "\nitsMultiplexDGlimit " + itsMultiplexDGlimit +
                       ", " + "\nitsTqPrmTmDiff " + itsTqPrmTmDiff +
                       ", " + "\nitsTqPrmTmDiffTolerance " + itsTqPrmTmDiffTolerance  +
                       ", " + "\nitsTaqManType " + itsTaqManType +
		       " " + "\nitsTaqManParamType   " + this.itsTaqManParamType;
	}

	public int getTaqManType() {
		return itsTaqManType;
	}

	public void setTaqManType(int itsTaqManType) {
		this.itsTaqManType = itsTaqManType;
	}

	public void setAvoidGBaseAt5End(boolean isAvoid) {
		this.isAvoidGBaseAt5End = isAvoid;
	}

	public boolean isAvoidGBaseAt5End (){
		return this.isAvoidGBaseAt5End;
	}

	/**
	 * Returns the current minimum, not the default that getDefaultGCpercentageMin reports.
	 */
	public float getGCpercentageMin (){
		return itsMinGCPercentage;
	}

	public float getGCpercentageMax (){
		return itsMaxGCPercentage;
	}

	// Minimum of GC Lower and Upper Limits

	public float getMinGCpercentageLR (){
		return itsMinGCPercentageLR;
	}

	public float getMinGCpercentageUR (){
		return itsMinGCPercentageUR;
	}


	// Maximum of GC Lower and Upper Limits

	public float getMaxGCpercentageUR (){
		return itsMaxGCPercentageUR;
	}

	public float getMaxGCpercentageLR (){
		return itsMaxGCPercentageLR;
	}



	// Default GC Percentage Values

	public float getDefaultGCpercentageMin (){
		return itsMinDefaultGCPercentage;
	}

	public float getDefaultGCpercentageMax (){
		return itsMaxDefaultGCPercentage;
	}

	// Setter Methods


	public void setGCpercentageMin(float theValue) {
		itsMinGCPercentage = theValue;
	}

	public void setGCpercentageMax(float theValue) {
		itsMaxGCPercentage = theValue;
	}

        // Setter Methods
	
	public void setGCpercentageMaxDefault(float theValue) {
		// Changes only the default. The current maximum is set separately through
		// setGCpercentageMax, and no matching setter exists for the minimum default.
		itsMaxDefaultGCPercentage = theValue;
	}

	public int getTaqManParamType() {
		return itsTaqManParamType;
	}

	public void setTaqManParamType(int itsTaqManParamType) {
		this.itsTaqManParamType = itsTaqManParamType;
	}

    /**
     * @param isHouseKeep the isHouseKeep to set
     */
    public void setHouseKeeping(boolean isHouseKeep) {
        this.isHouseKeep = isHouseKeep;
    }

    /**
     * @return the isHouseKeep
     */
    public boolean isHouseKeeping() {
        return isHouseKeep;
    }
	
	public void setGCPerChecked(boolean isGCPerChecked) {
		this.isGCPerChecked = isGCPerChecked;
	}

        public boolean isGCPerChecked () {
		return isGCPerChecked;
	}
        
    public boolean isPrimerSort() {
        return isPrimerSort;
    }

    public void setPrimerSort(boolean isPrimerSort) {
        this.isPrimerSort = isPrimerSort;
    }

    public boolean isProbeSort() {
        return isProbeSort;
    }

    public void setProbeSort(boolean isProbeSort) {
        this.isProbeSort = isProbeSort;
    }

    // The LNA base settings of an LNA-substituted TaqMan search (the 027 TaqMan dialogs set them).
    private LNADesignParameters itsLNADesignParameter = new LNADesignParameters();

    /**
     * Each instance starts with its own LNA settings object. The setter swaps in the caller's
     * object.
     */
    public LNADesignParameters getLNADesignParameter() {
        return itsLNADesignParameter;
    }

    public void setLNADesignParameter(LNADesignParameters lnaDesignParameter) {
        itsLNADesignParameter = lnaDesignParameter;
    }

    // Probe Tm of a TaqMan evaluation (027 EvaluateTaqManDlg reads and stores it).
    private float itsEvalIdealTm = IDEALTM_DEFAULT;

    /**
     * Starts at 69.0 and is held apart from the inherited ideal Tm that the constructor sets.
     * Changing one does not change the other.
     */
    public float getEvalIdealTm() {
        return itsEvalIdealTm;
    }

    public void setEvalIdealTm(float theEvalIdealTm) {
        itsEvalIdealTm = theEvalIdealTm;
    }
}

// Class to contain the TaqMan Parameters
