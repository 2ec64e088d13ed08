package com.braderen.common.primer.data;

import com.braderen.common.oligo.data.OligoParameters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 *  Parameter settings for a primer design run.
 */
public class PrimerParameters extends com.braderen.common.oligo.data.OligoParameters
implements Serializable
{
	/**
	 * Keep this value fixed so that instances serialized earlier can still be deserialized.
	 */
	static final long serialVersionUID = -3892839188490236848L;
	
	//Primer specific parameter values
	public final boolean OPT_TM_DEFAULT = true;
	public final float IDEALTA_PRIMER_DEFAULT = 48.f;
	public final float IDEALTA_PRIMER_LOWER_RANGE = 40.f;
	public final float IDEALTA_PRIMER_UPPER_RANGE = 99.9f;
	public final float TATOLRENCE_PRIMER_DEFAULT = 5.f;
	public final float TATOLRENCE_PRIMER_LOWER_RANGE = 0.1f;
	public final float TATOLRENCE_PRIMER_UPPER_RANGE = 99.9f;
	/**
	 * Unlike most of the neighbouring constants, this one is not final, so the default and its
	 * range can be reassigned on any instance.
	 */
	public int MINGC_CLAMP_DEFAULT = 1;
	public int MINGC_CLAMP_LOWER_RANGE = 0;
	public int MINGC_CLAMP_UPPER_RANGE = 3;
	public final float DGLIMIT3END_DEFAULT = 12.f;
	public final float DGLIMIT3END_LOWER_RANGE = 4.f;
	public final float DGLIMIT3END_UPPER_RANGE = 99.9f;
	public final float MAX_TMMISMATCH_DEFAULT = 4.f;
	public final float MAX_TMMISMATCH_LOWER_RANGE = 0.1f;
	public final float MAX_TMMISMATCH_UPPER_RANGE = 99.9f;
	/**
	 * A default of 0 sits at the lower end of the 0 to 999 range.
	 */
	public int MAXAMPLICON_DEFAULT = 0;
	public int MAXAMPLICON_LOWER_RANGE = 0;
	public int MAXAMPLICON_UPPER_RANGE = 999;
	/**
	 * The minimum and maximum product lengths share the range 50 to 5000. The shown code does not
	 * enforce that the minimum stays at or below the maximum.
	 */
	public int MIN_PRODLEN_DEFAULT = 100;
	public int MIN_PRODLEN_LOWER_RANGE = 50;
	public int MIN_PRODLEN_UPPER_RANGE = 5000;
	public int MAX_PRODLEN_DEFAULT = 500;
	public int MAX_PRODLEN_LOWER_RANGE = 50;
	public int MAX_PRODLEN_UPPER_RANGE = 5000;
	public int SEARCHEFF_PRIMER_DEFAULT = 20;
	public int SEARCHEFF_PRIMER_LOWER_RANGE = 0;
	public int SEARCHEFF_PRIMER_UPPER_RANGE = 100;
	public final float CROSS_DIMER_INT_DEFAULT = 8.f;
	public final float CROSS_DIMER_INT_LOWER_RANGE = 0.1f;
	public final float CROSS_DIMER_INT_UPPER_RANGE = 99.9f;
	public final float CROSS_DIMER_3END_DEFAULT = 7.f;
	public final float CROSS_DIMER_3END_LOWER_RANGE = 0.1f;
	public final float CROSS_DIMER_3END_UPPER_RANGE = 99.9f;
	public final float HAIRPIN_INT_DEFAULT = 5.f;
	public final float HAIRPIN_3END_DEFAULT = 3.f;
	public final float SELF_DIMER_INT_DEFAULT = 8.f;
	public final float SELF_DIMER_3END_DEFAULT = 6.f;
	public final int MAX_RUNLEN_DEFAULT = 5;
	

	
	//Primer specific GUI parameter values
	protected boolean isOptimizeTm = OPT_TM_DEFAULT;
	protected boolean isEntireSeq = false;
	protected float itsIdealTaDefault = IDEALTA_PRIMER_DEFAULT;
	protected float itsLowerIdealTa = IDEALTA_PRIMER_LOWER_RANGE;
	protected float itsUpperIdealTa = IDEALTA_PRIMER_UPPER_RANGE;
	protected float itsIdealTa = itsIdealTaDefault;
	protected float itsDefaultTaTolerance = TATOLRENCE_PRIMER_DEFAULT;
	protected float itsLowerTaTolerance = TATOLRENCE_PRIMER_LOWER_RANGE;
	protected float itsUpperTaTolerance = TATOLRENCE_PRIMER_UPPER_RANGE;
	protected float itsTaTolerance = itsDefaultTaTolerance;
	protected int itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;
	protected int itsMinGCClampLR = MINGC_CLAMP_LOWER_RANGE;
	protected int itsMinGCClampUR = MINGC_CLAMP_UPPER_RANGE;
	protected int itsMinGCClamp = itsMinGCClampDefault;
	protected List itsSelectedExonsList = new ArrayList(); 
	protected float itsDefaultDGLimit3End = DGLIMIT3END_DEFAULT;
	protected float itsDGLimit3EndLR = DGLIMIT3END_LOWER_RANGE;
	protected float itsDGLimit3EndUR = DGLIMIT3END_UPPER_RANGE;
	protected float its3EndDGlimit = itsDefaultDGLimit3End;
	protected float itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
	protected float itsMaxTMMismatchLR = MAX_TMMISMATCH_LOWER_RANGE;
	protected float itsMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;
	protected float itsMaxTmMismatch = itsMaxTMMismatchDefault;
	protected int itsDefaultMaxAmplicon = MAXAMPLICON_DEFAULT;
	protected int itsMaxAmpliconLR = MAXAMPLICON_LOWER_RANGE;
	protected int itsMaxAmpliconUR = MAXAMPLICON_UPPER_RANGE;
	protected int itsMaxAmpliconN = itsDefaultMaxAmplicon;	
	public int itsMinProdLenDefault = MIN_PRODLEN_DEFAULT;
	public int itsMinProdLenLR = MIN_PRODLEN_LOWER_RANGE;
	public int itsMinProdLenUR = MIN_PRODLEN_UPPER_RANGE;
	protected int itsMinProductLen = itsMinProdLenDefault;
	protected int itsMaxProdLenDefault = MAX_PRODLEN_DEFAULT;
	protected int itsMaxProdLenLR = MAX_PRODLEN_LOWER_RANGE;
	protected int itsMaxProdLenUR = MAX_PRODLEN_UPPER_RANGE;
	protected int itsMaxProductLen = itsMaxProdLenDefault;
	protected float itsCrossDimer_IntrDefault = CROSS_DIMER_INT_DEFAULT;
	protected float itsCrossDimer_Intr_LR = CROSS_DIMER_INT_LOWER_RANGE;
	protected float itsCrossDimer_Intr_UR = CROSS_DIMER_INT_UPPER_RANGE;
	protected float itsCrossDimerInternalDG = itsCrossDimer_IntrDefault;
	protected float itsCrossDimer3EndDefault = CROSS_DIMER_3END_DEFAULT;
	protected float itsCrossDimer3EndLR = CROSS_DIMER_3END_LOWER_RANGE;
	protected float itsCrossDimer3EndUR = CROSS_DIMER_3END_UPPER_RANGE;
	protected float itsCrossDimer3EndDG = itsCrossDimer3EndDefault;
	protected int itsSearchEffDefault = SEARCHEFF_PRIMER_DEFAULT;
	protected int itsSearchEffLR = SEARCHEFF_PRIMER_LOWER_RANGE;
	protected int itsSearchEffUR = SEARCHEFF_PRIMER_UPPER_RANGE;
	/**
	 * This one is initialized from the constant rather than from itsSearchEffDefault. A subclass
	 * that changes itsSearchEffDefault in its constructor therefore leaves the current search
	 * effort at 20.
	 */
	protected int itsSearchEffort = SEARCHEFF_PRIMER_DEFAULT;
	protected int itsSearchLocation = 2;	
	protected int itsPrimerSearchFor = 1005;
	/**
	 * No initializer, so both positions start at 0 until they are set.
	 */
	protected int itsBPStartRange;
	protected int itsBPEndRange;
	
	//Multiplex PCR parameter
	public final int ALTERNATE_OLIGO_UPPRANGE_MULX = 1000;
	public final float CROSS_DIMERDG_DEFAULT = 6.f;
	public final float CROSS_DIMERDG_LOWER_RANGE = 0.1f;
	public final float CROSS_DIMERDG_UPPER_RANGE = 99.9f;
	protected float itsMultiplexDgDefault = CROSS_DIMERDG_DEFAULT;
	protected float itsMultiplexDgLR = CROSS_DIMERDG_LOWER_RANGE;
	protected float itsMultiplexDgUR = CROSS_DIMERDG_UPPER_RANGE;
	protected float itsMultiplexDGlimit = itsMultiplexDgDefault;
	
	/**
	 * This is static, unlike its range limits, so it can be read without an instance.
	 */
	public static final int MAX_BASES_FROMSNP_DEFAULT = 30;
	public final int MAX_BASES_FROMSNP_LOWRANGE = 1;
	public final int MAX_BASES_FROMSNP_UPPRANGE = 100;
	private int itsMaxBasesFromSnpDefault = MAX_BASES_FROMSNP_DEFAULT;
	private int itsMaxBasesFromSnpUR = MAX_BASES_FROMSNP_UPPRANGE;
	private int itsMaxBasesFromSnpLR = MAX_BASES_FROMSNP_LOWRANGE;
	private int itsMaxBasesFromSnp = itsMaxBasesFromSnpDefault;
	
	private int itsSeqType = 0;
	private String itsMulitplexSetName;
	
	private boolean isSnpSpecificEvaluate = false;	//probes evaluation will be done according to SNP position
	private String itsSinglePrimer;	//name of the primer to be analyzed
	private boolean isSense = true;	//primer/probe sense/antisense strand 
	
	/**
	 * Runs after the superclass constructor and after the field initializers above. It replaces
	 * the inherited hairpin, self-dimer and run-length values with the primer defaults, setting
	 * each default before the current value that copies it.
	 */
	public PrimerParameters()
	{
		super();
	    //Primer and probes defaults
		
		setAvoidCHomology(true);
		setAvoidTemplateStruct(true);
		itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT;
		itsHPDGIntr = itsHPDGIntrDefault;
		itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT;
		itsHPDG3End = itsHPDG3EndDefault;
	    //self_dimer_internal_delta_G
		itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT;
		itsDimerDGIntr = itsDimerDGIntrDefault;
	    //self_dimer_3prime_delta_G
		itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT;
		itsDimerDG3End = itsDimerDG3EndDefault;
	    //Max run length
		itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT;
		itsMaxRunLen = itsMaxRunLenDefault;
	    
	}
	
	/**
     * Copy constructor
     * 
     */
	public PrimerParameters(PrimerParameters inParam)
    {
		// The superclass constructor runs first, so isMultiplex below holds whatever value that
		// constructor left.
		super(inParam);
		isOptimizeTm = inParam.isOptimizeTm;
		isEntireSeq = inParam.isEntireSeq;
		itsIdealTa = inParam.itsIdealTa;
		itsTaTolerance = inParam.itsTaTolerance;
		itsMinGCClamp = inParam.itsMinGCClamp;
		its3EndDGlimit = inParam.its3EndDGlimit;
		itsMaxTmMismatch = inParam.itsMaxTmMismatch;
		itsMaxAmpliconN = inParam.itsMaxAmpliconN;
		itsMinProductLen = inParam.itsMinProductLen;
		itsMaxProductLen = inParam.itsMaxProductLen;
		itsCrossDimerInternalDG = inParam.itsCrossDimerInternalDG;
		itsCrossDimer3EndDG = inParam.itsCrossDimer3EndDG;
		itsSearchEffort = inParam.itsSearchEffort;
		itsSearchLocation = inParam.itsSearchLocation;
		isSnpSpecificEvaluate = inParam.isSnpSpecificEvaluate;
		itsMultiplexDGlimit = inParam.itsMultiplexDGlimit;
		// Keeps the upper range of the alternate oligo count consistent with the multiplex flag,
		// as setMultiplex does.
		if (isMultiplex)
			itsAltOligoCountUR = ALTERNATE_OLIGO_UPPRANGE_MULX;
		else
			itsAltOligoCountUR = 50;

    }

	
    /**
     * 
	 * @return the default value of the perform optimization.
     */
    public boolean getDefaultOptimizeTm()
    {
	return OPT_TM_DEFAULT;
    }
	
    //Public interface for primer specific parameters

	/**
	 * 
	 * @return true, if the primer algorithm need to optimize tm
	 */
	public boolean getOptimizeTm()
	{
	    return isOptimizeTm;
	}
	
	/**
	 * set the flag to true, if require "perform optimization"
	 * @param value
	 */
	public void setOptimizeTm(boolean value)
	{
		isOptimizeTm = value;
	}
	
	/**
	 * 
	 * @return true, if the primer algorithm need to reuse this even after success 
	 * (optimizing process on). it can be used when searching primers for small 
	 * target sequences
	 */
	public boolean getEntireSeq()
	{
	    return isEntireSeq;
	}
	
	/**
	 * set the flag to true, if require "reuse this even after success"
	 * @param value
	 */
	public void setEntireSeq(boolean value)
	{
		isEntireSeq = value;
	}

	/** 
	 * @param value - primer ideal Ta
	 **/
	public void setIdealTa(float value) 
	        {itsIdealTa = value;}

	/** 
	 * @return  primer ideal Ta.
	 **/
	public float getIdealTa() 
	        {return itsIdealTa;}

	/** 
	 * 
	 * @return the default value of the primer ideal Ta.
	 **/
	public float getIdealTaDefault()
	        {return itsIdealTaDefault;}
	
	/** 
	 * 
	 * @return the lower range for the primer ideal Ta.
	 **/
	public float getIdealTaLR()
	        {return itsLowerIdealTa;}

	/** 
	 * 
	 * @return the upper range for the primer ideal Ta.
	 **/
	public float getIdealTaUR()
	        {return itsUpperIdealTa;}

	
	/** 
	 * @param value - primer Ta tolerance
	 **/
	public void setTaTolrence(float value) 
	        {itsTaTolerance = value;}

	/** 
	 * @return  primer Ta tolerance.
	 **/
	public float getTaTolrence() 
	        {return itsTaTolerance;}

	/** 
	 * 
	 * @return the default primer Ta tolerance.
	 **/
	public float getDefaultTaTolrence()
	        {return itsDefaultTaTolerance;}

	/** 
	 * 
	 * @return the lower range for the primer Ta tolerance.
	 **/
	public float getTaTolrenceLR()
	        {return itsLowerTaTolerance;}
	
	/** 
	 * 
	 * @return the upper range for the primer Ta tolerance.
	 **/
	public float getTaTolrenceUR()
	        {return itsUpperTaTolerance;}

	
	/** 
	 * @param value - minimum number of G or C at the 3' end of primer
	 **/
	public void setMinGCClamp(int value) 
	        {itsMinGCClamp = value;}

	/** 
	 * @return  minimum number of G or C at the 3' end of primer.
	 **/
	public int getMinGCClamp() 
	        {return itsMinGCClamp;}

	/** 
	 * 
	 * @return the default value of the minimum number of G or C to require at
	 * 3' end of primer.
	 **/
	public int getMinGCClampDefault()
	        {return itsMinGCClampDefault;}
	
	/** 
	 * 
	 * @return the lower range for the minimum number of G or C to require at
	 * 3' end of primer.
	 **/
	public int getMinGCClampLR()
	        {return itsMinGCClampLR;}

	/** 
	 * 
	 * @return the upper range for the minimum number of G or C to require at
	 * 3' end of primer.
	 **/
	public int getMinGCClampUR()
	        {return itsMinGCClampUR;}

	
	/** 
	 * @param value - primer 3' end Dglimit
	 **/
	public void set3EndDGlimit(float value) 
	        {its3EndDGlimit = value;}

	/** 
	 * @return - primer 3' end Dglimit
	 **/
	public float get3EndDGlimit() 
	        {return its3EndDGlimit;}

	/** 
	 * 
	 * @return  default primer 3' end Dglimit.
	 **/
	public float get3EndDGlimitDefault()
	        {return itsDefaultDGLimit3End;}
	
	/** 
	 * 
	 * @return  lower range for the primer 3' end Dglimit.
	 **/
	public float get3EndDGlimitLR()
	        {return itsDGLimit3EndLR;}

	/** 
	 * 
	 * @return  upper range for the primer 3' end Dglimit.
	 **/
	public float get3EndDGlimitUR()
	        {return itsDGLimit3EndUR;}

	
	/** 
	 * @param value - primer Maximum tm mismatch
	 **/
	public void setMaxTmMismatch(float value) 
	        {itsMaxTmMismatch = value;}

	/** 
	 * @return  primer Maximum tm mismatch.
	 **/
	public float getMaxTmMismatch() 
	        {return itsMaxTmMismatch;}

	/** 
	 * 
	 * @return the default value for the primer Maximum tm mismatch.
	 **/
	public float getMaxTmMismatchDefault()
	        {return itsMaxTMMismatchDefault;}
	
	/** 
	 * 
	 * @return the lower range for the primer Maximum tm mismatch.
	 **/
	public float getMaxTmMismatchLR()
	        {return itsMaxTMMismatchLR;}

	/** 
	 * 
	 * @return the upper range for the primer Maximum tm mismatch.
	 **/
	public float getMaxTmMismatchUR()
	        {return itsMaxTMMismatchUR;}

	
	/** 
	 * @param value - primer Maximum number of amplicon
	 **/
	public void setMaxAmpliconN(int value) 
	        {itsMaxAmpliconN = value;}

	/** 
	 * @return  primer Maximum number of amplicon.
	 **/
	public int getMaxAmpliconN() 
	        {return itsMaxAmpliconN;}

	/** 
	 * 
	 * @return  default value for primer Maximum number of amplicon.
	 **/
	public int getMaxAmpliconNDefault()
	        {return itsDefaultMaxAmplicon;}
	
	/** 
	 * 
	 * @return  lower range for primer Maximum number of amplicon.
	 **/
	public int getMaxAmpliconNLR()
	        {return itsMaxAmpliconLR;}

	/** 
	 * 
	 * @return  upper range for primer Maximum number of amplicon.
	 **/
	public int getMaxAmpliconNUR()
	        {return itsMaxAmpliconUR;}

	
	/** 
	 * @param value - primer minimum product length
	 **/
	public void setMinProductLen(int value) 
	        {itsMinProductLen = value;}

	/** 
	 * @return  primer minimum product length.
	 **/
	public int getMinProductLen() 
	        {return itsMinProductLen;}

	/** 
	 * 
	 * @return  default value for primer minimum product length.
	 **/
	public int getMinProductLenDefault()
	        {return itsMinProdLenDefault;}
	
	/** 
	 * 
	 * @return  lower range for primer minimum product length.
	 **/
	public int getMinProductLenLR()
	        {return itsMinProdLenLR;}
	
	/** 
	 * 
	 * @return  upper range for primer minimum product length.
	 **/
	public int getMinProductLenUR()
	        {return itsMinProdLenUR;}

	
	/** 
	 * @param value - primer maximum product length
	 **/
	public void setMaxProductLen(int value) 
	        {itsMaxProductLen = value;}

	/** 
	 * @return  primer maximum product length.
	 **/
	public int getMaxProductLen() 
	        {return itsMaxProductLen;}

	/** 
	 * 
	 * @return  default value for primer maximum product length.
	 **/
	public int getMaxProductLenDefault()
	        {return itsMaxProdLenDefault;}

	/** 
	 * 
	 * @return  lower range for primer maximum product length.
	 **/
	public int getMaxProductLenLR()
	        {return itsMaxProdLenLR;}
	
	/** 
	 * 
	 * @return  upper range for primer maximum product length.
	 **/
	public int getMaxProductLenUR()
	        {return itsMaxProdLenUR;}

	
	/** 
	 * @param value - primer cross dimer internal delta G
	 **/
	public void setCrossDimerInternalDG(float value) 
	        {itsCrossDimerInternalDG = value;}

	/** 
	 * @return  primer cross dimer internal delta G.
	 **/
	public float getCrossDimerInternalDG() 
	        {return itsCrossDimerInternalDG;}

	/** 
	 * 
	 * @return  default value for primer cross dimer internal delta G.
	 **/
	public float getCrossDimerInternalDGDefault()
	        {return itsCrossDimer_IntrDefault;}
	
	/** 
	 * 
	 * @return  lower range for primer cross dimer internal delta G.
	 **/
	public float getCrossDimerInternalDGLR()
	        {return itsCrossDimer_Intr_LR;}
	
	/** 
	 * 
	 * @return  upper range for primer cross dimer internal delta G.
	 **/
	public float getCrossDimerInternalDGUR()
	       {return itsCrossDimer_Intr_UR;}

	
	/** 
	 * @param value - primer cross dimer 3' end delta G
	 **/
	public void setCrossDimer3EndDG(float value) 
	        {itsCrossDimer3EndDG = value;}

	/** 
	 * @return  primer cross dimer 3' end delta G.
	 **/
	public float getCrossDimer3EndDG() 
	        {return itsCrossDimer3EndDG;}

	/** 
	 * 
	 * @return  default value for primer cross dimer 3' end delta G.
	 **/
	public float getCrossDimer3EndDGDefault()
	        {return itsCrossDimer3EndDefault;}
	
	/** 
	 * 
	 * @return  lower range for primer cross dimer 3' end delta G.
	 **/
	public float getCrossDimer3EndDGLR()
	        {return itsCrossDimer3EndLR;}

	/** 
	 * 
	 * @return  upper range for primer cross dimer 3' end delta G.
	 **/
	public float getCrossDimer3EndDGUR()
	        {return itsCrossDimer3EndUR;}

	
	/** 
	 * @param value - primer search effort
	 **/
	public void setSearchEffort(int value) 
	        {itsSearchEffort = value;}

	/** 
	 * @return  primer search effort.
	 **/
	public int getSearchEffort() 
	        {return itsSearchEffort;}

	/** 
	 * 
	 * @return  default value for primer search effort.
	 **/
	public int getSearchEffortDefault()
	        {return itsSearchEffDefault;}
	
	/** 
	 * 
	 * @return  lower range for primer search effort.
	 **/
	public int getSearchEffortLR()
	        {return itsSearchEffLR;}
	
	/** 
	 * 
	 * @return  upper range for primer search effort.
	 **/
	public int getSearchEffortUR()
	       {return itsSearchEffUR;}
	
	
	/** 
	 * @return  primer search location
	 **/
	public int getSearchLocation() 
    {return itsSearchLocation;}
	
	/** 
	 * @param value - primer search location
	 **/
	public void setSearchLocation(int value) 
	{itsSearchLocation = value;}
	
	/** 
	 * @return  what the primers are searched for
	 **/
	public int getPrimerSearchFor() 
    {return itsPrimerSearchFor;}
	
	/** 
	 * @param value - what the primers are searched for
	 **/
	public void setPrimerSearchFor(int value) 
	{itsPrimerSearchFor = value;}
	
	/** 
	 * Get user defined starting base pair position from Genomic or cDNA Sequence
	 * 
	 * @return  starting base pair position
	 **/
	public int getBPStartRange() 
    {return itsBPStartRange;}
	
	/** 
	 * set user defined starting base pair position from Genomic or cDNA Sequence
	 * 
	 * @param value - starting base pair position
	 **/
	public void setBPStartRange(int value) 
	{itsBPStartRange = value;}

	/** 
	 * get user defined ending base pair position from Genomic or cDNA Sequence
	 * 
	 * @return  User defined ending base pair position
	 **/
	public int getBPEndRange() 
    {return itsBPEndRange;}
	
	/** 
	 * set user defined ending base pair position from Genomic or cDNA Sequence
	 * 
	 * @param value - user defined ending base pair position
	 **/
	public void setBPEndRange(int value) 
	{itsBPEndRange = value;}
	
	/** 
	 * set to true, if doing multiplex PCR run
	 * 
	 * @param bool - true/false
	 **/
	@Override
	public void setMultiplex(boolean bool) 
	{
		isMultiplex = bool;
		if (isMultiplex)
			itsAltOligoCountUR = ALTERNATE_OLIGO_UPPRANGE_MULX;
		else
			itsAltOligoCountUR = 50;
	}
	
	/**
     * Set allowed cross dimer for multiplex run
     */
    public void setMultiplexDGlimit(float value) 
            {itsMultiplexDGlimit = value;}

    /**
     * Get allowed cross dimer for multiplex run
     */
    public float getMultiplexDGlimit() 
            {return itsMultiplexDGlimit;}

    /** 
	 * 
	 * @return  default value for cross dimer.
	 **/
	public float getMultiplexDgDefault()
	        {return itsMultiplexDgDefault;}
	
	/** 
	 * 
	 * @return  lower range for cross dimer.
	 **/
	public float getMultiplexDgLR()
	        {return itsMultiplexDgLR;}
	
	/** 
	 * 
	 * @return  upper range for cross dimer.
	 **/
	public float getMultiplexDgUR()
	       {return itsMultiplexDgUR;}

	/**
	 * Return a list of Exons, selected for run
	 * @return List
	 */
	public List getSelectedExonsList()
	{
		return itsSelectedExonsList;
	}
	
	/**
	 * Set a list of selected Exons
	 * @param list List of selected Exons
	 */
	public void setSelectedExonsList(List list)
	{
		itsSelectedExonsList = list;
	}
	
	/**
	 * Appends only the primer settings listed here to the superclass text; the multiplex, SNP,
	 * sequence-type and strand settings are not included.
	 */
	@Override
	public String toString()
    {
		return super.toString()
		+ "\n" + "  optimizeTm " + isOptimizeTm 
		+ ", \nEntireSeq " + isEntireSeq
		+ ", \nIdealTa " + itsIdealTa
    	+ ", \nTaTolerance " + itsTaTolerance
    	+ ", \nMinGCClamp " + itsMinGCClamp
    	+ ", \n3EndDGlimit " + its3EndDGlimit
    	+ ", \nMaxTmMismatch " + itsMaxTmMismatch
    	+ ", \nMaxAmpliconN " + itsMaxAmpliconN
    	+ ", \nMinProductLen " + itsMinProductLen
    	+ ", \nMaxProductLen " + itsMaxProductLen
    	+ ", \nCrossDimerInternalDG " + itsCrossDimerInternalDG
    	+ ", \nCrossDimer3EndDG " + itsCrossDimer3EndDG
    	+ ", \nitsSearchEffort " + itsSearchEffort
    	+ ", \nsearchLocation " + itsSearchLocation
    	+ ", \nSeqStartPos " + itsBPStartRange
    	+ ", \nSeqEndPos " + itsBPEndRange;
    	
    }

	/** 
	 * @param value - primer Maximum Bases From Snp
	 **/
	public void setMaxBasesFromSnp(int value) 
	        {itsMaxBasesFromSnp = value;}

	/** 
	 * @return  primer Maximum bases from SNP
	 **/
	public int getMaxBasesFromSnp() 
	        {return itsMaxBasesFromSnp;}

	/** 
	 * 
	 * @return  default value for Maximum bases from SNP
	 **/
	public int getMaxBasesFromSnpDefault()
	        {return itsMaxBasesFromSnpDefault;}
	
	/** 
	 * 
	 * @return  lower range for Maximum bases from SNP
	 **/
	public int getMaxBasesFromSnpLR()
	        {return itsMaxBasesFromSnpLR;}

	/** 
	 * 
	 * @return  upper range for Maximum bases from SNP
	 **/
	public int getMaxBasesFromSnpUR()
	        {return itsMaxBasesFromSnpUR;}

	/**
	 * Set the sequence type 
	 * 
	 * @param type sequence type
	 */
	public void setSequenceType(int type)
	{
	    itsSeqType = type;
	}

	/**
	 * Get the sequence type
	 * @return int
	 */
	public int getSequenceType()
	{
	    return itsSeqType;
	}
	
	/**
	 * Get multiplex set name
	 * @return multiplex set name
	 */
	public String getMultiplexSetName()
	{
		return itsMulitplexSetName;
	}
	
	/**
	 * Set Multiplex set name
	 * @param name
	 */
	public void setMultiplexSetName(String name)
	{
		itsMulitplexSetName = name;
	}
	
	/**
	 * Gets Sense or AntiSense
	 */
	public boolean isSense()
	{
		return isSense;
	}
	/**
	 * set Sense or AntiSense
	 */
	public void setSense(boolean bool)
	{
		isSense = bool;
	}
	
	/**
	 * Gets the name of the primer which need to be analyzed
	 * @return primer name
	 */
	public String getSinglePrimer()
	{
		return itsSinglePrimer;
	}
	/**
	 * Set name of the primer which need to be analyzed
	 * @param name
	 */
	public void setSinglePrimer(String name)
	{
		itsSinglePrimer = name;
	}
	
	/**
     * Check if the evaluation for Snp sensitive
     */
    public boolean isSnpSpecificEvaluate() 
			{return isSnpSpecificEvaluate;}

    /**
     * Set boolean value to know if the evaluation for Snp sensitive
     */
    public void setSnpSpecificEvaluate(boolean value) 
			{isSnpSpecificEvaluate= value;}
    
   
}
