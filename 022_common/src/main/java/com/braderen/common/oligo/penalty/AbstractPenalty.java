package com.braderen.common.oligo.penalty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is the super class of all penalty handling classes.
 * An oligo may fall in penalized regions due to various properties such as homology and repeats.
 */
public abstract class AbstractPenalty {

  protected String label;
  protected boolean active;
  /**
   * Maps an Integer penalty key to its list of positions; subclasses read it in prepare.
   */
  protected Map penaltyLists;


  protected int counter=0;

 public AbstractPenalty() {
   this.penaltyLists = new HashMap();
 }

 /**
  * The map is kept as given, not copied, so changes made elsewhere show here.
  */
 public AbstractPenalty(Map p) {
   this.penaltyLists = p;
 }

  //registers the position list for a penalty key
 public void addPositions(int penaltyKey ,List regionList)
 {
       // A second call with the same key replaces the earlier list.
       penaltyLists.put(new Integer(penaltyKey), regionList);
 }


 public abstract boolean isPenalized(int row, int col);

 /**
  * Must run before isPenalized so the regions match the current grid.
  */
 public abstract void prepare(int nCol, int start, int over, int ilen2);

 public String getLabel() { return label; }

 public int getCount() { return counter; }

 /**
  * Subclasses that keep more hit counts override this to clear them too.
  */
 public void reset() { counter = 0; }
}
