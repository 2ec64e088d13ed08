package com.braderen.common.junction.exonfile;

import static org.junit.Assert.assertEquals;

import com.braderen.common.oligo.data.Exon;
import java.io.File;
import java.io.FileWriter;
import java.util.List;
import org.junit.Test;

public class ExonFileParserTest
{
  @Test
  public void readsExonsAndJunctionsOfTaggedSequence() throws Exception
  {
    File exonFile = File.createTempFile("exons", ".txt");
    exonFile.deleteOnExit();
    FileWriter out = new FileWriter(exonFile);
    out.write(">L12345 test sequence\n"
        + "E2 60..90\n"
        + "E1 1..50\n"
        + "#E1-E2;E2-I1\n"
        + ">OTHER\n"
        + "E9 200..300\n");
    out.close();

    ExonFileParser parser = new ExonFileParser(exonFile.getPath(), "L12345", 100);
    parser.parse();
    List exons = parser.getExons();
    assertEquals(2, exons.size());
    Exon first = (Exon) exons.get(0);
    assertEquals("Exon1", first.getExonName());
    assertEquals(1, first.getStartPos());
    assertEquals(50, first.getEndPos());
    assertEquals(60, ((Exon) exons.get(1)).getStartPos());
    assertEquals(2, parser.getJunctions().size());
    assertEquals("Exon1-Exon2", parser.getJunctions().get(0));
    assertEquals("Exon2-Intron1", parser.getJunctions().get(1));
    assertEquals(ExonFileParser.STATUS_PARSING, parser.getStatus());

    ExonFileParser shorter = new ExonFileParser(exonFile.getPath(), "L12345", 80);
    shorter.parse();
    assertEquals(ExonFileParser.STATUS_OVERLAP, shorter.getStatus());
  }
}
