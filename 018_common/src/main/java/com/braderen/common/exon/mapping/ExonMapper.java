package com.braderen.common.exon.mapping;

import com.braderen.common.oligo.data.Exon;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the exons and introns of a sequence, ordered by their start position (each an Exon whose
 * name is its feature type, "exon" or "intron"): the features by their feature number, and the
 * groups of features that overlap one another, as alternative transcripts do.
 */
public class ExonMapper {

	private List itsFeatures;

	public ExonMapper(List orderedFeatures) {
		itsFeatures = orderedFeatures;
	}

	/**
	 * The features by their feature number (Integer -> Exon), in start order.
	 */
	public Map getExonMap() {
		Map exonMap = new LinkedHashMap();
		for (int i = 0; i < itsFeatures.size(); i++) {
			Exon feature = (Exon) itsFeatures.get(i);
			exonMap.put(new Integer(feature.getNo()), feature);
		}
		return exonMap;
	}

	/**
	 * The groups of overlapping features in start order: each key is a list of the group's start
	 * and end position (Integers), its value the names of the features in it, e.g. "exon 2" or
	 * "exon 2, intron 2". Features that only touch stay in separate groups.
	 */
	public Map getExonGroups() {
		Map groups = new LinkedHashMap();
		int groupStart = -1;
		int groupEnd = -1;
		StringBuffer names = null;
		for (int i = 0; i < itsFeatures.size(); i++) {
			Exon feature = (Exon) itsFeatures.get(i);
			String name = feature.getExonName() + " " + feature.getNo();
			if (names != null && feature.getStartPos() <= groupEnd) {
				groupEnd = Math.max(groupEnd, feature.getEndPos());
				names.append(", ").append(name);
			} else {
				if (names != null) {
					groups.put(groupKey(groupStart, groupEnd), names.toString());
				}
				groupStart = feature.getStartPos();
				groupEnd = feature.getEndPos();
				names = new StringBuffer(name);
			}
		}
		if (names != null) {
			groups.put(groupKey(groupStart, groupEnd), names.toString());
		}
		return groups;
	}

	private List groupKey(int start, int end) {
		List key = new ArrayList();
		key.add(new Integer(start));
		key.add(new Integer(end));
		return key;
	}
}
