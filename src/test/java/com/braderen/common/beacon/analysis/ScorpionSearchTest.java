package com.braderen.common.beacon.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.ScorpionPrimerParams;
import com.braderen.common.scorpion.data.Scorpion;
import com.braderen.common.scorpion.data.ScorpionPathData;
import com.braderen.common.scorpion.data.ScorpionProbeParameters;
import com.braderen.common.scorpion.data.ScorpionSearchParams;
import com.braderen.common.snp.data.Snp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import foldserver.FoldServerStandIn;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.junit.Test;

public class ScorpionSearchTest
{
  /**
   * Answers the scorpion fold (BeaconFoldAnalyzer's QuikFold exchange, reached as an HTTP proxy so
   * that no outside host is called): the posted form gets a "folding on" page with a result id, the
   * result page is the fold server stand-in's answer to the same form.
   */
  static class QuikFoldProxy implements HttpHandler
  {
    final int foldPort;
    String form = "";

    QuikFoldProxy(int foldPort)
    {
      this.foldPort = foldPort;
    }

    public void handle(HttpExchange exchange) throws IOException
    {
      byte[] reply;
      if ("POST".equals(exchange.getRequestMethod()))
      {
        form = new String(read(exchange.getRequestBody()), "ISO-8859-1").trim();
        reply = "<HTML>\nQuikFold is folding on 4711 now\n</HTML>\n".getBytes("ISO-8859-1");
      }
      else
      {
        HttpURLConnection fold = (HttpURLConnection) new URL("http://127.0.0.1:" + foldPort + "/"
            + FoldServerStandIn.FOLD_SERVLET).openConnection(Proxy.NO_PROXY);
        fold.setDoOutput(true);
        fold.getOutputStream().write(form.getBytes("ISO-8859-1"));
        reply = read(fold.getInputStream());
      }
      exchange.sendResponseHeaders(200, reply.length);
      OutputStream out = exchange.getResponseBody();
      out.write(reply);
      out.close();
    }

    static byte[] read(InputStream in) throws IOException
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) != -1;)
        bytes.write(buf, 0, n);
      in.close();
      return bytes.toByteArray();
    }
  }

  /** As ScorpionSearchAnaMng.search runs it: scorpion primer pairs, then the scorpions of the best pairs. */
  @Test
  public void probeTargetHybridOfEachScorpionIsCalculated() throws IOException
  {
    HttpServer fold = FoldServerStandIn.start(0);
    HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    proxy.createContext("/", new QuikFoldProxy(fold.getAddress().getPort()));
    proxy.start();
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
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
        System.err.println("DBG " + search.getErrorMsg() + " beacons=" + search.getBeacons().size());
        scorpions.addAll(search.getScorpions());
        hybrids.addAll(search.getHybrids());
      }
    }
    finally
    {
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
      proxy.stop(0);
      fold.stop(0);
    }

    assertFalse("no scorpion designed", scorpions.isEmpty());
    assertEquals(scorpions.size(), hybrids.size());
    Scorpion scorpion = (Scorpion) scorpions.get(0);
    ScorpionPathData hybrid = null;
    for (int i = 0; i < hybrids.size(); i++)
    {
      ScorpionPathData h = (ScorpionPathData) hybrids.get(i);
      if (h.getBeaconNo() == scorpion.getBeaconNum() && h.getPrimerPairNo() == scorpion.getPrimerPairNum())
        hybrid = h;
    }
    assertTrue("no hybrid for the best scorpion", hybrid != null);
    // the scorpion extended up to and over the probe's target
    assertTrue(hybrid.getLength() > scorpion.getScorpionSeq().length());
    // probe (14-26 bases, ideal Tm 60) with its target
    assertTrue("Tm " + hybrid.getTm(), hybrid.getTm() > 40 && hybrid.getTm() < 90);
    assertTrue("dG " + hybrid.getPathDg(), hybrid.getPathDg() < -5 && hybrid.getPathDg() > -45);
    assertTrue(hybrid.getStructure().length() > 0);
  }
}
