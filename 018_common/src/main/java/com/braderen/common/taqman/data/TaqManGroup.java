package com.braderen.common.taqman.data;

/**
 * A set of TaqMan candidates (one index per sequence) that can run in one multiplex, with the
 * demerit of the set. Groups sort by demerit, the lowest first.
 */
public class TaqManGroup implements Comparable {

	private int[] itsTaqManIndexArr;
	private float itsDemerit;

	public TaqManGroup(int[] taqManIndexArr, float demerit) {
		itsTaqManIndexArr = taqManIndexArr;
		itsDemerit = demerit;
	}

	public int[] getTaqManIndexArr() {
		return itsTaqManIndexArr;
	}

	public float getDemerit() {
		return itsDemerit;
	}

	public int compareTo(Object group) {
		return Float.compare(itsDemerit, ((TaqManGroup) group).itsDemerit);
	}

	public String toString() {
		StringBuffer retVal = new StringBuffer("\n");
		for (int i = 0; i < itsTaqManIndexArr.length; i++)
			retVal.append(itsTaqManIndexArr[i]).append(' ');
		return retVal.toString() + itsDemerit;
	}
}
