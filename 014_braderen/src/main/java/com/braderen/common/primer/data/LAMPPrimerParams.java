/*
 * Holds the tunable settings for a LAMP primer search. It layers melting-temperature targets,
 * tolerances and min/max distance windows on top of the inherited primer settings. Most settings
 * follow one pattern: a constant default, a "Default" field seeded from it, a working field seeded
 * from that, and fields holding the LOWER_RANGE and UPPER_RANGE constants. Field initializers run
 * first, in textual order, and then the constructor overwrites inherited length, product, dimer,
 * hairpin and mismatch fields with LAMP values. Setters only store values: none checks ranges or
 * updates a linked field, and toString reports the working values after the superclass text.
 */
package com.braderen.common.primer.data;

/**
 * Every field seeded here is fixed when the object is built, so later changes to a "Default" field
 * do not reach its working field unless a caller also sets the working field.
 */
public class LAMPPrimerParams extends PrimerParameters {

	/**
	 * Both flags are static and false; the constructor copies them into the inherited
	 * isAvoidCHomology and isMultiplex, so every new instance starts with cross-homology avoidance
	 * and multiplexing off.
	 */
	public static final boolean AVOID_CROSS_HOMOLOGY = false;
	public static final boolean MULTIPLEX = false;

	/**
	 * The minimum and maximum primer lengths (18 and 22) share the same 10..70 range, and nothing
	 * here stops a caller from setting a minimum above the maximum.
	 */
	public static final int MIN_LENGTH_DEFAULT = 18;
	public static final int MIN_LENGTH_LOWER_RANGE = 10;
	public static final int MIN_LENGTH_UPPER_RANGE = 70;

	public static final int MAX_LENGTH_DEFAULT = 22;
	public static final int MAX_LENGTH_LOWER_RANGE = 10;
	public static final int MAX_LENGTH_UPPER_RANGE = 70;

	// F1c or B1c for Tm
	public final float TMF1CB1C_PRIMER_DEFAULT = 65.0f;
	/**
	 * The F1c/B1c Tm target of 65 sits inside this 40..99 range, but setTMF1CB1CPrimer stores any
	 * float, so the range is only available to callers through the LR/UR getters.
	 */
	public final float TMF1CB1C_LOWER_RANGE = 40.0f;
	public final float TMF1CB1C_PRIMER_UPPER_RANGE = 99.0f;

	// Tm tolerance for F1c/B1c
	public final float TMF1CB1C_PRIMERTOLERANCE_DEFAULT = 2.0f;

	/**
	 * This value is an instance constant, not a static one, and it is exposed only through
	 * getRelaxTMToleranceDefault, which has no setter, so the relaxed tolerance always stays at 8.
	 */
	public final float RELAXED_TM_TOLERANCE_DEFAULT = 8f;

	// Relaxed distance between F2 and B2 5End
	public final int RELAX_DIST_F2_B2_5END_PRIMER_DEFAULT = 120;

	// Relaxed distance between F2_F1C_B2_B1C_5END
	public final int RELAX_DIST_F2_F1C_B2_B1C_5END_PRIMER_DEFAULT = 40;

	// Relaxed distance between F3_F2_B3_B2_35END
	public final int RELAX_DIST_F3_F2_B3_B2_35END_PRIMER_DEFAULT = 40;

	public float itsTMF1CB1CPrimerDefault = TMF1CB1C_PRIMER_DEFAULT;
	/**
	 * The working Tm is seeded from the "Default" field, not the constant, so that field must be
	 * declared above it; Java rejects a forward simple-name reference in a field initializer.
	 */
	public float itsTMF1CB1CPrimer = itsTMF1CB1CPrimerDefault;

	/**
	 * These bound fields have getters but no setters, so they keep the 40 and 99 range constants
	 * for the life of the object.
	 */
	public float itsTMF1CB1CPrimeLR = TMF1CB1C_LOWER_RANGE;
	public float itsTMF1CB1CPrimerUR = TMF1CB1C_PRIMER_UPPER_RANGE;

	public float itsTMF1CB1CPrimerToleranceDefault = TMF1CB1C_PRIMERTOLERANCE_DEFAULT;

	/**
	 * With the defaults, a Tm of 65 and a tolerance of 2 give a spread of 63 to 67 for F1c/B1c, a
	 * spread that only the code reading these values can apply.
	 */
	public float itsTMF1CB1CPrimerTolerance = itsTMF1CB1CPrimerToleranceDefault;

	/**
	 * <p>
	 * The Relaxed TM tolerance for primer.
	 * </p>
	 * <p>
	 * Default is 8.0
	 * </p>
	 */
	private float itsRelaxedTMToleranceDefault = RELAXED_TM_TOLERANCE_DEFAULT;

	/**
	 * <p>
	 * The Relaxed distance between F2 5End and B2 5End.
	 * </p>
	 * <p>
	 * Default is 120.
	 * </p>
	 */
	private int itsRelaxedDTF2B25EndPrimer = RELAX_DIST_F2_B2_5END_PRIMER_DEFAULT;

	/**
	 * <p>
	 * The Relaxed distance between F25End and F1c5End and B25End and B1c5End.
	 * </p>
	 * <p>
	 * Default is 40.
	 * </p>
	 */
	private int itsRelaxedDTF2F1CB2B1C5EndPrimer = RELAX_DIST_F2_F1C_B2_B1C_5END_PRIMER_DEFAULT;

	/**
	 * <p>
	 * The Relaxed distance between F3 35End and F235End and B3 5End and B25End.
	 * </p>
	 * <p>
	 * Default is 40.
	 * </p>
	 */
	private int itsRelaxedDTF3F2B3B235ENDPrimer = RELAX_DIST_F3_F2_B3_B2_35END_PRIMER_DEFAULT;

	/**
	 * <p>
	 * Default upper bound of the length range.
	 * </p>
	 * <p>
	 * Default is 0.
	 * </p>
	 */
	public final int LENGTHRANGE_TO = 0;

	/**
	 * <p>
	 * Default lower bound of the length range.
	 * </p>
	 * <p>
	 * Default is 0.
	 * </p>
	 */
	public final int LENGTHRANGE_FROM = 0;

	/**
	 * <p>
	 * Upper bound of the length range.
	 * </p>
	 * <p>
	 * Default is 0.
	 * </p>
	 */
	protected int itsLengthRangeTo = LENGTHRANGE_TO;

	/**
	 * <p>
	 * Lower bound of the length range.
	 * </p>
	 * <p>
	 * Default is 0.
	 * </p>
	 */
	protected int itsLengthRangeFrom = LENGTHRANGE_FROM;

	// Tm for loop primers

	public final float TMLOOP_PRIMER_DEFAULT = 62.0f;
	public final float TMLOOP_PRIMER_LOWER_RANGE = 40.0f;
	public final float TMLOOP_PRIMER_UPPER_RANGE = 99.0f;

	public final float TMLOOP_PRIMERTOLERANCE_DEFAULT = 2.0f;

	public float itsTMLoopPrimerDefault = TMLOOP_PRIMER_DEFAULT;
	/**
	 * Unlike the other working Tm fields, this one is seeded straight from the constant, not from
	 * itsTMLoopPrimerDefault; both start at 62, so they only differ once one is changed.
	 */
	public float itsTMLoopPrimer = TMLOOP_PRIMER_DEFAULT;

	public float itsTMLoopPrimerDefaultLR = TMLOOP_PRIMER_LOWER_RANGE;
	public float itsTMLoopPrimerDefaultUR =  TMLOOP_PRIMER_UPPER_RANGE;

	/**
	 * This field has package access, unlike its public siblings, though
	 * getTMLoopPrimerToleranceDefault still exposes its value.
	 */
	float itsTMLoopPrimerToleranceDefault = TMLOOP_PRIMERTOLERANCE_DEFAULT;

	public float itsTMLoopPrimerTolerance = itsTMLoopPrimerToleranceDefault;

	// Tm for F2/B2 and F3/B3 primers

	public final float TMF2B2F3B3_PRIMER_DEFAULT = 60.0f;
	public final float TMF2B2F3B3_PRIMER_LOWER_RANGE = 40.0f;
	public final float TMF2B2F3B3_PRIMER_UPPER_RANGE = 99.0f;

	public final float TMF2B2F3B3_PRIMERTOLERANCE_DEFAULT = 2.0f;

	public float itsTMF2B2F3B3PrimerDefault = TMF2B2F3B3_PRIMER_DEFAULT;
	/**
	 * The F2/B2/F3/B3 target of 60 is the lowest of the three Tm targets, below 62 for loop
	 * primers and 65 for F1c/B1c.
	 */
	public float itsTMF2B2F3B3Primer = TMF2B2F3B3_PRIMER_DEFAULT;
	public float itsTMF2B2F3B3PrimerLR = TMF2B2F3B3_PRIMER_LOWER_RANGE;
	public float itsTMF2B2F3B3PrimerUR = TMF2B2F3B3_PRIMER_UPPER_RANGE;

	public float itsTMF2B2F3B3PrimerToleranceDefault = TMF2B2F3B3_PRIMERTOLERANCE_DEFAULT;
	public float itsTMF2B2F3B3PrimerTolerance = itsTMF2B2F3B3PrimerToleranceDefault;

	// Minimum distance between F2-B2
	public final int MIN_DTF2B2_5END_PRIMER_DEFAULT = 120;
	/**
	 * The F2-B2 minimum and maximum share the 100..1000 range, and their defaults of 120 and 180
	 * leave a window 60 wide; the relaxed F2-B2 distance of 120 equals this minimum default.
	 */
	public final int MIN_DTF2B2_5END_PRIMER_LOWER_RANGE = 100;
	public final int MIN_DTF2B2_5END_PRIMER_UPPER_RANGE = 1000;

	// Maximum distance between F2-B2
	public final int MAX_DTF2B2_5END_PRIMER_DEFAULT = 180;
	public final int MAX_DTF2B2_5END_PRIMER_LOWER_RANGE = 100;
	public final int MAX_DTF2B2_5END_PRIMER_UPPER_RANGE = 1000;

	public int itsMinDTF2B25EndPrimerDefault = MIN_DTF2B2_5END_PRIMER_DEFAULT;
	/**
	 * Changing the "Default" fields through their setters leaves these working values untouched,
	 * because the copy is made only once at construction.
	 */
	public int itsMinDTF2B25EndPrimer = itsMinDTF2B25EndPrimerDefault;
	public int itsMinDTF2B25EndPrimerDefaultLR = MIN_DTF2B2_5END_PRIMER_LOWER_RANGE;
	public int itsMinDTF2B25EndPrimerDefaultUR = MIN_DTF2B2_5END_PRIMER_UPPER_RANGE;

	public int itsMaxDTF2B25EndPrimerDefault = MAX_DTF2B2_5END_PRIMER_DEFAULT;
	public int itsMaxDTF2B25EndPrimer = itsMaxDTF2B25EndPrimerDefault;
	public int itsMaxDTF2B25EndPrimerDefaultLR = MAX_DTF2B2_5END_PRIMER_LOWER_RANGE;
	public int itsMaxDTF2B25EndPrimerDefaultUR = MAX_DTF2B2_5END_PRIMER_UPPER_RANGE;

	// Minimum distance between F2-F1cB2-B1c
	public final int MIN_DTF2F1CB2B1C_5END_PRIMER_DEFAULT = 40;
	/**
	 * The F2-F1c/B2-B1c window defaults to 40..60 within a 20..100 range; the relaxed distance for
	 * this pair is also 40, the same as the minimum default.
	 */
	public final int MIN_DTF2F1CB2B1C_5END_PRIMER_LR = 20;
	public final int MIN_DTF2F1CB2B1C_5END_PRIMER_UR = 100;

	// Maximum distance between F2-F1cB2-B1c
	public final int MAX_DTF2F1CB2B1C_5END_PRIMER_DEFAULT = 60;
	public final int MAX_DTF2F1CB2B1C_5END_PRIMER_LR = 20;
	public final int MAX_DTF2F1CB2B1C_5END_PRIMER_UR = 100;

	public int itsMinDTF2F1CB2B1C5EndPrimerDefault = MIN_DTF2F1CB2B1C_5END_PRIMER_DEFAULT;
	public int itsMinDTF2F1CB2B1C5EndPrimer = itsMinDTF2F1CB2B1C5EndPrimerDefault;
	public int itsMinDTF2F1CB2B1C5EndPrimerLR = MIN_DTF2F1CB2B1C_5END_PRIMER_LR;
	public int itsMinDTF2F1CB2B1C5EndPrimerUR = MIN_DTF2F1CB2B1C_5END_PRIMER_UR;

	public int itsMaxDTF2F1CB2B1C5EndPrimerDefault = MAX_DTF2F1CB2B1C_5END_PRIMER_DEFAULT;
	public int itsMaxDTF2F1CB2B1C5EndPrimer = itsMaxDTF2F1CB2B1C5EndPrimerDefault;
	public int itsMaxDTF2F1CB2B1C5EndPrimerLR = MAX_DTF2F1CB2B1C_5END_PRIMER_LR;
	public int itsMaxDTF2F1CB2B1C5EndPrimerUR = MAX_DTF2F1CB2B1C_5END_PRIMER_UR;

	// Minimum distance between F3 35End F2 5End
	// Minimum distance between B3 5End and B2 5End
	public final int MIN_DTF3F2B3B2_35END_PRIMER_DEFAULT = 0;
	/**
	 * A minimum default of 0 equals its own lower range, so by default F3 and F2 (and B3 and B2)
	 * may lie with no gap; the maximum default of 60 is checked against nothing.
	 */
	public final int MIN_DTF3F2B3B2_35END_PRIMER_LR = 0;
	public final int MIN_DTF3F2B3B2_35END_PRIMER_UR = 100;

	// Maximum distance between F3 35End F2 5End
	// Maximum distance between B3 5End and B2 5End
	public final int MAX_DTF3F2B3B2_35END_PRIMER_DEFAULT = 60;
	/**
	 * The maximum shares the 0..100 range of the minimum, so a caller could set a maximum below
	 * the minimum without any error.
	 */
	public final int MAX_DTF3F2B3B2_35END_PRIMER_LR = 0;
	public final int MAX_DTF3F2B3B2_35END_PRIMER_UR = 100;

	public int itsMinDTF3F2B3B235ENDPrimerDefault = MIN_DTF3F2B3B2_35END_PRIMER_DEFAULT;
	public int itsMinDTF3F2B3B235ENDPrimer = itsMinDTF3F2B3B235ENDPrimerDefault;
	public int itsMinDTF3F2B3B235ENDPrimerLR = MIN_DTF3F2B3B2_35END_PRIMER_LR;
	public int itsMinDTF3F2B3B235ENDPrimerUR = MIN_DTF3F2B3B2_35END_PRIMER_UR;

	public int itsMaxDTF3F2B3B235ENDPrimerDefault = MAX_DTF3F2B3B2_35END_PRIMER_DEFAULT;
	public int itsMaxDTF3F2B3B235ENDPrimer = itsMaxDTF3F2B3B235ENDPrimerDefault;
	public int itsMaxDTF3F2B3B235ENDPrimerLR = MAX_DTF3F2B3B2_35END_PRIMER_LR;
	public int itsMaxDTF3F2B3B235ENDPrimerUR = MAX_DTF3F2B3B2_35END_PRIMER_UR;

	/* Default Minimum product length */
	public int MIN_PRODLEN_DEFAULT = 130;

	/* Default Maximum product length */
	public int MAX_PRODLEN_DEFAULT = 200;

	/**
	 * Integer literals widen to float here, so the Tm mismatch default is 3.0 within a 0.0..5.0
	 * range, all copied into inherited fields by the constructor.
	 */
	public final float MAX_TMMISMATCH_DEFAULT = 3;
	public final float MAX_TMMISMATCH_LOWER_RANGE = 0;
	public final float MAX_TMMISMATCH_UPPER_RANGE = 5;

	/**
	 * The constructor copies this value into both the inherited itsDefaultDGLimit3End and
	 * its3EndDGlimit.
	 */
	public final float DGLIMIT3END_DEFAULT = 4.0f;

	/**
	 * It seeds the inherited 3' self-dimer threshold, so it is the only dimer threshold here that
	 * comes from a named constant; the others are literals.
	 */
	public final float SELF_DIMER_3END_DEFAULT = 2.5f;

	public float getTMF1CB1CPrimerTolerance() {
		return itsTMF1CB1CPrimerTolerance;
	}

	public void setTMF1CB1CPrimerTolerance(float itsTMF1CB1CPrimerTolerance) {
		this.itsTMF1CB1CPrimerTolerance = itsTMF1CB1CPrimerTolerance;
	}

	public float getTMF1CB1CPrimerUR() {
		return itsTMF1CB1CPrimerUR;
	}

	public float getTMF1CB1CPrimeLR() {
		return itsTMF1CB1CPrimeLR;
	}

	public float getTMF1CB1CPrimer() {
		return itsTMF1CB1CPrimer;
	}

	public float getTMF1CB1CPrimerDefault() {
		return itsTMF1CB1CPrimerDefault;
	}

	public float getTMF1CB1CPrimerToleranceDefault() {
		return itsTMF1CB1CPrimerToleranceDefault;
	}

	public void setTMF1CB1CPrimer(float itsTMF1CB1CPrimer) {
		this.itsTMF1CB1CPrimer = itsTMF1CB1CPrimer;
	}

	/**
	 * Only the stored default changes; callers that want the new value in effect must also call
	 * setTMF1CB1CPrimer.
	 */
	public void setTMF1CB1CPrimerDefault(float itsTMF1CB1CPrimerDefault) {
		this.itsTMF1CB1CPrimerDefault = itsTMF1CB1CPrimerDefault;
	}

	public float getTMLoopPrimerTolerance() {
		return itsTMLoopPrimerTolerance;
	}

	public void setTMLoopPrimerTolerance(float itsTMLoopPrimerTolerance) {
		this.itsTMLoopPrimerTolerance = itsTMLoopPrimerTolerance;
	}

	public float getTMLoopPrimerDefaultUR() {
		return itsTMLoopPrimerDefaultUR;
	}

	public float getTMLoopPrimerDefaultLR() {
		return itsTMLoopPrimerDefaultLR;
	}

	public float getTMLoopPrimer() {
		return itsTMLoopPrimer;
	}

	public float getTMLoopPrimerToleranceDefault() {
		return itsTMLoopPrimerToleranceDefault;
	}

	public void setTMLoopPrimer(float itsTMLoopPrimer) {
		this.itsTMLoopPrimer = itsTMLoopPrimer;
	}

	public float getTMLoopPrimerDefault() {
		return itsTMLoopPrimerDefault;
	}

	public void setTMLoopPrimerDefault(float itsTMLoopPrimerDefault) {
		this.itsTMLoopPrimerDefault = itsTMLoopPrimerDefault;
	}

	public float getTMF2B2F3B3PrimerTolerance() {
		return itsTMF2B2F3B3PrimerTolerance;
	}

	public void setTMF2B2F3B3PrimerTolerance(float itsTMF2B2F3B3PrimerTolerance) {
		this.itsTMF2B2F3B3PrimerTolerance = itsTMF2B2F3B3PrimerTolerance;
	}

	public float getTMF2B2F3B3PrimerUR() {
		return itsTMF2B2F3B3PrimerUR;
	}

	public float getTMF2B2F3B3PrimerLR() {
		return itsTMF2B2F3B3PrimerLR;
	}

	public float getTMF2B2F3B3Primer() {
		return itsTMF2B2F3B3Primer;
	}

	public float getTMF2B2F3B3PrimerToleranceDefault() {
		return itsTMF2B2F3B3PrimerToleranceDefault;
	}

	public void setTMF2B2F3B3Primer(float itsTMF2B2F3B3Primer) {
		this.itsTMF2B2F3B3Primer = itsTMF2B2F3B3Primer;
	}

	public float getTMF2B2F3B3PrimerDefault() {
		return itsTMF2B2F3B3PrimerDefault;
	}

	public void setTMF2B2F3B3PrimerDefault(float itsTMF2B2F3B3PrimerDefault) {
		this.itsTMF2B2F3B3PrimerDefault = itsTMF2B2F3B3PrimerDefault;
	}

	public int getMinDTF2B25EndPrimer() {
		return itsMinDTF2B25EndPrimer;
	}

	public void setMinDTF2B25EndPrimer(int itsMinDTF2B25EndPrimer) {
		this.itsMinDTF2B25EndPrimer = itsMinDTF2B25EndPrimer;
	}

	public int getMinDTF2B25EndPrimerDefault() {
		return itsMinDTF2B25EndPrimerDefault;
	}

	public void setMinDTF2B25EndPrimerDefault(int itsMinDTF2B25EndPrimerDefault) {
		this.itsMinDTF2B25EndPrimerDefault = itsMinDTF2B25EndPrimerDefault;
	}

	public int getMinDTF2B25EndPrimerDefaultUR() {
		return itsMinDTF2B25EndPrimerDefaultUR;
	}

	public int getMinDTF2B25EndPrimerDefaultLR() {
		return itsMinDTF2B25EndPrimerDefaultLR;
	}

	public int getMaxDTF2B25EndPrimer() {
		return itsMaxDTF2B25EndPrimer;
	}

	public void setMaxDTF2B25EndPrimer(int itsMaxDTF2B25EndPrimer) {
		this.itsMaxDTF2B25EndPrimer = itsMaxDTF2B25EndPrimer;
	}

	public int getMaxDTF2B25EndPrimerDefault() {
		return itsMaxDTF2B25EndPrimerDefault;
	}

	public void setMaxDTF2B25EndPrimerDefault(int itsMaxDTF2B25EndPrimerDefault) {
		this.itsMaxDTF2B25EndPrimerDefault = itsMaxDTF2B25EndPrimerDefault;
	}

	public int getMaxDTF2B25EndPrimerDefaultUR() {
		return itsMaxDTF2B25EndPrimerDefaultUR;
	}

	public int getMaxDTF2B25EndPrimerDefaultLR() {
		return itsMaxDTF2B25EndPrimerDefaultLR;
	}

	public int getMinDTF2F1CB2B1C5EndPrimer() {
		return itsMinDTF2F1CB2B1C5EndPrimer;
	}

	public void setMinDTF2F1CB2B1C5EndPrimer(int itsMinDTF2F1CB2B1C5EndPrimer) {
		this.itsMinDTF2F1CB2B1C5EndPrimer = itsMinDTF2F1CB2B1C5EndPrimer;
	}

	public int getMinDTF2F1CB2B1C5EndPrimerDefault() {
		return itsMinDTF2F1CB2B1C5EndPrimerDefault;
	}

	public void setMinDTF2F1CB2B1C5EndPrimerDefault(int itsMinDTF2F1CB2B1C5EndPrimerDefault) {
		this.itsMinDTF2F1CB2B1C5EndPrimerDefault = itsMinDTF2F1CB2B1C5EndPrimerDefault;
	}

	/**
	 * Although the getter name contains "Default", it returns the plain UR field; the matching LR
	 * getter below follows the same pattern.
	 */
	public int getMinDTF2F1CB2B1C5EndPrimerDefaultUR() {
		return itsMinDTF2F1CB2B1C5EndPrimerUR;
	}

	public int getMinDTF2F1CB2B1C5EndPrimerDefaultLR() {
		return itsMinDTF2F1CB2B1C5EndPrimerLR;
	}

	public int getMaxDTF2F1CB2B1C5EndPrimer() {
		return itsMaxDTF2F1CB2B1C5EndPrimer;
	}

	public void setMaxDTF2F1CB2B1C5EndPrimer(int itsMaxDTF2F1CB2B1C5EndPrimer) {
		this.itsMaxDTF2F1CB2B1C5EndPrimer = itsMaxDTF2F1CB2B1C5EndPrimer;
	}

	public int getMaxDTF2F1CB2B1C5EndPrimerDefault() {
		return itsMaxDTF2F1CB2B1C5EndPrimerDefault;
	}

	public void setMaxDTF2F1CB2B1C5EndPrimerDefault(int itsMaxDTF2F1CB2B1C5EndPrimerDefault) {
		this.itsMaxDTF2F1CB2B1C5EndPrimerDefault = itsMaxDTF2F1CB2B1C5EndPrimerDefault;
	}

	public int getMaxDTF2F1CB2B1C5EndPrimerDefaultUR() {
		return itsMaxDTF2F1CB2B1C5EndPrimerUR;
	}

	public int getMaxDTF2F1CB2B1C5EndPrimerDefaultLR() {
		return itsMaxDTF2F1CB2B1C5EndPrimerLR;
	}

	public int getMinDTF3F2B3B235ENDPrimer() {
		return itsMinDTF3F2B3B235ENDPrimer;
	}

	public void setMinDTF3F2B3B235ENDPrimer(int itsMinDTF3F2B3B235ENDPrimer) {
		this.itsMinDTF3F2B3B235ENDPrimer = itsMinDTF3F2B3B235ENDPrimer;
	}

	public int getMinDTF3F2B3B235ENDPrimerDefault() {
		return itsMinDTF3F2B3B235ENDPrimerDefault;
	}

	public void setMinDTF3F2B3B235ENDPrimerDefault(int itsMinDTF3F2B3B235ENDPrimerDefault) {
		this.itsMinDTF3F2B3B235ENDPrimerDefault = itsMinDTF3F2B3B235ENDPrimerDefault;
	}

	/**
	 * These F3/F2 bound getters drop the "Default" part that the F2-B2 bound getters use, so
	 * callers must use each group's own names.
	 */
	public int getMinDTF3F2B3B235ENDPrimerUR() {
		return itsMinDTF3F2B3B235ENDPrimerUR;
	}

	public int getMinDTF3F2B3B235ENDPrimerLR() {
		return itsMinDTF3F2B3B235ENDPrimerLR;
	}

	public int getMaxDTF3F2B3B235ENDPrimer() {
		return itsMaxDTF3F2B3B235ENDPrimer;
	}

	public void setMaxDTF3F2B3B235ENDPrimer(int itsMaxDTF3F2B3B235ENDPrimer) {
		this.itsMaxDTF3F2B3B235ENDPrimer = itsMaxDTF3F2B3B235ENDPrimer;
	}

	public int getMaxDTF3F2B3B235ENDPrimerDefault() {
		return itsMaxDTF3F2B3B235ENDPrimerDefault;
	}

	public void setMaxDTF3F2B3B235ENDPrimerDefault(int itsMaxDTF3F2B3B235ENDPrimerDefault) {
		this.itsMaxDTF3F2B3B235ENDPrimerDefault = itsMaxDTF3F2B3B235ENDPrimerDefault;
	}

	public int getMaxDTF3F2B3B235ENDPrimerUR() {
		return itsMaxDTF3F2B3B235ENDPrimerUR;
	}

	public int getMaxDTF3F2B3B235ENDPrimerLR() {
		return itsMaxDTF3F2B3B235ENDPrimerLR;
	}

	/**
	 * The body runs after all field initializers, so the LAMP-specific constants and instance
	 * fields used here already hold their values. Each block sets a default first and then copies
	 * it into the working field, matching the pattern of the fields declared above.
	 */
	public LAMPPrimerParams() {
		isAvoidCHomology = AVOID_CROSS_HOMOLOGY;

		itsMinLengthDefault = MIN_LENGTH_DEFAULT;
		// The working length is copied from the default just set, so both start at 18, and later
		// at 22 for the maximum.
		itsMinLength = itsMinLengthDefault;
		itsMinLengthLR = MIN_LENGTH_LOWER_RANGE;
		itsMinLengthUR = MIN_LENGTH_UPPER_RANGE;

		itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
		itsMaxLength = itsMaxLengthDefault;
		itsMaxLengthLR = MAX_LENGTH_LOWER_RANGE;
		itsMaxLengthUR = MAX_LENGTH_UPPER_RANGE;

		itsMinProdLenDefault = MIN_PRODLEN_DEFAULT;
		// Reads the mutable MIN_PRODLEN_DEFAULT at this moment, giving a product length window of
		// 130..200 on a fresh instance.
		itsMinProductLen = itsMinProdLenDefault;

		itsMaxProdLenDefault = MAX_PRODLEN_DEFAULT;
		itsMaxProductLen = itsMaxProdLenDefault;

		// The run-length limit of 5 and the dimer, hairpin and cross-dimer thresholds below are
		// literal values. Changing them means editing the constructor, since no named constant in
		// this class backs them.
		itsMaxRunLenDefault = 5;
		itsMaxRunLen = itsMaxRunLenDefault;

		itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT;
		itsDimerDG3End = itsDimerDG3EndDefault;
		// The internal dimer threshold of 8.0 matches the internal cross-dimer threshold set
		// below, while the 3' cross-dimer value is 7.0.
		itsDimerDGIntrDefault = 8.0f;
		itsDimerDGIntr = itsDimerDGIntrDefault;

		itsHPDG3EndDefault = 3.0f;
		itsHPDG3End = itsHPDG3EndDefault;
		itsHPDGIntrDefault = 5.0f;
		itsHPDGIntr = itsHPDGIntrDefault;

		itsCrossDimer_IntrDefault = 8.0f;
		itsCrossDimerInternalDG = itsCrossDimer_IntrDefault;

		itsCrossDimer3EndDefault = 7.0f;
		itsCrossDimer3EndDG = itsCrossDimer3EndDefault;
		// MINGC_CLAMP_DEFAULT is not declared in this class, so its value comes from the inherited
		// parameters.
		itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;
		itsMinGCClamp = itsMinGCClampDefault;

		itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
		itsMaxTmMismatch = itsMaxTMMismatchDefault;
		itsMaxTMMismatchLR = MAX_TMMISMATCH_LOWER_RANGE;
		itsMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;

		isMultiplex = MULTIPLEX;
		itsDefaultDGLimit3End = DGLIMIT3END_DEFAULT;
		// This line runs after the default is assigned, so both fields end at 4.0; reversing the
		// two lines would copy the earlier inherited value instead.
		its3EndDGlimit = itsDefaultDGLimit3End;

	}

	/**
	 * The output builds on the superclass text and lists only the working values. The relaxed
	 * distances, the relaxed tolerance and the length range are left out, and itsAltOligoCount
	 * comes from the inherited fields.
	 */
	@Override
	public String toString() {
		return super.toString() + "\nLAMP Primer Parameters : <>" + "\n" + " TMF1CB1CPrimer : " + itsTMF1CB1CPrimer
				+ " TMF1CB1CPrimerTolerance : " + itsTMF1CB1CPrimerTolerance + "\n" + " TMF2B2F3B3Primer : "
				+ itsTMF2B2F3B3Primer + " TMF2B2F3B3PrimerTolerance : " + itsTMF2B2F3B3PrimerTolerance + "\n"
				+ " TMLoopPrimer : " + itsTMLoopPrimer + " TMLoopPrimerTolerance : " + itsTMLoopPrimerTolerance + "\n"
				+ " DT5EndF2B2Min : " + itsMinDTF2B25EndPrimer + " DT5EndF2B2Max : " + itsMaxDTF2B25EndPrimer + "\n"
				+ " DT5EndF25EndF1CMin : " + itsMinDTF2F1CB2B1C5EndPrimer + " DT5EndF25EndF1CMax : "
				+ itsMaxDTF2F1CB2B1C5EndPrimer + "\n" + " DT3EndF35EndF2Min : " + itsMinDTF3F2B3B235ENDPrimer
				+ " DT3EndF35EndF2Max : " + itsMaxDTF3F2B3B235ENDPrimer + "\n" + " Length Min : " + itsMinLength
				+ " Length Max : " + itsMaxLength + "\n" + " Amplicon Len Min : " + itsMinProductLen
				+ " Amplicon Len Max : " + itsMaxProductLen + "\n" + " Alternate Primer Pair : " + itsAltOligoCount
				+ "\n";
	}

	/**
	 * None of the four relaxed getters has a matching setter, and no code here writes these
	 * private fields after their initializers. They keep 8, 120, 40 and 40.
	 */
	public float getRelaxTMToleranceDefault() {
		return itsRelaxedTMToleranceDefault;
	}

	public int getRelaxDTF2B25EndPrimer() {
		return itsRelaxedDTF2B25EndPrimer;
	}

	public int getRelaxDTF2F1CB2B1C5EndPrimer() {
		return itsRelaxedDTF2F1CB2B1C5EndPrimer;
	}

	public int getRelaxDTF3F2B3B235ENDPrimer() {
		return itsRelaxedDTF3F2B3B235ENDPrimer;
	}

	/**
	 * The constructor never sets the length range, so both bounds start at 0, and the setters
	 * store any value without checking that "from" stays at or below "to".
	 */
	public int getLengthRangeTo() {
		return itsLengthRangeTo;
	}

	public void setLengthRangeTo(int itsLengthRangeTo) {
		this.itsLengthRangeTo = itsLengthRangeTo;
	}

	public int getLengthRangeFrom() {
		return itsLengthRangeFrom;
	}

	public void setLengthRangeFrom(int itsLengthRangeFrom) {
		this.itsLengthRangeFrom = itsLengthRangeFrom;
	}

}
