package com.braderen.common.oligo.analysis;

/**
 * The dimer dG between every primer pair of one set (rows) and every primer
 * pair of another set (columns).
 */
class DgMatrix {

  private float[][] itsDg;

  DgMatrix(float[][] dg) {
    itsDg = dg;
  }

  float getDg(int row, int col) {
    return itsDg[row][col];
  }
}
