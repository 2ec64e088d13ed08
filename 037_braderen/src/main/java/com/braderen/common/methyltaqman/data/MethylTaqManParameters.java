/*
 * Holds the settings for a methylation TaqMan search on top of the probe settings inherited from
 * ProbeParameters: a multiplex DG limit, the MethylTq primer Tm difference and its tolerance,
 * minimum and maximum primer differences, a minimum CG count, GC-check and housekeeping flags, and
 * start/end range arrays. Most settings come as a set of four: current value, default, lower range
 * and upper range. The defaults and ranges have getters only, so a dialog can read the bounds and
 * write back the chosen value through the setter. The no-argument constructor replaces the
 * inherited length defaults with 24 and 30. The copy constructor takes the current values from its
 * source, while defaults and ranges come from the field initialisers. compareTo and equals look at
 * minimum and maximum length alone.
 */
package com.braderen.common.methyltaqman.data;

import com.braderen.common.probe.data.ProbeParameters;

public class MethylTaqManParameters extends ProbeParameters implements Comparable
{
	/**
	 * These bounds are instance constants rather than static ones, so they can be read only
	 * through an object; the multiplex DG fields below start from them, with a default of 6 inside
	 * 0.1 to 99.9.
	 */
	public final float CROSS_DIMERDG_DEFAULT = 6;
	public final float CROSS_DIMERDG_LOWER_RANGE = 0.1f;
	public final float CROSS_DIMERDG_UPPER_RANGE = 99.9f;
	
	public final float TM_DEFAULT = 3f;
	public final float TM_LOWER_RANGE = 1f;
	public final float TM_UPPER_RANGE = 6f;
	
	public final float METHYLTQ_PRI_TM_DIFF_DEFAULT = 10F;
	public final float METHYLTQ_PRI_TM_DIFF_LR = 5F;
	public final float METHYLTQ_PRI_TM_DIFF_UR = 15F;
	
	public final float METHYLTQ_PRI_TM_DIFF_TOL_DEFAULT = 2F;
	public final float METHYLTQ_PRI_TM_DIFF_TOL_LR = 0.1F;
	public final float METHYLTQ_PRI_TM_DIFF_TOL_UR = 10F;
	public static final boolean GCCHECK = false;
	
	public static final int MIN_LENGTH_DEFAULT = 24;
	public static final int MAX_LENGTH_DEFAULT = 30;
	
	public static final int METHYLTAQMAN_PRIMER_MIN_DIFFERENCE_LR = 1;
	public static final int METHYLTAQMAN_PRIMER_MIN_DIFFERENCE_UR = 25;
	public static final int METHYLTAQMAN_PRIMER_MIN_DIFFERENCE_DEFAULT = 1;
	public static final int METHYLTAQMAN_PRIMER_MAX_DIFFERENCE_LR = 1;
	public static final int METHYLTAQMAN_PRIMER_MAX_DIFFERENCE_UR = 250;
	public static final int METHYLTAQMAN_PRIMER_MAX_DIFFERENCE_DEFAULT = 10;  
	
	// The common dialog item values taqman
	
	private float itsMultiplexDgDefault  = CROSS_DIMERDG_DEFAULT;
	private float itsMultiplexDgLR  = CROSS_DIMERDG_LOWER_RANGE;
	private float itsMultiplexDgUR  = CROSS_DIMERDG_UPPER_RANGE;
	/**
	 * Instance initialisers run top to bottom and may only read fields declared above them by
	 * simple name, so itsMultiplexDgDefault must stay above this line for the limit to start at 6.
	 */
	private float itsMultiplexDGlimit = itsMultiplexDgDefault;
	private boolean isHouseKeep = false;
	
	private float itsMethylTqPrmTmDiffDefault  = METHYLTQ_PRI_TM_DIFF_DEFAULT;
	
	private float itsMethylTqPrmTmDiffUR  = METHYLTQ_PRI_TM_DIFF_UR;
	private float itsMethylTqPrmTmDiffLR  = METHYLTQ_PRI_TM_DIFF_LR;
	
	private float itsMethylTqPrmTmDiff = itsMethylTqPrmTmDiffDefault;
	
	private float itsMethylTqPrmTmDiffToleranceDefault = METHYLTQ_PRI_TM_DIFF_TOL_DEFAULT;
	private float itsMethylTqPrmTmDiffToleranceUR  = METHYLTQ_PRI_TM_DIFF_TOL_UR;
	private float itsMethylTqPrmTmDiffToleranceLR  = METHYLTQ_PRI_TM_DIFF_TOL_LR;
	private float itsMethylTqPrmTmDiffTolerance = itsMethylTqPrmTmDiffToleranceDefault ;
	
	private boolean isGCCheck = GCCHECK;
	
	
	/**
	 * Both arrays start as one element holding -1, and they are handed in and out by reference,
	 * never copied.
	 */
	private int[] itsStartRange = new int[]{-1};
	private int[] itsEndRange = new int [] {-1};
	
	private int itsMaxPriMethylTqDiffDefault  = METHYLTAQMAN_PRIMER_MAX_DIFFERENCE_DEFAULT;
	private int itsMaxPriMethylTqDiffLR  = METHYLTAQMAN_PRIMER_MAX_DIFFERENCE_LR;
	private int itsMaxPriMethylTqDiffUR  = METHYLTAQMAN_PRIMER_MAX_DIFFERENCE_UR;
	
	private int itsMaxPriMethylTqDiff = itsMaxPriMethylTqDiffDefault;
	
	private int itsMinPriMethylTqDiffDefault  = METHYLTAQMAN_PRIMER_MIN_DIFFERENCE_DEFAULT;
	private int itsMinPriMethylTqDiffLR  = METHYLTAQMAN_PRIMER_MIN_DIFFERENCE_LR;
	private int itsMinPriMethylTqDiffUR  = METHYLTAQMAN_PRIMER_MIN_DIFFERENCE_UR;
	
	private int itsMinPriMethylTqDiff = itsMinPriMethylTqDiffDefault;
	
	public static final int METHYLTQ_CGNUMBER_DEFAULT = 2; 
	public static final int METHYLTQ_CGNUMBER_LOWER_RANGE = 1;
	public static final int METHYLTQ_CGNUMBER_UPPER_RANGE = 12;
	
	protected int itsMethylTaqManMinCGcountDefault  = METHYLTQ_CGNUMBER_DEFAULT;
	protected int itsMethylTaqManMinCGcountLR  = METHYLTQ_CGNUMBER_LOWER_RANGE;
	protected int itsMethylTaqManMinCGcountUR  = METHYLTQ_CGNUMBER_UPPER_RANGE;
	
	/**
	 * The current count starts at the default of 2, with 1 to 12 as the reported range.
	 */
	protected int itsMethylTaqManMinCGcount = itsMethylTaqManMinCGcountDefault;
	
	public MethylTaqManParameters ()
	{
		// By the time the body runs, the superclass constructor and this class's field
		// initialisers have already run. The lines below then overwrite the inherited default and
		// current lengths, so both minimum values become 24 and both maximum values become 30.
		super();
		itsMinLengthDefault = MIN_LENGTH_DEFAULT;
		itsMinLength = itsMinLengthDefault;
		
		itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
		itsMaxLength = itsMaxLengthDefault;
	}

	public MethylTaqManParameters (MethylTaqManParameters theMethylTaqManParameters)
	{
		// The superclass copy constructor deals with the inherited fields. The start and end
		// arrays are assigned by reference, so source and copy share the same two arrays, and
		// writing an element through either one shows in both.
		super (theMethylTaqManParameters);
		this.itsMultiplexDGlimit = theMethylTaqManParameters.itsMultiplexDGlimit;
		this.itsMethylTqPrmTmDiff = theMethylTaqManParameters.itsMethylTqPrmTmDiff;
		this.itsMethylTqPrmTmDiffTolerance = theMethylTaqManParameters.itsMethylTqPrmTmDiffTolerance;
		this.isGCCheck = theMethylTaqManParameters.isGCCheck;
		this.itsStartRange = theMethylTaqManParameters.itsStartRange;
		this.itsEndRange = theMethylTaqManParameters.itsEndRange;
		this.itsMinPriMethylTqDiff = theMethylTaqManParameters.itsMinPriMethylTqDiff;
		this.itsMaxPriMethylTqDiff = theMethylTaqManParameters.itsMaxPriMethylTqDiff;
		this.itsMethylTaqManMinCGcount = theMethylTaqManParameters.itsMethylTaqManMinCGcount;
	}
	
	public void setMultiplexDGlimit(float limit)
	{
		// No range check is made here or in the other setters of this class; a value outside
		// getMultiplexDgLR to getMultiplexDgUR is stored as given.
		itsMultiplexDGlimit= limit; 
	}
	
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
	
	

	/**
	 * @return Returns the itsMethylTqPrmTmDiff.
	 */
	public float getMethylTqPrmTmDiff()
	{
		return itsMethylTqPrmTmDiff;
	}
	/**
	 * @param primertmdiff The itsMethylTqPrmTmDiff to set.
	 */
	public void setMethylTqPrmTmDiff(float primertmdiff)
	{
		// Reported range is 5 to 15 with a default of 10, but the value is taken unchecked.
		this.itsMethylTqPrmTmDiff = primertmdiff;
	}
	
	/**
	 * @return Returns the itsMethylTqPrmTmDiffDefault.
	 */
	public float getMethylTqPrmTmDiffDefault()
	{
		return itsMethylTqPrmTmDiffDefault;
	}
	
	/**
	 * @return Returns the itsMethylTqPrmTmDiffUR.
	 */
	public float getMethylTqPrmTmDiffUR()
	{
		return itsMethylTqPrmTmDiffUR;
	}
	
	/**
	 * @return Returns the itsMethylTqPrmTmDiffLR.
	 */
	public float getMethylTqPrmTmDiffLR()
	{
		return itsMethylTqPrmTmDiffLR;
	}
	
	
	/**
	 * @return Returns the itsMethylTqPrmTmDiffTolerance.
	 */
	public float getMethylTqPrmTmDiffTol()
	{
		return itsMethylTqPrmTmDiffTolerance;
	}
	/**
	 * @param primertmdifftolerance The itsMethylTqPrmTmDiffTolerance to set.
	 */
	public void setMethylTqPrmTmDiffTol(float primertmdifftolerance)
	{
		// Reported range is 0.1 to 10 with a default of 2.
		this.itsMethylTqPrmTmDiffTolerance = primertmdifftolerance;
	}
	
	public float getMethylTqPrmTmDiffTolDefault()
	{
		return itsMethylTqPrmTmDiffToleranceDefault;
	}
	
	public float getMethylTqPrmTmDiffTolUR()
	{
		return itsMethylTqPrmTmDiffToleranceUR;
	}
	
	public float getMethylTqPrmTmDiffTolLR()
	{
		return itsMethylTqPrmTmDiffToleranceLR;
	}
	
	public boolean isGCCheck()
	{
		return isGCCheck;
	}
	
	public void setGCCheck(boolean gcCheck)
	{
		isGCCheck= gcCheck; 
	}
	
	
	public void setHouseKeeping(boolean houseKeep)
	{
		isHouseKeep = houseKeep;
	}
	
	
	public boolean isHouseKeeping()
	{
		return isHouseKeep ;
	}
	
	public int[] getStartRange()
    {
        // The stored array itself is returned, so writing into it changes this object and any copy
        // made from it by the copy constructor.
        return itsStartRange;
    }
    public void setStartRange(int[] startRange)
    {
        // Keeps the caller's array, null included; later writes by the caller into that array
        // change this object.
        this.itsStartRange = startRange;
    }
    public int[] getEndRange()
    {
        return itsEndRange;
    }
    public void setEndRange(int[] endRange)
    {
        this.itsEndRange = endRange;
    }
	
	
	
	// The diff between the start and end of a taqman probe must be >= 1 and <=250
	
    public void setMaxPriMethylTqDiff(int maxdiff)
	{
		// The value is kept as given; the bounds of 1 to 250 are only reported by
		// getMaxPriMethylTqDiffLR and getMaxPriMethylTqDiffUR, and nothing here keeps it at or
		// above getMinPriMethylTqDiff.
		this.itsMaxPriMethylTqDiff = maxdiff;
	}
    public int getMaxPriMethylTqDiff()
	{
		return itsMaxPriMethylTqDiff;
	}
    
    /**
	 * @return Returns the itsMaxPriMethylTqDiffDefault.
	 */
	public int getMaxPriMethylTqDiffDefault()
	{
		return itsMaxPriMethylTqDiffDefault;
	}
	
	
    /**
	 * @return Returns the itsMaxPriMethylTqDiffLR.
	 */
	public int getMaxPriMethylTqDiffLR()
	{
		return itsMaxPriMethylTqDiffLR;
	}
	
	
	/**
	 * @return Returns the itsMaxPriMethylTqDiffUR.
	 */
	public int getMaxPriMethylTqDiffUR()
	{
		return itsMaxPriMethylTqDiffUR;
	}
	
	
	public void setMinPriMethylTqDiff(int mindiff)
	{
		// Reported range is 1 to 25 with a default of 1; like the maximum, it is stored without
		// any check.
		this.itsMinPriMethylTqDiff = mindiff;
	}
    
    public int getMinPriMethylTqDiff()
	{
		return itsMinPriMethylTqDiff;
	}
    /**
	 * @return Returns the itsMinPriMethylTqDiffDefault.
	 */
	public int getMinPriMethylTqDiffDefault()
	{
		return itsMinPriMethylTqDiffDefault;
	}
	
	
    /**
	 * @return Returns the itsMinPriMethylTqDiffLR.
	 */
	public int getMinPriMethylTqDiffLR()
	{
		return itsMinPriMethylTqDiffLR;
	}
	
	
	/**
	 * @return Returns the itsMinPriMethylTqDiffUR.
	 */
	public int getMinPriMethylTqDiffUR()
	{
		return itsMinPriMethylTqDiffUR;
	}
	
	
	
	public void setMethylTaqManMinCGcount(int count)
	{
		// Stored unchecked; the reported range is 1 to 12.
		itsMethylTaqManMinCGcount= count; 
	}
	
	
	public int getMethylTaqManMinCGcount()
	{
		return itsMethylTaqManMinCGcount ; 
	}
	
	public int getMethylTaqManMinCGcountDefault()
	{
		return itsMethylTaqManMinCGcountDefault; 
	}
	
	public int getMethylTaqManMinCGcountLR()
	{
		return itsMethylTaqManMinCGcountLR; 
	}
	
	public int getMethylTaqManMinCGcountUR()
	{
		return itsMethylTaqManMinCGcountUR; 
	}
	
	public String toString ()
	{
		// Appends this class's current limit, Tm difference, tolerance, minimum length and minimum
		// CG count to the superclass text; flags, ranges and the start/end arrays are left out.
		return (super.toString () +
			", itsMultiplexDGlimit " + itsMultiplexDGlimit +
			", itsMethylTqPrmTmDiff " + itsMethylTqPrmTmDiff +
			", itsMethylTqPrmTmDiffTolerance " + itsMethylTqPrmTmDiffTolerance +
			"itsMinLength " + itsMinLength +
			", itsMethylTaqManMinCGcount " + itsMethylTaqManMinCGcount);
	}
	
                /**
                 * CompareTo - Implements Comparable interface
                 * 
                 */
                public int compareTo (Object theObject)
                {
                        // null also lands here, because instanceof is false for null.
                        if (!(theObject instanceof MethylTaqManParameters))
                                {
                                        return -1;
                                }
                        MethylTaqManParameters aPrimerParametrs = (MethylTaqManParameters) theObject;
                        // Only the two lengths decide, and any mismatch gives -1 whichever object
                        // the call is made on, so the result means "same or not" and gives no
                        // ordering. For example, 24–30 against 24–28 gives -1 both ways, while two
                        // objects that differ only in Tm difference give 0.
                        if ((aPrimerParametrs.getMaxLength () == this.getMaxLength ())
                                && (aPrimerParametrs.getMinLength () == this.getMinLength ()))
                                {
                                        return 0;
                                }
                        else
                                {
                                        return -1;
                                }
                }
                
                public boolean equals (Object theObject)
                {
                    // null and other types give false.
                    if (!(theObject instanceof MethylTaqManParameters))
                    {
                        return false;
                    }
                    MethylTaqManParameters aPrimerParametrs = (MethylTaqManParameters) theObject;
                    // This is the same test as compareTo, so equals is true exactly when compareTo
                    // returns 0.
                    if ((aPrimerParametrs.getMaxLength () == this.getMaxLength ())
                            && (aPrimerParametrs.getMinLength () == this.getMinLength ()))
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }

	/**
	 * Sets the defaults of the methylated / unmethylated / untreated assay combination
	 * (0 methylated only, 1 + unmethylated, 2 + untreated, 3 + both) that the evaluate dialog
	 * shows. No combination has defaults of its own, so every one takes this class's constants.
	 */
	public void setDefaultValuesForDiffMUmUtCombinations(int aCombination)
	{
		// Only the default fields are reset; current values such as itsMinLength and
		// itsMethylTqPrmTmDiff keep what was set, and the range fields are left as they are.
		itsMinLengthDefault = MIN_LENGTH_DEFAULT;
		itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
		itsMethylTqPrmTmDiffDefault = METHYLTQ_PRI_TM_DIFF_DEFAULT;
		itsMethylTqPrmTmDiffToleranceDefault = METHYLTQ_PRI_TM_DIFF_TOL_DEFAULT;
		itsMethylTaqManMinCGcountDefault = METHYLTQ_CGNUMBER_DEFAULT;
	}
}
