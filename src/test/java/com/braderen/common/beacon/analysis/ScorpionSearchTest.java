package com.braderen.common.beacon.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.ScorpionPrimerParams;
import com.braderen.common.scorpion.data.ScorpionProbeParameters;
import com.braderen.common.scorpion.data.ScorpionSearchParams;
import com.braderen.common.snp.data.Snp;
import com.sun.net.httpserver.HttpServer;
import foldserver.FoldServerStandIn;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.junit.Test;

public class ScorpionSearchTest
{
  /** As ScorpionSearchAnaMng.search runs it: scorpion primer pairs, then the scorpions of the best pairs. */
  @Test
  public void scorpionsOfTheBestPrimerPairsAreFoldedAndFound() throws IOException
  {
    HttpServer fold = FoldServerStandIn.start(0);
    // the program's internet setting (StandardURLManager.doSettings) leads the fold host's requests here
    System.setProperty("proxyHost", fold.getAddress().getHostString());
    System.setProperty("proxyPort", String.valueOf(fold.getAddress().getPort()));
    List scorpions = new ArrayList();
    List hybrids = new ArrayList();
    try
    {
      Random random = new Random(7);
      StringBuffer template = new StringBuffer();
      for (int i = 0; i < 800; i++)
        template.append("ACGT".charAt(random.nextInt(4)));
      String seq = template.toString();
      SelectedSeqInfo seqInfo = new SelectedSeqInfo(Integer.valueOf(1), "ACC1", 0, "Selected", seq.length());
      ReactionConditions rConds = new ReactionConditions(3);
      PrimerSearch primers = new PrimerSearch(seq, new Snp(), new SearchProgressModel("primer"),
          new ScorpionPrimerParams(), rConds, seqInfo);
      assertEquals(primers.getErrorMsg(), 0, primers.search());
      List pairs = primers.genResultData();

      ScorpionProbeParameters probeParams = new ScorpionProbeParameters();
      probeParams.setToCalculateDG(true);
      for (int i = 0; i < Math.min(pairs.size(), ScorpionSearchParams.MAX_PRIMER_SCORP_COUNT) && scorpions.isEmpty(); i++)
      {
        ScorpionSearch search = new ScorpionSearch(seq, new Snp(), new SearchProgressModel("scorpion"), probeParams,
            rConds, seqInfo, (PrimerPair) pairs.get(i), new HomologyAvoidRegions());
        search.setTemperature(rConds.getBeaconTemperature());
        search.setNumbers(i, 0);
        search.search();
        scorpions.addAll(search.getScorpions());
        hybrids.addAll(search.getHybrids());
      }
    }
    finally
    {
      System.clearProperty("proxyHost");
      System.clearProperty("proxyPort");
      fold.stop(0);
    }

    // each kept scorpion folded as a 5' stem-loop with its primer unpaired (isValidScorpion)
    assertFalse("no scorpion designed", scorpions.isEmpty());
    assertEquals(scorpions.size(), hybrids.size());
  }
}
