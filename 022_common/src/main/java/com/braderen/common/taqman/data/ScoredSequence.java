package com.braderen.common.taqman.data;

/**
* An oligonucleotide sequence and its score.
* Used for keeping an oligonucleotide sequence in a sorted data structure.
*/
public class ScoredSequence implements Comparable {


  private byte[] values;

  private float score;


  /**
  * Get the underlying oligonucleotide sequence
  * @return the underlying oligonucleotide sequence
  */
  public int[] getValues() {
    int n = values.length;
    int[] values2 = new int[n];
    for (int i = 0; i < n; i ++) {
      values2[i] = values[i];
    }
    return values2;
  }


  /**
  * Get the score.
  * @return the score of the underlying oligonucleotide
  */
  public float getScore() {
    return score;
  }


  /**
  * Creates a ScoredSequence with the given values and score.
  */
  public ScoredSequence (int[] values, float score) {
    int n = values.length;
    this.values = new byte[n];
    for (int i = 0; i < n; i ++) {
      this.values[i] = (byte)values[i];
    }
    this.score = score;
  }


  /**
  * Overwrites the stored values and the score.
  */
  public void setValuesAndScore (int[] values, float score) {
    int n = values.length;
    for (int i = 0; i < n; i ++) {
      this.values[i] = (byte)values[i];
    }
    this.score = score;
  }


  /**
  * Compare to another Object (should be a ScoredSequence)
  * @param o the Object to compare to (should be a ScoredSequence)
  */
  public int compareTo (Object o) {
    ScoredSequence ss = (ScoredSequence) o;
    if (score == ss.score)
    return 0;
    return (score < ss.score) ? -1 : 1;
  }


  /**
  * Return a String description of this ScoredSequence.
  * @return a String description of this ScoredSequence
  */
  public String toString () {
    String txt = "\n";
    for (int i = 0; i < values.length; i ++) {
      txt += values[i] + " ";
    }
    txt += score;
    return txt;
  }


  public static void demo (String[] args) {
    int[] values = {0,1,1};
    ScoredSequence ss1 = new ScoredSequence(values, 0);
    values[0] = 10;
  }

}
