package com.braderen.msa.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The sequences of an alignment's positive set for one oligo type: their numbers
 * and their IDs, in the same order (POSITIVESETSEQINFO table row).
 */
public class PositiveSetSeqInfoData implements Serializable
{
	private int itsMasterSeqNo;
	private int itsOligoType;
	private int[] itsSeqNoArr = new int[0];
	private List itsSeqIDList = new ArrayList();

	public int getMasterSeqNo() {
		return itsMasterSeqNo;
	}

	public void setMasterSeqNo(int aMasterSeqNo) {
		itsMasterSeqNo = aMasterSeqNo;
	}

	public int getOligoType() {
		return itsOligoType;
	}

	public void setOligoType(int aOligoType) {
		itsOligoType = aOligoType;
	}

	public int[] getSeqNoArr() {
		return itsSeqNoArr;
	}

	public void setSeqNoArr(int[] aSeqNoArr) {
		itsSeqNoArr = aSeqNoArr;
	}

	public List getSeqIDList() {
		return itsSeqIDList;
	}

	public void setSeqIDList(List aSeqIDList) {
		itsSeqIDList = aSeqIDList;
	}
}
