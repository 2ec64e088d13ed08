package com.braderen.common.oligo.control;

/**
 * <p>Title: QList Kit</p>
 *
 * <p>Description: This does not sets no region to avoided.
 * 
 */

public class AvoidRegionChecker
{
	public AvoidRegionChecker()
	{
	}

	/**
	 * The default checker: no cell is ever avoided.
	 */
	public boolean isAvoided(int row, int col)
	{
		return false;
	}
}
