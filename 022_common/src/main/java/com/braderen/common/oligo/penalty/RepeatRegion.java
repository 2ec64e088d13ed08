package com.braderen.common.oligo.penalty;

import com.braderen.common.general.utility.NumberParser;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Utility class that is used as a placeholder for repeat regions.
 * Repeat regions are acquired over a specified range from given position list.
 * A 2D boolean matrix specifies whether a position in the given range is
 * on a repeat region or not.
 */
public class RepeatRegion extends NoRegion {

  private boolean present = false;

 protected boolean [][] regions;

 public RepeatRegion(List p, int n, int start, int over, int ilen2) {
   computeRegions(p, n, over, start, ilen2);
 }

 private void computeRegions(List p, int ncol, int over, int start, int primerLen) {

  Set positionList = NumberParser.getRepeatPositions(p);

  // With no repeat positions, regions stays null; callers must check hasRegions before covers.
  if(positionList.isEmpty()) {
      present = false;
      return;
  }

  present = true;

  // Construct ascending position list from start position to end + 1
  TreeSet
  ascPositions = new TreeSet<Integer>();
  Set subset;
  for(int ii = 0 ; ii < ncol ; ++ii) {
      // One-based positions start + 1 to start + ncol; ranges past the last one are cut at the
      // set's end.
      ascPositions.add(new Integer(ii + 1 + start));
  }

   regions = new boolean[ncol][over];

   // rows up to nCol
  // cols up to over
  for(int row = 0 ; row < ncol ; ++row)
      for(int col = 0 ; col < over ; col++) {
       // Positions row+start+1 up to but not including row+start+col+primerLen+1 span primerLen +
       // col bases.
       subset = ascPositions.subSet(new Integer(row + 1 + start),
				    new Integer(row + col + primerLen + 1 + start));
       // The subSet is a view, so retainAll also removes non-repeat positions from ascPositions
       // for later cells.
       subset.retainAll(positionList);
       if(subset.size() > 0)
        regions[row][col] = true;
  }

 }

 @Override
 public boolean covers(int row, int col) {
   // regions is null when no positions were found, so this throws in that case.
   return regions[row][col];
 }

 public boolean [][] getRegions() {
   return regions;
 }

 public boolean hasRegions() {
     return present;
 }

}
