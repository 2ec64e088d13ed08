/*
 * Holds one candidate probe group for the search: its probe indices, how many sequences it covers
 * and its per-sequence coverage vector. The index array is kept sorted so isAlreadyPresent can
 * binary-search it. compareTo ranks candidates for the sorted sets that order and deduplicate
 * them.
 */
package com.braderen.msa.analysis;

import java.util.Arrays;

/**
 * Minimal Taxa Info
 * 
 *         Stores best combination found so far for i number of taxa
 */

public class MinimalTaxaInfo implements Comparable {

	public int[] itsIndexesArr;
	public int itsMaxSeqIdentified;
	public int[] itsColSumArr;

	/**
	 * Leaves itsColSumArr null, so this form lacks the coverage vector that the greedy extension
	 * reads.
	 */
	public MinimalTaxaInfo(int aMaxSeqIdentified, int[] aIndexes) {
		itsMaxSeqIdentified = aMaxSeqIdentified;
		itsIndexesArr = aIndexes;
	}

	public MinimalTaxaInfo(int aMaxSeqIdentified, int[] aIndexes, int[] aColSumArr) {
		itsMaxSeqIdentified = aMaxSeqIdentified;
		itsIndexesArr = aIndexes;
		itsColSumArr = aColSumArr;
	}

	public boolean isAlreadyPresent(int aSearchIndex) {

		// binarySearch needs itsIndexesArr sorted; a single-index start and addIndex both keep it
		// so.
		if (Arrays.binarySearch(itsIndexesArr, aSearchIndex) > -1) {
			return true;
		}

		return false;
	}

	public void addIndex(int aSearchIndex) {

		// Copies the indices into an array one longer and re-sorts, e.g. {4,9} plus 6 becomes
		// {4,6,9}.
		int[] lTempIntArr = new int[itsIndexesArr.length + 1];

		for (int i = 0; i < itsIndexesArr.length; i++) {
			lTempIntArr[i] = itsIndexesArr[i];
		}
		lTempIntArr[lTempIntArr.length - 1] = aSearchIndex;

		itsIndexesArr = lTempIntArr;

		Arrays.sort(itsIndexesArr);

	}

	public int compareTo(Object obj) {

		 MinimalTaxaInfo lMinimalTaxaInfo = (MinimalTaxaInfo) obj;

		// Higher coverage sorts first, and on equal coverage the shorter index array comes first.
		// Equal coverage, length and contents return 0, which a TreeSet treats as a duplicate.
		if (itsMaxSeqIdentified == lMinimalTaxaInfo.itsMaxSeqIdentified) {

			if (itsIndexesArr.length == lMinimalTaxaInfo.itsIndexesArr.length) {
				if (Arrays.equals(itsIndexesArr, lMinimalTaxaInfo.itsIndexesArr)) {
					return 0;
				} else {
					return 1;
				}
			} else if (itsIndexesArr.length > lMinimalTaxaInfo.itsIndexesArr.length) {
				return 1;
			} else {
				return -1;
			}

		} else if (itsMaxSeqIdentified < lMinimalTaxaInfo.itsMaxSeqIdentified) {
			return 1;
		} else {
			return -1;
		}
	}

	@Override
	public String toString() {

		// E.g. coverage 3 with indices {2,5} gives "\n3\t\t2\t 2 5".
		String indices = "\t" + itsIndexesArr.length + "\t";
		for (int i = 0; i < itsIndexesArr.length; i++) {
			indices += " " + itsIndexesArr[i];
		}
		return "\n" + itsMaxSeqIdentified + "\t" + indices;

	}

	public int[] getIndexesArr() {
		return itsIndexesArr;
	}

	public void setIndexesArr(int[] itsIndexesArr) {
		this.itsIndexesArr = itsIndexesArr;
	}

	public int getMaxSeqIdentified() {
		return itsMaxSeqIdentified;
	}

	public void setMaxSeqIdentified(int itsMaxSeqIdentified) {
		this.itsMaxSeqIdentified = itsMaxSeqIdentified;
	}

	public int[] getColSumArr() {
		return itsColSumArr;
	}

	public void setColSumArr(int[] itsColSumArr) {
		this.itsColSumArr = itsColSumArr;
	}

}
