/*
 * Runs the base-class primer search for TaqMan assays on one chosen strand. search scans the
 * positions set by calculateSearchPositions; searchInRange first narrows the 1-based base range
 * around a position through setBpRange. Both methods generate result data and then move the
 * progress bar toward 70% of the sequence length past its starting value. The collect methods keep
 * the primers that are under the demerit limits and sort them into the result arrays. The property
 * overrides make internal and 3'-end values equal, copying the minimum ΔG and the maximum bond
 * count into both.
 */
package com.braderen.common.primer.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaqManPrimerSearch extends PrimerSearchBase {

	private TaqManPrimerParams taqManParams;
	// Set to 0 for sense (top) strand; 1 for antisense (bottom) strand:
	private int strand = 0;

	public TaqManPrimerSearch(SearchProgressModel searchPrgModel, TaqManPrimerParams params, ReactionConditions aConditions, SelectedSeqInfo aSeqInfo, String itsBaseSeq, int strand, AvoidRegions avoidRegions, TemplateStruct tempStruct) {
		super(searchPrgModel, params, aConditions, aSeqInfo, itsBaseSeq, avoidRegions, tempStruct);
		taqManParams = params;
		this.strand = strand;
	}

	public int search() {
		int percentTaqMan = 70;
		// For example, a sequence length of 1000 and a current value of 200 give a target of 900.
		// Once the search finishes, any remaining gap is passed to updateCurrentValue.
		int totalProgressPercent = (percentTaqMan * itsSelectedSeqInfo.getSeqLength()) / 100;
		int currPos = ((DefaultProgressBarModel) itsSearchPrgModel).getCurrentValue();
		int totalPos = totalProgressPercent + currPos;

		calculateSearchPositions();
		if (itsNumErrorMsgs == 0) {
			initialize();
			// Only search builds the avoid-region arrays, after initialize has set itsSeqLen and
			// the length values; searchInRange skips this step.
			itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths, itsMinLen);
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();
			findRuns();

			setAmbiguousBaseArray();

			// calculate hairpin and dimer arrays
			findAllHairpinsAndDimers();
			if (addSensePrimer() && addAntiSensePrimer()) {
				select();
			}
		}
		// Result data is generated even when calculateSearchPositions reported errors.
		resultData = genResultData();
		currPos = ((DefaultProgressBarModel) itsSearchPrgModel).getCurrentValue();
		if (totalPos - currPos > 0) {
			itsSearchPrgModel.updateCurrentValue(totalPos - currPos);
		}
		return itsNumErrorMsgs;
	}

	/**
	 * The integer steps run left to right. For example, a length of 1000 and baseSize 50 give
	 * 70000/100 = 700, then ×100 = 70000, then /50 = 1400. A baseSize of 0 throws
	 * ArithmeticException.
	 */
	protected int calcRatioLimit(int baseSize) {
		return (70 * itsSelectedSeqInfo.getSeqLength()) / 100 * 100 / baseSize;
	}

	public int searchInRange(int bpPos, int senseRange, int antisenseRange) {
		// Set the search range around the given base position
		int percentTaqMan = 70;
		int totalProgressPercent = (percentTaqMan * itsSelectedSeqInfo.getSeqLength()) / 100;
		int currPos = ((DefaultProgressBarModel) itsSearchPrgModel).getCurrentValue();
		int totalPos = totalProgressPercent + currPos;

		// The range must be set before calculateSearchPositions runs, so that it is the one the
		// search uses.
		setBpRange(bpPos, senseRange, antisenseRange);
		calculateSearchPositions();
		if (itsNumErrorMsgs == 0) {
			initialize();
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();
			findRuns();

			setAmbiguousBaseArray();

			// calculate hairpin and dimer arrays:
			findAllHairpinsAndDimers();
			if (addSensePrimer() && addAntiSensePrimer()) {
				select();
			}
		}
		resultData = genResultData();
		currPos = ((DefaultProgressBarModel) itsSearchPrgModel).getCurrentValue();
		if (totalPos - currPos > 0
			) {
			itsSearchPrgModel.updateCurrentValue(totalPos - currPos);
		}
		return itsNumErrorMsgs;
	}

	/**
	 * For example, on strand 0 with bpPos 500, itsMinLen 18, itsMaxLen 22, both ranges 10 and
	 * maxProductLen 150: the start is 500-2-12-22-10 = 454 and the end is 500+2-9-10-18+150+1 =
	 * 616. The start is clamped to at least 1 and the end to at most itsOrigSeqLen.
	 */
	private void setBpRange(int bpPos, int senseRange, int antisenseRange) {
		int taqManSafety = 2; // room at start and end
		int probeLength = 0;
		int senseBpStart = 0;
		int antisenseBpEnd = 0;
		// set start and end positions of search region
		if (strand == 0) {
			senseBpStart = (bpPos - taqManSafety - (itsMaxLen / 2 + 1) - itsMaxLen - antisenseRange);
			antisenseBpEnd = (bpPos + taqManSafety - (itsMinLen / 2) - senseRange - itsMinLen + maxProductLen + 1);
		} else {
			senseBpStart = (bpPos - taqManSafety + (itsMinLen / 2) + senseRange + itsMinLen - maxProductLen - 1);
			antisenseBpEnd = (bpPos + taqManSafety + (itsMaxLen / 2) + itsMaxLen + antisenseRange);
		}
		// 1-based
		taqManParams.setBPStartRange(Math.max(senseBpStart, 1));
		taqManParams.setBPEndRange(Math.min(antisenseBpEnd, itsOrigSeqLen));
	}

	protected int collectSensePrimers() {
		int numOligos = 0;
		List senseDemeritSortVector = new ArrayList<>(senseResults.length);
		for (int sensePos = itsSenseStartPos; sensePos <= itsSenseEndPos; sensePos++) {
			for (int oligoSize = 0; oligoSize < itsNumOligoLengths; oligoSize++) {
				float senseDemerit = itsSenseDemerit[sensePos][oligoSize];
				// Each TPrimer captures the demerit before the Ta part is subtracted below.
				if (senseDemerit < itsSenseDemeritLim) {
					senseDemeritSortVector.add(new TPrimer(sensePos, oligoSize, senseDemerit));
					numOligos++;
				}
				// The subtraction runs for every position, including rejected ones, so the cached
				// demerit keeps only its non-Ta terms.
				if (!optimizeTm) {
					itsSenseDemerit[sensePos][oligoSize] -= itsSenseTaOptDemerit[sensePos][oligoSize];
				}
			}
		}
		// The slice is taken in scan order before sorting, so when more primers qualify than
		// senseResults holds, only the earliest-scanned ones are ranked. Sorting the subList
		// reorders the backing list in place.
		List senseSlice = senseDemeritSortVector.subList(0, Math.min(senseDemeritSortVector.size(), senseResults.length));
		// Sort the sense array:
		Collections.sort(senseSlice);
		for (int x = 0; x < senseSlice.size(); x++) {
			senseResults[x] = (TPrimer) senseSlice.get(x);
		}
		return senseSlice.size();
	}

	protected int collectAntiSensePrimers() {
		int numOligos = 0;
		List antiDemeritSortVector = new ArrayList<>(antiSenseResults.length);
		for (int antiSensePos = itsAntiSenseStartPos; antiSensePos <= itsAntiSenseEndPos; antiSensePos++) {
			for (int oligoSize = 0; oligoSize < itsNumOligoLengths; oligoSize++) {
				float antiSenseDemerit = itsAntiSenseDemerit[antiSensePos][oligoSize];
				if (antiSenseDemerit < itsAntiSenseDemeritLim) {
					antiDemeritSortVector.add(new TPrimer(antiSensePos, oligoSize, antiSenseDemerit));
					numOligos++;
				}
				if (!optimizeTm) {
					itsAntiSenseDemerit[antiSensePos][oligoSize] -= itsAntiSenseTaOptDemerit[antiSensePos][oligoSize];
				}
			}
		}
		// Same slicing and sorting as for the sense primers, using antiSenseResults.
		List antiSenseSlice = antiDemeritSortVector.subList(0, Math.min(antiDemeritSortVector.size(), antiSenseResults.length));
		// Sort the antisense array:
		Collections.sort(antiSenseSlice);
		for (int x = 0; x < antiSenseSlice.size(); x++) {
			antiSenseResults[x] = (TPrimer) antiSenseSlice.get(x);
		}
		return antiSenseSlice.size();
	}

	@Override
	protected void setSenseProperties(int sensePos, int offset, Oligo primer) {
		super.setSenseProperties(sensePos, offset, primer);
		unifyDimerAndHairpin(primer);
	}

	@Override
	protected void setAntiSenseProperties(int antiSensePos, int offset, Oligo primer) {
		super.setAntiSenseProperties(antiSensePos, offset, primer);
		unifyDimerAndHairpin(primer);
	}

	/**
	 * For example, a dimer ΔG of -3.2 internally and -5.1 at the 3' end become -5.1 for both, and
	 * the bond counts both become the larger of the two.
	 */
	private void unifyDimerAndHairpin(Oligo primer) {
		// Substitute smaller dimer values internal & 3' end:
		Primer pr = (Primer) primer;
		float min = Math.min(pr.getDimerDgIntr(), pr.getDimerDg3End());
		pr.setDimerDgIntr(min);
		pr.setDimerDg3End(min);
		int max = Math.max(pr.getDimerBondIntr(), pr.getDimerBond3End());
		pr.setDimerBondIntr(max);
		pr.setDimerBond3End(max);

		// Substitute smaller hairpin values internal & 3' end:
		float min2 = Math.min(pr.getHPDgIntr(), pr.getHPDg3End());
		pr.setHPDgIntr(min2);
		pr.setHPDg3End(min2);
		int max2 = Math.max(pr.getHPBondIntr(), pr.getHPBond3End());
		pr.setHPBondIntr(max2);
		pr.setHPBond3End(max2);
	}

	@Override
	protected void copyCrossDimer(PrimerPair tmpPP, TPrimerPair tmpPtr) throws ParseException {
		// Substitute smaller cross-dimer values internal & 3' end:
		float min = Math.min(decimalFormat.parse(decimalFormat.format(tmpPtr.itsCrossDgIntr)).floatValue(), decimalFormat.parse(decimalFormat.format(tmpPtr.itsCrossDg3End)).floatValue());
		tmpPP.setCrossDimerDgIntr(min);
		tmpPP.setCrossDimerDg3End(min);
		int max = Math.max(tmpPtr.itsCrossBondsIntr, tmpPtr.itsCrossBonds3End);
		tmpPP.setCrossDimerBondsIntr(max);
		tmpPP.setCrossDimerBonds3End(max);
	}

}
