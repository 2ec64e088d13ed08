/*
 * Checks the properties a designed primer carries: GC percent, dimer energy, Tm, hairpin energy,
 * longest run, GC clamp and length.
 */
package com.braderen.common.oligo.thermo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import org.junit.Test;

public class PrimerDesignerTest
{
  @Test
  public void designedPrimerCarriesTmGcStructuresRunAndClamp()
  {
    PrimerDesigner designer = new PrimerDesigner(new ReactionConditions(3));

    Primer palindrome = designer.designPrimer("ACGTGAATTCACGT");
    // Six of the 14 bases are G or C, and 6 / 14 = 42.86 percent, which is within 0.05 of 42.9.
    assertEquals(42.9f, palindrome.getGCPer(), 0.05f);
    assertTrue("dimer dG " + palindrome.getDimerDgIntr(), palindrome.getDimerDgIntr() < 0f);
    assertTrue("Tm " + palindrome.getTm(), palindrome.getTm() > 20f && palindrome.getTm() < 70f);

    Primer noPairs = designer.designPrimer("AAAACCCCAAAACCCC");
    // A and C cannot pair with each other or themselves, so no dimer or hairpin forms and both
    // energies are exactly zero.
    assertEquals(0f, noPairs.getDimerDgIntr(), 0f);
    assertEquals(0f, noPairs.getHPDgIntr(), 0f);
    // Runs of four A and four C give a longest run of 4, and the clamp of 4 matches the four C at
    // the 3' end.
    assertEquals(4, noPairs.getRunLength());
    assertEquals(4, noPairs.getGCClamp());
    assertEquals(16, noPairs.getLength());
  }
}
