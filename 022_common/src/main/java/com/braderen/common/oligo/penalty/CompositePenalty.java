package com.braderen.common.oligo.penalty;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles penalization of oligos and it is a composite structure
 * for each penalty.
 * Applies penalities to oligos simulatneously, homology and repeats.
 * It acquires homology and repeat regions from penality list and
 * answers isPenalized question about given position.
 */
public class CompositePenalty extends AbstractPenalty {

  // Acts as a placeholder for homology and repeat.
  // regions.
  NoRegion
  homology = new NoRegion(),
  repeat = new NoRegion();

  public static final int HOMOLOGY_KEY = 0;
  public static final int REPEAT_KEY = 1;

  protected boolean [][] regions;

  protected int homologyHits = 0;
  protected int repeatHits   = 0;

 public CompositePenalty() {
   this.penaltyLists=new HashMap();
 }

 public CompositePenalty(Map p) {
   this.penaltyLists = p;
 }

 @Override
 public boolean isPenalized(int row, int col) {
   // Both regions are always queried, so a cell in both counts once in counter but once in each
   // hit count.
   boolean homoP  = homology.covers(row, col);
   boolean repeatP= repeat.covers(row, col);
   boolean penalized = homoP|repeatP;
   if(penalized == true) {
       ++counter;
   }
   if(homoP == true) {
       ++homologyHits;
   }
   if(repeatP) {
       ++repeatHits;
   }
   return penalized;
 }

 @Override
 public void reset() {
 	homologyHits =0;
 	repeatHits = 0;
 	counter=0;
 }

 @Override
 public void prepare(int nCol, int start, int over, int ilen2) {
   if(penaltyLists.isEmpty()) {
       // Only homology is reset here; a repeat region from an earlier prepare stays in use.
       homology = new NoRegion();
       return;
   }

   Iterator iter = penaltyLists.keySet().iterator();
   while(iter.hasNext()){
   Integer key = (Integer )iter.next();

   switch(key.intValue()) {
    case HOMOLOGY_KEY:
 	     List r = (List )penaltyLists.get(key);
 	     // With no positions, fall back to NoRegion so covers never reaches the null matrix.
 	     homology = new HomologyRegion2(r, nCol, start, over, ilen2);
	     if(!((HomologyRegion2 )homology).hasRegions())
		 homology = new NoRegion();
              break;
    case REPEAT_KEY:
	     List element = (List )penaltyLists.get(key);
         // Same fallback for repeats when no repeat positions were found.
         repeat = new RepeatRegion(element, nCol, start, over, ilen2);
	     if(!((RepeatRegion )repeat).hasRegions())
		 repeat = new NoRegion();
	     break;
    default:
  	     // An unknown key clears homology, so its effect depends on key iteration order.
  	     homology = new NoRegion();
         }
     }
 }

@Override
public String getLabel() {
   // Homology takes priority, so repeat hits show only when there are no homology hits.
   if(homologyHits > 0)
       label = "  Fall in homology region: " + homologyHits;
   else if (repeatHits > 0)
       label = "  Fall in repeat region: " + repeatHits;
   else
       label = "";
    return label;
}


}
