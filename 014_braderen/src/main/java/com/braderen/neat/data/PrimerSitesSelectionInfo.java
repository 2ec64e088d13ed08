/*
 * Serializable record of which primer sites are chosen for one sequence, keyed by its accession
 * number, with one flag for the left site and one for the right. Each setter and getter touches
 * only its own field.
 */
package com.braderen.neat.data;

import java.io.Serializable;

public class PrimerSitesSelectionInfo implements Serializable{
  private String itsSeqAccessionNo;
  private boolean itsLeftPrimerSelection;
  private boolean itsRightPrimerSelection;

  /**
   * Leaves the accession number null and both selection flags false, the Java defaults.
   */
  public PrimerSitesSelectionInfo() {

  }

  public PrimerSitesSelectionInfo(String seqAccessionNo, boolean isLeftPrimerSelected,
                                    boolean isRightPrimerSelected) {
    itsSeqAccessionNo = seqAccessionNo;
    itsLeftPrimerSelection = isLeftPrimerSelected;
    itsRightPrimerSelection = isRightPrimerSelected;
  }

  public void setSeqAccessionNo(String seqAccessionNo) {
    itsSeqAccessionNo = seqAccessionNo;
  }

  public String getSeqAccessionNo() {
    return itsSeqAccessionNo;
  }

  public void setLeftPrimerSelection(boolean isSelected) {
    itsLeftPrimerSelection = isSelected;
  }

  public boolean getLeftPrimerSelection() {
    return itsLeftPrimerSelection;
  }

  public void setRightPrimerSelection(boolean isSelected) {
    itsRightPrimerSelection = isSelected;
  }

  public boolean getRightPrimerSelection() {
    return itsRightPrimerSelection;
  }

  public String toString() {
    // Tab-separated text; a new empty instance gives null for the number and false for both flags.
    return  "Seq No:    " + itsSeqAccessionNo + "\t" +
            "Left Selection:    " + itsLeftPrimerSelection +  "\t" +
            "Right Selection:   " +  itsRightPrimerSelection;
  }
}
