package com.braderen.common.general.utility;

/**
 * <p>
 * A combination together with a score, used to order combinations.
 * The score is the sum over the elements of (e+1)*(e+1)*100.
 * </p>
 *
 */

public class ScoredCombination implements Comparable {

  /** A combination elements */
  private int[] elements = null;

  /** Score of the current combination */
  public int weight = 0;

  /** Position inside the combination enumerator */
  public int position = 0;

  /** Constructor */

  public ScoredCombination(int[] elements, int pos) {
    this.elements = elements;
    position = pos ;
    // Example: elements {0, 2} give 1*1*100 + 3*3*100 = 1000.
    int score = 0;
    for (int i = 0; i < this.elements.length; i++) {
      score += (this.elements[i] + 1) *
          (this.elements[i] + 1) * 100;
    }
    weight = score;
  }

  /** Implement Comparable interface: */
  public int compareTo(Object obj) {
    ScoredCombination other = (ScoredCombination) obj;
    // Orders by weight alone, so lower scores sort first and equal weights compare as equal
    // whatever the elements.
    if (other.weight > weight) {
      return -1;
    } else if (other.weight < weight) {
      return 1;
    } else {
      return 0;
    }
  }

  /**
   * Gives a string representation of the scored combination (essentially
   * for development)
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < elements.length; i++) {
      buffer.append(new StringBuilder("\t").append(elements[i]).toString());
    }
    buffer.append(new StringBuilder("\t").append(weight).append("\n").toString());
    return buffer.toString();
  }

  public int[] getElements() {
    return elements ;
  }

  public int getPosition() {
    return position ;
  }

}
