package com.braderen.common.beacon.selection;

import com.braderen.common.beacon.data.Beacon;

import java.util.Comparator;

/**
 * Orders beacons in ascending order of selection demerit, so the lowest demerit comes first.
 */
public class DemeritComparator implements Comparator{
	
	public DemeritComparator(){
		
	}
	/**
	 * @return 0 if object1 is equal to object2 
	 * -1 if object1 is less than object2 
	 * 1 if object1 is greater than object2
	 */
	@Override
	public int compare(Object obj1, Object obj2) {
		Beacon beacon1 = (Beacon) obj1;
		Beacon beacon2 = (Beacon) obj2;
		int rc;
		if( beacon1.getBeaconSelDemerit() < beacon2.getBeaconSelDemerit() ) {
			rc = -1;
		} else if( beacon1.getBeaconSelDemerit() == beacon2.getBeaconSelDemerit() ) {
			rc = 0;
		} else {
			rc = 1;
		}
		return rc;
	}
}
