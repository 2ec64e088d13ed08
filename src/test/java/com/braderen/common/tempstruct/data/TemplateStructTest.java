/*
 * Checks loop finding and the per-base sensitivity array for a fold with two stems, pairs 1-30 to
 * 3-28 and pairs 10-20 to 11-19.
 */
package com.braderen.common.tempstruct.data;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TemplateStructTest
{
  @Test
  public void foldedPairsGiveLoopsAndSensitivityPerBase()
  {
    List pairs = new ArrayList();
    pairs.add(new BondedBasePair(1, 30));
    pairs.add(new BondedBasePair(2, 29));
    pairs.add(new BondedBasePair(3, 28));
    pairs.add(new BondedBasePair(10, 20));
    pairs.add(new BondedBasePair(11, 19));

    List loops = TemplateStruct.getLoopsList(pairs);
    assertEquals(2, loops.size());
    assertEquals(new Loop(10, 20), TemplateStruct.getLastLoop(pairs));

    // Index i is base i + 1. Bases 1 and 20 are paired and get the maximum, base 5 lies inside one
    // loop and gets 1, and base 14 lies inside both loops and gets 2.
    byte[] sensitivity = TemplateStruct.createLoopsArray(30, pairs);
    assertEquals(TemplateStruct.MAX_DGREE_OF_SENSITIVITY, sensitivity[0]);
    assertEquals(1, sensitivity[4]);
    assertEquals(2, sensitivity[13]);
    assertEquals(TemplateStruct.MAX_DGREE_OF_SENSITIVITY, sensitivity[19]);
  }
}
