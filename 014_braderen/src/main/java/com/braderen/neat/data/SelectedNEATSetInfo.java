/*
 * Plain record, not Serializable, for one chosen subset of a master set: master set number and
 * name, subset number, a float rating and a table row index.
 */
package com.braderen.neat.data;

public class SelectedNEATSetInfo {
  private int itsMasterSetNo;
  private int itsSetNo;
  private String itsMasterSetName;
  private float itsSetRating;
  /**
   * Package-private, unlike the other fields, so classes in this package can read or write it
   * without the accessors.
   */
  int itsTableIndex;

  public SelectedNEATSetInfo() {

  }

  /**
   * Arguments come in a different order from the fields: master number, master name, subset
   * number, rating, then row index.
   */
  public SelectedNEATSetInfo(int msetNo, String msetName, int subSetNo, float rating, int index) {

    itsMasterSetNo = msetNo;
    itsMasterSetName = msetName;
    itsSetNo = subSetNo;
    itsSetRating = rating;
    itsTableIndex = index;

  }

  public void setMasterSetNo(int mSetno) {
    itsMasterSetNo = mSetno;
  }

  public int getMasterSetNo() {
    return itsMasterSetNo;
  }

  public void setSetNo(int setNo) {
    itsSetNo = setNo;
  }

  public int getSetNo() {
    return itsSetNo;
  }

  /**
   * Replaces the master set name, the value getMasterSetName returns.
   */
  public void setSetName(String setName) {
    itsMasterSetName = setName;
  }

  public String getMasterSetName() {
    return itsMasterSetName;
  }

  public void setRating(float rating) {
    itsSetRating = rating;
  }

  public float getRating() {
    return itsSetRating;
  }

  public void setTableIndex(int index) {
    itsTableIndex = index;
  }

  public int getTableIndex() {
    return itsTableIndex;
  }

}
