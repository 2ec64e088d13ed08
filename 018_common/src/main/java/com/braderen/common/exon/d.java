package com.braderen.common.exon;

import com.braderen.common.oligo.data.Exon;

import java.util.ArrayList;
import java.util.List;

/**
 * Contracts the exons of a sequence, ordered by their start, into single exons: exons that overlap
 * (as the exons of alternative transcripts do) become one exon spanning them, with the number and
 * name of the first. Exons that only touch stay apart, as their boundary is an exon junction.
 */
public class d {

	private List itsOrderedExons;

	public d(List orderedExons) {
		itsOrderedExons = orderedExons;
	}

	public List a() {
		List contracted = new ArrayList();
		Exon current = null;
		for (int i = 0; i < itsOrderedExons.size(); i++) {
			Exon exon = (Exon) itsOrderedExons.get(i);
			if (current != null && exon.getStartPos() <= current.getEndPos()) {
				current.setEndPos(Math.max(current.getEndPos(), exon.getEndPos()));
			} else {
				current = new Exon(exon.getNo(), exon.getStartPos(), exon.getEndPos(), exon.getExonName());
				contracted.add(current);
			}
		}
		return contracted;
	}
}
