/*
 * Orders Oligo objects by descending score. Objects with equal scores compare as 0, so a sorted
 * set built with this comparator keeps only one of them.
 */
package com.braderen.common.taqman.search;

import com.braderen.common.oligo.data.Oligo;

import java.util.Comparator;

/**
 * Compares objects by their score
 */
class ScoreComparator implements Comparator {
	@Override
	public int compare(Object first, Object second) {
		Oligo oligo1 = (Oligo) first;
		Oligo oligo2 = (Oligo) second;
		if (oligo1.getScore() == oligo2.getScore()) {
			return 0;
		} else {
			return oligo1.getScore() > oligo2.getScore() ? -1 : 1;
		}
	}
}
