/*
 * Holds FRET probe search settings on top of the inherited probe parameters: probe length bounds,
 * extra probe Tm and its tolerance, a multiplex delta G limit, a primer-minus-probe Tm difference
 * window and a first-position G flag. Each tunable value has a default, a lower range, an upper
 * range and a current value; getters expose all four, while setters change only the current value
 * and do no range check. Fields declared here get their initializer values after super returns, so
 * the copy constructor does not carry the source's current values for them.
 */
package com.braderen.common.fret.data;

import com.braderen.common.probe.data.ProbeParameters;

/**
 * Probe parameters container for search
 */

public class FRETProbeParameters extends ProbeParameters {
	// <itsMinLength, itsMaxLength>
	final public static int MIN_LENGTH_DEFAULT = 25;
	/**
	 * This equals MAX_LENGTH_UPPER_RANGE, so both length bounds can be raised to 70 from their
	 * defaults of 25 and 35.
	 */
	final public static int MIN_LENGTH_UPPER_RANGE = 70;
	
	final public static int MAX_LENGTH_DEFAULT = 35;
	final public static int MAX_LENGTH_UPPER_RANGE = 70;
	
	/**
	 * Unlike the static constants around it, this is an instance constant; both constructors copy
	 * it into the inherited alternate-oligo count upper range.
	 */
	final public int ALTERNATE_OLIGO_UPPRANGE = 50;
	
	final public static boolean AVOID_GBASE = true;
	
	/* Add FRET Probe Tm */
	public final float ADD_FRETPROBE_TM_DEFAULT = 8.0f;
	public final float ADD_FRETPROBE_TM_LOWER_RANGE = 5.0f;
	public final float ADD_FRETPROBE_TM_UPPER_RANGE = 20.0f;
	
	/* Add FRET Probe Tm Tol */
	public final float ADD_FRETPROBE_TMTOL_DEFAULT = 3.0f;
	public final float ADD_FRETPROBE_TMTOL_LOWER_RANGE = 0.1f;
	public final float ADD_FRETPROBE_TMTOL_UPPER_RANGE = 20.0f;
	
	/* Multiplex maximum Delta G */
	public final float MULPLX_MAX_DG_DEFAULT = 6.0f;
	public final float MULPLX_MAX_DG_LOWER_RANGE = 0.1f;
	public final float MULPLX_MAX_DG_UPPER_RANGE = 99.9f;
	
	/* Add FRET Probe Tm */
	protected float itsAddFRETProbeTmDefault = 8.0f;
	protected float itsAddFRETProbeTmLR = 5.0f;
	protected float itsAddFRETProbeTmUR = 20.0f;
	/**
	 * This must stay below the default's declaration: initializers run top to bottom, and a
	 * forward reference by simple name does not compile.
	 */
	protected float itsAddFRETProbeTm = itsAddFRETProbeTmDefault;
	
	/* Add FRET Probe Tm Tol */
	protected float itsAddFRETProbeTmTolDefault = 3.0f;
	protected float itsAddFRETProbeTmTolLR = 0.1f;
	protected float itsAddFRETProbeTmTolUR = 20.0f;
	protected float itsAddFRETProbeTmTol = itsAddFRETProbeTmTolDefault;
	
	/* itsMultiplexDGlimit */
	protected float itsMulMaxDGDefault = 6.0f;
	protected float itsMulMaxDGLR = 0.1f;
	protected float itsMulMaxDGUR = 99.9f;
	protected float itsMulMaxDG = itsMulMaxDGDefault;
	
	/* Minimum Tm(Prm) - Tm(FRETProbe) */
	public final float MIN_TM_PROBE_DIFF_DEFAULT = 5.0f;
	public final float MIN_TM_PROBE_DIFF_LOWER_RANGE = 3.0f ;
	public final float MIN_TM_PROBE_DIFF_UPPER_RANGE = 7.0f;
	/**
	 * These fields are seeded from the public constants, unlike the Tm and delta G groups above,
	 * which repeat the literal values.
	 */
	protected float itsMinTmProbeDiffDefault = MIN_TM_PROBE_DIFF_DEFAULT;
	protected float itsMinTmProbeDiffLR = MIN_TM_PROBE_DIFF_LOWER_RANGE;
	protected float itsMinTmProbeDiffUR = MIN_TM_PROBE_DIFF_UPPER_RANGE;
	protected float itsMinTmProbeDiff = itsMinTmProbeDiffDefault;
	
	/* Maximum Tm(Prm) - Tm(FRETProbe) */
	public final float MAX_TM_PROBE_DIFF_DEFAULT = 8.0f;
	public final float MAX_TM_PROBE_DIFF_LOWER_RANGE = 6.0f;
	public final float MAX_TM_PROBE_DIFF_UPPER_RANGE = 10.0f;
	protected float itsMaxTmProbeDiffDefault = MAX_TM_PROBE_DIFF_DEFAULT;
	protected float itsMaxTmProbeDiffLR = MAX_TM_PROBE_DIFF_LOWER_RANGE;
	protected float itsMaxTmProbeDiffUR = MAX_TM_PROBE_DIFF_UPPER_RANGE;
	/**
	 * With the defaults, the primer-minus-probe Tm window is 5 to 8. Each bound has its own range
	 * (3 to 7 and 6 to 10), and the setters do not check that the minimum stays below the maximum.
	 */
	protected float itsMaxTmProbeDiff = itsMaxTmProbeDiffDefault;
	
	/* Avoid G at first position */
	protected boolean isAvoidGBase = true;	
	
	/* Constructor */
	public FRETProbeParameters() {
		super();
		// The default is set before the current value, so itsMinLength becomes 25 rather than the
		// inherited default.
		itsMinLengthDefault = MIN_LENGTH_DEFAULT;
		itsMinLengthUR = MIN_LENGTH_UPPER_RANGE;
		itsMinLength = itsMinLengthDefault;

		itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
		itsMaxLengthUR = MAX_LENGTH_UPPER_RANGE;
		itsMaxLength = itsMaxLengthDefault;
		
		itsAltOligoCountUR = ALTERNATE_OLIGO_UPPRANGE;
	}
	
	public FRETProbeParameters(FRETProbeParameters fretProbeParams) {
		super(fretProbeParams);
		
  		// This replaces the lengths that super took from the source, so a copy always starts at 25
  		// to 35.
  		itsMinLengthDefault = MIN_LENGTH_DEFAULT;
		itsMinLengthUR = MIN_LENGTH_UPPER_RANGE;
		itsMinLength = itsMinLengthDefault;

		itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
		itsMaxLength = itsMaxLengthDefault;
		
		// Only the copy constructor resets the Tm tolerance to 5 with an upper range of 99.9; the
		// no-argument constructor leaves it to the superclass.
		itsTmToleranceDefault = 5;
		itsTmToleranceUR = 99.9f;
		itsTmTolerance = itsTmToleranceDefault;
		
		itsAltOligoCountUR = ALTERNATE_OLIGO_UPPRANGE;
	}
	
	/**
	 * Gets the flag whether to avoid g base in first position or not.
	 */
	public boolean isAvoidGBase() {
		return isAvoidGBase;
	}

	/**
	 * Sets the flag whether to avoid g base in first position or not.
	 */
	public void setAvoidGBase(boolean avoidGBase) {
		this.isAvoidGBase = avoidGBase;
	}
	
	/**
	 * Sets additional FRET Probe Tm value
	 */
	public void setAddFRETProbeTm(float addFRETProbeTm) {
		// The value is stored as given, with no check against the 5 to 20 range reported by the LR
		// and UR getters.
		itsAddFRETProbeTm = addFRETProbeTm;
	}
	
	/**
	 * Gets Additional FRET Probe Tm
	 */
	public float getAddFRETProbeTm() {
		return itsAddFRETProbeTm;
	}
	
	public float getAddFRETProbeTmDefault() {
		return itsAddFRETProbeTmDefault;
	}
	
	public float getAddFRETProbeTmLR() {
		return itsAddFRETProbeTmLR;
	}
	
	public float getAddFRETProbeTmUR() {
		return itsAddFRETProbeTmUR;
	}
	
	/**
	 * Sets additional FRET Probe Tm tolerance value
	 */
	public void setAddFRETProbeTmTol(float addFRETProbeTmTol) {
		itsAddFRETProbeTmTol = addFRETProbeTmTol;
	}
	
	/**
	 * Gets Additional FRET Probe Tm Tolerance 
	 */
	public float getAddFRETProbeTmTol() {
		return itsAddFRETProbeTmTol;
	}
	
	public float getAddFRETProbeTmTolDefault() {
		return itsAddFRETProbeTmTolDefault;
	}
	
	public float getAddFRETProbeTmTolLR() {
		return itsAddFRETProbeTmTolLR;
	}
	
	public float getAddFRETProbeTmTolUR() {
		return itsAddFRETProbeTmTolUR;
	}
	
	/**
	 * Sets Multiplex Maximum Delta G
	 */
	public void setMulMaxDG(float mulMaxDG) {
		itsMulMaxDG = mulMaxDG;
	}
	
	/**
	 * Gets Multiplex Maximum Delta G
	 */
	public float getMulMaxDG() {
		return itsMulMaxDG;
	}
	
	public float getMulMaxDGDefault() {
		return itsMulMaxDGDefault;
	}
	
	public float getMulMaxDGLR() {
		return itsMulMaxDGLR;
	}
	
	public float getMulMaxDGUR() {
		return itsMulMaxDGUR;
	}
	
	/**
	 * Sets Minimum Tm(Prm) - Tm(FRETProbe) 
	 */
	public void setMinTmProbeDiff(float minTmProbeDiff) {
		itsMinTmProbeDiff = minTmProbeDiff;
	}
	
	/**
	 * Gets Minimum Tm(Prm) - Tm(FRETProbe)
	 */
	public float getMinTmProbeDiff() {
		return itsMinTmProbeDiff;
	}
	
	public float getMinTmProbeDiffDefault() {
		return itsMinTmProbeDiffDefault;
	}
	
	public float getMinTmProbeDiffLR() {
		return itsMinTmProbeDiffLR;
	}
	
	public float getMinTmProbeDiffUR() {
		return itsMinTmProbeDiffUR;
	}
	
	/**
	 * Sets Maximum Tm(Prm) - Tm(FRETProbe) 
	 */
	public void setMaxTmProbeDiff(float maxTmProbeDiff) {
		itsMaxTmProbeDiff = maxTmProbeDiff;
	}
	
	/**
	 * Gets Maximum Tm(Prm) - Tm(FRETProbe)
	 */
	public float getMaxTmProbeDiff() {
		return itsMaxTmProbeDiff;
	}
	
	public float getMaxTmProbeDiffDefault() {
		return itsMaxTmProbeDiffDefault;
	}
	
	public float getMaxTmProbeDiffLR() {
		return itsMaxTmProbeDiffLR;
	}
	
	public float getMaxTmProbeDiffUR() {
		return itsMaxTmProbeDiffUR;
	}
	

	@Override
	public String toString()   {
		// Only the multiplex delta G limit is added to the inherited text, with no separator
		// before it.
		String fStr = super.toString() +
						"sMultiplexDGlimit " + itsMulMaxDG;
		return fStr;
	}
	
	
}
