/*
 * Drives the LAMP primer set search as a caller would. It checks each returned set for the order
 * of its six primers along the template and for its product length. It also checks the error
 * reported for a template too short to search. The search helper sets up the parameters, runs the
 * search over the whole sequence and stores the selected sets back on the search object. Both
 * tests therefore read results only through getPrimerSets() and the error getters.
 */
package com.braderen.common.primer.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.LAMPPrimerParams;
import com.braderen.common.primer.data.LAMPPrimerSet;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/** The LAMP set search run the way LAMPPrimerSearchAnaMng runs it for a range up to 1000 bases. */
public class LAMPPrimerSearchTest {

  /**
   * A fixed template, so the sets found and the assertions on them repeat from run to run.
   */
  private static final String SEQ =
      "GCTAAAGACAATTACATAACATACACGTCAGCACGAAACTTGTTGGCCCAGTGTGAATCGCTTAAGGGTTAAGTAAGTGTGATGCATAC"
      + "GCCTTTACTTGCTGTGTCCACCCATCGGACTGGCATTTATTACACTCAGAAACAGAACTCGGGTAATTTGACAGGTCACGCAGAGGCG"
      + "CGCCCTCCTGAAGTGCGTGGACACTCGCTATGAATCTCTGATTTACCCACTCTGCCAAACTCCAGCGCGGTCAGTTCCATCACCCTAAG"
      + "TAACCGAATAATGCGTTCGCTCTATTGACTACGACGCGCTCATTCCCTTGTCGGAGAGTTATGGAACAAGGACGCTGTCTGAGACTAGA"
      + "AGACAGATAGTGCACACGACCGGCGTCGGAGAAACTCTATTTGCCGCCTGACAAGTCAATGCGATCCGTAGGGCAGCGCAGTATGCCAA"
      + "GACTATAGGCACTGTCGCATCACAAACGATTAACTGATAAATGAGCCCTTTATGACACGGGCATATGACTGGTTTACGATAGTATGTCC"
      + "AACGGCGAGCTTTACATTTGCTGTGAGAGGTACAGGGATTAGTGAGAAGCCGTGCGTATCAATTCGT";

  /** as the manager: the user range set on the parameters, location 5, then runSearch and select */
  private LAMPPrimerSearch search(String seq, LAMPPrimerParams params) {
    // These parameter changes are made before the LAMPPrimerSearch is constructed with params.
    params.setMultiplex(false);
    params.setBPStartRange(1);
    params.setBPEndRange(seq.length());
    params.setSearchLocation(5);
    LAMPPrimerSearch search = new LAMPPrimerSearch(seq, new Snp(), new SearchProgressModel("LAMP"),
        params, new ReactionConditions(false), new SelectedSeqInfo(new Integer(1), "TEST1", 0),
        new HomologyAvoidRegions(), new TemplateStruct(), null);
    // runSearch gets the same 1 to seq.length() range as the parameters. The result of
    // selectPrimerSets is stored with setPrimerSets, and the tests read it back with
    // getPrimerSets().
    search.runSearch(1, seq.length());
    search.setPrimerSets(search.selectPrimerSets());
    return search;
  }

  @Test
  public void setsKeepTheLampOrderAndProductRange() {
    LAMPPrimerParams params = new LAMPPrimerParams();
    LAMPPrimerSearch search = search(SEQ, params);
    List sets = search.getPrimerSets();
    // No error may be reported for the full template, and the message text is shown if one is.
    assertEquals(search.getErrorMsg(), 0, search.getNumErrorMsg());
    assertFalse(sets.isEmpty());
    for (Iterator it = sets.iterator(); it.hasNext();) {
      LAMPPrimerSet set = (LAMPPrimerSet) it.next();
      int f3 = set.getF3Primer().getstartPos(), f2 = set.getF2Primer().getstartPos();
      int f1c = set.getF1cPrimer().getstartPos(), b1c = set.getB1cPrimer().getstartPos();
      int b2 = set.getB2Primer().getstartPos(), b3 = set.getB3Primer().getstartPos();
      // sense oligos start at their 5' (left) end, antisense ones at their 5' (right) end
      assertTrue(f3 < f2 && f2 < f1c && f1c < b1c && b1c < b2 && b2 < b3);
      // Product length counts both end bases. For example, F2 starting at 50 and B2 at 249 give
      // 249 - 50 + 1 = 200 bases.
      assertEquals(b2 - f2 + 1, set.getProdLength());
      assertTrue(set.getProdLength() >= params.getMinProductLen()
          && set.getProdLength() <= params.getMaxProductLen());
    }
  }

  @Test
  public void tooShortSequenceGivesTheTooShortError() {
    // Uses only the first 100 bases. The search must report exactly one error, whose text includes
    // the LAMP_SEQ_LEN_SMALL2 bundle value, and leave an empty set list.
    LAMPPrimerSearch search = search(SEQ.substring(0, 100), new LAMPPrimerParams());
    assertEquals(1, search.getNumErrorMsg());
    assertTrue(search.getErrorMsg().indexOf(PrimerBundle.getValue("LAMP_SEQ_LEN_SMALL2")) >= 0);
    assertTrue(search.getPrimerSets().isEmpty());
  }
}
