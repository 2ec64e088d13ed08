package com.braderen.common.fret.analysis;

import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.fret.data.FRETProbeParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.oligo.data.TProbe;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.snp.data.Snp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * The probe search of a FRET design: every probe of the sequence that passes the probe criteria
 * is kept as a candidate (TProbe: start and length index in the searched sequence, demerit, Tm),
 * for the group analysis to pair. With a SNP the candidates covering the SNP (the sensor probes)
 * are searched, and the anchor candidates to the left and to the right of them by a search of the
 * same sequence without the SNP (anchors wholly left or right of the SNP). It also gives the group analysis the FRET probe objects of
 * chosen candidates, their Tm and their cross dimers.
 */
public class FRETProbeAnalysis extends ProbeSearch {

  private FRETOptPrimerParameters itsPrimerParams;

  private FRETProbeParameters itsProbeParams;

  private int itsSeqOffset;

  private List itsOligoProbes = new ArrayList();

  private List itsLeftProbes = new ArrayList();

  private List itsRightProbes = new ArrayList();

  /** the candidates of the anchors search with a SNP (no SNP) */
  private FRETProbeAnalysis itsAnchorSearch;

  public FRETProbeAnalysis(String seq, Snp snp, SearchProgressModel progressModel,
      FRETProbeParameters probeParams, ReactionConditions conditions,
      SelectedSeqInfo seqInfo, FRETOptPrimerParameters primerParams, int seqOffset,
      AvoidRegions avoidRegions) {
    super(seq, snp, progressModel, probeParams, conditions, seqInfo, avoidRegions);
    itsProbeParams = probeParams;
    itsPrimerParams = primerParams;
    itsSeqOffset = seqOffset;
    // the pairs are made of any two passing probes, so every one is kept
    bestProbeSearch = false;
    itsOligoName = "FRET probe";
  }

  /**
   * Only the sequence and the reaction conditions: Tm and cross dimers of probes.
   */
  public FRETProbeAnalysis(String seq, ReactionConditions conditions, int minLength) {
    super(seq, conditions);
    itsMinLen = minLength;
  }

  public int search() {
    int errors = super.search();
    if (itsSnp.getSNPLocation() != Integer.MAX_VALUE && errors == 0) {
      itsOligoProbes = toList(getCandidates()[0]);
      itsAnchorSearch = new FRETProbeAnalysis(itsOrigSeq, new Snp(), itsSearchPrgModel,
          itsProbeParams, itsReactionConditions, itsSelectedSeqInfo, itsPrimerParams,
          itsSeqOffset, itsAvoidRegions);
      itsAnchorSearch.search();
      int snpIndex = itsSnp.getSNPLocation() - 1;
      Iterator it = itsAnchorSearch.getCandidates()[0].iterator();
      while (it.hasNext()) {
        TProbe anchor = (TProbe) it.next();
        int start = anchor.iB + itsAnchorSearch.getSubStringOffset();
        int end = start + itsMinLen + anchor.iL - 1;
        // an anchor lies wholly on one side of the SNP
        TProbe absolute = new TProbe(start - getSubStringOffset(), anchor.iL,
            anchor.itsDemerit, anchor.itsTm);
        if (end < snpIndex) {
          itsLeftProbes.add(absolute);
        } else if (start > snpIndex) {
          itsRightProbes.add(absolute);
        }
      }
    }
    return itsNumErrorMsgs;
  }

  /**
   * The candidates of the sense [0] and antisense [1] strand, ordered by demerit.
   */
  public TreeSet[] getCandidates() {
    TreeSet[] sets = new TreeSet[2];
    for (int strand = 0; strand < 2; strand++) {
      sets[strand] = new TreeSet(new DemeritComparator());
      if (itsOligoSetArray[strand] == null) {
        continue;
      }
      Iterator it = itsOligoSetArray[strand].iterator();
      while (it.hasNext()) {
        TPrimer candidate = (TPrimer) it.next();
        sets[strand].add(new TProbe(candidate.iB, candidate.iL, candidate.itsDemerit,
            itsTm[candidate.iB][candidate.iL]));
      }
    }
    return sets;
  }

  /** by demerit, then position and length, so candidates of equal demerit all stay */
  static class DemeritComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      TProbe p1 = (TProbe) o1;
      TProbe p2 = (TProbe) o2;
      if (p1.itsDemerit != p2.itsDemerit) {
        return p1.itsDemerit < p2.itsDemerit ? -1 : 1;
      }
      if (p1.iB != p2.iB) {
        return p1.iB < p2.iB ? -1 : 1;
      }
      return p1.iL - p2.iL;
    }
  }

  private List toList(TreeSet set) {
    return new ArrayList(set);
  }

  /** with a SNP: the candidates covering the SNP */
  public List getOligoProbes() {
    return itsOligoProbes;
  }

  /** with a SNP: the anchor candidates left of the SNP region */
  public List getLeftProbes() {
    return itsLeftProbes;
  }

  /** with a SNP: the anchor candidates right of the SNP region */
  public List getRightProbes() {
    return itsRightProbes;
  }

  /** the highest demerit a probe may have */
  public float getMaxScore() {
    return maxScore;
  }

  public int getSubStringOffset() {
    return itsSubStringOffset;
  }

  /**
   * The probe of a candidate with all its properties; sense bases, or the antisense probe on the
   * same bases. The start is 1-based in the searched sequence.
   */
  public FRETProbe buildProbe(TProbe candidate, boolean isSense) {
    FRETProbe probe = new FRETProbe();
    if (itsAnchorSearch != null && !itsOligoProbesContain(candidate)) {
      return itsAnchorSearch.buildProbe(new TProbe(candidate.iB + getSubStringOffset()
          - itsAnchorSearch.getSubStringOffset(), candidate.iL, candidate.itsDemerit,
          candidate.itsTm), isSense);
    }
    if (isSense) {
      setSenseProperties(candidate.iB, candidate.iL, probe);
      probe.setType(0);
    } else {
      setAntiSenseProperties(candidate.iB, candidate.iL, probe);
      probe.setType(1);
    }
    probe.setStatus(SequenceUtil.searchStatusFor(probe.getRating()));
    return probe;
  }

  private boolean itsOligoProbesContain(TProbe candidate) {
    for (int i = 0; i < itsOligoProbes.size(); i++) {
      TProbe probe = (TProbe) itsOligoProbes.get(i);
      if (probe.iB == candidate.iB && probe.iL == candidate.iL) {
        return true;
      }
    }
    return false;
  }

  /** the Tm of the given bases at the reaction conditions */
  public float getTm(String bases) {
    return itsCalculator.meltingTemp(bases);
  }

  /** the most stable (lowest) dimer dG of two oligos */
  public float getCrossDimerDg(String bases0, String bases1) {
    return itsCalculator.minScore(bases0, bases1);
  }

  /** the bases of a candidate of the searched sequence */
  public String getBases(TProbe candidate) {
    return itsBaseSeq.substring(candidate.iB, candidate.iB + itsMinLen + candidate.iL);
  }
}
