package com.braderen.common.beacon.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.toolkit300.activation.data.HostInfo;
import com.sun.net.httpserver.HttpServer;
import foldserver.FoldServerStandIn;
import java.io.IOException;
import java.util.Random;
import org.junit.Test;

public class BeaconSearchTest
{
  /** Asks nothing of the alignment but how often it was asked. */
  static class Verifier implements IMSAOligoVerifier
  {
    final boolean accept;
    int asked;

    Verifier(boolean accept)
    {
      this.accept = accept;
    }

    public int getIndexInAlignedSeqInfoList(String sequenceName)
    {
      return 0;
    }

    public boolean isValidOligo(int seqCompareIndex, int oligoStart, int oligoEnd, int conserveBaseStart,
        boolean isReversePrimer)
    {
      asked++;
      return accept;
    }
  }

  @Test
  public void verifierThatRejectsEveryCandidateLeavesNoBeacon()
  {
    Verifier verifier = new Verifier(false);
    BeaconSearch search = search(verifier, "http://127.0.0.1:1/");

    assertTrue(verifier.asked > 0);
    assertTrue(search.getNumErrorMsg() > 0);
    assertTrue(search.getErrorMsg(), search.getErrorMsg().contains("MSA: " + verifier.asked));
    assertTrue(search.getBeacons() == null || search.getBeacons().isEmpty());
  }

  @Test
  public void verifierThatAcceptsLetsCandidatesOnToFolding() throws IOException
  {
    Verifier verifier = new Verifier(true);
    HttpServer fold = FoldServerStandIn.start(0);
    BeaconSearch search;
    try
    {
      search = search(verifier, "http://127.0.0.1:" + fold.getAddress().getPort() + "/");
    }
    finally
    {
      fold.stop(0);
    }

    assertTrue(verifier.asked > 0);
    // the candidates were folded, and stems in the default Tm window (Ta + 9 +/- 6) are kept
    assertFalse(search.getErrorMsg(), search.getBeacons() == null || search.getBeacons().isEmpty());
  }

  /** As BeaconAnalysisMng.beaconSearch runs it, on a primer pair designed for the template. */
  private BeaconSearch search(IMSAOligoVerifier verifier, String foldHost)
  {
    HostInfo.HOST_NAME = foldHost;
    Random random = new Random(7);
    StringBuffer template = new StringBuffer();
    for (int i = 0; i < 800; i++)
      template.append("ACGT".charAt(random.nextInt(4)));
    String seq = template.toString();
    SelectedSeqInfo seqInfo = new SelectedSeqInfo(Integer.valueOf(1), "ACC1", 0, "Selected", seq.length());
    ReactionConditions rConds = new ReactionConditions(3);
    PrimerSearch primers = new PrimerSearch(seq, new Snp(), new SearchProgressModel("primer"),
        new PrimerParameters(), rConds, seqInfo);
    assertEquals(primers.getErrorMsg(), 0, primers.search());
    PrimerPair pair = (PrimerPair) primers.genResultData().get(0);

    BeaconParameters parameter = new BeaconParameters();
    parameter.setPrimerPairs(new PrimerPair[] {pair});
    parameter.setIdealTm(pair.getProdTaOpt() + parameter.getIdealProbeTm());
    parameter.setTmTolerance(parameter.getProbeTmTolerance());
    BeaconSearch search = new BeaconSearch(seq, new Snp(), new SearchProgressModel("beacon"), parameter,
        rConds, seqInfo, pair, new HomologyAvoidRegions(), verifier);
    search.setTemperature(rConds.getBeaconTemperature());
    search.search();
    return search;
  }
}
