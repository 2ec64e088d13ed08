/*
 * Holds the settings for designing MLPA probes as a plain bean. For each tunable quantity it keeps
 * a constant default and allowed bounds, per-instance copies of that default and those bounds, and
 * the current value, each read and written through a get/set pair. Every current value starts from
 * its per-instance default when the field initializers run. The constructor then overwrites two
 * inherited settings, the maximum run length and the alternate oligo count, with MLPA numbers.
 * Setters store whatever they are given: nothing here compares a current value with its bounds,
 * keeps a minimum below its maximum, or pushes a changed default into the current value.
 */
package com.braderen.mlpa.data;

import com.braderen.common.probe.data.ProbeParameters;

import java.io.Serializable;

/**
 * Extends ProbeParameters, so a holder of this object also gets the inherited settings, two of
 * which the constructor below rewrites.
 */
public class MLPAProbeParameters extends ProbeParameters implements Serializable {

	//Constructor
	public MLPAProbeParameters() {
		// This runs after the superclass constructor and after this class's field initializers, so
		// itsMaxRunLenDefaultForMLPA already holds 3 here. The inherited itsMaxRunLen becomes 3,
		// replacing whatever the superclass set.
		itsMaxRunLen = itsMaxRunLenDefaultForMLPA;
		// The same ordering lets the value 10 in itsAlternateForMLPADefault replace the inherited
		// alternate-oligo default.
		itsAltOligoCountDefault = itsAlternateForMLPADefault;
		// Copies the new default into the current count so both read 10; without this line the
		// current count would keep the superclass value.
		itsAltOligoCount = itsAltOligoCountDefault;
	}
	
	//	LHS and RHS individual sequence length
	public static final int DEFAULT_LEFT_HYBRIDIZED_SEQ_LEN			= 21;
	/**
	 * The bounds 10..99 are only stored; no setter in this class checks a value against them.
	 */
	public static final int LEFT_HYBRIDIZED_SEQ_LEN_LOWER_RANGE	= 10;
	public static final int LEFT_HYBRIDIZED_SEQ_LEN_UPPER_RANGE	= 99;

	/**
	 * Per-instance copies of the static default and bounds, so one object's limits can change
	 * without touching the constants or other objects.
	 */
	protected int	itsLeftHybridizedSeqLenDefault	= DEFAULT_LEFT_HYBRIDIZED_SEQ_LEN;
	protected int	itsLeftHybridizedSeqLenMax		= LEFT_HYBRIDIZED_SEQ_LEN_UPPER_RANGE;
	protected int	itsLeftHybridizedSeqLenMin		= LEFT_HYBRIDIZED_SEQ_LEN_LOWER_RANGE;
	/**
	 * Seeded from the field declared just above. Java runs instance initializers in textual order,
	 * so moving this line above its source would be an illegal forward reference and would not
	 * compile.
	 */
	protected int	itsLeftHybridizedSeqLen			= itsLeftHybridizedSeqLenDefault;	

	/**
	 * Changes only the stored default; the current length set at construction stays as it was, so
	 * callers wanting the new default in effect must also call setLeftHybridizedSeqLen.
	 */
	public void setLeftHybridizedSeqLenDefault(int pLeftHybridizedSeqLenDefault) {
		this.itsLeftHybridizedSeqLenDefault = pLeftHybridizedSeqLenDefault;
	}
	public int getLeftHybridizedSeqLenDefault() {
		return itsLeftHybridizedSeqLenDefault;
	}

	public void setLeftHybridizedSeqLenMax(int pLeftHybridizedSeqLenMax) {
		this.itsLeftHybridizedSeqLenMax = pLeftHybridizedSeqLenMax;
	}
	public int getLeftHybridizedSeqLenMax() {
		return itsLeftHybridizedSeqLenMax;
	}

	public void setLeftHybridizedSeqLenMin(int pLeftHybridizedSeqLenMin) {
		this.itsLeftHybridizedSeqLenMin = pLeftHybridizedSeqLenMin;
	}
	public int getLeftHybridizedSeqLenMin() {
		return itsLeftHybridizedSeqLenMin;
	}

	/**
	 * Stores any int, including values outside itsLeftHybridizedSeqLenMin..Max or negative ones;
	 * no range check happens here.
	 */
	public void setLeftHybridizedSeqLen(int pLeftHybridizedSeqLen) {
		this.itsLeftHybridizedSeqLen = pLeftHybridizedSeqLen;
	}
	public int getLeftHybridizedSeqLen() {
		return itsLeftHybridizedSeqLen;
	}

	/**
	 * The right side mirrors the left: default 21, bounds 10..99, the same four-field layout and
	 * the same unchecked setters.
	 */
	public static final int DEFAULT_RIGHT_HYBRIDIZED_SEQ_LEN			= 21;
	public static final int RIGHT_HYBRIDIZED_SEQ_LEN_LOWER_RANGE	= 10;
	public static final int RIGHT_HYBRIDIZED_SEQ_LEN_UPPER_RANGE	= 99;

	protected int	itsRightHybridizedSeqLenDefault	= DEFAULT_RIGHT_HYBRIDIZED_SEQ_LEN;
	protected int	itsRightHybridizedSeqLenMax		= RIGHT_HYBRIDIZED_SEQ_LEN_UPPER_RANGE;
	protected int	itsRightHybridizedSeqLenMin		= RIGHT_HYBRIDIZED_SEQ_LEN_LOWER_RANGE;
	/**
	 * Like the left length, this takes its default at construction and ignores later default
	 * changes.
	 */
	protected int	itsRightHybridizedSeqLen		= itsRightHybridizedSeqLenDefault;	

	public void setRightHybridizedSeqLenDefault(int pRightHybridizedSeqLenDefault) {
		this.itsRightHybridizedSeqLenDefault = pRightHybridizedSeqLenDefault;
	}
	public int getRightHybridizedSeqLenDefault() {
		return itsRightHybridizedSeqLenDefault;
	}

	public void setRightHybridizedSeqLenMax(int pRightHybridizedSeqLenMax) {
		this.itsRightHybridizedSeqLenMax = pRightHybridizedSeqLenMax;
	}
	public int getRightHybridizedSeqLenMax() {
		return itsRightHybridizedSeqLenMax;
	}

	public void setRightHybridizedSeqLenMin(int pRightHybridizedSeqLenMin) {
		this.itsRightHybridizedSeqLenMin = pRightHybridizedSeqLenMin;
	}
	public int getRightHybridizedSeqLenMin() {
		return itsRightHybridizedSeqLenMin;
	}

	public void setRightHybridizedSeqLen(int pRightHybridizedSeqLen) {
		this.itsRightHybridizedSeqLen = pRightHybridizedSeqLen;
	}
	public int getRightHybridizedSeqLen() {
		return itsRightHybridizedSeqLen;
	}

	/**
	 * Melting temperature floor: default 70.0 within 10.0..72.0. The (float) casts turn the double
	 * literals into float constants.
	 */
	public static final float DEFAULT_MIN_TM 		= (float) 70.0;
	public static final float TM_MIN_LOWER_RANGE	= (float) 10.0;
	public static final float TM_MIN_UPPER_RANGE	= (float) 72.0;

	protected float itsTmMinValDefault	= DEFAULT_MIN_TM;

	protected float itsTmMinValLower		= TM_MIN_LOWER_RANGE;
	protected float itsTmMinValUpper		= TM_MIN_UPPER_RANGE;
	/**
	 * Seeded from itsTmMinValDefault, so a fresh object reads 70.0 here.
	 */
	protected float itsTmMinVal				= itsTmMinValDefault;

	public void setTmMinValDefault(float pTmMinValDefault) {
		this.itsTmMinValDefault = pTmMinValDefault;
	}
	public float getTmMinValDefault() {
		return itsTmMinValDefault;
	}

	public void setTmMinValLower(float pTmMinValLower) {
		this.itsTmMinValLower = pTmMinValLower;
	}
	public float getTmMinValLower() {
		return itsTmMinValLower;
	}

	public void setTmMinValUpper(float pTmMinValUpper) {
		this.itsTmMinValUpper = pTmMinValUpper;
	}
	public float getTmMinValUpper() {
		return itsTmMinValUpper;
	}

	/**
	 * Nothing keeps this below itsTmMaxVal; setting 75 here while the maximum is 70 is stored as
	 * given.
	 */
	public void setTmMinVal(float pTmMinVal) {
		this.itsTmMinVal = pTmMinVal;
	}
	public float getTmMinVal() {
		return itsTmMinVal;
	}

	/**
	 * The ceiling's range 60..99 overlaps the floor's range 10..72 between 60 and 72, so two
	 * in-range values can still have min above max; with the defaults, 70 < 80 holds.
	 */
	public static final float DEFAULT_MAX_TM 		= (float) 80.0;
	public static final float TM_MAX_LOWER_RANGE	= (float) 60.0;
	/**
	 * Cast from an int literal, giving 99.0f.
	 */
	public static final float TM_MAX_UPPER_RANGE	= (float) 99;

	protected float itsTmMaxValDefault	= DEFAULT_MAX_TM;
	protected float itsTmMaxValLower	= TM_MAX_LOWER_RANGE;
	protected float itsTmMaxValUpper	= TM_MAX_UPPER_RANGE;
	protected float itsTmMaxVal			= itsTmMaxValDefault;

	public void setTmMaxValDefault(float pTmMaxValDefault) {
		this.itsTmMaxValDefault = pTmMaxValDefault;
	}
	public float getTmMaxValDefault() {
		return itsTmMaxValDefault;
	}

	public void setTmMaxValLower(float pTmMaxValLower) {
		this.itsTmMaxValLower = pTmMaxValLower;
	}
	public float getTmMaxValLower() {
		return itsTmMaxValLower;
	}

	public void setTmMaxValUpper(float pTmMaxValUpper) {
		this.itsTmMaxValUpper = pTmMaxValUpper;
	}
	public float getTmMaxValUpper() {
		return itsTmMaxValUpper;
	}

	/**
	 * Like the other setters, this stores the value without comparing it to itsTmMaxValLower or
	 * itsTmMaxValUpper.
	 */
	public void setTmMaxVal(float pTmMaxVal) {
		this.itsTmMaxVal = pTmMaxVal;
	}
	public float getTmMaxVal() {
		return itsTmMaxVal;
	}

	/**
	 * GC percentage floor: default 40 within 20..50.
	 */
	public static final float DEFAULT_MIN_GC_PER 	= (float) 40;
	public static final float GC_PER_MIN_LOWER_RANGE = (float) 20;
	public static final float GC_PER_MIN_UPPER_RANGE = (float) 50;

	protected float itsGCPerMinValDefault	= DEFAULT_MIN_GC_PER;
	protected float itsGCPerMinValLower		= GC_PER_MIN_LOWER_RANGE;
	protected float itsGCPerMinValUpper		= GC_PER_MIN_UPPER_RANGE;

	protected float itsGCPerMinVal			= itsGCPerMinValDefault;

	/**
	 * GC percentage ceiling: default 60 within 50..90. The floor's upper bound and the ceiling's
	 * lower bound meet at 50, so two in-range values always satisfy min ≤ max.
	 */
	public static final float DEFAULT_MAX_GC_PER 	= (float) 60;
	public static final float GC_PER_MAX_LOWER_RANGE = (float) 50;
	public static final float GC_PER_MAX_UPPER_RANGE = (float) 90;

	protected float itsGCPerMaxValDefault	= DEFAULT_MAX_GC_PER;
	protected float itsGCPerMaxValLower		= GC_PER_MAX_LOWER_RANGE;
	protected float itsGCPerMaxValUpper		= GC_PER_MAX_UPPER_RANGE;
	protected float itsGCPerMaxVal			= itsGCPerMaxValDefault;


	/**
	 * The accessors for the GC ceiling come before those for the floor; each pair only reads or
	 * writes its own field.
	 */
	public void setGCPerMaxValDefault(float pItsGCPerMaxValDefault) {
		this.itsGCPerMaxValDefault = pItsGCPerMaxValDefault;
	}
	public float getGCPerMaxValDefault() {
		return itsGCPerMaxValDefault;
	}

	public void setGCPerMaxValLower(float pItsGCPerMaxValLower) {
		this.itsGCPerMaxValLower = pItsGCPerMaxValLower;
	}
	public float getGCPerMaxValLower() {
		return itsGCPerMaxValLower;
	}
	public void setGCPerMaxValUpper(float pItsGCPerMaxValUpper) {
		this.itsGCPerMaxValUpper = pItsGCPerMaxValUpper;
	}
	public float getGCPerMaxValUpper() {
		return itsGCPerMaxValUpper;
	}

	/**
	 * The parameter name pItsGCPerValMax differs from the field name, but the value lands in
	 * itsGCPerMaxVal.
	 */
	public void setGCPerMaxVal(float pItsGCPerValMax) {
		this.itsGCPerMaxVal = pItsGCPerValMax;
	}

	public float getGCPerMaxVal() {
		return itsGCPerMaxVal;
	}

	public void setGCPerMinValDefault(float pItsGCPerMinValDefault) {
		this.itsGCPerMinValDefault = pItsGCPerMinValDefault;
	}
	public float getGCPerMinValDefault() {
		return itsGCPerMinValDefault;
	}

	public void setGCPerMinValLower(float pItsGCPerMinValLower) {
		this.itsGCPerMinValLower = pItsGCPerMinValLower;
	}
	public float getGCPerMinValLower() {
		return itsGCPerMinValLower;
	}

	public void setGCPerMinValUpper(float pItsGCPerMinValUpper) {
		this.itsGCPerMinValUpper = pItsGCPerMinValUpper;
	}
	public float getGCPerMinValUpper() {
		return itsGCPerMinValUpper;
	}

	/**
	 * Likewise pItsGCPerValMin is written to itsGCPerMinVal.
	 */
	public void setGCPerMinVal(float pItsGCPerValMin) {
		this.itsGCPerMinVal = pItsGCPerValMin;
	}

	public float getGCPerMinVal() {
		return itsGCPerMinVal;
	}

	/**
	 * Three minimum amplicon lengths, one per fragment choice: 88, 96 and 100. The minimum's
	 * allowed range below, 88..100, spans exactly these values.
	 */
	public static final int DEFAULT_MIN_AMPLICON_LEN_FOR_NO_FRAGMENT 	= 88;
	public static final int DEFAULT_MIN_AMPLICON_LEN_FOR_Q_92_FRAGMENT	= 96;
	public static final int DEFAULT_MIN_AMPLICON_LEN_FOR_Q_D_FRAGMENT	= 100;

	/**
	 * Equals the no-fragment minimum of 88, which agrees with isNoFragmentAdded starting true.
	 */
	public static final int DEFAULT_MIN_AMPLICON_LEN	 				= 88; 
	public static final int AMPLICON_LEN_MIN_LOWER_RANGE 				= 88;
	public static final int AMPLICON_LEN_MIN_UPPER_RANGE				= 100;
	/**
	 * The amplicon length fields are protected and have no get/set pair in this class, so only
	 * this package and subclasses can read or change them.
	 */
	protected int itsAmpliconLenMinDefault 			= DEFAULT_MIN_AMPLICON_LEN; 
	protected int itsAmpliconLenMinLower				= AMPLICON_LEN_MIN_LOWER_RANGE; 
	protected int itsAmpliconLenMinUpper				= AMPLICON_LEN_MIN_UPPER_RANGE;

	protected int itsAmpliconLenMin 					= itsAmpliconLenMinDefault;
	/**
	 * Maximum amplicon length: default 140 within 88..140, so the default sits at the upper limit
	 * and overlaps the minimum's range 88..100.
	 */
	public static final int DEFAULT_MAX_AMPLICON_LEN = 140;
	public static final int AMPLICON_LEN_MAX_LOWER_RANGE = 88;
	public static final int AMPLICON_LEN_MAX_UPPER_RANGE = 140;
	protected int itsAmpliconLenMaxDefault = DEFAULT_MAX_AMPLICON_LEN; 
	protected int itsAmpliconLenMaxLower = AMPLICON_LEN_MAX_LOWER_RANGE; 
	protected int itsAmpliconLenMaxUpper = AMPLICON_LEN_MAX_UPPER_RANGE;
	protected int itsAmpliconLenMax 	= itsAmpliconLenMaxDefault;

	/**
	 * Boolean.FALSE is auto-unboxed into the primitive false. The static constant next to each
	 * flag records that flag's starting value.
	 */
	private boolean isQ92FragmentAdded =Boolean.FALSE;
	public static final boolean Q92_FRAGMENT_ADDED = Boolean.FALSE;
	private boolean isQDFragmentAdded = Boolean.FALSE;
	public static final boolean QD_FRAGMENT_ADDED = Boolean.FALSE;
	/**
	 * The three fragment flags are independent; nothing here keeps exactly one of them true, so a
	 * caller could set both Q92 and QD.
	 */
	private boolean isNoFragmentAdded = Boolean.TRUE;
	public static final boolean NO_FRAGMENT_ADDED = Boolean.TRUE;

	private boolean isAlternateCanOverlap = Boolean.TRUE;
	public static final boolean ALTERNATE_CAN_OVERLAP = Boolean.TRUE;
	private boolean isAvoidSnp = Boolean.TRUE;
	public static final boolean AVOID_SNP= Boolean.TRUE;


	/**
	 * Starts false, matching DESIGN_BOTH_PROBES; only setDesignBothProbes changes it.
	 */
	private boolean isDesignBothProbes = Boolean.FALSE;
	public static final boolean DESIGN_BOTH_PROBES =Boolean.FALSE;

	/**
	 * Declared final but not static, so it is an instance field reached only through an object and
	 * never changes. The other public final int and float fields from here on are instance fields
	 * in the same way.
	 */
	public final boolean LHS_STARTS_WITH_T_C_G_CC = Boolean.TRUE;

	/**
	 * The mutable flag behind isLHSStartsWithTorCorGorCC; it starts equal to the constant above.
	 */
	private boolean isLHSStartsWithTorCorGorCC = Boolean.TRUE;

	/**
	 * GC stretch length: default 5, bounds 3..99. These fields are private, unlike the protected
	 * groups above, so subclasses must use the accessors.
	 */
	public final int DEFAULT_STRETCH_LEN_GC	= 5;
	public final int STRETCH_LEN_GC_LOWRANGE	= 3;
	public final int STRETCH_LEN_GC_UPPRANGE	= 99;

	private int itsStretchesOfGCLenDefault		= DEFAULT_STRETCH_LEN_GC;
	private int itsStretchesOfGCLenMax			= STRETCH_LEN_GC_UPPRANGE;
	private int itsStretchesOfGCLenMin			= STRETCH_LEN_GC_LOWRANGE;

	private int itsStretchesOfGCLen			= itsStretchesOfGCLenDefault;

	/**
	 * GC length allowed at the LHS 5' end: default 3, bounds 0..99, so zero is a valid setting.
	 */
	public final int DEFAULT_GC_LEN_ALLOW_AT_5_END_LHS	= 3;
	public final int GC_LEN_ALLOW_AT_5_END_LHS_LOWRANGE	= 0;
	public final int GC_LEN_ALLOW_AT_5_END_LHS_UPPRANGE	= 99;

	private int itsGCLenAllowAt5EndLHSDefault		= DEFAULT_GC_LEN_ALLOW_AT_5_END_LHS;
	private int itsGCLenAllowAt5EndLHSMin			= GC_LEN_ALLOW_AT_5_END_LHS_LOWRANGE;
	private int itsGCLenAllowAt5EndLHSMax			= GC_LEN_ALLOW_AT_5_END_LHS_UPPRANGE;

	private int itsGCLenAllowAt5EndLHS				= itsGCLenAllowAt5EndLHSDefault;

	/**
	 * The same limit for the LHS 3' end: default 2, bounds 0..99.
	 */
	public final int DEFAULT_GC_LEN_ALLOW_AT_3_END_LHS	= 2;
	public final int GC_LEN_ALLOW_AT_3_END_LHS_LOWRANGE	= 0;
	public final int GC_LEN_ALLOW_AT_3_END_LHS_UPPRANGE	= 99;

	private int itsGCLenAllowAt3EndLHSDefault		= DEFAULT_GC_LEN_ALLOW_AT_3_END_LHS;
	private int itsGCLenAllowAt3EndLHSMin			= GC_LEN_ALLOW_AT_3_END_LHS_LOWRANGE;
	private int itsGCLenAllowAt3EndLHSMax			= GC_LEN_ALLOW_AT_3_END_LHS_UPPRANGE;

	private int itsGCLenAllowAt3EndLHS				= itsGCLenAllowAt3EndLHSDefault;




	/**
	 * Feeds the constructor's alternate-oligo count of 10. The private field below has no setter,
	 * so every instance starts with this count.
	 */
	public final int ALTERNATE_LHS_RHS_DEFAULT_FOR_MLPA 	= 10; 
	private int itsAlternateForMLPADefault			= ALTERNATE_LHS_RHS_DEFAULT_FOR_MLPA;

	//max_run_len_default
	public final int MAX_RUNLEN_DEFAULT_FOR_MLPA	= 3;
	/**
	 * This field has a setter, but the constructor reads it only once. Changing it later leaves
	 * itsMaxRunLen untouched.
	 */
	protected int itsMaxRunLenDefaultForMLPA = MAX_RUNLEN_DEFAULT_FOR_MLPA;

	/**
	 * The hairpin threshold for copy search defaults to -3.0, with bounds -99.9..99.9 that allow
	 * both signs.
	 */
	public final float DEFAULT_HAIRPIN_FOR_COPY_SEARCH	= (float)	-3.0;
	public final float HAIRPIN_FOR_COPY_SEARCH_LOWRANGE	= (float)	-99.9;
	public final float HAIRPIN_FOR_COPY_SEARCH_UPPRANGE	= (float) 99.9;

	private float itsHairPinForCopySearchDefault = DEFAULT_HAIRPIN_FOR_COPY_SEARCH ;
	private float itsHairPinForCopySearchMin = HAIRPIN_FOR_COPY_SEARCH_LOWRANGE ;
	private float itsHairPinForCopySearchMax = HAIRPIN_FOR_COPY_SEARCH_UPPRANGE ;
	/**
	 * Seeded from the copy-search default, so it reads -3.0 until setHairPinForCopySearch is
	 * called.
	 */
	private float itsHairPinForCopySearch = itsHairPinForCopySearchDefault;

	/**
	 * The SNP-specific hairpin threshold defaults to -6.0, lower than the copy-search default,
	 * with the same bounds.
	 */
	public final float DEFAULT_HAIRPIN_FOR_SNP_SPECIFIC	= (float)	-6.0;
	public final float HAIRPIN_FOR_SNP_SPECIFIC_LOWRANGE	= (float)	-99.9;
	public final float HAIRPIN_FOR_SNP_SPECIFIC_UPPRANGE	= (float) 	99.9;

	private float itsHairPinForSNPSpecificDefault = DEFAULT_HAIRPIN_FOR_SNP_SPECIFIC;
	/**
	 * Max is declared before Min here, unlike the other groups. The order is harmless because
	 * neither initializer reads the other.
	 */
	private float itsHairPinForSNPSpecificMax 		= HAIRPIN_FOR_SNP_SPECIFIC_UPPRANGE ;
	private float itsHairPinForSNPSpecificMin 		= HAIRPIN_FOR_SNP_SPECIFIC_LOWRANGE;

	private float itsHairPinForSNPSpecific		= itsHairPinForSNPSpecificDefault;

	/**
	 * Two location choices; the default refers to the same String as ANYWHERE.
	 */
	public static final String ANYWHERE = "Anywhere";
	public static final String EXONS 	= "Exons";
	public static final String LHS_RHS_LOCATION_DEFAULT = ANYWHERE;

	private String itsDefaultLHSRHSLocation 	= LHS_RHS_LOCATION_DEFAULT;
	private String itsLHSRHSLocation 			= itsDefaultLHSRHSLocation;


	/**
	 * Accepts any String, including null or values other than ANYWHERE and EXONS.
	 */
	public void setLHSRHSLocation(String pLHSRHSLocation) {
		this.itsLHSRHSLocation = pLHSRHSLocation;
	}
	public String getLHSRHSLocation() {
		return itsLHSRHSLocation;
	}
	/**
	 * Changes only the stored default; the current location keeps what it was given at
	 * construction or by setLHSRHSLocation.
	 */
	public void setLHSRHSLocationDefault(String pLHSRHSLocationDefault) {
		this.itsDefaultLHSRHSLocation = pLHSRHSLocationDefault;
	}
	public String getLHSRHSLocationDefault() {
		return itsDefaultLHSRHSLocation;
	}

	public void setHairPinForCopySearchDefault(float pHairPinForCopySearchDefault) {
		this.itsHairPinForCopySearchDefault = pHairPinForCopySearchDefault;
	}
	public float getHairPinForCopySearchDefault() {
		return itsHairPinForCopySearchDefault;
	}

	public void setHairPinForCopySearchMin(float pHairPinForCopySearchMin) {
		this.itsHairPinForCopySearchMin = pHairPinForCopySearchMin;
	}
	public float getHairPinForCopySearchMin() {
		return itsHairPinForCopySearchMin;
	}

	public void setHairPinForCopySearchMax(float pHairPinForCopySearchMax) {
		this.itsHairPinForCopySearchMax = pHairPinForCopySearchMax;
	}
	public float getHairPinForCopySearchMax() {
		return itsHairPinForCopySearchMax;
	}

	/**
	 * Stores the argument as given, without comparing it to itsHairPinForCopySearchMin or Max.
	 */
	public void setHairPinForCopySearch(float pHairPinForCopySearch) {
		this.itsHairPinForCopySearch = pHairPinForCopySearch;
	}
	public float getHairPinForCopySearch() {
		return itsHairPinForCopySearch;
	}

	public void setHairPinForSNPSpecificDefault(float pHairPinForSNPSpecificDefault) {
		this.itsHairPinForSNPSpecificDefault = pHairPinForSNPSpecificDefault;
	}
	public float getHairPinForSNPSpecificDefault() {
		return itsHairPinForSNPSpecificDefault;
	}

	public void setHairPinForSNPSpecificMin(float pHairPinForSNPSpecificMin) {
		this.itsHairPinForSNPSpecificMin = pHairPinForSNPSpecificMin;
	}
	public float getHairPinForSNPSpecificMin() {
		return itsHairPinForSNPSpecificMin;
	}

	public void setHairPinForSNPSpecificMax(float pHairPinForSNPSpecificMax) {
		this.itsHairPinForSNPSpecificMax = pHairPinForSNPSpecificMax;
	}
	public float getHairPinForSNPSpecificMax() {
		return itsHairPinForSNPSpecificMax;
	}

	/**
	 * As with copy search, nothing here keeps the value inside itsHairPinForSNPSpecificMin..Max.
	 */
	public void setHairPinForSNPSpecific(float pHairPinForSNPSpecific) {
		this.itsHairPinForSNPSpecific = pHairPinForSNPSpecific;
	}
	public float getHairPinForSNPSpecific() {
		return itsHairPinForSNPSpecific;
	}

	public void setGCLenAllowAt5EndLHSDefault(int pGCLenAllowAt5EndLHSDefault) {
		this.itsGCLenAllowAt5EndLHSDefault = pGCLenAllowAt5EndLHSDefault;
	}
	public int getGCLenAllowAt5EndLHSDefault() {
		return itsGCLenAllowAt5EndLHSDefault;
	}

	public void setGCLenAllowAt5EndLHSMax(int pGCLenAllowAt5EndLHSMax) {
		this.itsGCLenAllowAt5EndLHSMax = pGCLenAllowAt5EndLHSMax;
	}
	public int getGCLenAllowAt5EndLHSMax() {
		return itsGCLenAllowAt5EndLHSMax;
	}

	public void setGCLenAllowAt5EndLHSMin(int pGCLenAllowAt5EndLHSMin) {
		this.itsGCLenAllowAt5EndLHSMin = pGCLenAllowAt5EndLHSMin;
	}
	public int getGCLenAllowAt5EndLHSMin() {
		return itsGCLenAllowAt5EndLHSMin;
	}

	/**
	 * A value above itsGCLenAllowAt5EndLHSMax or below zero is stored unchanged.
	 */
	public void setGCLenAllowAt5EndLHS(int pGCLenAllowAt5EndLHS) {
		this.itsGCLenAllowAt5EndLHS = pGCLenAllowAt5EndLHS;
	}
	public int getGCLenAllowAt5EndLHS() {
		return itsGCLenAllowAt5EndLHS;
	}

	public void setGCLenAllowAt3EndLHSDefault(int pGCLenAllowAt3EndLHSDefault) {
		this.itsGCLenAllowAt3EndLHSDefault = pGCLenAllowAt3EndLHSDefault;
	}
	public int getGCLenAllowAt3EndLHSDefault() {
		return itsGCLenAllowAt3EndLHSDefault;
	}

	public void setGCLenAllowAt3EndLHSMax(int pGCLenAllowAt3EndLHSMax) {
		this.itsGCLenAllowAt3EndLHSMax = pGCLenAllowAt3EndLHSMax;
	}
	public int getGCLenAllowAt3EndLHSMax() {
		return itsGCLenAllowAt3EndLHSMax;
	}

	public void setGCLenAllowAt3EndLHSMin(int pGCLenAllowAt3EndLHSMin) {
		this.itsGCLenAllowAt3EndLHSMin = pGCLenAllowAt3EndLHSMin;
	}
	public int getGCLenAllowAt3EndLHSMin() {
		return itsGCLenAllowAt3EndLHSMin;
	}

	/**
	 * A value above itsGCLenAllowAt3EndLHSMax or below zero is stored unchanged.
	 */
	public void setGCLenAllowAt3EndLHS(int pGCLenAllowAt3EndLHS) {
		this.itsGCLenAllowAt3EndLHS = pGCLenAllowAt3EndLHS;
	}
	public int getGCLenAllowAt3EndLHS() {
		return itsGCLenAllowAt3EndLHS;
	}

	/**
	 * Only affects objects constructed afterwards through subclasses that read it. For this
	 * object, the constructor has already copied the value into itsMaxRunLen.
	 */
	public void setMaxRunLenDefaultForMLPA(int pMaxRunLenDefaultForMLPA) {
		this.itsMaxRunLenDefaultForMLPA = pMaxRunLenDefaultForMLPA;
	}
	public int getMaxRunLenDefaultForMLPA() {
		return itsMaxRunLenDefaultForMLPA;
	}

	public void setStretchesOfGCLenDefault(int pStretchesOfGCLenDefault) {
		this.itsStretchesOfGCLenDefault = pStretchesOfGCLenDefault;
	}
	public int getStretchesOfGCLenDefault() {
		return itsStretchesOfGCLenDefault;
	}

	public void setStretchesOfGCLenMax(int pStretchesOfGCLenMax) {
		this.itsStretchesOfGCLenMax = pStretchesOfGCLenMax;
	}
	public int getStretchesOfGCLenMax() {
		return itsStretchesOfGCLenMax;
	}

	public void setStretchesOfGCLenMin(int pStretchesOfGCLenMin) {
		this.itsStretchesOfGCLenMin = pStretchesOfGCLenMin;
	}
	public int getStretchesOfGCLenMin() {
		return itsStretchesOfGCLenMin;
	}

	/**
	 * Stores the GC stretch length without checking itsStretchesOfGCLenMin or Max.
	 */
	public void setStretchesOfGCLen(int pStretchesOfGCLen) {
		this.itsStretchesOfGCLen = pStretchesOfGCLen;
	}
	public int getStretchesOfGCLen() {
		return itsStretchesOfGCLen;
	}

	/**
	 * LHS_STARTS_WITH_T_C_G_CC only gives the starting value; setting false here leaves that
	 * constant as it is.
	 */
	public void setLHSStartsWithTorCorGorCC(boolean pLHSStartsWithTorCorGorCC) {
		this.isLHSStartsWithTorCorGorCC = pLHSStartsWithTorCorGorCC;
	}
	public boolean isLHSStartsWithTorCorGorCC() {
		return isLHSStartsWithTorCorGorCC;
	}

	/**
	 * The parameter shadows the field's name, so this. is needed to write the field rather than
	 * reassign the parameter.
	 */
	public void setQ92FragmentAdded(boolean isQ92FragmentAdded) {
		this.isQ92FragmentAdded = isQ92FragmentAdded;
	}
	public boolean isQ92FragmentAdded() {
		return isQ92FragmentAdded;
	}
	public void setQDFragmentAdded(boolean isQDFragmentAdded) {
		this.isQDFragmentAdded = isQDFragmentAdded;
	}
	public boolean isQDFragmentAdded() {
		return isQDFragmentAdded;
	}
	public void setNoFragmentAdded(boolean isNoFragmentAdded) {
		this.isNoFragmentAdded = isNoFragmentAdded;
	}
	public boolean isNoFragmentAdded() {
		return isNoFragmentAdded;
	}

	/**
	 * Starts true, matching AVOID_SNP; only this setter changes it.
	 */
	public void setAvoidSnp(boolean isAvoidSnp) {
		this.isAvoidSnp = isAvoidSnp;
	}
	public boolean isAvoidSnp() {
		return isAvoidSnp;
	}


	/**
	 * Starts true, matching ALTERNATE_CAN_OVERLAP.
	 */
	public void setAlternateCanOverlap(boolean isAlternateCanOverlap) {
		this.isAlternateCanOverlap = isAlternateCanOverlap;
	}

	public boolean isAlternateCanOverlap() {
		return isAlternateCanOverlap;
	}

	public void setDesignBothProbes(boolean isDesignBothProbes) {
		this.isDesignBothProbes = isDesignBothProbes;
	}
	public boolean isDesignBothProbes() {
		return isDesignBothProbes;
	}

	/**
	 * Base repeat limit: default 4, bounds 2..25. These constants use MAX/MIN where the earlier
	 * groups use UPPER/LOWER.
	 */
	public final int REPEAT_OF_BASES_DEFAULT	= 4;
	public final int REPEAT_OF_BASES_MAX		= 25;
	public final int REPEAT_OF_BASES_MIN		= 2;
	protected int itsRepeatOfBasesDefault		= REPEAT_OF_BASES_DEFAULT;
	protected int itsRepeatOfBasesMin			= REPEAT_OF_BASES_MIN;
	protected int itsRepeatOfBasesMax			= REPEAT_OF_BASES_MAX;

	/**
	 * Seeded from itsRepeatOfBasesDefault, so a fresh object reads 4.
	 */
	protected int itsRepeatOfBases				= itsRepeatOfBasesDefault;

	public void setRepeatOfBasesDefault(int pRepeatOfBasesDefault) {
		this.itsRepeatOfBasesDefault = pRepeatOfBasesDefault;
	}
	public int getRepeatOfBasesDefault() {
		return itsRepeatOfBasesDefault;
	}
	public void setRepeatOfBasesMax(int pRepeatOfBasesMax) {
		this.itsRepeatOfBasesMax = pRepeatOfBasesMax;
	}
	public int getRepeatOfBasesMax() {
		return itsRepeatOfBasesMax;
	}
	public void setRepeatOfBasesMin(int pRepeatOfBasesMin) {
		this.itsRepeatOfBasesMin = pRepeatOfBasesMin;
	}
	public int getRepeatOfBasesMin() {
		return itsRepeatOfBasesMin;
	}
	/**
	 * Stores any int, including values outside itsRepeatOfBasesMin..Max.
	 */
	public void setRepeatOfBases(int pRepeatOfBases) {
		this.itsRepeatOfBases = pRepeatOfBases;
	}
	public int getRepeatOfBases() {
		return itsRepeatOfBases;
	}

}
