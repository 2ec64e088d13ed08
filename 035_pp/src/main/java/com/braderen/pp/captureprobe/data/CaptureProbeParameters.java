package com.braderen.pp.captureprobe.data;

import com.braderen.common.probe.data.ProbeParameters;

import java.io.Serializable;

/**
 * This class is container for probe parameters.<br>
 * 
 */
@SuppressWarnings("serial")
public class CaptureProbeParameters extends ProbeParameters implements Serializable {
	static final long serialVersionUID = 7580640231912150387L;
	//itsMaxLengthUR,itsMaxLengthDefault set to different values compare to superclass.
	
	/**
	 * Probe length default, minimum and maximum values for capture probe range
	 */
	public final static int PROBE_LENGTH_DEFAULT = 20;

	public final static int PROBE_LENGTH_MINIMUM = 10;

	public final static int PROBE_LENGTH_MAXIMUM = 70;

	
	
	protected int itsMaxBasesFromCenterDefault = MAX_BASES_FROM_CENTER_DEFAULT;
	private int itsSeqType;
	protected int itsMaxBasesFromCenterUR = MAX_BASES_FROM_CENTER_UR;
	protected int itsMaxBasesFromCenterLR = MAX_BASES_FROM_CENTER_LR;
	/**
	 * Max distance from center
	 */
	protected int itsMaxBasesFromCenter = itsMaxBasesFromCenterDefault;

	
	public final static int MAX_BASES_FROM_CENTER_DEFAULT = 2;

	/**
	 * Min distance from center
	 */
	public final static int MAX_BASES_FROM_CENTER_LR = 0;

	/**
	 * Max distance from center
	 */
	public final static int MAX_BASES_FROM_CENTER_UR = 5;
	
//	Multiplexing Designer parameters
	/*@MULTIPLEX_DG_DEFAULT@*/
	public final static float MULTIPLEX_DG_DEFAULT = 5.0f;
	
	/*@MULTIPLEX_DG_LR@*/
	public final static float MULTIPLEX_DG_LR = 0.1f;

	/*@MULTIPLEX_DG_UR@*/
	public final static float MULTIPLEX_DG_UR = 99.9f;
	
	/**
	 * The multiplex dgDefault.
	 */
	private float itsMultiplexDgDefault = MULTIPLEX_DG_DEFAULT;
	
	/**
	 * The multiplex dgLR.
	 */
	private float itsMultiplexDgLR = MULTIPLEX_DG_LR;
	
	/**
	 *  The multiplex dgUR.
	 */
	private float itsMultiplexDgUR = MULTIPLEX_DG_UR;
	
	/**
	 * Takes the default because it is declared after itsMultiplexDgDefault, so it starts at 5.0.
	 */
	private float itsMultiplexDGlimit = itsMultiplexDgDefault;
	/**
	 * Multiplexing specific settings.Maximum The primer  mismatch threshold.
	 */
	public final float MAX_TMMISMATCH_DEFAULT = 3.0f;

	public final float MAX_TMMISMATCH_LOWER_RANGE = 0.1f;

	public final float MAX_TMMISMATCH_UPPER_RANGE = 99.9f;

	/*@MULTIPLEXING_MAXTMMISMATCH_DEFAULT@*/
	protected float itsMultiplexingMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;

	/*@MULTIPLEXING_MAXTMMISMATCH_LR@*/
	protected float itsMultiplexingMaxTMMismatchLR = MAX_TMMISMATCH_LOWER_RANGE;

	/*@MULTIPLEXING_MAXTMMISMATCH_UR@*/
	protected float itsMultiplexingMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;

	/*@MULTIPLEXING_MAXTMMISMATCH@*/
	protected float itsMultiplexingMaxTmMismatch = itsMultiplexingMaxTMMismatchDefault;

	private String itsMulitplexSetName;
	
	/**
	 * Constructor.
	 */
	public CaptureProbeParameters() {
		// super() runs first, so the capture probe length limits below replace the ones the
		// superclass set: upper range 70, default 20.
		super();
		//override the attributes of the superclass
		itsMaxLengthUR = PROBE_LENGTH_MAXIMUM;
		itsMaxLengthDefault = PROBE_LENGTH_DEFAULT;
		
	}
	
	/**
	 * Constructor.
	 */
	public CaptureProbeParameters(CaptureProbeParameters captureProbeParameters) {
		// Only the superclass state is copied. Every field declared here goes back to its initial
		// value, for example max bases from center 2 and DG limit 5.0. The length default is
		// whatever the source carried, and only the upper range is forced back to 70.
		super(captureProbeParameters);
		itsMaxLengthUR = PROBE_LENGTH_MAXIMUM;
	}

	/*@MaxBasesFromCenter@*/
	public int getMaxBasesFromCenter() {
		return itsMaxBasesFromCenter;
	}

	/*@SetPropertySequence@*/
	public void setMaxBasesFromCenter(int maxBasesFromCenter) {
		// The value is stored without checking it against the LR..UR range of 0..5.
		itsMaxBasesFromCenter = maxBasesFromCenter;
	}

	/*@MaxBasesFromCenterUR@*/
	public int getMaxBasesFromCenterUR() {
		return itsMaxBasesFromCenterUR;
	}

	/*@MaxBasesFromCenterLR@*/
	public int getMaxBasesFromCenterLR() {
		return itsMaxBasesFromCenterLR;
	}

	/*@MaxBasesFromCenterDefault@*/
	public int getMaxBasesFromCenterDefault() {
		return itsMaxBasesFromCenterDefault;
	}

	/*@SetPropertySequence@*/
	public void setMultiplex(boolean multiplex) {
		// isMultiplex is inherited from the superclass, so this sets that field there.
		this.isMultiplex = multiplex;
	}

	/*@IsMultiplex@*/
	public boolean isMultiplex() {
		return isMultiplex;
	}
	/**
	 * @param multiplexDGlimit
	 */
	public void setMultiplexDGlimit(float multiplexDGlimit) {
		// The value is not clamped to 0.1..99.9. Callers must check it against the LR and UR
		// getters.
		this.itsMultiplexDGlimit = multiplexDGlimit;
	}

	/**
	 * @return Returns the multiplexDGlimit.
	 */
	public float getMultiplexDGlimit() {
		return itsMultiplexDGlimit;
	}	
	
	/**
	 * @return Returns the multiplexDgDefault.
	 */
	public float getMultiplexDgDefault() {
		return itsMultiplexDgDefault;
	}
	/**
	 * @return Returns the multiplexDgLR.
	 */
	public float getMultiplexDgLR() {
		return itsMultiplexDgLR;
	}
	/**
	 * @return Returns the multiplexDgUR.
	 */
	public float getMultiplexDgUR() {
		return itsMultiplexDgUR;
	}
	
	/**
	 * @param multiplexingMaxTmMismatch
	 */
	public void setMultiplexingMaxTmMismatch(float multiplexingMaxTmMismatch) {
		// The value is not checked against the 0.1..99.9 range.
		this.itsMultiplexingMaxTmMismatch = multiplexingMaxTmMismatch;
	}

	public float getMultiplexingMaxTmMismatch() {
		return itsMultiplexingMaxTmMismatch;
	}
			
	/**
	 * @return Returns the multiplexingMaxTMMismatchDefault.
	 */
	public float getMultiplexingMaxTmMismatchDefault() {
		return itsMultiplexingMaxTMMismatchDefault;
	}
	/**
	 * @return Returns the multiplexingMaxTMMismatchLR.
	 */
	public float getMultiplexingMaxTmMismatchLR() {
		return itsMultiplexingMaxTMMismatchLR;
	}
	/**
	 * @return Returns the multiplexingMaxTMMismatchUR.
	 */
	public float getMultiplexingMaxTmMismatchUR() {
		return itsMultiplexingMaxTMMismatchUR;
	}
	
	/**
	 * @param seqType The seqType to set.
	 */
	public void setSequenceType(int seqType) {
		itsSeqType = seqType;
	}
	public int getSequenceType() {
		return itsSeqType;
	}
	
	/**
	 * @return Returns the mulitplexSetName.
	 */
	public String getMultiplexSetName() {
		return itsMulitplexSetName;
	}
	/**
	 * @param mulitplexSetName The mulitplexSetName to set.
	 */
	public void setMultiplexSetName(String mulitplexSetName) {
		this.itsMulitplexSetName = mulitplexSetName;
	}

	//Debug
	public String toString(){
		return super.toString()+"Multiplexing baximum TM difference : "+itsMultiplexingMaxTmMismatch+"Maximum bases from center : "+itsMaxBasesFromCenter+"Maximum DG Limit :"+itsMultiplexDGlimit;
	}
}
