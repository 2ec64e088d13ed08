package com.braderen.common.tempstruct.data;

/**
 * One loop of a folded template: the 1-based positions of the bonded pair that
 * closes it, start on the 5' side and end on the 3' side.
 */
public class Loop {

  int itsStartPosition;

  int itsEndPosition;

  public Loop() {
  }

  public Loop(int startPosition, int endPosition) {
    itsStartPosition = startPosition;
    itsEndPosition = endPosition;
  }

  public int getStartPosition() {
    return itsStartPosition;
  }

  public int getEndPosition() {
    return itsEndPosition;
  }

  public void setEndPosition(int endPosition) {
    itsEndPosition = endPosition;
  }

  /**
   * Two loops are equal when they start and end at the same positions, so a loop
   * taken from one loops list is found in another list of the same pairs.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Loop)) {
      return false;
    }
    Loop other = (Loop) obj;
    return itsStartPosition == other.itsStartPosition
        && itsEndPosition == other.itsEndPosition;
  }

  @Override
  public int hashCode() {
    return itsStartPosition * 31 + itsEndPosition;
  }

  @Override
  public String toString() {
    return itsStartPosition + "-" + itsEndPosition;
  }
}
