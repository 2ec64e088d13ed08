/*
 * Serializable bundle of multiplex settings: mux type, a Tm difference limit with a default and
 * bounds, target and HKG accession and number lists, an alternate mux set count with a default and
 * bounds, plus group name, analysis type, group number and probe types. The constructor creates
 * every list and applies the defaults. Setters store values and list references as given, and the
 * bounds are only reported through getters for callers to enforce. Transient fields are skipped by
 * serialization and come back as null or zero rather than the constructor defaults.
 */
package com.braderen.common.multiplex.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaqManMultiplexParameters implements Serializable
{
	/**
	 * These constants are instance fields, not static, so they are reached through an object.
	 * Their int values widen to float when assigned to the Tm limit fields.
	 */
	public final int MUX_TYPE_DEFAULT = 0;
	public final int MUX_TM_DIFF_LIMIT_DEFAULT = 3;
	public final int MUX_TM_DIFF_LIMIT_UPRANGE = 5;
	public final int MUX_TM_DIFF_LIMIT_LOWRANGE = 2;
	public final int DEFAULT_ANALYSIS_TYPE = 0;
	public final int DEFAULT_MUX_GROUP_NO = 0;
	public final int ALTERNATE_MUXSET_DEFAULT = 2;
	public final int ALTERNATE_MUXSET_LOWRANGE = 0;
	public final int ALTERNATE_MUXSET_UPRANGE = 50;
	
	private transient String itsMuxGrpName;
	private int itsMuxType;
	private float itsMuxTmDiffLimit;
	/**
	 * The default and bounds are copied into fields that have no setters, so a constructed object
	 * reports 3.0 as the default, 2.0 as the lower bound and 5.0 as the upper bound.
	 */
	private float itsMuxTmDiffLimitDefault = MUX_TM_DIFF_LIMIT_DEFAULT;
	private float itsMuxTmDiffLimitLR = MUX_TM_DIFF_LIMIT_LOWRANGE;
	private float itsMuxTmDiffLimitUR = MUX_TM_DIFF_LIMIT_UPRANGE;
	private List itsSeqAccessionNumList;
	private List itsHKGSeqAccessionNumList;
	private List itsSeqNoList;
	private List itsHKGSeqNoList;
	private transient int itsAnalysisType;
	private int itsAltMuxSetCountDefault = ALTERNATE_MUXSET_DEFAULT;
	/**
	 * Initializers run in declaration order, so this reads the default already set above and
	 * starts the count at 2.
	 */
	private int itsAltMuxSetCount = itsAltMuxSetCountDefault;
	private int itsAltMuxSetCountLR = ALTERNATE_MUXSET_LOWRANGE;
	private int itsAltMuxSetCountUR = ALTERNATE_MUXSET_UPRANGE;
	
	private transient int itsMuxGroupNo;
	private transient List itsProbeTypeList;
	
	public TaqManMultiplexParameters()
	{
		itsProbeTypeList = new ArrayList();
		this.itsMuxGrpName = "";
		this.itsMuxType = MUX_TYPE_DEFAULT;
		this.itsMuxTmDiffLimit = MUX_TM_DIFF_LIMIT_DEFAULT;
		this.itsSeqAccessionNumList = new ArrayList();
		this.itsHKGSeqAccessionNumList = new ArrayList();
		this.itsSeqNoList = new ArrayList();
		this.itsHKGSeqNoList = new ArrayList();
		this.itsAnalysisType = DEFAULT_ANALYSIS_TYPE;
		this.itsMuxGroupNo = DEFAULT_MUX_GROUP_NO;
	}

	public void setMuxGroupName(String MuxGroupName)
	{
		this.itsMuxGrpName = MuxGroupName;
	}
	public String getMuxGroupName()
	{
		return this.itsMuxGrpName;
	}

	public void setMuxType(int MuxType)
	{
		this.itsMuxType = MuxType;
	}
	public int getMuxType()
	{
		return this.itsMuxType;
	}

	public void setMuxTmDiffLimit(float MuxTmDiffLimit)
	{
		this.itsMuxTmDiffLimit = MuxTmDiffLimit;
	}
	public float getMuxTmDiffLimit()
	{
		return this.itsMuxTmDiffLimit;
	}
	public float getMuxTmDiffLimitDefault()
	{
		return itsMuxTmDiffLimitDefault;
	}
	
	public float getMuxTmDiffLimitUR()
	{
		return itsMuxTmDiffLimitUR;
	}
	
	public float getMuxTmDiffLimitLR()
	{
		return itsMuxTmDiffLimitLR;
	}
	
	public void setSeqAccNumList(List SeqAccessionList)
	{
		// Only the caller's list reference is stored, and null is accepted, so later changes to
		// that list show through getSeqAccNumList; the other list setters behave the same way.
		this.itsSeqAccessionNumList = SeqAccessionList;
	}
	public List getSeqAccNumList()
	{
		return this.itsSeqAccessionNumList;
	}
	
	public void setHKGAccNumList(List HKGSeqAccessionList)
	{
		this.itsHKGSeqAccessionNumList = HKGSeqAccessionList;
	}
	public List getHKGAccNumList()
	{
		return this.itsHKGSeqAccessionNumList;
	}
	
	public void setSeqNoList(List SeqNoList)
	{
		this.itsSeqNoList = SeqNoList;
	}
	public List getSeqNoList()
	{
		return this.itsSeqNoList;
	}
	
	public void setHKGNoList(List HKGList)
	{
		this.itsHKGSeqNoList = HKGList;
	}
	public List getHKGNoList()
	{
		return this.itsHKGSeqNoList;
	}
	
	public void setMuxGroupNo(int groupNo)
	{
		this.itsMuxGroupNo = groupNo;
	}
	public int getMuxGroupNo()
	{
		return this.itsMuxGroupNo;
	}
	
	

	public void setAnalysisType(int analysisType)
	{
		this.itsAnalysisType = analysisType;
	}
	public int getAnalysisType()
	{
		return this.itsAnalysisType;
	}
	
	
	/**
	 * The value is not checked against getAltMuxSetCountLR and getAltMuxSetCountUR (0 to 50), so a
	 * value such as 60 is stored as is.
	 */
	public void setAltMuxSetCount(int iAltMuxSetCount)
	{
		this.itsAltMuxSetCount = iAltMuxSetCount;
	}
	public int getAltMuxSetCount()
	{
		return this.itsAltMuxSetCount;
	}
	
	public int getAltMuxSetCountDefault()
	{
		return itsAltMuxSetCountDefault;
	}
	
	public int getAltMuxSetCountUR()
	{
		return itsAltMuxSetCountUR;
	}
	
	public int getAltMuxSetCountLR()
	{
		return itsAltMuxSetCountLR;
	}
	
	
	public void setProbeTypeList(List probeTypesList)
	{
		this.itsProbeTypeList = probeTypesList;
	}
	public List getProbeTypeList()
	{
		return this.itsProbeTypeList;
	}
		
}
