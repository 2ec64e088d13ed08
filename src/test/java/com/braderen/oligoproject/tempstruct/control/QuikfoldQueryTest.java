package com.braderen.oligoproject.tempstruct.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braderen.common.tempstruct.data.BondedBasePair;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.toolkit300.activation.data.HostInfo;
import com.sun.net.httpserver.HttpServer;
import foldserver.FoldServerStandIn;
import java.io.IOException;
import java.util.List;
import org.junit.Test;

public class QuikfoldQueryTest
{
  @Test
  public void templateIsFoldedAtTheFoldHostIntoItsBasePairs() throws IOException
  {
    // Port 0 lets the system pick a free port, which is read back from the server's address on the
    // next lines.
    HttpServer fold = FoldServerStandIn.start(0);
    String host = HostInfo.HOST_NAME;
    HostInfo.HOST_NAME = "http://localhost:" + fold.getAddress().getPort() + "/";
    QuikfoldQuery query;
    try
    {
      // a 6 base pair stem closing a 5 base loop
      query = new QuikfoldQuery("GCGACCATTAAGGTCGC", 1, new TemplateStructParameter(), "ACC1");
      // as Loader runs a template structure query: no reader is opened for it
      query.load(null);
    }
    finally
    {
      fold.stop(0);
      HostInfo.HOST_NAME = host;
    }

    // The first argument is the failure message, so a failed download shows its message text
    // beside the key.
    assertEquals(query.getDownLoadMsg(), "FILE_DL_SUCCESS", query.getDownLoadMsgKey());
    TemplateStruct struct = (TemplateStruct) query.result();
    List pairs = struct.getBasePairsList();
    assertEquals(6, pairs.size());
    BondedBasePair innermost = (BondedBasePair) pairs.get(5);
    // GCGACC at bases 1-6 pairs with GGTCGC at 12-17 around the loop ATTAA, so the sixth and
    // innermost pair joins base 6 with base 12.
    assertEquals(6, innermost.get5PrimeBasePos());
    assertEquals(12, innermost.get3PrimeBasePos());
    assertTrue(struct.getDG() < 0);
  }
}
