/*
 * Holds the settings for designing MLPA probes, added to those inherited from ProbeParameters:
 * left and right hybridized sequence lengths, minimum and maximum melting temperature, minimum and
 * maximum GC percentage, amplicon length, hairpin thresholds, stretch and repeat limits, LHS/RHS
 * location and several yes/no options. Most numeric settings form a group of four fields (a
 * default, a lower and an upper bound, and the current value), each seeded from a constant and
 * read or written through its own getter and setter. Field initializers run top to bottom before
 * the constructor body, so each current value starts as the default declared just above it. The
 * constructor then overwrites three inherited fields with MLPA values. No method compares a value
 * with its bounds or with another field, and every setter changes exactly one field.
 */
package com.braderen.mlpa.data;

import com.braderen.common.probe.data.ProbeParameters;

import java.io.Serializable;

/**
 * Fields are protected or private and are reached through paired get/set (is/set for booleans)
 * methods. Each getter returns its stored field with no computation.
 */
public class MLPAProbeParameters  extends ProbeParameters implements Serializable{
		
		/**
		 * Left hybridized length group: the default of 21 equals the lower bound, so a new object
		 * starts at the shortest length in the 21 to 75 range.
		 */
		public static final int DEFAULT_LEFT_HYBRIDIZED_SEQ_LEN= 21; 
		public static final int LEFT_HYBRIDIZED_SEQ_LEN_LOWER_RANGE = 21;
		public static final int LEFT_HYBRIDIZED_SEQ_LEN_UPPER_RANGE = 75;
		/**
		 * These instance fields copy the static constants so that the default and bounds can be
		 * shifted per object without touching the constants shared by every instance.
		 */
		protected int itsLeftHybridizedSeqLenDefault = DEFAULT_LEFT_HYBRIDIZED_SEQ_LEN;
		protected int itsLeftHybridizedSeqLenMax = LEFT_HYBRIDIZED_SEQ_LEN_UPPER_RANGE;
		protected int itsLeftHybridizedSeqLenMin = LEFT_HYBRIDIZED_SEQ_LEN_LOWER_RANGE;
		/**
		 * Takes the default declared above, which already holds 21 when this initializer runs. It
		 * must stay below that field, because Java rejects an initializer that reads a
		 * later-declared field by its simple name.
		 */
		protected int itsLeftHybridizedSeqLen = itsLeftHybridizedSeqLenDefault;		

		//part sequence hybridized to the 3 end of oligo 2 (bridging)
		//The length of the hybridized sequence to the target genomic DNA should be at 
		//least 21 and no more than 75 bases
		public static final int DEFAULT_RIGHT_HYBRIDIZED_SEQ_LEN= 21; 
		public static final int RIGHT_HYBRIDIZED_SEQ_LEN_LOWER_RANGE = 21;
		public static final int RIGHT_HYBRIDIZED_SEQ_LEN_UPPER_RANGE = 75;
		protected int itsRightHybridizedSeqLenDefault = DEFAULT_RIGHT_HYBRIDIZED_SEQ_LEN;
		protected int itsRightHybridizedSeqLenMax = RIGHT_HYBRIDIZED_SEQ_LEN_UPPER_RANGE;
		protected int itsRightHybridizedSeqLenMin = RIGHT_HYBRIDIZED_SEQ_LEN_LOWER_RANGE;
		/**
		 * Same ordering rule as the left length: the current value takes the default from the
		 * previous line, 21.
		 */
		protected int itsRightHybridizedSeqLen = itsRightHybridizedSeqLenDefault;
		
		//MLPA probe design- minimum melting temperature (TM)
		public static final float DEFAULT_MIN_TM= (float) 70.0; 
		/**
		 * Bounds for the minimum TM setting run from 67.5 to 72.0, with 70.0 as the starting
		 * value.
		 */
		public static final float TM_MIN_LOWER_RANGE = (float) 67.5;
		public static final float TM_MIN_UPPER_RANGE = (float) 72.0;
		protected float itsTmMinValDefault = DEFAULT_MIN_TM;
		protected float itsTmMinValLower = TM_MIN_LOWER_RANGE;
		protected float itsTmMinValUpper = TM_MIN_UPPER_RANGE;
		protected float itsTmMinVal = itsTmMinValDefault;

		//MLPA probe design- MELTING TEMPERATURE (TM)
		public static final float DEFAULT_MAX_TM= (float) 80.0; 
		/**
		 * The range for the maximum TM starts at 72.0, where the minimum TM range ends. If both
		 * settings are kept inside their ranges, the minimum can reach the maximum at 72.0 but
		 * never exceed it.
		 */
		public static final float TM_MAX_LOWER_RANGE = (float) 72.0;
		public static final float TM_MAX_UPPER_RANGE = (float) 95.0;
		protected float itsTmMaxValDefault = DEFAULT_MAX_TM;
		protected float itsTmMaxValLower = TM_MAX_LOWER_RANGE;
		protected float itsTmMaxValUpper = TM_MAX_UPPER_RANGE;
		protected float itsTmMaxVal = itsTmMaxValDefault;

		//MLPA probe design- GC percentage
		public static final float DEFAULT_MIN_GC_PER= (float) 40.0; 
		/**
		 * Minimum GC percent may run from 30 to 50 and starts at 40.
		 */
		public static final float GC_PER_MIN_LOWER_RANGE = (float) 30.0;
		public static final float GC_PER_MIN_UPPER_RANGE = (float) 50.0;
		protected float itsGCPerMinValDefault = DEFAULT_MIN_GC_PER;
		protected float itsGCPerMinValLower = GC_PER_MIN_LOWER_RANGE;
		protected float itsGCPerMinValUpper = GC_PER_MIN_UPPER_RANGE;
		protected float itsGCPerMinVal = itsGCPerMinValDefault;
		
		public static final float DEFAULT_MAX_GC_PER= (float) 60.0; 
		/**
		 * The maximum GC range of 50 to 70 begins where the minimum's range ends at 50, the same
		 * pairing as the TM bounds; the default is 60.
		 */
		public static final float GC_PER_MAX_LOWER_RANGE = (float) 50.0;
		public static final float GC_PER_MAX_UPPER_RANGE = (float) 70.0;
		protected float itsGCPerMaxValDefault = DEFAULT_MAX_GC_PER;
		protected float itsGCPerMaxValLower = GC_PER_MAX_LOWER_RANGE;
		protected float itsGCPerMaxValUpper = GC_PER_MAX_UPPER_RANGE;
		protected float itsGCPerMaxVal = itsGCPerMaxValDefault;

		//The amplicon length of a probe must be within the range from 88-140, 
		//in order to cover all hybridized target genomic DNA sequences. 
		//The complete probe is composed as follows (only target genomic sequences are included in the amplicon length):
		//The forward flaking sequence.
		//Part of the left hybridized genomic sequence.
		//The spacer sequence.
		//Part of the right hybridized genomic sequence.
		//The reverse flaking sequence.
		public static final int DEFAULT_MIN_AMPLICON_LEN_FOR_NO_FRAGMENT= 88; 
		/**
		 * Minimum amplicon lengths by fragment: 88 with no fragment, 96 with the Q 92 fragment,
		 * 100 with the Q D fragment. The value 100 is also the top of the minimum's allowed range
		 * below.
		 */
		public static final int DEFAULT_MIN_AMPLICON_LEN_FOR_Q_92_FRAGMENT= 96; 
		public static final int DEFAULT_MIN_AMPLICON_LEN_FOR_Q_D_FRAGMENT= 100; 
		
		/**
		 * The starting minimum is the no-fragment length of 88, which matches the default fragment
		 * flags further down (no fragment true, Q92 and QD false).
		 */
		public static final int DEFAULT_MIN_AMPLICON_LEN= DEFAULT_MIN_AMPLICON_LEN_FOR_NO_FRAGMENT; 
		public static final int AMPLICON_LEN_MIN_LOWER_RANGE = 88;
		/**
		 * The allowed minimum is 88 to 100, so each of the three fragment lengths above (88, 96,
		 * 100) fits inside it.
		 */
		public static final int AMPLICON_LEN_MIN_UPPER_RANGE = 100;
		protected int itsAmpliconLenMinDefault = DEFAULT_MIN_AMPLICON_LEN;
		protected int itsAmpliconLenMinLower = AMPLICON_LEN_MIN_LOWER_RANGE;
		protected int itsAmpliconLenMinUpper = AMPLICON_LEN_MIN_UPPER_RANGE;
		protected int itsAmpliconLenMin = itsAmpliconLenMinDefault;
		
		public static final int DEFAULT_MAX_AMPLICON_LEN= 140; 
		/**
		 * The maximum's range is 88 to 140 with a default of 140, so a new object allows the whole
		 * 88 to 140 window described above.
		 */
		public static final int AMPLICON_LEN_MAX_LOWER_RANGE = 88;
		public static final int AMPLICON_LEN_MAX_UPPER_RANGE = 140;
		protected int itsAmpliconLenMaxDefault = DEFAULT_MAX_AMPLICON_LEN;
		protected int itsAmpliconLenMaxLower = AMPLICON_LEN_MAX_LOWER_RANGE;
		protected int itsAmpliconLenMaxUpper = AMPLICON_LEN_MAX_UPPER_RANGE;
		protected int itsAmpliconLenMax = itsAmpliconLenMaxDefault;		

		/**
		 * Fragment flags default to "no fragment added". They are three separate fields, so any
		 * combination of true and false can be stored; setting one flag does not clear the others.
		 */
		public static final boolean Q92_FRAGMENT_ADDED= false; 
		public static final boolean QD_FRAGMENT_ADDED= false; 
		public static final boolean NO_FRAGMENT_ADDED= true; 
		
		private boolean isQ92FragmentAdded = Q92_FRAGMENT_ADDED;
		private boolean isQDFragmentAdded = QD_FRAGMENT_ADDED;
		private boolean isNoFragmentAdded = NO_FRAGMENT_ADDED;
		
		/**
		 * Each yes/no option pairs a public default constant with a private field that takes it at
		 * construction. The field then changes only through its setter.
		 */
		public static final boolean ALTERNATE_CAN_OVERLAP= true; 
		private boolean isAlternateCanOverlap = ALTERNATE_CAN_OVERLAP;
		
		public static final boolean AVOID_SNP= true; 
		private boolean isAvoidSnp = AVOID_SNP;
		
		public static final boolean DESIGN_BOTH_PROBES= false; 
		private boolean isDesignBothProbes = DESIGN_BOTH_PROBES;
		
		/**
		 * Unlike the static constants above, this constant and the ones that follow are instance
		 * finals. Each object holds its own copy, and they are reached through an instance rather
		 * than the class name.
		 */
		public final boolean LHS_STARTS_WITH_T_C_G_CC= true; 
		private boolean isLHSStartsWithTorCorGorCC = LHS_STARTS_WITH_T_C_G_CC;

		//look for a stretch (this parameter) of any of _s,t,c,g over 5 
		//or more bases within the oligos
		public final int DEFAULT_STRETCH_LEN_GC= 5; 
		/**
		 * Stretch length bounds are 3 to 99 around the default of 5 from the constant above.
		 */
		public final int STRETCH_LEN_GC_LOWRANGE = 3;
		public final int STRETCH_LEN_GC_UPPRANGE = 99;
		/**
		 * These four fields are private, unlike the protected groups above, so subclasses reach
		 * them only through the accessors.
		 */
		private int itsStretchesOfGCLenDefault = DEFAULT_STRETCH_LEN_GC;
		private int itsStretchesOfGCLenMax = STRETCH_LEN_GC_UPPRANGE;
		private int itsStretchesOfGCLenMin = STRETCH_LEN_GC_LOWRANGE;
		private int itsStretchesOfGCLen = itsStretchesOfGCLenDefault;
		
		//try_t, _c, g_ at the start of the LHS and try _t, _c at the end of LHS
		//calc GCPercent2/3 bases from defined end points
		public final int DEFAULT_GC_LEN_ALLOW_AT_5_END_LHS= 3; 
		/**
		 * The 5' end allowance defaults to 3 bases and the 3' end allowance below defaults to 2.
		 * Both allow 0 to 99.
		 */
		public final int GC_LEN_ALLOW_AT_5_END_LHS_LOWRANGE = 0;
		public final int GC_LEN_ALLOW_AT_5_END_LHS_UPPRANGE = 99;
		private int itsGCLenAllowAt5EndLHSDefault = DEFAULT_GC_LEN_ALLOW_AT_5_END_LHS;
		private int itsGCLenAllowAt5EndLHSMin = GC_LEN_ALLOW_AT_5_END_LHS_LOWRANGE;
		private int itsGCLenAllowAt5EndLHSMax = GC_LEN_ALLOW_AT_5_END_LHS_UPPRANGE;
		private int itsGCLenAllowAt5EndLHS = itsGCLenAllowAt5EndLHSDefault;
		
		//try _t, _c at the end of LHS, calc GCPercent2/3 bases from defined end points
		public final int DEFAULT_GC_LEN_ALLOW_AT_3_END_LHS= 2; 
		public final int GC_LEN_ALLOW_AT_3_END_LHS_LOWRANGE = 0;
		public final int GC_LEN_ALLOW_AT_3_END_LHS_UPPRANGE = 99;
		private int itsGCLenAllowAt3EndLHSDefault = DEFAULT_GC_LEN_ALLOW_AT_3_END_LHS;
		private int itsGCLenAllowAt3EndLHSMin = GC_LEN_ALLOW_AT_3_END_LHS_LOWRANGE;
		private int itsGCLenAllowAt3EndLHSMax = GC_LEN_ALLOW_AT_3_END_LHS_UPPRANGE;
		private int itsGCLenAllowAt3EndLHS = itsGCLenAllowAt3EndLHSDefault;
		
		/**
		 * The default alternate count is 10. It has no setter, and the constructor copies it into
		 * the inherited alternate-oligo count fields.
		 */
		public final int ALTERNATE_LHS_RHS_DEFAULT_FOR_MLPA= 10; 
		private int itsAlternateForMLPADefault = ALTERNATE_LHS_RHS_DEFAULT_FOR_MLPA;

		//look for runLenChar1 over 3 or more bases within the oligos
		public final int MAX_RUNLEN_DEFAULT_FOR_MLPA= 3;
		/**
		 * The default run length is 3. The constructor copies it into the inherited itsMaxRunLen,
		 * and a later setMaxRunLenDefaultForMLPA call changes only this field, not itsMaxRunLen.
		 */
		protected int itsMaxRunLenDefaultForMLPA = MAX_RUNLEN_DEFAULT_FOR_MLPA;

		//hairpin thresholds used when checking probes against copies elsewhere 
		//in the genome and for SNP specific probes
		public final float DEFAULT_HAIRPIN_FOR_COPY_SEARCH= (float) -3.0;
		/**
		 * The copy-search hairpin threshold defaults to -3.0, with bounds of -99.9 and 99.9.
		 */
		public final float HAIRPIN_FOR_COPY_SEARCH_LOWRANGE= (float) -99.9;
		public final float HAIRPIN_FOR_COPY_SEARCH_UPPRANGE= (float) 99.9;
		private float itsHairPinForCopySearchDefault = DEFAULT_HAIRPIN_FOR_COPY_SEARCH;
		private float itsHairPinForCopySearchMin = HAIRPIN_FOR_COPY_SEARCH_LOWRANGE;
		private float itsHairPinForCopySearchMax = HAIRPIN_FOR_COPY_SEARCH_UPPRANGE;
		private float itsHairPinForCopySearch = itsHairPinForCopySearchDefault;

		/**
		 * The SNP-specific threshold starts lower, at -6.0, inside the same -99.9 to 99.9 bounds.
		 */
		public final float DEFAULT_HAIRPIN_FOR_SNP_SPECIFIC= (float) -6.0;
		public final float HAIRPIN_FOR_SNP_SPECIFIC_LOWRANGE = (float) -99.9;
		public final float HAIRPIN_FOR_SNP_SPECIFIC_UPPRANGE = (float) 99.9;
		private float itsHairPinForSNPSpecificDefault = DEFAULT_HAIRPIN_FOR_SNP_SPECIFIC;
		private float itsHairPinForSNPSpecificMax = HAIRPIN_FOR_SNP_SPECIFIC_UPPRANGE;
		private float itsHairPinForSNPSpecificMin = HAIRPIN_FOR_SNP_SPECIFIC_LOWRANGE;
		private float itsHairPinForSNPSpecific = itsHairPinForSNPSpecificDefault;

		//where the LHS and RHS may be located
		public static final String ANYWHERE = "Anywhere";
		/**
		 * Location is kept as free text. The two constants name the choices, but the setter stores
		 * any String, including null, without matching it against them.
		 */
		public static final String EXONS = "Exons";
		public static final String LHS_RHS_LOCATION_DEFAULT = ANYWHERE;
		/**
		 * The current location on the next line copies this default once. Changing the default
		 * later through setLHSRHSLocationDefault does not update it.
		 */
		private String itsDefaultLHSRHSLocation = LHS_RHS_LOCATION_DEFAULT;
		private String itsLHSRHSLocation = itsDefaultLHSRHSLocation;

		//for MLPA probe design- 
		//avoid the 4 bases in one line
		//e.g ACGT AACGT AACGG AAACC
		public final int REPEAT_OF_BASES_DEFAULT = 4;
		/**
		 * Repeat-of-bases setting: default 4, allowed 2 to 25, with the same four-field layout as
		 * the groups above.
		 */
		public final int REPEAT_OF_BASES_MAX = 25;
		public final int REPEAT_OF_BASES_MIN = 2;
		protected int itsRepeatOfBasesDefault = REPEAT_OF_BASES_DEFAULT;
		protected int itsRepeatOfBasesMin = REPEAT_OF_BASES_MIN;
		protected int itsRepeatOfBasesMax = REPEAT_OF_BASES_MAX;
		protected int itsRepeatOfBases = itsRepeatOfBasesDefault;
		
		/**
		 * Runs after the ProbeParameters constructor and after every field initializer in this
		 * class. The values written here therefore replace whatever the superclass put into these
		 * inherited fields.
		 */
		public MLPAProbeParameters(){
			// The run length becomes 3, taken from MAX_RUNLEN_DEFAULT_FOR_MLPA through its
			// instance copy.
			itsMaxRunLen = itsMaxRunLenDefaultForMLPA;
			// The default is set first and the current count is copied from it, so both end at 10.
			// Swapping the two lines would leave the current count with the value the default held
			// before it was replaced.
			itsAltOligoCountDefault = itsAlternateForMLPADefault;
			itsAltOligoCount = itsAltOligoCountDefault;
		}
		
		/**
		 * Changing a default does not touch the current value. For example, after
		 * setLeftHybridizedSeqLenDefault(30), getLeftHybridizedSeqLen() still returns 21 until
		 * setLeftHybridizedSeqLen is called.
		 */
		public void setLeftHybridizedSeqLenDefault(int aLeftHybridizedSeqLenDefault) {
			itsLeftHybridizedSeqLenDefault = aLeftHybridizedSeqLenDefault;
		}
		public int getLeftHybridizedSeqLenDefault() {
			return itsLeftHybridizedSeqLenDefault;
		}

		public void setLeftHybridizedSeqLenMax(int aLeftHybridizedSeqLenMax) {
			itsLeftHybridizedSeqLenMax = aLeftHybridizedSeqLenMax;
		}
		public int getLeftHybridizedSeqLenMax() {
			return itsLeftHybridizedSeqLenMax;
		}

		public void setLeftHybridizedSeqLenMin(int aLeftHybridizedSeqLenMin) {
			itsLeftHybridizedSeqLenMin = aLeftHybridizedSeqLenMin;
		}
		public int getLeftHybridizedSeqLenMin() {
			return itsLeftHybridizedSeqLenMin;
		}

		/**
		 * Stores the value as given, with no check against the min and max fields. A call with 80
		 * is kept even though the upper bound is 75.
		 */
		public void setLeftHybridizedSeqLen(int aLeftHybridizedSeqLen) {
			itsLeftHybridizedSeqLen = aLeftHybridizedSeqLen;
		}		
		public int getLeftHybridizedSeqLen() {
			return itsLeftHybridizedSeqLen;
		}
		
		public void setRightHybridizedSeqLenDefault(int aRightHybridizedSeqLenDefault) {
			itsRightHybridizedSeqLenDefault = aRightHybridizedSeqLenDefault;
		}
		public int getRightHybridizedSeqLenDefault() {
			return itsRightHybridizedSeqLenDefault;
		}

		public void setRightHybridizedSeqLenMax(int aRightHybridizedSeqLenMax) {
			itsRightHybridizedSeqLenMax = aRightHybridizedSeqLenMax;
		}
		public int getRightHybridizedSeqLenMax() {
			return itsRightHybridizedSeqLenMax;
		}

		public void setRightHybridizedSeqLenMin(int aRightHybridizedSeqLenMin) {
			itsRightHybridizedSeqLenMin = aRightHybridizedSeqLenMin;
		}
		public int getRightHybridizedSeqLenMin() {
			return itsRightHybridizedSeqLenMin;
		}

		public void setRightHybridizedSeqLen(int aRightHybridizedSeqLen) {
			itsRightHybridizedSeqLen = aRightHybridizedSeqLen;
		}		
		public int getRightHybridizedSeqLen() {
			return itsRightHybridizedSeqLen;
		}		

		public void setTmMinValDefault(float aTmMinValDefault) {
			itsTmMinValDefault = aTmMinValDefault;
		}
		public float getTmMinValDefault() {
			return itsTmMinValDefault;
		}
		
		public void setTmMinValLower(float aTmMinValLower) {
			itsTmMinValLower = aTmMinValLower;
		}
		public float getTmMinValLower() {
			return itsTmMinValLower;
		}
		
		public void setTmMinValUpper(float aTmMinValUpper) {
			itsTmMinValUpper = aTmMinValUpper;
		}
		public float getTmMinValUpper() {
			return itsTmMinValUpper;
		}		
		
		/**
		 * Also stored unchecked and never compared with the maximum TM. For example,
		 * setTmMinVal(73f) is kept although the minimum's upper bound is 72.0.
		 */
		public void setTmMinVal(float aTmMinVal) {
			itsTmMinVal = aTmMinVal;
		}
		public float getTmMinVal() {
			return itsTmMinVal;
		}
		
		public void setTmMaxValDefault(float aTmMaxValDefault) {
			itsTmMaxValDefault = aTmMaxValDefault;
		}
		public float getTmMaxValDefault() {
			return itsTmMaxValDefault;
		}
		
		public void setTmMaxValLower(float aTmMaxValLower) {
			itsTmMaxValLower = aTmMaxValLower;
		}
		public float getTmMaxValLower() {
			return itsTmMaxValLower;
		}
		
		public void setTmMaxValUpper(float aTmMaxValUpper) {
			itsTmMaxValUpper = aTmMaxValUpper;
		}
		public float getTmMaxValUpper() {
			return itsTmMaxValUpper;
		}		
		
		/**
		 * Independent of the minimum: after setTmMaxVal(65f) the object holds a maximum below the
		 * default minimum of 70.0, and nothing here reconciles the two.
		 */
		public void setTmMaxVal(float aTmMaxVal) {
			itsTmMaxVal = aTmMaxVal;
		}
		public float getTmMaxVal() {
			return itsTmMaxVal;
		}		

		public void setGCPerMaxValDefault(float aGCPerMaxValDefault) {
			itsGCPerMaxValDefault = aGCPerMaxValDefault;
		}
		public float getGCPerMaxValDefault() {
			return itsGCPerMaxValDefault;
		}

		public void setGCPerMaxValLower(float aGCPerMaxValLower) {
			itsGCPerMaxValLower = aGCPerMaxValLower;
		}
		public float getGCPerMaxValLower() {
			return itsGCPerMaxValLower;
		}

		public void setGCPerMaxValUpper(float aGCPerMaxValUpper) {
			itsGCPerMaxValUpper = aGCPerMaxValUpper;
		}
		public float getGCPerMaxValUpper() {
			return itsGCPerMaxValUpper;
		}
		
		public void setGCPerMaxVal(float aGCPerMaxVal) {
			itsGCPerMaxVal = aGCPerMaxVal;
		}
		public float getGCPerMaxVal() {
			return itsGCPerMaxVal;
		}		

		public void setGCPerMinValDefault(float aGCPerMinValDefault) {
			itsGCPerMinValDefault = aGCPerMinValDefault;
		}
		public float getGCPerMinValDefault() {
			return itsGCPerMinValDefault;
		}
		
		public void setGCPerMinValLower(float aGCPerMinValLower) {
			itsGCPerMinValLower = aGCPerMinValLower;
		}
		public float getGCPerMinValLower() {
			return itsGCPerMinValLower;
		}
		
		public void setGCPerMinValUpper(float aGCPerMinValUpper) {
			itsGCPerMinValUpper = aGCPerMinValUpper;
		}
		public float getGCPerMinValUpper() {
			return itsGCPerMinValUpper;
		}		
		
		public void setGCPerMinVal(float aGCPerMinVal) {
			itsGCPerMinVal = aGCPerMinVal;
		}
		public float getGCPerMinVal() {
			return itsGCPerMinVal;
		}
		
		/**
		 * The amplicon minimum does not follow the fragment flags. After setQ92FragmentAdded(true)
		 * it stays at 88 unless this setter is called with 96.
		 */
		public void setAmpliconLenMin(int aAmpliconLenMin) {
			itsAmpliconLenMin = aAmpliconLenMin;
		}
		public int getAmpliconLenMin() {
			return itsAmpliconLenMin;
		}

		public void setAmpliconLenMinDefault(int aAmpliconLenMinDefault) {
			itsAmpliconLenMinDefault = aAmpliconLenMinDefault;
		}
		public int getAmpliconLenMinDefault() {
			return itsAmpliconLenMinDefault;
		}

		public void setAmpliconLenMinLower(int aAmpliconLenMinLower) {
			itsAmpliconLenMinLower = aAmpliconLenMinLower;
		}		
		public int getAmpliconLenMinLower() {
			return itsAmpliconLenMinLower;
		}		

		public void setAmpliconLenMinUpper(int aAmpliconLenMinUpper) {
			itsAmpliconLenMinUpper = aAmpliconLenMinUpper;
		}
		public int getAmpliconLenMinUpper() {
			return itsAmpliconLenMinUpper;
		}
		
		/**
		 * Like the minimum, the stored maximum is not compared with itsAmpliconLenMin, so the two
		 * can cross.
		 */
		public void setAmpliconLenMax(int aAmpliconLenMax) {
			itsAmpliconLenMax = aAmpliconLenMax;
		}
		public int getAmpliconLenMax() {
			return itsAmpliconLenMax;
		}

		public void setAmpliconLenMaxDefault(int aAmpliconLenMaxDefault) {
			itsAmpliconLenMaxDefault = aAmpliconLenMaxDefault;
		}
		public int getAmpliconLenMaxDefault() {
			return itsAmpliconLenMaxDefault;
		}

		public void setAmpliconLenMaxLower(int aAmpliconLenMaxLower) {
			itsAmpliconLenMaxLower = aAmpliconLenMaxLower;
		}		
		public int getAmpliconLenMaxLower() {
			return itsAmpliconLenMaxLower;
		}		

		public void setAmpliconLenMaxUpper(int aAmpliconLenMaxUpper) {
			itsAmpliconLenMaxUpper = aAmpliconLenMaxUpper;
		}
		public int getAmpliconLenMaxUpper() {
			return itsAmpliconLenMaxUpper;
		}

		
		/**
		 * Each fragment setter writes one flag. For example, setQ92FragmentAdded(true) on a new
		 * object leaves isNoFragmentAdded() returning true as well.
		 */
		public void setQ92FragmentAdded(boolean aQ92FragmentAdded) {
			isQ92FragmentAdded = aQ92FragmentAdded;
		}
		public boolean isQ92FragmentAdded() {
			return isQ92FragmentAdded;
		}		

		public void setQDFragmentAdded(boolean aQDFragmentAdded){
			isQDFragmentAdded = aQDFragmentAdded;
		}
		public boolean isQDFragmentAdded() {
			return isQDFragmentAdded;
		}		

		public void  setNoFragmentAdded(boolean aNoFragmentAdded) {	
			isNoFragmentAdded = aNoFragmentAdded;
		}
		public boolean isNoFragmentAdded() {
			return isNoFragmentAdded;
		}		

		public void  setAvoidSnp(boolean aAvoidSnp) {	
			isAvoidSnp = aAvoidSnp;
		}
		public boolean isAvoidSnp() {
			return isAvoidSnp;
		}		

		public void  setAlternateCanOverlap(boolean aAlternateCanOverlap) {	
			isAlternateCanOverlap = aAlternateCanOverlap;
		}
		public boolean isAlternateCanOverlap() {
			return isAlternateCanOverlap;
		}		

		public void  setDesignBothProbes(boolean aDesignBothProbes) {	
			isDesignBothProbes = aDesignBothProbes;
		}
		public boolean isDesignBothProbes() {
			return isDesignBothProbes;
		}		

		
		/**
		 * Stores the reference as given. A value other than ANYWHERE or EXONS, or null, is kept
		 * unchanged.
		 */
		public void setLHSRHSLocation(String aLHSRHSLocation) {
			itsLHSRHSLocation = aLHSRHSLocation;
		}
		public String getLHSRHSLocation() {
			return itsLHSRHSLocation;
		}
		public void setLHSRHSLocationDefault(String aDefaultLHSRHSLocation) {
			itsDefaultLHSRHSLocation = aDefaultLHSRHSLocation;
		}
		public String getLHSRHSLocationDefault() {
			return itsDefaultLHSRHSLocation;
		}
		
		public void setHairPinForCopySearchDefault(float aHairPinForCopySearchDefault) {
			itsHairPinForCopySearchDefault = aHairPinForCopySearchDefault;
		}
		public float getHairPinForCopySearchDefault() { 
			return itsHairPinForCopySearchDefault;
		}

		public void setHairPinForCopySearchMin(float aHairPinForCopySearchMin) {
			itsHairPinForCopySearchMin = aHairPinForCopySearchMin;
		}
		public float getHairPinForCopySearchMin() {
			return itsHairPinForCopySearchMin;
		}		

		public void setHairPinForCopySearchMax(float aHairPinForCopySearchMax) {
			itsHairPinForCopySearchMax= aHairPinForCopySearchMax;
		}		
		public float getHairPinForCopySearchMax() {
			return itsHairPinForCopySearchMax;
		}		

		/**
		 * No bounds check here either: a value such as -120 stays stored although the minimum is
		 * -99.9.
		 */
		public void setHairPinForCopySearch(float aHairPinForCopySearch) {
			itsHairPinForCopySearch = aHairPinForCopySearch;
		}
		public float getHairPinForCopySearch() {
			return itsHairPinForCopySearch;
		}
		
		public void  setHairPinForSNPSpecificDefault(float aHairPinForSNPSpecificDefault) {
			itsHairPinForSNPSpecificDefault = aHairPinForSNPSpecificDefault;
		}
		public float getHairPinForSNPSpecificDefault() {
			return itsHairPinForSNPSpecificDefault;
		}
		public void  setHairPinForSNPSpecificMin(float aHairPinForSNPSpecificMin) {
			itsHairPinForSNPSpecificMin = aHairPinForSNPSpecificMin;
		}
		public float getHairPinForSNPSpecificMin() {
			return itsHairPinForSNPSpecificMin;
		}
		public void  setHairPinForSNPSpecificMax(float aHairPinForSNPSpecificMax){
			itsHairPinForSNPSpecificMax= aHairPinForSNPSpecificMax;
		}
		public float getHairPinForSNPSpecificMax(){
			return itsHairPinForSNPSpecificMax;
		}
		public void  setHairPinForSNPSpecific(float aHairPinForSNPSpecific) {	
			itsHairPinForSNPSpecific = aHairPinForSNPSpecific;
		}
		public float getHairPinForSNPSpecific() {
			return itsHairPinForSNPSpecific;
		}

		public void  setGCLenAllowAt5EndLHSDefault(int aGCLenAllowAt5EndLHSDefault){
			itsGCLenAllowAt5EndLHSDefault = aGCLenAllowAt5EndLHSDefault;
		}
		public int getGCLenAllowAt5EndLHSDefault(){
			return itsGCLenAllowAt5EndLHSDefault;
		}		

		public void setGCLenAllowAt5EndLHSMax(int aGCLenAllowAt5EndLHSMax) {
			itsGCLenAllowAt5EndLHSMax = aGCLenAllowAt5EndLHSMax;
		}
		public int getGCLenAllowAt5EndLHSMax() {
			return itsGCLenAllowAt5EndLHSMax;
		}		

		public void setGCLenAllowAt5EndLHSMin(int aGCLenAllowAt5EndLHSMin) {
			itsGCLenAllowAt5EndLHSMin = aGCLenAllowAt5EndLHSMin;
		}		
		public int getGCLenAllowAt5EndLHSMin() {
			return itsGCLenAllowAt5EndLHSMin;
		}
		
		/**
		 * Stored as given. Zero lies inside the 0 to 99 range, and this setter also accepts
		 * negative numbers.
		 */
		public void setGCLenAllowAt5EndLHS(int aGCLenAllowAt5EndLHS) {
			itsGCLenAllowAt5EndLHS = aGCLenAllowAt5EndLHS;
		}		
		public int getGCLenAllowAt5EndLHS() {
			return itsGCLenAllowAt5EndLHS;
		}

		public void  setGCLenAllowAt3EndLHSDefault(int aGCLenAllowAt3EndLHSDefault){
			itsGCLenAllowAt3EndLHSDefault = aGCLenAllowAt3EndLHSDefault;
		}
		public int getGCLenAllowAt3EndLHSDefault(){
			return itsGCLenAllowAt3EndLHSDefault;
		}

		public void  setGCLenAllowAt3EndLHSMax(int aGCLenAllowAt3EndLHSMax) {
			itsGCLenAllowAt3EndLHSMax = aGCLenAllowAt3EndLHSMax;
		}
		public int getGCLenAllowAt3EndLHSMax(){
			return itsGCLenAllowAt3EndLHSMax;
		}
		
		public void  setGCLenAllowAt3EndLHSMin(int aGCLenAllowAt3EndLHSMin){
			itsGCLenAllowAt3EndLHSMin = aGCLenAllowAt3EndLHSMin;
		}		
		public int getGCLenAllowAt3EndLHSMin(){
			return itsGCLenAllowAt3EndLHSMin;
		}

		public void setGCLenAllowAt3EndLHS(int aGCLenAllowAt3EndLHS) {
			itsGCLenAllowAt3EndLHS = aGCLenAllowAt3EndLHS;
		}
		public int getGCLenAllowAt3EndLHS() {
			return itsGCLenAllowAt3EndLHS;
		}
		
		/**
		 * Affects only this field. itsMaxRunLen was copied in the constructor and keeps its value
		 * after this call.
		 */
		public void  setMaxRunLenDefaultForMLPA(int aMaxRunLenDefaultForMLPA){
			itsMaxRunLenDefaultForMLPA = aMaxRunLenDefaultForMLPA;
		}
		public int getMaxRunLenDefaultForMLPA(){
			return itsMaxRunLenDefaultForMLPA;
		}
		
		public void setStretchesOfGCLenDefault(int aStretchesOfGCLenDefault) {
			itsStretchesOfGCLenDefault = aStretchesOfGCLenDefault;
		}
		public int getStretchesOfGCLenDefault() {
			return itsStretchesOfGCLenDefault;
		}

		public void setStretchesOfGCLenMax(int aStretchesOfGCLenMax) {
			itsStretchesOfGCLenMax = aStretchesOfGCLenMax;
		}
		public int getStretchesOfGCLenMax() {
			return itsStretchesOfGCLenMax;
		}		

		public void setStretchesOfGCLenMin(int aStretchesOfGCLenMin) {
			itsStretchesOfGCLenMin = aStretchesOfGCLenMin;
		}		
		public int getStretchesOfGCLenMin() {
			return itsStretchesOfGCLenMin;
		}
		
		/**
		 * Current stretch length, default 5, stored unchecked like the other current values.
		 */
		public void setStretchesOfGCLen(int aStretchesOfGCLen) {
			itsStretchesOfGCLen = aStretchesOfGCLen;
		}		
		public int getStretchesOfGCLen() {
			return itsStretchesOfGCLen;
		}

		/**
		 * Toggles the option whose starting value comes from the instance constant
		 * LHS_STARTS_WITH_T_C_G_CC, which is true.
		 */
		public void setLHSStartsWithTorCorGorCC(boolean aLHSStartsWithTorCorGorCC) {
			isLHSStartsWithTorCorGorCC = aLHSStartsWithTorCorGorCC;
		}
		public boolean isLHSStartsWithTorCorGorCC() {
			return isLHSStartsWithTorCorGorCC;
		}

		public void  setRepeatOfBasesDefault(int aRepeatOfBasesDefault) {
			itsRepeatOfBasesDefault = aRepeatOfBasesDefault;
		}
		public int getRepeatOfBasesDefault() {
			return itsRepeatOfBasesDefault;
		}

		public void setRepeatOfBasesMax(int aRepeatOfBasesMax) {
			itsRepeatOfBasesMax = aRepeatOfBasesMax;
		}		
		public int getRepeatOfBasesMax() {
			return itsRepeatOfBasesMax;
		}		

		public void setRepeatOfBasesMin(int aRepeatOfBasesMin) {
			itsRepeatOfBasesMin = aRepeatOfBasesMin;
		}		
		public int getRepeatOfBasesMin() {
			return itsRepeatOfBasesMin;
		}	

		/**
		 * Current repeat limit. Like every setter in the class, it assigns one field and returns,
		 * leaving the default and the bounds unchanged.
		 */
		public void setRepeatOfBases(int aRepeatOfBases) {
			itsRepeatOfBases = aRepeatOfBases;
		}
		public int getRepeatOfBases() {
			return itsRepeatOfBases;
		}

	}
