/*
 * Mutable record of one masked repeat region: its sequence number, repeat number, and start and
 * end positions, with a one-line toString.
 */
package com.braderen.mlpa.data;

/**
 * A RepeatMask data bean.
 */
public class RepeatMaskInfo {

  private int itsSeqNo;
  private int itsRepeatNo;
  private int itsStartPos;
  private int itsEndPos;

  public RepeatMaskInfo() {
	  
  }
  
  public int getSeqNo() {
	return itsSeqNo;
  }
  
  public int getRepeatNo() {
	return itsRepeatNo;
  }
	
  public int getStartPos() {
	return itsStartPos;
  }
	
  public int getEndPos() {
    return itsEndPos;
  }
  
  public void setSeqNo(int seqNo) {
	itsSeqNo = seqNo;
  }
  
  public void setRepeatNo(int repeatNo) {
	itsRepeatNo = repeatNo;
  }

  public void setStartPos(int startPos) {
	itsStartPos = startPos;
  }

  public void setEndPos(int endPos) {
	itsEndPos = endPos;
  }

  public String toString() {
    StringBuilder temp = new StringBuilder();
    // Leaves out the sequence number; for example, start 5, end 20 and repeat 2 give "StartPos =
    // 5\t EndPos = 20\t RepeatMaskNo = 2".
    temp.append("StartPos = ").append(itsStartPos).append("\t EndPos = ")
    .append(itsEndPos).append("\t RepeatMaskNo = ").append(itsRepeatNo);
    return temp.toString();
  }


}
