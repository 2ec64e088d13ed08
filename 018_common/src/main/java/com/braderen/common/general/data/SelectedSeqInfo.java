/*
 * Holds what is known about one selected sequence: its number, accession number and display form,
 * source, length, table row, the SNP, probe, primer and mutation status strings, and coding-region
 * data. The overloaded constructors fill different subsets of fields. Fields a constructor skips
 * keep their declared defaults: feature number -1, empty mutation and SNP status, and a fresh
 * CDSInfo. Every constructor copies the accession number into the formatted accession number,
 * which setFormattedAccNo can later change for display without touching the accession number
 * itself.
 */
package com.braderen.common.general.data;

import com.braderen.common.sequence.data.CDSInfo;

public class SelectedSeqInfo {

  /**
   * Leaves member seq no and start position at 0, probe and primer status null, feature no at -1
   * and mutation status empty.
   */
  public SelectedSeqInfo(Integer seqNo, String accNo, int src, int len,
                         int tblIdx, String snpStatus, CDSInfo info) {
    itsSeqNoObj = seqNo;
    itsAccNo = accNo;
    itsFormattedAccNo = itsAccNo;
    itsSource = src;
    itsLength = len;
    itsTableIndex = tblIdx;
    itsSnpStatus = snpStatus;
    itsCDSInfo = info;
  }

  /**
   * With member seq no, start and probe and primer status; feature no stays -1.
   */
  public SelectedSeqInfo(Integer seqNo, String accNo, int src, int len,
                         int tblIdx, String snpStatus, CDSInfo info,
                         int mSeqNo, int startFrom, String probeStatus, String primerStatus) {
    itsSeqNoObj = seqNo;
    itsAccNo = accNo;
    itsFormattedAccNo = itsAccNo;
    itsSource = src;
    itsLength = len;
    itsTableIndex = tblIdx;
    itsSnpStatus = snpStatus;
    itsCDSInfo = info;
    itsMSeqNo = mSeqNo;
    itsStartFrom = startFrom;
    itsProbeStatus = probeStatus;
    itsPrimerStatus = primerStatus;
  }

   /**
    * Sets the same fields as the constructor before it, plus the mutation status; feature no stays
    * -1.
    */
   public SelectedSeqInfo(Integer seqNo, String accNo, int src, int len,
                         int tblIdx, String snpStatus, CDSInfo info,
                         int mSeqNo, int startFrom, String probeStatus, String primerStatus,
                         String mutationStatus) {
    itsSeqNoObj = seqNo;
    itsAccNo = accNo;
    itsFormattedAccNo = itsAccNo;
    itsSource = src;
    itsLength = len;
    itsTableIndex = tblIdx;
    itsSnpStatus = snpStatus;
    itsCDSInfo = info;
    itsMSeqNo = mSeqNo;
    itsStartFrom = startFrom;
    itsProbeStatus = probeStatus;
    itsPrimerStatus = primerStatus;
    itsMutationStatus = mutationStatus;
  }

   /**
    * The only constructor that sets the feature number.
    */
   public SelectedSeqInfo(Integer seqNo, String accNo, int src, int len,
                         int tblIdx, String snpStatus, CDSInfo info,
                         int mSeqNo, int startFrom, String probeStatus,
                         String primerStatus, int featureNo, String mutationStatus) {
    itsSeqNoObj = seqNo;
    itsAccNo = accNo;
    itsFormattedAccNo = itsAccNo;
    itsSource = src;
    itsLength = len;
    itsTableIndex = tblIdx;
    itsSnpStatus = snpStatus;
    itsCDSInfo = info;
    itsMSeqNo = mSeqNo;
    itsStartFrom = startFrom;
    itsProbeStatus = probeStatus;
    itsPrimerStatus = primerStatus;
    itsFeatureNo = featureNo;
    itsMutationStatus = mutationStatus;
  }

  /**
   * Sets only the number, accession and row; source and length stay 0, probe and primer status
   * null, SNP and mutation status empty, and coding-region data is the default CDSInfo.
   */
  public SelectedSeqInfo(Integer seqNo, String accNo, int tblIdx) {
    itsSeqNoObj = seqNo;
    itsAccNo = accNo;
    itsFormattedAccNo = itsAccNo;
    itsTableIndex = tblIdx;
  }

  /**
   * Adds SNP status and length to the minimal constructor; source stays 0 and coding-region data
   * stays the default.
   */
  public SelectedSeqInfo(Integer seqNo, String accNo, int tblIdx, String snpStatus, int len) {
    itsSeqNoObj = seqNo;
    itsAccNo = accNo;
    itsFormattedAccNo = itsAccNo;
    itsTableIndex = tblIdx;
    itsSnpStatus = snpStatus;
    itsLength = len;
  }

  public void setTableIndex(int idx) {
    itsTableIndex = idx;
  }

  public int getTableIndex() {
    return itsTableIndex;
  }

  /**
   * Unboxes the stored Integer, so a null sequence number passed to a constructor throws
   * NullPointerException here.
   */
  public int getSeqNo() {
    return itsSeqNoObj.intValue();
  }

  public Integer getSeqNoObj() {
    return itsSeqNoObj;
  }

  public int getSeqLength() {
    return itsLength;
  }

  public void setSeqLength(int len) {
    itsLength = len;
  }

  public String getAccNo() {
    return itsAccNo;
  }

  public int getSource() {
    return itsSource;
  }

  public int getMSeqNo() {
    return itsMSeqNo;
  }

  public void setMSeqNo(int mSeqNo) {
    itsMSeqNo = mSeqNo;
  }

  public int getStartFrom() {
    return itsStartFrom;
  }

  public void setStartFrom(int startFrom) {
    itsStartFrom = startFrom;
  }

  public String getProbeStatus() {
    return itsProbeStatus;
  }

  public void setProbeStatus(String probeStatus) {
    itsProbeStatus = probeStatus;
  }

  public String getPrimerStatus() {
    return itsPrimerStatus;
  }

  public void setPrimerStatus(String primerStatus) {
    itsPrimerStatus = primerStatus;
  }

  public void setSnpStatus(String snpStatus) {
    itsSnpStatus = snpStatus;
  }

  public String getSnpStatus() {
    return itsSnpStatus;
  }

  public void setCDSInfo(CDSInfo cdsInfo) {
    itsCDSInfo = cdsInfo;
  }

  public CDSInfo getCDSInfo() {
    return itsCDSInfo;
  }

  /**
   * Calls toString on the sequence number, so it also needs that number to be non-null; member seq
   * no, start position, mutation status and formatted accession are not included.
   */
  public String toString() {
    return "TableIndex " + itsTableIndex + " " + "SeqNoObj " + itsSeqNoObj.toString() + " " +
        "AccNo " + itsAccNo + " " +
        "FeatureNo" + itsFeatureNo + " " +
        "Source " + itsSource + " " +
        "Length " + itsLength + " " +
        "Snp Status: " + itsSnpStatus + "CDS region: " + itsCDSInfo + " " +
        "Primer Status: " + itsPrimerStatus + " " +
        "Probe Status: " + itsProbeStatus;
  }

  public int getFeatureNo() {
    return itsFeatureNo;
  }

  public void setFeatureNo(int featureNo) {
    itsFeatureNo = featureNo;
  }

  /**
   * Equals the accession number unless setFormattedAccNo has replaced it.
   */
  public String getFormattedAccNo() {
    return itsFormattedAccNo;
  }

  public void setFormattedAccNo(String formattedAccNo) {
    itsFormattedAccNo = formattedAccNo;
  }

  public void setMutationStatus(String mutationStatus) {
    itsMutationStatus = mutationStatus;
  }

  public String getMutationStatus() {
    return itsMutationStatus;
  }

  /** row in the DBTable that corresponds to this seq. */
  private int itsTableIndex;

  /** actual sequence no in the sequence table. */
  private Integer itsSeqNoObj;

  /** accession no of this seq. */
  private String itsAccNo;

  /** formatted accno for display; the accno itself by default. */
  private String itsFormattedAccNo;


  /** source of this seq. */
  private int itsSource;

  /** length of this sequence. */
  private int itsLength;

  /** member seq no. */
  private int itsMSeqNo;

  /**
   * Start position, set only by the constructors taking startFrom or by setStartFrom, and 0
   * otherwise.
   */
  private int itsStartFrom;

  /** Primer Status. */
  private String itsPrimerStatus;

  /** Probe Status. */
  private String itsProbeStatus;

  /** Feature no. */
  private int itsFeatureNo = -1;

  /** Mutation Status. */
  private String itsMutationStatus = "";

  /** SNP Status. */
  private String itsSnpStatus = "";

  /**
   * A fresh CDSInfo is made for every object, so constructors without a CDSInfo argument still
   * give a non-null getCDSInfo; constructors with one replace it with the argument, even a null
   * one.
   */
  private CDSInfo itsCDSInfo = new CDSInfo();
}
