package com.braderen.common.alphaprobe.data;

import com.braderen.common.general.utility.SeqUtils;

import java.io.Serializable;

/**
 * <p>Title: AlphaProbeTail</p>
 * <p>Description: This class models UPLA Tail related informations.</p>
 */

public class AlphaProbeTail implements Serializable {
  //Tail related informations
  protected int itsTailProbeType = 0;
  //The repeat region of Tail
  protected String itsTailRepeatRegion = "";
  //Number of times the tail repeats region
  protected int itsTailRepeateCount = 0;
  //Length of the tail's repeat region
  protected int itsTailRepeatLength = 0;
  //Complement Tail Repeat region
  protected String itsCompTailRptRegion = "";
  //Beaded Oligo repeat region
  protected String itsBeadOligoRptRegion = "";
  //Tail Region
  protected String itsTail = "";

  /**
   * Creates a new object of AlphaProbeTail class
   * @param aTailRepeatRegion String
   * @param aTailRepeateCount int
   * @param aTailProbeType int
   */
  public AlphaProbeTail(String aTailRepeatRegion,int aTailRepeateCount,int aTailProbeType) {
    itsTailRepeatRegion = aTailRepeatRegion;
    itsTailRepeateCount = aTailRepeateCount;
    itsTailProbeType = aTailProbeType;
    // The length is that of one repeat unit, not of the whole tail.
    itsTailRepeatLength = itsTailRepeatRegion.length();
    // Both derived regions are computed once here from the single repeat unit; later changes to
    // the repeat would not update them.
    itsCompTailRptRegion = SeqUtils.complement(itsTailRepeatRegion);
    itsBeadOligoRptRegion = SeqUtils.reverseComplement(itsTailRepeatRegion);
    StringBuffer sb = new StringBuffer();
    // The tail is the repeat unit written itsTailRepeateCount times, so "AC" with count 3 gives
    // "ACACAC"; a count of zero or less leaves the tail empty.
    for(int i=0; i<itsTailRepeateCount; i++)
    sb.append(itsTailRepeatRegion);
    itsTail = sb.toString();
  }

  /**
   * Returns the Tail Repeat Region.
   * @return String
   */
  public String getTailRepeatRegion() {
    return itsTailRepeatRegion;
  }

  /**
   * Returns the Tail Repeat Count.
   * @return int
   */
  public int getTailRepeateCount() {
    return itsTailRepeateCount;
  }

  /**
   * Returns the Tail Repeat Length.
   * @return int
   */
  public int getTailRepeatLength() {
    return itsTailRepeatLength;
  }

  /**
   * Returns the Complement Tail Repeat Region.
   * @return String
   */
  public String getCompTailRptRegion() {
    return itsCompTailRptRegion;
  }

  /**
   * Returns the Bead Oligo Repeat Region.
   * @return String
   */
  public String getBeadOligoRptRegion() {
    return itsBeadOligoRptRegion;
  }

  /**
   * Returns the Tail Region.
   * @return String
   */
  public String getTail() {
    return itsTail;
  }

  /**
   * Returns the Probe type.
   * @return int
   */
  public int getTailProbeType() {
    return itsTailProbeType;
  }

  public String toString() {
    // One "name value" pair per line, with the full tail last and no trailing newline.
    return new StringBuffer()
        .append("TailRepeatRegion ").append(itsTailRepeatRegion).append("\n")
        .append("TailRepeateCount ").append(itsTailRepeateCount).append("\n")
        .append("TailRepeatLength ").append(itsTailRepeatLength).append("\n")
        .append("CompTailRptRegion ").append(itsCompTailRptRegion).append("\n")
        .append("BeadOligoRptRegion ").append(itsBeadOligoRptRegion).append("\n")
        .append("TailProbeType ").append(itsTailProbeType).append("\n")

        .append("Tail ").append(itsTail)
        .append("").toString();
  }
}
