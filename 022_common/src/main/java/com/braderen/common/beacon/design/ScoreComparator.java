/*
 * Orders beacon candidates by integer score, lowest first.
 */
package com.braderen.common.beacon.design;

import com.braderen.common.beacon.data.BeaconCandidate;

import java.util.Comparator;

public class ScoreComparator implements Comparator {
  // Orders beacon candidates by score
  @Override
  public int compare (Object o1, Object o2) {

    int element1 = ((BeaconCandidate)o1).getScore();
    int element2 = ((BeaconCandidate)o2).getScore();

    // Comparing rather than subtracting keeps extreme scores from overflowing.
    return (element1 < element2 ? -1 : (element1 == element2 ? 0 : 1));

  }
}
