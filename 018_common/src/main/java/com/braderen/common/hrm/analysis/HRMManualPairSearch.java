package com.braderen.common.hrm.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.hrm.data.HRMManualPrimerParams;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.ManualPairSearch;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.util.List;

/**
 * The HRM evaluation of the entered primer pair: the pair found on the template (the sense primer
 * as entered, the antisense primer as its reverse complement) rated as ManualPairSearch rates it,
 * with the HRM amplicon data of the selected mutation.
 */
public class HRMManualPairSearch extends ManualPairSearch {

  private Mutation itsMutation;

  private HRMManualPrimerParams itsManualParams;

  public HRMManualPairSearch(String orgSeq, Snp selectedSnp, SearchProgressModel searchPrgModel,
      HRMManualPrimerParams primerParams, ReactionConditions rxnCond,
      SelectedSeqInfo selectedSeqInfo, AvoidRegions avoidRegions, TemplateStruct structCtrl) {
    super(orgSeq, selectedSnp, searchPrgModel, primerParams, rxnCond, selectedSeqInfo,
        avoidRegions, structCtrl);
    itsManualParams = primerParams;
  }

  public void setMutation(Mutation mutation) {
    itsMutation = mutation;
  }

  /**
   * Finds the two primers on the template and evaluates them.
   * @return the number of errors
   */
  public int evaluate() {
    String[] primers = itsManualParams.getPrimers();
    String senseBases = primers[0].toUpperCase();
    String antiSenseOnTarget = SequenceUtil.reverseComplement(primers[1]).toUpperCase();
    String seq = itsOrigSeq.toUpperCase();
    Primer sense = new Primer();
    sense.setStartPos(seq.indexOf(senseBases) + 1);
    sense.setLength(senseBases.length());
    Primer antiSense = new Primer();
    antiSense.setStartPos(seq.indexOf(antiSenseOnTarget) + antiSenseOnTarget.length());
    antiSense.setLength(antiSenseOnTarget.length());
    return setPrimers(sense, antiSense);
  }

  public List genResultData() {
    List pairs = super.genResultData();
    HRMPrimerSearch.addMutantData(pairs, itsOrigSeq, itsMutation, itsCalculator);
    return pairs;
  }
}
