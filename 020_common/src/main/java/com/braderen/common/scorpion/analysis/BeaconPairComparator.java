package com.braderen.common.scorpion.analysis;

import com.braderen.common.beacon.data.BeaconPair;

import java.util.Comparator;

/**
 * The comparator to compare SNP Beacons pairs. The pair of SNP Beacons
 * that has the lowest average demerit is the best pair.
 */
class BeaconPairComparator implements Comparator {
    /**
     * Compares the average demerit of each beacon pair, returns 0 if equal,-1 if obj1 has
     * lower demerit and 1 if obj1 has a higher demerit.
     * @param obj1 The Object to be compared.
     * @param obj2 The Object to be compared with.
     *
     * @return -1, 0 or 1 indicating the resulted the value.
     */
    public int compare(Object obj1, Object obj2) {
        // Cast fails with ClassCastException if anything but BeaconPair is compared.
        BeaconPair pair1 = (BeaconPair) obj1;
        BeaconPair pair2 = (BeaconPair) obj2;

        float avgDemerit1 = (pair1.getFirst().getBeaconSelDemerit() +  
                pair1.getSecond().getBeaconSelDemerit()) / 2.0f;
        float avgDemerit2 = (pair2.getFirst().getBeaconSelDemerit() +
                pair2.getSecond().getBeaconSelDemerit()) / 2.0f;

        // Lower average selection demerit sorts first; for example, averages 0.5 and 1.2 give -1.
        return (avgDemerit1 < avgDemerit2) ? -1 : ((avgDemerit1 == avgDemerit2) ? 0 : 1);
    }
}
