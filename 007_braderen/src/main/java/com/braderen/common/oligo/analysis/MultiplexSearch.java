/*
 * Chooses one primer pair from each amplicon's candidate set, aiming for the combination whose
 * worst cross-dimer dG is least negative while no pair of the chosen pairs falls below the dimer
 * limit. search first fills a dimer table with the lowest dG between every two candidates from
 * different sets. It then walks index combinations from IndexIterator and scores each one with
 * isCompatible, which leaves that combination's worst dG in minDgSoFar for search to read. The
 * SearchProgressModel is both the cancel switch and the progress bar, with 20% of its range spent
 * on the table and 80% on the walk.
 */
package com.braderen.common.oligo.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.utility.IndexIterator;
import com.braderen.common.oligo.data.BondsDGInfo;
import com.braderen.common.primer.data.PrimerMulxData;
import com.braderen.common.primer.data.PrimerPair;

public class MultiplexSearch {

	private DimerTable dimerTable;

	protected PrimerPair[][] primerSets; // primerSets from all selected amplicons.
	protected OligoAnalysis analyzer;
	protected float dgLimitSecond; // used for dimer analysis
	protected float dgLimitFirst; // used for dimer analysis

	private int[] currentCombo = null;
	private int[] bestCombo = null;
	private float minDgSoFar = 0.0f;
	/**
	 * Starts at -100, so the first compatible combination whose worst dG is above -100 becomes the
	 * best one.
	 */
	private float bestDg = -100.0f;

	private IndexIterator indexIterator;

	private PrimerMulxData result = null;

	private int lastPercent = 0; // progress percent from the previous iteration

	private SearchProgressModel progressModel;

	public MultiplexSearch(PrimerPair[][] primerPairSets, OligoAnalysis primer3Analyzer, float[] dimerLimits, SearchProgressModel progressModel) {
		primerSets = primerPairSets;
		analyzer = primer3Analyzer;
		this.progressModel = progressModel;

		// convert dimerLimits[i] < 0
		dgLimitFirst = (-1) * dimerLimits[0];
		// Limits {5, 7} become -5 and -7; isCompatible rejects against the lower of the two, -7.
		dgLimitSecond = (-1) * dimerLimits[1];
	}

	public void search() {

		// A search cancelled before it starts builds no table and leaves the result null.
		if (!progressModel.getContinueSearch())
			return;

		buildDimerTable();

		int nPairsToUse = primerSets.length;
		int[] indexAry = new int[nPairsToUse];
		for (int i = 0; i < nPairsToUse; i++)
			indexAry[i] = primerSets[i].length;
		indexIterator = new IndexIterator(indexAry);

		int numSuccess = 0;
		int lastSkipIndex = -1; // stores the last successful index
		int[] buffer = new int[nPairsToUse];

		currentCombo = new int[nPairsToUse];
		bestCombo = new int[nPairsToUse];

		// set up progress model
		int calculationPortion = (80 * progressModel.getMaxValue()) / 100;

		while (indexIterator.hasNext() && progressModel.getContinueSearch()) {
			// set progress model while the iterator is running
			int percent = (int) ((indexIterator.position * 100L) / indexIterator.total);
			int increment = (calculationPortion * (percent - lastPercent)) / 100;
			progressModel.updateCurrentValue(increment);
			lastPercent = percent;

			int[] nextPick = indexIterator.next();
			// The pick is stored reversed: iterator slot k becomes the index for set nPairsToUse -
			// 1 - k.
			for (int j = 0, k = nPairsToUse - 1; j < nPairsToUse; j++, k--)
				currentCombo[j] = nextPick[k];
			// Once any combination has passed, the walk stops at the first step whose last-changed
			// slot differs from the one recorded at the most recent success.
			if ((numSuccess > 0) && (lastSkipIndex != indexIterator.getLastChangedIndex()))
				break;
			if (isCompatible(currentCombo)) {
				numSuccess++;
				lastSkipIndex = indexIterator.getLastChangedIndex();
				// The strict comparison keeps the earliest combination when worst dG values tie.
				if (minDgSoFar > bestDg) // best possibility so far
				{
					bestDg = minDgSoFar;
					// The combo is copied because currentCombo is overwritten on every iteration.
					System.arraycopy(currentCombo, 0, bestCombo, 0, currentCombo.length);
				}
			}
		}
		if (numSuccess > 0) {
			result = new PrimerMulxData(bestCombo, bestDg);
		}
	}


	/** Builds the table of the worst dimer dG between every two primer pairs of different sets. */
	private void buildDimerTable() {
		DgMatrix[][] rawDimerTable;

		int loopCount = 0;
		int p1 = 0, p2 = 0;

		// set progress model while the dimer table is built.
		int calculationPortion = (20 * progressModel.getMaxValue()) / 100;
		// With a max value of 1000 and 5 sets, each of the 4 outer rows adds 200 / 4 = 50.
		int increment = calculationPortion / (primerSets.length - 1);

		rawDimerTable = new DgMatrix[primerSets.length][primerSets.length];
		// Only the i < j half of the table is filled, and isCompatible only asks for i < j.
		for (int i = 0; i < primerSets.length - 1; i++) {
			for (int j = i + 1; j < primerSets.length; j++) {
				float[][] subXlat = new float[primerSets[i].length][primerSets[j].length];
				for (p1 = 0; p1 < primerSets[i].length; p1++) {
					for (p2 = 0; p2 < primerSets[j].length; p2++) {
						PrimerPair primPr1 = primerSets[i][p1];
						PrimerPair primPr2 = primerSets[j][p2];
						subXlat[p1][p2] = pairDg(primPr1, primPr2);
						loopCount++;
					}
				}
				rawDimerTable[i][j] = new DgMatrix(subXlat);
			}
			progressModel.updateCurrentValue(increment);
		}

		dimerTable = new DimerTable(rawDimerTable);
	}

	/**
	 * Tries all four sense/antisense pairings and keeps the lowest internal or 3'-end dG. Because
	 * the minimum starts at 0, the result is never positive: results of -3.2, -1.0, 0.5 and -6.1
	 * give -6.1.
	 */
	private float pairDg(PrimerPair primPr1, PrimerPair primPr2) {
		BondsDGInfo tempValue;
		float test, minDG = 0.0f;

		tempValue = analyzer.calcCDimersAndBonds(new StringBuffer(primPr1.getSensePrimer().getBases()), new StringBuffer(primPr2.getSensePrimer().getBases()));

		test = Math.min(tempValue.itsDgValueInternal, tempValue.itsDgValue3End);
		if (test < minDG)
			minDG = test;

		tempValue = analyzer.calcCDimersAndBonds(new StringBuffer(primPr1.getSensePrimer().getBases()), new StringBuffer(primPr2.getAntiSensePrimer().getBases()));

		test = Math.min(tempValue.itsDgValueInternal, tempValue.itsDgValue3End);
		if (test < minDG)
			minDG = test;

		tempValue = analyzer.calcCDimersAndBonds(new StringBuffer(primPr1.getAntiSensePrimer().getBases()), new StringBuffer(primPr2.getSensePrimer().getBases()));

		test = Math.min(tempValue.itsDgValueInternal, tempValue.itsDgValue3End);
		if (test < minDG)
			minDG = test;

		tempValue = analyzer.calcCDimersAndBonds(new StringBuffer(primPr1.getAntiSensePrimer().getBases()), new StringBuffer(primPr2.getAntiSensePrimer().getBases()));

		test = Math.min(tempValue.itsDgValueInternal, tempValue.itsDgValue3End);
		if (test < minDG)
			minDG = test;

		return minDG;
	}

	/**
	 * Recomputes minDgSoFar over every set pair of the combo, and keeps scanning after a rejection
	 * so that value stays complete. With limits -5 and -7, a pair at -8 rejects the combo and a
	 * pair at -6 passes.
	 */
	private boolean isCompatible(int[] combo) {
		//this filters combinations based on those dimer values calculated
		minDgSoFar = 0.0f;
		// Ensure Multiplex is compatible
		boolean isAcceptable = true;
		float dgValue;
		for (int i = 0; i < combo.length - 1; i++) {
			for (int j = i + 1; j < combo.length; j++) {
				dgValue = dimerTable.getDg(i, j, combo[i], combo[j]);
				if (dgValue < minDgSoFar)
					minDgSoFar = dgValue;
				if (dgValue < Math.min(dgLimitSecond, dgLimitFirst))
					isAcceptable = false;
			}
		}

		return isAcceptable;
	}

	/**
	 * Null until search has found at least one compatible combination.
	 */
	public PrimerMulxData getResult() {
		return result;
	}

}
