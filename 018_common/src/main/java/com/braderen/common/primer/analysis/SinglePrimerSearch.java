package com.braderen.common.primer.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;

/**
 * The primer search, or in single-primer mode the search for the best partner of one given
 * primer: the sense (or, when the parameters say antisense, the antisense) primer is fixed at the
 * given occurrence on the template and the partner is searched within the product length of it.
 */
public class SinglePrimerSearch extends PrimerSearch {

  /** 0-based first base and length of the fixed primer */
  private int itsFixedIndex;

  private int itsFixedLength;

  public SinglePrimerSearch(String orgSeq, Snp selectedSnp,
      SearchProgressModel searchPrgModel, PrimerParameters primerParams,
      ReactionConditions rxnCond, SelectedSeqInfo selectedSeqInfo,
      AvoidRegions avoidRegions, TemplateStruct structCtrl, boolean isSinglePrimerMode) {
    super(orgSeq, selectedSnp, searchPrgModel, primerParams, rxnCond,
        selectedSeqInfo, avoidRegions, structCtrl);
    singlePrimerMode = isSinglePrimerMode;
    senseFlag = primerParams.isSense();
  }

  /**
   * Fixes the given occurrence of the single primer (sense: start is its first base; antisense:
   * start is its last base, 1-based).
   */
  public void setSinglePrimer(Primer primer, boolean isSinglePrimerMode) {
    singlePrimerMode = isSinglePrimerMode;
    senseFlag = params.isSense();
    if (!singlePrimerMode) {
      return;
    }
    itsFixedLength = primer.getLength();
    if (senseFlag) {
      itsFixedIndex = primer.getstartPos() - 1;
      singlePrimerLen = itsFixedLength;
    } else {
      itsFixedIndex = primer.getstartPos() - itsFixedLength;
      antiSinglePrimerLen = itsFixedLength;
    }
    itsMinLen = Math.min(itsMinLen, itsFixedLength);
    itsMaxLen = Math.max(itsMaxLen, itsFixedLength);
    itsNumOligoLengths = itsMaxLen - itsMinLen + 1;
    itsOligoSearchLocation = 6;
  }

  /**
   * In single-primer mode the fixed sense primer is rated at its own length only.
   */
  protected float evaluateSense(int basePos, int lenIndex) {
    if (singlePrimerMode && senseFlag && itsMinLen + lenIndex != itsFixedLength) {
      return 99.9f;
    }
    return super.evaluateSense(basePos, lenIndex);
  }

  /**
   * In single-primer mode the fixed antisense primer is rated at its own length only.
   */
  protected float evaluateAntiSense(int basePos, int lenIndex) {
    if (singlePrimerMode && !senseFlag && itsMinLen + lenIndex != itsFixedLength) {
      return 99.9f;
    }
    return super.evaluateAntiSense(basePos, lenIndex);
  }

  /**
   * In single-primer mode: the fixed primer's one start position, and the partner's positions
   * within the maximum product length of it.
   */
  protected void setupRangeWhole() {
    if (!singlePrimerMode) {
      super.setupRangeWhole();
      return;
    }
    itsBaseSeq = itsOrigSeq;
    itsSubStringOffset = 0;
    itsSeqLen = itsBaseSeq.length();
    if (senseFlag) {
      itsSenseStartPos = Math.max(0, itsFixedIndex);
      itsSenseEndPos = itsSenseStartPos;
      itsAntiSenseStartPos = Math.min(itsSeqLen - 1, itsFixedIndex + itsFixedLength + 1);
      itsAntiSenseEndPos = Math.min(itsSeqLen - (1 + itsMinLen),
          itsFixedIndex + maxProductLen - itsMinLen);
    } else {
      itsAntiSenseStartPos = Math.max(0, itsFixedIndex);
      itsAntiSenseEndPos = itsAntiSenseStartPos;
      itsSenseStartPos = Math.max(0, itsFixedIndex + itsFixedLength - maxProductLen);
      itsSenseEndPos = Math.max(0, itsFixedIndex - itsMinLen - 1);
    }
  }
}
