package com.braderen.common.taqman.analysis;

import com.braderen.common.probe.data.Probe;

import java.util.Comparator;

/**
 * Orders the TaqMan probes of both strands by demerit, the best (lowest) first, as the candidate
 * sets of each strand are ordered.
 */
class TaqManOrderComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return Float.compare(((Probe) o1).getDemerit(), ((Probe) o2).getDemerit());
	}
}
