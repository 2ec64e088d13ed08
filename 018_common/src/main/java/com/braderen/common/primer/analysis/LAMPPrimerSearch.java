package com.braderen.common.primer.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.LAMPPrimerParams;
import com.braderen.common.primer.data.LAMPPrimerSet;
import com.braderen.common.primer.lamp.SetRatingComparator;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The LAMP primer set search (LAMPPrimerSearchAnaMng). Three passes of the primer scan, each at
 * the ideal Tm and tolerance of its oligo type, find the F1c/B1c, the F3/F2/B3/B2 and the loop
 * primer candidates; sense candidates give F3, F2, B1c and the backward loop, antisense ones B3,
 * B2, F1c and the forward loop. They are combined into sets F3-F2-LoopF-F1c ... B1c-LoopB-B2-B3
 * whose gaps, amplicon length (F2 to B2) and Tm mismatches stay within the LAMP parameters; the
 * best sets, each with a different F2 (then F1c, B1c, B2) where possible, are returned.
 * FIP = F1c + F2 and BIP = B1c + B2 are put together from the stored set when it is shown.
 */
public class LAMPPrimerSearch extends PrimerSearch {

  /** candidates kept per strand and oligo type (the search effort of a pass) */
  private static final int SEARCH_EFFORT = 25;

  private LAMPPrimerParams lampParams;
  private int setCount;
  private boolean isFirstRun = true;
  private List candidateSets = new ArrayList();
  private List primerSets = new ArrayList();

  private List b1cOligos; // sense, F1c/B1c pass
  private List f1cOligos; // antisense, F1c/B1c pass
  private List f3f2Oligos; // sense, F3/F2/B3/B2 pass
  private List b3b2Oligos; // antisense, F3/F2/B3/B2 pass
  private List bLoopOligos; // sense, loop pass
  private List fLoopOligos; // antisense, loop pass

  private long gapRejectsLeft;
  private long gapRejectsMid;
  private long gapRejectsRight;
  private long gapRejectsOuter;
  private long prodLenRejects;
  private long tmMismatchRejects;
  private long ambiguousRejects;

  /** one scored oligo of a pass, with its primer filled while that pass's tables stand */
  private static class Candidate {
    int pos;
    int lenIndex;
    int end; // first base after the oligo
    float demerit;
    Primer primer = new Primer();
  }

  /** one half of a set: F3, F2, LoopF, F1c or B1c, LoopB, B2, B3 */
  private static class Group {
    Candidate outer;
    Candidate inner;
    Candidate loop;
    Candidate core;

    float demerit() {
      return outer.demerit + inner.demerit + loop.demerit + core.demerit;
    }
  }

  /** a combined set before it is made a LAMPPrimerSet */
  private static class SetCandidate {
    Group left;
    Group right;
    int prodLen;
    float taOpt;
    float prodTm;
    int ambiguous;
    float demerit;
  }

  public LAMPPrimerSearch(String orgSeq, Snp selectedSnp,
      SearchProgressModel searchPrgModel, LAMPPrimerParams primerParams,
      ReactionConditions rxnCond, SelectedSeqInfo selectedSeqInfo,
      AvoidRegions avoidRegions, TemplateStruct structCtrl, String aSearchType) {
    super(orgSeq, selectedSnp, searchPrgModel, primerParams, rxnCond,
        selectedSeqInfo, avoidRegions, structCtrl, aSearchType);
    lampParams = primerParams;
    // every oligo is scored against the ideal Tm of its type, never against a Ta
    optimizeTm = true;
    setCount = primerParams.getAlternateOligoCount() + 1;
  }

  /**
   * False for the later chunks of a long range: sets lying wholly in the first maximum-amplicon
   * stretch of the range, which the previous chunk searched too, are left out, so the pooled
   * sets of the chunks hold no set twice.
   */
  public void setFirstRun(boolean firstRun) {
    isFirstRun = firstRun;
  }

  /**
   * The searched range, the LAMP sizes: at least eight minimum-length oligos must fit.
   */
  @Override
  protected int calculateSearchPositions() {
    if (itsOrigSeq.length() < 8 * itsMinLen) {
      setErrorMsg(PrimerBundle.getValue("SEQ_LEN_SMALL1") + itsOrigSeq.length()
          + PrimerBundle.getValue("LAMP_SEQ_LEN_SMALL2"));
      return itsNumErrorMsgs;
    }
    int start = params.getBPStartRange();
    int end = Math.min(params.getBPEndRange(), itsOrigSeq.length());
    if (start >= 1 && start < end) {
      itsBaseSeq = itsOrigSeq.substring(start - 1, end);
      itsSubStringOffset = start - 1;
    } else {
      itsBaseSeq = itsOrigSeq;
      itsSubStringOffset = 0;
    }
    itsSeqLen = itsBaseSeq.length();
    if (itsSeqLen < 8 * itsMinLen) {
      setErrorMsg(PrimerBundle.getValue("SEARCH_RANGE_SMALL1") + itsSeqLen
          + PrimerBundle.getValue("LAMP_SEARCH_RANGE_SMALL2"));
      return itsNumErrorMsgs;
    }
    if (itsSeqLen < minProductLen) {
      setErrorMsg(PrimerBundle.getValue("MIN_PDT_LEN_RANGE"));
      return itsNumErrorMsgs;
    }
    // sense oligos leave room for two oligos after them, antisense ones start two oligos in
    itsSenseStartPos = 0;
    itsSenseEndPos = Math.max(0, itsSeqLen - 2 * itsMinLen);
    itsAntiSenseStartPos = 2 * itsMinLen;
    itsAntiSenseEndPos = Math.max(itsAntiSenseStartPos, itsSeqLen - itsMinLen);
    itsNumSenseOligos = 1 + itsSenseEndPos - itsSenseStartPos;
    itsNumAntiSenseOligos = 1 + itsAntiSenseEndPos - itsAntiSenseStartPos;
    itsSenseOligoBufLen = 1 + itsSenseEndPos;
    itsAntiSenseOligoBufLen = 1 + itsAntiSenseEndPos;
    return itsNumErrorMsgs;
  }

  /**
   * Searches the range progressStart..progressEnd (1-based, inclusive) of the sequence; the
   * progress moves by the length of the range.
   *
   * @return the number of error messages
   */
  public int runSearch(int progressStart, int progressEnd) {
    params.setBPStartRange(progressStart);
    params.setBPEndRange(progressEnd);
    int progressStep = Math.max(0, progressEnd - progressStart) / 5;
    itsSearchPrgModel.updateCurrentValue(progressStep);
    verifierSeqIndex = itsOligoVerifier.getIndexInAlignedSeqInfoList(itsSelectedSeqInfo.getAccNo());
    calculateSearchPositions();
    if (itsNumErrorMsgs == 0) {
      initialize();
      itsAvoidRegions.calculateArrays(itsSeqLen,
          itsSubStringOffset + itsFragementStart, itsNumOligoLengths, itsMinLen);
      TranslateBaseToNumeric();
      calcCumulativeDHandDS();
      findRuns();
      setAmbiguousBaseArray();
      findAllHairpinsAndDimers();
      calculateSeqGCStrengthForSP();
      calculateSeqGCStrengthForAP();
      itsSearchPrgModel.updateCurrentValue(progressStep);

      List[] pass = searchPass(lampParams.getTMF1CB1CPrimer(),
          lampParams.getTMF1CB1CPrimerTolerance(), "NO_F1CB1C_PRIMER_FOUND");
      if (pass != null) {
        b1cOligos = pass[0];
        f1cOligos = pass[1];
        itsSearchPrgModel.updateCurrentValue(progressStep);
        pass = searchPass(lampParams.getTMF2B2F3B3Primer(),
            lampParams.getTMF2B2F3B3PrimerTolerance(), "NO_F2B2F3B3_PRIMER_FOUND");
      }
      if (pass != null) {
        f3f2Oligos = pass[0];
        b3b2Oligos = pass[1];
        itsSearchPrgModel.updateCurrentValue(progressStep);
        pass = searchPass(lampParams.getTMLoopPrimer(),
            lampParams.getTMLoopPrimerTolerance(), "NO_LOOP_PRIMER_FOUND");
      }
      if (pass != null) {
        bLoopOligos = pass[0];
        fLoopOligos = pass[1];
        if (combinePrimers() <= 0) {
          setErrorMsg(combineErrMsg());
        }
      }
    }
    itsSearchPrgModel.updateCurrentValue(progressStep);
    return itsNumErrorMsgs;
  }

  /**
   * One scan of both strands at the given ideal Tm and tolerance.
   *
   * @return the sense and the antisense candidates, best first, or null (with the message set)
   *         when a strand has none
   */
  private List[] searchPass(float idealTm, float tolerance, String oligoKey) {
    itsIdealTm = idealTm;
    itsTmWt = 0.999f / tolerance;
    zeroTheFailureCount();
    itsNumSense = 0;
    for (int pos = itsSenseStartPos; pos <= itsSenseEndPos; pos++) {
      for (int idx = 0; idx < itsNumOligoLengths; idx++) {
        itsSenseDemerit[pos][idx] = evaluateSense(pos, idx);
      }
    }
    if (itsNumSense < 1) {
      setErrorMsg(formaSearchErrMsg(PrimerBundle.getValue(oligoKey)));
      return null;
    }
    itsNumAntiSense = 0;
    for (int pos = itsAntiSenseStartPos; pos <= itsAntiSenseEndPos; pos++) {
      for (int idx = 0; idx < itsNumOligoLengths; idx++) {
        itsAntiSenseDemerit[pos][idx] = evaluateAntiSense(pos, idx);
      }
    }
    if (itsNumAntiSense < 1) {
      setErrorMsg(formaSearchErrMsg(PrimerBundle.getValue(oligoKey)));
      return null;
    }
    return new List[] {collectCandidates(true), collectCandidates(false)};
  }

  /**
   * The passing oligos of one strand (demerit under the strand's limit), best first, at most
   * SEARCH_EFFORT times the square root of their count per length; their primers are filled
   * now, from the tables of this pass.
   */
  private List collectCandidates(boolean sense) {
    List all = new ArrayList();
    int from = sense ? itsSenseStartPos : itsAntiSenseStartPos;
    int to = sense ? itsSenseEndPos : itsAntiSenseEndPos;
    float limit = sense ? itsSenseDemeritLim : itsAntiSenseDemeritLim;
    for (int pos = from; pos <= to; pos++) {
      for (int idx = 0; idx < itsNumOligoLengths; idx++) {
        float demerit = sense ? itsSenseDemerit[pos][idx] : itsAntiSenseDemerit[pos][idx];
        if (demerit < limit) {
          Candidate c = new Candidate();
          c.pos = pos;
          c.lenIndex = idx;
          c.end = pos + itsMinLen + idx;
          c.demerit = demerit;
          all.add(c);
        }
      }
    }
    Collections.sort(all, new Comparator() {
      public int compare(Object o1, Object o2) {
        return Float.compare(((Candidate) o1).demerit, ((Candidate) o2).demerit);
      }
    });
    int rows = (int) Math.sqrt(1 + all.size() / itsNumOligoLengths);
    int capacity = Math.min(all.size(), SEARCH_EFFORT * Math.max(1, rows));
    List kept = new ArrayList(all.subList(0, capacity));
    for (Iterator iter = kept.iterator(); iter.hasNext();) {
      Candidate c = (Candidate) iter.next();
      if (sense) {
        setSenseProperties(c.pos, c.lenIndex, c.primer);
      } else {
        setAntiSenseProperties(c.pos, c.lenIndex, c.primer);
      }
      c.primer.setPrimerConcentration(SequenceUtils.primerConcentration(c.primer.getBases()));
    }
    return kept;
  }

  /**
   * Combines the candidates of the three passes into sets.
   *
   * @return the number of sets found
   */
  private int combinePrimers() {
    gapRejectsLeft = gapRejectsMid = gapRejectsRight = gapRejectsOuter = 0;
    prodLenRejects = tmMismatchRejects = ambiguousRejects = 0;
    candidateSets = new ArrayList();
    int f3Minf2 = lampParams.getMinDTF3F2B3B235ENDPrimer();
    int f3Maxf2 = lampParams.getMaxDTF3F2B3B235ENDPrimer();
    int f2Minf1c = lampParams.getMinDTF2F1CB2B1C5EndPrimer();
    int f2Maxf1c = lampParams.getMaxDTF2F1CB2B1C5EndPrimer();

    // F3, F2, the forward loop and F1c
    List leftGroups = new ArrayList();
    int f1cEndLimit = Integer.MAX_VALUE;
    for (int i = 0; i < f3f2Oligos.size() && itsSearchPrgModel.getContinueSearch(); i++) {
      Candidate f3 = (Candidate) f3f2Oligos.get(i);
      int complete = 0;
      for (int j = 0; j < f3f2Oligos.size(); j++) {
        Candidate f2 = (Candidate) f3f2Oligos.get(j);
        int x = f2.pos - f3.end;
        if (x < f3Minf2 || x > f3Maxf2) {
          gapRejectsLeft++;
          continue;
        }
        for (int k = 0; k < f1cOligos.size(); k++) {
          Candidate f1c = (Candidate) f1cOligos.get(k);
          x = f1c.pos - f2.pos;
          if (x < f2Minf1c || x > f2Maxf1c) {
            gapRejectsMid++;
            continue;
          }
          for (int l = 0; l < fLoopOligos.size(); l++) {
            Candidate loop = (Candidate) fLoopOligos.get(l);
            // F2, the loop and F1c follow each other without overlap
            if (f2.end > loop.pos || loop.end > f1c.pos) {
              continue;
            }
            Group group = new Group();
            group.outer = f3;
            group.inner = f2;
            group.loop = loop;
            group.core = f1c;
            leftGroups.add(group);
            f1cEndLimit = Math.min(f1cEndLimit, f1c.end);
            complete++;
            break; // the best fitting loop
          }
        }
        if (complete >= setCount) {
          break;
        }
      }
    }
    if (leftGroups.isEmpty()) {
      return 0;
    }

    // B1c, the backward loop, B2 and B3
    List rightGroups = new ArrayList();
    for (int i = 0; i < b3b2Oligos.size() && itsSearchPrgModel.getContinueSearch(); i++) {
      Candidate b3 = (Candidate) b3b2Oligos.get(i);
      int complete = 0;
      for (int j = 0; j < b3b2Oligos.size(); j++) {
        Candidate b2 = (Candidate) b3b2Oligos.get(j);
        int x = b3.pos - b2.end;
        if (x < f3Minf2 || x > f3Maxf2) {
          gapRejectsRight++;
          continue;
        }
        for (int k = 0; k < b1cOligos.size(); k++) {
          Candidate b1c = (Candidate) b1cOligos.get(k);
          x = b2.end - b1c.end;
          if (x < f2Minf1c || x > f2Maxf1c) {
            gapRejectsOuter++;
            continue;
          }
          if (b1c.pos < f1cEndLimit) {
            continue; // no F1c could stand before it
          }
          for (int l = 0; l < bLoopOligos.size(); l++) {
            Candidate loop = (Candidate) bLoopOligos.get(l);
            if (b1c.end > loop.pos || loop.end > b2.pos) {
              continue;
            }
            Group group = new Group();
            group.outer = b3;
            group.inner = b2;
            group.loop = loop;
            group.core = b1c;
            rightGroups.add(group);
            complete++;
            break;
          }
        }
        if (complete >= setCount) {
          break;
        }
      }
    }
    Comparator byDemerit = new Comparator() {
      public int compare(Object o1, Object o2) {
        return Float.compare(((Group) o1).demerit(), ((Group) o2).demerit());
      }
    };
    Collections.sort(leftGroups, byDemerit);
    Collections.sort(rightGroups, byDemerit);

    int maxAmbiguous = params.getMaxAmpliconN();
    for (Iterator lIter = leftGroups.iterator(); lIter.hasNext() && itsSearchPrgModel.getContinueSearch();) {
      Group left = (Group) lIter.next();
      int rightCount = 0;
      for (Iterator rIter = rightGroups.iterator(); rIter.hasNext();) {
        Group right = (Group) rIter.next();
        if (right.core.pos < left.core.end) {
          continue; // F1c and B1c overlap
        }
        int prodLen = right.inner.end - left.inner.pos;
        if (prodLen < minProductLen || prodLen > maxProductLen) {
          prodLenRejects++;
          continue;
        }
        if (!isFirstRun && right.outer.end <= maxProductLen) {
          continue; // searched by the previous chunk already
        }
        if (tmMismatch(left.outer, right.outer) || tmMismatch(left.inner, right.inner)
            || tmMismatch(left.core, right.core) || tmMismatch(left.loop, right.loop)) {
          tmMismatchRejects++;
          continue;
        }
        int ambiguous = howManyAmbiguousBasesBetween(left.inner.pos, right.inner.end - 1);
        if (ambiguous > maxAmbiguous) {
          ambiguousRejects++;
          continue;
        }
        SetCandidate set = new SetCandidate();
        set.left = left;
        set.right = right;
        set.prodLen = prodLen;
        set.ambiguous = ambiguous;
        set.prodTm = calcProdTm(left.inner.pos, right.inner.end - 1);
        set.taOpt = calcTaOpt(minTm(left, right), set.prodTm);
        set.demerit = left.demerit() + right.demerit();
        candidateSets.add(set);
        rightCount++;
        // past setCount sets, at most two right halves per left half
        if (candidateSets.size() > setCount && rightCount > 1) {
          break;
        }
      }
    }
    Collections.sort(candidateSets, new Comparator() {
      public int compare(Object o1, Object o2) {
        return Float.compare(((SetCandidate) o1).demerit, ((SetCandidate) o2).demerit);
      }
    });
    return candidateSets.size();
  }

  /** true when the Tm of the two oligos differ by more than the maximum mismatch */
  private boolean tmMismatch(Candidate c1, Candidate c2) {
    float d = 0.999f / params.getMaxTmMismatch() * (c1.primer.getTm() - c2.primer.getTm());
    return d * d > 1.0f;
  }

  private float minTm(Group left, Group right) {
    float tm = Math.min(left.outer.primer.getTm(), right.outer.primer.getTm());
    tm = Math.min(tm, Math.min(left.inner.primer.getTm(), right.inner.primer.getTm()));
    tm = Math.min(tm, Math.min(left.core.primer.getTm(), right.core.primer.getTm()));
    return Math.min(tm, Math.min(left.loop.primer.getTm(), right.loop.primer.getTm()));
  }

  private String combineErrMsg() {
    StringBuffer buf = new StringBuffer(" " + PrimerBundle.getValue("NO_LAMP_PRIMERS_FOUND_MSG") + "  ");
    long total = tmMismatchRejects + prodLenRejects + ambiguousRejects
        + gapRejectsLeft + gapRejectsRight + gapRejectsMid + gapRejectsOuter;
    if (total > 0) {
      buf.append(integerFormat.format(total));
      buf.append(" rejected (");
      if (prodLenRejects > 0) {
        buf.append("  ProdLen: ").append(integerFormat.format(prodLenRejects));
      }
      if (tmMismatchRejects > 0) {
        buf.append("  TmMismatch: ").append(integerFormat.format(tmMismatchRejects));
      }
      if (ambiguousRejects > 0) {
        buf.append("  Ambiguous Bases: ").append(integerFormat.format(ambiguousRejects));
      }
      if (gapRejectsLeft + gapRejectsRight > 0) {
        buf.append("  Distance (F3/B3 - F2/B2): ")
            .append(integerFormat.format(gapRejectsLeft + gapRejectsRight));
      }
      if (gapRejectsMid + gapRejectsOuter > 0) {
        buf.append("  Distance (F2/B2 - F1c/B1c): ")
            .append(integerFormat.format(gapRejectsMid + gapRejectsOuter));
      }
      buf.append(" )");
    }
    return buf.toString();
  }

  /**
   * The best sets of the search: first each with a different F2, then with a different F1c,
   * B1c, B2, then any, up to the number of alternate sets plus one.
   */
  public List selectPrimerSets() {
    List selected = new ArrayList();
    for (int pass = 0; pass < 5 && selected.size() < setCount; pass++) {
      Set used = new HashSet();
      for (Iterator iter = candidateSets.iterator(); iter.hasNext() && selected.size() < setCount;) {
        SetCandidate set = (SetCandidate) iter.next();
        Candidate key = pass == 0 ? set.left.inner : pass == 1 ? set.left.core
            : pass == 2 ? set.right.core : pass == 3 ? set.right.inner : null;
        if (key != null && !used.add(new Integer(key.pos))) {
          continue;
        }
        selected.add(toPrimerSet(set, selected.size() + 1));
        iter.remove();
      }
    }
    primerSets = selected;
    return getPrimerSets();
  }

  private LAMPPrimerSet toPrimerSet(SetCandidate set, int setNo) {
    LAMPPrimerSet primerSet = new LAMPPrimerSet();
    primerSet.setSetNo(setNo);
    primerSet.setF3Primer(set.left.outer.primer);
    primerSet.setF2Primer(set.left.inner.primer);
    primerSet.setFLoopPrimer(set.left.loop.primer);
    primerSet.setF1cPrimer(set.left.core.primer);
    primerSet.setB1cPrimer(set.right.core.primer);
    primerSet.setBLoopPrimer(set.right.loop.primer);
    primerSet.setB2Primer(set.right.inner.primer);
    primerSet.setB3Primer(set.right.outer.primer);
    try {
      primerSet.setProdLength(set.prodLen);
      primerSet.setProdTm(decimalFormat.parse(decimalFormat.format(set.prodTm)).floatValue());
      primerSet.setProdTaOpt(decimalFormat.parse(decimalFormat.format(set.taOpt)).floatValue());
    } catch (java.text.ParseException pe) {
      pe.printStackTrace();
    }
    primerSet.setAmbiguousBases(set.ambiguous);
    primerSet.setProdGCPercent(calcGCPercent(itsBaseSeq.substring(set.left.inner.pos, set.right.inner.end)));
    return primerSet;
  }

  public void setPrimerSets(List sets) {
    primerSets = sets;
  }

  /**
   * The sets, best set rating first, at most the number of alternate sets plus one.
   */
  public List getPrimerSets() {
    Collections.sort(primerSets, new SetRatingComparator(this));
    return primerSets.size() > setCount ? primerSets.subList(0, setCount) : primerSets;
  }

  /**
   * Sets the error count, e.g. 0 when the pooled chunks of a long range gave sets although the
   * last chunk found none.
   */
  public void setResultCode(int resultCode) {
    itsNumErrorMsgs = resultCode;
  }

  /**
   * Numbers the sets 1, 2, ... in list order.
   */
  public void numberPrimerSets(List sets) {
    for (int i = 0; i < sets.size(); i++) {
      ((LAMPPrimerSet) sets.get(i)).setSetNo(i + 1);
    }
  }
}
