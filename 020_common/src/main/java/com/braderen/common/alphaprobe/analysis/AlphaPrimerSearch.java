package com.braderen.common.alphaprobe.analysis;

import com.braderen.common.alphaprobe.data.AlphaProbeParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.alphaprobe.AlphaProbeBundle;

/**
 * The primer search of an AlphaScreen design: the primer search whose products must hold the
 * donor and the acceptor probe between the primers, at least two minimum-length probes with the
 * minimum distance between them.
 */
public class AlphaPrimerSearch extends PrimerSearch {

  private AlphaProbeParameters itsProbeParams;

  public AlphaPrimerSearch(String orgSeq, Snp selectedSnp,
      SearchProgressModel searchPrgModel, PrimerParameters primerParams,
      ReactionConditions rxnCond, SelectedSeqInfo selectedSeqInfo,
      AlphaProbeParameters probeParams) {
    super(orgSeq, selectedSnp, searchPrgModel, primerParams, rxnCond, selectedSeqInfo);
    itsProbeParams = probeParams;
  }

  /**
   * Raises the minimum product length to the two primers plus the probes' common area, or fails
   * when the probes cannot fit in the longest product.
   */
  protected int calculateSearchPositions() {
    int minDistance = itsProbeParams.getMinAlphaProbesDist();
    int commonArea = 2 * itsProbeParams.getMinLength() + minDistance;
    if (minDistance > maxProductLen) {
      setErrorMsg(AlphaProbeBundle.getValue("MIN_DIS_BET_PROBES_EXCEEDS"));
      return itsNumErrorMsgs;
    }
    if (commonArea + 2 * itsMinLen > maxProductLen) {
      setErrorMsg(AlphaProbeBundle.getValue("MIN_COMMON_AREA_EXCEEDS_PROD_LEN"));
      return itsNumErrorMsgs;
    }
    minProductLen = Math.max(minProductLen, commonArea + 2 * itsMinLen);
    return super.calculateSearchPositions();
  }
}
