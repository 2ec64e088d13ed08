/*
 * Builds a boolean grid of candidate placements against homology positions taken from a list of
 * alignments. Row j is a start offset inside the region and column i a window of distance + i
 * positions from that start. A cell is true when the window shares any position with the set from
 * SequenceUtil.collectHomologyRegions. Callers read cells through isOverlapping or the whole grid,
 * and hasOverlap tells whether any homology positions were found.
 */
package com.braderen.common.oligo.control;

import com.braderen.common.general.utility.SequenceUtil;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ProbeOverlapMask extends OverlapMask {

	protected boolean [][] overlapMask;
	private boolean overlapFound = false;

	public ProbeOverlapMask(List alignments, int regionLength, int seq_position, int arrayWidth, int distance)
	{
		buildMask(alignments, regionLength, arrayWidth, seq_position, distance);
	}

	private void buildMask(List alignments, int regionLength, int arrayWidth, int seq_position, int distance)
	{
		Set homologyRegions = SequenceUtil.collectHomologyRegions(alignments);
		// With no homology, overlapMask is never allocated, so isOverlapping and getOverlapMask
		// are only usable when hasOverlap is true.
		if(homologyRegions.isEmpty())
		{
			overlapFound = false;
			return;
		}
		overlapFound = true;
		TreeSet index = new TreeSet();
		TreeSet flaggedindex = new TreeSet();
		int length = regionLength;
		// The index holds 1-based positions from seq_position + 1 to seq_position + regionLength.
		for(int i = 0; i < length; i++)
		{
			index.add(new Integer(i + 1 + seq_position));
		}

		overlapMask = new boolean[length][arrayWidth];
		for(int j = 0; j < length; j++)
		{
			for(int i = 0; i < arrayWidth; i++)
			{
				// The lower bound is inclusive and the upper exclusive: with seq_position 100, j
				// 0, distance 20 and i 2, the window is positions 101 to 122. Windows run past the
				// region end only as far as the index reaches.
				Set regionSet = index.subSet
							(new Integer(	(j + 1) + seq_position	),
							new Integer(	(j + (distance + i)) +  seq_position + 1));

				regionSet.retainAll(homologyRegions);
				if(regionSet.size() > 0)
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
