package com.braderen.common.exon.control;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * The intron finder of the exon dialogs and the UCSC sequence parser. From the rows of a sequence
 * (name, from, to; positions 1-based) it takes the exon rows, the rows whose name holds "exon",
 * and returns the rows of the whole sequence: the exons in order of their start, with an
 * "Intron" row over every stretch no exon covers, from position 1 up to the sequence length.
 * The callers number the exon and intron rows themselves.
 */
public class a {

	static final String INTRON = "Intron";

	public Vector a(Vector rows, int seqLength) {
		List exons = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			Vector row = (Vector) rows.get(i);
			if (((String) row.get(0)).toUpperCase().indexOf("EXON") > -1)
				exons.add(row);
		}
		Collections.sort(exons, new Comparator() {
			public int compare(Object o1, Object o2) {
				return from((Vector) o1) - from((Vector) o2);
			}
		});

		Vector allRows = new Vector();
		if (exons.isEmpty())
			return allRows;
		int next = 1;
		for (int i = 0; i < exons.size(); i++) {
			Vector exon = (Vector) exons.get(i);
			if (from(exon) > next)
				allRows.add(intron(next, from(exon) - 1));
			allRows.add(exon);
			next = Math.max(next, to(exon) + 1);
		}
		if (next <= seqLength)
			allRows.add(intron(next, seqLength));
		return allRows;
	}

	private static int from(Vector row) {
		return ((Integer) row.get(1)).intValue();
	}

	private static int to(Vector row) {
		return ((Integer) row.get(2)).intValue();
	}

	private static Vector intron(int from, int to) {
		Vector row = new Vector();
		row.add(INTRON);
		row.add(new Integer(from));
		row.add(new Integer(to));
		return row;
	}
}
