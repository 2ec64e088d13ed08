/*
 * Orders beacons so that the one whose smaller value of getHPDg3End() and getHPDgIntr() is higher
 * comes first, with ties on that value going to the beacon with the higher rating first.
 */
package com.braderen.common.beacon.selection;

import com.braderen.common.beacon.analysis.BeaconSearch;
import com.braderen.common.beacon.data.Beacon;

import java.util.Comparator;

class HpdRatingComparator implements Comparator {
	final BeaconSearch generator;
	    
	HpdRatingComparator(BeaconSearch generator) {
		this.generator = generator;	
	}

	/**
	 * @see java.util.Comparator#compare(Object, Object)
	 */
	@Override
	public int compare(Object obj1, Object obj2) {
	    Beacon beacon1 = (Beacon)obj1;
	    Beacon beacon2 = (Beacon)obj2;
	    int result = 0;
	    
	    // The comparator never returns 0, because equal keys with equal ratings also fall through
	    // to -1.
	    if( Math.min( beacon1.getHPDg3End(), beacon1.getHPDgIntr() ) < 
			Math.min( beacon2.getHPDg3End(), beacon2.getHPDgIntr() ) )
		result = 1;
	    else if( ( Math.min( beacon1.getHPDg3End(), beacon1.getHPDgIntr() ) == 
					Math.min( beacon2.getHPDg3End(), beacon2.getHPDgIntr() ) ) 
		     && ( beacon1.getRating() < beacon2.getRating() ) )
	    	result = 1;
	    else
	    	result = -1;
	    
	    return result;
	}

}
