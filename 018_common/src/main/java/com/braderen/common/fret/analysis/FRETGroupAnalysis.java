package com.braderen.common.fret.analysis;

import com.braderen.common.fret.AbstractRBundle;
import com.braderen.common.fret.FRETProbeBundle;
import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.fret.data.FRETProbeGroup;
import com.braderen.common.fret.data.FRETProbeParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TProbe;
import com.braderen.common.oligo.data.TProbePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Pairs the FRET probe candidates: two probes on the same strand, one after the other with 0 to 6
 * bases between them, whose Tm differ little (a difference of about 2 C scores 1 and is rejected)
 * and whose cross dimer is not stronger than the multiplex dG limit. The pairs are ranked by the
 * two probe demerits plus the squared Tm and dimer terms, and the best ones (the alternate count
 * plus one) are kept. With a SNP a pair is a sensor probe (covering the SNP) and an anchor probe
 * beside it. The pair positions are 0-based in the sequence searched (the search's substring
 * offset added), as the primer search reads them.
 * <p>
 * After the primer search the kept pairs become the probe groups: two FRET probes each, with the
 * primer pairs that go with them.
 */
public class FRETGroupAnalysis {

  private static final int MIN_SEPARATION = 0;

  private static final int MAX_SEPARATION = 6;

  private List itsOligos;

  private List itsLeftProbes;

  private List itsRightProbes;

  private FRETProbeParameters itsParams;

  private FRETProbeAnalysis itsProbeSearch;

  private FRETProbeAnalysis itsSequenceAnalysis;

  private AbstractRBundle itsBundle = new FRETProbeBundle();

  private float itsDgScale;

  private float itsTmScale;

  private List itsPairs = new ArrayList();

  private List itsProbes = new ArrayList();

  private int itsTmRejects = 0;

  private int itsDimerRejects = 0;

  private int itsPositionRejects = 0;

  public FRETGroupAnalysis(TreeSet probes, ReactionConditions conditions,
      FRETProbeParameters probeParams, FRETOptPrimerParameters primerParams,
      FRETProbeAnalysis probeSearch) {
    itsOligos = new ArrayList(probes);
    itsParams = probeParams;
    itsProbeSearch = probeSearch;
    itsDgScale = 0.999f / itsParams.getMulMaxDG();
    itsTmScale = 0.4995f;
  }

  public FRETGroupAnalysis(List oligoProbes, List leftProbes, List rightProbes,
      ReactionConditions conditions, FRETProbeParameters probeParams,
      FRETOptPrimerParameters primerParams, FRETProbeAnalysis probeSearch) {
    this(new TreeSet(), conditions, probeParams, primerParams, probeSearch);
    itsOligos = oligoProbes;
    itsLeftProbes = leftProbes;
    itsRightProbes = rightProbes;
    // a sensor and its anchor may differ more: up to the maximum Tm difference scores 1
    itsTmScale = 0.999f / itsParams.getMaxTmProbeDiff();
  }

  /**
   * Pairs the candidates (ordered by position) with each other.
   */
  public void buildPairs() {
    List pairs = new ArrayList();
    for (int i = 0; i < itsOligos.size() - 1; i++) {
      TProbe first = (TProbe) itsOligos.get(i);
      for (int j = i + 1; j < itsOligos.size(); j++) {
        TProbePair pair = evaluatePair(first, (TProbe) itsOligos.get(j));
        if (pair != null) {
          pairs.add(pair);
        }
      }
    }
    keepBest(pairs);
  }

  /**
   * With a SNP: pairs each sensor probe with the anchors on its left and on its right.
   */
  public void buildSnpPairs() {
    List pairs = new ArrayList();
    for (int i = 0; i < itsOligos.size(); i++) {
      TProbe sensor = (TProbe) itsOligos.get(i);
      for (int j = 0; j < itsLeftProbes.size(); j++) {
        TProbePair pair = evaluatePair((TProbe) itsLeftProbes.get(j), sensor);
        if (pair != null) {
          pairs.add(pair);
        }
      }
      for (int j = 0; j < itsRightProbes.size(); j++) {
        TProbePair pair = evaluatePair(sensor, (TProbe) itsRightProbes.get(j));
        if (pair != null) {
          pairs.add(pair);
        }
      }
    }
    keepBest(pairs);
  }

  /**
   * The pair of two candidates, the first before the second, or null when it fails.
   */
  private TProbePair evaluatePair(TProbe first, TProbe second) {
    int minLen = itsParams.getMinLength();
    int separation = second.iB - (first.iB + minLen + first.iL);
    if (separation < MIN_SEPARATION || separation > MAX_SEPARATION) {
      itsPositionRejects++;
      return null;
    }
    float tmTerm = itsTmScale * (first.itsTm - second.itsTm);
    tmTerm = tmTerm * tmTerm;
    if (tmTerm >= 1.0f) {
      itsTmRejects++;
      return null;
    }
    float dg = itsProbeSearch.getCrossDimerDg(itsProbeSearch.getBases(first),
        itsProbeSearch.getBases(second));
    float dgTerm = dg * itsDgScale;
    dgTerm = dgTerm * dgTerm;
    if (dgTerm >= 1.0f) {
      itsDimerRejects++;
      return null;
    }
    int offset = itsProbeSearch.getSubStringOffset();
    TProbe absFirst = new TProbe(first.iB + offset, first.iL, first.itsDemerit, first.itsTm);
    TProbe absSecond = new TProbe(second.iB + offset, second.iL, second.itsDemerit,
        second.itsTm);
    return new TProbePair(absFirst, absSecond,
        first.itsDemerit + second.itsDemerit + tmTerm + dgTerm);
  }

  private void keepBest(List pairs) {
    Collections.sort(pairs, new Comparator() {
      public int compare(Object o1, Object o2) {
        float d1 = ((TProbePair) o1).itsDemerit;
        float d2 = ((TProbePair) o2).itsDemerit;
        return d1 == d2 ? 0 : (d1 < d2 ? -1 : 1);
      }
    });
    int count = Math.min(pairs.size(), itsParams.getAlternateOligoCount() + 1);
    itsPairs = new ArrayList(pairs.subList(0, count));
  }

  /** the kept probe pairs (TProbePair), best first */
  public List getProbePairs() {
    return itsPairs;
  }

  /** with a SNP: the sensor probe candidates */
  public List getMutantProbes() {
    return itsOligos;
  }

  /** why no pair was found */
  public String getErrorMsg() {
    return itsBundle.getValue("NO_PROBE_GROUP_FOUND") + "Position: " + itsPositionRejects
        + "  Tm: " + itsTmRejects + "  Cross Dimer: " + itsDimerRejects;
  }

  /** the sequence analysis the cross dimers of the final groups are calculated with */
  public void setSequenceAnalysis(FRETProbeAnalysis sequenceAnalysis) {
    itsSequenceAnalysis = sequenceAnalysis;
  }

  /**
   * The probe groups of the pairs that have primer pairs: pair k gets the primer pair numbers of
   * entry k, the first of them selected. The probes are numbered in order and their starts moved
   * by the offset of the searched sequence in the whole one; the first group is the best and is
   * checked, with its probes.
   */
  public List designGroups(List pairs, List primerPairNums, int seqOffset, boolean isSense,
      int seqNo) {
    List groups = new ArrayList();
    itsProbes = new ArrayList();
    int offset = itsProbeSearch.getSubStringOffset();
    float maxPairDemerit = 2 * itsProbeSearch.getMaxScore() + 2.0f;
    for (int k = 0; k < pairs.size(); k++) {
      TProbePair pair = (TProbePair) pairs.get(k);
      boolean isBest = groups.isEmpty();
      FRETProbe first = itsProbeSearch.buildProbe(
          new TProbe(pair.iB0 - offset, pair.iL0, pair.itsDm0, pair.itsTm0), isSense);
      FRETProbe second = itsProbeSearch.buildProbe(
          new TProbe(pair.iB1 - offset, pair.iL1, pair.itsDm1, pair.itsTm1), isSense);
      List probeNums = new ArrayList();
      probeNums.add(new Integer(addProbe(first, seqOffset, isBest)));
      probeNums.add(new Integer(addProbe(second, seqOffset, isBest)));

      FRETProbeGroup group = new FRETProbeGroup();
      group.setSeqNo(seqNo);
      group.setNumber(k + 1);
      group.setProbeNumsList(probeNums);
      List nums = (List) primerPairNums.get(k);
      group.setPPairNumsList(nums);
      group.setSelectedPrimerNo(((Integer) nums.get(0)).intValue());
      group.setType(isSense ? 0 : 1);
      group.setDemerit(pair.itsDemerit);
      if (itsSequenceAnalysis != null) {
        group.setCDDgInernal(itsSequenceAnalysis.getCrossDimerDg(first.getBases(),
            second.getBases()));
      }
      float rating = (float) (100.0 * (1.0 - Math.sqrt(
          Math.min(1.0f, pair.itsDemerit / maxPairDemerit))));
      rating = Math.round(rating * 10.0f) / 10.0f;
      group.setRating(rating);
      group.setStatus(SequenceUtil.searchStatusFor(rating));
      group.setChecked(isBest ? 1 : 0);
      groups.add(group);
    }
    return groups;
  }

  private int addProbe(FRETProbe probe, int seqOffset, boolean isChecked) {
    int probeNo = itsProbes.size() + 1;
    probe.setProbeNo(probeNo);
    probe.setStartPos(probe.getstartPos() + seqOffset);
    probe.setChecked(isChecked ? 1 : 0);
    itsProbes.add(probe);
    return probeNo;
  }

  /** the probes of the groups, in group order */
  public List getProbes() {
    return itsProbes;
  }
}
