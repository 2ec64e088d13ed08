package com.braderen.common.alphaprobe.analysis;

import com.braderen.common.alphaprobe.data.AlphaProbe;
import com.braderen.common.alphaprobe.data.AlphaProbeGroup;
import com.braderen.common.alphaprobe.data.AlphaProbeParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines the AlphaScreen probe pairs with the primer pairs: a probe pair is kept when at least
 * one primer pair flanks its target region (the sense primer ends before it, the antisense primer
 * starts after it). Each kept pair becomes a group with its two probes and the numbers of the
 * primer pairs that flank it, the best of them selected. The probes are numbered in the order
 * they are listed, the best group's first; the best group, its probes and its selected primer
 * pair are marked checked.
 */
public class AlphaProbeDesign {

  private SearchProgressModel itsSearchPrgModel;

  /** int[] {donor index, acceptor index}, best first (ProbePairCheck.getCandidates) */
  private List itsCandidates;

  private List itsPrimerList;

  private List itsDonors;

  private List itsAcceptors;

  /** int[] {first base, last base} of each candidate */
  private List itsTargetList;

  private List itsProbes = new ArrayList();

  private List itsGroups = new ArrayList();

  private List itsPrimers = new ArrayList();

  private int itsErrorCode = 0;

  private String itsErrorMsg = "";

  public AlphaProbeDesign(SearchProgressModel searchPrgModel, List candidates, List primerList,
      ReactionConditions rConds, List donors, List acceptors, List targetList,
      AlphaProbeParameters params, SelectedSeqInfo selSeqInfo) {
    itsSearchPrgModel = searchPrgModel;
    itsCandidates = candidates;
    itsPrimerList = primerList;
    itsDonors = donors;
    itsAcceptors = acceptors;
    itsTargetList = targetList;
  }

  /**
   * Builds the groups. Sets error code 1 when no probe pair is flanked by a primer pair.
   */
  public void design() {
    for (int c = 0; c < itsCandidates.size() && itsSearchPrgModel.getContinueSearch(); c++) {
      int[] pair = (int[]) itsCandidates.get(c);
      int[] target = (int[]) itsTargetList.get(c);
      List primerNos = new ArrayList();
      List flanking = new ArrayList();
      for (int p = 0; p < itsPrimerList.size(); p++) {
        PrimerPair primerPair = (PrimerPair) itsPrimerList.get(p);
        int senseEnd = primerPair.getSensePrimer().getstartPos()
            + primerPair.getSensePrimer().getLength() - 1;
        int antiSenseStart = primerPair.getAntiSensePrimer().getstartPos()
            - primerPair.getAntiSensePrimer().getLength() + 1;
        if (senseEnd < target[0] && antiSenseStart > target[1]) {
          primerNos.add(new Integer(primerPair.getPrimerPairNo()));
          flanking.add(primerPair);
        }
      }
      if (flanking.isEmpty()) {
        continue;
      }
      boolean isBest = itsGroups.isEmpty();
      AlphaProbe donor = new AlphaProbe((AlphaProbe) itsDonors.get(pair[0]));
      AlphaProbe acceptor = new AlphaProbe((AlphaProbe) itsAcceptors.get(pair[1]));
      List probeNos = new ArrayList();
      // with a SNP the scored donor (probe type 2) follows its physical probe (type 1)
      if (donor.getProbeType() == 2 && pair[0] > 0
          && ((AlphaProbe) itsDonors.get(pair[0] - 1)).getProbeType() == 1) {
        AlphaProbe physical = new AlphaProbe((AlphaProbe) itsDonors.get(pair[0] - 1));
        probeNos.add(new Integer(addProbe(physical, isBest)));
      }
      probeNos.add(new Integer(addProbe(donor, isBest)));
      probeNos.add(new Integer(addProbe(acceptor, isBest)));

      AlphaProbeGroup group = new AlphaProbeGroup();
      group.setProbeIndexSet(probeNos);
      group.setPrimerIndexSet(primerNos);
      group.setSelPrimerIndex(((Integer) primerNos.get(0)).intValue());
      group.setChecked(isBest ? 1 : 0);
      itsGroups.add(group);

      for (int p = 0; p < flanking.size(); p++) {
        PrimerPair primerPair = (PrimerPair) flanking.get(p);
        if (!itsPrimers.contains(primerPair)) {
          primerPair.setChecked((isBest && p == 0) ? 1 : 0);
          itsPrimers.add(primerPair);
        }
      }
    }
    if (itsGroups.isEmpty()) {
      itsErrorCode = 1;
      itsErrorMsg = "No AlphaScreen probes found: no primer pair flanks an AlphaScreen probe pair.";
    }
  }

  private int addProbe(AlphaProbe probe, boolean isChecked) {
    int probeNo = itsProbes.size() + 1;
    probe.setProbeNo(probeNo);
    probe.setChecked(isChecked ? 1 : 0);
    itsProbes.add(probe);
    return probeNo;
  }

  public int getErrorCode() {
    return itsErrorCode;
  }

  public String getErrorMsg() {
    return itsErrorMsg;
  }

  /** the probes of the groups, the best group's first */
  public List getProbes() {
    return itsProbes;
  }

  /** the groups (AlphaProbeGroup), the best first */
  public List getExtraList() {
    return itsGroups;
  }

  /** the primer pairs that flank a group */
  public List getPrimers() {
    return itsPrimers;
  }
}
