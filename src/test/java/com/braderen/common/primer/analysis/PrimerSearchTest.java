/*
 * Builds an 800-base random template from a fixed seed and runs a primer search with default
 * PrimerParameters. It checks every returned pair: the sense primer must be within the length
 * limits and occur in the template, and the pair must span a product within the product length
 * limits.
 */
package com.braderen.common.primer.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import org.junit.Test;

public class PrimerSearchTest
{
  @Test
  public void searchFindsPrimerPairsThatAmplifyTheTemplate()
  {
    // Seed 7 makes the template the same on every run, so a failure can be reproduced.
    Random random = new Random(7);
    StringBuffer template = new StringBuffer();
    for (int i = 0; i < 800; i++)
      template.append("ACGT".charAt(random.nextInt(4)));
    String seq = template.toString();
    PrimerParameters params = new PrimerParameters();
    PrimerSearch search = new PrimerSearch(seq, new Snp(), new SearchProgressModel("primer"), params,
        new ReactionConditions(3), new SelectedSeqInfo(Integer.valueOf(1), "ACC1", 0, "Selected", seq.length()));

    // search() returning 0 is taken as success, and the error message is shown if it does not.
    assertEquals(search.getErrorMsg(), 0, search.search());
    List pairs = search.genResultData();
    assertFalse(pairs.isEmpty());
    for (Iterator it = pairs.iterator(); it.hasNext();)
    {
      PrimerPair pair = (PrimerPair) it.next();
      String sense = pair.getSensePrimer().getBases();
      String antiSense = pair.getAntiSensePrimer().getBases();
      assertTrue(sense.length() >= params.getMinLength() && sense.length() <= params.getMaxLength());
      int senseAt = seq.indexOf(sense);
      // The antisense primer lies on the other strand, so its reverse complement is looked up in
      // the template. Adding its length gives the index one past its last base.
      int antiSenseEnd = seq.indexOf(SequenceUtil.reverseComplement(antiSense)) + antiSense.length();
      assertTrue(sense, senseAt >= 0);
      // With an end index one past the last base, the difference is the product length. For
      // example, sense at 100 and antisense end at 300 give 200 bases.
      int product = antiSenseEnd - senseAt;
      assertTrue("product " + product, product >= params.getMinProductLen() && product <= params.getMaxProductLen());
    }
  }
}
