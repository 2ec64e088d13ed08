package com.braderen.msa.data;

/**
 * One row of the aligned-sequence results: the sequence, its master (aligned) sequence, the set
 * (A or B) it belongs to, the analysis type and the oligo type.
 */
public class ALNResultDetails {

	private int itsSeqNo;

	private int itsMasterSeqNo;

	private int itsTypeAB;

	private int itsAnalysisType;

	private int itsOligoType;

	public ALNResultDetails() {

	}

	public int getSeqNo() {
		return itsSeqNo;
	}

	public void setSeqNo(int seqNo) {
		itsSeqNo = seqNo;
	}

	public int getMasterSeqNo() {
		return itsMasterSeqNo;
	}

	public void setMasterSeqNo(int masterSeqNo) {
		itsMasterSeqNo = masterSeqNo;
	}

	public int getTypeAB() {
		return itsTypeAB;
	}

	public void setTypeAB(int typeAB) {
		itsTypeAB = typeAB;
	}

	public int getAnalysisType() {
		return itsAnalysisType;
	}

	public void setAnalysisType(int analysisType) {
		itsAnalysisType = analysisType;
	}

	public int getOligoType() {
		return itsOligoType;
	}

	public void setOligoType(int oligoType) {
		itsOligoType = oligoType;
	}
}
