/*
 * Holds an oligo's span on the sequence for export, along with its strand, its kind and its names.
 * The constructor turns an oligo and a feature index into start, end and strand. Probes keep their
 * name in name, while primers keep it in forwardPrimer or reversePrimer by direction. compareTo
 * orders instances by start, then by end.
 */
package com.braderen.oligoproject.seqview.export.data;

import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.probe.data.Probe;

public class OligoExportData implements Comparable {

	private int start = 0;
	private int end = 0;
	private int offset = 0;
	/**
	 * Strand and type stay at -1, and start and end stay at 0, when the constructor receives an
	 * index it does not handle.
	 */
	private int strand = -1;
	private int oligoType = -1;
	public static int FORWARD = 0;
	public static int REVERSE = 1;
	public static int PROBE_TYPE = 1;
	public static int PRIMER_TYPE = 2;
	private String forwardPrimer;
	private String reversePrimer;
	private String name;

	public OligoExportData() {
	}

	public OligoExportData(Oligo oligoData, int seqFeatureIndex, String oligoName) {
		if (oligoData instanceof Probe) {
			// Probe indices 0, 2 and 3 are forward. With start 100 and length 20, offset is 19 and
			// end is 119.
			if (seqFeatureIndex == 0 || seqFeatureIndex == 3 || seqFeatureIndex == 2) {
				this.start = oligoData.getstartPos();
				this.offset = oligoData.getLength() - 1;
				this.end = this.start + offset;
				strand = FORWARD;
			}

			// Probe indices 1, 4 and 5 are reverse. Given position 119 and length 20, end becomes
			// 119 and start becomes 100, so start is always at most end.
			if (seqFeatureIndex == 1 || seqFeatureIndex == 5 || seqFeatureIndex == 4) {
				this.start = oligoData.getstartPos();
				this.offset = oligoData.getLength() - 1;
				// on the reverse strand the given position is the end
				this.end = this.start;
				this.start = this.start - offset;
				strand = REVERSE;
			}
			// The probe type is set even when the index matched neither group, so such an object
			// has a type but strand -1.
			this.oligoType = PROBE_TYPE;
			this.name = oligoName;
		} else if (oligoData instanceof Primer) {
			// For primers, only index 1 (forward) and index 2 (reverse) set a span. The same start
			// and length arithmetic is used as for probes.
			if (seqFeatureIndex == 1) {
				this.start = oligoData.getstartPos();
				this.offset = oligoData.getLength() - 1;
				this.end = this.start + offset;
				strand = FORWARD;
				this.forwardPrimer = oligoName;
			}

			if (seqFeatureIndex == 2) {
				this.start = oligoData.getstartPos();
				this.offset = oligoData.getLength() - 1;
				this.end = this.start;
				this.start = this.start - offset;
				strand = REVERSE;
				this.reversePrimer = oligoName;
			}
			this.oligoType = PRIMER_TYPE;
		}
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getStrand() {
		return strand;
	}

	public void setStrand(int strand) {
		this.strand = strand;
	}

	public int getOligoType() {
		return oligoType;
	}

	public void setOligoType(int oligoType) {
		this.oligoType = oligoType;
	}

	public String getReversePrimer() {
		return reversePrimer;
	}

	public void setReversePrimer(String reversePrimer) {
		this.reversePrimer = reversePrimer;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getForwardPrimer() {
		return forwardPrimer;
	}

	public void setForwardPrimer(String forwardPrimer) {
		this.forwardPrimer = forwardPrimer;
	}

	@Override
	public int compareTo(Object o) {
		OligoExportData op = (OligoExportData) o;
		if (this.getStart() < op.getStart()) {
			return -1;
		} else if (this.getStart() > op.getStart()) {
			return 1;
		} else if (this.getStart() == op.getStart()) {
			if (this.end < op.getEnd()) {
				return -1;
			} else if (this.end > op.getEnd()) {
				return 1;
			}
		}

		return 0;
	}

	@Override
	public String toString() {
		String str = "Strand>>> " + this.getStrand() + " OligoType>>> " + this.getOligoType() + " Start Position>>>>> "
				+ this.getStart() + " End position>>>>> " + this.getEnd();
		return str;
	}
}
