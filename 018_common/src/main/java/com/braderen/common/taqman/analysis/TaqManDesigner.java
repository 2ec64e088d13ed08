/*
 * Scores given TaqMan probe strings inside a chosen range of a sequence, instead of searching for
 * new probes. searchSubRange cuts the 1-based range out of the original sequence and requires
 * every probe in evalProbes to occur there, as given or as reverse complement. locateProbes then
 * records the occurrence nearest the middle in probeStart, lengthOffset and probeStrand. The
 * inherited pipeline runs next; evaluateSenseOligos scores just that one position and
 * evaluateAntiSenseOligos reuses the sense set. buildTaqMans wraps each selected probe, adds a
 * G-start penalty and turns the demerit into a rating.
 */
package com.braderen.common.taqman.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.toolkit300.utility.MessageUtility;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.data.EvalProbeInfo;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.TaqManBundle;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParameters;

import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

public class TaqManDesigner
    extends TaqManSearch
{
  /**
   * This is the same object passed to the superclass, kept here with its TaqManParameters type for
   * getMaxRunLen and getTaqManType.
   */
  private TaqManParameters taqManParams2;
  private List evalProbes;
  /**
   * Only chooses which not-found message is shown.
   */
  private boolean searchInAmplicon = false;
  private int probeIndex;
  /**
   * The 0-based start of the located probe in itsBaseSeq.
   */
  private int probeStart = 0;
  /**
   * Added to itsMinLen to give the probe length; set to 0 when the probe is found as given.
   */
  private int lengthOffset = 0;
  private boolean probeReversed = false;
  /** the strand, 0 sense or 1 anti-sense, of the probe evaluated */
  private int probeStrand;
  private ProbeParameters probeParams;


  public TaqManDesigner(String sequence,
                        Snp snp,
                        SearchProgressModel searchPrgModel,
                        TaqManParameters tProbeParams,
                        ReactionConditions constraints,
                        SelectedSeqInfo selectedSeqInfo,
                        int sequenceIndex,
                        List evalProbes,
                        boolean searchInAmplicon)
  {
    // Each designer gets a fresh HomologyAvoidRegions.
    super(sequence,
          snp,
          searchPrgModel,
          tProbeParams,
          constraints,
          selectedSeqInfo,
          sequenceIndex,
          new HomologyAvoidRegions());
    this.taqManParams2 = tProbeParams;
    this.evalProbes = evalProbes;
    this.searchInAmplicon = searchInAmplicon;
  }

  @Override
  public int searchSubRange(int startSenPos, int endSenPos)
  {
    initialize();
    maxScore += 1.0f;

    // The original must hold at least twice itsMinLen bases; with itsMinLen 18 that is 36.
    if (itsOrigSeqLen < (2 * itsMinLen))
    {
      setErrorMsg(TaqManBundle.getValue("TAQMAN_ADD_ERR_SMLSEQ") +
                       itsOrigSeqLen + ").");
      return itsNumErrorMsgs;
    }

    int senseStart = startSenPos;
    int senseEnd = endSenPos;

    if (senseEnd <= senseStart)
    {
      setErrorMsg(TaqManBundle.getValue("SMALL_MANUUAL_TAQMAN_AMPLICON"));
      return itsNumErrorMsgs;
    }
    else
    {
      // Positions are 1-based and inclusive: start 101, end 200 gives substring(100, 200), which
      // is 100 bases.
      itsBaseSeq = itsOrigSeq.substring(senseStart - 1, senseEnd);

      if (checkAllProbesFound(evalProbes) != 0)
      {
        return itsNumErrorMsgs;
      }
    }

    if ( (itsSelectedSeqInfo.getSeqLength() <= startSenPos) ||
            (endSenPos <= startSenPos))
    {
      setErrorMsg(ProbeBundle.getValue("SMALL_AMPLICON"));
    }
    else
    {
      itsOligoSearchLocation = 2;

      // startSenPos - 1 is the 0-based index in the original of itsBaseSeq's first base.
      itsSubStringOffset = startSenPos - 1;
      itsSenseStartPos = startSenPos;
      itsSenseEndPos = endSenPos;
      itsBaseSeq = itsOrigSeq.substring(startSenPos - 1, endSenPos);
      itsSeqLen = itsBaseSeq.length();

      // Must precede the pipeline, because evaluateSenseOligos reads probeStart and lengthOffset
      // set here; it returns 1 when a probe is found in neither orientation.
      if ( (locateProbes() == 1))
      {
        return itsNumErrorMsgs;
      }

      initialize();
      TranslateBaseToNumeric();
      calcCumulativeDHandDS();
      findRuns();
      setAmbiguousBaseArray();
      findInternalHairpinsAndDimers();
      evaluateSenseOligos();
      evaluateAntiSenseOligos();
      select();
    }

    // TaqMans are built only when no error was recorded.
    if (itsNumErrorMsgs == 0)
    {
      buildTaqMans(getProbesList());
    }
    return itsNumErrorMsgs;
  }

  // Locates each probe, or its reverse complement, at the occurrence closest to the middle of the sequence.
  private int locateProbes()
  {
    // Each probe overwrites the position fields, so with several probes the last one's position is
    // the one scored.
    for (int i = 0; i < evalProbes.size(); i++)
    {
      EvalProbeInfo probeInfo = ((EvalProbeInfo) evalProbes.get(i));
      String probeStr = probeInfo.getProbeString();

      // The forward string is tried first; the reverse complement is searched only when it is
      // absent.
      this.probeIndex = itsBaseSeq.indexOf(probeStr);
      if (this.probeIndex > -1)
      {
        int index = this.probeIndex;
        int midPosition = itsBaseSeq.length() / 2;
        int offset = Math.abs(midPosition - index);

        // The loop ends on -1, whose offset of mid + 1 exceeds any real offset (at most mid), so
        // it is never picked; ties keep the earlier hit. Example: length 100, hits at 10 and 60
        // give offsets 40 and 10, so 60 wins.
        while (index != -1)
        {
          index = itsBaseSeq.indexOf(probeStr, index + 1);
          int nextOffset = Math.abs(midPosition - index);
          if (nextOffset < offset)
          {
            offset = nextOffset;
            this.probeIndex = index;
          }
        }
        probeStrand = 0;
        this.probeStart = this.probeIndex;
        this.lengthOffset = 0;
      }
      else
      {
        this.probeIndex = itsBaseSeq.indexOf(SequenceUtil.reverseComplement(probeStr));
        if (this.probeIndex >= 0)
        {
          int index = this.probeIndex;
          int midPosition = itsBaseSeq.length() / 2;
          int offset = Math.abs(midPosition - index);
          while (index != -1)
          {
            index = itsBaseSeq.indexOf(SequenceUtil.reverseComplement(probeStr), index + 1);
            int nextOffset = Math.abs(midPosition - index);
            if (nextOffset < offset)
            {
              offset = nextOffset;
              this.probeIndex = index;
            }
          }
          this.probeReversed = true;
          this.probeStart = this.probeIndex;
          probeStrand = 1;
          SequenceUtil.reverseComplement(probeStr);
        }
        else
        {
          // Sets the count to 1 directly, which searchSubRange treats as failure.
          itsNumErrorMsgs = 1;
          return itsNumErrorMsgs;
        }
      }
    }
    return itsNumErrorMsgs;
  }

  @Override
  protected int evaluateSenseOligos()
  {
    // Only one candidate, the located probe, is scored, instead of every start and length.
    float demerit = evaluateSense(probeStart, lengthOffset);
    scores[probeStart][lengthOffset] = demerit;
    if (this.probeReversed == true)
    {
      probeStrand = 1;
    }
    itsOligoSetArray[0].add(new TPrimer(probeStart, lengthOffset, demerit));
    return itsNumErrorMsgs;
  }

  @Override
  protected float evaluateSense(int startPos, int endPos)
  {
    this.probeStart = startPos;
    this.lengthOffset = endPos;
    float demerit = 99.9f;  // arbitrary worst possible value

    // endPos is a length offset, not an end index: with itsSeqLen 100, itsMinLen 20 and offset 0,
    // start 81 needs 101 bases and gets 99.9.
    if ( ( (startPos < 0) || (startPos + itsMinLen + endPos) > itsSeqLen))
    {
      return demerit;
    }

    int fullLen = itsMinLen + endPos;

    // Control for maximum run length
    int maxBaseRunLen = itsRunLen[startPos][endPos];
    // A run of zero stays zero, a run within the limit drops by one, and a longer run counts in
    // full.
    if (maxBaseRunLen > 0 && maxBaseRunLen <= taqManParams2.getMaxRunLen())
    {
      maxBaseRunLen--;    // reduce by 1 when within the allowed run length
    }

    // Square demerits to punish larger contributions more
    float runComponent = itsRunLenWt * maxBaseRunLen;
    runComponent *= runComponent;

    float hairpinTmp = 0.0f;
    float selfDimerTmp = 0.0f;
    float hairpinDG = itsHpinDG[startPos][endPos];
    float dimerDG = itsDimerDG[startPos][endPos];

    // Squaring makes the sign of the free energy irrelevant.
    float hairpinTmpMult = itsHairpinWt * hairpinDG;
    hairpinTmp = hairpinTmpMult * hairpinTmpMult;
    float selfDimerTmpMult = itsSelfDimerWt * dimerDG;
    selfDimerTmp = selfDimerTmpMult * selfDimerTmpMult;

    // Type 0 uses the inherited calcTm over an inclusive range; any other type passes the
    // substring [start, start + fullLen) to tmCalculator.
    if (taqManParams2.getTaqManType() == 0)
    {
      // itsTm calculated over the whole oligo range
      itsTm[startPos][endPos] =
          calcTm(startPos, startPos + fullLen - 1);
    }
    else
    {
      String baseSeq = itsBaseSeq.substring(startPos, startPos + fullLen);
      itsTm[startPos][endPos] = tmCalculator.estimateTm(baseSeq);
    }

    // Example: weight 1, Tm 62 and ideal 60 give (2)² = 4.
    float tmComponent = itsTmWt *
        (itsTm[startPos][endPos] - itsIdealTm);
    tmComponent *= tmComponent;

    demerit = runComponent
        + tmComponent
        + hairpinTmp
        + selfDimerTmp;

    // The result stays below the limit: a limit of 10 caps it at 9.9.
    if (demerit >= itsSenseDemeritLim)
    {
      demerit = itsSenseDemeritLim - 0.1f;
    }
    return demerit;
  }

  @Override
  protected int evaluateAntiSenseOligos()
  {
    // Both slots now hold one list object, so a change through either index shows in both.
    itsOligoSetArray[1] = itsOligoSetArray[0];
    return itsNumErrorMsgs;
  }

  /**
   * Returns 1 after stopping progress and showing the message when the probe is missing in both
   * orientations; otherwise returns the current error count.
   */
  private int checkProbeFound(String probeString)
  {
    if (itsBaseSeq.indexOf(probeString) == -1)
    {
      if (itsBaseSeq.indexOf(SequenceUtil.reverseComplement(probeString)) == -1)
      {
        itsNumErrorMsgs = 1;
        itsSearchPrgModel.setShowEndMsg(false);
        itsSearchPrgModel.setDone();
        String msg =
            TaqManBundle.getValue("TAQMAN_NOT_FOUND");
        if (this.searchInAmplicon == true)
        {
          msg =
              TaqManBundle.getValue("TAQMAN_NOT_FOUND_IN_AMPL");
        }
        MessageUtility.showMessage(msg);
        return itsNumErrorMsgs;
      }
    }
    return itsNumErrorMsgs;
  }

  /**
   * Checks every probe and shows one message per missing probe, so several missing probes give
   * several messages.
   */
  private int checkAllProbesFound(List list)
  {
    for (int i = 0; i < list.size(); i++)
    {
      EvalProbeInfo probeInfo = ((EvalProbeInfo) list.get(i));
      String probeStr = probeInfo.getProbeString();

      if (itsBaseSeq.indexOf(probeStr) == -1)
      {
        if (itsBaseSeq.indexOf(SequenceUtil.reverseComplement(probeStr)) == -1)
        {
          itsNumErrorMsgs = 1;
          itsSearchPrgModel.setShowEndMsg(false);
          itsSearchPrgModel.setDone();
          String msg =
              TaqManBundle.getValue("TAQMAN_NOT_FOUND");
          if (this.searchInAmplicon == true)
          {
            msg =
                TaqManBundle.getValue("TAQMAN_NOT_FOUND_IN_AMPL");
          }
          MessageUtility.showMessage(msg);
        }
      }
    }
    return itsNumErrorMsgs;
  }

  /**
   * Appends to the inherited taqMans without clearing it first.
   */
  public void buildTaqMans(List probes)
  {
    TaqMan taqMan;
    for (Iterator iter = probes.iterator(); iter.hasNext(); )
    {
      Probe p = (Probe) iter.next();
      taqMan = new TaqMan(p);
      penalizeGStart(taqMan);
      taqMans.add(taqMan);
    }
  }

  /**
   * A probe whose bases start with G gets 1.0 added to its demerit, and any other probe gets 0.01.
   */
  private void penalizeGStart(TaqMan taqman)
  {
    float penalty = 0.01f;
    TaqMan taq = taqman;
    if (taq.getBases().startsWith("G"))
    {
      penalty = 1.0f;
    }
    rateWithDemerit(taq, penalty);
  }


  /**
   * On ParseException the demerit is already updated, but the rating and status are left as they
   * were.
   */
  private void rateWithDemerit(TaqMan taqMan, float demerit)
  {
    try
    {
      taqMan.setDemerit(demerit + taqMan.getDemerit());

      // Capping just below maxScore keeps the square-root rating positive.
      if (taqMan.getDemerit() >= maxScore)
      {
        taqMan.setDemerit(maxScore - 0.1f);
      }
      // Example: demerit 0.25 with maxScore 1 gives 100 × (1 − 0.5) = 50.
      float rating = (float) (100.0 * (1.0 - Math.sqrt(taqMan.getDemerit() / maxScore)));
      // Format and parse round the rating to the precision of decimalFormat.
      rating = decimalFormat.parse(decimalFormat.format(rating)).floatValue();
      taqMan.setRating(rating);
      taqMan.setStatus(SequenceUtil.searchStatusFor(rating));
    }
    catch (ParseException ex)
    {
      ex.printStackTrace();
    }

  }

  /**
   * Example: demerit 0 with maxScore 2 becomes 1, giving 100 × (1 − sqrt(0.5)) ≈ 29.29.
   */
  public void rate(TaqMan taqMan)
  {
    rateWithDemerit(taqMan, maxScore / 2);
  }
}
