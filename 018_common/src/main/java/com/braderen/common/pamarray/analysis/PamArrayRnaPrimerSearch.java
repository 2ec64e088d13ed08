/*
 * Searches one sequence for either sense or antisense primers, chosen by setSenseMode before
 * search is called. search runs the inherited preparation steps, scans and scores every start
 * position and oligo length, keeps a small set of the lowest-demerit candidates, and turns them
 * into Primer objects stored in entries. Progress is reported against a share of the sequence
 * length.
 */
package com.braderen.common.pamarray.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.pamarray.data.PamArraymRNAPrimerParameters;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PamArrayRnaPrimerSearch extends PrimerSearch{

  /**
   * Kept alongside the copy passed to the base class so this subclass holds the mRNA-specific
   * parameter type.
   */
  private PamArraymRNAPrimerParameters searchParams;
  /**
   * Defaults to antisense; search reads it to pick one strand only per call.
   */
  private boolean senseMode = false;

  public PamArrayRnaPrimerSearch(SearchProgressModel searchPrgModel, PamArraymRNAPrimerParameters searchParams,
                       ReactionConditions rctnCond, SelectedSeqInfo selectedSeqInfo,
                       String inputString, AvoidRegions avoidRegions, TemplateStruct templateStruct) {
      super(searchPrgModel, searchParams, rctnCond, selectedSeqInfo, inputString, avoidRegions,
            templateStruct);
      this.searchParams = searchParams;
  }

  public void setSenseMode(boolean mode) {
    senseMode = mode;
  }

  /**
   * Returns the number of error messages; when positions produce errors, the analysis is skipped,
   * entries is left as it was, and only progress is finished.
   */
  public int search() {
		/*!
		 * First check the inputs
		 */
		String accKey=itsSelectedSeqInfo.getAccNo();
		// Progress weight example: with a 1000-base sequence totAdjust is 70*1000/100 = 700, so
		// starting at 100 the target is 800.
		int progressWeight=70;
		int totAdjust=progressWeight*itsSelectedSeqInfo.getSeqLength()/100;
		int progressFinish=itsSearchPrgModel.getCurrentValue()+totAdjust;
		calculateSearchPositions();
		// The analysis steps run in a fixed order before the scan, and only when
		// calculateSearchPositions reported no errors.
		if(itsNumErrorMsgs == 0) {
			initialize();
			itsAvoidRegions.calculateArrays(itsSeqLen,itsSubStringOffset,itsNumOligoLengths,itsMinLen);
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();
			findRuns();
			setAmbiguousBaseArray();
			findAllHairpinsAndDimers();
                  // Stays -1 when the scan fails, so the make methods loop zero times and return
                  // an empty list.
                  int numCondidates = -1;
                  if (senseMode) {
                    if (scanSensePrimers()) {
                      numCondidates = selectBestSense();
                    }
                    entries = makeSensePrimers(numCondidates);
                  } else {
                    if (scanAntiSensePrimers()) {
                      numCondidates = selectBestAntiSense();
                    }
                    entries = makeAntiSensePrimers(numCondidates);
                  }

              }
              /*!
                   * update progress to show complete when finishes
                   */
                  totAdjust=progressFinish-itsSearchPrgModel.getCurrentValue();
                  // Tops progress up to the target only if the search itself has not already moved
                  // it there or past it.
                  if (totAdjust>0)
                    itsSearchPrgModel.updateCurrentValue(totAdjust);
                  return itsNumErrorMsgs;
  }

  /**
   * topn grows with search effort and the square root of candidates per oligo length. Example:
   * effort 1 gives factor 2; 800 sense candidates over 8 lengths gives 800/8 = 100, sqrt(101)
   * truncates to 10, so topn = min(800, 20) = 20 and the array holds 21 slots.
   */
  protected int selectBestSense() {

    int factor = 1 + params.getSearchEffort();
    int topn =
        Math.min(itsNumSense,
                 factor * (int) Math.sqrt(1 + itsNumSense / itsNumOligoLengths));
    senseCandidates = new TPrimer[topn + 1];
    for (int i = 0; i <= topn; i++) {
      // Every slot starts as a 99.9 placeholder so unused slots rank last.
      senseCandidates[i] = new TPrimer(99.9f);
    }
    int numReqGood = 0;
    List v = new ArrayList(senseCandidates.length);
    for (int i = itsSenseStartPos; i <= itsSenseEndPos; i++) {
      for (int j = 0; j < itsNumOligoLengths; j++) {
        float demerit = itsSenseDemerit[i][j];
        // Only positions and lengths with a demerit below the limit become candidates.
        if (demerit < itsSenseDemeritLim) {
          v.add(new TPrimer(i, j, demerit));
          numReqGood++;
        }
        // When Tm is not being optimized, the annealing-temperature demerit is taken out of the
        // stored demerit after the limit test; makeSensePrimers later reports and rates this
        // adjusted value.
        if(!optimizeTm)
          itsSenseDemerit[i][j] -= itsSenseTaOptDemerit[i][j];
      }
    }
    // Takes the first candidates in scan order, at most as many as the array holds, and sorts that
    // slice by demerit before copying it into senseCandidates.
    List v1 = v.subList(0, Math.min(v.size(), senseCandidates.length));
    Collections.sort(v1);
    for (int i = 0; i < v1.size(); i++) {
      senseCandidates[i] = (TPrimer) v1.get(i);
    }
    // Returns how many slots hold real candidates, which makeSensePrimers uses as its loop bound.
    return v1.size();
  }

  /**
   * Mirrors selectBestSense using the antisense counts, positions, demerits and limit.
   */
  protected int selectBestAntiSense() {

    int factor = 1 + params.getSearchEffort();
    int topn =
        Math.min(itsNumAntiSense,
                 factor *
                 (int) Math.sqrt(1 + itsNumAntiSense / itsNumOligoLengths));
    antiSenseCandidates = new TPrimer[topn + 1];
    for (int i = 0; i <= topn; i++) {
      antiSenseCandidates[i] = new TPrimer(99.9f);
    }
    int numReqGood = 0;
    List v = new ArrayList(antiSenseCandidates.length);
    for (int i = itsAntiSenseStartPos; i <= itsAntiSenseEndPos; i++) {
      for (int j = 0; j < itsNumOligoLengths; j++) {
        float demerit = itsAntiSenseDemerit[i][j];
        if (demerit < itsAntiSenseDemeritLim) {
          v.add(new TPrimer(i, j, demerit));
          numReqGood++;
        }
        if(!optimizeTm)
          itsAntiSenseDemerit[i][j] -= itsAntiSenseTaOptDemerit[i][j];
      }
    }
    List v1 = v.subList(0, Math.min(v.size(), antiSenseCandidates.length));
    Collections.sort(v1);
    for (int i = 0; i < v1.size(); i++) {
      antiSenseCandidates[i] = (TPrimer) v1.get(i);
    }
    return v1.size();
  }

   /**
    * Builds one Primer per leading candidate, reading each table at start index i and length
    * offset j, where the oligo length is itsMinLen + j.
    */
   public List makeSensePrimers(int numCondidates) {
    float Larger = 0;
    List primerData = new ArrayList();
    for (int loop = 0; loop < numCondidates; loop++) {
      try {
        TPrimer tp = senseCandidates[loop];
        Primer primers = new Primer();
        int i = tp.iB;
        int j = tp.iL;
        // Adds the substring offset and 1 to give a 1-based position in the full sequence.
        primers.setStartPos(i + itsSubStringOffset + 1);
        primers.setBases(itsBaseSeq.substring(i, i + itsMinLen + j));
        primers.setLength(itsMinLen + j);
        primers.setRunLength(itsRunLen[i][j]);
        // Formatting and reparsing through decimalFormat rounds each value to that format's
        // precision before storing it.
        primers.setTm(decimalFormat.parse(decimalFormat.format(itsTm[i][j])).floatValue());

        float gcPer = calcGCPercent(i, j);
        primers.setGCPer(decimalFormat.parse(decimalFormat.format(gcPer)).floatValue());
        primers.setDemerit(itsSenseDemerit[i][j]);
        // Rating falls from 100 at zero demerit toward 0 at the limit; a demerit of a quarter of
        // the limit gives 100*(1 - 0.5) = 50.
        float rating = (float) (100.0 *
                                  (1.0 -
                                   Math.sqrt(itsSenseDemerit[i][j] /
                                             itsSenseDemeritLim)));

        primers.setRating(decimalFormat.parse(decimalFormat.format(rating)).floatValue());
        primers.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsSenseDimerInternalDG[i][j])).floatValue());
        primers.setDimerBondIntr(itsSenseDimerInternalBond[i][j]);
        primers.setDimerDg3End(decimalFormat.parse(decimalFormat.format(itsSenseDimer3EndDG[i][j])).floatValue());
        primers.setDimerBond3End(itsSenseDimer3EndBond[i][j]);
        primers.setHPDgIntr(decimalFormat.parse(decimalFormat.format(itsSenseHPInternalDG[i][j])).floatValue());
        primers.setHPBondIntr(itsSenseHPInternalBond[i][j]);
        primers.setHPDg3End(decimalFormat.parse(decimalFormat.format(itsSenseHP3EndDG[i][j])).floatValue());
        primers.setHPBond3End(itsSenseHP3EndBond[i][j]);
        // GC clamp strength is read at the primer's last base, index i + length - 1.
        primers.setGCClamp(itsSeqGCStrengthForSP[i + itsMinLen + j - 1]);
        primers.set3EndDg(decimalFormat.parse(decimalFormat.format(itsOligo3EndDG[i][j])).floatValue());
        primerData.add(primers);
      }
      catch (ParseException ex) {
        ex.printStackTrace();
      }
    }

    return primerData;
  }

  /**
   * makeAntiSensePrimers
   *
   * @param numCondidates int
   */
  public List makeAntiSensePrimers(int numCondidates) {
    float Larger = 0;
    List primerData = new ArrayList();
    for (int loop = 0; loop < numCondidates; loop++) {

      try {
        TPrimer tp = antiSenseCandidates[loop];
        Primer primers = new Primer();
        int i = tp.iB;
        int j = tp.iL;

        // An antisense primer is the reverse complement, so its reported start is the 1-based
        // position of the substring's last base.
        primers.setStartPos(i + itsSubStringOffset + j + itsMinLen);
        primers.setBases(
            SequenceUtil.reverseComplement(itsBaseSeq.substring(i,
            i + itsMinLen + j)));
        primers.setLength(itsMinLen + j);
        primers.setRunLength(itsRunLen[i][j]);
        primers.setTm(decimalFormat.parse(decimalFormat.format(itsTm[i][j])).floatValue());
        float gcPer = calcGCPercent(i, j);

        primers.setGCPer(decimalFormat.parse(decimalFormat.format(gcPer)).floatValue());
        primers.setDemerit(itsAntiSenseDemerit[i][j]);
        float rating = (float) (100.0 * (1.0 -
                                         Math.sqrt(itsAntiSenseDemerit[i][j] /
            itsAntiSenseDemeritLim)));

        primers.setRating(decimalFormat.parse(decimalFormat.format(rating)).floatValue());
        // Antisense dimer and hairpin tables are indexed from the antisense start position, unlike
        // the Tm, run and 3' end tables, which use i directly.
        int k = i - itsAntiSenseStartPos;
        primers.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsAntiSenseDimerInternalDG[k][j])).floatValue());
        primers.setDimerBondIntr(itsAntiSenseDimerInternalBond[k][j]);
        primers.setDimerDg3End(decimalFormat.parse(decimalFormat.format(itsAntiSenseDimer3EndDG[k][j])).floatValue());
        primers.setDimerBond3End(itsAntiSenseDimer3EndBond[k][j]);
        primers.setHPDgIntr(decimalFormat.parse(decimalFormat.format(itsAntiSenseHPInternalDG[k][j])).floatValue());
        primers.setHPBondIntr(itsAntiSenseHPInternalBond[k][j]);
        primers.setHPDg3End(decimalFormat.parse(decimalFormat.format(itsAntiSenseHP3EndDG[k][j])).floatValue());
        primers.setHPBond3End(itsAntiSenseHP3EndBond[k][j]);
        // Antisense GC clamp strength is read at index i, the substring's first base, which
        // becomes the 3' end after reverse complementing.
        primers.setGCClamp(itsSeqGCStrengthForAP[i]);
        primers.set3EndDg(decimalFormat.parse(decimalFormat.format(itsOligo3EndDG[i][j])).floatValue());
        primerData.add(primers);

      }
      catch (ParseException ex) {
        ex.printStackTrace();
      }
    }

    return primerData;
  }

}
