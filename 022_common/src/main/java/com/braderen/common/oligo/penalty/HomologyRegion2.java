package com.braderen.common.oligo.penalty;

import com.braderen.common.general.utility.NumberParser;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Utility class that is used as a placeholder for homology regions.
 * Homology is acquired over a specified range from given position list.
 * A 2D boolean matrix specifies whether a position in the given range is
 * homologus.
 */
public class HomologyRegion2 extends NoRegion {

  private boolean present = false;

 protected boolean [][] regions;

 public HomologyRegion2(List p, int n, int start, int over, int ilen2) {
   computeRegions(p, n, over, start, ilen2);
 }

 private void computeRegions(List p, int ncol, int over, int start, int primerLen) {

  Set positionList = NumberParser.getHomologyPositions(p);

  // With no homology positions, regions stays null, so covers must not be called; callers check
  // hasRegions first.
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
      // Positions run from start + 1 to start + ncol, one-based, e.g. start 10 and ncol 3 give 11,
      // 12, 13.
      ascPositions.add(new Integer(ii + 1 + start));
  }

   // Rows are candidate start offsets and columns are extra length added to primerLen.
   regions = new boolean[ncol][over];


   // rows up to nCol
  // cols up to over
  for(int row = 0 ; row < ncol ; ++row)
      for(int col = 0 ; col < over ; col++) {

      // Half-open range of positions row+start+1 up to row+start+col+primerLen, e.g. row 0, col 0,
      // primerLen 20, start 0 covers 1..20.
      subset = ascPositions.subSet(new Integer(row + 1 + start),
				   new Integer(row + col + primerLen + 1 + start));

      // retainAll on the subSet view removes these values from ascPositions too, so later cells
      // see fewer positions.
      subset.retainAll(positionList);
      int subsetSize = subset.size();
      if(subsetSize > 0)
          regions[row][col] = true;
  }

 }

 @Override
 public boolean covers(int row, int col) {
   // Throws if no repeat positions were found, because regions is then null.
   return regions[row][col];
 }

 public boolean [][] getRegions() {
   return regions;
 }

 public boolean hasRegions() {
     return present;
 }

}
