/*
 * Orders beacon pairs by the mean selection demerit of their two beacons, lowest first, so a sort
 * puts the pair with the smallest combined demerit at the head.
 */
package com.braderen.common.beacon.selection;

import com.braderen.common.beacon.data.BeaconPair;

import java.util.Comparator;

public class PairDemeritComparator implements Comparator{
	
	public PairDemeritComparator(){
		
	}
	/**
	 * @see java.util.Comparator#compare(Object, Object)
	 */
	@Override
	public int compare(Object obj1, Object obj2) {
		BeaconPair pair1 = (BeaconPair) obj1;
		BeaconPair pair2 = (BeaconPair) obj2;
		float avg1 = 0;
		float avg2 = 0;
		
		// For example, demerits 1.0 and 2.0 give 1.5, which sorts before a pair averaging 1.6.
		avg1 = (pair1.getFirst().getBeaconSelDemerit() + pair1.getSecond().getBeaconSelDemerit()) / 2;
		avg2 = (pair2.getFirst().getBeaconSelDemerit() + pair2.getSecond().getBeaconSelDemerit()) / 2;
		
		int rc;
		if( avg1 < avg2 ) {
			rc = -1;
		} else if( avg1 == avg2 ) {
			rc = 0;
		} else {
			rc = 1;
		}
		return rc;
	}
}
