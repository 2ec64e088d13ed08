/*
 * Carries the settings of a template structure search between callers: sequence range, folding
 * temperatures, Na and Mg concentrations, strand choices, job mode and account details. Setters
 * store values as given, without checking them against the limit constants. getParam turns the
 * temperature, salt and account fields into one query-style string, while the range, strand and
 * job-mode fields are read only through their getters. Instances are Serializable, but the
 * transient account fields are not kept.
 */
package com.braderen.common.tempstruct.data;

import com.braderen.toolkit300.activation.Application;

import java.io.Serializable;

public class TemplateStructParameter implements Serializable {
	
	/**
	 * A new object starts as an immediate, non-batch job; each flag has its own setter, and
	 * nothing here keeps the two opposite.
	 */
	boolean itsImmediateJob=true, itsBatchJob=false;

	/**
	 * Changing this value stops earlier serialized instances from deserializing.
	 */
	static final long serialVersionUID = -4572950515014826955L;
    
    /**
     * Limits for callers to check input against; within this class only DEF_FOLD_TEMP is read, by
     * setFoldingTemperatureToDef.
     */
    public static final int MAX_SINGLE_BATCH_SEQ_LENGTH = 600;
    public static final int MAX_COMPLETE_SEQ_LENGTH = 1100;
    public static final int MAX_BATCH_JOB_LIMIT = 6000;
    public static final int MIN_COMPLETE_SEQ_LENGTH_RANGE = 50;
    public static final int MIN_SEQ_LENGTH = 1;
    public static final float MIN_FOLD_TEMP_RANGE = 0.0f;
    public static final float MAX_FOLD_TEMP_RANGE = 100f;
    public static final float DEF_FOLD_TEMP = 55.0f;
    public static final float DEF_FOLD_TEMP_FOR_MLPA = 60.0f;
    
    protected String itsEmailAddress = "";
    
    protected String  itsRegNo = "";
    
    /**
     * The default range of 1 to 1100 and the temperatures below repeat MIN_SEQ_LENGTH,
     * MAX_COMPLETE_SEQ_LENGTH, DEF_FOLD_TEMP and DEF_FOLD_TEMP_FOR_MLPA as literals, so changing a
     * constant leaves these defaults unchanged.
     */
    protected int itsRangeFrom = 1;
    protected int itsRangeTo = 1100;
    protected float itsFoldingTemperature = 55.0f;
    /**
     * getParam labels both concentrations UNITS=mM, so the defaults mean 50 mM sodium and 3 mM
     * magnesium.
     */
    protected float itsNaConc = 50.0f;
    protected float itsMgConc = 3.0f;
    protected boolean isResultLaunch = true;
    protected float itsFoldingTemperatureForMLPA = 60.0f;
    // 1 = current strand, 2 = sense, 3 = antisense, 4 = both strands
    protected int itsStrandType = 1;
    // the strand types to search, one template structure search each (null = none chosen)
    protected int[] itsTemplateStrandArray;
    protected boolean isNASBARdBtnSelected = false;
    
    
    
    /**
     * Serialization skips transient fields, so a deserialized copy holds null for these strings
     * and 0 for the ints, not the initializers shown, until they are set again.
     */
    protected transient String itsBatchNo = "";
    protected transient int itsActivationType = 0;
    protected transient int itsRegistrationType = 0;
    private transient String itsStudentEmailAdd = "";
    protected transient String itsMachineID = "";
    
   
    
    
    
    public String getEmailAddress() {
        return itsEmailAddress;
    }

    
    public int getRangeFrom() {
        return itsRangeFrom;
    }

    
    public int getRangeTo() {
        return itsRangeTo;
    }

    
    public float getFoldingTemperature() {
        return itsFoldingTemperature;
    }

    
    public float getNaConc() {
        return itsNaConc;
    }

    
    public float getMgConc() {
        return itsMgConc;
    }

    
    public boolean isResultLaunch() {
        return isResultLaunch;
    }

    
    public void setEmailAddress(String itsEmailAddress) {
        this.itsEmailAddress = itsEmailAddress;
    }

    
    public void setRangeFrom(int itsRangeFrom) {
        this.itsRangeFrom = itsRangeFrom;
    }

    
    public void setRangeTo(int itsRangeTo) {
        this.itsRangeTo = itsRangeTo;
    }

    
    public void setFoldingTemperature(float itsFoldingTemperature) {
        this.itsFoldingTemperature = itsFoldingTemperature;
    }

    
    public void setNaConc(float itsNaConc) {
        this.itsNaConc = itsNaConc;
    }

    
    public void setMgConc(float itsMgConc) {
        this.itsMgConc = itsMgConc;
    }

    
    public void setResultLaunch(boolean isResultLaunch) {
        this.isResultLaunch = isResultLaunch;
    }
    
    
    
    // Modes 99 and 102 use the MLPA folding temperature
    public String getParam()
    {
        // Values are concatenated as they are, with no encoding. With defaults and any other mode,
        // the result starts
        // T=55.0&NA_CONC=50.0&MG_CONC=3.0&UNITS=mM&NA=DNA&EMAIL_ADDR=&REG_NO=&BATCHNO=&ACTIVATIONTYPE=0,
        // because float concatenation prints 55.0.
        return "T=" + (Application.CURRENT_MODE==99 || Application.CURRENT_MODE == 102 ? itsFoldingTemperatureForMLPA : itsFoldingTemperature )
        	+ "&NA_CONC=" + itsNaConc + "&MG_CONC=" + itsMgConc + "&UNITS=mM" + "&NA=DNA" + "&EMAIL_ADDR=" + itsEmailAddress 
			+ "&REG_NO=" + itsRegNo + "&BATCHNO=" + itsBatchNo + "&ACTIVATIONTYPE=" + itsActivationType + "&REGISTRATIONTYPE=" + itsRegistrationType 
        	+ "&STEMAIL=" + itsStudentEmailAdd+ "&MACHINEID=" + itsMachineID;
    }

    /**
     * Gets whether this is an immediate job or not
     * 
     * @return true if this is an immediate job
     * @uml.property name="itsImmediateJob"
     */
	public boolean isImmediateJob() {
		return itsImmediateJob;
	}


	/**
	 * @param immediateJob the immediateJob to set
	 * @uml.property  name="itsImmediateJob"
	 */
	public void setImmediateJob(boolean immediateJob) {
		this.itsImmediateJob = immediateJob;
	}

	public boolean isBatchJob() {
		return itsBatchJob;
	}


	public void setBatchJob(boolean batchJob) {
		this.itsBatchJob = batchJob;
	}


	public float getFoldingTemperatureForMLPA() {
		return itsFoldingTemperatureForMLPA;
	}
	
	public String getRegNo() {
        return itsRegNo;
    }
	
    public void setRegNo(String itsRegNo) {
        this.itsRegNo = itsRegNo;
    }	
	
	public void setFoldingTemperatureForMLPA(float itsFoldingTemperatureForMLPA) {
		this.itsFoldingTemperatureForMLPA = itsFoldingTemperatureForMLPA;
	}


	public String getBatchNo() {
		return itsBatchNo;
	}


	public void setBatchNo(String itsBatchNo) {
		this.itsBatchNo = itsBatchNo;
	}


	public int getActivationType() {
		return itsActivationType;
	}


	public void setActivationType(int activationType) {
		this.itsActivationType = activationType;
	}


	public int getRegistrationType() {
		return itsRegistrationType;
	}


	public void setRegistrationType(int registrationType) {
		this.itsRegistrationType = registrationType;
	}

	public String getStudentEMailAdd() {
		return itsStudentEmailAdd;
	}

	public void setStudentEMailAdd(String itsStudentEmailAdd) {
		this.itsStudentEmailAdd = itsStudentEmailAdd;
	}
	
	public int getStrandType() {
		return itsStrandType;
	}

	public void setStrandType(int strandType) {
		this.itsStrandType = strandType;
	}

	public int[] getTemplateStrandArray() {
		// Returns the stored array itself, so a caller changing its elements changes this object's
		// strand choices.
		return itsTemplateStrandArray;
	}

	public int getTemplateStrandArrayLength() {
		// Gives 0 when no array has been set, so callers can loop without a null check.
		return itsTemplateStrandArray == null ? 0 : itsTemplateStrandArray.length;
	}

	public void setTempalteStrandArray(int[] templateStrandArray) {
		// Keeps the caller's array reference; passing null means no strand is chosen.
		this.itsTemplateStrandArray = templateStrandArray;
	}

	public boolean isNASBARdBtnSelected() {
		return isNASBARdBtnSelected;
	}

	public void setIsNASBARdBtnSelected(boolean selected) {
		this.isNASBARdBtnSelected = selected;
	}

	public void setFoldingTemperatureToDef() {
		// Resets only the ordinary temperature to 55.0; the MLPA temperature keeps its current
		// value.
		this.itsFoldingTemperature = DEF_FOLD_TEMP;
	}

	public String getMachineID() {
		return itsMachineID;
	}

	public void setMachineID(String itsMachineID) {
		this.itsMachineID = itsMachineID;
	}

	
	
	
}
