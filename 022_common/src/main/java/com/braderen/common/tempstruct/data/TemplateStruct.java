package com.braderen.common.tempstruct.data;

import com.braderen.common.general.data.BigString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Title: TemplateStruct </p>
 * <p>Description: Holds information used for generating DNA sequences.
 * </p>
 */

public class TemplateStruct implements Serializable {

  static final long serialVersionUID = -377842906382334454L;

  // The degree of sensitivity to use when dividing the folded DNA sequence
  // into loops.
  public static final int MAX_DGREE_OF_SENSITIVITY = 10;
  public static final int SENSITIVITY_INCREMENT_FACTOR = 1;
  public static final int ALLOWED_BASE_DIFF = 5;

  // The sequence number for the DNA sequence.
  protected int itsSeqNo;
  // The template number of the DNA sequence archetype.
  protected int itsTemplateNo;
  // The list of combined base pairs.
  protected List itsCombinedBasePairsList;
  // The ending point in the original sequence.
  protected int itsRangeTo;
  // The starting point in the original sequence.
  protected int itsRangeFrom;
  // The delta G value of the DNA sequence.
  protected float itsDG;
  // Holds text output describing this DNA sequence.
  protected BigString itsTextOutput;
  // The monovalent salt concentration (mM) the template was folded at.
  protected float itsMonoConc;
  // The Mg++ concentration (mM) the template was folded at.
  protected float itsMgConc;
  // The folding temperature (degrees C).
  protected float itsFoldingTemperature;

  public TemplateStruct() {
    itsSeqNo = 0;
    itsTemplateNo = 0;
    itsCombinedBasePairsList = new ArrayList();
    itsRangeTo = -1;
    itsRangeFrom = -1;
    itsDG = 0.0f;
    itsTextOutput = new BigString();
  }


  public TemplateStruct(int SeqNo,
                        int TemplateNo,
                        List CombinedBasePairsList,
                        int RangeTo,
                        int RangeFrom,
                        float DG,
                        BigString TextOutBuffer) {
    // Set the values in from the arguements.
    itsSeqNo = SeqNo;
    itsTemplateNo = TemplateNo;
    itsCombinedBasePairsList = CombinedBasePairsList;
    itsRangeTo = RangeTo;
    itsRangeFrom = RangeFrom;
    itsDG = DG;
    itsTextOutput = TextOutBuffer;
  }

  public int getSeqNo() {
    return itsSeqNo;
  }

  public int getTemplateNo() {
    return itsTemplateNo;
  }

  public List getBasePairsList() {
    return itsCombinedBasePairsList;
  }

  public int getRangeTo() {
    return itsRangeTo;
  }

  public int getRangeFrom() {
    return itsRangeFrom;
  }

  public float getDG() {
    return itsDG;
  }

  public BigString getTextOutput() {
    return itsTextOutput;
  }

  public void setSeqNo(int seqno) {
    itsSeqNo = seqno;
  }

  public void setTemplateNo(int templateno) {
    itsTemplateNo = templateno;
  }

  public void setBasePairsList(List combinedBasePairsList) {
    itsCombinedBasePairsList = combinedBasePairsList;
  }

  public void setRangeTo(int rangeTo) {
    itsRangeTo = rangeTo;
  }

  public void setRangeFrom(int rangeFrom) {
    itsRangeFrom = rangeFrom;
  }

  public void setDG(float dg) {
    itsDG = dg;
  }

  public void setTextOutput(BigString textOutput) {
    itsTextOutput = textOutput;
  }

  public float getMonoConc() {
    return itsMonoConc;
  }

  public void setMonoConc(float monoConc) {
    itsMonoConc = monoConc;
  }

  public float getMgConc() {
    return itsMgConc;
  }

  public void setMgConc(float mgConc) {
    itsMgConc = mgConc;
  }

  public float getFoldingTemperature() {
    return itsFoldingTemperature;
  }

  public void setFoldingTemperature(float foldingTemperature) {
    itsFoldingTemperature = foldingTemperature;
  }

  /**
   * Returns one byte per base position; each byte counts the loops covering that base, then bases
   * that are part of a bonded pair are overwritten with MAX_DGREE_OF_SENSITIVITY. Positions in bpl
   * and in the loops are 1-based, so a position outside 1..length throws
   * ArrayIndexOutOfBoundsException.
   */
  public static byte[] createLoopsArray(int length, List bpl) {
    byte a[] = new byte[length];
    // Get individual loops
    List loopsList = getLoopsList(bpl);

    // Count, for each position, the number of loops covering it.
    Loop loop;
    for (Iterator itr_loops = loopsList.iterator(); itr_loops.hasNext(); ) {
      loop = (Loop) itr_loops.next();
      // Loop positions are 1-based and inclusive, so a loop from 3 to 5 increments indexes 2, 3
      // and 4.
      for (int i_loop = loop.getStartPosition() - 1;
           i_loop < loop.getEndPosition(); ++i_loop) {
        a[i_loop]++;
      }
    }

    // Mark the paired base positions with the maximum value.
    BondedBasePair bbp;
    for (Iterator itr_bpl = bpl.iterator(); itr_bpl.hasNext(); ) {
      bbp = (BondedBasePair) itr_bpl.next();
      // Done after the loop counts so that paired bases always end at the maximum value whatever
      // their loop count was.
      a[bbp.get5PrimeBasePos() - 1] = MAX_DGREE_OF_SENSITIVITY;
      a[bbp.get3PrimeBasePos() - 1] = MAX_DGREE_OF_SENSITIVITY;
    }

    return a;
  }


  /**
   * Builds the list of loops from the given list of bonded base pairs.
   *
   * @param bpl List
   * @return List
   */
  public static List getLoopsList(List bpl) {
    // An empty input gives an empty list, never null.
    List loopsList = new ArrayList();
    if (bpl.isEmpty()) {
      return loopsList;
    }
    BondedBasePair bbp = (BondedBasePair) bpl.get(0);
    BondedBasePair preBbp = null;

    // Initialize first loop.
    loopsList.add(new Loop(bbp.get5PrimeBasePos(), bbp.get3PrimeBasePos()));
     
    int diff5pos = 0;
    int diff3pos = 0;
    
    // Each pair is compared with the pair just before it, not with the first pair of the current
    // loop, so a run of small steps stays in one loop however far it drifts.
    for (int refcnt = 1; refcnt < bpl.size(); refcnt++) {
      preBbp = (BondedBasePair) bpl.get(refcnt);
      diff5pos = Math.abs(preBbp.get5PrimeBasePos() - bbp.get5PrimeBasePos());
      diff3pos = Math.abs(bbp.get3PrimeBasePos() - preBbp.get3PrimeBasePos());

      //only a difference above 5 on both ends is considered as a seperate loop.
      if ((diff5pos > ALLOWED_BASE_DIFF) && (diff3pos > ALLOWED_BASE_DIFF) ) {
        // A new loop is recorded only from its first pair's positions; later pairs in the same
        // loop do not widen it.
        loopsList.
            add(new Loop(preBbp.get5PrimeBasePos(), preBbp.get3PrimeBasePos()));
      }
      bbp = preBbp;
    }
    return loopsList;
  }

  /**
   * Walks back from the last loop while each earlier loop still ends at or after the current
   * loop's start, and returns the earliest loop of that overlapping run. An empty bpl makes
   * get(-1) throw.
   */
  public static Loop getLastLoop(List bpl) {
    List loopsList = getLoopsList(bpl);
    Loop testLoop = null, largestLoop = (Loop) loopsList.get(loopsList.size() -
        1);

    // Stops at index 1, so the first loop is never tested against and can only be returned through
    // the else branch.
    for (int i = loopsList.size() - 1; i > 0; i--) {
      testLoop = (Loop) loopsList.get(i);
      if (testLoop.getEndPosition() < largestLoop.itsStartPosition) {
        return largestLoop;
      }
      else {
        largestLoop = testLoop;
      }
    }

    return largestLoop;
  }

  @Override
  public String toString() {
    return ("Seq No: " + itsSeqNo + "\n" +
            "Range: " + itsRangeFrom + "-" + itsRangeTo + "\n" +
            "DG: " + itsDG
        );
  }

}
