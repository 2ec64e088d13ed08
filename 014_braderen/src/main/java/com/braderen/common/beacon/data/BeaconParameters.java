/*
 * Holds the settings for designing a beacon probe: ideal melting temperatures and tolerances for
 * the probe and for the beacon, a cross-dimer limit, three stem sequences, primer pairs and
 * account details. Each tunable value has a current value plus a default, a lower bound and an
 * upper bound, and the current value starts at the default. Callers read the bounds through
 * getters, and the setters store whatever they are given without checking it against them. The
 * no-arg constructor also replaces several inherited ProbeParameters settings with beacon values,
 * and the copy constructor carries the current values across to a new object. Fields marked
 * transient are left out when the object is serialized.
 */
package com.braderen.common.beacon.data;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.ProbeParameters;

import java.io.Serializable;

public class BeaconParameters extends ProbeParameters	implements Serializable
{
	
	/**
	 * Fixes the identity of the serialized form, so objects written before a compatible change to
	 * the fields still read back.
	 */
	static final long serialVersionUID =-4856723634651343688L;
	
	/**
	 * These bound constants are final instance fields rather than static ones, so each object
	 * carries its own copy and they are reached through an instance, not by class name.
	 */
	public final float IDEAL_TM_BEACON_PROBE_DEFAULT        = 9.f;
	public final float IDEAL_TM_BEACON_PROBE_LOWER_RANGE    = 7.f;
	public final float IDEAL_TM_BEACON_PROBE_UPPER_RANGE    = 12.f;
	
	public final float TMTOLERANCE_BEACON_PROBE_DEFAULT        = 6.f;
	public final float TMTOLERANCE_BEACON_PROBE_LOWER_RANGE    = 0.1f;
	public final float TMTOLERANCE_BEACON_PROBE_UPPER_RANGE    = 10.f;	
	
    public final float IDEAL_BEACON_TM_DEFAULT        = 9.f;
    public final float IDEAL_BEACON_TM_LOWER_RANGE    = 7.f;
    public final float IDEAL_BEACON_TM_UPPER_RANGE    = 12.f;

    public final float BEACON_TMTOLERANCE_DEFAULT        = 6.f;
    public final float BEACON_TMTOLERANCE_LOWER_RANGE    = 0.1f;
    public final float BEACON_TMTOLERANCE_UPPER_RANGE    = 10.f;
  
    
    public final int ALTERNATE_OLIGO_DEFAULT	  = 5;
    
    public final float HAIRPIN_INT_DEFAULT     = 4.0f;
	public final float SELF_DIMER_INT_DEFAULT = 7.0f;
	
	public final int MAX_RUNLEN_DEFAULT     = 5;
	
	/* Parameters for caluculating dimer */
	public final float CROSS_DIMERDG_DEFAULT        = 7.f;
    public final float CROSS_DIMERDG_LOWER_RANGE    = 0.1f;
    public final float CROSS_DIMERDG_UPPER_RANGE    = 99.9f;
	
    public static final int MAX_LENGTH_DEFAULT   = 30;
   
    public static final String DEFAULT_STEM_5_SEQ = "CGCGA";
    public static final String DEFAULT_STEM_6_SEQ = "CGCGAT";
    public static final String DEFAULT_STEM_7_SEQ = "CGCGATC";
    
    /**
     * Static and not final: changing it changes the starting e-mail value of every
     * BeaconParameters created afterwards, for both the serialized and the transient e-mail field.
     */
    public static String  DEFAULT_EMAILADD  = "";
	
	public final boolean OUTPUT_SENSE_BEACON = true;
	
	/**
	 * Static and mutable: each new instance copies its current value into isDesignOptPrimers when
	 * it is built, so later changes do not reach existing objects.
	 */
	public static boolean IS_DESIGN_PRIMRES = true; 
	
	public static final int MAX_WILDMUTANT_PAIR 	 = 8;
	public static final int MAXBEACONSFORMFOLD	 	 = 8;
	
	/**
	 * Field initializers run in declaration order, so each current value such as itsIdealProbeTm
	 * must stay declared after the default it copies. A new object therefore starts at 9.0, inside
	 * the 7 to 12 range.
	 */
	protected float  itsIdealTmBeaconProbeDefault   = IDEAL_TM_BEACON_PROBE_DEFAULT;
	protected float  itsIdealTmBeaconProbeLR        = IDEAL_TM_BEACON_PROBE_LOWER_RANGE;
	protected float  itsIdealTmBeaconProbeUR 		= IDEAL_TM_BEACON_PROBE_UPPER_RANGE;
	protected float  itsIdealProbeTm        				 = itsIdealTmBeaconProbeDefault;
	
	protected float  itsProbeTmTolrenceDefault  = TMTOLERANCE_BEACON_PROBE_DEFAULT;
	protected float  itsProbeTmTolrenceLR 	    = TMTOLERANCE_BEACON_PROBE_LOWER_RANGE;
	protected float  itsProbeTmTolrenceUR 	    = TMTOLERANCE_BEACON_PROBE_UPPER_RANGE;
	protected float  itsProbeTmTolerance 		= itsProbeTmTolrenceDefault;

	
	protected float  itsIdealTmDefault   = IDEAL_BEACON_TM_DEFAULT;
    protected float  itsIdealTmLR        = IDEAL_BEACON_TM_LOWER_RANGE;
    protected float  itsIdealTmUR 		 = IDEAL_BEACON_TM_UPPER_RANGE;
    protected float  itsIdealBeaconTm        				 = itsIdealTmDefault;
    
    protected float  itsTmTolrenceDefault  = BEACON_TMTOLERANCE_DEFAULT;
    protected float  itsTmTolrenceLR 	   = BEACON_TMTOLERANCE_LOWER_RANGE;
    protected float  itsTmTolrenceUR 	   = BEACON_TMTOLERANCE_UPPER_RANGE;
    protected float  itsBeaconTmTolerance  = itsTmTolrenceDefault;

    protected float  itsCrossDimerDgDefault = CROSS_DIMERDG_DEFAULT;
    protected float  itsCrossDimerDgLR 		= CROSS_DIMERDG_LOWER_RANGE;
    protected float  itsCrossDimerDgUR 		= CROSS_DIMERDG_UPPER_RANGE;
    protected float  itsCrossDimerDGlimit   = itsCrossDimerDgDefault;
    
	private String itsStemSeq5 = DEFAULT_STEM_5_SEQ;
	private String itsStemSeq6 = DEFAULT_STEM_6_SEQ;
	private String itsStemSeq7 = DEFAULT_STEM_7_SEQ;
	private String itsEmailAdd = DEFAULT_EMAILADD;
	
	protected String itsRegNo	   = "";
	private boolean isOutputSenseBeacon = OUTPUT_SENSE_BEACON;
	private boolean isDesignOptPrimers = IS_DESIGN_PRIMRES;
	
    /**
     * Held by reference: the copy constructor and setPrimerPairs share the same array with the
     * other object.
     */
    protected PrimerPair itsPrimers[];
    
//  Activation and registration details, not serialized
    protected transient String itsBatchNo = "";
    protected transient int itsActivationType;
    protected transient int itsRegistrationType;
//  Variable to get the email address as per corresponding to activation request
    private transient String itsStudentEmailAdd = DEFAULT_EMAILADD;
    protected transient String itsMachineID = "";
    
    /**
     * Replaces inherited ProbeParameters settings with beacon values: maximum length 30, five
     * alternate oligos, hairpin and self-dimer thresholds of 4 and 7, run length 5, and best-probe
     * search off. Each current value is set after its default so that the two match.
     */
    public BeaconParameters() 
    {
    	itsMaxLengthDefault     =  MAX_LENGTH_DEFAULT;
 		itsMaxLength			=  itsMaxLengthDefault;
 		isBestProbeSearch		=  false;
 	   
        itsAltOligoCountDefault = ALTERNATE_OLIGO_DEFAULT;
 	    itsAltOligoCount		= itsAltOligoCountDefault;
 	    
 	    itsHPDGIntrDefault      =  HAIRPIN_INT_DEFAULT;
 		itsHPDGIntr			    =  itsHPDGIntrDefault;
 		itsDimerDGIntrDefault   =  SELF_DIMER_INT_DEFAULT;
 		itsDimerDGIntr			=  itsDimerDGIntrDefault;
 	   
 		itsMaxRunLenDefault 	=  MAX_RUNLEN_DEFAULT;
 		itsMaxRunLen			=  itsMaxRunLenDefault;
 	    
    }
    
    /**
     * Copies every current setting, including the transient account fields, but not the default
     * and bound fields, which keep their initializer values. The strings and the primer array are
     * shared by reference: strings cannot change, but changes to the array's elements show through
     * both objects.
     */
    public BeaconParameters(BeaconParameters obj) 
    { 
        super(obj);
        itsIdealProbeTm			= obj.itsIdealProbeTm;
        itsProbeTmTolerance		= obj.itsProbeTmTolerance;
        itsIdealBeaconTm        = obj.itsIdealBeaconTm; 
        itsBeaconTmTolerance   	= obj.itsBeaconTmTolerance;
        itsCrossDimerDGlimit  = obj.itsCrossDimerDGlimit;
	    isDesignOptPrimers 	 = obj.isDesignOptPrimers;
	    itsEmailAdd = obj.itsEmailAdd;
	    isOutputSenseBeacon = obj.isOutputSenseBeacon;	    
	    this.itsPrimers = obj.itsPrimers;
	    itsStemSeq5 = obj.itsStemSeq5;
	    itsStemSeq6 = obj.itsStemSeq6;
	    itsStemSeq7 = obj.itsStemSeq7;
	    itsRegNo = obj.itsRegNo;
	    itsBatchNo = obj.itsBatchNo;
	    itsActivationType     = obj.itsActivationType;
	    itsRegistrationType   = obj.itsRegistrationType;
	    itsStudentEmailAdd 	  = obj.itsStudentEmailAdd;
    	itsMachineID      = obj.itsMachineID;
    }

    /**
     * Stores the value as given, without checking it against the probe Tm bounds.
     */
    public void setIdealProbeTm(float tm) { itsIdealProbeTm = tm; }
	public float getIdealProbeTm() { return itsIdealProbeTm; }

	public float getIdealTmBeaconProbeDefault() {	return itsIdealTmBeaconProbeDefault; }
	public float getIdealTmBeaconProbeLR() { return itsIdealTmBeaconProbeLR; }
	public float getIdealTmBeaconProbeUR() { return itsIdealTmBeaconProbeUR; }
	
	public void  setProbeTmTolerance(float tolerance) { itsProbeTmTolerance  = tolerance; }
	public float getProbeTmTolerance() 			  { return itsProbeTmTolerance; }
	
	public float getProbeTmTolrenceDefault() { return itsProbeTmTolrenceDefault; }
	public float getProbeTmTolrenceLR() 	 { return itsProbeTmTolrenceLR;      }
	public float getProbeTmTolrenceUR() 	 { return itsProbeTmTolrenceUR;      }
	
	/**
	 * The beacon Tm pair mirrors the probe Tm pair above but lives in separate fields, so setting
	 * one leaves the other unchanged.
	 */
	public void setIdealBeaconTm(float tm) {itsIdealBeaconTm = tm;}
    public float getIdealBeaconTm()        { return itsIdealBeaconTm; }
    
    public float getIdealTmDefault() { return itsIdealTmDefault; }
	public float getIdealTmLR()      { return itsIdealTmLR; }
	public float getIdealTmUR() 	 { return itsIdealTmUR; }
	
	public void  setBeaconTmTolerance(float tolerance) { itsBeaconTmTolerance  = tolerance; }
	public float getBeaconTmTolerance() 		   { return itsBeaconTmTolerance; }
	
	public float getTmTolrenceDefault()  { return itsTmTolrenceDefault;     }
	public float getTmTolrenceLR() 		 { return itsTmTolrenceLR; 	        }
	public float getTmTolrenceUR() 		 { return itsTmTolrenceUR;          }	
	
	
    /**
     * The limit starts at 7, between bounds of 0.1 and 99.9, and any value passed here replaces it
     * unchecked.
     */
    public void setCrossDimerDGlimit(float dg) {itsCrossDimerDGlimit  = dg;}
    public float getCrossDimerDGlimit()        { return itsCrossDimerDGlimit; }
 
    public float getCrossDimerDgDefault() { return itsCrossDimerDgDefault; }
	public float getCrossDimerDgLR()      { return itsCrossDimerDgLR;      }
	public float getCrossDimerDgUR()      { return itsCrossDimerDgUR;      }
	
	/**
	 * The 5-, 6- and 7-base stem sequences are kept separately. Each setter replaces only its own
	 * sequence and does not check that the string has that length.
	 */
	public String getStemSeq5()
	{
		return itsStemSeq5;
	}
	
	public void setStemSeq5(String stemSeq5)
	{
		itsStemSeq5 = stemSeq5;
	}
	
	public String getStemSeq6()
	{
		return itsStemSeq6;
	}
	
	public void setStemSeq6(String stemSeq6)
	{
		itsStemSeq6 = stemSeq6;
	}
	
	public String getStemSeq7()
	{
		return itsStemSeq7;
	}
	
	
	public void setStemSeq7(String stemSeq7)
	{
		itsStemSeq7 = stemSeq7;
	}
	
	public String getEMailAdd()
	{
		return itsEmailAdd;
	}	
	public void setEMailAdd(String emailAdd)
	{
		itsEmailAdd = emailAdd;
	}
	 public String getRegNo()
	    {
	    	return itsRegNo;
	    }
	    public void setRegNo(String regNo)
	    {
	    	itsRegNo = regNo;
	    }
	    
	    public boolean isOutputSenseBeacon()
	    {
	    	return isOutputSenseBeacon;
	    }
	    
	    public void setOutputSenseBeacon(boolean isOutSenseBeacon)
	    {	   
	    	isOutputSenseBeacon =  isOutSenseBeacon;
	    }
	    
	    public boolean isDesignOptPrimers() {	return isDesignOptPrimers;  }
	    public void setDesignOptPrimers(boolean isSet) {  isDesignOptPrimers = isSet; }
	    
	    public PrimerPair[] getPrimerPairs() { return itsPrimers; }
	    public void setPrimerPairs(PrimerPair[] pairs) { itsPrimers = pairs; }
	    
	    /**
	     * Appends the five current Tm and dimer values on a new line after the ProbeParameters
	     * text. The stem sequences, e-mail and account fields are not included.
	     */
	    public String toString()
		{
	    	return (super.toString()   + 
	    			"\n" +
	    			"  IdealProbeTm " + itsIdealProbeTm   + 
	    			", ProbeTmTolerance " + itsProbeTmTolerance +
	    			", IdealBeaconTm "       + itsIdealBeaconTm        + 
	    			", BeaconTmTolerance " + itsBeaconTmTolerance +
	    			", CrossDimerDGlimit "    + itsCrossDimerDGlimit); 
		}
	    
		/**
		 * These account accessors read and write transient fields, so values set here are lost
		 * when the object is serialized and read back.
		 */
		public String getBatchNo()
		{
			return itsBatchNo;
		}
		public void setBatchNo(String batchNo)
		{
			itsBatchNo = batchNo;
		}
		public int getActivationType()
		{
			return itsActivationType;
		}
		public void setActivationType(int actType)
		{
			itsActivationType = actType;
		}
		public int getRegistrationType()
		{
			return itsRegistrationType;
		}
		public void setRegistrationType(int regType)
		{
			itsRegistrationType = regType;
		}
		public String getStudentEMailAdd()
		{
			return itsStudentEmailAdd;
		}	
		public void setStudentEMailAdd(String emailAdd)
		{
			itsStudentEmailAdd = emailAdd;
		}
		public String getMachineID()
		{
			return itsMachineID;
		}
		public void setMachineID(String machID)
		{
			itsMachineID = machID;
		}
}
