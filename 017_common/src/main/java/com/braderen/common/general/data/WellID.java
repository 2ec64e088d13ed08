package com.braderen.common.general.data;

/**
 * The well an exported oligo is put in: its plate, row and column.
 */
public class WellID {

	private String itsPlateId;
	private String itsRowNo;
	private int itsColNo;

	public WellID(String plateId, String rowNo, int colNo) {
		itsPlateId = plateId;
		itsRowNo = rowNo;
		itsColNo = colNo;
	}

	public String getPlateId() {
		return itsPlateId;
	}

	public String getRowNo() {
		return itsRowNo;
	}

	public int getColNo() {
		return itsColNo;
	}
}
