package com.braderen.common.alphaprobe.analysis;

import com.braderen.common.alphaprobe.data.AlphaProbe;
import com.braderen.common.alphaprobe.data.AlphaProbeParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Pairs the donor probes with the acceptor probes of an AlphaScreen design. A pair is two probes
 * on the same strand that do not overlap, with the distance between them within the minimum and
 * maximum distance of the parameters, and whose cross dimer (at 25 C, as the bead dimers of the
 * probe search) is not below the cross-dimer limit. The pairs are ranked by the sum of the two
 * probe demerits and the squared scaled cross dimer; the best ones are kept as the candidates,
 * each with its target region (the bases the two probes span), which the primers must flank.
 * <p>
 * With a SNP the donor list holds each physical probe (probe type 1) followed by its copy scored
 * on the mutant; the scored copies are paired.
 */
public class ProbePairCheck {

  private SearchProgressModel itsSearchPrgModel;

  private List itsDonors;

  private List itsAcceptors;

  /** how many pairs are kept */
  private int itsMaxPairs;

  private boolean isSnp;

  private AlphaProbeParameters itsParams;

  private SelectedSeqInfo itsSelSeqInfo;

  private ThermoCalculator itsDimerCalculator;

  /** kept pairs: int[] {donor index, acceptor index}, best first */
  private List itsCandidates = new ArrayList();

  /** int[] {first base, last base} (1-based) of each kept pair, in the order of the pairs */
  private List itsTargetList = new ArrayList();

  private int itsErrorCode = 0;

  private String itsErrorMsg = "";

  private int itsDistanceRejects = 0;

  private int itsDimerRejects = 0;

  public ProbePairCheck(SearchProgressModel searchPrgModel, List donors, List acceptors,
      int maxPairs, ReactionConditions rConds, boolean hasSnp, AlphaProbeParameters params,
      SelectedSeqInfo selSeqInfo) {
    itsSearchPrgModel = searchPrgModel;
    itsDonors = donors;
    itsAcceptors = acceptors;
    itsMaxPairs = maxPairs;
    isSnp = hasSnp;
    itsParams = params;
    itsSelSeqInfo = selSeqInfo;
    ReactionConditions dimerConds = new ReactionConditions(2);
    dimerConds.setMgConc(rConds.getMgConc());
    dimerConds.setMonovalentConc(rConds.getMonovalentConc());
    dimerConds.setNucleicAcidConc(rConds.getNucleicAcidConc());
    dimerConds.setTemperature(25.0f);
    itsDimerCalculator = new ThermoCalculator(dimerConds);
  }

  /**
   * Builds and ranks the pairs. Sets error code 1 when no pair is found.
   */
  public void validate() {
    final List demerits = new ArrayList();
    List pairs = new ArrayList();
    float dimerScale = 0.999f / itsParams.getCDimerDG();
    for (int d = 0; d < itsDonors.size() && itsSearchPrgModel.getContinueSearch(); d++) {
      AlphaProbe donor = (AlphaProbe) itsDonors.get(d);
      if (isSnp && donor.getProbeType() == 1) {
        continue;
      }
      int[] donorRegion = getRegion(donor);
      for (int a = 0; a < itsAcceptors.size(); a++) {
        AlphaProbe acceptor = (AlphaProbe) itsAcceptors.get(a);
        int[] acceptorRegion = getRegion(acceptor);
        int distance = Math.max(acceptorRegion[0] - donorRegion[1] - 1,
            donorRegion[0] - acceptorRegion[1] - 1);
        if (donor.getType() != acceptor.getType() || distance < 0
            || distance < itsParams.getMinAlphaProbesDist()
            || distance > itsParams.getMaxAlphaProbesDist()) {
          itsDistanceRejects++;
          continue;
        }
        float dimer = itsDimerCalculator.minScore(donor.getBases(), acceptor.getBases());
        if (dimer < itsParams.getCDimerDG()) {
          itsDimerRejects++;
          continue;
        }
        float dimerDemerit = dimer * dimerScale;
        pairs.add(new int[] {d, a});
        demerits.add(new Float(donor.getDemerit() + acceptor.getDemerit()
            + dimerDemerit * dimerDemerit));
      }
    }
    List order = new ArrayList();
    for (int i = 0; i < pairs.size(); i++) {
      order.add(new Integer(i));
    }
    Collections.sort(order, new Comparator() {
      public int compare(Object o1, Object o2) {
        return ((Float) demerits.get(((Integer) o1).intValue())).compareTo(
            (Float) demerits.get(((Integer) o2).intValue()));
      }
    });
    for (int i = 0; i < order.size() && i < itsMaxPairs; i++) {
      int[] pair = (int[]) pairs.get(((Integer) order.get(i)).intValue());
      int[] donorRegion = getRegion((AlphaProbe) itsDonors.get(pair[0]));
      int[] acceptorRegion = getRegion((AlphaProbe) itsAcceptors.get(pair[1]));
      itsCandidates.add(pair);
      itsTargetList.add(new int[] {Math.min(donorRegion[0], acceptorRegion[0]),
          Math.max(donorRegion[1], acceptorRegion[1])});
    }
    if (itsCandidates.isEmpty()) {
      itsErrorCode = 1;
      StringBuffer msg = new StringBuffer("No AlphaScreen probe pair found: ");
      msg.append(itsDistanceRejects).append(" rejected by distance, ");
      msg.append(itsDimerRejects).append(" by cross dimer.");
      itsErrorMsg = msg.toString();
    }
  }

  /**
   * The first and last base (1-based) of a probe: a sense probe starts at its start position, an
   * antisense probe ends there.
   */
  static int[] getRegion(AlphaProbe probe) {
    if (probe.getType() == 0) {
      return new int[] {probe.getstartPos(), probe.getstartPos() + probe.getLength() - 1};
    }
    return new int[] {probe.getstartPos() - probe.getLength() + 1, probe.getstartPos()};
  }

  public int getErrorCode() {
    return itsErrorCode;
  }

  public String getErrorMsg() {
    return itsErrorMsg;
  }

  public List getCandidates() {
    return itsCandidates;
  }

  public List getTargetList() {
    return itsTargetList;
  }
}
