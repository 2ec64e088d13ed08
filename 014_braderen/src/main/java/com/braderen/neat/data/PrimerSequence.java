/*
 * Serializable holder pairing a left and a right primer sequence; the no-argument constructor
 * leaves both null until the setters fill them, and the two-argument constructor sets them in
 * left, right order.
 */
package com.braderen.neat.data;

import java.io.Serializable;

public class PrimerSequence implements Serializable {

  private String itsLeftPrimerSequence;
  private String itsRightPrimerSequence;

  public PrimerSequence() {

  }

  public PrimerSequence(String leftPrimerSequence,
                        String rightPrimerSequence) {
    itsLeftPrimerSequence = leftPrimerSequence;
    itsRightPrimerSequence = rightPrimerSequence;
  }

  public void setLeftPrimerSequence(String leftPrimerSequence) {
    itsLeftPrimerSequence = leftPrimerSequence;
  }

  public String getLeftPrimerSequence() {
    return itsLeftPrimerSequence;
  }

  public void setRightPrimerSequence(String rightPrimerSequence) {
    itsRightPrimerSequence = rightPrimerSequence;
  }

  public String getRightPrimerSequence() {
    return itsRightPrimerSequence;
  }

  public String toString() {
    // Unset sequences print as the text null, e.g. "Left Primer:null Right Primer:null" for a new
    // empty instance.
    return "Left Primer:" + itsLeftPrimerSequence + " " +
              "Right Primer:" + itsRightPrimerSequence;
  }
}
