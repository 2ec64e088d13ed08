/*
 * Parses a one-entry masked FASTA text from memory. It checks that the bases keep their case and
 * that each run of n, N or X comes back as a repeat region with inclusive bounds counted from 1.
 */
package com.braderen.common.sequence.control;

import static org.junit.Assert.assertEquals;

import com.braderen.common.oligo.data.RepeatRegion;
import com.braderen.common.sequence.data.NSequence;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;
import org.junit.Test;

public class MaskedSequenceParserTest
{
  @Test
  public void masksLowerCaseNAndXRunsAsRepeatRegions() throws Exception
  {
    String maskedFasta = ">seq1 repeat masked\n"
        + "ACGTnnnnACGTNNAC 16\n"
        + "GTXX\n";
    MaskedSequenceParser parser = new MaskedSequenceParser(new BufferedReader(new StringReader(maskedFasta)));
    List sequences = parser.parse();

    assertEquals(1, sequences.size());
    assertEquals("ACGTnnnnACGTNNACGTXX", ((NSequence) sequences.get(0)).getBases().toString());
    List repeats = parser.getRepeats();
    assertEquals(3, repeats.size());
    // Counting from 1, nnnn is bases 5 to 8, NN is 13 to 14, and XX, after the line break, is 19
    // to 20.
    int[][] expected = { { 5, 8 }, { 13, 14 }, { 19, 20 } };
    for (int i = 0; i < expected.length; i++) {
      RepeatRegion region = (RepeatRegion) repeats.get(i);
      assertEquals(expected[i][0], region.getFromVal());
      assertEquals(expected[i][1], region.getToVal());
    }
  }
}
