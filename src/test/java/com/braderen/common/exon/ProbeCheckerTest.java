package com.braderen.common.exon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braderen.common.oligo.data.Exon;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ProbeCheckerTest
{
  @Test
  public void findsJunctionsOfAdjoiningExonsOnly()
  {
    ProbeChecker checker = new ProbeChecker(Arrays.asList(new Exon(1, 1, 100, "e1"), new Exon(2, 101, 200, "e2"),
        new Exon(3, 250, 300, "e3")));
    List junctions = checker.getJunctions();
    assertEquals(1, junctions.size());
    assertEquals(Arrays.asList("1..100 and 101..200"), junctions.get(0));
  }

  @Test
  public void nearbyProbeMustLieInsideTheSpanWindow()
  {
    ProbeChecker checker = new ProbeChecker();
    // primer 10..29 (length 20): window 5 to 12 bases in from its start or back from its end
    checker.setProbePositions(new int[] { 16 });
    assertTrue(checker.hasNearbyProbe(10, 20, false, 0));
    checker.setProbePositions(new int[] { 15 });
    assertFalse(checker.hasNearbyProbe(10, 20, false, 0));
    checker.setProbePositions(new int[] { 19 });
    assertTrue(checker.hasNearbyProbe(10, 20, true, 0));
    checker.setProbePositions(new int[] { 18 });
    assertFalse(checker.hasNearbyProbe(10, 20, true, 0));
    assertFalse(checker.hasNearbyProbe(10, 20, true, -1));
  }
}
