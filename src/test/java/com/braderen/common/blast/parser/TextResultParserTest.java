package com.braderen.common.blast.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braderen.common.blast.data.AlignmentStats;
import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.blast.data.HomologyRegion;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.List;
import org.junit.Test;

public class TextResultParserTest
{
  @Test
  public void readsHitAndMergesAdjacentQueryRanges() throws Exception
  {
    File report = File.createTempFile("blast", ".html");
    report.deleteOnExit();
    FileWriter out = new FileWriter(report);
    out.write("BLASTN 2.2.10\n"
        + "   1,234,567 total letters\n"
        + "Sequences producing significant alignments:    (bits) Value\n"
        + "\n"
        + "<a href=\"http://host/q?uid=123\">gi|123|ref|NM_1|</a> Homo sapiens gene A  <a href = #123>40</a>   2e-05\n"
        + "</PRE>\n"
        + "<a name = 123></a>gi|123|ref|NM_1| Homo sapiens gene A\n"
        + " Score = 40.1 bits (20), Expect = 2e-05\n"
        + " Identities = 20/20 (100%)\n"
        + "Query: 1  ACGTACGTACGTACGTACGT 20\n"
        + "Sbjct: 5  ACGTACGTACGTACGTACGT 24\n"
        + "Query: 21 ACGTACGTAC 30\n"
        + "Sbjct: 25 ACGTACGTAC 34\n"
        + "Matrix: blastn matrix:1 -3\n");
    out.close();

    BufferedReader reader = new BufferedReader(new FileReader(report));
    TextResultParser parser = new TextResultParser(reader, new AlignmentStats(2, 0, 0, 0, 0, 0, 0f, 0d));
    parser.parse();
    reader.close();

    List hits = parser.getSequences();
    assertEquals(1, hits.size());
    CHomologySeq hit = (CHomologySeq) hits.get(0);
    assertEquals("gi|123|ref|NM_1|", hit.getSeqReference());
    assertEquals("2e-05", hit.getEValue());
    assertEquals(100f, hit.getIdentities(), 0.01f);
    List regions = hit.getHomologyRegionList();
    assertEquals(1, regions.size());
    HomologyRegion region = (HomologyRegion) regions.get(0);
    assertEquals(1, region.getFromVal());
    assertEquals(30, region.getToVal());
    assertTrue(parser.getLog().toString().indexOf("<a name=123></a>") != -1);
  }
}
