/*
 * Mutable record for one SNP: sequence and serial numbers, position, old and new bases, and a
 * selection flag, with a tab-separated toString for display.
 */
package com.braderen.mlpa.data;

import java.io.Serializable;

/**
 * A data class stores the SNP info.
 */
public class MLPASnpInfo implements Serializable {

	private int itsSeqNo;
	private int itsSNo;
	private int itsSNPPosition;
	private String itsOldBases;
	/**
	 * New bases start as an empty string while old bases start as null, so only unset old bases
	 * print as "null" in toString.
	 */
	private String itsNewBases = "";
	private boolean isSelected;

	public MLPASnpInfo()
	{
		
	}

	public String getOldBases() {
		return itsOldBases;
	}

	public void setOldBases(String oldBases) {
		itsOldBases = oldBases;
	}

	public String getNewBases() {
		return itsNewBases;
	}

	public void setNewBases(String newBases) {
		itsNewBases = newBases;
	}

	public void setSeqNo(int seqNo) {
		itsSeqNo = seqNo;
	}

	public int getSeqNo() {
		return itsSeqNo;
	}

	public void setSNo(int sNo) {
		itsSNo = sNo;
	}

	public int getSNo() {
		return itsSNo;
	}

	public int getSNPPosition() {
		return itsSNPPosition;
	}

	public void setSNPPosition(int NPPosition) {
		itsSNPPosition = NPPosition;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String toString(){
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append ("Pos ").append(itsSNPPosition).append("\t Old bases  ").append(itsOldBases).append("\t  New bases  ");
		strBuilder.append(itsNewBases).append("\t isSlected  ").append(isSelected).append("\t SNo  ").append(itsSNo);
		// Ends with a newline so several entries joined together print one per line.
		strBuilder.append("\n");
		return strBuilder.toString();
	}


	public static void main(String[] args)
	{

	}


	
}
