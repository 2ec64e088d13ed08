/*
 * Checks that both multiplexing searches build a set with one candidate index per target list.
 * Candidates that form a dimer with oligos already in the set are passed over, and the primers
 * search also passes over amplicons too close in size.
 */
package com.braderen.pp.multiplexing.algo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.oligo.data.ReactionConditions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class MultiplexingAlgoTest
{
  private static final String GC = "GCGCGCGCGCGCGCGCGCGC"; // dimer dG about -25 with itself
  private static final String AC = "AAAAAAAAAACCCCCCCCCC";
  private static final String AT = "ATATATTTATATTTAAATTT";
  private static final String CA = "CAGTCAGTCAGTCAGTCAGT";

  /**
   * Copies into an ArrayList so the list can grow and shrink, unlike the fixed-size view that
   * Arrays.asList returns.
   */
  private static List list(Object... items)
  {
    return new ArrayList(Arrays.asList(items));
  }

  @Test
  public void oligoAlgoSkipsCandidateThatDimersWithTheSet()
  {
    // Target 0 offers only GC; target 1 offers GC again at index 0 and AC at index 1, so the set
    // has to pass over the second GC.
    List[] sense = { list(GC), list(GC, AC) };
    List[] antiSense = { list((Object) null), list(null, null) };
    List results = new MultiplexingOligoAlgo(sense, antiSense, new ReactionConditions(false), 5, -6.0f,
        new SearchProgressModel(0, 100)).getFinalResults();

    assertEquals(1, results.size());
    assertArrayEquals(new int[] { 0, 1 }, ((MultiplexSetOligo) results.get(0)).getOligoIndexArr());
  }

  @Test
  public void primersAlgoNeedsAmpliconSizeDifferenceAndNoDimer()
  {
    List[] sense = { list(GC), list(AT, GC, AT) };
    List[] antiSense = { list(AC), list(CA, CA, CA) };
    // 155 is only 5 from 150; 200 is far enough but GC dimers with the set; the third pair fits
    List[] amplicons = { list(new Integer(150)), list(new Integer(155), new Integer(200), new Integer(200)) };
    List results = new MultiplexingPrimersAlgo(sense, antiSense, amplicons, 10, 300, new ReactionConditions(false), 5,
        -6.0f, new SearchProgressModel(0, 100)).getFinalResults();

    assertEquals(1, results.size());
    // Index 2 of target 1 is the AT/CA pair with amplicon 200, the only candidate the comment
    // above leaves standing.
    assertArrayEquals(new int[] { 0, 2 }, ((MultiplexSetOligo) results.get(0)).getOligoIndexArr());
  }
}
