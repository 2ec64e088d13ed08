package com.braderen.common.oligo.control;

import com.braderen.common.general.utility.SeqUtils;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * <p>Title: New oligo design </p>
 *
 * <p>Description: This analyzes the probe / primer placement to find whether
 * the base pair is in homologous region between other species and target.
 * 
 */

public class HomologyRegionChecker extends AvoidRegionChecker
{
	private boolean nonEmpty = false;
	protected boolean[][] avoidedGrid;

	public HomologyRegionChecker(List regions, int rows, int cells, int numWindows, int length)
	{
		super();
		computeGrid(regions, rows, numWindows, cells, length);
	}

	/**
	 * The argument order differs from the constructor: numWindows arrives as window and cells as
	 * cells.
	 */
	private void computeGrid(List homologyRegions, int rows, int window, int cells, int length)
	{
		// The union of all regions serves as one set of positions to test against.
		Set constantHomologyRegions = SeqUtils.getRegionsUnion(homologyRegions);
		if (constantHomologyRegions.isEmpty())
		{
			nonEmpty = false;
			return;
		}
		nonEmpty = true;

		TreeSet basePairSet = new TreeSet();
		Set intersectSet = new TreeSet();
		int i;
		for (i = 0; i < rows; i++)
		{
			// Positions are 1-based and shifted by cells, so row 0 with cells 5 is position 6.
			Integer eachBP = new Integer( (i + 1 + cells)); //col 0 --> display 1 & so on
			basePairSet.add(eachBP);
		}

		avoidedGrid = new boolean[rows][window];

		for (i = 0; i < rows; i++)
		{
			for (int j = 0; j < window; j++)
			{
				Integer inclusiveStart = new Integer( (i + 1 + cells)); //col 0 --> display 1 & so on.
				// The end is exclusive; with length 18, cells 0, i 0 and j 2 the window covers
				// positions 1 to 20.
				Integer exclusiveEnd = new Integer( (i + length + j + 1 + cells)); //end should be excluded.
				// subSet only returns members of basePairSet, which ends at rows + cells, so
				// longer windows are cut at that point.
				intersectSet = basePairSet.subSet(inclusiveStart, exclusiveEnd);
				// retainAll works on a view and would remove from basePairSet, which would change
				// the tests in later cells.
				intersectSet.retainAll(constantHomologyRegions);
				if (intersectSet.size() > 0)
				{
					avoidedGrid[i][j] = true;
				}
			}
		}
	}

	/**
	 * This throws when no grid was built, which happens for an empty union, or when row or col is
	 * outside the grid.
	 */
	public boolean isAvoided(int row, int col)
	{
		return (avoidedGrid[row][col]);
	}

	public boolean[][] getAvoidedGrid()
	{
		return (avoidedGrid);
	}

	public boolean isNonEmpty()
	{
		return nonEmpty;
	}
}
