package com.braderen.common.primer.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.util.List;

/**
 * The evaluation of one given primer pair on the template: the primer search run with the sense
 * primer fixed at its start and the antisense primer at its end, so the result is that pair rated
 * as the search rates its pairs. It also tells whether the pair lies in an avoided homology region
 * or in an avoided template-structure region.
 */
public class ManualPairSearch extends PrimerSearch {

  /** 0-based first base of the sense primer and of the antisense primer on the template */
  private int itsSenseIndex;

  private int itsAntiSenseIndex;

  /** the lengths of the two primers */
  private int itsSenseLength;

  private int itsAntiSenseLength;

  private boolean isInHomologyRegion;

  private boolean isInAvoidTemplateRegion;

  /** the imported pair runSearch evaluates, when one is given */
  private TPrimerPair itsImportedPair;

  public ManualPairSearch(String orgSeq, Snp selectedSnp,
      SearchProgressModel searchPrgModel, ManualPrimerParams primerParams,
      ReactionConditions rxnCond, SelectedSeqInfo selectedSeqInfo,
      AvoidRegions avoidRegions, TemplateStruct structCtrl) {
    super(orgSeq, selectedSnp, searchPrgModel, primerParams, rxnCond,
        selectedSeqInfo, avoidRegions, structCtrl);
  }

  /**
   * For imported primer pairs (TPrimerPair: 0-based first bases iB0/iB1 and lengths iL0/iL1 on
   * the template): runSearch evaluates the first one.
   */
  public ManualPairSearch(String orgSeq, Snp selectedSnp,
      SearchProgressModel searchPrgModel, ManualPrimerParams primerParams,
      ReactionConditions rxnCond, SelectedSeqInfo selectedSeqInfo, List importedPairs) {
    this(orgSeq, selectedSnp, searchPrgModel, primerParams, rxnCond, selectedSeqInfo,
        new HomologyAvoidRegions(), new TemplateStruct());
    itsImportedPair = (TPrimerPair) importedPairs.get(0);
  }

  /**
   * Evaluates the given pair: the imported one, else the two primers of the parameters (sense
   * and antisense, 5' to 3'), looked up on the template (the antisense one as its reverse
   * complement).
   * @return the number of errors (one when a primer does not stand on the template)
   */
  public int runSearch() {
    int senseIndex;
    int senseLen;
    int antiIndex;
    int antiLen;
    if (itsImportedPair != null) {
      senseIndex = itsImportedPair.iB0;
      senseLen = itsImportedPair.iL0;
      antiIndex = itsImportedPair.iB1;
      antiLen = itsImportedPair.iL1;
    } else {
      String[] primers = ((ManualPrimerParams) params).getPrimers();
      String template = itsOrigSeq.toUpperCase();
      senseLen = primers[0].length();
      antiLen = primers[1].length();
      senseIndex = template.indexOf(primers[0].toUpperCase());
      antiIndex = template.indexOf(SequenceUtil.reverseComplement(primers[1]).toUpperCase());
    }
    if (senseIndex < 0 || antiIndex < 0) {
      setErrorMsg(PrimerBundle.getValue("PAIR_NOT_FOUND"));
      return itsNumErrorMsgs;
    }
    Primer sensePrimer = new Primer();
    sensePrimer.setStartPos(senseIndex + 1);
    sensePrimer.setLength(senseLen);
    Primer antiSensePrimer = new Primer();
    antiSensePrimer.setStartPos(antiIndex + antiLen);
    antiSensePrimer.setLength(antiLen);
    return setPrimers(sensePrimer, antiSensePrimer);
  }

  /**
   * Evaluates the pair. The sense start is its first base and the antisense start its last base
   * (1-based), as the primers carry them.
   * @return the number of errors
   */
  public int setPrimers(Primer sensePrimer, Primer antiSensePrimer) {
    int senseLen = sensePrimer.getLength();
    int antiLen = antiSensePrimer.getLength();
    itsSenseLength = senseLen;
    itsAntiSenseLength = antiLen;
    itsSenseIndex = sensePrimer.getstartPos() - 1;
    itsAntiSenseIndex = antiSensePrimer.getstartPos() - antiLen;
    // only the lengths of the two primers are scanned
    itsMinLen = Math.min(senseLen, antiLen);
    itsMaxLen = Math.max(senseLen, antiLen);
    itsNumOligoLengths = itsMaxLen - itsMinLen + 1;
    itsOligoSearchLocation = 6;
    int errors = search();
    itsAvoidRegions.calculateArrays(itsOrigSeq.length(), 0, itsNumOligoLengths, itsMinLen);
    isInHomologyRegion = itsAvoidRegions.isInAvoidedRegion(itsSenseIndex, senseLen - itsMinLen)
        || itsAvoidRegions.isInAvoidedRegion(itsAntiSenseIndex, antiLen - itsMinLen);
    isInAvoidTemplateRegion = structControl.getLoopDensity(itsSenseIndex,
        itsAntiSenseIndex + antiLen) >= 1;
    return errors;
  }

  /**
   * The whole template, with one start position for each primer.
   */
  protected void setupRangeWhole() {
    itsBaseSeq = itsOrigSeq;
    itsSubStringOffset = 0;
    itsSeqLen = itsBaseSeq.length();
    itsSenseStartPos = Math.max(0, itsSenseIndex);
    itsSenseEndPos = itsSenseStartPos;
    itsAntiSenseStartPos = Math.max(0, itsAntiSenseIndex);
    itsAntiSenseEndPos = itsAntiSenseStartPos;
    // the pair is rated whatever its product length
    minProductLen = 2 * itsMinLen;
    maxProductLen = itsSeqLen;
  }

  /**
   * Only the sense primer's own length is rated.
   */
  protected float evaluateSense(int basePos, int lenIndex) {
    if (itsMinLen + lenIndex != itsSenseLength) {
      return 99.9f;
    }
    return super.evaluateSense(basePos, lenIndex);
  }

  /**
   * Only the antisense primer's own length is rated.
   */
  protected float evaluateAntiSense(int basePos, int lenIndex) {
    if (itsMinLen + lenIndex != itsAntiSenseLength) {
      return 99.9f;
    }
    return super.evaluateAntiSense(basePos, lenIndex);
  }

  public boolean isInHomologyRegion() {
    return isInHomologyRegion;
  }

  public boolean isInAvoidTemplateRegion() {
    return isInAvoidTemplateRegion;
  }
}
