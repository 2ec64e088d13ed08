package com.braderen.common.taqman.design;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.TableRecord;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.defaults.OligoDefaults;
import com.braderen.common.oligo.data.OligoCandidate;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.probe.data.ProbeSite;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.TaqManBundle;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParameters;

import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

/**
 * Rates probes supplied by the caller rather than searching for new ones. Each probe is located in
 * the amplicon, scored, and converted to a rated TaqMan.
 */
public class TaqManMultiDesigner extends OligoDesigner {

  // The parameters for probe design
  private TaqManParameters parameters;

  // Global information flags
  private boolean inAmplicon = false;

  // Target end location and orientation variables
  private int sitePos;
  private int start = 0;
  private int offset = 0;
  private boolean reverseComplement = false;

  private ProbeParameters probeParams;

  // The list of provided probes to rate
  private List probes;
  /**
   * Constructor for the TaqManMultiDesigner object.
   * @param probes    the provided probe sites to rate
   * @param straight  whether a missing probe is reported as missing from the amplicon
   */
  public TaqManMultiDesigner(String name, Snp siteSequence, ProgressTask progress, TaqManParameters parameters,
                             ReactionConditions settings, TableRecord table, int mode,
                             List probes, boolean straight) {
    super(name, siteSequence, progress, parameters, settings, table, mode, new OligoDefaults());
    this.parameters = parameters;
    this.probes = probes;
    inAmplicon = straight;
  }
  /**
   * Overrides design - rates the provided probes within the
   * segment of sequence.
   */
  @Override
  public int design(int rangeStart, int rangeEnd) {
    resetSearch();

    // Adding one to maxDemerit leaves headroom, so a capped demerit of maxDemerit - 0.1 still maps
    // to a rating above zero.
    maxDemerit += 1.0f;

    // Simple error checking of sequence length itself
    if (sequenceLength < 2 * minLength) {
      // The sequence must be at least twice minLength. For example, minLength 18 needs at least 36
      // bases.
      addError(TaqManBundle.getValue("TAQMAN_ADD_ERR_SMLSEQ") + sequenceLength + ").");
      return resultCode;
    }

    // Error checking for segment start and end sites
    int a = rangeStart;
    int b = rangeEnd;

    // rangeStart and rangeEnd are 1-based and inclusive. A range that is empty or inverted is
    // rejected before substring could throw.
    if (b <= a) {
      addError(TaqManBundle.getValue("SMALL_MANUUAL_TAQMAN_AMPLICON"));
      return resultCode;
    }
    // Define design region defined by this a and b coordinates
    amplicon = sequence.substring(a - 1, b);
    // Check provided probes plausibility
    resultCode = checkProbesPresent(probes);
    if (resultCode != 0) {
      return resultCode;
    }
    // Determine if the region is valid and long
    // enough to process and build values arrays
    if (table.getLength() <= rangeStart || rangeEnd <= rangeStart) {
      addError(ProbeBundle.getValue("SMALL_AMPLICON"));

      // Otherwise run the taqman design algorithm
    } else {
      // From this point mode is forced to 2, whatever mode the constructor was given.
      mode = 2;
      // ampliconOffset turns amplicon indexes back into 0-based sequence positions. For example,
      // rangeStart 101 gives offset 100.
      ampliconOffset = rangeStart - 1;
      minStart = rangeStart;
      maxStart = rangeEnd;
      // Defining the region to work on and the range for locating primers.
      amplicon = sequence.substring(rangeStart - 1, rangeEnd);
      ampliconLength = amplicon.length();

      // Locate the coordinates of the provided probes
      resultCode = locateProbes();
      // Only code 1 aborts here. Any other code falls through and runs the scoring steps.
      if (resultCode == 1) {
        return resultCode;
      }

      // Set up the methods used by the Probe design engine
      resetSearch();
      // The prepare steps fill the run, dimer, hairpin and Tm tables that scoreCandidate reads.
      // They must run before addCandidate.
      prepare();
      prepareDimer();
      prepareHairpin();
      prepareTm();
      scoreRange();
      // addCandidate scores the single start and offset left behind by locateProbes.
      addCandidate();
      copyResults();

      finalizeSearch();
    }
    if (resultCode == 0) {
      // Probes are added only on success. On an error, taqMans is left as it was.
      addProbes(getResults());
    }
    return resultCode;
  }
  /**
   * locateProbes.
   * Locates each provided probe in the amplicon, on the straight or the
   * complementary strand, choosing the occurrence closest to the middle.
   */
  private int locateProbes() {

    for (int i=0; i<probes.size(); i++) {
      //the probe to rank
      String target = ((ProbeSite)probes.get(i)).getSequence();

      // Locate the probe site precisely
      sitePos = amplicon.indexOf(target);
      if (sitePos > -1) {

        // Add the forward strand site to the template information
        int ampliconMidpoint = amplicon.length()/2;
        int distFromMid = Math.abs(ampliconMidpoint - sitePos);
        int siteTemp = sitePos;
        // indexOf returns -1 at the end, so the last pass compares distance from -1. It replaces
        // sitePos only if that distance is strictly smaller.
        while (siteTemp != -1 ) {
          siteTemp = amplicon.indexOf(target, siteTemp+1);
          int nextDistFromMid = Math.abs(ampliconMidpoint - siteTemp);
          if (nextDistFromMid < distFromMid) {
            distFromMid = nextDistFromMid;
            sitePos = siteTemp;
          }
        }

        // The probe is on the straight strand
        strand = 0;
        start = sitePos;
        // The offset is always 0, so the candidate is scored at minLength rather than at the
        // probe's own length.
        offset = 0;

      } else {// Check for opposite strand location of the target probe

        // Then try the reverse complement of the target to locate the probe
        sitePos = amplicon.indexOf(SequenceUtils.reverseComplement(target));
        if (sitePos >= 0) {

          // Add the reverse strand site to the template information
          int ampliconMidpoint = amplicon.length()/2;
          int distFromMid = Math.abs(ampliconMidpoint - sitePos);
          int siteTemp = sitePos;
          while (siteTemp != -1 ) {
            siteTemp = amplicon.indexOf(SequenceUtils.reverseComplement(target), siteTemp+1);
            int nextDistFromMid = Math.abs(ampliconMidpoint - siteTemp);
            if (nextDistFromMid < distFromMid) {
              distFromMid = nextDistFromMid;
              sitePos = siteTemp;
            }
          }
          // reverseComplement is never cleared. Once set, every later addCandidate call reports
          // strand 1.
          reverseComplement = true;
          start = sitePos;
          strand = 1;
          SequenceUtils.reverseComplement(target);

        } else {// We should never get here because the target location was
          // pre-chcked at valid but something is wrong.

          // If an error occurs at any point, set the result code to be returned
          resultCode = 1;
          return resultCode;
        }
      }
    }
    return resultCode;
  }
  /**
   * addCandidate.
   * <p/>
   * Scores the located probe and adds it to the candidate set.
   */
  @Override
  protected int addCandidate() {
    float score = scoreCandidate(start, offset);
    scoreMatrix[start][offset] = score;

    // Set the value for the proper strand
    if (reverseComplement) {
      strand = 1;
    }

    candidates[0].add(new OligoCandidate(start, offset, score));
    return resultCode;
  }
  /**
   * scoreCandidate.
   * Score a particular start position and length offset in the range.
   */
  @Override
  protected float scoreCandidate(int startPos, int endPos) {

    // Check whether this is a viable primer start and  length in the range.
    start = startPos;
    offset = endPos;
    float score = 99.9f;
    // The condition keeps start + length inside ampliconLength, which the substring and table
    // reads need.
    if (start >= 0 && start + minLength + offset <= ampliconLength) {
      int length = minLength + offset;
      // Calculate the poly-run base length factor
      int runLength = runLengths[start][offset];
      // A run within the allowed maximum is reduced by one, so a run of 1 costs nothing. Runs
      // longer than the limit keep their full length.
      if (runLength > 0 && runLength <= parameters.getMaxRunLen()) {
        runLength -=1;
      }
      float weightedRunLength = runWeight * runLength;
      // Each component is squared after weighting, so deviations in either direction add a
      // positive penalty.
      float runPenalty = weightedRunLength * weightedRunLength;

      // Calculate the secondary factors.
      float rightSecondaryPenalty = 0.0f;
      float leftSecondaryPenalty = 0.0f;

      // Calculate the probe self dimer factor.
      float selfDimerDG = dimerDG[start][offset];

      // Calculate the probe hairpin factor.
      float probeHairpinDG = hairpinDG[start][offset];

      // Calculate combined factor for self-dimer and hairpins on probes.
      float probeDimerScore = dimerWeight * selfDimerDG;
      float dimerPenalty = probeDimerScore * probeDimerScore;
      float probeHairpinScore = hairpinWeight * probeHairpinDG;
      float hairpinPenalty = probeHairpinScore * probeHairpinScore;

      // --------------Create a composite Primer Demerit Score ---------------
      // This score is the sum of the run, Tm distance, self-dimer and hairpin
      // components.
      if (parameters.getTaqManType() == 0) {
        tmMatrix[start][offset] = calcTm(start, (start+length-1));
      } else{
        String candidate = amplicon.substring(start, start + length);
        tmMatrix[start][offset] = tmCalculator.getTm(candidate);
      }
      float tmPenalty = tmWeight * (tmMatrix[start][offset] - targetTm);
      tmPenalty = tmPenalty * tmPenalty;
      score = runPenalty + tmPenalty + dimerPenalty + hairpinPenalty;

      // Make sure the score is less than the maximum allowed score.
      if (score >= maxScore) {
        score = maxScore - 0.1f;
      }
    }
    return score;
  }
  /**
   * copyResults.
   * Copies the results to the final holder.
   */
  @Override
  protected int copyResults() {
    // Save the calculations for the primer pairs.
    candidates[1] = candidates[0];
    return resultCode;
  }
  /**
   * Return error code if the target sequence fragment cannot be found
   * in the provided template.
   * @param in a sequence fragment to use to search the sequence with
   * @return  flag indication the fragment was not found by setting the result code.
   */
  private int checkTargetPresent(String in) {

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
   * Return error code if any the target sequence fragments cannot be found
   * in the provided template.
   * @param in      a list of sequence fragments to use to search the sequence with
   * @return  int   flag indication the fragment was not found by setting the result code.
   */
  private int checkProbesPresent(List in) {
    for (int i=0; i<in.size(); i++) {
      String target = ((ProbeSite)in.get(i)).getSequence();
      if (amplicon.indexOf(target) == -1 &&
          amplicon.indexOf(SequenceUtils.reverseComplement(target)) == -1) {
        resultCode = 1;
        progress.setShowEndMsg(false);
        progress.setDone();
        String warning = TaqManBundle.getValue("TAQMAN_NOT_FOUND");
        if (inAmplicon) {
          warning = TaqManBundle.getValue("TAQMAN_NOT_FOUND_IN_AMPL");
        }
        MessageDialog.showDlg(warning);
      }
    }
    return resultCode;
  }
  
  /**
   * Wraps each Probe in a TaqMan and applies the 5'-G penalty before adding it to taqMans.
   */
  public void addProbes (List in) {
    for (Iterator iter = in.iterator(); iter.hasNext();) {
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
  /** Reset probe demerit specifically for TaqManMultiDesigner
   * and trust that the critical / inferior tags will follow.
   */
  public void rateProbe(TaqMan taqman) {
    // Adds half of maxDemerit on top of the probe's current demerit, which is capped at maxDemerit
    // - 0.1.
    applyDemerit(taqman, ( maxDemerit/2));
  }
}
