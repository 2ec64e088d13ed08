package com.braderen.common.sequence.data;

/**
 * The coding region (CDS) of a sequence: its start and end positions (1-based, inclusive) and
 * the length of the whole sequence. A new object holds no region (both positions 0).
 */
public class CDSInfo {

  private int itsCDSStartPos;
  private int itsCDSEndPos;
  private int itsSeqLength;

  public CDSInfo() {
  }

  public CDSInfo(int aCDSStartPos, int aCDSEndPos, int aSeqLength) {
    itsCDSStartPos = aCDSStartPos;
    itsCDSEndPos = aCDSEndPos;
    itsSeqLength = aSeqLength;
  }

  public int getCDSStartPos() {
    return itsCDSStartPos;
  }

  public int getCDSEndPos() {
    return itsCDSEndPos;
  }

  public void setCDSEndPos(int aCDSEndPos) {
    itsCDSEndPos = aCDSEndPos;
  }

  public String toString() {
    return itsCDSStartPos + ".." + itsCDSEndPos + " of " + itsSeqLength;
  }
}
