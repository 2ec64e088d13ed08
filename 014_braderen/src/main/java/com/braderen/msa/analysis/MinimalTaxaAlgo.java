/*
 * Builds a random 10-by-10 0/1 matrix with an extra column-sum row and row-index column, prints
 * it, and sorts that sum row into descending order in itsSortedColumnSum, printing its first five
 * entries. The two-argument constructor only prints the matrix it is given. getNextMaxSumIndex
 * hands out successive entries of the sorted sums, advancing itsSelIndexCount on each call.
 */
package com.braderen.msa.analysis;

import com.braderen.toolkit300.utility.Debug;

import java.util.Arrays;

public class MinimalTaxaAlgo {

	/**
	 * One slot per matrix row, each set to -1 by the no-argument constructor; itsSelIndexCount
	 * counts the entries taken from itsSortedColumnSum.
	 */
	int[] itsSelIndex = null;
	int itsSelIndexCount = 0;

	int[] itsSortedColumnSum = null;

	public MinimalTaxaAlgo() {

		int[][] lTempArr = getMatrix(10, 10);

		printMatrix(lTempArr);

		Debug.println("\n\n\n");

		itsSelIndex = new int[lTempArr.length];
		for (int i = 0; i < lTempArr.length; i++) {
			itsSelIndex[i] = -1;
		}

		itsSelIndexCount = 0;

		// Passes the sum row itself, so getSortedArr sorts that row of lTempArr in place as well
		// as returning a descending copy.
		itsSortedColumnSum = getSortedArr(lTempArr[lTempArr.length - 1]);
		Debug.println("AAAAAAAAA " + itsSortedColumnSum[0]);
		Debug.println("BBBBBBBBB " + itsSortedColumnSum[1]);
		Debug.println("CCCCCCCCC " + itsSortedColumnSum[2]);
		Debug.println("DDDDDDDDD " + itsSortedColumnSum[3]);
		Debug.println("EEEEEEEEE " + itsSortedColumnSum[4]);

	}

	public MinimalTaxaAlgo(int[][] aMatrix, int aTime) {

		printMatrix(aMatrix);

	}

	public static void main(String[] args) {

		new MinimalTaxaAlgo();

	}

	// Random 0/1 matrix; the extra last row holds column sums, the extra last column the row index
	private int[][] getMatrix(int aSeqCount, int aTstId) {

		// For 10 sequences and 10 tests the array is 11 by 11: row 10 gathers the column sums,
		// column 10 holds each row's own index, and cell [10][10] stays 0.
		int[][] aTempArr = new int[aSeqCount + 1][aTstId + 1];

		for (int i = 0; i < aSeqCount; i++) {
			for (int j = 0; j < aTstId; j++) {
				// The cast gives 0 to 9, and only 6 to 9 set a 1, so about four cells in ten are
				// 1.
				if ((int) (Math.random() * 10) > 5) {
					aTempArr[i][j] = 1;
				} else {
					aTempArr[i][j] = 0;
				}
				aTempArr[aTempArr.length - 1][j] = aTempArr[aTempArr.length - 1][j] + aTempArr[i][j];
			}
			aTempArr[i][aTempArr[i].length - 1] = i;
		}

		return aTempArr;
	} // End get Matrix Method

	private void printMatrix(int[][] aTempArr) {
		for (int i = 0; i < aTempArr.length; i++) {
			for (int j = 0; j < aTempArr[i].length; j++) {
				Debug.print("\t" + aTempArr[i][j]);
			}
			Debug.println("");
		}
	}// End PrintMatrix Method

	private int[][] getSubMatrix(int[][] aMatrix, int[] aSeeIndex) {

		int[][] lTempArr = new int[aSeeIndex.length + 1][aMatrix[0].length];

		for (int i = 0; i < lTempArr.length - 1; i++) {
			for (int j = 0; j < lTempArr[i].length; j++) {
				lTempArr[i][j] = aMatrix[i][j];
				lTempArr[lTempArr.length - 1][j] = lTempArr[lTempArr.length - 1][j] + lTempArr[i][j];
			}
		}

		return lTempArr;
	} // getSubMatrix Method Ends

	private int[] getSortedArr(int[] aIntArr) {
		int[] iTempArr = new int[aIntArr.length];
		// lArr aliases the argument, so Arrays.sort reorders the caller's array; the loop then
		// reads it back to front, e.g. {2,5,1} becomes {5,2,1}.
		int[] lArr = aIntArr;
		Arrays.sort(lArr);
		for (int i = 0; i < lArr.length; i++) {
			iTempArr[i] = lArr[lArr.length - 1 - i];
		}
		return iTempArr;
	} // End getSortedArr Array

	private int getNextMaxSumIndex(int[][] aArr) {

		// Post-increment returns the current entry and moves on; calls past the array length throw
		// ArrayIndexOutOfBoundsException.
		return itsSortedColumnSum[itsSelIndexCount++];
	}
} // End Class
