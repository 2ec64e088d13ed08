package com.braderen.oligoproject.general.data;

/**
 * The content of one result table cell drawn as a structure: up to four lines of text (upper,
 * middle, second middle and lower line) with the colour each is drawn in, and whether the row is
 * checked. A line set with its flag on is drawn in the antisense colour, any other line keeps
 * the table's colour (the colour codes of StructurePanel: -1 keeps the colour, 1 antisense).
 */
public class StructureOligoData {

  private static final int KEEP_COLOR = -1;
  private static final int ANTISENSE_COLOR = 1;

  /** 1 while the tables being filled are probe tables; set once before the cells are built */
  private static int itsForProbe;

  private String itsUpperVal = "";
  private String itsMidVal = "";
  private String itsMidVal2 = "";
  private String itsLowerVal = "";
  private int itsUpperType = KEEP_COLOR;
  private int itsMidType = KEEP_COLOR;
  private int itsMidType1 = KEEP_COLOR;
  private int itsLowerType = KEEP_COLOR;
  /** the kind of oligo the cell shows */
  private int itsType;
  /** 1 when the row is checked (drawn highlighted) */
  private int itsChecked;

  public static void setForProbe(int forProbe) {
    itsForProbe = forProbe;
  }

  public void setType(int type) {
    itsType = type;
  }

  /**
   * Draws every line of the cell in the antisense colour (true) or the table's colour.
   */
  public void setCompFlag(boolean compFlag) {
    int color = colorFor(compFlag);
    itsUpperType = color;
    itsMidType = color;
    itsMidType1 = color;
    itsLowerType = color;
  }

  public void setChecked(int checked) {
    itsChecked = checked;
  }

  public int getChecked() {
    return itsChecked;
  }

  public void setUpperVal(String val) {
    itsUpperVal = val;
  }

  public void setUpperVal(String val, boolean antisense) {
    itsUpperVal = val;
    itsUpperType = colorFor(antisense);
  }

  public String getUpperVal() {
    return itsUpperVal;
  }

  public int getUpperType() {
    return itsUpperType;
  }

  public void setMidVal(String val) {
    itsMidVal = val;
  }

  public void setMidVal(String val, boolean antisense) {
    itsMidVal = val;
    itsMidType = colorFor(antisense);
  }

  public String getMidVal() {
    return itsMidVal;
  }

  public int getMidType() {
    return itsMidType;
  }

  public void setMidVal2(String val) {
    itsMidVal2 = val;
  }

  public void setMidVal2(String val, boolean antisense) {
    itsMidVal2 = val;
    itsMidType1 = colorFor(antisense);
  }

  public String getMidVal2() {
    return itsMidVal2;
  }

  public int getMidType1() {
    return itsMidType1;
  }

  public void setLowerVal(String val) {
    itsLowerVal = val;
  }

  public void setLowerVal(String val, boolean antisense) {
    itsLowerVal = val;
    itsLowerType = colorFor(antisense);
  }

  public String getLowerVal() {
    return itsLowerVal;
  }

  public int getLowerType() {
    return itsLowerType;
  }

  private static int colorFor(boolean antisense) {
    return antisense ? ANTISENSE_COLOR : KEEP_COLOR;
  }
}
