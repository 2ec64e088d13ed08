/*
 * A serializable record that ties an accession number and a sequence number to one label ID, its
 * label sequence and a selection flag. It is read and written only through plain getters and
 * setters.
 */
package com.braderen.neat.data;

import java.io.Serializable;

public class LabelBindingInfo implements Serializable {
	private int itsSeqNo;
	private String itsAccnNo;
	/**
	 * The label ID and label sequence start as empty strings, and the selection flag starts false.
	 * The accession number stays null until it is set.
	 */
	private String itsLabelId = "";
	private String itsLabelSeq = "";
	private boolean isLabelIDSelected = false;
	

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
	
	public boolean isLabelIDSelected() {
		return isLabelIDSelected;
	}
	public void setLabelIDSelected(boolean isLabelIDSelected) {
		this.isLabelIDSelected = isLabelIDSelected;
	}
	public String getLabelId() {
		return itsLabelId;
	}
	public void setLabelId(String labelId) {
		itsLabelId = labelId;
	}
	public String getLabelSeq() {
		return itsLabelSeq;
	}
	public void setLabelSeq(String labelSeq) {
		itsLabelSeq = labelSeq;
	}
	/**
	 * Builds one line with two spaces between fields, and the sequence number is left out. The
	 * "Label ID" label has no colon before its value.
	 */
	public String toString(){
		return new StringBuilder("AccnNo:").append(itsAccnNo).append("  ")
										   .append("Label ID").append(itsLabelId).append("  ")
										   .append("Label Seq:").append(itsLabelSeq).append("  ")
										   .append("Label Seq Selecetd:").append(isLabelIDSelected).toString();
		
	}
	
	
}
