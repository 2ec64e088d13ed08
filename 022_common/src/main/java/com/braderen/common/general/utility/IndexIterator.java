package com.braderen.common.general.utility;

/**
 * Steps through every combination of indexes, one index per radix, like an
 * odometer: digit 0 turns fastest and is bounded by the last radix, digit 1 by
 * the one before it, and so on (the digits run in reverse of the radices).
 */
public class IndexIterator {

  private int[] radices;

  private int[] current;

  private int lastChangedIndex = 0;

  /** Number of combinations returned so far. */
  public long position = 0;

  /** Number of combinations in all (the product of the radices). */
  public long total = 1;

  public IndexIterator(int[] radices) {
    this.radices = radices;
    for (int i = 0; i < radices.length; i++) {
      total *= radices[i];
    }
  }

  public boolean hasNext() {
    return position < total;
  }

  /**
   * Returns the next combination; the first one is all zeros.
   */
  public int[] next() {
    if (current == null) {
      current = new int[radices.length];
      lastChangedIndex = 0;
    } else {
      int digit = 0;
      while (digit < current.length) {
        current[digit]++;
        if (current[digit] < radices[radices.length - 1 - digit]) {
          break;
        }
        current[digit] = 0;
        digit++;
      }
      lastChangedIndex = digit;
    }
    position++;
    return current;
  }

  /**
   * The highest digit the last call of next changed.
   */
  public int getLastChangedIndex() {
    return lastChangedIndex;
  }
}
