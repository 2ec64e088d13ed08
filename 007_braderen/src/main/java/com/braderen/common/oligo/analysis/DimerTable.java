package com.braderen.common.oligo.analysis;

/**
 * The dG matrices of every two primer sets i < j.
 */
class DimerTable {

  private DgMatrix[][] itsMatrices;

  DimerTable(DgMatrix[][] matrices) {
    itsMatrices = matrices;
  }

  /**
   * The dG between pair pairI of set i and pair pairJ of set j (i < j).
   */
  float getDg(int i, int j, int pairI, int pairJ) {
    return itsMatrices[i][j].getDg(pairI, pairJ);
  }
}
