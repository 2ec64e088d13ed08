/*
 * A serializable record that ties an accession number and a sequence number to one array ID, its
 * array sequence and two flags. Callers set and read every field through plain getters and
 * setters, and no method checks or changes a value.
 */
package com.braderen.neat.data;

import java.io.Serializable;

public class ArrayBindingInfo implements Serializable {
	private int itsSeqNo;
	private String itsAccnNo;
	/**
	 * The array ID and array sequence start as empty strings, so they print as nothing until they
	 * are set. The accession number has no default and prints as "null".
	 */
	private String itsArrayId = "";
	private String itsArraySeq = "";
	/**
	 * A new record starts with the probe counted as found and the array ID not selected.
	 */
	private boolean isProbeFound = true;
	private boolean isArrayIDSelected = false;
	

	public int getSeqNo() {
		return itsSeqNo;
	}
	public void setSeqNo(int seqNo) {
		itsSeqNo = seqNo;
	}
	public String getAccnNo() {
		return itsAccnNo;
	}
	public void setAccnNo(String accnNo) {
		itsAccnNo = accnNo;
	}
	
	public boolean isProbeFound() {
		return isProbeFound;
	}
	public void setProbeFound(boolean isProbeFound) {
		this.isProbeFound = isProbeFound;
	}
	public boolean isArrayIDSelected() {
		return isArrayIDSelected;
	}
	public void setArrayIDSelected(boolean isArrayIDSelected) {
		this.isArrayIDSelected = isArrayIDSelected;
	}
	public String getArrayId() {
		return itsArrayId;
	}
	public void setArrayId(String arrayId) {
		itsArrayId = arrayId;
	}
	public String getArraySeq() {
		return itsArraySeq;
	}
	public void setArraySeq(String arraySeq) {
		itsArraySeq = arraySeq;
	}
	/**
	 * Builds one line with two spaces between fields, and the sequence number is left out. The
	 * "Array ID" label has no colon, so the ID follows it directly.
	 */
	public String toString(){
		return new StringBuilder("AccnNo:").append(itsAccnNo).append("  ")
										   .append("Array ID").append(itsArrayId).append("  ")
										   .append("Array Seq:").append(itsArraySeq).append("  ")
										   .append("Probe found:").append(isProbeFound).append("  ")
										   .append("Array Seq Selecetd:").append(isArrayIDSelected).toString();
		
	}
	
	
}
