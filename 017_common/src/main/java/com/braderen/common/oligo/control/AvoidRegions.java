package com.braderen.common.oligo.control;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: QList Kit</p>
 *
 * <p>Description: This analyzes the region and the base pair of a target
 * sequence to find the best possible probe &amp; primers.
 * 
 */
public abstract class AvoidRegions
{
	protected String itsErrMsg;
	protected boolean isInAvoidedRegion;
	protected int itsNumErrorMsg=0;

	/**
	 * Keys are Integer region types and values are lists of regions; addAvoidedRegions replaces
	 * any list already held under the same type.
	 */
	protected Map itsAvoidedRegionMap;

	public AvoidRegions()
	{
		itsAvoidedRegionMap = new HashMap();
	}

	/**
	 * The given map is kept as is, not copied, so later changes by the caller show through here.
	 */
	public AvoidRegions(Map inRegionsMap)
	{
		itsAvoidedRegionMap = inRegionsMap;
	}

	public void addAvoidedRegions(int inRegionType, List regions)
	{
		itsAvoidedRegionMap.put( new Integer(inRegionType), regions);
	}

	//row and col are 0 based
	public abstract boolean isInAvoidedRegion(int row, int col);

	public abstract void calculateArrays(int rows, int cells, int numWindows, int length);

	public String getErrMsg()
	{
		return itsErrMsg;
	}

	public int getNumErrorMsg()
	{
		return itsNumErrorMsg;
	}

}   // end: class AvoidRegions
