/*
 * One row of sequence details kept for a table: its position in the table, sequence number,
 * accession, source code, length, coding region start and end with a CDSInfo object, and primer,
 * probe and SNP status text. The shorter constructor leaves cdsStart and cdsEnd at 0 and the
 * primer and probe statuses null, while the longer one sets every field. Accession, source and
 * sequence number have no setters, so they are fixed once the row is built.
 */
package com.braderen.common.general.data;

import com.braderen.common.sequence.data.CDSInfo;

public class TableIndex {
    private int tableIndex;
    /**
     * Kept as an Integer, so getSeqNo unboxes it and throws NullPointerException if null was
     * passed in, while getSeqNoObj returns it unchanged.
     */
    private Integer seqNo;
    private String accNo;
    private int source;
    private int length;
    private int cdsStart;
    private int cdsEnd;
    private String primerStatus;
    private String probeStatus;
    private String snpStatus = "";
    /**
     * Both constructors overwrite this default with their cdsInfo argument, which may itself be
     * null.
     */
    private CDSInfo cdsInfo = new CDSInfo();

    public TableIndex(Integer seqNo, String accNo, int source, int length, int tableIndex, String snpStatus, CDSInfo cdsInfo){
        this.seqNo = seqNo;
        this.accNo = accNo;
        this.source = source;
        this.length = length;
        this.tableIndex = tableIndex;
        this.snpStatus = snpStatus;
        this.cdsInfo = cdsInfo;
    }
    public TableIndex(Integer seqNo, String accNo, int source, int length, int tableIndex, String snpStatus, CDSInfo cdsInfo, int cdsStart, int cdsEnd, String probeStatus, String primerStatus){
        this.seqNo = seqNo;
        this.accNo = accNo;
        this.source = source;
        this.length = length;
        this.tableIndex = tableIndex;
        this.snpStatus = snpStatus;
        this.cdsInfo = cdsInfo;
        this.cdsStart = cdsStart;
        this.cdsEnd = cdsEnd;
        this.probeStatus = probeStatus;
        this.primerStatus = primerStatus;
    }
    
	public void setTableIndex(int i) {
		this.tableIndex = i;
	}
	 /**
     * returns tableIndex
     */
    public int getTableIndex(){
        return tableIndex;
    }
	public int getSeqNo() { return seqNo;}
	public Integer getSeqNoObj() { return seqNo;}
	public int getSource() {return source;}
	public void setLength(int i) {this.length = i;}
	public String getAccNo() {return accNo;}
	public int getLength() {return length;}
	public void setCdsStart(int i) {this.cdsStart = i;}
	public int getCdsStart() {return cdsStart;}
	public void setCdsEnd(int i) {this.cdsEnd = i;}
	public int getCdsEnd() {return cdsEnd;}
	public String getProbeStatus() { return probeStatus;}
	public void setProbeStatus(String string) { this.probeStatus = string;}
	public String getPrimerStatus() { return primerStatus;}
	public void setPrimerStatus(String string) { this.primerStatus = string;}
	public void setSnpStatus(String string) { this.snpStatus = string;}
	public String getSnpStatus() { return snpStatus;}
	public void setCdsInfo(CDSInfo info) {
		this.cdsInfo = info;
	}
	public CDSInfo getCdsInfo() { return cdsInfo;}
	 /**
     * returns String representation
     */
    @Override
    public String toString(){
        // seqNo.toString() throws NullPointerException when seqNo is null, while other null fields
        // print as null through string concatenation.
        return ("TableIndex "+tableIndex+" ")
				+("SeqNoObj "+seqNo.toString()+" ")
                +("AccNo "+accNo+" ")
				+("Source "+source+" ")
				+("Length "+length+" ")
				+("Snp Status: "+snpStatus+"")
				+("CDS region: "+cdsInfo+" ")
				+("Primer Status: "+primerStatus+" ")
				+("Probe Status: "+probeStatus);
              }

}
