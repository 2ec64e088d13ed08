/*
 * Answers whether a placement at a 0-based row and column falls in a homology region by delegating
 * to a replaceable checker, counting each hit for the error message. calculateArrays must run
 * first; until then, and whenever no usable homology list exists, the plain checker answers false
 * everywhere.
 */
package com.braderen.common.oligo.control;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: New oligo design </p>
 *
 * <p>Description: This analyzes the probe & primers placement to find bases in
 * Homologous regions between target and other species.
 * 
 */

public class HomologyAvoidRegions extends AvoidRegions
{
	AvoidRegionChecker regionChecker = new AvoidRegionChecker();
	public static final int HOMOLOGY_TYPE = 0;
	protected boolean[][] avoidedGrid;
	protected int hitCount = 0;

	public HomologyAvoidRegions()
	{
		itsAvoidedRegionMap = new HashMap();
	}

	/**
	 * Keeps the caller's map itself, so later addAvoidedRegions calls write into that same map.
	 */
	public HomologyAvoidRegions(Map inRegions)
	{
		itsAvoidedRegionMap = inRegions;
	}

	//row and col are 0 based
	public boolean isInAvoidedRegion(int row, int col)
	{
		boolean avoided = regionChecker.isAvoided(row, col);
		if(avoided == true)
		{
			// hitCount and the inherited itsNumErrorMsg are not reset here, so hits add up over
			// every call on this instance.
			hitCount++;
			itsNumErrorMsg++;
		}

		return avoided;
	}

	public void calculateArrays(int rows, int cells, int numWindows, int length)
	{
		if (itsAvoidedRegionMap.isEmpty())
		{
			regionChecker = new AvoidRegionChecker();
		}
		else
		{
			List homologyRegions;
			Iterator regionKeys = itsAvoidedRegionMap.keySet().iterator();
			// Each key replaces regionChecker, so with several keys the last one visited decides;
			// a key that is not an Integer throws ClassCastException.
			while (regionKeys.hasNext())
			{
				Object homology = regionKeys.next();
				switch( ((Integer) homology).intValue())
				{
					case HOMOLOGY_TYPE:
						homologyRegions = (List) itsAvoidedRegionMap.get(homology);
						regionChecker = new HomologyRegionChecker(homologyRegions, rows, cells, numWindows, length);
						// An empty region union leaves the homology checker with no grid, so the
						// plain checker takes over instead of indexing a null array.
						if (!((HomologyRegionChecker) regionChecker).isNonEmpty())
						{
							regionChecker = new AvoidRegionChecker();
						}
						break;
					default:
						regionChecker = new AvoidRegionChecker();
						break;
				}
			}
		}
	}

	public String getErrMsg()
	{
		if(hitCount >0)
		{
			// Three hits give "  Fall in homology region: 3".
			itsErrMsg = "  Fall in homology region: "+hitCount;
		}
		else
		{
			itsErrMsg ="";
		}
		return itsErrMsg;
	}

}   // end: class HomologyAvoidRegions
