package com.braderen.common.beacon.design;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.BeaconCandidate;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.Sequence;
import com.braderen.common.general.data.TableIndex;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.NumberParser;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.penalty.HomologyPenalty;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.analysis.SnpProbeSearch;
import com.braderen.common.snp.data.Snp;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.List;

/**
 * The Class ManualBeaconDesign.
 */
public class ManualBeaconDesign extends BaseBeaconDesign {

  /** The parameters. */
  private ManualBeaconParameters parameters;

  /** The stem length. */
  private int stemLength;

  /** The beacon sequence. */
  private String beaconSequence;

  /** Set when no reference primer pair is given. */
  private boolean noReference = false;

  /**
   * Instantiates a new manual beacon design.
   *
   * @param templateSequence the template sequence
   * @param snpData the snp data
   * @param progressState the progress state
   * @param paramData the param data
   * @param rxnCondition the rxn condition
   * @param indexState the index state
   * @param pair the pair
   */
  public ManualBeaconDesign(String templateSequence, Snp snpData, Sequence progressState,
                              ManualBeaconParameters paramData,
                              ReactionConditions rxnCondition,
                              TableIndex indexState, Primer pair){
    // Energy-based homology penalty is used for this manual design path.
    super(templateSequence, snpData, progressState, paramData,
          rxnCondition, indexState, pair, new HomologyPenalty());
    parameters = paramData;
    beaconSequence = parameters.getBeaconSeq();
    stemLength = parameters.getStemLen();
    // Without a reference, the whole template becomes the amplicon and scoring is skipped.
    if (reference == null)
      noReference = true;

  }

  /**
   * Builds the amplicon, designs the probe for it, folds the beacon
   * and scores the resulting candidate.
   */
  @Override
  public int design(){

    // Progress is advanced twice by this amount, at the start and end; with no reference only a
    // quarter of the source goes in each step.
    int numIterations = tableIndexSource.getSource()/2;
    int start, end = 0;

    // If no reference is there, then put only half the number
    // of iterations
    if (noReference)
      numIterations = tableIndexSource.getSource()/4;

    sequenceState.updateCurrentValue(numIterations);

    if (seqLength < 2*minLength){
      reportError(BeaconBundle.getValue("BCN_ADD_ERR_SMLSEQ") + seqLength + ").");
      return result;
    }

    // Generate the amplicon
    if (noReference){
      start = 1;
      end = templateSeq.length();
    }else{
      // The amplicon starts stemLength + 6 bases past the end of the forward primer and ends the
      // same distance before the reverse primer. For example, forward at 10 with length 20 and
      // stem 5 gives start 41.
      start = reference.getForwardPrimer().getLocation() + reference.getForwardPrimer().getLength() +
        stemLength + 6;
      end = reference.getReversePrimer().getLocation() - (reference.getReversePrimer().getLength() +
        stemLength + 6 );
    }

    if (end <= start){
      reportError(BeaconBundle.getValue("SMALL_MANUUAL_BEACON_AMPLICON"));
    } else {
      // Start is 1-based, so start - 1 converts it for substring while end stays exclusive.
      amplicon = templateSeq.substring(start-1, end);

      // Look for the sequence between the stems in the amplicon
      String stemSeq =
      beaconSequence.substring(stemLength, beaconSequence.length() - stemLength);

      // The result is non-zero when the loop is found on neither strand; the user has already been
      // told, so no design is attempted.
      if (checkBeaconInAmplicon(stemSeq) != 0){
        return result;
      }

      // instantiate the probe design object with the template sequence
      SnpProbeSearch probeDesign = new SnpProbeSearch(templateSeq, sequenceInfo, 
      					sequenceState, parameters, conditions, tableIndexSource, stemSeq);
      probeDesign.setTemperature(conditions.getBeaconTemperature());
      
      result = probeDesign.designProbe(start, end);

      if (result == 0){
        Probe probeDetails = probeDesign.getProbe();
        // Fold the sequences with QuikFold
        QuikFoldClient reader = new QuikFoldClient(sequenceState, tableIndexSource);
        try {
          // The ";" terminates the sequence sent in the fold request.
          reader.fold(beaconSequence + ";",  parameters.getEMailAdd());
        }catch(UnknownHostException uex){
          // show a message that the user is offline
          sequenceState.setDone();
          sequenceState.markFinished();
          MessageDialog.showDlg(BeaconBundle.getValue("USER_OFFLINE"));
          return result;
        }catch (InvalidFileException ifex){
          result = 1;
          sequenceState.setDone();
          sequenceState.markFinished();
          MessageDialog.showDlg(GeneralBundle.getValue("INVALID_FILE_EXCEPTION"));
          return result;
          // INVALID_FILE_EXCEPTION custom (from general bundle )
        }catch (IOException ioex){
          // After an I/O error or any other exception the code still goes on to build the
          // candidate from whatever the client arrays hold, which may be null or 0.
          reportError(BeaconBundle.getValue("IO_EXCEPTION"));
        }catch (Exception ex){}

        BeaconCandidate candidate =
          new BeaconCandidate(tableIndexSource.getSeqNo(), probeDetails);
        candidate.setBeaconSequence(beaconSequence);
        // Only the first folded structure and its Tm are used.
        candidate.setStructure(reader.getStructures()[0]);
        candidate.setTm(reader.getTmValues()[0]);
        candidate.setAllStructures(reader.getAllStructures()[0]);
        candidate.setStem(beaconSequence.substring(0, stemLength));
        if (!noReference){
          results.add(scoreBeacon(candidate, reference.getTm()));
        }else{
          results.add(candidate);
        }
        // Results are re-sorted after each add, using the base class ordering.
        sortResults(results);
      }
    }

    sequenceState.updateCurrentValue(numIterations);
    return result;
  }

  /**
   * This function is used to used for checking
   * whether the sequence between the stems is present in the amplicon.
   *
   * @param stemSeq the sequence between the stems
   * @return the int
   */
  private int checkBeaconInAmplicon(String stemSeq){

    // The loop is checked on both strands, since a probe can bind either one.
    if ((amplicon.indexOf(stemSeq) == -1) &&
        (amplicon.indexOf(NumberParser.reverseComplement(stemSeq)) == -1) ){
      result = 1;
      // The end message is suppressed because this dialog already explains the stop.
      sequenceState.setShowEndMsg(false);
      sequenceState.setDone();
      // Show that the beacon hairpin stem sequence was not
      // found in the amplicon
      String errMsg = BeaconBundle.getValue("BEACON_NOT_FOUND_IN_AMPL");
      if (noReference)
        errMsg = BeaconBundle.getValue("BEACON_NOT_FOUND");
      MessageDialog.showDlg(errMsg);
    }

    return result;
  }

  /**
   * This function is used to calculate the score for the beacons.
   *
   * @param currentCandidate the current candidate
   * @param refFreeEnergy the ref free energy
   * @return the beacon candidate
   */
  public BeaconCandidate scoreBeacon(BeaconCandidate currentCandidate, float refFreeEnergy){

    // The dimer energy is the lowest alignment energy against either primer, never above 0.
    currentCandidate.setDimerEnergy(alignmentEnergy(reference, beaconSequence));
    BeaconCandidate thisCandidate = currentCandidate;

    try{
      float thisPenaltyMax = 7.0f;
      float hairPenaltyMax = 3.0f;
      float beacPenalty = 0.0f;
      float heteroPenalty = 0.0f;
      // Weights scale each term so that reaching its limit gives a squared penalty near 1. For
      // example, dimer energy equal to the limit gives (0.999)² ≈ 0.998.
      float dimerWeight = 0.999f/ parameters.getCrossDimerDGlimit();
      float tempWeight, dimerPenalty, tempPenalty = 0;
      float maxHairPenalty = 0.999f;
      // The expected Tm window is centred on the reference value plus the ideal Tm, with the
      // tolerance on each side.
      float expectedMinTemp = refFreeEnergy +
        parameters.getIdealBeaconTm() - parameters.getBeaconTmTolerance();
      float expectedMaxTemp = refFreeEnergy +
        parameters.getIdealBeaconTm() + parameters.getBeaconTmTolerance();
      float expectedMidTemp = refFreeEnergy +
                                            parameters.getIdealBeaconTm();
      float thisPenalty = 0;
      float finalScore = 0;
      boolean validHP = true;

      tempWeight = 0.999f / parameters.getBeaconTmTolerance();
      maxHairPenalty = (hairPenaltyMax - beacPenalty > 0.01f) ?
        hairPenaltyMax - beacPenalty : 0.01f;

      // Assuming no heteroDuplex penalty
      heteroPenalty = 0.0f;

      // Hairpin penalty
      if (!QuikFoldClient.isValidStructure(thisCandidate)){
        validHP = false;
        // An invalid hairpin adds nearly a full unit of penalty and, below, caps the score under
        // 50.
        thisPenalty += 0.999f;
      }

      tempPenalty = currentCandidate.getTm();

      // Cross Dimer penalties for alignment editing
      dimerPenalty = dimerWeight * currentCandidate.getDimerEnergy();
      dimerPenalty = dimerPenalty * dimerPenalty;

      tempPenalty = tempWeight * (tempPenalty - expectedMidTemp);
      tempPenalty = tempPenalty * tempPenalty;

      // Calculate the Penalty
      thisPenalty += dimerPenalty + tempPenalty;

      // The added penalty is kept just below 3, so this step never contributes 3 or more.
      if (thisPenalty >= hairPenaltyMax)
        thisPenalty = hairPenaltyMax - 0.01f;

      // The new penalty is added to the one the candidate already carried. Total penalty then adds
      // it a second time to that updated value.
      currentCandidate.setPenalty(thisPenalty + currentCandidate.getPenalty());
      currentCandidate.setTotalPenalty(thisPenalty + currentCandidate.getPenalty());

      // Score = 100·(1 − √(penalty/7)). For example, penalty 0.7 gives about 68.4, and penalty 7
      // or more gives 0 or less.
      finalScore = (float)(100 * (1 - (Math.sqrt(currentCandidate.getPenalty()/
                                                 thisPenaltyMax))));

      if (!validHP){
        if (finalScore >= 50.0F)
          finalScore = 49.0f;
      }

      // Formatting and parsing back rounds the score to numberFormat's precision before it is
      // stored.
      finalScore = numberFormat.parse(numberFormat.format(finalScore)).floatValue();
      currentCandidate.setPercentScore(finalScore);
      currentCandidate.setScore( NumberParser.roundValue(finalScore));

    }catch(ParseException pe){
      pe.printStackTrace();
    }
    return thisCandidate;
  }

  /**
   * Aligns the beacon sequence against the forward and reverse primer
   * of the reference and returns the lowest energy found.
   *
   * @param ref Primer object is passed for the forward and reverse primer sequences
   *         linkers etc.
   * @param beaconSeq  is passed to this function as the Beacon's core sequence.
   *
   * @return the float
   */
  private float alignmentEnergy(Primer ref, String beaconSeq){

    // Energies are kept only when ≤ 0, so a result of 0 means no favourable alignment was found
    // with either primer.
    String[] strand = new String[2];
    float thisAlignEnergy = 0;
    float resultEnergy = 0;

    strand[0] = beaconSeq;
    strand[1] = ref.getForwardPrimer().getSequence();

    // consider the forward primer sequence
    thisAlignEnergy = alignStrands(0, 1, strand, 0, strand[0].length(),
    0, strand[1].length(), true);

    if (thisAlignEnergy <= resultEnergy)
      resultEnergy = thisAlignEnergy;

    strand[1] = ref.getReversePrimer().getSequence();

    // consider the reverse primer sequence
    thisAlignEnergy = alignStrands(0, 1, strand, 0, strand[0].length(),
    0, strand[1].length(), true);

    if (thisAlignEnergy <= resultEnergy)
      resultEnergy = thisAlignEnergy;

    try{
      resultEnergy = numberFormat.parse(numberFormat.format(resultEnergy)).floatValue();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return resultEnergy;
  }

  /* (non-Javadoc)
   * @see com.braderen.common.beacon.design.BaseBeaconDesign#getResults()
   */
  @Override
  public List getResults() {
    return results;
  }

  public void setReference(Primer reference){
    this.reference = reference;
  }
}
