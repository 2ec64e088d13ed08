/*
 * Evaluates one 24-base site of a seeded random template as a TaqMan probe, once as a sense probe
 * and once as an antisense probe. Each time it checks the first probe the search returns. The
 * sense probe keeps the site's bases, and the antisense probe is their reverse complement.
 */
package com.braderen.common.taqman.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.EvalProbeInfo;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.TaqManParameters;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.junit.Test;

public class TaqManProbeSearchTest
{
  @Test
  public void evaluatesTheGivenProbeOnEitherStrand()
  {
    // Seed 3 fixes the 300-base template, so the probe's Tm and rating repeat between runs.
    Random random = new Random(3);
    StringBuffer template = new StringBuffer();
    for (int i = 0; i < 300; i++)
      template.append("ACGT".charAt(random.nextInt(4)));
    String seq = template.toString();
    // substring(40, 64) takes the 24 bases at indexes 40 to 63.
    String site = seq.substring(40, 64);

    Probe sense = evaluate(seq, site, EvalProbeInfo.SENSE_PROBE);
    assertEquals(site, sense.getBases());
    assertTrue("Tm " + sense.getTm(), sense.getTm() > 40f && sense.getTm() < 90f);
    assertTrue("rating " + sense.getRating(), sense.getRating() > 0f && sense.getRating() <= 100f);

    Probe antiSense = evaluate(seq, site, EvalProbeInfo.ANTISENSE_PROBE);
    assertEquals(SequenceUtil.reverseComplement(site), antiSense.getBases());
  }

  private Probe evaluate(String seq, String site, int type)
  {
    List infos = new ArrayList();
    // The offset 40 used for the substring, the site length 24 and the strand type describe the
    // one probe to evaluate.
    infos.add(new EvalProbeInfo(site, 40, site.length(), type));
    TaqManProbeSearch search = new TaqManProbeSearch(seq, new Snp(), new SearchProgressModel("probe"),
        new TaqManParameters(), new ReactionConditions(3),
        new SelectedSeqInfo(Integer.valueOf(1), "ACC1", 0, "Selected", seq.length()), infos);
    // search() returning 0 is taken as success, and its error message is the assertion text.
    assertEquals(search.getErrorMsg(), 0, search.search());
    return search.getFirstProbe();
  }
}
