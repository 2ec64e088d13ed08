/*
 * Holds one table row for a sequence: number, accession, source, length, table position, rank,
 * score, primer, probe and SNP statuses, and coding-region info. The three constructors fill
 * different subsets. The shortest leaves source, length, rank and score at 0, both statuses null,
 * snpStatus empty and a new CDSInfo in place. Sequence number, accession and source have no
 * setters and stay as constructed.
 */
package com.braderen.common.general.data;

import com.braderen.common.sequence.data.CDSInfo;

public class TableRecord{
	private int tableIndex;
	private Integer seqNo;
	private String accNo;
	private int source;
	private int length;
	private int rank;
	private int score;
	private String primerStatus;
	private String probeStatus;
	private String snpStatus = "";
	/**
	 * The first two constructors replace this default with their argument, which may be null.
	 */
	private CDSInfo cdsInfo = new CDSInfo();
	
	public TableRecord(Integer seqNo, String accNo, int source, int length, int tableIndex, String snpStatus, CDSInfo cdsInfo){
	
		this.seqNo = seqNo;
		this.accNo = accNo;
		this.source = source;
		this.length = length;
		this.tableIndex = tableIndex;
		this.snpStatus = snpStatus;
		this.cdsInfo = cdsInfo;
	}
	
	/**
	 * The full form also sets rank, score and both statuses; probeStatus comes before primerStatus
	 * in the argument list.
	 */
	public TableRecord(Integer seqNo, String accNo, int source, int length, int tableIndex, String snpStatus, CDSInfo cdsInfo, int rank, int score, String probeStatus, String primerStatus){
	
		this.seqNo = seqNo;
		this.accNo = accNo;
		this.source = source;
		this.length = length;
		this.tableIndex = tableIndex;
		this.snpStatus = snpStatus;
		this.cdsInfo = cdsInfo;
		this.rank = rank;
		this.score = score;
		this.probeStatus = probeStatus;
		this.primerStatus = primerStatus;
	}
	
	public TableRecord(Integer seqNo, String accNo, int tableIndex){
		this.seqNo = seqNo;
		this.accNo = accNo;
		this.tableIndex = tableIndex;
	}
	
	public void setTableIndex(int tableIndex){
		this.tableIndex = tableIndex;
	}
	
	public int getTableIndex(){
		return tableIndex;
	}
	
	/**
	 * Unboxes seqNo, so a record built with a null sequence number throws NullPointerException
	 * here and in toString.
	 */
	public int getSeqNo(){
		return seqNo.intValue();
	}
	
	public Integer getSeqNoObject(){
		return seqNo;
	}
	
	public int getLength(){
		return length;
	}
	
	public void setLength(int length){
		this.length = length;
	}


	public String getAccNo(){
		return accNo;
	}
	
	public int getSource(){
		return source;
	}
	
	
	public int getRank(){
		return rank;
	}
	
	public void setRank(int rank){
		this.rank = rank;
	}

	public int getScore(){
		return score;
	}
	
	public void setScore(int score){
		this.score = score;
	}
	
	public String getProbeStatus(){
		return probeStatus;
	}
	
	public void setProbeStatus(String status){
		probeStatus = status;
	}
	
	public String getPrimerStatus(){
		return primerStatus;
	}
	
	public void setPrimerStatus(String status){
		primerStatus = status;
	}
	
	public void setSnpStatus(String status){
		snpStatus = status;
	}
	public String getSnpStatus(){
		return snpStatus;
	}
	
	public void setCdsInfo(CDSInfo cdsInfo){
		this.cdsInfo = cdsInfo;
	}
	
	public CDSInfo getCdsInfo(){
		return cdsInfo;
	}

	@Override
	public String toString(){
		return "TableIndex " + tableIndex+" "+
		       "SeqNoObj "+ seqNo.toString()+" " +
			   "AccNo "+ accNo+" "+
			   "Source "+ source+" "+
			   "Length "+ length+" "+
			   "Snp Status: "+ snpStatus	+
			   "CDS region: "+cdsInfo +" "+
			   "Primer Status: " + primerStatus+" "+
			   "Probe Status: " + probeStatus;
	}

	

}
