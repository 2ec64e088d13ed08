package com.braderen.common.primer.data;

/**
 * Result of a multiplex search: the index of the chosen primer pair in each set
 * and the worst cross-dimer dG among the chosen pairs.
 */
public class PrimerMulxData {

  private int[] itsPrimersIndexes = new int[0];

  private float itsDg;

  public PrimerMulxData() {
  }

  public PrimerMulxData(int[] primersIndexes, float dg) {
    itsPrimersIndexes = primersIndexes;
    itsDg = dg;
  }

  public int[] getPrimersIndexes() {
    return itsPrimersIndexes;
  }
}
