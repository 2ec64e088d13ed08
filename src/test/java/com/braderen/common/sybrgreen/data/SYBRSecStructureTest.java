/*
 * Builds the structure analysis for a wild-type sense and antisense primer plus a mutant primer,
 * and checks how the cross dimer list is laid out. The list holds three blocks in order: sense
 * with antisense, mutant with antisense, and mutant with sense. getMutantIndex() is where the
 * second block starts and getMutWildIndex() is where the third starts. For example, with block
 * sizes 4, 3 and 2, those indexes are 4 and 7 and the list holds 9.
 */
package com.braderen.common.sybrgreen.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braderen.common.oligo.data.ReactionConditions;
import java.util.List;
import org.junit.Test;

public class SYBRSecStructureTest
{
  @Test
  public void mutantPrimerStructuresAndItsCrossDimersFollowTheWildOnes()
  {
    String sense = "GAATTCAGGCTAGCAT";
    String antiSense = "ATGCTAGCCTGAATTC";
    String mutant = "ACGTGAATTCACGT";
    SYBRSecStructure structure =
        new SYBRSecStructure(new ReactionConditions(3), "NM_0001", sense, antiSense, mutant, 3);

    assertEquals(mutant, structure.getMutantPrimer());
    assertTrue(structure.getMutantDimerList().size() > 0);

    int wildCrossDimers = structure.getSecStructAnalysis()
        .getCrossDimers(new StringBuffer(sense), new StringBuffer(antiSense)).size();
    List all = structure.getCrossDimerList();
    assertEquals(wildCrossDimers, structure.getMutantIndex());
    int mutantWithAntiSense = structure.calculateCrossDimers(mutant, antiSense).size();
    assertEquals(wildCrossDimers + mutantWithAntiSense, structure.getMutWildIndex());
    assertEquals(structure.getMutWildIndex() + structure.calculateCrossDimers(mutant, sense).size(), all.size());
  }
}
