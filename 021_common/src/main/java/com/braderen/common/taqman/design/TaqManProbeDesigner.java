package com.braderen.common.taqman.design;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.TableRecord;
import com.braderen.common.oligo.defaults.OligoDefaults;
import com.braderen.common.oligo.data.OligoCandidate;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.probe.data.ProbeSite;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Scores a fixed list of probe sites instead of searching every start. Only the second constructor
 * sets probeList, which resetSearch and addCandidates need.
 */
public class TaqManProbeDesigner extends ProbeSearch {

  private ProbeParameters probeParams;
  private List probeList;
  private boolean reverse = false;
  private int index;

  //the list of possible probes
  protected List probes = new ArrayList();
  MeltingTempCalculator calculator;

  /**
   * Constructor for the TaqManProbeDesigner object.
   * @param target    the target fragment (not used)
   */
  public TaqManProbeDesigner(String name, Snp siteSequence, ProgressTask progress, ProbeParameters parameters,
                        ReactionConditions settings, TableRecord table, String target) {
    super(name, siteSequence, progress, parameters, settings, table, new OligoDefaults());
    this.probeParams = parameters;
    maxScore = 4.0f;
    maxScoreD = 4.0f;

  }
    /**
   * Constructor for the TaqManProbeDesigner object.
   * @param sites     the probe sites to score
   */
  public TaqManProbeDesigner(String name, Snp siteSequence, ProgressTask progress, ProbeParameters parameters,
  ReactionConditions settings, TableRecord table, List sites) {
    super(name, siteSequence, progress, parameters, settings, table, new OligoDefaults());
    this.probeParams = parameters;
    probeList = sites;
    // initRanges reads ampliconOffset and conditions, so it runs with whatever values the
    // superclass constructor left.
    initRanges();
    maxScore = 4.0f;
    maxScoreD = 4.0f;
    // maxDemerit is set here, but resetSearch sets it again to 4.0.
    maxDemerit = 4.0f;
    candidates[0] = new TreeSet();
    candidates[1] = new TreeSet();
  }
  private void initRanges() {
    int startMin = Integer.MAX_VALUE;
    int startMax = -1;
    int lengthMin = Integer.MAX_VALUE;
    int lengthMax = -1;

    // Run through all the probes to find the best starting and
    // length and selection ranges
    for (int i=0; i<probeList.size(); i++) {

      // Calculate the start position range
      ProbeSite probe = (ProbeSite) probeList.get(i);
      if (startMin >= probe.getStart()) {
          startMin = probe.getStart();
      }
      if (startMax <= probe.getStart()) {
          startMax = probe.getStart();
      }
      // Calculate the probe length range
      if (lengthMin >= probe.getLength()) {
          lengthMin = probe.getLength();
      }
      if (lengthMax <= probe.getLength()) {
          lengthMax = probe.getLength();
      }
    }
    // The lengths span lengthMin to lengthMax inclusive. For example, lengths 18 to 22 give
    // lengthRange 5.
    int lenRange = Math.abs(lengthMax - lengthMin);
    minLength = lengthMin;
    maxLength = lengthMax;
    lengthRange = lenRange + 1;

    // Set the start positions for the best probes
    minStart = startMin - ampliconOffset;
    maxStart = startMax - ampliconOffset;

    // Prepare the oligo matrix to run the promer search on
    probeCount = probeList.size();
    // Rows are indexed by start from 0 to maxStart, so startRange is maxStart + 1.
    startRange = 1 + maxStart;

    // Normalisation factors for the self-dimer and hairpin DG
    selfDimerFactor = 0.999f/conditions.getSelfDimer3EndDG();

    hairpinFactor = 0.999f/conditions.getHairpin3EndDG();

    selfDimerMatrix = new float[startRange][lengthRange];
    hairpinMatrix = new float[startRange][lengthRange];
    tmMatrix = new float[startRange][lengthRange];

    // This is used in the penalty factor weighting.
    scoreMatrix = new float[startRange][lengthRange];
  }

  /**
   * Overrides design - scores the provided probe sites for
   * the segment of sequence.
   */
  @Override
  public int runDesign() {
    calculator = new MeltingTempCalculator(settings);

    // This increment is lost, because resetSearch sets maxDemerit back to 4.0 afterwards.
    maxDemerit += 1.0f;

    // Set up the parameter values for use in running the design
    initRun();
    // Only run when the range checks pass
    if (checkRange() == 0) {

      // Properly reset the values used before can look for probes
      resetSearch();

      // Start the layout for a primer run
      layout.start(ampliconLength, ampliconOffset, lengthRange, minLength);

      // Set up the methods used by the Probe design engine
      prepare();
      prepareDimer();
      prepareHairpin();
      prepareTm();
      // Mode 3 scores regions with scoreProbeRegion. All other modes use scoreRange.
      if (mode != 3) {
        scoreRange();
      } else{
        scoreRegions();
      }
      // addCandidates must follow the prepare steps, because scoreProbe reads runLengths, dimerDG
      // and hairpinDG.
      addCandidates();
      copyResults();
      if (mode == 4) {
        state = 0;
      }
      // finishing details
      finalizeSearch();
    }
    return resultCode;
  }
  /**
   * resetSearch.
   * <p/>
   * Re-initalize all the data structures to start a fresh primer search.
   */
  @Override
  protected void resetSearch() {
    // Use these to calculate the primer range
    int startMin = Integer.MAX_VALUE;
    int startMax = -1;
    int lengthMin = Integer.MAX_VALUE;
    int lengthMax = -1;
    // Recomputes the ranges from probeList and reallocates the matrices, discarding earlier
    // tables. scoreMatrix is not reallocated here, so it keeps its size from initRanges.
    clearState();
    resultCode = 0;
    minScore = 0;
    maxDemerit = 4.0f;
    // Run through all the probes to find the best starting and
    // length and selection ranges
    for (int i=0; i<probeList.size(); i++) {

      // Calculate the start position range
      ProbeSite probe = (ProbeSite) probeList.get(i);
      if (startMin >= probe.getStart()) {
          startMin = probe.getStart();
      }
      if (startMax <= probe.getStart()) {
          startMax = probe.getStart();
      }
      // Calculate the probe length range
      if (lengthMin >= probe.getLength()) {
          lengthMin = probe.getLength();
      }
      if (lengthMax <= probe.getLength()) {
          lengthMax = probe.getLength();
      }
    }
    int lenRange = Math.abs(lengthMax - lengthMin);
    minLength = lengthMin;
    maxLength = lengthMax;
    lengthRange = lenRange + 1;

    // Set the start positions for the best probes
    minStart = startMin - ampliconOffset;
    maxStart = startMax - ampliconOffset;

    // Prepare the oligo matrix to run the promer search on
    probeCount = probeList.size();
    startRange = 1 + maxStart;

    // Normalisation factors for the self-dimer and hairpin DG
    selfDimerFactor = 0.999f/conditions.getSelfDimer3EndDG();
    hairpinFactor = 0.999f/conditions.getHairpin3EndDG();

    selfDimerMatrix = new float[startRange][lengthRange];
    hairpinMatrix = new float[startRange][lengthRange];
    tmMatrix = new float[startRange][lengthRange];
  }
  /*
   * Transform the primers into TaqMan Probes for
   * this run.
   */
  public List getProbes () {
    // Each call appends to the same probes list. Calling it twice duplicates the entries.
    List temp = getCandidates();
    for (Iterator iter = temp.iterator(); iter.hasNext();) {
      Probe probe = (Probe) iter.next();
      TaqMan taqman = new TaqMan(probe);
      probes.add(taqman);
    }
    return probes;
  }
  /**
   * scoreProbe.
   * Score a particular start in the sequence and the length to look for probes.
   */
  @Override
  protected float scoreProbe(int startPos, int endPos) {

    // Check whether this is a viable probe start and  length in the range.
    float score = 99.9f;
    if (startPos >= 0 && startPos+minLength+endPos <= ampliconLength) {
      int length = minLength + endPos;

      // Calculate the poly-run base length factor
      int runLength = runLengths[startPos][endPos];
      // A run of 1 costs nothing. Runs longer than the maximum keep their full length.
      if (runLength > 0 && runLength <= probeParams.getMaxRunLen()) {
        runLength -=1;
      }
      float weightedRunLength = runWeight * runLength;
      float runPenalty = weightedRunLength * weightedRunLength;

      // Calculate the secondary factors.
      float rightSecondaryPenalty = 0.0f;
      float leftSecondaryPenalty = 0.0f;

      // Calculate the probe self dimer factor.
      float selfDimerDG = dimerDG[startPos][endPos];

      // Calculate the probe hairpin factor.
      float probeHairpinDG = hairpinDG[startPos][endPos];

      // Calculate the combined factor for self-dimer and hairpin
      float probeDimerScore = dimerWeight * selfDimerDG;
      float dimerPenalty = probeDimerScore * probeDimerScore;
      float probeHairpinScore = hairpinWeight * probeHairpinDG;
      float hairpinPenalty = probeHairpinScore * probeHairpinScore;

      // --------------Create a composite Primer Demerit Score ---------------
      // This score is the sum of the run, Tm distance, self-dimer and hairpin
      // components.
      if (((TaqManParameters)probeParams).getTaqManType() == 0) {
        tmMatrix[startPos][endPos] = calcTm(startPos, (startPos+length-1));
      } else {
        String candidate = amplicon.substring(startPos, startPos + length);
        // Reject a G at the 5' end if requested
        if (((TaqManParameters)probeParams).isAvoidGBaseAt5End() && (candidate.charAt(0) == 'G')) {
          return 99.9f;
        }

        // if the GC percentage is < min or > max then don't accept
        float gc = gcPercent(candidate);
        // The GC bounds are inclusive. A percentage outside them is rejected with 99.9.
        boolean gcOk = gc >= ((TaqManParameters)probeParams).getGCpercentageMin() &&
           gc <= ((TaqManParameters)probeParams).getGCpercentageMax();
        if (!gcOk) {
          return 99.9f;
        }
        tmMatrix[startPos][endPos] = calculator.getTm(candidate);
      }
      float tmPenalty = tmWeight * (tmMatrix[startPos][endPos] - targetTm);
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
   * Score a particular start in the sequence and the length to look for probes
   * when scoring regions.
   */
  @Override
  protected float scoreProbeRegion(int startPos, int endPos) {

    // Check whether this is a viable probe start and  length in the range.
    float score = 99.9f;
    if (startPos >= 0 && startPos+minLength+endPos <= ampliconLength) {
      int length = minLength + endPos;

      // Calculate the poly-run base length factor
      int runLength = runLengths[startPos][endPos];
      if (runLength > 0 && runLength <= probeParams.getMaxRunLen()) {
        runLength -=1;
      }
      float weightedRunLength = runWeight * runLength;
      float runPenalty = weightedRunLength * weightedRunLength;

      // Calculate the secondary factors.
      float rightSecondaryPenalty = 0.0f;
      float leftSecondaryPenalty = 0.0f;

      // Calculate the probe self dimer factor.
      float selfDimerDG = dimerRows[startPos-rowOffset][endPos];

      // Calculate the probe hairpin factor.
      float probeHairpinDG = hairpinRows[startPos-rowOffset][endPos];

      selfDimerDG = dimerDG[startPos][endPos];

      // Calculate the probe hairpin factor.
      probeHairpinDG = hairpinDG[startPos][endPos];
      // Calculate the combined factor for self-dimer and hairpin
      float probeDimerScore = dimerWeight * selfDimerDG;
      float dimerPenalty = probeDimerScore * probeDimerScore;
      float probeHairpinScore = hairpinWeight * probeHairpinDG;
      float hairpinPenalty = probeHairpinScore * probeHairpinScore;

      // --------------Create a composite Primer Demerit Score ---------------
      // This score is the sum of the run, Tm distance, self-dimer and hairpin
      // components.
      tmMatrix[startPos][endPos] = calcTm(startPos, (startPos+length-1));
      float tmPenalty = tmWeight * (tmMatrix[startPos][endPos] - targetTm);
      tmPenalty = tmPenalty * tmPenalty;
      score = runPenalty + tmPenalty + dimerPenalty + hairpinPenalty;
      // Make sure the score is less than the maximum allowed score.
      if (score >= maxScoreD) {
        score = maxScoreD - 0.1f;
      }
    }
    return score;
  }
  /**
   * addCandidates.
   * <p/>
   * Scores each provided probe site that fits in the amplicon and adds it
   * to the ALL_RESULTS probe container.
   */
  @Override
  protected int addCandidates () {
    for (int i=0; i<probeList.size(); i++ ) {
      ProbeSite probe = (ProbeSite) probeList.get(i);
      // The site start is converted to an amplicon index. The length index is its distance above
      // minLength; for example, length 20 with minLength 18 gives index 2.
      int sampleStart = probe.getStart() - ampliconOffset;
      // Set up the minimum and maximum probe lengths for this set of primers.
      int sampleLength = probe.getLength() - minLength;
      // Sites running past the amplicon end are skipped and produce no candidate.
      if (sampleStart + probe.getLength() <= ampliconLength) {
        scoreMatrix[sampleStart][sampleLength] = scoreProbe(sampleStart, sampleLength);
        // strand and reverse keep only the last accepted site's values. getBestProbe and
        // getResultCode read those values.
        if (probe.getStrand() == ProbeSite.REVERSE) {
          reverse = true;
          strand = 1;
        } else {
          reverse = false;
          strand = 0;
        }
        candidates[0]
          .add(new OligoCandidate(sampleStart, sampleLength, scoreMatrix[sampleStart][sampleLength]));
      }
    }
    return 0;
  }
  /**
   * copyResults.
   * Copies the results to the final holder.
   */
  @Override
  protected int copyResults(){
    // Save the calculations for the primer pairs.
    candidates[1] = candidates[0];
    return 0;
  }
  public Probe getBestProbe() {
    // Throws if the results for that strand are empty.
    return ((Probe) getResults(strand).get(0));
  }
  public void reset() {

  }
  @Override
  public int getResultCode() {
    if (!reverse) {
      return 0;
    } else {
      return 1;
    }
  }
}
