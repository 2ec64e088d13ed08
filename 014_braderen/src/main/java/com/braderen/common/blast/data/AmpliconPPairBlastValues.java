package com.braderen.common.blast.data;

import java.io.Serializable;

/**
 * The settings the amplicon / primer pair BLAST dialog saves and reads back as one object: its
 * BLAST parameter list, what the search is for (101 amplicon, 102 primer pair) and whether the
 * sequence BLAST settings are used in place of its own.
 */
public class AmpliconPPairBlastValues implements Serializable {
	static final long serialVersionUID = 1L;

	private BlastParameterList itsBlastParameterList = new BlastParameterList();

	private int itsBlastFor;

	private boolean itsSeqBlastParamUsed;

	public BlastParameterList getBlastParameterList() {
		return itsBlastParameterList;
	}

	public void setBlastParameterList(BlastParameterList blastParameterList) {
		itsBlastParameterList = blastParameterList;
	}

	public int getBlastFor() {
		return itsBlastFor;
	}

	public void setBlastFor(int blastFor) {
		itsBlastFor = blastFor;
	}

	public boolean isSeqBlastParamUsed() {
		return itsSeqBlastParamUsed;
	}

	public void setSeqBlastParamUsed(boolean seqBlastParamUsed) {
		itsSeqBlastParamUsed = seqBlastParamUsed;
	}
}
