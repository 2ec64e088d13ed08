package com.braderen.msa.control;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Finds the largest group of lists that share a common element.
 */
public class IntersectionList {

	public IntersectionList() {
	}

	/**
	 * Picks the element held by the most lists; the lists holding it form the group, and each of
	 * them is cut down to what all lists of the group have in common. When every list is empty,
	 * all of them form the group.
	 *
	 * @param aLists the lists to group; the group's lists are changed in place
	 * @return one entry per list, 1 for the lists of the group, 0 for the others
	 */
	public int[] findIntersection(List[] aLists) {
		int[] lGroupArr = new int[aLists.length];

		Map lCountMap = new HashMap();
		Object lBestElement = null;
		int lBestCount = 0;
		for (int i = 0; i < aLists.length; i++) {
			for (Iterator it = aLists[i].iterator(); it.hasNext();) {
				Object lElement = it.next();
				Integer lCount = (Integer) lCountMap.get(lElement);
				int lNewCount = (lCount == null) ? 1 : lCount.intValue() + 1;
				lCountMap.put(lElement, new Integer(lNewCount));
				if (lNewCount > lBestCount) {
					lBestCount = lNewCount;
					lBestElement = lElement;
				}
			}
		}

		if (lBestElement == null) {
			for (int i = 0; i < aLists.length; i++) {
				lGroupArr[i] = 1;
			}
			return lGroupArr;
		}

		List lCommon = null;
		for (int i = 0; i < aLists.length; i++) {
			if (aLists[i].contains(lBestElement)) {
				lGroupArr[i] = 1;
				if (lCommon == null) {
					lCommon = new ArrayList(aLists[i]);
				} else {
					lCommon.retainAll(aLists[i]);
				}
			}
		}
		for (int i = 0; i < aLists.length; i++) {
			if (lGroupArr[i] == 1) {
				aLists[i].retainAll(lCommon);
			}
		}
		return lGroupArr;
	}
}
