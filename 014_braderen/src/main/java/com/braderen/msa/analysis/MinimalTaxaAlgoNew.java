/*
 * Picks groups of probe columns from a 0/1 sequence-by-probe matrix so that a group covers every
 * sequence, returning up to a requested number of such groups as arrays of probe indices.
 * findResult makes one candidate per non-empty probe, then sorts and trims the candidates. It then
 * greedily extends each candidate probe by probe, using getSum to score the merged coverage
 * vector. getSum leaves the merged vector in the shared field itsTempArr, which findResult reads
 * straight after the call. main builds a random matrix from sizes typed into dialogs and runs the
 * search.
 */
package com.braderen.msa.analysis;

import com.braderen.toolkit300.utility.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JOptionPane;

public class MinimalTaxaAlgoNew {

	/**
	 * Coverage vector from the latest getSum call; it is overwritten on every call, so it must be
	 * read before the next one.
	 */
	int[] itsTempArr = null;

	/**
	 * When true, probes may cover the same sequence; when false, any overlap disqualifies a merge.
	 */
	boolean isSharingProbe = false;

	public List findResult(int[][] aMatrix, int aNoOfAlternateResults, boolean aIsSharingProbe) {
		System.gc();
		isSharingProbe = aIsSharingProbe;
		long lStartTime = System.currentTimeMillis();

		int aMaxNumSeq = aMatrix.length;
		Debug.println("aMaxNumSeq = " + aMaxNumSeq);

		Debug.println("Probes = " + aMatrix[0].length);

		Debug.println("Alternate Results =  " + aNoOfAlternateResults);
		
		List lTempResultList = new ArrayList();
		List lConservedArrlist = new ArrayList();

		for (int j = 0; j < aMatrix[0].length; j++) {

			int[] lIntArr = { j };

			int lColSum = getColSum(j, aMatrix);
			int[] lTempCol = getCol(j, aMatrix);

			if (lColSum > 0) { // Make this Probe a valid probe
				MinimalTaxaInfo lMaxSeqIdentifiedData = new MinimalTaxaInfo(lColSum, lIntArr, lTempCol);

				// A probe that alone hits every row is already a full answer and skips the greedy
				// stage.
				if (lColSum == aMaxNumSeq) {
					lConservedArrlist.add(lMaxSeqIdentifiedData);	
				} else {
					lTempResultList.add(lMaxSeqIdentifiedData);
					
				}
			}

		} // For J Loop ends
		
		if (!lConservedArrlist.isEmpty()) {
			Debug.println("Conserver result found...");
		} else {
			Debug.println("Conserver result NOT found...processing further...");
		}


		if (!lTempResultList.isEmpty()) {
			// The TreeSet orders by MinimalTaxaInfo.compareTo, highest coverage first, and drops
			// entries that compare equal.
			TreeSet aSortedSet = new TreeSet(lTempResultList);
			lTempResultList.clear();
			lTempResultList.addAll(aSortedSet);
			
			aSortedSet = null;
			
			MinimalTaxaInfo lTempResultListInfo = (MinimalTaxaInfo) lTempResultList.get(0);
			// If even the best single probe covers only one sequence, only that one candidate is
			// kept.
			if (lTempResultListInfo.getMaxSeqIdentified() == 1) {
				lTempResultList = lTempResultList.subList(0, 1);				
			} else {
				// Keeps enough candidates to fill the remaining slots, at least one and at most as
				// many as exist; e.g. 51 wanted with 3 conserved keeps up to 48.
				int lTimes = Math.min(Math.max(1, aNoOfAlternateResults - lConservedArrlist.size()), lTempResultList.size());
				lTempResultList = lTempResultList.subList(0, lTimes);
			}
		}

		
		
		int i=0;
		// Probe i is offered to every candidate in turn; the scan stops once enough full answers
		// exist or all probes have been tried.
		while ( i < aMatrix[0].length && lConservedArrlist.size() != aNoOfAlternateResults) {
			for (int k = 0; k < lTempResultList.size() && lConservedArrlist.size() != aNoOfAlternateResults ; k++) {

				MinimalTaxaInfo lMaxSeqIdentifiedData = (MinimalTaxaInfo) lTempResultList.get(k);

				if (lMaxSeqIdentifiedData.getMaxSeqIdentified() == aMaxNumSeq) {
					lConservedArrlist.add(lMaxSeqIdentifiedData);
					lTempResultList.remove(lMaxSeqIdentifiedData);
					
				} else if (!lMaxSeqIdentifiedData.isAlreadyPresent(i)) {
					
					int lTemInt = getSum(lMaxSeqIdentifiedData.getColSumArr(), getCol(i, aMatrix));
					// Only strict gains are taken, so a probe that adds nothing leaves the
					// candidate as it is. In non-sharing mode, where an overlapping probe makes
					// getSum return 0, the candidate is also left as it is.
					if (lTemInt > lMaxSeqIdentifiedData.getMaxSeqIdentified()) {					
						int[] temp = this.itsTempArr;	
						lMaxSeqIdentifiedData.setMaxSeqIdentified(lTemInt);						
						lMaxSeqIdentifiedData.setColSumArr(temp);
						lMaxSeqIdentifiedData.addIndex(i); // For Adding Probe Index
					}
					if (lMaxSeqIdentifiedData.getMaxSeqIdentified() == aMaxNumSeq) {
						lConservedArrlist.add(lMaxSeqIdentifiedData);
						lTempResultList.remove(lMaxSeqIdentifiedData);
					}
				}
			}// for k lopp
			i++;
		}// for i loop

		// Unfinished candidates are added too, so the final sort ranks partial covers after full
		// ones and they can still fill the requested count.
		lConservedArrlist.addAll(lTempResultList);

		TreeSet aSortedSet = new TreeSet(lConservedArrlist);
		lConservedArrlist.clear();
		lConservedArrlist.addAll(aSortedSet);
		
		aSortedSet = null;

		long lEndTime = System.currentTimeMillis();

		/** ************ FINAL RESULT ***************** */

		Debug.println("Done....TimeTaken = " + (lEndTime - lStartTime));
		 
		// Each returned entry is the candidate's sorted probe index array.
		List lTempList = lConservedArrlist.subList(0, Math.min(lConservedArrlist.size() , aNoOfAlternateResults));
		
		List lResultSet = new ArrayList();		
		for (int k = 0; k < lTempList.size(); k++) {
			MinimalTaxaInfo lMaxSeqIdentifiedData = (MinimalTaxaInfo) lTempList.get(k);			
			lResultSet.add(lMaxSeqIdentifiedData.getIndexesArr());
		}
		
		return lResultSet;

	}// end Method FindResult

	private int getColSum(int aColNumber, int[][] aMatrix) {
		int aSum = 0;
		for (int i = 0; i < aMatrix.length; i++) {
			aSum = aSum + aMatrix[i][aColNumber];
		}
		return aSum;
	}// end GetColSum Number Method

	private int[] getCol(int aColNumber, int[][] aMatrix) {
		int[] aTempColArr = new int[aMatrix.length];
		for (int i = 0; i < aMatrix.length; i++) {
			aTempColArr[i] = aMatrix[i][aColNumber];

		}
		return aTempColArr;
	} // end GetCol Method

	/**
	 * In sharing mode, group {1,0,0} with column {1,1,0} gives 2 and itsTempArr {1,1,0}. In
	 * non-sharing mode the same pair hits row 0 twice, so it returns 0 at once with itsTempArr
	 * only partly filled, while {1,0,0} with {0,1,0} gives 2.
	 */
	private int getSum(int[] aColGroup, int[] aCol) {
		itsTempArr = new int[aColGroup.length];
		int aSum = 0;

		if (isSharingProbe) {
			for (int i = 0; i < aColGroup.length; i++) {
				if ((aColGroup[i] + aCol[i]) > 0) {
					aSum++;
					itsTempArr[i] = 1;
				} else {
					itsTempArr[i] = 0;
				}
			}
			return aSum;
		} else {
			for (int i = 0; i < aColGroup.length; i++) {
				int aTempInt = aColGroup[i] + aCol[i];
				if (aTempInt > 1) {
					return 0;
				} else if (aTempInt == 1) {
					aSum++;
					itsTempArr[i] = 1;
				} else {
					itsTempArr[i] = 0;
				}
			}

			return aSum;
		}
	}// end GetSum int[] Method

	private int[][] getMatrix(int aSeqCount, int aTstId) {

		int[][] aTempArr = new int[aSeqCount][aTstId];

		for (int i = 0; i < aSeqCount; i++) {
			for (int j = 0; j < aTstId; j++) {
				if ((int) (Math.random() * 10) > 5) {
					aTempArr[i][j] = 1;
				} else {
					aTempArr[i][j] = 0;
				}
			}
		}

		return aTempArr;
	} // End get Matrix Method

	private void printMatrix(int[][] aTempArr) {
		// The header labels columns P1 onward and rows S1 onward; it reads row 0 for the width, so
		// a matrix with no rows throws.
		for (int k = 0; k < aTempArr[0].length; k++) {
			Debug.print("\tP" + (k + 1));
		}
		Debug.println("");

		for (int i = 0; i < aTempArr.length; i++) {
			Debug.print("S" + (i + 1));
			for (int j = 0; j < aTempArr[i].length; j++) {
				Debug.print("\t" + aTempArr[i][j]);
			}
			Debug.println("");
		}
	}// End PrintMatrix Method

	public static void main(String[] args) {

		long lTotalMemory = Runtime.getRuntime().freeMemory();

		int lSeqs = 200;
		int lProbe = 10000;
		int lAltenateResult = 51;
		// Integer.parseInt throws NumberFormatException if a dialog is cancelled or the text is
		// not a number; the preset 200 and 10000 are replaced by the input.
		String aSeq = JOptionPane.showInputDialog("Please enter number of sequences");
		String aProbe = JOptionPane.showInputDialog("Please enter number of Probes");
		lSeqs = Integer.parseInt(aSeq);
		lProbe = Integer.parseInt(aProbe);

		MinimalTaxaAlgoNew lMinTaxa = new MinimalTaxaAlgoNew();

		int[][] lTempArr = lMinTaxa.getMatrix(lSeqs, lProbe);

		Debug.print("Total");
		for (int k = 0; k < lTempArr[0].length; k++) {
			Debug.print("\t" + lMinTaxa.getColSum(k, lTempArr));
		}
		Debug.println("");

		List aResultSet = lMinTaxa.findResult(lTempArr, lAltenateResult, false);

		Debug.println("aResultSet " + aResultSet);

		long lFreeMemory = Runtime.getRuntime().freeMemory();

		// Reports the change in free heap between start and end, divided by 1048576 to give
		// megabytes.
		Debug.println("Memory = " + ((lFreeMemory - lTotalMemory) / 1048576L) + " MB"); // Value in MB

	}// end Main Method

}// end Class
