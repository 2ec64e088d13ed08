package com.braderen.common.general.utility;

/**
 * Provides a permutation representation initialized by the RestrictedPartition
 * class.  Useful for generating all possible permutations over a group of
 * generated states.  The number of starting derivations is significantly
 * reduced and the results come out sorted in ascending order.
 * <br>
 * Here's a simple example:
 * <br>
 * <br>
 *  public class PartitionPermutationApp {
 * <br>
 *   public PartitionPermutationApp() {<br>
 *      PartitionPermutation perm = new PartitionPermutation(6, 2, new int[] {5, 4});<br>
 *      while (perm.next()) {<br>
 *         [code to consume permutation values perm.getValues()]<br>
 *      }<br>
 *      System.out.println("*** there were "+perm.getCount()+" partitions");<br>
 *   }<br>
 *<br> 
 *   public static void main(String args[]) {<br>
 *     new PartitionPermutationApp();<br>
 *   }<br>
 *  }<br>
 *
 */

public class PartitionPermutation extends Permutation{

  private RestrictedPartition partitions;
 
  private int count = 0;
  
  /**
   * Initializes the partition permutation class.
   * @param total the sum of the values.
   * @param parts the depth of the possible permutation.
   * @param bounds the constraints placed on the partition.
   *
   */
  
  public PartitionPermutation(int total, int parts, int[] bounds) {
    partitions = new RestrictedPartition(total, parts, bounds);
    // With no partitions, values stay null and size 0, so next() returns false at once.
    if (partitions.hasNext()) {
      ScoredCombination sc = (ScoredCombination) partitions.nextEntry();
      values = sc.getElements();
      size =  sc.getPosition();
    }
  }

   /**
   * Generates the next permutation as either true for valid or false if
   * the previous permutation was the terminal value, in which case the
   * remaining  permutation are invalid.
   * @return boolean based on the current permutation validity.
   */
  
  public  boolean next() {
    boolean valid = super.next();
    
    if (!valid) {
      // When one partition's permutations run out, the next sorted partition is loaded and
      // position reset so its first arrangement is returned straight away.
      if (partitions.hasNext()) {
        ScoredCombination sc = (ScoredCombination) partitions.nextEntry();
        size =  sc.getPosition();
        values = sc.getElements();
        position = 0;
        valid = super.next();
        // count grows only on switching partitions; getCount reports at least 1 to include the
        // first.
        count++;
      } else {
        valid = false;
      }
    } 
    return valid;
  }
  
 
  
  public int getCount() {
    if (count <1) {
      return 1;
    } else {
      return count;
    }
  }

}
