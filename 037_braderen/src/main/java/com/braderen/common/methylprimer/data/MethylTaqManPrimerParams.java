/*
 * Primer search parameters for methylation TaqMan assays. It replaces the inherited defaults for
 * primer length (24–30), ideal Tm, Tm tolerance, Tm mismatch, product length (75–150) and GC clamp
 * with its own values. It adds minimum CpG counts for the sense and anti-sense primers, each with
 * a default and a 1–12 range. The no-argument constructor sets every current value to its default.
 * The copy constructor sets the defaults from this class's constants but copies the current values
 * from the source, so a user's edits survive while the defaults stay this assay's.
 */
package com.braderen.common.methylprimer.data;

import com.braderen.common.primer.data.PrimerParameters;

public class MethylTaqManPrimerParams extends PrimerParameters
{
	public final static int					MIN_LENGTH_DEFAULT 			= 24;
	public final static int					MAX_LENGTH_DEFAULT 			= 30;
	public final float						IDEALTM_DEFAULT				= (float) 59.0;
	public final float						TMTOLERANCE_DEFAULT			= (float) 2.0;
	public final float						MAX_TMMISMATCH_DEFAULT		= (float) 2.0;
	public final float						MAX_TMMISMATCH_UPPER_RANGE	= (float) 5.0;
	
	public int								MINGC_CLAMP_DEFAULT			= 2;
	public int								MIN_PRODLEN_DEFAULT			= 75;
	public int								MAX_PRODLEN_DEFAULT			= 150;

	public final static int					SENSE_CGNUMBER_DEFAULT		= 2;
	public final static int					SENSE_CGNUMBER_LOWER_RANGE	= 1;
	public final static int					SENSE_CGNUMBER_UPPER_RANGE	= 12;

	/**
	 * Field initializers run in declaration order, so each default is assigned before the current
	 * count copies it, and both counts start at 2.
	 */
	protected int 							itsMinSenseCGcountDefault		= SENSE_CGNUMBER_DEFAULT;
	protected int 							itsMinSenseCGcountLR			= SENSE_CGNUMBER_LOWER_RANGE;
	protected int 							itsMinSenseCGcountUR			= SENSE_CGNUMBER_UPPER_RANGE;
	protected int 							itsMinSenseCGcount 				= itsMinSenseCGcountDefault;	

	public final static int					ANTISENSE_CGNUMBER_DEFAULT		= 2;
	public final static int					ANTISENSE_CGNUMBER_LOWER_RANGE	= 1;
	public final static int					ANTISENSE_CGNUMBER_UPPER_RANGE	= 12;

	protected int 							itsMinAntiSenseCGcountDefault		= ANTISENSE_CGNUMBER_DEFAULT;
	protected int 							itsMinAntiSenseCGcountLR			= ANTISENSE_CGNUMBER_LOWER_RANGE;
	protected int 							itsMinAntiSenseCGcountUR			= ANTISENSE_CGNUMBER_UPPER_RANGE;
	protected int 							itsMinAntiSenseCGcount 				= itsMinAntiSenseCGcountDefault;	


	/**
	 * Calls the superclass copy first, then overwrites the fields this class owns. The 3' end
	 * hairpin, dimer and cross-dimer thresholds are not copied from the source; they are set to
	 * this object's internal thresholds.
	 */
	public MethylTaqManPrimerParams(MethylTaqManPrimerParams aMethylTaqManPrimerParams)
	{
		super(aMethylTaqManPrimerParams);
		itsMinLengthDefault 		= MIN_LENGTH_DEFAULT;
		itsMinLength				= aMethylTaqManPrimerParams.getMinLength();
		itsMaxLengthDefault 		= MAX_LENGTH_DEFAULT;
		itsMaxLength				= aMethylTaqManPrimerParams.getMaxLength();
		itsIdealTmDefault			= IDEALTM_DEFAULT;
		itsIdealTm					= aMethylTaqManPrimerParams.getIdealTm();
		itsTmToleranceDefault		= TMTOLERANCE_DEFAULT;
		itsTmTolerance				= aMethylTaqManPrimerParams.getTmTolerance();
		itsMaxTMMismatchDefault		= MAX_TMMISMATCH_DEFAULT;
		itsMaxTMMismatchUR			= MAX_TMMISMATCH_UPPER_RANGE;
		itsMaxTmMismatch			= aMethylTaqManPrimerParams.getMaxTmMismatch();
		itsMinProdLenDefault		= MIN_PRODLEN_DEFAULT;
		itsMinProductLen			= aMethylTaqManPrimerParams.getMinProductLen();
		itsMaxProdLenDefault		= MAX_PRODLEN_DEFAULT;
		itsMaxProductLen			= aMethylTaqManPrimerParams.getMaxProductLen();
		itsHPDG3End					= itsHPDGIntr;
		itsDimerDG3End				= itsDimerDGIntr;
		itsCrossDimer3EndDG			= itsCrossDimerInternalDG;
		setAvoidCHomology(aMethylTaqManPrimerParams.isAvoidCHomology());
		setAvoidTemplateStruct(aMethylTaqManPrimerParams.isAvoidTemplateStruct());
		itsMinGCClampDefault		= MINGC_CLAMP_DEFAULT;
		itsMinGCClamp				= aMethylTaqManPrimerParams.getMinGCClamp();
		itsMinSenseCGcountDefault	= SENSE_CGNUMBER_DEFAULT;
		itsMinSenseCGcount			= aMethylTaqManPrimerParams.getMinimumSenseCGcount();
		itsMinAntiSenseCGcountDefault	= ANTISENSE_CGNUMBER_DEFAULT;
		itsMinAntiSenseCGcount			= aMethylTaqManPrimerParams.getMinimumAntiSenseCGcount();

	}

	/**
	 * Each pair sets the default first and then copies it into the current value. A fresh object
	 * therefore starts with 24–30 bp primers, Tm 59 with a tolerance of 2, 75–150 bp products and
	 * a GC clamp of 2.
	 */
	public MethylTaqManPrimerParams()
	{
		itsMinLengthDefault 	= MIN_LENGTH_DEFAULT;
		itsMinLength			= itsMinLengthDefault;
		itsMaxLengthDefault 	= MAX_LENGTH_DEFAULT;
		itsMaxLength			= itsMaxLengthDefault;
		itsIdealTmDefault		= IDEALTM_DEFAULT;
		itsIdealTm				= itsIdealTmDefault;
		itsTmToleranceDefault	= TMTOLERANCE_DEFAULT;
		itsTmTolerance			= itsTmToleranceDefault;
		itsMaxTMMismatchDefault	= MAX_TMMISMATCH_DEFAULT;
		itsMaxTMMismatchUR		= MAX_TMMISMATCH_UPPER_RANGE;
		itsMaxTmMismatch		= itsMaxTMMismatchDefault;
		itsMinProdLenDefault	= MIN_PRODLEN_DEFAULT;
		itsMinProductLen		= itsMinProdLenDefault;
		itsMaxProdLenDefault	= MAX_PRODLEN_DEFAULT;
		itsMaxProductLen		= itsMaxProdLenDefault;	
		itsHPDG3End				= itsHPDGIntr;
		itsDimerDG3End			= itsDimerDGIntr;
		itsCrossDimer3EndDG		= itsCrossDimerInternalDG;
		// Both avoidance options are on by default.
		setAvoidCHomology(true);
		setAvoidTemplateStruct(true);
		itsMinGCClampDefault	= MINGC_CLAMP_DEFAULT;
		itsMinGCClamp			= itsMinGCClampDefault;
		itsMinSenseCGcountDefault	= SENSE_CGNUMBER_DEFAULT;
		itsMinSenseCGcount			= itsMinSenseCGcountDefault;
		itsMinAntiSenseCGcountDefault	= ANTISENSE_CGNUMBER_DEFAULT;
		itsMinAntiSenseCGcount			= itsMinAntiSenseCGcountDefault;
	}

	/**
	 * Stores the value as given; keeping it within getMinimumSenseCGcountLR to UR (1 to 12 by
	 * default) is up to the caller.
	 */
	public void setMinimumSenseCGcount(int aMinSenseCGcount)
	{
		itsMinSenseCGcount = aMinSenseCGcount;
	}

	public int getMinimumSenseCGcount()
	{
		return itsMinSenseCGcount;
	}

	public int getMinimumSenseCGcountDefault()
	{
		return itsMinSenseCGcountDefault;
	}

	public int getMinimumSenseCGcountLR()
	{
		return itsMinSenseCGcountLR;
	}
	
	public int getMinimumSenseCGcountUR()
	{
		return itsMinSenseCGcountUR;
	}

	/**
	 * Like the sense setter, this does not check the value against 1 to 12.
	 */
	public void setMinimumAntiSenseCGcount(int aMinAntiSenseCGcount)
	{
		itsMinAntiSenseCGcount = aMinAntiSenseCGcount;
	}

	public int getMinimumAntiSenseCGcount()
	{
		return itsMinAntiSenseCGcount;
	}

	public int getMinimumAntiSenseCGcountDefault()
	{
		return itsMinAntiSenseCGcountDefault;
	}

	public int getMinimumAntiSenseCGcountLR()
	{
		return itsMinAntiSenseCGcountLR;
	}
	
	public int getMinimumAntiSenseCGcountUR()
	{
		return itsMinAntiSenseCGcountUR;
	}

	
	/**
	 * Adds both CpG minimums on a new line after the superclass text, for example "\n
	 * MinSenseCGCount 2, MinAntiSenseCGCount 2" with the defaults.
	 */
	public String toString()
	{
		StringBuffer	lResultStr	= new StringBuffer(super.toString());
		
		lResultStr.append("\n");
		lResultStr.append(" MinSenseCGCount ");
		lResultStr.append(itsMinSenseCGcount);
		
		lResultStr.append(", MinAntiSenseCGCount ");
		lResultStr.append(itsMinAntiSenseCGcount);

		return lResultStr.toString();
	}

	/**
	 * Sets the defaults of the methylated / unmethylated / untreated assay combination
	 * (0 methylated only, 1 + unmethylated, 2 + untreated, 3 + both) that the evaluate dialog
	 * shows. No combination has defaults of its own, so every one takes this class's constants.
	 */
	public void setDefaultValuesForDiffMUmUtCombinations(int aCombination)
	{
		// Only defaults change. Current values such as itsMinLength keep what was set, and the
		// defaults for ideal Tm, tolerance, mismatch and GC clamp are left as they are.
		itsMinLengthDefault 		= MIN_LENGTH_DEFAULT;
		itsMaxLengthDefault 		= MAX_LENGTH_DEFAULT;
		itsMinProdLenDefault		= MIN_PRODLEN_DEFAULT;
		itsMaxProdLenDefault		= MAX_PRODLEN_DEFAULT;
		itsMinSenseCGcountDefault	= SENSE_CGNUMBER_DEFAULT;
		itsMinAntiSenseCGcountDefault	= ANTISENSE_CGNUMBER_DEFAULT;
	}
}
