package com.braderen.common.oligo.data;

import java.util.Set;
import java.util.TreeSet;

/**
 * Bean class that holds one repeat (masked) region of a sequence, from and to
 * as one-based base positions.
 */
public class RepeatRegion implements Comparable {

	private int itsFromVal;

	private int itsToVal;

	public RepeatRegion(int fromVal, int toVal) {
		itsFromVal = fromVal;
		itsToVal = toVal;
	}

	public int getFromVal() {
		return itsFromVal;
	}

	public int getToVal() {
		return itsToVal;
	}

	/**
	 * Returns the positions from..to of this region, as Integers.
	 */
	public Set getRegionSet() {
		TreeSet regionSet = new TreeSet();
		for (int i = itsFromVal; i <= itsToVal; i++) {
			regionSet.add(new Integer(i));
		}
		return regionSet;
	}

	@Override
	public int compareTo(Object obj) {
		RepeatRegion other = (RepeatRegion) obj;
		if (itsFromVal != other.itsFromVal) {
			return itsFromVal < other.itsFromVal ? -1 : 1;
		}
		return itsToVal < other.itsToVal ? -1 : (itsToVal == other.itsToVal ? 0 : 1);
	}

	@Override
	public String toString() {
		return itsFromVal + "-" + itsToVal;
	}
}
