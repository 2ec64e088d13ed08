package com.braderen.common.general.utility;

import java.util.Arrays;

/**
 * Provides a representation of integer permutation.  Gets initialized with
 * an array of integers and generates the permutations getting progressively
 * greater until it reaches a terminal value where  the values were initialized
 * in descending order.
 * <br>
 * Here's a simple example:
 * <br>
 * <br>
 * public class PartitionApp {
 *<br>
 *   public PartitionApp() {<br>
 *   Permutation perm = new Permutation();<br>
 *   RestrictedPartition part = new RestrictedPartition(7, 3,
 *    new int[] {4, 2, 1});<br>
 *   System.out.println("********************************************************** ");<br>
 *   while (part.hasNext()) {<br>
 *      perm = part.toPermutation();<br>
 *      [do stuff]<br>
 *      while (perm.next()) {<br>
 *        [do stuff with the permutation values perm.getValues()]<br>
 *      }<br>
 *     }<br>
 *   }<br>
 *<br>
 *   public static void main(String[] args) {<br>
 *     new PartitionApp();<br>
 *   }<br>
 * }<br>
 *
 */

class Permutation {

  protected int size;

  protected int[] values;

  protected int position = 0;
  
  protected boolean valid;
  
  public Permutation() {
    //  for derivations
  }
  
  /** Initializes the permutation class.
   * @param  values the initial set of values as a permutation terminus.
   * @param  size the number of permutations to generate.
   */
  
  public Permutation(int[] values, int size) {
    this.values = values;
    this.size = size;
  }

  /**
   * Generates the next permutation as either true for valid or false if
   * the previous permutation was the terminal value, in which case the
   * remaining  permutation are invalid.
   * @return boolean based on the current permutation validity.
   */
  
  public boolean next() {
    
    // Once position reaches size every further call returns false until position is reset.
    if (position == size) {
      valid = false;
    } else {
      // The first call keeps the initial values unchanged, so they count as the first of the size
      // permutations.
      if (position > 0) {
        permute();
      }
      position++;
      valid = true;          
    }    
    return valid;
  }  // end of next.
  
  
  public int[] getValues() {
    // Returns the live array, which the next call to next() changes in place.
    return values;
  }
  
  /**
   *  Generates the next permutation using the first element as a pivot to 
   * sort on.
   */
  
  protected void permute() {
    int pivot = 1;
    int tmp = 0;
    //search from position 1 comparing against the earlier positions for sorting
    int i = 0;
    // Finds the first position whose value is smaller than some earlier value; for {3,1,2}, pivot
    // 1 pairs with index 0.
    for (; pivot<values.length; pivot++) {
      for (i=0; i<pivot; i++) {
        if (values[pivot] < values[i]) {          
          tmp = i;
          break;
        }
      }
      if (tmp == i) {
        break;
      }
    }        
    // Chooses an earlier element between the pivot value and the first larger one to swap with the
    // pivot.
    for (i=0; i<pivot; i++) {
      if (values[tmp] > values[i] && values[i] > values[pivot]) {
        tmp = i;
        break;
      }
    }    
    int tmp1 = values[tmp];
    values[tmp] = values[pivot];
    values[pivot] = tmp1;
    // The prefix before the pivot is sorted and written back in reverse, largest value at index 0.
    int[] tmpval = new int[pivot];
    System.arraycopy(values, 0, tmpval, 0, pivot);    
    Arrays.sort(tmpval);
    int a = 0;
    for(i=pivot-1; i>=0; i--) {
      values[i] = tmpval[a];
      a++;
    }  
  } // end permute.
  
  public int getSize() {
    return size;
  }
  

}
