package com.braderen.common.general.utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Generates a partition of integers over a specific primary value.
 * <p>
 * An integer partition of a positive integer n is the integer, 
 * consisiting of the sum of one or more positive integers, without regard to 
 * order, which are referred to as parts of a partition n.  
 * <p>
 * The theory elaborates on averaging or spreading the values over
 * the number of parts.  The enumeration of the partitions for an integer is accomplished  
 * through a simple algorithm and this is further constrained by the size of the largest
 * part. The number of permutation for a terminal depth allows this 
 * implementation to become useful and efficient by limiting the number of result sets over a 
 * known primary terminal value.
 * <p>
 * Given a total and a maximum count (number of slots), the per slot value is decreased
 * while the slot value is incremented in order to preserve the total.  The ordering of the 
 * results comes out as something like: [1 1 2 1 0 0 0], where the value at position
 * zero is incremented and the other slots are decremented to zero.
 * <p>
 * Here is a simple use case:
 * <br>
 * <br>
 *  public class PartApp {<br>
 *      <br>
 *      public PartApp() {<br>
 *          RestrictedPartition p = new RestrictedPartition(7, 3, new int[]{4, 2, 1});<br>
 *          while (p.hasNext()) {<br>
 *              ScoredCombination sc = (ScoredCombination) p.nextEntry();<br>
 *              p.printArray(sc.getElements());<br>
 *          }<br>
 *   <br>
 *      }<br>
 *  <br>
 *     public static void main(String args[]) {<br>
 *          new PartApp();<br>
 *      }<br>
 *  }<br>
 * <br>
 */

public class RestrictedPartition {
  
  /**
   * Total value to check for.
   */
  private int total;
  /**
   * Number of entries.
   */
  
  private int parts;
  /**
   * Per entry values.
   */
  
  private int[] counts;
  /**
   * Has it started state.
   */
 
  private boolean started = false;
  
  /**
   * Partition boundries.
   */
  
  private int[] bounds;
  
  ScoredCombination[] entries;

  int cursor = 0;
  
  int entryCount = 0;
	       
  /**
   * Valid state.
   */
  
  private boolean valid = true;
  
  /**
   * Initialize a partition object for a specific total value,
   * the number of entries allowed over the total and the bounds for
   * the values at each entry
   * @param total total balance to distribute
   * @param parts maximum number of occurrences
   * @param bounds maximum value for a partition
   */
  
  public RestrictedPartition(int total, int parts, int[] bounds) {
    this.total = total;
    this.parts = parts;
    // parts must be at least 1, since advance reads counts[parts-1].
    counts = new int[parts];
    this.bounds = bounds;
    generate();
  }
  
  /** Generate a step in the partition
   */
  
  public boolean advance() {
    // Generation ends when the whole total sits in the last slot, e.g. total 7 and parts 3 ends at
    // [0 0 7].
    if (counts[parts-1]==total) {
      started = false;
    } else {
      if (started) {        
        nextPartition();
      } else {
        counts[0]=total;
        started = true;        
      }
    }
    return started;
  }
  
  
  public int[] getCounts() {
    return counts;
  }
  
  /**
   * Find the next partition based on the bounds set in the array
   */
  
  private void nextPartition() {
      int firstnon0 = 0;
      int sum = 0;
      for (; firstnon0<parts && counts[firstnon0]<=0; firstnon0++) {
      } 
      // Moves one unit into the slot after the first non-zero one and puts the remainder back in
      // slot 0, keeping the sum equal to total.
      counts[firstnon0+1]=++counts[firstnon0+1];
      for (int i=firstnon0+1; i<parts; i++) {
        sum+=counts[i];
      }
      int newval = total- sum;           
      counts[0] = newval;
      // Slots between 0 and firstnon0 are cleared so the remainder in slot 0 alone balances the
      // total.
      for (int i=1; i<=firstnon0; i++) {
        counts[i]=0;
      }
  }
  
  /**
   * Returns an ascending array where the total is at the
   * end positions.
   * @return total for the partition.
   */
  
  public int[] toIntArray() {
      // The array holds total entries, each a slot index repeated by its count, filled from the
      // end; counts [2 1 0] with total 3 gives [1 0 0].
      int[] perm = new int[total];
      int a = total-1;
      for (int i=0; i<parts; i++) {
        if (counts[i] >0) {
          for (int j=0; j<counts[i]; j++) {
              perm[a] = i;
              a--;
          }                    
        }
      }
      return perm;
  }
  
  /**
   * Determines if the partition bounds are valid and if the result should
   * be considered for permutation.
   */
  
  private void checkBounds() {
     valid = true;
    int sum = 0;
    int sortleft = total;
    for (int i=0; i<parts; i++) {
      // bounds must hold at least parts entries; the check fails when what remains from slot i on
      // exceeds bounds[i].
      if (sortleft-sum > bounds[i]) {
        valid = false;
        break;
      }
      sum+=counts[i];
    }
  
  }

  /**
   * Simple iterative factorial implementation.
   * @param i Integer whose factorial is to be calculated.
   * @return Factorial of the input, 1 for values up to one.
   */
  
  public int factorial(int i) {
    if (i <= 1) {
      return 1;
    }
    int j = i;
    // Overflows int from 13 on, making countPermutations wrong for large totals.
    for (int k=i; k>1; k--) {
      j = j * (k-1);
    }
    return j;
  }


  /**
   * Counts the distinct permutations of the current partition values.
   */
  
  public int countPermutations() {
    int perm = 1;
    for (int i=0; i<parts; i++) {
      perm *= factorial(counts[i]);
    }
    // Multinomial count: total! divided by the product of each count factorial; counts [2 1] give
    // 3!/(2!*1!) = 3.
    int maxperm = factorial(total)/ perm;
    return maxperm;
  }
 
  private void generate() {    
    List stuff = new ArrayList();
    
    while (advance()) {
      int[] i = getCounts();
      checkBounds();
      if (valid) {        
        int[] tmp = toIntArray();
        int c = countPermutations(); 
        stuff.add(new ScoredCombination(tmp, c));
      }
    }
    
    // Sorts using ScoredCombination's own ordering, so entries are served in that order.
    Collections.sort(stuff);
    Iterator iter = stuff.iterator();
    entries = new ScoredCombination[stuff.size()];
    int i = 0;
    while (iter.hasNext()) {  
      ScoredCombination sc = (ScoredCombination)iter.next();
      entries[i++]=sc;
    } 
    cursor = 0;
    entryCount = stuff.size();
  }
  
  public boolean hasNext() { 
    if (cursor < entryCount) {
      return true;
    }
    return false;
  }
  
  public Object nextEntry() {
    // Callers must check hasNext first; past the end this throws ArrayIndexOutOfBoundsException.
    Object o = entries[cursor];
    cursor++;
    return o;
  }        

  public void printArray(int[] i) {
      // Prints from the last index down, so toIntArray output appears in ascending order.
      for(int a=i.length-1; a>=0; a--) {
        System.out.print("\t"+i[a]);
      }
      System.out.println("");
  }
  
  public void printPermutations() {
      int[] perm = toIntArray();
      // getValues is printed before the first next(), and next() then returns the same values
      // unchanged, so the first arrangement is printed twice.
      Permutation dude = new Permutation(perm, countPermutations());
      System.out.println("********************************************************** ");
      printArray(dude.getValues());
      while (dude.next()) {
        printArray(dude.getValues());
      }
      System.out.println("********************************************************** ");
      System.out.println("");
    }
  
  public Permutation toPermutation() {    
      return new Permutation(toIntArray(), countPermutations());
  }

  public static void main(String args[]) {
  }
}
