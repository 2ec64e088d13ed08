package com.braderen.common.primer.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;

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

  private boolean isInHomologyRegion;

  private boolean isInAvoidTemplateRegion;

  public ManualPairSearch(String orgSeq, Snp selectedSnp,
      SearchProgressModel searchPrgModel, ManualPrimerParams primerParams,
      ReactionConditions rxnCond, SelectedSeqInfo selectedSeqInfo,
      AvoidRegions avoidRegions, TemplateStruct structCtrl) {
    super(orgSeq, selectedSnp, searchPrgModel, primerParams, rxnCond,
        selectedSeqInfo, avoidRegions, structCtrl);
  }

  /**
   * Evaluates the pair. The sense start is its first base and the antisense start its last base
   * (1-based), as the primers carry them.
   * @return the number of errors
   */
  public int setPrimers(Primer sensePrimer, Primer antiSensePrimer) {
    int senseLen = sensePrimer.getLength();
    int antiLen = antiSensePrimer.getLength();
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

  public boolean isInHomologyRegion() {
    return isInHomologyRegion;
  }

  public boolean isInAvoidTemplateRegion() {
    return isInAvoidTemplateRegion;
  }
}
