package com.braderen.common.hrm.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.hrm.data.HRMMutantAmpData;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The primer search of an HRM design: the primer search around the selected mutation (the primers
 * flank it as they flank a SNP), or in single-primer mode the partners of the primer of the
 * parameters. Each result pair carries its HRM amplicon data: the wild amplicon and, for each
 * mutant base of the mutation, the mutant amplicon with its product Tm and optimal annealing
 * temperature.
 */
public class HRMPrimerSearch extends PrimerSearch {

  private Mutation itsMutation;

  public HRMPrimerSearch(String orgSeq, Snp selectedSnp, SearchProgressModel searchPrgModel,
      PrimerParameters primerParams, ReactionConditions rxnCond,
      SelectedSeqInfo selectedSeqInfo, AvoidRegions avoidRegions, TemplateStruct structCtrl) {
    super(orgSeq, selectedSnp, searchPrgModel, primerParams, rxnCond, selectedSeqInfo,
        avoidRegions, structCtrl);
  }

  /**
   * The mutation the amplicons are designed for; when the sequence has no SNP, the primers are
   * searched around its first base.
   */
  public void setMutation(Mutation mutation) {
    itsMutation = mutation;
    if (mutation != null && itsSeqSnpLocation == Integer.MAX_VALUE
        && mutation.getStartPos() > 0 && mutation.getStartPos() <= itsOrigSeq.length()) {
      itsSeqSnpLocation = mutation.getStartPos();
      itsOligoSearchLocation = 2;
    }
  }

  public List genResultData() {
    List pairs = super.genResultData();
    addMutantData(pairs, itsOrigSeq, itsMutation, itsCalculator);
    return pairs;
  }

  /**
   * Fills the HRM amplicon data of each pair: the amplicon runs from the sense primer's first
   * base to the antisense primer's last; each mutant base of the mutation replaces the wild bases
   * in it ("-" is no base). The pair keeps the values of the first mutant base.
   */
  static void addMutantData(List pairs, String seq, Mutation mutation,
      ThermoCalculator calculator) {
    DecimalFormat format = new DecimalFormat("###0.#;-##0.#");
    for (int i = 0; i < pairs.size(); i++) {
      PrimerPair pair = (PrimerPair) pairs.get(i);
      int ampStart = pair.getSensePrimer().getstartPos();
      int ampEnd = pair.getAntiSensePrimer().getstartPos();
      if (ampStart < 1 || ampEnd > seq.length() || ampEnd < ampStart) {
        continue;
      }
      String wildAmplicon = seq.substring(ampStart - 1, ampEnd);
      pair.setWildAmplicon(wildAmplicon);
      pair.setMutantAmplicon("");
      List mutantDataList = new ArrayList();
      if (mutation != null && mutation.getStartPos() >= ampStart
          && mutation.getEndPos() <= ampEnd && mutation.getMutantBasesList() != null) {
        float primerTm = Math.min(pair.getSensePrimer().getTm(), pair.getAntiSensePrimer().getTm());
        for (int m = 0; m < mutation.getMutantBasesList().size(); m++) {
          String mutantBases = mutation.getMutantBasesList().get(m).toString().replaceAll("-", "");
          String mutantAmplicon = wildAmplicon.substring(0, mutation.getStartPos() - ampStart)
              + mutantBases + wildAmplicon.substring(mutation.getEndPos() - ampStart + 1);
          float prodTm = Float.parseFloat(format.format(
              calculator.saltAdjustedTm(mutantAmplicon.toUpperCase())));
          float taOpt = Float.parseFloat(format.format(0.3f * primerTm + 0.7f * prodTm - 14.9f));
          HRMMutantAmpData data = new HRMMutantAmpData();
          data.setWildAmplicon(wildAmplicon);
          data.setMutantAmplicon(mutantAmplicon);
          data.setMutantPairRating(pair.getPairRating());
          data.setMutantProdTm(prodTm);
          data.setMutantTaOpt(taOpt);
          mutantDataList.add(data);
          if (m == 0) {
            pair.setMutantAmplicon(mutantAmplicon);
            pair.setMutantPairRating(pair.getPairRating());
            pair.setMutantProdTm(prodTm);
            pair.setMutantPairTaOpt(taOpt);
          }
        }
      }
      pair.setMutantDataList(mutantDataList);
    }
  }
}
