/*
 * Holds the advanced BLAST settings of one genome as a plain serializable bean. Each setter stores
 * its value as given, and no method reads one field to set another. Search strings start from
 * BlastDefaults constants, while the gap cost, max sequences, score, repeat value and organism
 * name stay null until set. Identity thresholds are kept per database kind, beside one e-value
 * threshold, one condition value and three condition flags. clone gives an independent copy
 * because every field is a primitive or a String.
 */
package com.braderen.common.blast.data;

import java.io.Serializable;

/**
 * The advanced BLAST options of one genome group as the BLAST dialogs set them:
 * expect, descriptions, output format, word size, gap cost, filters, the
 * organism of an nr search and the e-value / identity thresholds per database
 * kind with the conditions that apply them.
 */
public class AdvanceParameter implements Serializable, Cloneable {

  /**
   * Fixed so that objects stored by serialization still read back after compatible edits to this
   * class; change it only when older stored forms must be rejected.
   */
  static final long serialVersionUID = 1L;
  private String itsExpect = BlastDefaults.DEFAULT_EXPECT;
  /**
   * Taken from the description counts at the default index, the same index itsAdvDescriptionIndex
   * starts from, so the count and its index agree until a setter changes only one of them.
   */
  private String itsDescription = BlastDefaults.DESCRIPTION_COUNTS[BlastDefaults.DEFAULT_DESCRIPTION_INDEX];
  private String itsOutputFormat = BlastDefaults.OUTPUT_FORMAT;
  private String itsWordSize = BlastDefaults.DEFAULT_WORD_SIZE;
  /**
   * Null until set, like itsMaxSeq, itsScore, itsRepeatValue and itsOrganismName; a caller reading
   * them before a dialog fills them gets null.
   */
  private String itsGapCost;
  private int itsGapCostIndex;
  private String itsMaxSeq;
  private String itsScore;
  private String itsRepeatValue;
  private int itsRepeatsIndex;
  private String itsOrganismName;
  private boolean itsOrganism;
  private int itsOrgIndex;
  private boolean itsHumanRepeats;
  private String itsAdvAdvOptions = "";
  private boolean itsAdvFilter = BlastDefaults.DEFAULT_FLAG;
  private boolean itsAdvNcbiGi;
  /**
   * Like itsDescription, this count and itsAlignmentIndex start from the same default index;
   * setAdv_Alignment and setAlignmentIndex do not update each other, so a caller changing one must
   * set the other too.
   */
  private String itsAdvAlignment = BlastDefaults.ALIGNMENT_COUNTS[BlastDefaults.DEFAULT_ALIGNMENT_INDEX];
  private int itsAdvExpectIndex = BlastDefaults.DEFAULT_EXPECT_INDEX;
  private int itsAdvDescriptionIndex = BlastDefaults.DEFAULT_DESCRIPTION_INDEX;
  private int itsAlignmentIndex = BlastDefaults.DEFAULT_ALIGNMENT_INDEX;
  /**
   * The threshold fields start at zero until set. There is one e-value threshold but one identity
   * threshold per database kind (Human, Micro, Eukaryo, Nr, Local, Desktop).
   */
  private double itsThrshldEVal;
  private float itsThrshldIdenVal;
  private int itsThrshldCondVal;
  private float itsHumanThrshldIdenVal;
  private float itsMicroThrshldIdenVal;
  private float itsEukaryoThrshldIdenVal;
  private float itsNrThrshldIdenVal;
  private float itsLocalThrshldIdenVal;
  private float itsDesktopThrshldIdenVal;
  /**
   * The three condition flags are independent booleans; nothing here requires any of them to be
   * set or checks them against the threshold values.
   */
  private boolean isEValCondSelected;
  private boolean isIValCondSelected;
  private boolean isHomologyCondSelected;

  public AdvanceParameter() {
  }

  /**
   * A copy whose later changes do not reach this one.
   */
  public Object clone() {
    // Object.clone copies each field value. Since all fields are primitives or immutable Strings,
    // the copy shares nothing that can change. A mutable field added later would be shared by both
    // objects unless it is copied here.
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      // Cannot happen while the class implements Cloneable; InternalError reports a broken
      // assumption instead of a checked exception that callers would have to handle.
      throw new InternalError(e.toString());
    }
  }

  public String getExpect() {
    return itsExpect;
  }

  public void setExpect(String value) {
    itsExpect = value;
  }

  public String getDescription() {
    return itsDescription;
  }

  public void setDescription(String value) {
    itsDescription = value;
  }

  public String getOutputFormat() {
    return itsOutputFormat;
  }

  public void setOutputFormat(String value) {
    itsOutputFormat = value;
  }

  public String getWordSize() {
    return itsWordSize;
  }

  public void setWordSize(String value) {
    itsWordSize = value;
  }

  public String getGapCost() {
    return itsGapCost;
  }

  public void setGapCost(String value) {
    itsGapCost = value;
  }

  public int getGapCostIndex() {
    return itsGapCostIndex;
  }

  public void setGapCostIndex(int value) {
    itsGapCostIndex = value;
  }

  public String getMaxSeq() {
    return itsMaxSeq;
  }

  public void setMaxSeq(String value) {
    itsMaxSeq = value;
  }

  public String getScore() {
    return itsScore;
  }

  public void setScore(String value) {
    itsScore = value;
  }

  public String getRepeatValue() {
    return itsRepeatValue;
  }

  public void setRepeatValue(String value) {
    itsRepeatValue = value;
  }

  public int getRepeatsIndex() {
    return itsRepeatsIndex;
  }

  public void setRepeatsIndex(int value) {
    itsRepeatsIndex = value;
  }

  public String getOrganismName() {
    return itsOrganismName;
  }

  public void setOrganismName(String value) {
    itsOrganismName = value;
  }

  public boolean isOrganism() {
    return itsOrganism;
  }

  public void setOrganism(boolean value) {
    itsOrganism = value;
  }

  public void setOrgIndex(int value) {
    itsOrgIndex = value;
  }

  public boolean getHumanRepeats() {
    return itsHumanRepeats;
  }

  public void setHumanRepeats(boolean value) {
    itsHumanRepeats = value;
  }

  public String getAdv_AdvOptions() {
    return itsAdvAdvOptions;
  }

  public void setAdv_AdvOptions(String value) {
    itsAdvAdvOptions = value;
  }

  public boolean getAdv_Filter() {
    return itsAdvFilter;
  }

  public void setAdv_Filter(boolean value) {
    itsAdvFilter = value;
  }

  public boolean getAdv_NcbiGi() {
    return itsAdvNcbiGi;
  }

  public void setAdv_NcbiGi(boolean value) {
    itsAdvNcbiGi = value;
  }

  public String getAdv_Alignment() {
    return itsAdvAlignment;
  }

  public void setAdv_Alignment(String value) {
    itsAdvAlignment = value;
  }

  public void setAdv_ExpectIndex(int value) {
    itsAdvExpectIndex = value;
  }

  public void setAdv_DescriptionIndex(int value) {
    itsAdvDescriptionIndex = value;
  }

  public void setAlignmentIndex(int value) {
    itsAlignmentIndex = value;
  }

  public double getThrshldEVal() {
    return itsThrshldEVal;
  }

  /**
   * Stored without a range check, so any double, including zero or a negative value, is kept as
   * is.
   */
  public void setThrshldEVal(double value) {
    itsThrshldEVal = value;
  }

  public float getThrshldIdenVal() {
    return itsThrshldIdenVal;
  }

  public void setThrshldIdenVal(float value) {
    itsThrshldIdenVal = value;
  }

  public int getThrshldCondVal() {
    return itsThrshldCondVal;
  }

  public void setThrshldCondVal(int value) {
    itsThrshldCondVal = value;
  }

  public float getHumanThrshldIdenVal() {
    return itsHumanThrshldIdenVal;
  }

  public void setHumanThrshldIdenVal(float value) {
    itsHumanThrshldIdenVal = value;
  }

  public float getMicroThrshldIdenVal() {
    return itsMicroThrshldIdenVal;
  }

  public void setMicroThrshldIdenVal(float value) {
    itsMicroThrshldIdenVal = value;
  }

  public float getEukaryoThrshldIdenVal() {
    return itsEukaryoThrshldIdenVal;
  }

  public void setEukaryoThrshldIdenVal(float value) {
    itsEukaryoThrshldIdenVal = value;
  }

  public float getNrThrshldIdenVal() {
    return itsNrThrshldIdenVal;
  }

  public void setNrThrshldIdenVal(float value) {
    itsNrThrshldIdenVal = value;
  }

  public float getLocalThrshldIdenVal() {
    return itsLocalThrshldIdenVal;
  }

  public void setLocalThrshldIdenVal(float value) {
    itsLocalThrshldIdenVal = value;
  }

  public float getDesktopThrshldIdenVal() {
    return itsDesktopThrshldIdenVal;
  }

  public void setDesktopThrshldIdenVal(float value) {
    itsDesktopThrshldIdenVal = value;
  }

  public boolean isEValCondSelected() {
    return isEValCondSelected;
  }

  public void setIsEValCondSelected(boolean selected) {
    isEValCondSelected = selected;
  }

  public boolean isIValCondSelected() {
    return isIValCondSelected;
  }

  public void setIsIValCondSelected(boolean selected) {
    isIValCondSelected = selected;
  }

  public boolean isHomologyCondSelected() {
    return isHomologyCondSelected;
  }

  public void setIsHomologyCondSelected(boolean selected) {
    isHomologyCondSelected = selected;
  }
}
