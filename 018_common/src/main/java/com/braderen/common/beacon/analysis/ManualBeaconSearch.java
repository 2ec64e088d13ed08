/*
 * Evaluates one user-supplied beacon against the selected sequence rather than generating
 * candidates. search() limits the target to the region between the primers, or the whole sequence
 * when no pair is given, and checks that the beacon loop or its reverse complement lies there. It
 * then runs a SNP probe search for the loop, folds the full beacon through BeaconFolder and scores
 * it with rateBeacon. When the loop does not fit and a pair exists, the user may choose to
 * evaluate it anyway, which fills evaluatedBeacons through buildEvaluatedBeacons and
 * rateBeaconConditional. itsNumErrorMsgs is shared state: helpers set it, and search returns it.
 */
package com.braderen.common.beacon.analysis;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.toolkit300.utility.MessageUtility;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.analysis.SnpProbeSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ManualBeaconSearch extends BeaconSearch
{
  private ManualBeaconParameters manualParameters;
  private int stemLength;
  private String beaconSeq;
  /**
   * Fixed in the constructor from whether a pair was passed. It decides the search region, whether
   * the user is asked to evaluate anyway, and whether the beacon is rated.
   */
  private boolean noPrimerPair = false;
  /**
   * Filled only when the user agrees to evaluate a beacon that does not fit; stays empty
   * otherwise.
   */
  private List evaluatedBeacons = new ArrayList();

  public ManualBeaconSearch(String seq, Snp snp, SearchProgressModel progressModel, ManualBeaconParameters parameters, ReactionConditions conditions, SelectedSeqInfo seqInfo, PrimerPair primerPair)
  {
    super(seq, snp, progressModel, parameters, conditions, seqInfo, primerPair, new HomologyAvoidRegions());
    this.manualParameters = parameters;
    this.beaconSeq = this.manualParameters.getBeaconSeq();
    this.stemLength = this.manualParameters.getStemLen();
    if (this.primerPair == null)
    {
      this.noPrimerPair = true;
    }
  }

  @Override
  public int search()
  {
    // The progress mark is half the sequence length, or a quarter without a pair; the same value
    // is posted again at the end.
    int progress = this.itsSelectedSeqInfo.getSeqLength() / 2;
   
    if (this.noPrimerPair == true)
    {
      progress = this.itsSelectedSeqInfo.getSeqLength() / 4;
    }
    this.itsSearchPrgModel.updateCurrentValue(progress);

    if (this.itsOrigSeqLen < 2 * this.itsMinLen)
    {
      setErrorMsg(BeaconBundle.getValue("BCN_ADD_ERR_SMLSEQ") + this.itsOrigSeqLen + ").");
      return this.itsNumErrorMsgs;
    }
    int start;
    int end;
    if (this.noPrimerPair == true)
    {
      start = 1;
      end = this.itsOrigSeq.length();
    }
    else
    {
      // The region starts past the sense primer, a stem and six bases, and ends before the
      // antisense primer by the same margin. For example, sense start 10, length 20, stem 5 gives
      // start 41, and antisense start 200, length 20 gives end 169.
      start = this.primerPair.getSensePrimer().getstartPos() + this.primerPair.getSensePrimer().getLength() + this.stemLength + 6;
      end = this.primerPair.getAntiSensePrimer().getstartPos() - (this.primerPair.getAntiSensePrimer().getLength() + this.stemLength + 6);
    }
    if (end <= start)
    {
      setErrorMsg(BeaconBundle.getValue("SMALL_MANUUAL_BEACON_AMPLICON"));
    }
    else
    {
      // start is 1-based and end is inclusive, so substring(start - 1, end) covers positions start
      // through end; 41..169 gives 129 bases.
      this.itsBaseSeq = this.itsOrigSeq.substring(start - 1, end);

      // The loop is the beacon minus stemLength bases at each end. A 30-base beacon with stem 5
      // gives characters 5 to 24, which is 20 bases.
      String loopSeq = this.beaconSeq.substring(this.stemLength, this.beaconSeq.length() - this.stemLength);
      
      String seqBases = getSeqBases(this.itsSelectedSeqInfo.getSeqNo());

      // A nonzero result means neither the loop nor its reverse complement lies in the region.
      // Without a pair, checkBeaconFound has already shown a message and ended progress, so only
      // the count is returned.
      if (checkBeaconFound(loopSeq) != 0)
      {
        if (this.noPrimerPair == false)
        {
          String message = "";
          // matchBeaconInSeq looks at the whole sequence rather than the region, so the message
          // differs for a loop found elsewhere and one absent altogether.
          if (matchBeaconInSeq(seqBases) == 0)
          {
            message = BeaconBundle.getValue("BEACON_NOT_COMPATIABLE_IN_AMPL");
          }
          else
          {
            message = BeaconBundle.getValue("BEACON_NOT_FOUND_IN_AMPL");
          }
          // Option type 0 is YES_NO_OPTION, and answer 0 is YES_OPTION. Yes evaluates the beacon
          // anyway; no only ends progress.
          int answer = JOptionPane.showConfirmDialog(new JFrame(), message, "Evaluate confirm", 0);
          if (answer == 0)
          {
            String coreSeq = getCoreBeaconSeq(seqBases);
            this.evaluatedBeacons = buildEvaluatedBeacons(matchBeaconInSeq(seqBases), coreSeq);
            setErrorMsg(BeaconBundle.getValue("BEACON_NOT_COMPATIBLE_STATUS_MSG"));
          }
          else
          {
            this.itsSearchPrgModel.setDone();
          }
        }
        return this.itsNumErrorMsgs;
      }
      SnpProbeSearch probeSearch = new SnpProbeSearch(this.itsOrigSeq, this.itsSnp, this.itsSearchPrgModel, this.manualParameters, this.itsReactionConditions, this.itsSelectedSeqInfo, loopSeq);
      probeSearch.setTemperature(this.itsReactionConditions.getBeaconTemperature());
      // Only the region start..end is searched, with the loop as the probe at beacon temperature.
      this.itsNumErrorMsgs = probeSearch.searchSubRange(start, end);
      if (this.itsNumErrorMsgs == 0)
      {
        Probe probe = probeSearch.getBestProbe();
        BeaconFolder folder = new BeaconFolder(this.itsSearchPrgModel, this.itsSelectedSeqInfo);
        // The registration details are sent with the fold request as query parameters.
        String query = "&REG_NO=" + this.manualParameters.getRegNo() + "&BATCHNO=" + this.manualParameters.getBatchNo() + "&ACTIVATIONTYPE=" + this.manualParameters.getActivationType() + "&REGISTRATIONTYPE=" + this.manualParameters.getRegistrationType() + "&STEMAIL=" + this.manualParameters.getStudentEMailAdd() + "&MACHINEID=" + this.manualParameters.getMachineID();
        try
        {
          folder.foldSequence(this.beaconSeq + ";", this.manualParameters.getEMailAdd(), query);
        }
        catch (UnknownHostException e)
        {
          // Reached only when itsNumErrorMsgs is 0, so this returns 0 with no beacon added.
          this.itsSearchPrgModel.setDone();
          this.itsSearchPrgModel.setConnOff();
          MessageUtility.showMessage(BeaconBundle.getValue("USER_OFFLINE"));
          return this.itsNumErrorMsgs;
        }
        catch (InvalidFileException e)
        {
          this.itsNumErrorMsgs = 1;
          this.itsSearchPrgModel.setDone();
          this.itsSearchPrgModel.setConnOff();
          MessageUtility.showMessage(GeneralBundle.getValue("INVALID_FILE_EXCEPTION"));
          return this.itsNumErrorMsgs;
        }
        catch (java.io.IOException e)
        {
          // An I/O failure is recorded, but the beacon is still built from the folder's results
          // below.
          setErrorMsg(BeaconBundle.getValue("IO_EXCEPTION"));
        }
        catch (Exception e)
        {
        }
        Beacon beacon = new Beacon(this.itsSelectedSeqInfo.getSeqNo(), probe);
        beacon.setBeaconSeq(this.beaconSeq);
        // One sequence was submitted, so only index 0 of each folder result is read.
        beacon.setStructure(folder.getStructure()[0]);
        beacon.setBeaconTm(folder.getTm()[0]);
        beacon.setAllStructure(folder.getAllStructure()[0]);
        beacon.setStem(this.beaconSeq.substring(0, this.stemLength));


        if (this.noPrimerPair == false)
           {

         // With a pair, the beacon is scored against the pair's getProdTaOpt; without one it is
         // added unrated.
         this.beacons.add(rateBeacon(beacon, this.primerPair.getProdTaOpt()));
          }
          else
            {
          this.beacons.add(beacon);
          }
        // beaconResults and beacons then refer to the same list.
        this.beaconResults = this.beacons;
      }
      else if (this.noPrimerPair == false)
      {
        // The probe search found errors in the region, so with a pair the user gets the same
        // evaluate-anyway choice.
        String message = BeaconBundle.getValue("BEACON_NOT_COMPATIABLE_IN_AMPL");
        int answer = JOptionPane.showConfirmDialog(new JFrame(), message, "Evaluate confirm", 0);
        if (answer == 0)
        {
          String coreSeq = getCoreBeaconSeq(seqBases);
          this.evaluatedBeacons = buildEvaluatedBeacons(matchBeaconInSeq(seqBases), coreSeq);
          setErrorMsg(BeaconBundle.getValue("BEACON_NOT_COMPATIBLE_STATUS_MSG"));
          return this.itsNumErrorMsgs;
        }
        else
        {
          this.itsSearchPrgModel.setDone();
          return this.itsNumErrorMsgs;
        }
      }
      else if (this.noPrimerPair == true)
      {
        return this.itsNumErrorMsgs;
      }
    }
   


    this.itsSearchPrgModel.updateCurrentValue(progress);

    return this.itsNumErrorMsgs;
  }

  private int checkBeaconFound(String loopSeq)
  {
    // Either strand counts: the loop or its reverse complement anywhere in itsBaseSeq passes and
    // leaves itsNumErrorMsgs unchanged.
    if ((this.itsBaseSeq.indexOf(loopSeq) == -1) && (this.itsBaseSeq.indexOf(SequenceUtil.reverseComplement(loopSeq)) == -1))
    {
      this.itsNumErrorMsgs = 1;
      // With a pair, no message is shown here, because search asks the user instead.
      if (this.noPrimerPair == true)
      {
        this.itsSearchPrgModel.setShowEndMsg(false);
        this.itsSearchPrgModel.setDone();
        MessageUtility.showMessage(BeaconBundle.getValue("BEACON_NOT_FOUND"));
      }

    }

    return this.itsNumErrorMsgs;
  }

  /**
   * Sets values on the passed beacon itself and returns that same object.
   */
  public Beacon rateBeacon(Beacon beacon, float prodTaOpt)
  {
    // The cross-dimer dG must be set first, because the demerit below reads it back from the
    // beacon.
    beacon.setCrossDimerDg(minPrimerDimerDg(this.primerPair, this.beaconSeq));
    Beacon rated = beacon;

    try
    {
      float maxDemerit = 7.0F;
      float demeritCap = 3.0F;

      // Each term is scaled so that a dimer dG equal to the limit, or a Tm off by exactly the
      // tolerance, adds 0.999 squared, just under 1.
      float dimerWeight = 0.999F / this.manualParameters.getCrossDimerDGlimit();
      float tmWeight = 0.999F / this.manualParameters.getBeaconTmTolerance();

      float minTm = prodTaOpt + this.manualParameters.getIdealBeaconTm() - this.manualParameters.getBeaconTmTolerance();
      float maxTm = prodTaOpt + this.manualParameters.getIdealBeaconTm() + this.manualParameters.getBeaconTmTolerance();
      float idealTm = prodTaOpt + this.manualParameters.getIdealBeaconTm();

      float structurePenalty = 0.0F;

      int valid = 1;

      if (!BeaconFolder.isValidBeacon(rated))
      {
        valid = 0;
        structurePenalty += 0.999F;
      }

      float beaconTm = rated.getBeaconTm();

      float dimerTerm = dimerWeight * rated.getCrossDimerDg();
      float dimerSquared = dimerTerm * dimerTerm;

      float tmTerm = tmWeight * (beaconTm - idealTm);

      // For example, with a limit of 8 and a dG of -4, the dimer term is 0.4995 squared, about
      // 0.25. A Tm 2 off with tolerance 5 adds 0.3996 squared, about 0.16, so the total is about
      // 0.41.
      float demerit = dimerSquared + tmTerm * tmTerm + structurePenalty;

      // The cap bounds this call's share at 2.99. With no earlier demerit, the rating cannot fall
      // below about 34.6, since 100 × (1 − √(2.99/7)) ≈ 34.6.
      if (demerit >= demeritCap)
      {
        demerit = demeritCap - 0.01F;
      }

      // The selection demerit is set before the demerit is updated, so both receive the same sum;
      // reversing the two lines would count this demerit twice in the selection value.
      rated.setBeaconSelDemerit(demerit + rated.getDemerit());

      rated.setDemerit(demerit + rated.getDemerit());

      // A total demerit of 0.41 gives 100 × (1 − √(0.41/7)) ≈ 75.8, and 0 gives 100.
      float rating = (float) (100.0D * (1.0D - Math.sqrt(rated.getDemerit() / maxDemerit)));

      // an invalid structure never rates 50 or above
      if ((valid == 0) && (rating >= 50.0F))
      {
        rating = 49.0F;
      }

      // Rounds to one decimal through decimalFormat; a ParseException leaves the rating and status
      // unset.
      float roundedRating = this.decimalFormat.parse(this.decimalFormat.format(rating)).floatValue();

      rated.setBeaconRating(roundedRating);
      rated.setStatus(SequenceUtil.searchStatusFor(roundedRating));
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }

    return rated;
  }

  private float minPrimerDimerDg(PrimerPair primerPair, String beacon)
  {
    float minDg = 0.0F;
    String[] seqs = { beacon, primerPair.getSensePrimer().getBases() };
    // Each primer is scanned against the full beacon sequence.
    float senseDg = itsCalculator.scanAlignment(0, 1, seqs, 0, seqs[0].length(), 0, seqs[1].length(), true);
    // minDg starts at 0, so the result is the more negative of the two dG values, or 0 if neither
    // is below 0.
    if (senseDg <= minDg)
    {
      minDg = senseDg;
    }
    seqs[1] = primerPair.getAntiSensePrimer().getBases();
    float antiSenseDg = itsCalculator.scanAlignment(0, 1, seqs, 0, seqs[0].length(), 0, seqs[1].length(), true);
    if (antiSenseDg <= minDg)
    {
      minDg = antiSenseDg;
    }

    try
    {
      // Rounded to one decimal, e.g. -3.46 becomes -3.5.
      minDg = this.decimalFormat.parse(this.decimalFormat.format(minDg)).floatValue();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return minDg;
  }

  @Override
  public List getBeacons()
  {
    return this.beacons;
  }

  /**
   * The manager records a later failure on the beacon result (no optimum primers found).
   */
  @Override
  public void setErrorMsg(String msg)
  {
    super.setErrorMsg(msg);
  }

  public void setPrimerPair(PrimerPair primerPair)
  {
    // Only the pair used for scoring changes; noPrimerPair keeps the value the constructor gave
    // it.
    this.primerPair = primerPair;
  }

  public int matchBeaconInSeq(String seq)
  {
    String fullSeq = this.manualParameters.getBeaconSeq();
    int stemLen = this.manualParameters.getStemLen();
    String coreSeq = fullSeq.substring(stemLen, fullSeq.length() - stemLen);
    int result = 1;
    // Checks only the forward strand of the given sequence, unlike checkBeaconFound. 0 means found
    // and 1 means not found.
    if (seq.indexOf(coreSeq) != -1)
       result = 0;
    

    return result;
  }

  public String getCoreBeaconSeq(String seq)
  {
    String fullSeq = this.manualParameters.getBeaconSeq();
    int stemLen = this.manualParameters.getStemLen();
    // The result depends only on the manual parameters and matches the loop that search computes.
    String coreSeq = fullSeq.substring(stemLen, fullSeq.length() - stemLen);
    return coreSeq;
  }

  private List buildEvaluatedBeacons(int matchResult, String coreSeq)
  {
    ArrayList result = new ArrayList();
    Probe probe = new Probe();
    OligoAnalyzer analyzer = new OligoAnalyzer(this.itsReactionConditions);

    // The loop is analysed as a standard probe to fill the beacon's probe data.
    probe = analyzer.analyzeProbeStandard(coreSeq);

    String seqBases = getSeqBases(this.itsSelectedSeqInfo.getSeqNo());
    if (matchResult == 0)
    {
      // indexOf is 0-based, so adding 1 gives a 1-based start; 0 marks a loop not found in the
      // sequence.
      probe.setStartPos(seqBases.indexOf(coreSeq) + 1);
    }
    else
    {
      probe.setStartPos(0);
    }

    String fullSeq = this.manualParameters.getBeaconSeq();
    int stemLen = this.manualParameters.getStemLen();

    BeaconFolder folder = new BeaconFolder(this.itsSearchPrgModel, this.itsSelectedSeqInfo);
    String query = "&REG_NO=" + this.manualParameters.getRegNo() + "&BATCHNO=" + this.manualParameters.getBatchNo() + "&ACTIVATIONTYPE=" + this.manualParameters.getActivationType() + "&REGISTRATIONTYPE=" + this.manualParameters.getRegistrationType() + "&STEMAIL=" + this.manualParameters.getStudentEMailAdd() + "&MACHINEID=" + this.manualParameters.getMachineID();
    try
    {
      folder.foldSequence(fullSeq + ";", this.manualParameters.getEMailAdd(), query);
    }
    catch (UnknownHostException e)
    {
      this.itsSearchPrgModel.setDone();
      this.itsSearchPrgModel.setConnOff();
      MessageUtility.showMessage(BeaconBundle.getValue("USER_OFFLINE"));
      // Going offline or hitting an invalid file returns the list while it is still empty.
      return result;
    }
    catch (InvalidFileException e)
    {
      this.itsSearchPrgModel.setDone();
      this.itsSearchPrgModel.setConnOff();
      MessageUtility.showMessage(GeneralBundle.getValue("INVALID_FILE_EXCEPTION"));
      return result;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      
    }

    Beacon beacon = new Beacon(this.itsSelectedSeqInfo.getSeqNo(), probe);
    beacon.setBeaconSeq(fullSeq);
    beacon.setStructure(folder.getStructure()[0]);
    beacon.setBeaconTm(folder.getTm()[0]);
    beacon.setAllStructure(folder.getAllStructure()[0]);
    beacon.setStem(fullSeq.substring(0, stemLen));
    beacon.setChecked(1);
    // rateBeaconConditional replaces this status unless its rounding throws.
    beacon.setStatus(PrimerConstants.labelNames[12]);
    beacon.setType(0);
    // primerPair is used without a null check; search calls this only on paths where a pair was
    // given.
    result.add(rateBeaconConditional(beacon, this.primerPair.getProdTaOpt(), matchResult));

    return result;
  }

  protected String getSeqBases(int seqNo)
  {
    String bases = "";

    try
    {
      // Reads from the application-wide sequence module. On failure the result is the empty
      // string, so later matches against it fail.
      bases = PApplication.itsSeqModule.getBases(seqNo);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return bases;
  }

  public List getEvaluatedBeacons()
  {
    return this.evaluatedBeacons;
  }

  /**
   * Scores the same way as rateBeacon; the only difference is when the rating is stored.
   */
  public Beacon rateBeaconConditional(Beacon beacon, float prodTaOpt, int matchResult)
  {
    System.out.println("itsPrimerPair == " + this.primerPair);
    System.out.println("itsBeaconSeq == " + this.beaconSeq);

    beacon.setCrossDimerDg(minPrimerDimerDg(this.primerPair, this.beaconSeq));
    Beacon rated = beacon;

    try
    {
      float maxDemerit = 7.0F;
      float demeritCap = 3.0F;

      float dimerWeight = 0.999F / this.manualParameters.getCrossDimerDGlimit();
      float tmWeight = 0.999F / this.manualParameters.getBeaconTmTolerance();

      float minTm = prodTaOpt + this.manualParameters.getIdealBeaconTm() - this.manualParameters.getBeaconTmTolerance();
      float maxTm = prodTaOpt + this.manualParameters.getIdealBeaconTm() + this.manualParameters.getBeaconTmTolerance();
      float idealTm = prodTaOpt + this.manualParameters.getIdealBeaconTm();

      float structurePenalty = 0.0F;

      int valid = 1;

      if (!BeaconFolder.isValidBeacon(rated))
      {
        valid = 0;
        structurePenalty += 0.999F;
      }

      float beaconTm = rated.getBeaconTm();

      float dimerTerm = dimerWeight * rated.getCrossDimerDg();
      float dimerSquared = dimerTerm * dimerTerm;

      float tmTerm = tmWeight * (beaconTm - idealTm);

      float demerit = dimerSquared + tmTerm * tmTerm + structurePenalty;

      if (demerit >= demeritCap)
      {
        demerit = demeritCap - 0.01F;
      }

      rated.setBeaconSelDemerit(demerit + rated.getDemerit());

      rated.setDemerit(demerit + rated.getDemerit());

      float rating = (float) (100.0D * (1.0D - Math.sqrt(rated.getDemerit() / maxDemerit)));

      // an invalid structure never rates 50 or above
      if ((valid == 0) && (rating >= 50.0F))
      {
        rating = 49.0F;
      }

      float roundedRating = this.decimalFormat.parse(this.decimalFormat.format(rating)).floatValue();

      // only a beacon found in the sequence gets a rating
      if (matchResult == 0)
      {
        rated.setBeaconRating(roundedRating);
      }
      // The status is still set from the rounded rating even when the rating itself is not stored.
      rated.setStatus(SequenceUtil.searchStatusFor(roundedRating));
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }

    return rated;
  }
}
