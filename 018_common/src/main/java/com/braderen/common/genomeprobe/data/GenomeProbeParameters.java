package com.braderen.common.genomeprobe.data;

import com.braderen.common.probe.data.ProbeParameters;

import java.io.Serializable;

/**
 * Probe search settings for a genome probe search: the probe settings of ProbeParameters plus the
 * way the sequence is cut into fragments before probes are searched in each one. The fragment
 * mode is 3 for fragments of a given length, 2 for ranges read from a file and 4 for annotated
 * regions (see GenomeProbeSearchDlg.getFragMode).
 */
public class GenomeProbeParameters extends ProbeParameters implements Serializable {

	public static final int FRAG_LEN_DEFAULT = 500;
	public static final int FRAG_LEN_LOWRANGE = 150;
	public static final int FRAG_LEN_UPRANGE = 10000;

	/** Adjacent fragments by default: no distance between them (as NEAT's ADJACENT_PROBES). */
	public static final int ADJACENT_PROBE_DIST_DEFAULT = 0;

	private int itsFragementMode = 3;

	private int itsFragLenDefault = FRAG_LEN_DEFAULT;
	private int itsFragLenUR = FRAG_LEN_UPRANGE;
	private int itsFragLen = itsFragLenDefault;

	private int itsAdjacentProbeDist = ADJACENT_PROBE_DIST_DEFAULT;

	/** "both", "gene" or "exon": the annotations a fragment is taken from in mode 4. */
	private String itsAnnotationType = "both";

	/** The file of ranges read in mode 2. */
	private String itsFileName;

	private boolean isPerformBlast = false;

	public GenomeProbeParameters() {
		super();
	}

	public void setFragementMode(int mode) {
		itsFragementMode = mode;
	}

	public int getFragementMode() {
		return itsFragementMode;
	}

	public void setFragLen(int len) {
		itsFragLen = len;
	}

	public int getFragLen() {
		return itsFragLen;
	}

	public void setFragLenDefault(int len) {
		itsFragLenDefault = len;
	}

	public int getFragLenDefault() {
		return itsFragLenDefault;
	}

	public int getFragLenLR() {
		return FRAG_LEN_LOWRANGE;
	}

	public void setFragLenUR(int len) {
		itsFragLenUR = len;
	}

	public int getFragLenUR() {
		return itsFragLenUR;
	}

	public void setAdjacentProbeDist(int dist) {
		itsAdjacentProbeDist = dist;
	}

	public int getAdjacentProbeDist() {
		return itsAdjacentProbeDist;
	}

	public int getAdjacentProbeDistDefault() {
		return ADJACENT_PROBE_DIST_DEFAULT;
	}

	public void setAnnotationType(String type) {
		itsAnnotationType = type;
	}

	public String getAnnotationType() {
		return itsAnnotationType;
	}

	public void setFileName(String fileName) {
		itsFileName = fileName;
	}

	public String getFileName() {
		return itsFileName;
	}

	public void setPerformBlast(boolean performBlast) {
		isPerformBlast = performBlast;
	}

	public boolean isPerformBlast() {
		return isPerformBlast;
	}
}
