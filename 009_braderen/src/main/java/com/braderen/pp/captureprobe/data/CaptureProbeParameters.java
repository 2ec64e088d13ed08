/*
 * Holds the settings for designing capture probes, layered on the inherited probe parameters. The
 * no-argument constructor overwrites several inherited values (probe length limits, 3' end hairpin
 * and dimer dG, run length, Tm tolerance) with the constants declared here. The multiplexing
 * settings live in this class, each kept as a default, a lower and upper range, and a current
 * value. Getters expose all four so callers can offer and check limits, while the setters store
 * values as given.
 */
package com.braderen.pp.captureprobe.data;

import com.braderen.common.probe.data.ProbeParameters;

import java.io.Serializable;

/**
 * Capture probe parameters.
 *
 */
public class CaptureProbeParameters extends ProbeParameters implements Serializable
{

    /**
     * Pinned so that saved instances still deserialize after the class is recompiled; changing it
     * makes older serialized data unreadable.
     */
    static final long serialVersionUID = 7580640231912150387L;
    public static final int PROBE_LENGTH_DEFAULT = 20;
    public static final int PROBE_LENGTH_MINIMUM = 10;
    public static final int PROBE_LENGTH_MAXIMUM = 70;

    /**
     * These defaults are instance fields, not static, so they are reachable only through an
     * object; the no-argument constructor copies them into the inherited settings.
     */
    public final float HAIRPIN_3END_DEFAULT = 6.0f;
    public final float SELF_DIMER_3END_DEFAULT = 8.0f;
    public final int MAX_RUNLEN_DEFAULT = 6;
    public final float TMTOLERANCE_DEFAULT = 8;
    
    public static final int MAX_BASES_FROM_CENTER_DEFAULT = 2;
    public static final int MAX_BASES_FROM_CENTER_LR = 0;  // lower range
    public static final int MAX_BASES_FROM_CENTER_UR = 5;  // upper range
    

    /**
     * Initializers run in declaration order, so each default must be declared before the
     * current-value field that copies it; itsMaxBasesFromCenter therefore starts at 2, inside the
     * range 0 to 5.
     */
    protected int itsMaxBasesFromCenterDefault = MAX_BASES_FROM_CENTER_DEFAULT;
    protected int itsMaxBasesFromCenterUR = MAX_BASES_FROM_CENTER_UR;
    protected int itsMaxBasesFromCenterLR = MAX_BASES_FROM_CENTER_LR;
    protected int itsMaxBasesFromCenter = itsMaxBasesFromCenterDefault;
    
    
    public static final float MULTIPLEX_DG_DEFAULT = 8.0f;
    public static final float MULTIPLEX_DG_LR = 0.1f;
    public static final float MULTIPLEX_DG_UR = 99.9f;
  
       
    /**
     * Same pattern: the dG limit starts at 8.0, with an allowed range of 0.1 to 99.9.
     */
    private float itsMultiplexDgDefault = MULTIPLEX_DG_DEFAULT;
    private float itsMultiplexDgLR = MULTIPLEX_DG_LR;
    private float itsMultiplexDgUR = MULTIPLEX_DG_UR;
    private float itsMultiplexDGlimit = itsMultiplexDgDefault;
    
    
    public final float MAX_TMMISMATCH_DEFAULT = 3.0f;
    public final float MAX_TMMISMATCH_LOWER_RANGE = 0.1f;
    public final float MAX_TMMISMATCH_UPPER_RANGE = 99.9f;
    /**
     * The Tm mismatch limit starts at 3.0, with a range of 0.1 to 99.9, again relying on the
     * default being initialized first.
     */
    protected float itsMultiplexingMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
    protected float itsMultiplexingMaxTMMismatchLR = MAX_TMMISMATCH_LOWER_RANGE;
    protected float itsMultiplexingMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;
    protected float itsMultiplexingMaxTmMismatch = itsMultiplexingMaxTMMismatchDefault;
    
    private int itsSeqType;
    private String itsMulitplexSetName;

    /**
     * Inherited state is copied by the superclass; fields declared in this class get their
     * initializer values rather than those of theParameters, and the length upper range is then
     * reset to 70.
     */
    public CaptureProbeParameters(CaptureProbeParameters theParameters)
    {
        super(theParameters);

        itsMaxLengthUR = PROBE_LENGTH_MAXIMUM;
    }

    public CaptureProbeParameters()
    {
        // Raises the inherited probe length upper bound to 70 and sets the default length to 20;
        // each 3' end and tolerance setting gets both its default and its current value, so the
        // starting state matches the defaults.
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
    
    
    public int getMaxBasesFromCenter()
    {
       return itsMaxBasesFromCenter;
    }
    
    public void  setMaxBasesFromCenter(int maxBasesFromCenter)
    {
       // No comparison with the LR and UR bounds is made, so any int is stored.
       this.itsMaxBasesFromCenter = maxBasesFromCenter;
    }

 
    public int getMaxBasesFromCenterUR()
    {
       return itsMaxBasesFromCenterUR;
    }
    
    public int getMaxBasesFromCenterLR()
    {
       return itsMaxBasesFromCenterLR;
    }
    
    public int getMaxBasesFromCenterDefault()
    {
       return itsMaxBasesFromCenterDefault;
    }

    /**
     * Writes the inherited isMultiplex flag that isMultiplex() reads.
     */
    @Override
    public void setMultiplex(boolean isMultiplex)
    {
        this.isMultiplex = isMultiplex;
    }

    public boolean isMultiplex()
    {
        return isMultiplex;
    }
    
    
    /**
     * @param multiplexDGlimit  multiplex dG limit
     */
    public void setMultiplexDGlimit(float multiplexDGlimit)
    {
        this.itsMultiplexDGlimit = multiplexDGlimit;
    }

    
    /**
     * @return the multiplex dG limit
     */
    public float getMultiplexDGlimit()
    {
       return itsMultiplexDGlimit;
    }
    
    
    public float getMultiplexDgDefault()
    {
        return itsMultiplexDgDefault;
    }

    public float getMultiplexDgLR()
    {
        return itsMultiplexDgLR;
    }

    public float getMultiplexDgUR()
    {
        return itsMultiplexDgUR;
    }

    
    public void setMultiplexingMaxTmMismatch(float itsMultiplexingMaxTmMismatch)
    {
        this.itsMultiplexingMaxTmMismatch = itsMultiplexingMaxTmMismatch;
    }

    /**
     * @return the maximum Tm difference.
     */
    public float getMultiplexingMaxTmMismatch()
    {
        return itsMultiplexingMaxTmMismatch;
    }

    
    public float getMultiplexingMaxTmMismatchDefault()
    {
        return itsMultiplexingMaxTMMismatchDefault;
    }
    
    public float getMultiplexingMaxTmMismatchLR()
    {
        return itsMultiplexingMaxTMMismatchLR;
    }

    
     public float getMultiplexingMaxTmMismatchUR()
    {
        return itsMultiplexingMaxTMMismatchUR;
    }
    

    public void setSequenceType(int itsSeqType)
    {
        this.itsSeqType = itsSeqType;
    }

    public int getSequenceType()
    {
        return itsSeqType;
    }

    // Multiplex set name

    public String getMultiplexSetName()
    {
        return itsMulitplexSetName;
    }

    public void setMultiplexSetName(String itsMulitplexSetName)
    {
        this.itsMulitplexSetName = itsMulitplexSetName;
    }

    @Override
    public String toString()
    {
        // Appends the Tm mismatch, bases from center and dG limit, in that order, directly after
        // the superclass text.
        return super.toString()
                + "Multiplexing baximum TM difference : " + itsMultiplexingMaxTmMismatch
                + "Maximum bases from center : " + itsMaxBasesFromCenter
                + "Maximum DG Limit :" + itsMultiplexDGlimit ;
    }
}
