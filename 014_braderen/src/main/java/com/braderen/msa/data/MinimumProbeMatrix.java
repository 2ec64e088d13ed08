package com.braderen.msa.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One minimal oligo set of an alignment: its number, master sequence and oligo type,
 * whether it is the checked set, the status of each oligo and the sequence-by-oligo
 * matrix (MINPROBEMATRIX table row).
 */
public class MinimumProbeMatrix implements Serializable
{
	private int itsMinimalSetNo;
	private int itsMasterSeqNo;
	private int itsOligoType;
	private int itsCheckedStatus;
	private List itsStatusList = new ArrayList();
	private int[][] itsMatrix = new int[0][0];

	public int getMinimalSetNo() {
		return itsMinimalSetNo;
	}

	public void setMinimalSetNo(int aMinimalSetNo) {
		itsMinimalSetNo = aMinimalSetNo;
	}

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

	public int getCheckedStatus() {
		return itsCheckedStatus;
	}

	public void setCheckedStatus(int aCheckedStatus) {
		itsCheckedStatus = aCheckedStatus;
	}

	public List getStatusList() {
		return itsStatusList;
	}

	public void setStatusList(List aStatusList) {
		itsStatusList = aStatusList;
	}

	public int[][] getMatrix() {
		return itsMatrix;
	}

	public void setMatrix(int[][] aMatrix) {
		itsMatrix = aMatrix;
	}
}
