/*
 * Holds one selected sequence's row data: sequence number, raw and display accession numbers,
 * source, length, table index, SNP status and CDS info, plus optional probe and primer status,
 * start offset, an mSeqNo value and a feature number. The four constructors differ in how many of
 * these they fill. Fields a constructor skips keep their defaults: 0, null, -1 for the feature
 * number, and a new CDSInfo in the five-argument form. Accessors then read or replace single
 * fields, but the raw accession number, source and sequence number have no setters and stay as
 * constructed.
 */
package com.braderen.common.general.data;

import com.braderen.common.sequence.data.CDSInfo;

/**
 * This class is used for getting specific Selected information from the Selected Sequence
 * Table
 */
public class SelectedSeqInfo {
  private int itsTableIndex;
  private Integer itsSeqNoObj;
  private String itsAccNo;
  private String itsFormattedAccNo; // formatted accession number
  private int itsSource;
  private int itsLength;
  private int itsMSeqNo;
  private int itsStartFrom;
  private String itsPrimerStatus;
  private String itsProbeStatus;
  /**
   * -1 stands for no feature number; only the twelve-argument constructor or setFeatureNo replaces
   * it.
   */
  private int itsFeatureNo = -1;
  private String itsSnpStatus = "";
  /**
   * Only the five-argument constructor keeps this fresh instance; the others overwrite it with
   * their argument, which may be null.
   */
  private CDSInfo itsCDSInfo = new CDSInfo();


  /** constructor for results**/
  public SelectedSeqInfo (Integer itsSeqNoObj,
                          String itsAccNo,
                          int itsSource,
                          int itsLength,
                          int itsTableIndex,
                          String itsSnpStatus,
                          CDSInfo itsCDSInfo) {

    this.itsSeqNoObj = itsSeqNoObj;
    this.itsAccNo = itsAccNo;
    // Every constructor starts the display form equal to the raw accession number; only
    // setFormattedAccNo changes it afterwards.
    this.itsFormattedAccNo = this.itsAccNo; // initially, formattedAccNo is same as AccNo
    this.itsSource = itsSource;
    this.itsLength = itsLength;
    this.itsTableIndex = itsTableIndex;
    this.itsSnpStatus =  itsSnpStatus;
    this.itsCDSInfo = itsCDSInfo;

  }


  /** constructor for results with probe and primer status**/
  public SelectedSeqInfo (Integer itsSeqNoObj, String itsAccNo, int itsSource, int itsLength,
                          int itsTableIndex, String itsSnpStatus,CDSInfo itsCDSInfo, int itsMSeqNo,
                          int itsStartFrom, String itsProbeStatus, String itsPrimerStatus) {

    this.itsSeqNoObj = itsSeqNoObj;
    this.itsAccNo = itsAccNo;
    this.itsFormattedAccNo = this.itsAccNo;// initially, formattedAccNo is same as AccNo
    this.itsSource = itsSource;
    this.itsLength = itsLength;
    this.itsTableIndex = itsTableIndex;
    this.itsSnpStatus =  itsSnpStatus;
    this.itsCDSInfo = itsCDSInfo;
    this.itsMSeqNo = itsMSeqNo;
    this.itsStartFrom = itsStartFrom;
    this.itsProbeStatus = itsProbeStatus;
    this.itsPrimerStatus = itsPrimerStatus;
  }

  /** Special Constructor without source and CDS info**/
  public SelectedSeqInfo (Integer itsSeqNoObj, String itsAccNo, int itsTableIndex, String itsSnpStatus, int itsLength) {
    // Leaves source, mSeqNo and start offset at 0, both statuses null and the feature number at
    // -1.
    this.itsSeqNoObj = itsSeqNoObj;
    this.itsAccNo = itsAccNo;
    this.itsFormattedAccNo = this.itsAccNo ; // initially, formattedAccNo is same as AccNo
    this.itsTableIndex = itsTableIndex;
    this.itsSnpStatus =  itsSnpStatus;
    this.itsLength = itsLength;
  }

  /** constructor for results with feature number**/
  public SelectedSeqInfo (Integer itsSeqNoObj, String itsAccNo, int itsSource,
                          int itsLength,int itsTableIndex, String itsSnpStatus,CDSInfo itsCDSInfo,
                          int itsMSeqNo, int itsStartFrom, String itsProbeStatus, String itsPrimerStatus,
                          int itsFeatureNo) {

    this.itsSeqNoObj    = itsSeqNoObj;
    this.itsAccNo       = itsAccNo;
    this.itsFormattedAccNo = this.itsAccNo;// initially, formattedAccNo is same as AccNo
    this.itsSource      = itsSource;
    this.itsLength      = itsLength;
    this.itsTableIndex  = itsTableIndex;
    this.itsSnpStatus   =  itsSnpStatus;
    this.itsCDSInfo     = itsCDSInfo;
    this.itsMSeqNo      = itsMSeqNo;
    this.itsStartFrom   = itsStartFrom;
    this.itsProbeStatus = itsProbeStatus;
    this.itsPrimerStatus= itsPrimerStatus;
    this.itsFeatureNo   = itsFeatureNo;
  }

  public void setTableIndex(int value){
    this.itsTableIndex = value;
  }

  public int getTableIndex(){
    return itsTableIndex;
  }

  /**
   * Unboxes the stored Integer, so a sequence number passed in as null throws NullPointerException
   * here.
   */
  public int getSeqNo () {
    return itsSeqNoObj.intValue();
  }

    public Integer getSeqNoObj () {
    return itsSeqNoObj;
  }

  public int getSeqLength() {
    return itsLength;
  }

  public void setSeqLength(int value) {
    this.itsLength = value;
  }

  public String getAccNo () {
    return itsAccNo;
  }

  public int getSource () {
    return itsSource;
  }

  public  int getMSeqNo(){
    return itsMSeqNo;
  }

  public  void setMSeqNo(int value){
    this.itsMSeqNo = value;
  }

  public  int getStartFrom(){
    return itsStartFrom;
  }

  public  void setStartFrom(int value){
    this.itsStartFrom = value;
  }

  public String getProbeStatus(){
    return itsProbeStatus;
  }

  public void setProbeStatus(String value){
    this.itsProbeStatus = value;
  }

  public String getPrimerStatus() {
    return itsPrimerStatus;
  }

  public void setPrimerStatus(String value) {
    this.itsPrimerStatus = value;
  }

  public void setSnpStatus (String value){
     this.itsSnpStatus = value;
  }
  public String getSnpStatus(){

    return itsSnpStatus;
  }

  public void setCDSInfo (CDSInfo value) {
     this.itsCDSInfo = value;
  }

  public CDSInfo getCDSInfo() {

    return itsCDSInfo;
  }

  /**
   * Calls toString on the sequence number object, so a null number throws NullPointerException. A
   * null CDSInfo or status prints as "null" through string concatenation.
   */
  @Override
  public String toString(){
    return "TableIndex " + itsTableIndex + " " +
           "SeqNoObj " + itsSeqNoObj.toString() + " " +
           "AccNo " + itsAccNo + " " +
           "FeatureNo" + itsFeatureNo + " " +
           "Source " + itsSource + " " +
           "Length " + itsLength + " " +
           "Snp Status: " + itsSnpStatus +
           "CDS region: " + itsCDSInfo + " " +
           "Primer Status: " + itsPrimerStatus + " " +
           "Probe Status: " + itsProbeStatus;
  }

  public int getFeatureNo() {
    return itsFeatureNo;
  }

  public void setFeatureNo(int value) {
    this.itsFeatureNo = value;
  }

  /**
   * @return Returns the itsFormattedAccNo.
   */
  public String getFormattedAccNo() {
    return itsFormattedAccNo;
  }

  /**
   * @param value The itsFormattedAccNo to set.
   */
  public void setFormattedAccNo(String value) {
    // Changes only the display form; getAccNo still returns the value given to the constructor.
    this.itsFormattedAccNo = value;
  }

}
