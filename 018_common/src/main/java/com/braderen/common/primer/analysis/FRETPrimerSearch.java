package com.braderen.common.primer.analysis;

import com.braderen.common.fret.AbstractRBundle;
import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.common.fret.data.FRETProbeParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TProbePair;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * The primer search of a FRET design: the primer pairs of the sequence, then for each FRET probe
 * pair the primer pairs that flank it (the sense primer ends before the first probe, the
 * antisense primer starts after the second) and whose Tm is lower than the probes' by the
 * minimum to maximum Tm difference of the probe parameters. The probe pairs with such primer
 * pairs are kept, each with the numbers of its primer pairs; the primer starts are moved by the
 * offset of the searched sequence in the whole one.
 */
public class FRETPrimerSearch extends PrimerSearch {

  private FRETProbeParameters itsProbeParams;

  private int itsSeqOffset;

  private AbstractRBundle itsBundle;

  private List itsProbePairs = new ArrayList();

  private List itsPrimerPairNums = new ArrayList();

  private List itsPrimerPairs = new ArrayList();

  private int itsFlankRejects = 0;

  private int itsTmRejects = 0;

  public FRETPrimerSearch(String orgSeq, Snp selectedSnp, SearchProgressModel searchPrgModel,
      FRETOptPrimerParameters primerParams, FRETProbeParameters probeParams,
      ReactionConditions rxnCond, SelectedSeqInfo selectedSeqInfo, int seqOffset,
      AbstractRBundle bundle, AvoidRegions avoidRegions, TemplateStruct structCtrl) {
    super(orgSeq, selectedSnp, searchPrgModel, primerParams, rxnCond, selectedSeqInfo,
        avoidRegions, structCtrl);
    itsProbeParams = probeParams;
    itsSeqOffset = seqOffset;
    itsBundle = bundle;
  }

  /**
   * Searches the primer pairs and matches them with the probe pairs (TProbePair, positions
   * 0-based in the searched sequence).
   */
  public void searchForProbePairs(List probePairs) {
    search();
    if (itsNumErrorMsgs != 0) {
      return;
    }
    List primerPairs = super.genResultData();
    int minLen = itsProbeParams.getMinLength();
    for (int k = 0; k < probePairs.size(); k++) {
      TProbePair probePair = (TProbePair) probePairs.get(k);
      int firstBase = probePair.iB0 + 1;
      int lastBase = Math.max(probePair.iB0 + minLen + probePair.iL0,
          probePair.iB1 + minLen + probePair.iL1);
      float probeTm = Math.min(probePair.itsTm0, probePair.itsTm1);
      List nums = new ArrayList();
      for (int p = 0; p < primerPairs.size(); p++) {
        PrimerPair primerPair = (PrimerPair) primerPairs.get(p);
        Primer sense = primerPair.getSensePrimer();
        Primer antiSense = primerPair.getAntiSensePrimer();
        if (sense.getstartPos() + sense.getLength() - 1 >= firstBase
            || antiSense.getstartPos() - antiSense.getLength() + 1 <= lastBase) {
          itsFlankRejects++;
          continue;
        }
        float tmDifference = probeTm - Math.max(sense.getTm(), antiSense.getTm());
        if (tmDifference < itsProbeParams.getMinTmProbeDiff()
            || tmDifference > itsProbeParams.getMaxTmProbeDiff()) {
          itsTmRejects++;
          continue;
        }
        nums.add(new Integer(primerPair.getPrimerPairNo()));
        if (!itsPrimerPairs.contains(primerPair)) {
          itsPrimerPairs.add(primerPair);
        }
      }
      if (!nums.isEmpty()) {
        itsProbePairs.add(probePair);
        itsPrimerPairNums.add(nums);
      }
    }
    for (int p = 0; p < itsPrimerPairs.size(); p++) {
      PrimerPair primerPair = (PrimerPair) itsPrimerPairs.get(p);
      primerPair.getSensePrimer().setStartPos(
          primerPair.getSensePrimer().getstartPos() + itsSeqOffset);
      primerPair.getAntiSensePrimer().setStartPos(
          primerPair.getAntiSensePrimer().getstartPos() + itsSeqOffset);
    }
  }

  /**
   * With a SNP: the probe pairs hold the sensor probes already, so the same matching applies.
   */
  public void searchForProbePairs(List probePairs, List mutantProbes) {
    searchForProbePairs(probePairs);
  }

  /** the probe pairs that have primer pairs */
  public List getProbePairs() {
    return itsProbePairs;
  }

  /** for each kept probe pair, the numbers of its primer pairs (List of Integer) */
  public List getPrimerPairNums() {
    return itsPrimerPairNums;
  }

  /** why no probe pair has primer pairs */
  public String getMatchErrorMsg() {
    return itsBundle.getValue("NO_FRET_OPT_PPAIR_FOUND") + "Position: " + itsFlankRejects
        + "  Tm: " + itsTmRejects;
  }

  /** the primer pairs of the kept probe pairs */
  public List genResultData() {
    return itsPrimerPairs;
  }
}
