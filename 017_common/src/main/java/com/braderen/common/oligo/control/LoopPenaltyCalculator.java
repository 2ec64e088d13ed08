/*
 * Scores oligo windows against a per-base loops array built once from the template structure's
 * base pairs over its range. calculatePenalty adds a squared loop sum over the window to a squared
 * nearness of the closest value equal to MAX_LOOP_DISTANCE just outside it. Without base pairs
 * both scoring methods return 0.
 */
package com.braderen.common.oligo.control;

import com.braderen.common.tempstruct.data.TemplateStruct;

import java.util.List;

/**
 * <p>Title: Future Oligo</p>
 *
 * <p>Description: This calculates a loop penalty and loop density for oligo
 * windows from the template structure.</p>
 *  
 */

public class LoopPenaltyCalculator
{
	private static final int MAX_LOOP_DISTANCE = 10;
	private static final int SEARCH_WINDOW = 10;
	protected byte[] loops;
	private int offset;
	boolean hasLoops = true;

	/**
	 * primerSize lengthens every window; the methods' parameter named offset shadows this field,
	 * which they reach as this.offset.
	 */
	public LoopPenaltyCalculator(TemplateStruct itsTemplStruct, int primerSize)
	{
		offset = primerSize;
		List basePairsList = itsTemplStruct.getBasePairsList();
		if (basePairsList == null || basePairsList.isEmpty())
		{
			hasLoops = false;
		}
		if (hasLoops)
		{
			loops = TemplateStruct.createLoopsArray(itsTemplStruct.getRangeTo() - itsTemplStruct.getRangeFrom() + 1,
				basePairsList);
		}
	}

	public float calculatePenalty(int offset, int probeLen, boolean direction)
	{
		float penalty;
		int i;
		if (hasLoops == false)
		{
			return (float) 0.0;
		}
		int currentSum = 0;
		// The window runs from offset to offset+probeLen+primerSize and must stay within
		// loops.length; a value equal to MAX_LOOP_DISTANCE returns 1 at once, skipping
		// distanceFactor.
		for (i = offset; i < (offset + probeLen + this.offset); i++)
		{
			if (loops[i] == MAX_LOOP_DISTANCE)
			{
				return 1;
			}
			currentSum += loops[i];
		}
		int maxSum = (probeLen + this.offset) * MAX_LOOP_DISTANCE;
		// With probeLen 20, primerSize 5 and a sum of 50: 50/250 = 0.2, squared 0.04.
		penalty = (float) Math.pow( ( (float) currentSum / maxSum), 2);
		penalty += distanceFactor(offset, probeLen, direction);
		return penalty;
	}

	private float distanceFactor(int offset, int probeLen, boolean direction)
	{
		int end, begin;
		int distance = MAX_LOOP_DISTANCE;

		if (direction)
		{
			end = Math.min(offset + probeLen + this.offset + SEARCH_WINDOW, loops.length);
			for (int i = offset + probeLen + this.offset; i < end; i++)
			{
				if (loops[i] == MAX_LOOP_DISTANCE)
				{
					distance = i - (offset + probeLen + this.offset);
					break;
				}
			}
		}
		else
		{
			begin = Math.max(offset - 1 - SEARCH_WINDOW, 0);

			// Index begin itself is not examined, so at most SEARCH_WINDOW bases are tried.
			for (int i = offset - 1; i > begin; i--)
			{
				if (loops[i] == MAX_LOOP_DISTANCE)
				{
					distance = offset - 1 - i;
					break;
				}
			}
		}
		// A match 2 bases away gives (10-2)/10 = 0.8, squared 0.64; no match leaves distance 10
		// and adds 0.
		float subPenalty = (float) (MAX_LOOP_DISTANCE - distance) / MAX_LOOP_DISTANCE;
		subPenalty *= subPenalty;
		return subPenalty;
	}

	public float loopDensity(int from, int to)
	{
		int windowSize, currentSum, maxSum;
		float density;
		// When from equals to, maxSum is 0 and the float division yields NaN.
		windowSize = to - from;
		if (!hasLoops)
		{
			return 0;
		}
		else
		{
			currentSum = 0;
			for (int i = from; i < to; i++)
			{
				currentSum += loops[i];
			}
		}
		maxSum = windowSize * MAX_LOOP_DISTANCE;
		density = (float) Math.pow( ( (float) currentSum / maxSum), 1);
		return density;
	}

	// Prints each loop value with its index.
	private void printLoops()
	{
		for (int i = 0; i < loops.length; i++)
		{
			System.out.println(i + "  " + loops[i]);
		}
	}

}
