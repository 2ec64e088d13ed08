/*
 * Supplies the sort order TilingSearch uses so that, after sorting, index 0 of each window's
 * candidate list holds the best-scoring probe.
 */
package com.braderen.oligoproject.tiling.search;

import com.braderen.common.probe.data.Probe;

import java.util.Comparator;

// Orders probes by descending score; probes without a positive score compare as equal.
class ProbeScoreComparator
  implements Comparator
{
  ProbeScoreComparator(TilingSearch tilingsearch)
  {
    this.search = tilingsearch;
  }

  @Override
  public int compare(Object aObj1, Object aObj2)
  {
    int result = 0;

    float score1 = ((Probe)aObj1).getScore();
    float score2 = ((Probe)aObj2).getScore();

    // Equality applies only when both scores are zero or below; a positive score against a
    // non-positive one still sorts by value, e.g. 2.5 before -1.
    if ((score1 <= 0.0F) && (score2 <= 0.0F)) {
      return result;
    }
    if (score1 < score2)
    {
      result = 1;
    } else {
      if (score1 > score2)
      {
        result = -1;
      }
    }
    return result;
  }

  final TilingSearch search;
}
