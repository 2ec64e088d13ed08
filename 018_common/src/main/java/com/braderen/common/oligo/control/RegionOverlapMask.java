package com.braderen.common.oligo.control;

import com.braderen.common.general.utility.SequenceUtil;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Builds the same placement grid as ProbeOverlapMask, but marks windows that touch repeat
 * positions taken from SequenceUtil.collectRepeatRegions. Row j is a start offset inside the
 * region and column i a window of distance + i positions. isOverlapping and getOverlapMask read
 * the grid, and hasOverlap tells whether any repeat positions were found.
 */
public class RegionOverlapMask extends OverlapMask {

	protected boolean[][] overlapMask;
	private boolean overlapFound = false;

	public RegionOverlapMask(List regions, int regionLength, int seq_position, int arrayWidth, int distance)
	{
		buildMask(regions, regionLength, arrayWidth, seq_position, distance);
	}

	private void buildMask(List regions, int regionLength, int arrayWidth, int seq_position, int distance)
	{
		Set repeatRegions = SequenceUtil.collectRepeatRegions(regions);
		// With no repeats the grid is never allocated, so query cells only when hasOverlap is
		// true.
		if(repeatRegions.isEmpty())
		{
			overlapFound = false;
			return;
		}
		overlapFound = true;
		TreeSet index = new TreeSet();
		TreeSet flagIndex = new TreeSet();
		int length = regionLength;

		for(int i = 0; i < length; i++)
		{
			// Positions are 1-based and offset by seq_position, matching the coordinates of the
			// repeat set.
			index.add(new Integer(i + 1 + seq_position));
		}

		overlapMask = new boolean[length][arrayWidth];
		for(int j = 0; j < length; j++)
		{
			for(int i = 0; i < arrayWidth; i++)
			{
				// The window runs from j + 1 + seq_position inclusive to j + distance + i + 1 +
				// seq_position exclusive: with seq_position 0, j 4, distance 10 and i 0, that is
				// positions 5 to 14.
				Set subSet = index.subSet(new Integer((j + 1) + seq_position), new Integer((j + (distance + i)) + 1 + seq_position));
				subSet.retainAll(repeatRegions);
				if(subSet.size() > 0)
				{
					overlapMask[j][i] = true;
				}
			}
		}
	}

	@Override
	public boolean isOverlapping(int x, int y)
	{
		return overlapMask[x][y];
	}

	public boolean[][] getOverlapMask()
	{
		return overlapMask;
	}

	public boolean hasOverlap()
	{
		return overlapFound;
	}
}
