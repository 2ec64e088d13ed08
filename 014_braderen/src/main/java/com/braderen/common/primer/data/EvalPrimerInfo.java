package com.braderen.common.primer.data;

public class EvalPrimerInfo {
  /**
   * Expected values for the type argument. They are not final, so any code can reassign them.
   */
  public static int SENSE_PRIMER = 1;
  public static int ANTISENSE_PRIMER = 2;

  protected String itsPrimerStr;

  protected int itsPrimerPos;

  protected int itsPrimerLength;

  protected int itsPrimerType;

  /**
   * Constructor
   * 
   * @param primerStr
   * @param primerPos
   * @param length
   * @param type
   */
  public EvalPrimerInfo(final String primerStr, final int primerPos, final int length,
      final int type) {
    // Length is stored as given and is not checked against primerStr.
    itsPrimerStr = primerStr;
    itsPrimerPos = primerPos;
    itsPrimerLength = length;
    itsPrimerType = type;
  }

  /**
   * Updates the primer string, its length and its type
   * 
   * @param primerStr
   * @param type
   */
  public void setPrimerString(final String primerStr, final int type) {
    itsPrimerStr = primerStr;
    // Unlike the constructor, length is taken from the string. A null string throws
    // NullPointerException after the string field is already set to null, leaving length and type
    // unchanged.
    itsPrimerLength = itsPrimerStr.length();
    itsPrimerType = type;
  }

  /**
   * Get primer string
   * 
   * @return the primer string
   */
  public String getPrimerString() {
    return itsPrimerStr;
  }

  /**
   * Set Primer position
   * 
   * @param pos
   */
  public void setPrimerPos(final int pos) {
    itsPrimerPos = pos;
  }

  /**
   * Get Primer Position
   * 
   * @return the primer position
   */
  public int getPrimerPos() {
    return itsPrimerPos;
  }

  /**
   * 
   * @return the primer length
   */
  public int getPrimerLength() {
    return itsPrimerLength;
  }

  /**
   * Gets the type of primer represented by the class
   * 
   * @return the primer type
   */
  public int getPrimerType() {
    return itsPrimerType;
  }

  @Override
  public String toString() {
    final StringBuilder sbr = new StringBuilder();

    sbr.append("itsPrimerStr ").append(itsPrimerStr).append(" itsPrimerPos ")
        .append(itsPrimerPos).append(" itsPrimerLength ").append(itsPrimerLength)
        .append(" itsPrimerType ").append(itsPrimerType);

    return sbr.toString();

  }

}
