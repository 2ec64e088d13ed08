package com.braderen.common.sequence.data;

import com.braderen.common.general.data.BigString;

import java.util.ArrayList;
import java.util.List;

/**
 * A nucleotide sequence of the project (a row of the NSEQUENCE table): its numbers, accession,
 * definition, bases and the features, mutations and coding region found on it.
 */
public class NSequence {

  private int itsSeqNo;
  private String itsAccNo = "";
  private int itsGINo;
  private String itsDefinition = "";
  private BigString itsBases = new BigString();
  private int itsOriginalFormat;
  private int itsSource;
  private int itsSeqMode;
  private int itsSeqType;
  private int itsGNSearchStatus;
  private String itsSnpStatus = "";
  /** the sequence this one was cut from (a fragment), or its own number */
  private int itsMasterSeqNo;
  /** member sequence no of a fragment */
  private int itsMseqNo;
  /** 0-based start of a fragment on its master sequence */
  private int itsStartFrom;
  private String itsProxyFileLocation = "";
  private String itsOrganism = "";
  private String itsMoleculeType = "";
  private CDSInfo itsCDSInfo = new CDSInfo();
  private List itsFeatureList = new ArrayList();
  private List itsMutationList = new ArrayList();

  public NSequence() {
  }

  /**
   * A copy of the given sequence; the feature and mutation lists are new lists holding the same
   * entries.
   */
  public NSequence(NSequence aSeq) {
    itsSeqNo = aSeq.itsSeqNo;
    itsAccNo = aSeq.itsAccNo;
    itsGINo = aSeq.itsGINo;
    itsDefinition = aSeq.itsDefinition;
    itsBases = aSeq.itsBases;
    itsOriginalFormat = aSeq.itsOriginalFormat;
    itsSource = aSeq.itsSource;
    itsSeqMode = aSeq.itsSeqMode;
    itsSeqType = aSeq.itsSeqType;
    itsGNSearchStatus = aSeq.itsGNSearchStatus;
    itsSnpStatus = aSeq.itsSnpStatus;
    itsMasterSeqNo = aSeq.itsMasterSeqNo;
    itsMseqNo = aSeq.itsMseqNo;
    itsStartFrom = aSeq.itsStartFrom;
    itsProxyFileLocation = aSeq.itsProxyFileLocation;
    itsOrganism = aSeq.itsOrganism;
    itsMoleculeType = aSeq.itsMoleculeType;
    itsCDSInfo = aSeq.itsCDSInfo;
    itsFeatureList = new ArrayList(aSeq.itsFeatureList);
    itsMutationList = new ArrayList(aSeq.itsMutationList);
  }

  public int getSeqNo() {
    return itsSeqNo;
  }

  public void setSeqNo(int aSeqNo) {
    itsSeqNo = aSeqNo;
  }

  public String getAccNo() {
    return itsAccNo;
  }

  public void setAccNo(String aAccNo) {
    itsAccNo = aAccNo;
  }

  public int getGINo() {
    return itsGINo;
  }

  public void setGINo(int aGINo) {
    itsGINo = aGINo;
  }

  public String getDefinition() {
    return itsDefinition;
  }

  public void setDefinition(String aDefinition) {
    itsDefinition = aDefinition;
  }

  public BigString getBases() {
    return itsBases;
  }

  public void setBases(BigString aBases) {
    itsBases = aBases;
  }

  /**
   * The number of bases.
   */
  public int getLength() {
    return itsBases == null ? 0 : itsBases.length();
  }

  public int getOriginalFormat() {
    return itsOriginalFormat;
  }

  public void setOriginalFormat(int aFormat) {
    itsOriginalFormat = aFormat;
  }

  public int getSource() {
    return itsSource;
  }

  public void setSource(int aSource) {
    itsSource = aSource;
  }

  public void setSeqMode(int aSeqMode) {
    itsSeqMode = aSeqMode;
  }

  public void setSeqType(int aSeqType) {
    itsSeqType = aSeqType;
  }

  public void setGNSearchStatus(int aStatus) {
    itsGNSearchStatus = aStatus;
  }

  public String getSnpStatus() {
    return itsSnpStatus;
  }

  public void setSnpStatus(String aSnpStatus) {
    itsSnpStatus = aSnpStatus;
  }

  public int getMasterSeqNo() {
    return itsMasterSeqNo;
  }

  public void setMasterSeqNo(int aMasterSeqNo) {
    itsMasterSeqNo = aMasterSeqNo;
  }

  public void setMseqNo(int aMseqNo) {
    itsMseqNo = aMseqNo;
  }

  public int getStartFrom() {
    return itsStartFrom;
  }

  public void setStartFrom(int aStartFrom) {
    itsStartFrom = aStartFrom;
  }

  public String getProxyFileLocation() {
    return itsProxyFileLocation;
  }

  public String getOrganism() {
    return itsOrganism;
  }

  public void setOrganism(String aOrganism) {
    itsOrganism = aOrganism;
  }

  public String getMoleculeType() {
    return itsMoleculeType;
  }

  public void setMoleculeType(String aMoleculeType) {
    itsMoleculeType = aMoleculeType;
  }

  public void setCDSInfo(CDSInfo aCDSInfo) {
    itsCDSInfo = aCDSInfo;
  }

  public List getFeatureList() {
    return itsFeatureList;
  }

  /**
   * Appends the given features to the ones already held.
   */
  public void addFeatures(List aFeatures) {
    itsFeatureList.addAll(aFeatures);
  }

  public List getMutationList() {
    return itsMutationList;
  }

  public void setMutationList(List aMutationList) {
    itsMutationList = aMutationList;
  }

  /**
   * Appends mutations of other kinds to the mutation list.
   */
  public void addOtherMutation(List aMutations) {
    itsMutationList.addAll(aMutations);
  }
}
