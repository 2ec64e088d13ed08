/*
 * Feeds in-memory text through the parse helper and checks a GenBank entry followed by a FASTA
 * entry in one file. It also checks two inputs that must raise FormatException. The test reads the
 * parsed entries as NSequence objects in file order.
 */
package com.braderen.common.sequence.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.braderen.common.general.exception.FormatException;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;
import org.junit.Test;

public class SequenceFileParserTest
{
  private static List parse(String text) throws Exception
  {
    // A new BufferedReader over a StringReader is made for each call, so the tests share no reader
    // state.
    return new a(new BufferedReader(new StringReader(text))).if_(0);
  }

  @Test
  public void readsGenBankAndFastaEntriesOfOneFile() throws Exception
  {
    String file = "LOCUS       NM_000001     20 bp    mRNA    linear   PRI 01-JAN-2000\n"
        + "DEFINITION  Test gene,\n"
        + "            complete cds.\n"
        + "ACCESSION   NM_000001\n"
        + "VERSION     NM_000001.1  GI:4557\n"
        + "SOURCE      Homo sapiens\n"
        + "  ORGANISM  Homo sapiens\n"
        + "FEATURES             Location/Qualifiers\n"
        + "     CDS             complement(3..\n"
        + "                     18)\n"
        + "                     /gene=\"TST\"\n"
        + "ORIGIN\n"
        + "        1 acgtacgtac gtacgtacgt\n"
        + "//\n"
        + "\n"
        + ">gi|1234|ref|X1| second\n"
        + "ggcc tt\n"
        + "AA\n";
    List seqs = parse(file);

    assertEquals(2, seqs.size());
    NSequence gb = (NSequence) seqs.get(0);
    assertEquals("NM_000001", gb.getAccNo());
    // 4557 comes from the GI: field of the VERSION line, while the accession comes from ACCESSION.
    assertEquals(4557, gb.getGINo());
    // The DEFINITION continuation line is joined with a single space, and its leading indent is
    // dropped.
    assertEquals("Test gene, complete cds.", gb.getDefinition());
    assertEquals("Homo sapiens", gb.getOrganism());
    assertEquals("mRNA", gb.getMoleculeType());
    // Sequence lines lose their position number and spaces, and the lower-case bases are
    // upper-cased.
    assertEquals("ACGTACGTACGTACGTACGT", gb.getBases().toString());
    SeqFeature cds = (SeqFeature) gb.getFeatureList().get(0);
    assertEquals("CDS", cds.getFeatureType());
    // The location complement(3..18) is split over two lines and still gives 3 and 18.
    assertEquals(3, cds.getStartPos());
    assertEquals(18, cds.getEndPos());
    assertEquals("TST", ((Qualifier) cds.getQualifierList().get(0)).getValue());

    // The FASTA header gi|1234|ref|X1| gives GI 1234 but no accession.
    NSequence fasta = (NSequence) seqs.get(1);
    assertNull(fasta.getAccNo());
    assertEquals(1234, fasta.getGINo());
    // Bases from both lines are joined with the space removed and upper-cased: ggcc tt plus AA
    // gives GGCCTTAA.
    assertEquals("GGCCTTAA", fasta.getBases().toString());
  }

  @Test(expected = FormatException.class)
  public void rejectsTextThatIsNeitherGenBankNorFasta() throws Exception
  {
    // The text starts with neither a LOCUS line nor a > header.
    parse("just some words\nACGT\n");
  }

  @Test(expected = FormatException.class)
  public void rejectsEntryWithoutBases() throws Exception
  {
    // The first header is followed at once by another header, so its entry has no bases.
    parse(">empty\n>next\nACGT\n");
  }
}
