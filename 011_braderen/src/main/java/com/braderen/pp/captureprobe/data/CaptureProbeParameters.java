/*
 * Holds capture probe settings on top of ProbeParameters. The default constructor overwrites
 * several inherited defaults: length upper range 70, default length 20, hairpin and dimer 3' end
 * limits 6.0 and 8.0, run length 6 and Tm tolerance 8.0. It also adds a limit on how far a mutant
 * may sit from the probe center, a multiplex deltaG limit and a multiplex Tm mismatch. Each of
 * these keeps a current value plus default, lower and upper bounds, which callers read through
 * getters; the setters store any value without checking those bounds.
 */
package com.braderen.pp.captureprobe.data;

import com.braderen.common.probe.data.ProbeParameters;

import java.io.Serializable;

/**
 * Data object to hold capture probe parameters.
 *
 */
public class CaptureProbeParameters extends ProbeParameters implements Serializable {
	static final long serialVersionUID = 7580640231912150387L;
    /**
     * Constants for Probe length
     */
    public static final int PROBE_LENGTH_DEFAULT = 20;
	public static final int PROBE_LENGTH_MINIMUM = 10;
	public static final int PROBE_LENGTH_MAXIMUM = 70;

	/**
	 * MAX_BASES_FROM_CENTER parameter constants
	 */
	public static final int MAX_BASES_FROM_CENTER_DEFAULT = 2;
	public static final int MAX_BASES_FROM_CENTER_LR = 0;
	public static final int MAX_BASES_FROM_CENTER_UR = 5;
		
	/**
	 * Constants for hairpin and self dimer 3 end parameters
	 */
	public final float HAIRPIN_3END_DEFAULT = 6.0f;
	public final float SELF_DIMER_3END_DEFAULT = 8.0f;
	/**
	 * 
	 * Constants for max runlen parameter
	 */
	public final int MAX_RUNLEN_DEFAULT = 6;
	/**
	 * Constants for tolerance parameter
	 */
	public final float TMTOLERANCE_DEFAULT = 8.0f;
	/**
	 * instance variables
	 */
	protected int itsMaxBasesFromCenterDefault = MAX_BASES_FROM_CENTER_DEFAULT;
	protected int itsMaxBasesFromCenterUR =	MAX_BASES_FROM_CENTER_UR;
	protected int itsMaxBasesFromCenterLR =	MAX_BASES_FROM_CENTER_LR;
	
	
	/**
	 * Reads the default field above, so it must stay declared after it; Java rejects an
	 * initializer that names a field declared below it by simple name.
	 */
	protected int itsMaxBasesFromCenter = itsMaxBasesFromCenterDefault;
	
	/*
	 * multiplex deltaG limit constants
	 */
	public static final float MULTIPLEX_DG_DEFAULT = 8.0f;
	public final static float MULTIPLEX_DG_LR = 0.1f;
	public final static float MULTIPLEX_DG_UR = 99.9f;
	
	private float itsMultiplexDgDefault= MULTIPLEX_DG_DEFAULT;
	private float itsMultiplexDgLR= MULTIPLEX_DG_LR;
	private float itsMultiplexDgUR = MULTIPLEX_DG_UR;
	
	
	/**
	 * Starts at the 8.0 default; a call such as setMultiplexDGlimit(150f) is kept as given even
	 * though the upper range is 99.9.
	 */
	private float itsMultiplexDGlimit = itsMultiplexDgDefault;														
															
	/**
	* Constants for multiplexing parameter
	*/
    public final float MAX_TMMISMATCH_DEFAULT = 3.0f;
    public final float MAX_TMMISMATCH_LOWER_RANGE = 0.1f;
    public final float MAX_TMMISMATCH_UPPER_RANGE = 99.9f;
    
    protected float itsMultiplexingMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
    protected float itsMultiplexingMaxTMMismatchLR = MAX_TMMISMATCH_LOWER_RANGE;
    protected float itsMultiplexingMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;
    
    protected float itsMultiplexingMaxTmMismatch = itsMultiplexingMaxTMMismatchDefault;

	private int itsSeqType;
	private String itsMulitplexSetName;

	/**
	 * Construct a CaptureProbeParameters object
	 *
	 */
	public CaptureProbeParameters(CaptureProbeParameters oneParameters) {
		// Only the superclass copy runs, and this class's own fields take their initializer
		// values. A source with max bases from center 4 therefore yields a copy with 2, sequence
		// type 0 and a null set name.
		super(oneParameters);
		itsMaxLengthUR = PROBE_LENGTH_MAXIMUM;
	}
	/**
	 * Construct a CaptureProbeParameters object
	 *
	 */
	public CaptureProbeParameters() {
		// Each setting is set as a default first and then copied into the current value, so the
		// current value starts equal to the new default; swapping a pair's order would copy the
		// inherited default instead.
		itsMaxLengthUR = PROBE_LENGTH_MAXIMUM;
		itsMaxLengthDefault = PROBE_LENGTH_DEFAULT;
		itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT;
		itsHPDG3End = itsHPDG3EndDefault;
		itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT;
		itsDimerDG3End = itsDimerDG3EndDefault;
		itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT;
		itsMaxRunLen = itsMaxRunLenDefault;
		itsTmToleranceDefault = TMTOLERANCE_DEFAULT;
		itsTmTolerance = itsTmToleranceDefault;
	}
	
/**
 * Maximum bases from center of a mutant capture probe to the mutant in it.
 * @return maximum bases from center
 */
	public int getMaxBasesFromCenter() {
		return itsMaxBasesFromCenter;
	}
	
/**
 * Maximum bases from center of a mutant capture probe to the mutant in it.
 * @param maxBasesFromCenter bases from center
 */
	public void setMaxBasesFromCenter(int maxBasesFromCenter) {
		itsMaxBasesFromCenter = maxBasesFromCenter;
	}

	/**
	 * Max bases from center ranges from 0 to 5 with a default of 2; these bounds are fixed at
	 * construction and have no setters.
	 */
	public int getMaxBasesFromCenterUR() {
		return itsMaxBasesFromCenterUR;
	}

	public int getMaxBasesFromCenterLR() {
		return itsMaxBasesFromCenterLR;
	}
	
	public int getMaxBasesFromCenterDefault() {
		return itsMaxBasesFromCenterDefault;
	}
	
	@Override
	public void setMultiplex(boolean multiplex) {
	    // Writes the flag inherited from ProbeParameters, which isMultiplex below reads back.
	    isMultiplex =  multiplex;
	}
	
	public boolean isMultiplex() {
		return isMultiplex;
	}
	/**
	 * Set multiplex deltaG limit for probes
	 * @param dg
	 */
	public void setMultiplexDGlimit(float dg) {
		itsMultiplexDGlimit = dg;
	}
	
	/**
	 * Return multiplex deltaG limit for probes
	 */
	public float getMultiplexDGlimit() {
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
	
	public void setMultiplexingMaxTmMismatch(float multiplexingMaxTmMismatch) {
	    itsMultiplexingMaxTmMismatch = multiplexingMaxTmMismatch;
	}
	public float getMultiplexingMaxTmMismatch() {
	    return itsMultiplexingMaxTmMismatch;
	}
	
	public float getMultiplexingMaxTmMismatchDefault() {
	    return itsMultiplexingMaxTMMismatchDefault;
	}
	public float getMultiplexingMaxTmMismatchLR() {
	    return itsMultiplexingMaxTMMismatchLR;
	}
	public float getMultiplexingMaxTmMismatchUR() {
	    return itsMultiplexingMaxTMMismatchUR;
	}
	
	public void setSequenceType(int seqType) {
		itsSeqType = seqType;
	}
	
	public int getSequenceType() {
		return itsSeqType;
	}
	
	public String getMultiplexSetName() {
	    return itsMulitplexSetName;
	}
	
	public void setMultiplexSetName(String name) {
	    itsMulitplexSetName = name;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		text.append(super.toString());
		text.append("Multiplexing baximum TM difference : ");
		text.append(itsMultiplexingMaxTmMismatch);
		text.append("Maximum bases from center : ");
		text.append(itsMaxBasesFromCenter);
		text.append("Maximum DG Limit :");
		text.append(itsMultiplexDGlimit);
		return text.toString();
	}
}
