/*
 * Holds two probes' positions, lengths, melting temperatures and demerits together with a combined
 * demerit for the pair. Pairs sort by that combined demerit, lowest first, and each probe can be
 * rebuilt as a TProbe.
 */
package com.braderen.common.oligo.data;

/**
 * <p>Description: Class representing a pair of probes for an amplicon
 * analysis</p>
 */

public class TProbePair
    implements Comparable {
  public static final float DISQUALIFY = 99.9f;
  public static final int MIN_BASE_DIF = 5;

  /**
   * The -100 positions and lengths and the DISQUALIFY demerit mark a pair that has never been set;
   * a default pair sorts after any pair scored below 99.9.
   */
  public int iL1 = -100;
  public int iB1 = -100;
  public int iL0 = -100;
  public int iB0 = -100;
  public float itsDemerit = DISQUALIFY;

  public float itsTm0;
  public float itsTm1;
  public float itsDm0;
  public float itsDm1;

  public void setDemerit(float demerit) {
    itsDemerit = demerit;
  }

  public TProbePair() {
  }

  /**
   * Index 0 takes every value from p0 and index 1 from p1; the pair demerit is passed in rather
   * than computed from the two probe demerits.
   */
  public TProbePair(TProbe p0, TProbe p1, float demerit) {
    iB0 = p0.iB;
    iB1 = p1.iB;
    iL0 = p0.iL;
    iL1 = p1.iL;
    itsTm0 = p0.itsTm;
    itsTm1 = p1.itsTm;
    itsDm0 = p0.itsDemerit;
    itsDm1 = p1.itsDemerit;
    itsDemerit = demerit;
  }

  public TProbePair(TProbePair tp) {
    iB0 = tp.iB0;
    iB1 = tp.iB1;
    iL0 = tp.iL0;
    iL1 = tp.iL1;
    itsTm0 = tp.itsTm0;
    itsTm1 = tp.itsTm1;
    itsDm0 = tp.itsDm0;
    itsDm1 = tp.itsDm1;
    itsDemerit = tp.itsDemerit;
  }

  public void set(TProbePair tp) {
    iB0 = tp.iB0;
    iB1 = tp.iB1;
    iL0 = tp.iL0;
    iL1 = tp.iL1;
    itsTm0 = tp.itsTm0;
    itsTm1 = tp.itsTm1;
    itsDm0 = tp.itsDm0;
    itsDm1 = tp.itsDm1;
    itsDemerit = tp.itsDemerit;
  }

  public void set(TProbe p0, TProbe p1, float demerit) {
    iB0 = p0.iB;
    iB1 = p1.iB;
    iL0 = p0.iL;
    iL1 = p1.iL;
    itsTm0 = p0.itsTm;
    itsTm1 = p1.itsTm;
    itsDm0 = p0.itsDemerit;
    itsDm1 = p1.itsDemerit;
    itsDemerit = demerit;
  }

  /**
   * Two pairs count as redundant only when all four values (both starts, both lengths) differ by
   * fewer than MIN_BASE_DIF. For example, starts 10 and 14 differ by 4 and pass, but second starts
   * 20 and 25 differ by 5, so the result is false.
   */
  public boolean isRedundant(TProbePair tp) {
    if (Math.abs(iB0 - tp.iB0) >= MIN_BASE_DIF) {
      return false;
    }
    if (Math.abs(iB1 - tp.iB1) >= MIN_BASE_DIF) {
      return false;
    }
    if (Math.abs(iL0 - tp.iL0) >= MIN_BASE_DIF ||
        Math.abs(iL1 - tp.iL1) >= MIN_BASE_DIF) {
      return false;
    }
    return true;
  }

  /**
   * Orders by combined demerit only, ascending, so sorting puts the best pair first; pairs with
   * equal demerits compare as 0 whatever their positions.
   */
  public int compareTo(Object o) {
    TProbePair d = (TProbePair) o;
    return (itsDemerit == d.itsDemerit) ? 0 :
        ( (itsDemerit < d.itsDemerit) ? -1 : 1);
  }

  public String toString() {
    return iB0 + " " + iL0 + " " + iB1 + " " + iL1 + "    " + itsDemerit;
  }

  /**
   * Probe 1 is built from the index-0 fields and probe 2 from the index-1 fields.
   */
  public TProbe getProbe1() {
    return new TProbe(iB0, iL0, itsDm0, itsTm0);
  }

  public TProbe getProbe2() {
    return new TProbe(iB1, iL1, itsDm1, itsTm1);
  }

  public float getDemerit() {
    return itsDemerit;
  }

  public int getProbe2StartPos() {
    return iB1;
  }
}
