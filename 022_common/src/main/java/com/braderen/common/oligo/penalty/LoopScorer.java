package com.braderen.common.oligo.penalty;

import com.braderen.common.tempstruct.data.TemplateStruct;

import java.util.List;

/**
 * Loop scorer returns a penalization score for a given target secondary structure.
 * Score calculations that prevent/reduce oligos from annealing to secondary structures are done here.
 */
public class LoopScorer {

private int flank;
protected byte [] loops;
private static final int SEARCH_WINDOW = 10;    // For hairpin check.
private static final int SCALE = 10;            // Resolution.

boolean hasLoops = true;

 public LoopScorer(TemplateStruct templateStruct, int windowFlank) {
   this.flank = windowFlank;

   List basePairs = templateStruct.getBasePairsList();
   // With no base pairs, loops stays null and every score and density returns 0.
   if((basePairs == null) || basePairs.isEmpty()) {
       hasLoops = false;
   }

   if(hasLoops) {
       loops = templateStruct.createLoopsArray(
      (templateStruct.getRangeTo() - templateStruct.getRangeFrom() + 1), basePairs);
   }

 }

 public float score(int i, int oligoLen, boolean positiveStrand) {

     if(!hasLoops) return 0;

     // Density score for target.
     int shift = 0;

     // Reads indexes i to i + oligoLen + flank - 1, so the caller must keep that range inside
     // loops.
     for(int ii = i ; ii < i + oligoLen + flank ; ++ii) {
	 // Any position at full scale makes the whole score 1 without the hairpin term.
	 if(loops[ii] == SCALE) {
	     return (float )1.0;
	 }

	 shift += loops[ii];

     }

     // Mean loop value scaled to 0..1, e.g. total 50 over oligoLen 20 and flank 5 gives 50 / 250 =
     // 0.2.
     float density = (float)shift / (SCALE * (oligoLen + flank));
     // The squared density is added to the hairpin term, so the total can exceed 1.
     return (float )Math.pow(density, 2.0d) + hairpinPenalty(i, oligoLen, positiveStrand);

 }

  private float hairpinPenalty(int i, int oligoLen, boolean positiveStrand) {
     // Starting distance is SCALE, so with no full-scale position within the window the penalty is
     // 0.
     int hairpinDist = SCALE;
     if(positiveStrand) { // Search forward.
	 int searchStart = i + oligoLen + flank;
	 int searchEnd = Math.min(searchStart + SEARCH_WINDOW, loops.length);
	 for(int ii = searchStart ; ii < searchEnd ; ++ii)
	     if(loops[ii] == SCALE) {
		 hairpinDist = ii - searchStart;
		 break;
	     }
     } else {    // Search backward.
	 int searchStart = i - 1;
	 // The loop stops above searchEnd, so index searchEnd itself, including 0, is never checked.
	 int searchEnd = Math.max(searchStart - SEARCH_WINDOW, 0);
	 for(int ii = searchStart ; ii > searchEnd ; --ii)
	     if(loops[ii] == SCALE) {
		 hairpinDist = searchStart - ii;
		 break;
	     }
     }
     // Closer full-scale positions give a larger penalty, e.g. distance 2 gives (10 - 2) / 10 =
     // 0.8, squared 0.64.
     float hairpinDensity = (SCALE - hairpinDist) / (float)SCALE;
     return hairpinDensity * hairpinDensity;
 }

    // Returns the density for an array range beginning at index start and
    // extending up to index end.

    public float density(int start, int end) {

	int len = end - start;

	// This is checked after len, so an empty range returns 0 only when loops are absent; otherwise
	// len 0 divides by zero.
	if(!hasLoops) return 0;

	int density = 0;

	for(int ii = start ; ii < end ; ++ii)
	    density += loops[ii];

	// The power 1.0 leaves the mean loop fraction unchanged.
	return (float )Math.pow((float )density/ (SCALE * len), 1.0d);
    }

     private void printLoops() {
      for(int ii = 0 ; ii < loops.length ; ++ii) {
	  System.out.println(ii + "  " + loops[ii]);
      }
   }

}
