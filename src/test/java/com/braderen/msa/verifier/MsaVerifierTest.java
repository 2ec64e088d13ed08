/*
 * Checks two verifier classes on small inputs. One is a species oligo check that looks for an
 * oligo's core in the other aligned sequences. The other is a finder that picks primer pairs
 * present in every list within a mismatch limit.
 */
package com.braderen.msa.verifier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braderen.common.msa.data.AlignedSeqInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class MsaVerifierTest
{
  @Test
  public void speciesVerifierRejectsOligoWhoseCoreOccursInAnotherSequence()
  {
    List aln = new ArrayList();
    aln.add(new AlignedSeqInfo("s1", "AAAACCGGTTACGTCCAT--GG"));
    aln.add(new AlignedSeqInfo("s2", "TTTTCCGG--TTACGTGGGGGG"));
    // s2 without its gaps is TTTTCCGGTTACGTGGGGGG.
    SpeciesOligoVarifier verifier = new SpeciesOligoVarifier(aln, new ArrayList(), new ArrayList(), 2);

    // s1 without gaps is AAAACCGGTTACGTCCATGG; 0..11 has core "AACCGGT" (2 bases off the 5' end, 3 off the 3' end), absent from s2
    assertTrue(verifier.isValidOligo(0, 0, 11, 30, true));
    // 4..15 has core "GGTTACG", which s2 holds once its gaps are removed
    assertFalse(verifier.isValidOligo(0, 4, 15, 30, true));
  }

  @Test
  public void mismatchPrimerFinderPicksPairMatchingEveryListWithinLimit()
  {
    List[] sense = { Arrays.asList("ACGTACGT", "TTTTTTTT"), Arrays.asList("GGGGGGGG", "ACGTACGA") };
    List[] antiSense = { Arrays.asList("CCCCAAAA", "GGGGGGGG"), Arrays.asList("AAAAAAAA", "CCCCAAAT") };
    // ACGTACGT in the first sense list and ACGTACGA in the second differ only at the last base, as
    // do CCCCAAAA and CCCCAAAT in the antisense lists. No other string in a first list has a near
    // match in the second.
    MismatchPrimerFinder finder = new MismatchPrimerFinder(sense, antiSense, 1, 0, 2);

    assertEquals(1, finder.getFinalResults());
    int[][] indexes = finder.getFinalResultsIndexes();
    assertArrayEquals(new int[] { 0, 1 }, new int[] { indexes[0][0], indexes[1][0] });
  }
}
