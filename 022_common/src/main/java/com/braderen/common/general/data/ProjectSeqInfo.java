package com.braderen.common.general.data;

import java.io.Serializable;

/**
 * One sequence of a project as the project file keeps it: accession number, definition and
 * length.
 */
public class ProjectSeqInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itsSeqAccno;
	private String itsSeqDef;
	private int itsSeqLength;

	public ProjectSeqInfo(String seqAccno, String seqDef, int seqLength) {
		itsSeqAccno = seqAccno;
		itsSeqDef = seqDef;
		itsSeqLength = seqLength;
	}

	public String getSeqAccno() {
		return itsSeqAccno;
	}

	public String getSeqDef() {
		return itsSeqDef;
	}

	public int getSeqLength() {
		return itsSeqLength;
	}
}
