/*
 * Orders LAMP primer sets from best to worst: a higher set rating comes first, ties go to the
 * higher F3/B3 average rating, and sets equal on both compare as 0.
 */
package com.braderen.common.primer.lamp;

import com.braderen.common.primer.analysis.LAMPPrimerSearch;
import com.braderen.common.primer.data.LAMPPrimerSet;

import java.util.Comparator;

public class SetRatingComparator implements Comparator{

    final LAMPPrimerSearch search;
    
    @Override
    public int compare(Object o1, Object o2){
         LAMPPrimerSet set1 = (LAMPPrimerSet)o1;
         LAMPPrimerSet set2 = (LAMPPrimerSet)o2;
        
         if(set1.getSetRating() < set2.getSetRating())
             return 1;
         if(set1.getSetRating() > set2.getSetRating())
             return -1;
         if(set1.getF3B3AvgRating() < set2.getF3B3AvgRating())
             return 1;
         if(set1.getF3B3AvgRating() > set2.getF3B3AvgRating())
             return -1;
         return 0;
     }
     
    public SetRatingComparator(LAMPPrimerSearch loopprimersearch) {
        
        super();
        search = loopprimersearch;
        
    }
}
