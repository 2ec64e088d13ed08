package com.braderen.pp.multiplexing.gui;

import com.braderen.pp.multiplexing.data.PPMasterSet;

import java.util.Comparator;

/**
 * Orders the sets of a master set best first: the set in which more sequences passed sorts
 * earlier, then the higher set rating, then the higher (less negative) cross dimer dG, as
 * MultiplexSetOligo ranks the candidate sets. Both arguments must be PPMasterSet.SetInfo.
 */
public class MultiplexRowComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		PPMasterSet.SetInfo set1 = (PPMasterSet.SetInfo) o1;
		PPMasterSet.SetInfo set2 = (PPMasterSet.SetInfo) o2;

		if (set1.getMaxSeqPassed() != set2.getMaxSeqPassed())
			return set1.getMaxSeqPassed() < set2.getMaxSeqPassed() ? 1 : -1;
		if (set1.getRating() != set2.getRating())
			return set1.getRating() < set2.getRating() ? 1 : -1;
		if (set1.getCrossDimer() != set2.getCrossDimer())
			return set1.getCrossDimer() < set2.getCrossDimer() ? 1 : -1;
		return 0;
	}
}
