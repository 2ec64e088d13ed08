/*
 * Checks that a GC-rich 20-mer melts more than 20 degrees above an AT-rich one. It also checks
 * that estimateTm leaves the GC percent of the last oligo in the gcPercent field.
 */
package com.braderen.common.taqman.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braderen.common.oligo.data.ReactionConditions;
import org.junit.Test;

public class NearestNeighborTmTest
{
  @Test
  public void gcRichOligoMeltsHigherThanAtRichOligo()
  {
    NearestNeighborTm nn = new NearestNeighborTm(new ReactionConditions(3));
    float gcRich = nn.estimateTm("GCGGCCGCGGCAGCCGCGGC");
    // 19 of the 20 bases are G or C, and 19 / 20 = 95 percent. The field is read before the next
    // call overwrites it.
    assertEquals(95f, nn.gcPercent, 0.01f);
    float atRich = nn.estimateTm("ATTATAATTTAATAATTATA");
    assertEquals(0f, nn.gcPercent, 0.01f);
    assertTrue("GC-rich " + gcRich + " vs AT-rich " + atRich, gcRich > atRich + 20);
    assertTrue(atRich > 0 && gcRich < 120);
  }
}
