package com.braderen.common.primer.analysis;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.tempstruct.data.TemplateStruct;

/**
 * The primer search of a manual beacon design: the optimum primer pair around a beacon already
 * chosen. The sense primers must end, and the antisense primers begin, the beacon stem length plus
 * 6 bases away from the beacon, the same margin the beacon search keeps from its primers.
 */
public class BeaconPrimerSearch extends PrimerSearch {

  /** 1-based first and last base of the beacon's probe region on the sequence */
  private int itsBeaconStart;

  private int itsBeaconEnd;

  /** bases kept free between a primer and the probe region */
  private int itsBeaconMargin;

  public BeaconPrimerSearch(SearchProgressModel searchPrgModel,
      PrimerParameters primerParams, ReactionConditions rxnCond,
      SelectedSeqInfo selectedSeqInfo, String orgSeq,
      AvoidRegions avoidRegions, TemplateStruct structCtrl) {
    super(searchPrgModel, primerParams, rxnCond, selectedSeqInfo, orgSeq,
        avoidRegions, structCtrl);
  }

  /**
   * Searches the primer pairs around the given beacon.
   * @return the number of errors
   */
  public int searchForBeacon(Beacon beacon) {
    itsBeaconStart = beacon.getstartPos();
    itsBeaconEnd = beacon.getstartPos() + beacon.getLength() - 1;
    itsBeaconMargin = beacon.getStem().length() + 6;
    // the primers flank the beacon, as they flank a SNP
    itsOligoSearchLocation = 2;
    return search();
  }

  /**
   * The sense range ends where a primer of minimum length still ends the margin before the beacon;
   * the antisense range starts the margin after it. The product can reach maxProductLen at most.
   */
  protected void setupRangeFixedLength() {
    int substrStart = Math.max(itsBeaconEnd - (maxProductLen - 1) + itsMinLen, 1);
    int substrEnd = Math.min(itsBeaconStart + (maxProductLen - 1) - itsMinLen,
        itsOrigSeq.length());
    itsSeqLen = substrEnd - substrStart + 1;
    if (itsSeqLen < itsOrigSeq.length()) {
      itsBaseSeq = itsOrigSeq.substring(substrStart - 1, substrEnd);
      itsSubStringOffset = substrStart - 1;
    } else {
      itsBaseSeq = itsOrigSeq;
      itsSeqLen = itsOrigSeq.length();
      itsSubStringOffset = 0;
    }
    itsSenseStartPos = 0;
    itsSenseEndPos = Math.max(0,
        itsBeaconStart - 1 - itsSubStringOffset - itsBeaconMargin - itsMinLen);
    itsAntiSenseStartPos = Math.min(itsSeqLen - 1,
        itsBeaconEnd - itsSubStringOffset + itsBeaconMargin);
    itsAntiSenseEndPos = Math.max(0, itsSeqLen - (itsMinLen - 1) - 1);
  }
}
