/*
 * Filters the digit vectors from a PartitionPermutation built over the radices, keeping those
 * whose every digit is below its radix; call hasNext before each getCurrent, since hasNext is what
 * advances.
 */
package com.braderen.common.general.utility;

/**
 Enumerates the combinations produced by a permutation generator, keeping
 only those whose digits stay below the given radices
 */
public class CombinationEnumerator {

  private Permutation generator;
  private int[] radices;
  private int[] current;
  private boolean valid = true;
  int maxDigit = 0;
  public long total = 1;
  public long count = 0;

  public CombinationEnumerator(int[] tab) {
    radices = tab;
    maxDigit = 0 ;
    for(int i = 0 ; i < radices.length ; i++) {
      if(radices[i] > maxDigit) {
        maxDigit = radices[i] ;
      }
    }
    // computeBounds sizes its table from maxDigit, so it must follow the loop above.
    generator = new PartitionPermutation(radices.length, maxDigit, computeBounds());
    // For {5,7,10}, total is 5*7*10 = 350.
    total = product();
  }

  public int[] getCurrent() {
    count++ ;
    return current;
  }

  public long product() {
    long res = 1;
    for (int i = 0; i < radices.length; i++) {
      res *= (long) radices[i];
    }
    return res;
  }

  public boolean hasNext() {
    boolean inRange = false;
    // Keeps pulling from the generator until a vector fits or the generator runs out.
    while (!inRange && generator.next()) {
      current = generator.getValues();
      inRange = isInRange(current);
    }
    valid = inRange;
    return valid;
  }

  /** Checks each digit against the radix at the mirrored position */
  private boolean isInRange(int[] valeur) {
    // Digit 0 is checked against the last radix, digit 1 against the one before, so {9,6,4} passes
    // for radices {5,7,10}.
    int r = radices.length - 1;
    for (int v1 = 0;
         v1 < valeur.length;
         v1++) {
      if (valeur[v1] >= radices[r]) {
        return false;
      }
      r--;
    }
    return true;
  }

  /** For each digit value, counts the radices greater than or equal to it */
  public int[] computeBounds() {
    int[] tab = new int[maxDigit];
    int s = 0;
    // Entry d-1 counts the radices of at least d: for {5,7,10} the table is {3,3,3,3,3,2,2,1,1,1}.
    for (int c1 = maxDigit; c1 > 0; c1--) {
      int n = 0;
      for (int c2 = 0; c2 < radices.length; c2++) {
        if (c1 == radices[c2]) {
          n++;
        }
      }
      s += n;
      tab[c1 - 1] = s;
    }
    return tab;
  }

  public int getLength() {
    return ( (PartitionPermutation) generator).getCount();
  }

  public void printState(int[] t) {
    System.out.println("");
    // Printed last digit first, matching the mirrored radix order.
    for (int i = t.length - 1; i >= 0; i--) {
      System.out.print(new StringBuilder("\t").append(t[i]).toString());
    }
  }

  public static void main(String[] args) {

    int[] val = { 5, 7, 10 };
    CombinationEnumerator iterateur = new CombinationEnumerator(val);
    while (iterateur.hasNext()) {
      iterateur.printState(iterateur.getCurrent());
    }

  }
}
