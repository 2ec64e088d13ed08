/*
 * Designs molecular beacons: a probe flanked by a stem and the stem's reverse complement, placed
 * inside the amplicon of a given primer pair, reusing the oligo search inherited from ProbeSearch.
 * search() picks the region first. When an SNP location is set, it searches around that base and
 * builds wild/mutant beacon pairs (location 4). Otherwise it searches the gap between the primers
 * and builds single beacons (location 2). Candidates for each of three stems are screened by
 * cross-dimer dG, folded in one BeaconFolder batch, filtered by Tm window and structure, then
 * rated and trimmed. searchVerified() builds unfolded beacons for every probe for the alignment
 * verifier, and getAlternates() ranks them. Each stage runs only while itsNumErrorMsgs is zero,
 * and the reject counters feed the final error messages.
 */
package com.braderen.common.beacon.analysis;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.selection.DemeritComparator;
import com.braderen.common.beacon.selection.PairDemeritComparator;
import com.braderen.common.beacon.data.BeaconPair;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.msa.verifier.NullOligoVerifier;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class BeaconSearch extends ProbeSearch {

  /**
   * Same object handed to the parent, kept with its beacon type for stem sequences, Tm tolerances,
   * dimer limits and the alternate count.
   */
  private BeaconParameters params;

  /**
   * Bounds the amplicon: beacons must sit between the sense primer's 3' end and the antisense
   * primer's start, and getProdTaOpt() anchors the beacon Tm window.
   */
  protected PrimerPair primerPair;

  /**
   * Output of search(); in pair mode it holds first and second beacon of each pair next to each
   * other, and it becomes null when single-beacon folding fails on a connection or file error.
   */
  protected List beacons = new ArrayList();

  /**
   * Switched to 2 only after pair results have been copied into beacons without error.
   */
  private int searchMode = 1; //1:Single mode; 2:Multiplex mode

  /** whether the alignment verifier is in use */
  protected boolean useVerifier;
  /** bases left out at each end of an aligned sequence */
  protected int alignOffset;
  /** [base][base] by base code (1 to 4 for A, C, G, T): true where the two bases pair */
  private static final boolean[][] itsBonded = new boolean[6][6];
  static {
    // A (1) pairs with T (4) in both orders.
    itsBonded[1][4] = itsBonded[4][1] = true;
    // C (2) pairs with G (3); every other cell, including rows and columns 0 and 5, stays false.
    itsBonded[2][3] = itsBonded[3][2] = true;
  }

  /**
   * Counted in buildPairBeacons and reported by foldPairBeacons when no pair survives the dimer
   * and position checks.
   */
  private int overlapRejects = 0, multiplexRejects = 0;

  /**
   * Counted by the two filter methods and reported by reportRejections when nothing survives
   * filtering.
   */
  private int tmRejects = 0, structureRejects = 0;

  /**
   * Set only by computeCenter and read by getDemeritTerm; stays 0 otherwise.
   */
  private float dgScale = 0;

  private int centerPos = 0;

  /**
   * Builds a search with no alignment verifier: NullOligoVerifier stands in, at most 8 probes are
   * kept and the parent's overlap check is turned off.
   */
  public BeaconSearch(String seq, Snp snp, SearchProgressModel searchPrgModel,
      BeaconParameters bPr, ReactionConditions rcond,
      SelectedSeqInfo selectedSeqInfo, PrimerPair primerPair,
      AvoidRegions avoidRegions) {
    super(seq, snp, searchPrgModel, bPr, rcond, selectedSeqInfo,
        avoidRegions);
    useVerifier = false;
    this.params = bPr;
    // Tm weight scaled so a Tm off by the full tolerance weighs just under 1; a tolerance of 5
    // gives 0.1998.
    this.itsTmWt = 0.999f / this.params.getTmTolerance();
    this.primerPair = primerPair;
    checkOverlap = false;
    maxProbes = 8;
    itsOligoName = BeaconBundle.getValue("BEACON");
    itsOligoVerifier = new NullOligoVerifier();

  }

  /**
   * Filled only by searchVerified() and sorted in place by getAlternates().
   */
  protected List beaconResults = new ArrayList();

  /**
   * Same setup as the other constructor, but a non-null verifier is kept and a null one is
   * replaced by NullOligoVerifier.
   */
  public BeaconSearch(String seq, Snp snp, SearchProgressModel searchPrgModel,
      BeaconParameters bPr, ReactionConditions rcond,
      SelectedSeqInfo selectedSeqInfo, PrimerPair primerPair,
      AvoidRegions avoidRegions, IMSAOligoVerifier itsOligoVerifier) {
    super(seq, snp, searchPrgModel, bPr, rcond, selectedSeqInfo,
        avoidRegions);
    useVerifier = false;
    this.params = bPr;
    this.itsTmWt = 0.999f / this.params.getTmTolerance();
    this.primerPair = primerPair;
    checkOverlap = false;
    maxProbes = 8;
    itsOligoName = BeaconBundle.getValue("BEACON");
    if (itsOligoVerifier == null) {
      this.itsOligoVerifier = new NullOligoVerifier();
    } else {
      this.itsOligoVerifier = itsOligoVerifier;
    }
  }

  /**
   * Decides whether the SNP leaves room for a beacon on both sides and, when it does not, records
   * which of three cases applies. The antisense primer's start is its 5' end, so it covers bases
   * up to antiStartPos and reaches down antiLength bases.
   */
  private boolean isSnpPositionValid() {
    int dSenseSNP = 0, dAntiSNP = 0;
    int SNPPos = itsSnp.getSNPLocation();
    int senseStartPos = primerPair.getSensePrimer().getstartPos();
    int antiStartPos = primerPair.getAntiSensePrimer().getstartPos();
    int senseLength = primerPair.getSensePrimer().getLength();
    int antiLength = primerPair.getAntiSensePrimer().getLength();
    // Padding is stem length plus 6 plus half the shortest oligo. With a stem of 5 and itsMinLen
    // 18 that is 5+6+9 = 20, so a sense primer at 10 of length 20 gives minSNPPos 10+20+20 = 50.
    int padding = params.getStemSeq5().length() + 6 + (itsMinLen / 2);
    int minSNPPos = senseStartPos + senseLength + padding;
    int maxSNPPos = antiStartPos - antiLength - padding;
    boolean isValidSNPPos = false;

    if (SNPPos >= minSNPPos && SNPPos <= maxSNPPos) {
      isValidSNPPos = true;
    } else if (SNPPos < minSNPPos) { //Left side of the snp position
      // The SNP lies past the sense primer but closer than the padding, so only the spacing is too
      // small.
      if (SNPPos >= (senseStartPos + senseLength)) {
        setErrorMsg(BeaconBundle.getValue("INSUFF_SENSE_DIFF"));
      } else if (SNPPos >= senseStartPos) {
        setErrorMsg(BeaconBundle.getValue("SNP_IN_SENSE_PRIMER"));
      } else {
        setErrorMsg(BeaconBundle.getValue("SNP_OUT_OF_AMPLICON"));
      }
    } else {
      if (SNPPos > maxSNPPos) { //Right side of the snp position

        // The mirror case on the antisense side: between the padding limit and the primer, inside
        // the primer, or beyond the amplicon.
        if (SNPPos <= antiStartPos - antiLength) {
          setErrorMsg(BeaconBundle.getValue("INSUFF_ANTI_DIFF"));
        } else if (SNPPos <= antiStartPos) {
          setErrorMsg(BeaconBundle.getValue("SNP_IN_ANTI_PRIMER"));
        } else {
          setErrorMsg(BeaconBundle.getValue("SNP_OUT_OF_AMPLICON"));
        }
      }
    }
    return isValidSNPPos;
  }

  @Override
  public int search() {
    List snpBeaconList = null;
    // One fifth of the sequence length; progress is advanced by this twice per call.
    int incr = itsSelectedSeqInfo.getSeqLength() / 5;
    Probe[] ch;
    BeaconPair snpbeaconpair = null;
    // the index of this sequence in the aligned list, for the verifier checks of the probes
    alignedSeqIndex = itsOligoVerifier.getIndexInAlignedSeqInfoList(itsSelectedSeqInfo.getAccNo());

    // Integer.MAX_VALUE marks that no SNP is set, which selects the single-beacon branch.
    if (itsSnp.getSNPLocation() != Integer.MAX_VALUE) {
      itsOligoSearchLocation = 4;
      int snpstartPos = itsSnp.getSNPLocation();
      // The window covers every start from which an oligo of up to itsMaxLen bases can still reach
      // the SNP, clamped to the sequence. An SNP at 100 with itsMaxLen 30 gives 71..129.
      int itsSearchBegPos = Math.max(1, snpstartPos - (itsMaxLen - 1));
      int itsSearchEndPos = Math.min(itsOrigSeq.length(),
          snpstartPos + itsMaxLen - 1);
      // Zero-based offset of the window, used by the parent to map results back to full-sequence
      // positions.
      itsSubStringOffset = itsSearchBegPos - 1;
      // When the SNP check fails, an error message is set and the sub-range search is skipped, so
      // the later stages below are skipped too.
      if (isSnpPositionValid()) {
        super.searchSubRange(itsSearchBegPos, itsSearchEndPos);
      }
    } else {

      itsOligoSearchLocation = 2;
      // Starts after the sense primer's last base plus stem length plus 6. A sense primer at 10 of
      // length 20 with a 5-base stem gives 10+20+5+6 = 41.
      int itsSearchBegPos = primerPair.getSensePrimer().getstartPos()
          + primerPair.getSensePrimer().getLength()
          + params.getStemSeq5().length() + 6;
      int itsSearchEndPos = primerPair.getAntiSensePrimer().getstartPos()
          - (primerPair.getAntiSensePrimer().getLength()
              + params.getStemSeq5().length() + 6);

      // The region must hold at least one shortest oligo; otherwise the amplicon is reported as
      // too small.
      if ((itsSearchEndPos - itsSearchBegPos) >= itsMinLen) {
        super.searchSubRange(itsSearchBegPos, itsSearchEndPos);
      } else {
        setErrorMsg(BeaconBundle.getValue("SMALL_BEACON_AMPLICON"));
      }

    }

    itsSearchPrgModel.updateCurrentValue(incr);

    if (itsNumErrorMsgs == 0) {
      ch = getBeaconProbes();
      if (itsNumErrorMsgs == 0) {
        switch (itsOligoSearchLocation) {
          case 2:
            snpBeaconList = buildSingleBeacons(ch);
            // foldSingleBeacons returns null after a connection or file error, but it then also
            // sets itsNumErrorMsgs, so storeHpDgIntrs below is skipped.
            beacons = foldSingleBeacons(snpBeaconList);
            break;
          case 4:
            snpBeaconList = buildPairBeacons(ch);
            snpBeaconList = foldPairBeacons(snpBeaconList);

            if (itsNumErrorMsgs == 0) {
              for (int lv = 0; lv < snpBeaconList.size(); lv++) {
                snpbeaconpair = (BeaconPair) snpBeaconList.get(lv);
                // Pairs are flattened so that storeHpDgIntrs and callers see one list of Beacon
                // objects.
                beacons.add(snpbeaconpair.getFirst());
                beacons.add(snpbeaconpair.getSecond());
              }
              searchMode = 2;
            }
            break;
        }

      }
    }
    if (itsNumErrorMsgs == 0) {
      // Fills each beacon's internal hairpin dG from its folded structure text, which is set only
      // after folding.
      storeHpDgIntrs(beacons);
    }
    itsSearchPrgModel.updateCurrentValue(incr);
    // Counts the sequence and its errors only when the user has not stopped the search.
    if (itsSearchPrgModel.getContinueSearch() && beacons != null) {
      itsSearchPrgModel.incrementNumSeqsProcessed(1);
      itsSearchPrgModel.incrementNumErrorMsgs(itsNumErrorMsgs);
    }
    return itsNumErrorMsgs;
  }

  /**
   * returns probes obtained from search algorithm
   */
  public Probe[] getBeaconProbes() {
    List list = new ArrayList();
    if (itsOligoSearchLocation == 4) {
      list = buildMutantProbes();
    } else {
      list = buildSenseProbes();
    }
    Probe[] p = new Probe[list.size()];

    for (int i = 0; i < list.size(); i++)
      p[i] = (Probe) list.get(i);
    return p;
  }

  /**
   * Walks both inherited oligo sets (index 0 sense, 1 antisense) rank by rank, taking the i-th
   * oligo of each, and stops once 8 probes are collected. Any exception is caught and its message
   * recorded as a search error.
   */
  private List buildSenseProbes() {
    List[] oligoLists = { new ArrayList(itsOligoSetArray[0]),
        new ArrayList(itsOligoSetArray[1]) };
    int size = Math.max(oligoLists[0].size(), oligoLists[1].size());
    ArrayList snpProbeList = new ArrayList();
    int typ;

    if (size < 1) {
      setErrorMsg(BeaconBundle.getValue("PROBES_NOT_FOUND")); // No Probes msg.
      return snpProbeList;
    }

    try {
      for (int i = 0; i < size && snpProbeList.size() < 8; i++) {
        for (typ = 0; typ <= 1; typ++) { // sense/anti-sense
          int iiB = ((TPrimer) oligoLists[typ].get(i)).iB;
          int iiL = ((TPrimer) oligoLists[typ].get(i)).iL;
          // iiE is the exclusive end. With iiB 40, itsMinLen 18 and iiL 4, the oligo is
          // substring(40, 62), 22 bases.
          int iiE = iiB + itsMinLen + iiL;
          int iiNoOfBases = itsMinLen + iiL;

          String oligoBases = "";
          int iiStart = 0;

          if (typ == 0) {
            oligoBases = itsBaseSeq.substring(iiB, iiE);
            iiStart = iiB + itsSenseStartPos;
          } else {
            oligoBases = SequenceUtil.reverseComplement(
                itsBaseSeq.substring(iiB, iiE));
            // An antisense probe's start is its 5' end, which is the highest covered base: with
            // iiE 62 and itsSenseStartPos 1 that is 62.
            iiStart = iiE + itsSenseStartPos - 1;
          }

          // break leaves the strand loop for this rank as soon as the oligo's first and last bases
          // pair.
          if (isBonded(iiB, iiL))
            break;
          // Hairpin dG, dimer dG and Tm are rounded by a format/parse round trip through
          // decimalFormat before being stored.
          Probe smProbe = new Probe(iiStart, iiNoOfBases, oligoBases,
              decimalFormat.parse(decimalFormat.format(itsHpinDG[iiB][iiL]))
                  .floatValue(),
              decimalFormat.parse(decimalFormat.format(itsDimerDG[iiB][iiL]))
                  .floatValue(),
              itsRunLen[iiB][iiL],
              ((TPrimer) oligoLists[typ].get(i)).itsDemerit,
              decimalFormat.parse(decimalFormat.format(itsTm[iiB][iiL]))
                  .floatValue());

          smProbe.setType(typ);
          snpProbeList.add(smProbe);
        }
      }
    } catch (Throwable e) {
      setErrorMsg(e.getMessage());
      e.printStackTrace();
    }
    // An empty result is reported with the corner-hairpin-bond message.
    if (snpProbeList.size() == 0) {
      setErrorMsg(BeaconBundle.getValue("CORNER_HAIRPIN_BOND_MSG"));
    }
    return snpProbeList;
  }

  /*
   *Build Beacons corresponding to each Beacon stems 
   */
  private List buildSingleBeacons(Probe[] cProbe) {

    String stem[] = { params.getStemSeq5(), params.getStemSeq6(),
        params.getStemSeq7() };
    int itsSelectedStemCount = stem.length; //3
    List beaconList = new ArrayList();

    int probeType = 0;

    // Last base of the sense primer: a start of 10 with length 20 gives 29.
    int senseEndPos = primerPair.getSensePrimer().getstartPos()
        + primerPair.getSensePrimer().getLength() - 1;
    // Lowest base covered by the antisense primer: a start of 200 with length 20 gives 181.
    int antiStartPos = primerPair.getAntiSensePrimer().getstartPos()
        - primerPair.getAntiSensePrimer().getLength() + 1;

    int oligoStartPos = 0;
    int oligoEndPos = 0;
    int padding = 6;
    int cpl = 3;
    for (int itt = 0; itt < itsSelectedStemCount && itsSearchPrgModel.getContinueSearch();
        itt++) {
      ArrayList beaconMinimumDemeritList = new ArrayList();
      for (int i = 0; i < cProbe.length; i++) {
        padding = 6 + stem[itt].length();
        probeType = cProbe[i].getType();
        switch (probeType) {
          case 0: //Beacon sense
            oligoStartPos = cProbe[i].getstartPos();
            oligoEndPos = oligoStartPos + cProbe[i].getLength() - 1;
            break;
          case 1: //Beacon anti
            // Antisense probes store their 3'-most sense-strand position as start, so their span
            // runs downward from it.
            oligoStartPos = cProbe[i].getstartPos() - cProbe[i].getLength()
                + 1;
            oligoEndPos = cProbe[i].getstartPos();
            break;
        }

        // Both gaps must be at least 6 plus stem length. With a 5-base stem and sense end 29, the
        // probe must start at 41 or later.
        if (((oligoStartPos - 1) - senseEndPos >= padding)
            && ((antiStartPos - 1) - (oligoEndPos) >= padding)) {
          String probBaseSeq = cProbe[i].getBases();
          Beacon bBeacon = new Beacon(itsSelectedSeqInfo.getSeqNo(), cProbe[i]);
          String beaconSeq = stem[itt] + probBaseSeq
              + SequenceUtil.reverseComplement(stem[itt]);
          bBeacon.setBeaconSeq(beaconSeq);
          bBeacon.setStem(stem[itt]);
          float dg = 0.0f;
          dg = minCrossDimer(params.getPrimerPairs(), beaconSeq);
          bBeacon.setCrossDimerDg(dg);
          // Only the size of the dG is compared, so a dG of -8 passes a limit of 9.
          if (Math.abs(dg) <= params.getCrossDimerDGlimit()) {
            beaconMinimumDemeritList.add(bBeacon);
          }
        }
      }
      // At most 3 beacons per stem move on to folding.
      cpl = Math.min(beaconMinimumDemeritList.size(), 3);

      if (cpl > 0) {
        Collections.sort(beaconMinimumDemeritList);
        beaconList.addAll(beaconMinimumDemeritList.subList(0, cpl));
      }
    }
    return beaconList;
  }

  /**
   * Calls external folder for all the oligos (max 3 per stem i.e at
   * max 9 for all the stems) and assign results to the beacons.
   */
  private List foldSingleBeacons(List beaconList) {
    List returnList = new ArrayList();
    Beacon beacon;
    if (beaconList.size() > 0) {
      try {
        StringBuffer sequence = new StringBuffer();

        for (int i = 0; i < beaconList.size(); i++) {
          beacon = (Beacon) beaconList.get(i);
          sequence.append(beacon.getBeaconSeq() + ";");
        }
        BeaconFolder bf = new BeaconFolder(itsSearchPrgModel,
            itsSelectedSeqInfo);
        // Extra query-style parameters sent with the sequences to the folder.
        String customerInfo = "&REG_NO=" + params.getRegNo() + "&BATCHNO="
            + params.getBatchNo() + "&ACTIVATIONTYPE="
            + params.getActivationType() + "&REGISTRATIONTYPE="
            + params.getRegistrationType() + "&STEMAIL="
            + params.getStudentEMailAdd() + "&MACHINEID="
            + params.getMachineID();

        bf.foldSequence(sequence.toString(), params.getEMailAdd(), customerInfo);
        for (int i = 0; i < beaconList.size(); i++) {
          beacon = (Beacon) beaconList.get(i);
          beacon.setStructure(bf.getStructure()[i]);
          beacon.setBeaconTm(bf.getTm()[i]);
          beacon.setAllStructure(bf.getAllStructure()[i]);
        }
        // Once folding succeeds, the filtered list becomes the result instead of returnList.
        return filterSingleBeacons(beaconList, primerPair.getProdTaOpt());
      } catch (UnknownHostException unke) {
        itsNumErrorMsgs = 1;
        itsSearchPrgModel.setIntrupted();
        itsSearchPrgModel.setDone();
        itsSearchPrgModel.setConnOff();
        com.braderen.toolkit300.utility.MessageUtility.showMessage(
            BeaconBundle.getValue("USER_OFFLINE"));
        return null;
      } catch (InvalidFileException ife) {
        itsNumErrorMsgs = 1;
        itsSearchPrgModel.setIntrupted();
        itsSearchPrgModel.setDone();
        itsSearchPrgModel.setConnOff();
        com.braderen.toolkit300.utility.MessageUtility.showMessage(
            GeneralBundle.getValue("INVALID_FILE_EXCEPTION"));
        return null;
      } catch (IOException ioe) {
        setErrorMsg(BeaconBundle.getValue("IO_EXCEPTION"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // Reached when buildSingleBeacons kept nothing, which is reported as a cross-dimer failure.
      setErrorMsg(BeaconBundle.getValue("BEACON_ERROR_CROSSDIMER")
          + System.getProperty("space")
          + BeaconBundle.getValue("BEACON_DG_LIM")
          + System.getProperty("space")
          + BeaconBundle.getValue("KCAL_LBL") + ").");
    }
    return returnList;
  }

  /*
   *Rejects beacons outside the Tm window or with an invalid structure,
   *rates the rest and keeps the best ones
   */
  //For single beacons
  private List filterSingleBeacons(List snpPairList, float Ta) throws ParseException {
    float crossDimerDGlimit = params.getCrossDimerDGlimit();	
    float maxDemerit = 7.0f;
    float crscale = 0.999f / crossDimerDGlimit;
    float tmScale = 0.999f / params.getBeaconTmTolerance();

    float minTm = Ta + params.getIdealBeaconTm() - params.getBeaconTmTolerance();
    float maxTm = Ta + params.getIdealBeaconTm() + params.getBeaconTmTolerance();
    float optTm = Ta + params.getIdealBeaconTm();

    Iterator it = snpPairList.iterator();
    while (it.hasNext()) {
      Beacon beacon = (Beacon) it.next();
      float snpBeaconeTm = beacon.getBeaconTm();
      if (!(snpBeaconeTm >= minTm && snpBeaconeTm <= maxTm)) {
        tmRejects++;
        it.remove();
        continue;
      } else {
        if (!BeaconFolder.isValidBeacon(beacon)) {
          structureRejects++;
          it.remove();
          continue;
        }
      }

      // Square of the scaled cross-dimer dG, below 1 inside the limit. With a limit of 9 and dG
      // -4.5: 0.111·-4.5 = -0.4995, squared 0.2495.
      float tmp = crscale * beacon.getCrossDimerDg();

      float dCrossDimer = tmp * tmp;

      // Square of the scaled Tm distance. Tm 70 against optimum 68 with tolerance 5: 0.1998·2 =
      // 0.3996, squared 0.1597.
      tmp = tmScale * (snpBeaconeTm - optTm);

      float dBeaconTm = tmp * tmp;

      beacon.setBeaconSelDemerit(dCrossDimer + dBeaconTm + beacon.getDemerit());
      beacon.setDemerit(dCrossDimer + beacon.getDemerit() + dBeaconTm);
      // Rating = 100·(1 − √(demerit/7)); a demerit of 1.75 gives 100·(1 − 0.5) = 50.
      float bWRating = (float) (100.0 * (1.0 - Math.sqrt(beacon.getDemerit()
          / maxDemerit)));
      bWRating = decimalFormat.parse(decimalFormat.format(bWRating)).floatValue();
      beacon.setBeaconRating(bWRating);
      beacon.setStatus(SequenceUtil.searchStatusFor(bWRating));
    }

    int size = snpPairList.size();
    if (size > 0) {
      Collections.sort(snpPairList, new DemeritComparator());
      // Keeps the best alternate count + 1 by DemeritComparator as a subList view of the sorted
      // list.
      snpPairList = snpPairList.subList(0, Math.min(params.getAlternateOligoCount() + 1, size));
    } else {
      reportRejections();
    }
    return snpPairList;
  }

  /**
   * Every element must be a Beacon with its all-structure text set, so this runs only after
   * folding succeeded.
   */
  protected void storeHpDgIntrs(List oligos) {
    Iterator it = oligos.iterator();
    while (it.hasNext()) {
      Beacon olgBeacon = (Beacon) it.next();
      olgBeacon.setHPDgIntr(getHpDgIntr(olgBeacon.getAllStructure()));
    }

  }

  // Returns the dG of the second structure line that reports one
  private float getHpDgIntr(String allStructures) {
    List lines = splitLines(allStructures);
    int hairpinCount = 0;
    Iterator it = lines.iterator();
    while (it.hasNext()) {
      String line = (String) it.next();
      if (line.indexOf("dG =") > -1) {
        // The post-increment lets the first "dG =" line pass, so the second one is parsed. With
        // fewer than two such lines the result is 0.
        if (hairpinCount++ == 0) {
          continue;
        }
        return parseDg(line);
      }
    }
    return 0.0F;
  }

  /**
   * Cuts the text at each platform line separator. Each piece after the first begins with the
   * separator that ended the previous one, and text after the last separator is not returned. For
   * "a\nb\nc" with "\n" the result is "a" and "\nb". The loop exits only through a return; empty
   * input gives an empty list.
   */
  private List splitLines(String str) {
    List lines = new ArrayList();

    int start = 0;
    StringBuffer middle = new StringBuffer(str);
    int stringLen = str.length();
    for (int i = 0; i < stringLen; ) {
      int nlinePos = str.indexOf(System.getProperty("line.separator"), start + 1);
      if (nlinePos >= stringLen || nlinePos == -1) {
        return lines;
      }
      String line = str.substring(start, nlinePos);
      lines.add(line);
      start = nlinePos;
    }
    return lines;
  }

  /**
   * Reads the text between "dG =" and "&nbsp", dropping the 4 characters of "dG =". If the number
   * does not parse, 0 is returned.
   */
  private float parseDg(String middle) {
    // The substring starts at "dG =" and stops before "&nbsp"; both markers must be present.
    String dgValue = middle.substring(middle.indexOf("dG ="),
        middle.indexOf("&nbsp"));
    dgValue = dgValue.substring(4);
    float parsedValue = 0.0F;
    try {
      // For "dG = -3.2&nbsp" the text left is " -3.2", and Float.parseFloat ignores the leading
      // space, giving -3.2.
      parsedValue = Float.parseFloat(dgValue);
    } catch (NumberFormatException nfe) {
    } catch (Exception e) {
    }

    return parsedValue;
  }

  /*
   *REPORTING ABNORMALITIES OF THE TERMINATION OF THE PROCESS 
   */
  private void reportRejections() {
    // Produces text such as " No Beacon found: 3 rejected (  Beacon Tm: 2  Structure: 1 )"; with
    // no counted rejects only the prefix is recorded.
    StringBuffer errorBuf = new StringBuffer(" No Beacon found: ");
    itsRejectedOligos = tmRejects + structureRejects;
    if (itsRejectedOligos > 0) {
      errorBuf.append(itsRejectedOligos);
      errorBuf.append(" rejected (");
      if (tmRejects > 0) {
        errorBuf.append("  Beacon Tm: " + tmRejects);
      }
      if (structureRejects > 0) {
        errorBuf.append("  Structure: " + structureRejects);
      }

      errorBuf.append(" )");
    }
    setErrorMsg(errorBuf.toString());
  }

  @Override
  protected void initialize() {
    super.initialize();
  }

  /**
   * Returns the most negative dG from aligning the beacon with the sense and the antisense primer
   * of every given pair. Because it starts at 0, a positive score is never chosen, and an empty
   * array yields 0.
   */
  private float minCrossDimer(PrimerPair[] primerPairArray, String bdPrimerSeq) {
    float minDg = 0, localminDg = 0;
    for (int i = 0; i < primerPairArray.length; i++) {
      String[] seqPair = null;

      seqPair = new String[2];
      seqPair[0] = bdPrimerSeq;

      seqPair[1] = primerPairArray[i].getSensePrimer().getBases();
      // The same array is reused; only the second sequence changes between the two scans.
      localminDg = itsCalculator.scanAlignment(0, 1, seqPair, 0, seqPair[0].length(),
          0, seqPair[1].length(), true);
      if (localminDg <= minDg) {
        minDg = localminDg;
      }

      seqPair[1] = primerPairArray[i].getAntiSensePrimer().getBases();
      localminDg = itsCalculator.scanAlignment(0, 1, seqPair, 0, seqPair[0].length(),
          0, seqPair[1].length(), true);
      if (localminDg <= minDg) {
        minDg = localminDg;
      }

    }
    return minDg;
  }

  private void reserveProbes(Probe[] cProbe) {
  }

  /* isBonded(iiB, iiL)
   * iiB is the start index of the oligo
   * iiL is its length beyond the minimum length
   */
  protected boolean isBonded(int iiB, int iiL) {
    int iiE = iiB + iiL + itsMinLen;

    // iiE - 1 is the oligo's last index. An oligo that starts with A (1) and ends with T (4) is
    // reported as bonded.
    return (itsBonded[itsNumericSeq[iiB]][itsNumericSeq[iiE - 1]]);
  }

  /**
   *For Multiplex
   */
  private List buildPairBeacons(Probe[] cProbe) {
    String stem[] = { params.getStemSeq5(), params.getStemSeq6(),
        params.getStemSeq7() };
    int itsSelectedStemCount = stem.length; //3
    List beaconList = new ArrayList();
    float crossDimerDGlimit = params.getCrossDimerDGlimit();

    // The padding uses the third stem's length for all three stems.
    int padding = params.getStemSeq7().length() + 6;
    int probeType = 0;
    Primer senseP = null;
    Primer antiP = null;
    senseP = primerPair.getSensePrimer();
    antiP = primerPair.getAntiSensePrimer();
    // Earliest allowed probe start after the sense primer, and latest allowed end before the
    // antisense primer.
    int tmpSenseSNP = senseP.getstartPos() + senseP.getLength() + padding;
    int tmpAntiSNP = antiP.getstartPos() - antiP.getLength() - padding;
    int cpl = 3;
    for (int itt = 0; itt < itsSelectedStemCount && itsSearchPrgModel.getContinueSearch(); itt++) {
      ArrayList beaconMinimumDemeritList = new ArrayList();
      int i = 0;
      while (i < cProbe.length) {
        Beacon[] probeBeaconPair = new Beacon[2];
        boolean isTrue = false;

        probeType = cProbe[i].getType();
        switch (probeType) {
          case 2: //sense SNP
          case 3:
            if ((cProbe[i].getstartPos() >= tmpSenseSNP)
                && (cProbe[i].getstartPos() + cProbe[i].getLength()) <= tmpAntiSNP) {
              isTrue = true;
            }
            break;
          case 4: //anti SNP
          case 5:
            // For antisense probes the start is the 3'-most position, so the test is phrased
            // against that end.
            if ((cProbe[i].getstartPos()) <= tmpAntiSNP
                && (cProbe[i].getstartPos() + cProbe[i].getLength()) >= tmpSenseSNP) {
              isTrue = true;
            }
            break;
        }
        if (isTrue) {
          // wild and mutant beacons are built from two consecutive probes
          for (int jt = 0; jt < 2; jt++) {
            String probBaseSeq = cProbe[i].getBases();
            probeBeaconPair[jt] = new Beacon(itsSelectedSeqInfo.getSeqNo(),
                cProbe[i]);
            String beaconSeq = stem[itt] + probBaseSeq
                + SequenceUtil.reverseComplement(stem[itt]);
            probeBeaconPair[jt].setBeaconSeq(beaconSeq);
            probeBeaconPair[jt].setStem(stem[itt]);
            float dg = 0;
            dg = minCrossDimer(params.getPrimerPairs(), beaconSeq);
            probeBeaconPair[jt].setCrossDimerDg(dg);
            // i advances inside the pair loop, so the two beacons come from probes i and i+1.
            i++;
          }
          if (Math.abs(probeBeaconPair[0].getCrossDimerDg()) <= crossDimerDGlimit
              && Math.abs(probeBeaconPair[1].getCrossDimerDg()) <= crossDimerDGlimit) {
            beaconMinimumDemeritList.add(new BeaconPair(probeBeaconPair[0],
                probeBeaconPair[1]));
          } else {
            multiplexRejects++;
          }
        } else {
          overlapRejects++;
          // Skips both probes of a pair that is out of range.
          i += 2;
        }
      }
      cpl = Math.min(beaconMinimumDemeritList.size(), 3);
      if (cpl > 0) {
        Collections.sort(beaconMinimumDemeritList);
        beaconList.addAll(beaconMinimumDemeritList.subList(0, cpl));
      }
    }
    return beaconList;
  }

  /**
   * Calls external folder for all the oligos and assign results to the beacons.
   *
   */
  private List foldPairBeacons(List snpBeaconPairList) {
    List returnList = new ArrayList();
    BeaconPair snpbeaconpair;
    Beacon beacon = null;
    int counter = 0;
    if (snpBeaconPairList.size() > 0) {

      try {
        StringBuffer sequence = new StringBuffer();
        int size = snpBeaconPairList.size();

        for (int i = 0; i < size; i++) {
          snpbeaconpair = (BeaconPair) snpBeaconPairList.get(i);
          sequence.append(snpbeaconpair.getFirst().getBeaconSeq() + ";");
          sequence.append(snpbeaconpair.getSecond().getBeaconSeq() + ";");
        }

        BeaconFolder bf = new BeaconFolder(itsSearchPrgModel,
            itsSelectedSeqInfo);
        String customerInfo = "&REG_NO=" + params.getRegNo() + "&BATCHNO="
            + params.getBatchNo() + "&ACTIVATIONTYPE="
            + params.getActivationType() + "&REGISTRATIONTYPE="
            + params.getRegistrationType() + "&STEMAIL="
            + params.getStudentEMailAdd() + "&MACHINEID="
            + params.getMachineID();

        bf.foldSequence(sequence.toString(), params.getEMailAdd(), customerInfo);

        for (int i = 0; i < size; i++) {
          snpbeaconpair = (BeaconPair) snpBeaconPairList.get(i);
          for (int j = 0; j < 2; j++) {
            if (j == 0) {
              beacon = snpbeaconpair.getFirst();
            } else {
              beacon = snpbeaconpair.getSecond();
            }
            beacon.setStructure(bf.getStructure()[counter]);
            beacon.setBeaconTm(bf.getTm()[counter]);
            beacon.setAllStructure(bf.getAllStructure()[counter]);

            counter++;
          }
        }
        return filterPairBeacons(snpBeaconPairList, primerPair.getProdTaOpt());
      } catch (UnknownHostException unke) {
        itsNumErrorMsgs = 1;
        itsSearchPrgModel.setIntrupted();
        itsSearchPrgModel.setDone();
        itsSearchPrgModel.setConnOff();
        com.braderen.toolkit300.utility.MessageUtility.showMessage(
            BeaconBundle.getValue("USER_OFFLINE"));
        return null;
      } catch (IOException ioe) {
        setErrorMsg(BeaconBundle.getValue("IO_EXCEPTION"));
      } catch (Exception e) {
        setErrorMsg(BeaconBundle.getValue("IO_EXCEPTION"));
      }
    } else {
      // Reached when buildPairBeacons kept no pair; the message counts pairs rejected for position
      // and for cross-dimer dG.
      StringBuffer errorBuf = new StringBuffer(" No Beacon found: ");
      itsRejectedOligos = multiplexRejects + overlapRejects;
      if (itsRejectedOligos > 0) {
        errorBuf.append(itsRejectedOligos);
        errorBuf.append(" rejected (");
        if (overlapRejects > 0) {
          errorBuf.append("  Overlap with primer: " + overlapRejects);
        }
        if (multiplexRejects > 0) {
          errorBuf.append("  Multiplexing: " + multiplexRejects);
        }

        errorBuf.append(" )");
      }
      setErrorMsg(errorBuf.toString());
    }
    return returnList;
  }

  //For beacon Pair
  private List filterPairBeacons(List snpPairList, float Ta) throws ParseException {
    BeaconPair snpbp = null;
    // The maximum demerit for pair ratings is maxScore+3, unlike the fixed 7 used for single
    // beacons.
    float maxDemerit = maxScore + 3;
    float crossDimerDGlimit = params.getCrossDimerDGlimit();
    float crscale = 0.999f / crossDimerDGlimit;
    float tmScale = 0.999f / params.getBeaconTmTolerance();
    float minTm = Ta + params.getIdealBeaconTm() - params.getBeaconTmTolerance();
    float maxTm = Ta + params.getIdealBeaconTm() + params.getBeaconTmTolerance();
    float optTm = Ta + params.getIdealBeaconTm();
    Beacon beacon1 = null;
    Beacon beacon2 = null;
    Iterator it = snpPairList.iterator();
    while (it.hasNext()) {
      snpbp = (BeaconPair) it.next();
      beacon1 = snpbp.getFirst();
      beacon2 = snpbp.getSecond();
      float snpBeaconeTm1 = beacon1.getBeaconTm();
      float snpBeaconeTm2 = beacon2.getBeaconTm();

      if (!(snpBeaconeTm1 >= minTm && snpBeaconeTm1 <= maxTm
          && snpBeaconeTm2 >= minTm && snpBeaconeTm2 <= maxTm)) {
        tmRejects++;
        it.remove();
        continue;
      } else if (!BeaconFolder.isValidBeacon(beacon1)
          || !BeaconFolder.isValidBeacon(beacon2)) {
        structureRejects++;
        it.remove();
        continue;
      }
      Beacon[] beacon = { beacon1, beacon2 };
      for (int j = 0; j < 2; j++) {

        float tmp = crscale * beacon[j].getCrossDimerDg();

        float dCrossDimer = tmp * tmp;

        tmp = tmScale * (beacon[j].getBeaconTm() - optTm);

        float dBeaconTm = tmp * tmp;

        beacon[j].setBeaconSelDemerit(dCrossDimer + dBeaconTm + beacon[j].getDemerit());
        beacon[j].setDemerit(dCrossDimer + beacon[j].getDemerit() + dBeaconTm);

        // With maxScore 4 the divisor is 7. A demerit of 1.75 then rates 50, the same as for
        // single beacons.
        float bWRating = (float) (100.0 * (1.0 - Math.sqrt(beacon[j].getDemerit()
            / maxDemerit)));
        bWRating = decimalFormat.parse(decimalFormat.format(bWRating)).floatValue();
        beacon[j].setBeaconRating(bWRating);
        beacon[j].setStatus(SequenceUtil.searchStatusFor(bWRating));

      }
    }

    int size = snpPairList.size();
    if (size > 0) {
      // Pairs are ranked by PairDemeritComparator and cut to alternate count + 1.
      Collections.sort(snpPairList, new PairDemeritComparator());
      snpPairList = snpPairList.subList(0, Math.min(params.getAlternateOligoCount() + 1, size));
    } else {
      reportRejections();
    }
    return snpPairList;
  }

  //////////////////////for beacon
  float getDemeritTerm(Beacon poly) {
    int pos = poly.getstartPos() + (poly.getLength() / 2);
    float result = 1.0f * dgScale;
    return result * result;
  }

  /**
   * aDiff is the gap from the sense primer's last base to the antisense start. dgScale divides
   * 0.999 by half that gap less the space taken by padding and half an oligo. Sense 10/20 and
   * antisense 200 give aDiff 171, so 86 − 6 − 15 = 65 for itsMinLen 18, and dgScale ≈ 0.0154. A
   * zero denominator yields Infinity, since this is float division.
   */
  private void computeCenter() {
    int aDiff = 0;
    aDiff = primerPair.getAntiSensePrimer().getstartPos()
        - (primerPair.getSensePrimer().getstartPos()
            + primerPair.getSensePrimer().getLength() - 1);
    centerPos = primerPair.getSensePrimer().getstartPos()
        + ((primerPair.getAntiSensePrimer().getstartPos()
            - primerPair.getSensePrimer().getstartPos() + 1) / 2);
    dgScale = 0.999f / ((aDiff / 2 + 1) - 6 - ((itsMinLen / 2 + 1) + 5));
  }

  @Override
  public int getSearchStrand() {
    // 0 selects the sense strand, 1 the antisense strand.
    if (params.isOutputSenseBeacon()) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public int getSearchLocation() {
    return 2;
  }
  /**
   * Returns the live list, which is null after a single-beacon fold failure.
   */
  public List getBeacons() {
    return beacons;
  }

  public int getSearchMode() {
    return searchMode;
  }

  /** For verifier call**/
  @SuppressWarnings("unchecked")
  public int searchVerified() {
    useVerifier = true;
    String accNo = itsSelectedSeqInfo.getAccNo();
    alignedSeqIndex = itsOligoVerifier.getIndexInAlignedSeqInfoList(accNo);

    int incr = itsSelectedSeqInfo.getSeqLength() / 5;

    itsOligoSearchLocation = 2;
    int itsSearchBegPos;
    int itsSearchEndPos;

    // An explicit range is used when an end position is set. Otherwise the range is the whole
    // sequence, less stem length + 6 + alignOffset at each end. These bounds only decide whether
    // the region is long enough, and super.search() then runs the parent's own search.
    if (params.getSearchEndPos() != 0) {
      itsSearchBegPos = params.getSearchBegPos();
      itsSearchEndPos = params.getSearchEndPos();
    } else {
      itsSearchBegPos = params.getStemSeq5().length() + 6 + alignOffset;
      itsSearchEndPos = itsOrigSeqLen - (params.getStemSeq5().length() + 6 + alignOffset);
    }

    if ((itsSearchEndPos - itsSearchBegPos) >= itsMinLen) {
      super.search();
    } else {
      setErrorMsg(BeaconBundle.getValue("SMALL_BEACON_AMPLICON"));
    }

    if (itsNumErrorMsgs == 0) {
      List probeGenerated = buildVerifiedProbes();

      Probe[] cProbe = new Probe[probeGenerated.size()];
      for (int i = 0; i < probeGenerated.size(); i++)
        cProbe[i] = (Probe) probeGenerated.get(i);

      if (itsNumErrorMsgs == 0) {
        List snpBFList;
        switch (itsOligoSearchLocation) {
          case 2:
            beaconResults = buildVerifiedBeacons(cProbe);
            break;

          case 4:
            snpBFList = buildPairBeacons(cProbe);
            snpBFList = foldPairBeacons(snpBFList);

            if (itsNumErrorMsgs == 0) {
              for (int lv = 0; lv < snpBFList.size(); lv++) {
                BeaconPair snpBBPair = (BeaconPair) snpBFList.get(lv);
                beacons.add(snpBBPair.getFirst());
                beacons.add(snpBBPair.getSecond());
              }
              searchMode = 2;
            }
            break;
        }
      }
    }

    if (itsSearchPrgModel.getContinueSearch() && beacons != null) {
      itsSearchPrgModel.incrementNumErrorMsgs(itsNumErrorMsgs);
    }
    return itsNumErrorMsgs;
  }

  /**
   * Like buildSenseProbes, but without the cap of 8 probes and with a rating on each probe.
   */
  private List buildVerifiedProbes() {
    List[] oligoLists = { new ArrayList(itsOligoSetArray[0]),
        new ArrayList(itsOligoSetArray[1]) };
    int size = Math.max(oligoLists[0].size(), oligoLists[1].size());
    ArrayList snpProbeList = new ArrayList();
    int typ;

    if (size < 1) {
      setErrorMsg(BeaconBundle.getValue("PROBES_NOT_FOUND")); // No Probes msg.
      return snpProbeList;
    }

    try {
      for (int i = 0; i < size; i++) {
        for (typ = 0; typ <= 1; typ++) { // sense/anti-sense
          int iiB = ((TPrimer) oligoLists[typ].get(i)).iB;
          int iiL = ((TPrimer) oligoLists[typ].get(i)).iL;
          int iiE = iiB + itsMinLen + iiL;
          int iiNoOfBases = itsMinLen + iiL;

          String oligoBases = "";
          int iiStart = 0;

          if (typ == 0) {
            oligoBases = itsBaseSeq.substring(iiB, iiE);
            iiStart = iiB + itsSenseStartPos;
          } else {
            oligoBases = SequenceUtil.reverseComplement(
                itsBaseSeq.substring(iiB, iiE));
            iiStart = iiE + itsSenseStartPos - 1;
          }

          if (isBonded(iiB, iiL))
            break;
          Probe smProbe = new Probe(iiStart, iiNoOfBases, oligoBases,
              decimalFormat.parse(decimalFormat.format(itsHpinDG[iiB][iiL]))
                  .floatValue(),
              decimalFormat.parse(decimalFormat.format(itsDimerDG[iiB][iiL]))
                  .floatValue(),
              itsRunLen[iiB][iiL],
              ((TPrimer) oligoLists[typ].get(i)).itsDemerit,
              decimalFormat.parse(decimalFormat.format(itsTm[iiB][iiL]))
                  .floatValue());

          smProbe.setType(typ);

          float smQ = 0.0f, t1 = 0.0f;
          float maxDemerit = maxScore;
          float itsRateMax = 100.0f;

          // Rating = 100·(1 − √(demerit/maxScore)). A demerit equal to maxScore gives 0.
          float pro_qRating = (float) ((itsRateMax *
              (1.0 - Math.sqrt(
                  ((TPrimer) oligoLists[typ].get(i)).itsDemerit / maxDemerit)
              )
          ));

          smProbe.setRating(decimalFormat.parse(decimalFormat.format(pro_qRating)).floatValue());

          snpProbeList.add(smProbe);
        }
      }
    } catch (Throwable e) {
      setErrorMsg(e.getMessage());
      e.printStackTrace();
    }
    if (snpProbeList.size() == 0)
      setErrorMsg(BeaconBundle.getValue("CORNER_HAIRPIN_BOND_MSG"));
    return snpProbeList;
  }

  /**
   * Wraps every probe in each of the three stems with no position check, no dimer scan and no
   * folding, so the list has three times as many beacons as there are probes. Each beacon takes
   * its rating from the probe, and its cross-dimer dG is set to 0.
   */
  private List buildVerifiedBeacons(Probe[] cProbe) {
    String stem[] = { params.getStemSeq5(), params.getStemSeq6(),
        params.getStemSeq7() };
    int itsSelectedStemCount = stem.length; //3
    List beaconList = new ArrayList();

    String probBaseSeq = "";
    int probeType = 0;

    int padding = 6;
    int oligoStartPos = 0;
    int oligoEndPos = 0;

    for (int itt = 0; itt < itsSelectedStemCount && itsSearchPrgModel.getContinueSearch(); itt++) {
      for (int i = 0; i < cProbe.length; i++) {
        padding = 6 + stem[itt].length();
        probeType = cProbe[i].getType();
        switch (probeType) {
          case 0: //Beacon sense
            oligoStartPos = cProbe[i].getstartPos();
            oligoEndPos = oligoStartPos + cProbe[i].getLength() - 1;
            break;

          case 1: //Beacon anti
            oligoStartPos = cProbe[i].getstartPos() - cProbe[i].getLength()
                + 1;
            oligoEndPos = cProbe[i].getstartPos();
            break;
        }
        probBaseSeq = cProbe[i].getBases();
        Beacon bBeacon = new Beacon(itsSelectedSeqInfo.getSeqNo(), cProbe[i]);

        String beaconSeq = stem[itt] + probBaseSeq
            + SequenceUtil.reverseComplement(stem[itt]);
        bBeacon.setBeaconSeq(beaconSeq);
        bBeacon.setStem(stem[itt]);
        bBeacon.setCrossDimerDg(0.0f);
        bBeacon.setRating(cProbe[i].getRating());
        bBeacon.setBeaconRating(cProbe[i].getRating());
        beaconList.add(bBeacon);

      }
    }

    return beaconList;
  }

  private void checkBeacons(List beaconList) {
    int i = 0;
    Beacon beacon = null;
    for (i = 0; i < beaconList.size(); i++) {
      beacon = (Beacon) beaconList.get(i);
    }
  }

  /**
   * Puts beacons with a higher, less negative lowest hairpin dG (3' end or internal) first, and on
   * equal dG the higher rating first.
   */
  class BeaconOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
      Beacon b1 = (Beacon) o1;
      Beacon b2 = (Beacon) o2;

      float hpb1MinDg = Math.min(b1.getHPDg3End(), b1.getHPDgIntr());
      float hpb2MinDg = Math.min(b2.getHPDg3End(), b2.getHPDgIntr());
      if (hpb1MinDg < hpb2MinDg) {
        return 1;
      } else if (hpb1MinDg == hpb2MinDg && b1.getRating() < b2.getRating()) {
        return 1;
      }
      return -1;
    }
  }

  public List getAlternates() {
    //sort the verified beacons and return up to twice the alternate count
    Comparator cp = new BeaconOrderComparator();
    // Sorts beaconResults in place and returns a subList view. An alternate count of 2 gives up to
    // 4 beacons.
    Collections.sort(beaconResults, cp);
    int itsAlternateCount = Math.min(params.getAlternateOligoCount() * 2, beaconResults.size());
    return beaconResults.subList(0, itsAlternateCount);
  }
}
