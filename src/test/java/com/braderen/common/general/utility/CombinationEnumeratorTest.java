package com.braderen.common.general.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class CombinationEnumeratorTest
{
  @Test
  public void enumeratesEachCombinationOfChoicesOnce()
  {
    int[] choices = { 2, 3, 4 };
    CombinationEnumerator combinations = new CombinationEnumerator(choices);
    Set seen = new HashSet();
    while (combinations.hasNext()) {
      int[] current = combinations.getCurrent();
      assertEquals(3, current.length);
      assertTrue(current[0] < 4 && current[1] < 3 && current[2] < 2);
      seen.add(current[0] + "," + current[1] + "," + current[2]);
    }
    assertEquals(24, combinations.total);
    assertEquals(24, seen.size());
  }
}
