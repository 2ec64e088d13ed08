/*
 * Runs the MethyLight probe search on a fixed template and on its converted methylated strand. It
 * then runs the primer search on values read from that same probe search object. Finally it checks
 * that every probe and every primer pair has at least the minimum number of CG dinucleotides set
 * in the parameters. The probe and primer parameter objects both come from one
 * MethylTaqManSearchParameters, so the limits checked are the ones the searches were given. The
 * primer search has to follow the probe search, because it is built from the probe search object
 * after that search has run.
 */
package com.braderen.common.methyltaqman.analysis;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.methylprimer.data.MethylTaqManPrimerParams;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.methyltaqman.data.MethylTaqManParameters;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchParameters;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/** The MethyLight probe and primer searches run the way MethylTaqManSearchManager runs them. */
public class MethyLightSearchTest {

  private static final String SEQ =
      "AGATCACACCGTCGGACGGTGGACACGGCGAGTCGGGAACACCGCAGTCAACAGACGAGTCGCGCGTGCCGAGGTGAGCACGCAACGGCA"
      + "TATGAACGTAGCGGTCAGCAGTGCGATGCATCTCGCATAGCACACAGGCTCAGTGATTGAAGGTCCGGATCCGGACAACGGTGATCAGCA"
      + "ACTGCATCGGTGCCGACACTCGTGCACGGCGTCATCGAGAGAGTGAACACGACACAGTCCAGCTTCGATGAGTTGCGACACGGACTCTCA"
      + "GCACACACACCAGCGGTCTGACACGGTCTGTCGCCGAACGATGGACGACATGACGAATCCGACCACTCTCAGTCGTCTGCGCGTCCGGCG"
      + "ACACTATCGACGAATTCGAATCATGTTGCATGCATGGCGC";

  /** the methylated sense strand as the program converts it: every C not followed by G reads T */
  private static String convert(String seq) {
    // Works on a copy, so the constant SEQ is left unchanged. For example, ACGTCCA becomes
    // ACGTTTA: only the first C is followed by G, so the other two become T.
    StringBuffer buf = new StringBuffer(seq);
    // Stops one short of the end because each step looks at the next base, so a C in the last
    // position is never turned into T.
    for (int i = 0; i < buf.length() - 1; i++) {
      if (buf.charAt(i) == 'C' && buf.charAt(i + 1) != 'G') {
        buf.setCharAt(i, 'T');
      }
    }
    return buf.toString();
  }

  /**
   * Counts occurrences of CG, and searching again from pos + 1 finds CGCG twice, at 0 and 2.
   * Matching is case-sensitive, which is why callers upper-case the bases first.
   */
  private static int countCG(String bases) {
    int count = 0;
    for (int pos = bases.indexOf("CG"); pos >= 0; pos = bases.indexOf("CG", pos + 1)) {
      count++;
    }
    return count;
  }

  @Test
  public void probesAndPrimersKeepTheMinimumCGCounts() {
    MethylTaqManSearchParameters param = new MethylTaqManSearchParameters();
    MethylTaqManParameters probeParams = param.getMethylTaqManParameters();
    MethylTaqManPrimerParams primerParams = param.getMethylTaqManPrimerParameters();
    // Start and end ranges are one-element arrays, giving a single probe region from 1 to
    // SEQ.length().
    probeParams.setStartRange(new int[] {1});
    probeParams.setEndRange(new int[] {SEQ.length()});
    primerParams.setAlternateOligoCount(10000);
    primerParams.setSearchEffort(100);
    // The primer range likewise spans the whole template, 1 to SEQ.length().
    primerParams.setBPStartRange(1);
    primerParams.setBPEndRange(SEQ.length());
    SearchProgressModel progress = new SearchProgressModel("MethyLight");
    ReactionConditions rConds = new ReactionConditions(false);
    SelectedSeqInfo seqInfo = new SelectedSeqInfo(new Integer(1), "TEST1", 0);

    // The converted strand is passed first and the unconverted SEQ second. The same progress
    // model, reaction conditions and sequence info are reused later for the primer search.
    b probeSearch = new b(convert(SEQ), SEQ, new Snp(), progress, probeParams, rConds, seqInfo, 0,
        new HomologyAvoidRegions());
    probeSearch.search();
    List probes = probeSearch.ap();
    // The search's error message is the assertion text, so an empty result shows why the search
    // found nothing.
    assertFalse(probeSearch.getErrorMsg(), probes.isEmpty());
    for (Iterator it = probes.iterator(); it.hasNext();) {
      MethylTaqMan probe = (MethylTaqMan) it.next();
      // Bases are upper-cased before counting, so lower-case letters in a probe still count as CG.
      assertTrue(countCG(probe.getBases().toUpperCase()) >= probeParams.getMethylTaqManMinCGcount());
    }

    // Built only after probeSearch.search() has run, from that object's getOrigSeq() and goto_()
    // values plus the unconverted SEQ.
    com.braderen.common.methylprimer.analysis.a primerSearch =
        new com.braderen.common.methylprimer.analysis.a(progress, primerParams, rConds, seqInfo,
            probeSearch.getOrigSeq(), SEQ, probeSearch.goto_(), new HomologyAvoidRegions(),
            new TemplateStruct());
    primerSearch.search();
    List pairs = primerSearch.aA();
    assertFalse(primerSearch.getErrorMsg(), pairs.isEmpty());
    for (Iterator it = pairs.iterator(); it.hasNext();) {
      PrimerPair pair = (PrimerPair) it.next();
      // Each strand of a pair is held to its own minimum, the sense and antisense counts being set
      // separately.
      assertTrue(countCG(pair.getSensePrimer().getBases().toUpperCase())
          >= primerParams.getMinimumSenseCGcount());
      assertTrue(countCG(pair.getAntiSensePrimer().getBases().toUpperCase())
          >= primerParams.getMinimumAntiSenseCGcount());
    }
  }
}
