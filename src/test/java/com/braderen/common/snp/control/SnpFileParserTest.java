/*
 * Parses an SNP flank report from memory into one sequence. Its bases are the 5' flank, the first
 * observed allele and the 3' flank, with one feature marking the SNP. It also checks that an
 * observed line not written as X/Y is refused with a FormatException carrying a fixed message.
 */
package com.braderen.common.snp.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.braderen.common.general.exception.FormatException;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import java.io.BufferedReader;
import java.io.StringReader;
import org.junit.Test;

public class SnpFileParserTest
{
  @Test
  public void joinsFlanksAroundTheObservedSnp() throws Exception
  {
    String flankFile = "SNP Details\n"
        + "Length: 11\n"
        + "FLANKING SEQUENCE INFORMATION:\n"
        + "Flanks\n"
        + "5' ASSAY FLANK: acgta\n"
        + "OBSERVED: A/G\n"
        + "3' ASSAY FLANK: ttgca\n";
    NSequence sequence = new SnpFileParser(new BufferedReader(new StringReader(flankFile))).parse(0);

    // acgta + A + ttgca, upper-cased, gives 11 bases, matching the Length line.
    assertEquals("ACGTAATTGCA", sequence.getBases().toString());
    assertEquals(1, sequence.getFeatureList().size());
    SeqFeature snp = (SeqFeature) sequence.getFeatureList().get(0);
    // The 5-base 5' flank puts the allele at position 6, counting from 1, and the feature's first
    // qualifier holds the other allele, G.
    assertEquals(6, snp.getStartPos());
    assertEquals("G", ((Qualifier) snp.getQualifierList().get(0)).getValue());

    try {
      // Only the slash changes, to A-G, so the error comes from the observed line alone.
      new SnpFileParser(new BufferedReader(new StringReader(flankFile.replace("A/G", "A-G")))).parse(0);
      fail("an observed allele not written X/Y is no SNP file");
    } catch (FormatException expected) {
      assertEquals("Selected sequence is not in SNP file format.", expected.getMessage());
    }
  }
}
