package com.braderen.common.taqman.design;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.TableRecord;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.defaults.OligoDefaults;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.design.PositionProbeDesigner;
import com.braderen.common.probe.design.SequenceProbeDesigner;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.TaqManBundle;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParameters;

import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

/**
 * Designs probes around a target fragment by delegating the search to a position-based or
 * sequence-based ProbeDesigner. The results are then converted to rated TaqMans.
 */
public class TaqManDesigner extends OligoDesigner {

  // The parameters for probe design
  private TaqManParameters parameters;

  // Global information flags
  private boolean inAmplicon = false;

  // Fragment to use to find the taqman sites
  private String target;

  /**
   * Constructor for the TaqManDesigner object.
   * @param target    fragment used to find the taqman sites
   * @param straight  whether a missing target is reported as missing from the amplicon
   */
  public TaqManDesigner(String name, Snp siteSequence, ProgressTask progress, TaqManParameters parameters,
                        ReactionConditions settings, TableRecord table, int mode,
                        String target, boolean straight) {
    super(name, siteSequence, progress, parameters, settings, table, mode, new OligoDefaults());
    this.parameters = parameters;
    this.target = target;
    inAmplicon = straight;
  }
  
  /**
   * Finds the best possible candidate probes for
   * the segment of sequence.
   */
  public int designRange(int rangeStart, int rangeEnd) {
    resetSearch();

    // The extra headroom keeps the capped demerit rating above zero in applyDemerit.
    maxDemerit += 1.0f;

    // Simple error checking of sequence length itself
    if (sequenceLength < 2 * minLength) {
      // For example, minLength 18 needs a sequence of at least 36 bases.
      addError(TaqManBundle.getValue("TAQMAN_ADD_ERR_SMLSEQ") + sequenceLength + ").");
      return resultCode;
    }

    int a = rangeStart;
    int b = rangeEnd;

    // Positions are 1-based and inclusive. An empty or inverted range is rejected before
    // substring.
    if (b <= a) {
      addError(TaqManBundle.getValue("SMALL_MANUUAL_TAQMAN_AMPLICON"));
      return resultCode;
    }
    // Define design region defined by this amplicon (only) coordinates
    amplicon = sequence.substring(a - 1, b);

    // Check that the target sequence is present
    resultCode = checkTargetPresent(target);
    if (resultCode != 0) {
      return resultCode;
    }

    // Run the taqman design algorithm
    ProbeSearch probeFinder = null;
    // Type 0 selects position-based design, and any other type selects sequence-based design.
    if (parameters.getTaqManType() == 0) {
      probeFinder = new PositionProbeDesigner(sequence, snp, progress, parameters, settings, table, target);
    } else{
      probeFinder = new SequenceProbeDesigner(sequence, snp, progress, parameters, settings, table, target);
    }
    resultCode = probeFinder.design(rangeStart, rangeEnd);
    if (resultCode == 0) {
      // Only a zero code from the finder adds probes. Any other code is returned unchanged.
      addProbes(probeFinder.getResults());
    }
    return resultCode;
  }
  /**
   * Return error code if the target sequence fragment cannot be found
   * in the provided template.
   * @param in a sequence fragment to use to search the sequence with
   * @return  flag indication the fragment was not found by setting the result code.
   */
  private int checkTargetPresent(String in) {
    // The target is accepted on either strand. A miss stops progress without an end message and
    // shows a warning.
    if (amplicon.indexOf(in) == -1 &&
        amplicon.indexOf(SequenceUtils.reverseComplement(in)) == -1) {
      resultCode = 1;
      progress.setShowEndMsg(false);
      progress.setDone();
      String warning = TaqManBundle.getValue("TAQMAN_NOT_FOUND");
      if (inAmplicon) {
        warning = TaqManBundle.getValue("TAQMAN_NOT_FOUND_IN_AMPL");
      }
      MessageDialog.showDlg(warning);
    }
    return resultCode;
  }
  
  /**
   * Adds TaqMan probes to the results, converting each Probe
   * to a rated TaqMan.
   *
   * @param newbuddy  a list of Probe objects to covert to TaqMans
   */
  public void addProbes (List newbuddy) {
    for (Iterator iter = newbuddy.iterator(); iter.hasNext();) {
      Probe probe = (Probe) iter.next();
      TaqMan taqman = new TaqMan(probe);
      addPenalty(taqman);
      taqMans.add(taqman);
    }
  }
  //--------------------------- Private Methods -------------------------------
  /**
   * Adjust probe demerit to reflect user input biases
   */
  private void addPenalty(TaqMan taqman) {
    // Make demerit more sensitive to 5 end char of base G
    float probePenal = 0.01f;
    String tmProbe = taqman.getBases();
    TaqMan target = taqman;
    // A 5' G raises the penalty from 0.01 to 1.0.
    if (tmProbe.startsWith("G")) {
      probePenal = 1.0f;
    }
    applyDemerit (target, probePenal);
  }
  /**
   * Determine location and calculate demerits for
   * TaqManProbe.
   *
   * @param probe - the target probe.
   * @param additionalDemerit - Sequence specific demerit to factor in.
   */
   private void applyDemerit (TaqMan probe, float additionalDemerit) {

    try {
      // The improved demerit for being located at the primer site
      probe.setDemerit(probe.getDemerit() + additionalDemerit);

      // Make sure the demerit stays below the maximum allowed score.
      if (probe.getDemerit() >= maxDemerit) {
        probe.setDemerit(maxDemerit - 0.1f);
      }

      // Demerit scores are re-factored into rating numbers needed for display
      float rat = (float) (100.0 * (1.0 - Math.sqrt(probe.getDemerit()/maxDemerit)));

      // Round the rating through the number format
      rat = numberFormat.parse(numberFormat.format(rat)).floatValue();
      probe.setRating(rat);

      // Rating scores are converted into text descriptions for readablity
      probe.setStatus(SequenceUtils.getRatingStatus(rat));

    } catch (ParseException e1) {
      e1.printStackTrace();
    }
  }
  /** Reset probe demerit specifically for TaqManDesigner
   * and trust that the critical / inferior tags will follow.
   */
  public void rateProbe(TaqMan taqman) {
    // Adds half of maxDemerit to the current demerit, which is then capped.
    applyDemerit(taqman, ( maxDemerit/2));
  }
}
