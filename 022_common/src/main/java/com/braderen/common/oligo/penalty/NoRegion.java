package com.braderen.common.oligo.penalty;

/**
 * This class acts as a placeholder for regions that should not be used.
 */
public class NoRegion {

 /**
  * Every cell is reported uncovered.
  */
 public boolean covers(int row, int col) {
   return false;
 }

}
