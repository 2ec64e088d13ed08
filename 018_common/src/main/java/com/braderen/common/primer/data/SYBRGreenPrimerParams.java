package com.braderen.common.primer.data;

/** 
 *  SYBR Green primer parameter settings.
 */
public class SYBRGreenPrimerParams extends PrimerParameters
{
	// SYBR Green: primer length from 18-24 bases
	public static final int MIN_LENGTH_DEFAULT = 18;
	public static final int MAX_LENGTH_DEFAULT = 24;
	
	/**
	 * This is static here but an instance field in the superclass. Read through a PrimerParameters
	 * reference, IDEALTA_PRIMER_DEFAULT still gives 48.
	 */
	public static final float IDEALTA_PRIMER_DEFAULT = 55;
	public final float TMTOLERANCE_DEFAULT = 5f;
	
	public final boolean OPT_TM_DEFAULT = false;
	
	/**
	 * Only the lower range is raised, from 40 to 49. The upper range of 99.9 is inherited.
	 */
	public final float IDEALTA_PRIMER_LOWER_RANGE = 49f;
	
	/**
	 * Both lengths fall inside the inherited range of 50 to 5000.
	 */
	public int MIN_PRODLEN_DEFAULT = 75;
	public int MAX_PRODLEN_DEFAULT = 200;
	
	// defaults for hairpin and dimer delta G
	public final float HAIRPIN_INT_DEFAULT = 5.f;
	public final float HAIRPIN_3END_DEFAULT = 3.f;
	
	public final float SELF_DIMER_INT_DEFAULT = 6.f;
	public final float SELF_DIMER_3END_DEFAULT = 5.f;
	
	/** Avoid long runs (more than 4) of a single base */
	public final int MAX_RUNLEN_DEFAULT = 4;
	
	/** Cross dimer defaults */
	public final float CROSS_DIMER_INT_DEFAULT = 6.f;
	public final float CROSS_DIMER_3END_DEFAULT = 5.f;
	
	/** GC clamp default */
	public int MINGC_CLAMP_DEFAULT = 1;
	
	/** Max TM mismatch default */
	public final float MAX_TMMISMATCH_DEFAULT = 4f;
	
	/**
	 * super() has already applied the general primer defaults. The assignments below overwrite
	 * them, setting each default before the current value copied from it, so the current values
	 * match these SYBR Green defaults.
	 */
	public SYBRGreenPrimerParams()
	{
		super();
	    //Primer and probes defaults
		itsMinLengthDefault = MIN_LENGTH_DEFAULT;
		itsMinLength = itsMinLengthDefault;
		itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
		itsMaxLength = itsMaxLengthDefault;
		
		itsTmToleranceDefault = TMTOLERANCE_DEFAULT;
		itsTmTolerance = itsTmToleranceDefault;

	    isOptimizeTm = OPT_TM_DEFAULT;
	    
	    //Primer specific defaults
		itsIdealTaDefault = IDEALTA_PRIMER_DEFAULT;
		itsLowerIdealTa = IDEALTA_PRIMER_LOWER_RANGE;
		itsIdealTa = itsIdealTaDefault;
		
		// The default search effort, the amplicon count and the multiplex delta G limit are not
		// touched, so they keep the PrimerParameters values.
		itsMinProdLenDefault = MIN_PRODLEN_DEFAULT;
			
		itsMinProductLen = itsMinProdLenDefault;
		itsMaxProdLenDefault = MAX_PRODLEN_DEFAULT;
		itsMaxProductLen = itsMaxProdLenDefault;	    
	    	    
	    //Max run length
		itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT;
		itsMaxRunLen = itsMaxRunLenDefault;
	    
	    //self_dimer_3prime_delta_G
		itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT;
		itsDimerDG3End = itsDimerDG3EndDefault;
	    //self_dimer_internal_delta_G
		itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT;
		itsDimerDGIntr = itsDimerDGIntrDefault;
		
		//Hairpin defaults
		itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT;
		itsHPDG3End = itsHPDG3EndDefault;
		itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT;
		itsHPDGIntr = itsHPDGIntrDefault;
		
		//cross dimer defaults
		itsCrossDimer_IntrDefault = CROSS_DIMER_INT_DEFAULT;
		itsCrossDimerInternalDG = itsCrossDimer_IntrDefault;
		itsCrossDimer3EndDefault = CROSS_DIMER_3END_DEFAULT;
		itsCrossDimer3EndDG = itsCrossDimer3EndDefault;
		
		//GC clamp defaults
	    itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;
	    itsMinGCClamp = itsMinGCClampDefault;
		
	    //TM mismatch defaults
		itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
		itsMaxTmMismatch = itsMaxTMMismatchDefault;
	}

    /**
     * Adds nothing to the inherited text, so a SYBR Green instance prints the same way as
     * PrimerParameters.
     */
    @Override
    public String toString()
    {
	return super.toString();
    }
}
