/*
 * Builds the secondary-structure analysis for one sense and one antisense primer. It checks the
 * sorted sense dimer list, that hairpins and cross dimers are found, and the first repeat run of
 * the antisense primer. The sense primer ACGTGAATTCACGT is its own reverse complement, so it pairs
 * with itself along its full length.
 */
package com.braderen.common.oligo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class SecStructureTest
{
  @Test
  public void primerPairStructuresAreListed()
  {
    SecStructure structures = new SecStructure(new ReactionConditions(3), "ACC1",
        "ACGTGAATTCACGT", "TTTTGTGAATTC");

    List senseDimers = structures.getSenseDimerList();
    assertFalse(senseDimers.isEmpty());
    // sorted most stable first: the full-length self dimer, which bonds the 3' end
    Dimer strongest = (Dimer) senseDimers.get(0);
    assertTrue(strongest.is3PrimeEnd());
    // Most stable means lowest dG, so every entry must be at or above the first one's dG.
    for (Iterator it = senseDimers.iterator(); it.hasNext();)
      assertTrue(((Dimer) it.next()).getDg() >= strongest.getDg());

    assertFalse(structures.getSenseHairPinList().isEmpty());
    assertFalse(structures.getCrossDimerList().isEmpty());

    // TTTT opens TTTTGTGAATTC and its run starts at 1, so run positions count from 1.
    RepeatRun run = (RepeatRun) structures.getAntiSenseRunList().get(0);
    assertEquals("TTTT", run.getRepeatSeq());
    assertEquals(1, run.getStartPos());
  }
}
