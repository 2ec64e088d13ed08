package com.braderen.common.oligo.penalty;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles penalization of oligos for a given penality key.
 * It acquires homology regions from penalty list and
 * answers isPenalized question about given position.
 */
public class HomologyPenalty extends AbstractPenalty{

  // Acts as a placeholder for homology regions.
  NoRegion region = new NoRegion();

  public static final int HOMOLOGY_KEY = 0;

  protected boolean [][] regions;

  protected int homologyHits = 0;

 public HomologyPenalty() {
   this.penaltyLists=new HashMap();
 }

 public HomologyPenalty(Map p) {
   this.penaltyLists = p;
 }

 //only Homology penalty is being used, so doesn't need to check others
 @Override
 public boolean isPenalized(int row, int col) {
   // Only one region is consulted; both counters go up together.
   boolean homoP = region.covers(row, col);
   if(homoP) {
       ++homologyHits;
       ++counter;
   }
   return homoP;
 }

 @Override
 public void reset() {
 	homologyHits =0;
 	counter=0;
 }

 @Override
 public void prepare(int nCol, int start, int over, int ilen2) {

   // An empty map leaves no penalty, so every cell reports false.
   if(penaltyLists.isEmpty()) {
       region = new NoRegion();
       return;
   }

   Iterator iter = penaltyLists.keySet().iterator();

   while(iter.hasNext()){

   Integer key = (Integer )iter.next();

   switch(key.intValue()) {
    case HOMOLOGY_KEY:
 	     List r = (List )penaltyLists.get(key);
 	     // When there are no homology positions, fall back to NoRegion, whose covers is always
 	     // false.
 	     region = new HomologyRegion2(r, nCol, start, over, ilen2);
	     if(!((HomologyRegion2 )region).hasRegions())
		 region = new NoRegion();
              break;
    default:
  	     // Any key other than HOMOLOGY_KEY resets region, so map iteration order decides the
  	     // outcome when keys are mixed.
  	     region = new NoRegion();
         }
     }
 }

@Override
public String getLabel() {
   // The label is rebuilt on each call from the current hit count.
   if(homologyHits > 0)
       label = "  Fall in homology region: " + homologyHits;
   else
       label = "";
   return label;
}

}
