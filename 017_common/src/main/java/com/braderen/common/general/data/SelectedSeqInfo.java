/*
 * Holds one selected sequence: its table row index, boxed sequence number, accession, source,
 * length, SNP status and CDS region info. The constructor sets every field. Table index, length,
 * SNP status and CDS info can change afterward, while the number, accession and source stay as
 * constructed. toString joins all fields into one line with space separators.
 */
package com.braderen.common.general.data;

import com.braderen.common.sequence.data.CDSInfo;

public class SelectedSeqInfo{
	
	private int itsTableIndex;
	/**
	 * Stored boxed. getSeqNo unboxes it and toString calls toString on it, so both throw
	 * NullPointerException if the constructor received null.
	 */
	private Integer itsSeqNoObj;	
	private String itsAccNo;
	private int itsSource;
	private int itsLength;
	private String itsSnpStatus = "";
	//CDS region info
	private CDSInfo itsCDSInfo = new CDSInfo();
	
	public SelectedSeqInfo(Integer aSeqNo, String aAccNo, int aSource, int aLength, 
							int aTableIndex, String aSnpStatus, CDSInfo aCDSInfo){
		
		itsSeqNoObj = aSeqNo;
		itsAccNo = aAccNo;
		itsSource = aSource;		
		itsLength = aLength;
		itsTableIndex = aTableIndex;
		itsSnpStatus = aSnpStatus;
		itsCDSInfo = aCDSInfo;
	}
	
	public void setTableIndex(int aTableIndex){
		itsTableIndex = aTableIndex;
	}

	public int getTableIndex(){
		return itsTableIndex;
	}
	
	public int getSeqNo(){
		return itsSeqNoObj.intValue();
	}

	public Integer getSeqNoObj(){
		return itsSeqNoObj;
	}
	
	public int getSeqLength(){
		return itsLength;
	}

	public void setSeqLength(int aSeqLength){
		itsLength = aSeqLength;
	}
		
	public String getAccNo(){
		return itsAccNo;
	}

	public int getSource(){
		return itsSource;
	}

	public void setSnpStatus(String aSnpStatus) {
		itsSnpStatus=aSnpStatus;
	}

	public String getSnpStatus() {
		return itsSnpStatus;
	}

	public void setCDSInfo(CDSInfo aCDSInfo) {
		itsCDSInfo=aCDSInfo;
	}

	public CDSInfo getCDSInfo() {
		return itsCDSInfo;
	}
	
	public String toString(){
		StringBuffer sbInfo = new StringBuffer();
		sbInfo.append("TableIndex ");
		sbInfo.append(itsTableIndex);
		sbInfo.append(" ");
			
		sbInfo.append("SeqNoObj ");
		sbInfo.append(itsSeqNoObj.toString());
		sbInfo.append(" ");
			
		sbInfo.append("AccNo ");
		sbInfo.append(itsAccNo);
		sbInfo.append(" ");
			
		sbInfo.append("Source ");
		sbInfo.append(itsSource);
		sbInfo.append(" ");
		
		sbInfo.append("Length ");
		sbInfo.append(itsLength);
		sbInfo.append(" ");
		
		sbInfo.append("Snp Status: ");
		sbInfo.append(itsSnpStatus);
		sbInfo.append("CDS region: ");
		// Uses the CDS info's own toString, or prints "null" when none was given.
		sbInfo.append(itsCDSInfo);

		return sbInfo.toString();
	}
}
