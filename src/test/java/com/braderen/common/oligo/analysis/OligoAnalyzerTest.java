package com.braderen.common.oligo.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import org.junit.Test;

public class OligoAnalyzerTest
{
  @Test
  public void primerAnalysisScoresDimerHairpinRunAndClamp()
  {
    OligoAnalyzer analyzer = new OligoAnalyzer(new ReactionConditions(3));

    // a palindrome pairs with itself end to end and folds back on itself
    Primer palindrome = analyzer.analyzePrimer("ACGTGAATTCACGT");
    assertEquals(42.9f, palindrome.getGCPer(), 0.01f);
    assertTrue("dimer dG " + palindrome.getDimerDgIntr(), palindrome.getDimerDgIntr() < -5f);
    assertTrue("hairpin dG " + palindrome.getHPDgIntr(), palindrome.getHPDgIntr() < 0f);
    assertTrue("Tm " + palindrome.getTm(), palindrome.getTm() > 20f && palindrome.getTm() < 70f);

    // A and C alone pair with nothing in the same strand
    Primer noPairs = analyzer.analyzePrimer("AAAACCCCAAAACCCC");
    assertEquals(0f, noPairs.getDimerDgIntr(), 0f);
    assertEquals(0f, noPairs.getHPDgIntr(), 0f);
    assertEquals(4, noPairs.getRunLength());
    assertEquals(4, noPairs.getGCClamp());
  }
}
