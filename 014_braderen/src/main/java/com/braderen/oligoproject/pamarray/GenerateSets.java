/*
 * Builds an integer matrix of one row per set and one column per sequence, marking each sequence 1
 * when its option list is non-empty and -1 when it is empty. It also ranks amplicon lengths per
 * sequence by a priority score and fills an output matrix with one chosen length per sequence per
 * set. getAlternateSets scores cells once, then fills each set's row; each pick lowers that
 * length's score so later sets pick other lengths. Sets still missing a sequence then borrow a
 * value from other sets, and removeDuplicateSets and removeNotFoundResultsFromOutputMatrics prune
 * the rows.
 */
package com.braderen.oligoproject.pamarray;

import com.braderen.common.pamarray.data.PamArrayProbePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GenerateSets {

	private int[][] itsDataMatrics;

	private int[][] itsOutputMatrics;

	/**
	 * Scores indexed [sequence][length index], read and rewritten as sets are filled.
	 */
	private int[][] itsPriorityMatrices;

	/**
	 * Maps a length index to its real length; filled by initAmpliconLength.
	 */
	private int[] itsAmpliconLength;

	private int[][] itsFinalOutputMatrics;

	final int NO_OF_SETS;

	final int NO_OF_SEQ;

	/**
	 * Index of the per-sequence count column in the sequence-by-length layout built by
	 * getDataMatrics.
	 */
	final int AMP_ON_SEQ_COL;

	/**
	 * Index of the per-length totals row in that same layout.
	 */
	final int TOTAL_AMP_ON_COL;

	/**
	 * Can differ from NO_OF_SETS, because the constructors force it to 1 when every option list is
	 * empty.
	 */
	private int itsNoOfAlternateSets;

	private int itsNoOfSeq;

	private int itsAmpliconLengthRange;

	private int itsHighestPriorityAmp;

	public final int PRIORITY_FOR_SINGLE_AMP_ON_SEQ = 100;

	public final int PRIORITY_FOR_SINGLE_AMP_LENGTH = 75;

	public final int START_AMPLICON_LENGTH;

	/**
	 * Static, so it is shared by all instances; once any constrained construction sees a non-empty
	 * list, it stays true for later ones.
	 */
	public static boolean isFound = false;

	/**
	 * The row count comes from the first argument. For example, with lists [[p], []], a first
	 * argument of 3 and lengths 100..150, the range is 51 and the matrix is 3x2 with every row {1,
	 * -1}.
	 */
	public GenerateSets(int timeTaken, List aListOfOptions,
			int noOfAlternateSets, int minimumAmpliconLength,
			int maximumAmpliconLength) {

		itsNoOfAlternateSets = timeTaken;
		itsNoOfSeq = aListOfOptions.size();
		itsAmpliconLengthRange = maximumAmpliconLength - minimumAmpliconLength
				+ 1;
		AMP_ON_SEQ_COL = itsAmpliconLengthRange;
		TOTAL_AMP_ON_COL = itsNoOfSeq;

		NO_OF_SETS = itsNoOfAlternateSets;
		NO_OF_SEQ = itsNoOfSeq;

		START_AMPLICON_LENGTH = minimumAmpliconLength;

		List aListOfLists = aListOfOptions;
		int count = 0;
		for (int i = 0; i < aListOfLists.size(); i++) {
			if (((ArrayList) aListOfLists.get(i)).size() == 0) {
				count++;
			}
		}
		// When every list is empty, only one row is built.
		if (count == aListOfLists.size()) {
			itsNoOfAlternateSets = 1;
		}

		itsDataMatrics = new int[itsNoOfAlternateSets][aListOfOptions.size()];

		for (int i = 0; i < itsNoOfAlternateSets; i++) {
			for (int j = 0; j < aListOfOptions.size(); j++) {
				if (((ArrayList) aListOfLists.get(j)).size() > 0) {
					itsDataMatrics[i][j] = 1;
				} else {
					itsDataMatrics[i][j] = -1;
				}
			}
		}

	}

	/**
	 * Same as the other constructor, except that an all-empty list keeps the requested row count
	 * once the static isFound is already true.
	 */
	public GenerateSets(int timeTaken, List aListOfOptions,
			int noOfAlternateSet, int minimumAmpliconLength,
			int maximumAmpliconLength, boolean isConstrain) {

		itsNoOfAlternateSets = timeTaken;
		itsNoOfSeq = aListOfOptions.size();
		itsAmpliconLengthRange = maximumAmpliconLength - minimumAmpliconLength
				+ 1;
		AMP_ON_SEQ_COL = itsAmpliconLengthRange;
		TOTAL_AMP_ON_COL = itsNoOfSeq;

		NO_OF_SETS = itsNoOfAlternateSets;
		NO_OF_SEQ = itsNoOfSeq;

		START_AMPLICON_LENGTH = minimumAmpliconLength;

		List aListOfLists = aListOfOptions;

		int temp = itsNoOfAlternateSets;

		int count = 0;
		for (int i = 0; i < aListOfLists.size(); i++) {
			if (((ArrayList) aListOfLists.get(i)).size() == 0) {
				count++;
			}
		}
		if (count == aListOfLists.size()) {
			itsNoOfAlternateSets = 1;
		} else {
			isFound = true;
		}
		if (count == aListOfLists.size() && isFound) {
			itsNoOfAlternateSets = temp;
		}

		itsDataMatrics = new int[itsNoOfAlternateSets][aListOfOptions.size()];

		for (int i = 0; i < itsNoOfAlternateSets; i++) {
			for (int j = 0; j < aListOfOptions.size(); j++) {
				if (((ArrayList) aListOfLists.get(j)).size() > 0) {
					itsDataMatrics[i][j] = 1;
				} else {
					itsDataMatrics[i][j] = -1;
				}
			}
		}

	}

	/**
	 * Keeps only the output rows that are not entirely -1, in their original order. For example,
	 * rows {-1,-1} and {120,-1} give a single row {120,-1}. If no row survives, the result is one
	 * row of -1 values.
	 */
	public void removeNotFoundResultsFromOutputMatrics() {

		int noOfSets = 0;
		int count = 0;
		for (int i = 0; i < itsNoOfAlternateSets; i++) {
			count = 0;
			for (int j = 0; j < itsNoOfSeq; j++) {
				if (itsOutputMatrics[i][j] == -1) {
					count++;
				}
			}
			if (count != itsNoOfSeq) {
				noOfSets++;
			}
		}

		if (noOfSets > 0) {
			itsFinalOutputMatrics = new int[noOfSets][itsNoOfSeq];
		}

		count = 0;
		int pos = 0;
		for (int i = 0; i < itsNoOfAlternateSets; i++) {
			count = 0;
			for (int j = 0; j < itsNoOfSeq; j++) {
				if (itsOutputMatrics[i][j] == -1) {
					count++;
				}
			}

			if (count != itsNoOfSeq) {
				for (int j = 0; j < itsNoOfSeq; j++) {
					itsFinalOutputMatrics[pos][j] = itsOutputMatrics[i][j];
				}
				pos++;
			}
		}

		if (pos == 0) {
			itsFinalOutputMatrics = new int[1][itsNoOfSeq];
			for (int i = 0; i < itsNoOfSeq; i++) {
				itsFinalOutputMatrics[0][i] = -1;
			}
			return;
		}
	}

	/**
	 * Returns the constructor's presence matrix (itsDataMatrics).
	 */
	public int[][] getFinalOutputMatrics() {
		return itsDataMatrics;
	}

	/**
	 * Index i becomes START_AMPLICON_LENGTH + i, so with a minimum of 100, index 5 holds 105;
	 * itsAmpliconLength must hold at least itsAmpliconLengthRange entries.
	 */
	public void initAmpliconLength() {
		for (int i = 0; i < itsAmpliconLengthRange; i++) {
			itsAmpliconLength[i] = i + START_AMPLICON_LENGTH;
		}
	}

	public void initOutputMatrics() {
		for (int i = 0; i < NO_OF_SETS; i++) {
			for (int j = 0; j < NO_OF_SEQ; j++) {
				// Marks a cell as not yet filled, which is distinct from the -1 not-found marker.
				itsOutputMatrics[i][j] = -1000000;
			}
		}
	}

	private int[][] getDataMatricsSame() {
		int[][] aDataMatrics = { { 1, 1, 1, 3 }, { 1, 1, 1, 3 },
				{ 1, 1, 1, 3 }, { 3, 3, 3, 0 } };
		return aDataMatrics;
	}

	/**
	 * Rows are sequences plus a final totals row; columns are length indices plus a final count
	 * column. A length of 105 with a minimum of 100 sets column 5.
	 */
	private int[][] getDataMatrics(List aListOfOptions) {
		int[][] aDataMatrics = new int[aListOfOptions.size() + 1][itsAmpliconLengthRange + 1];

		for (int i = 0; i < aListOfOptions.size(); i++) {
			int count = 0;
			List aListForEachSequence = (List) aListOfOptions.get(i);
			for (int j = 0; j < aListForEachSequence.size(); j++) {
				int amp = ((PamArrayProbePair) aListForEachSequence.get(j))
						.getAmpliconLength();
				aDataMatrics[i][amp % START_AMPLICON_LENGTH] = 1;
				count++;
			}
			// Counts the pairs on this sequence.
			aDataMatrics[i][itsAmpliconLengthRange] = count;
		}

		for (int i = 0; i < itsAmpliconLengthRange; i++) {
			int count = 0;
			for (int j = 0; j < itsNoOfSeq; j++) {
				count = count + aDataMatrics[j][i];
			}
			// The totals row holds how many sequences have each length.
			aDataMatrics[itsNoOfSeq][i] = count;

		}

		return aDataMatrics;
	}

	/**
	 * Same layout as the list-based version, but each cell is 1 when getValue gives an even
	 * number.
	 */
	private int[][] getDataMatrics() {
		int[][] aDataMatrics = new int[itsNoOfSeq + 1][itsAmpliconLengthRange + 1];

		for (int i = 0; i < itsNoOfSeq; i++) {
			int count = 0;
			for (int j = 0; j < itsAmpliconLengthRange; j++) {
				int aValue = getValue(j, i);
				if (aValue % 2 == 0) {
					aDataMatrics[i][j] = 1;
					count++;
				} else {
					aDataMatrics[i][j] = 0;
				}
			}
			aDataMatrics[i][itsAmpliconLengthRange] = count;
		}

		for (int i = 0; i < itsAmpliconLengthRange; i++) {
			int count = 0;
			for (int j = 0; j < itsNoOfSeq; j++) {
				count = count + aDataMatrics[j][i];
			}
			aDataMatrics[itsNoOfSeq][i] = count;

		}

		return aDataMatrics;
	}

	public int[][] getOutputMatrix() {
		return itsOutputMatrics;
	}

	public int getValue(int aCol, int aRow) {
		// The seed mixes the column, the row and the current time, so results change between calls
		// made at different milliseconds; the value lies in 0..39.
		Random aRandom = new Random(
				(aCol + 1) * (aRow + 3) * System.currentTimeMillis() + 423);
		return aRandom.nextInt(40);
	}

	public void getAlternateSets() {
		for (int i = 0; i < itsNoOfAlternateSets; i++) {
			// Priorities are assigned only before the first set, so later sets depend on the
			// demotions made by earlier picks.
			if (i == 0) {
				for (int j = 0; j < itsNoOfSeq; j++) {
					for (int k = 0; k < itsAmpliconLengthRange; k++) {
						if (itsDataMatrics[j][k] == 1) {
							assignPriority(j, k);
						}
					}
				}
			}

			assignSetToResults(i);
		}
		for (int i = 0; i < itsNoOfAlternateSets; i++) {
			// notFound is true only for a set with no -1 cell, so only sets that lack a sequence
			// borrow from others.
			if (!notFound(i)) {
				checkOtherAvalability(i);
			}
		}
	}

	public boolean notFound(int aSetToCheck) {
		boolean aTempFlag = true;
		for (int i = 0; i < itsNoOfSeq; i++) {
			if (itsOutputMatrics[aSetToCheck][i] == -1) {
				aTempFlag = false;
				break;
			}
		}
		return aTempFlag;
	}

	public void assignSetToResults(int aSetToBeAssigned) {
		for (int i = 0; i < itsNoOfSeq; i++) {
			itsHighestPriorityAmp = getHighestPriorityAmpliconOnSeq(i,
					aSetToBeAssigned);
			// Only an index above 0 is stored as a length; both 0 and the -10000 miss value become
			// -1.
			if (itsHighestPriorityAmp > 0) {
				itsOutputMatrics[aSetToBeAssigned][i] = itsAmpliconLength[itsHighestPriorityAmp];
			} else {
				itsOutputMatrics[aSetToBeAssigned][i] = -1;
			}
		}
	}

	public void checkOtherAvalability(int aSetToBeCheck) {
		for (int i = 0; i < itsNoOfSeq; i++) {
			if (itsOutputMatrics[aSetToBeCheck][i] == -1) {
				for (int j = 0; j < itsNoOfAlternateSets; j++) {
					// Every later positive match overwrites the earlier one, so the last set
					// holding a value wins.
					if (itsOutputMatrics[j][i] > 0) {
						itsOutputMatrics[aSetToBeCheck][i] = itsOutputMatrics[j][i];
					}
				}
			}
		}
	}

	/**
	 * True when the value at [aRowCount][aCurCol] does not appear in row aColCount at any other
	 * column.
	 */
	public boolean isUniqueOnSeq(int aColCount, int aRowCount, int aCurCol) {
		boolean aFlag = true;
		for (int i = 0; i < itsNoOfSeq; i++) {
			if ((itsOutputMatrics[aRowCount][aCurCol] == itsOutputMatrics[aColCount][i])
					&& (i != aCurCol)) {
				aFlag = false;
				break;
			}
		}
		return aFlag;
	}

	public int getAnyUniqueAmpliconOnSeq(int aSeqNo, int aRowCount) {
		for (int i = 0; i < itsAmpliconLengthRange; i++) {
			if (itsDataMatrics[aSeqNo][i] == 1) {
				return i;
			}
		}

		// Returned when the sequence has no available length.
		return -1000;
	}

	/**
	 * True when the first aColCount cells of the row all equal the length at aCurRow; also true
	 * when aColCount is 0.
	 */
	public boolean isUniqueOnSet(int aCurRow, int aRowCount, int aColCount) {
		boolean isUnique = true;
		for (int i = 0; i < aColCount; i++) {
			if (itsOutputMatrics[aRowCount][i] != itsAmpliconLength[aCurRow]) {
				isUnique = false;
				break;
			}
		}
		return isUnique;
	}

	public boolean isUnique(int aCurRow, int aRowCount, int aColCount) {
		boolean isUnique = true;
		for (int i = 0; i < aColCount; i++) {
			if (itsOutputMatrics[aRowCount][i] == itsAmpliconLength[aCurRow]) {
				isUnique = false;
				break;
			}
		}
		return isUnique;
	}

	public int getHighestPriorityAmpliconOnSeq(int aSeqNo, int aSetNo) {
		boolean isFound = false;
		int aIndex = 0;

		for (int i = 0; i < itsAmpliconLengthRange; i++) {
			// With <=, ties go to the later index; scores [50,75,75] on available cells pick index
			// 2.
			if (itsPriorityMatrices[aSeqNo][aIndex] <= itsPriorityMatrices[aSeqNo][i]
					&& itsDataMatrics[aSeqNo][i] != 0) {
				aIndex = i;
				isFound = true;
			}
		}
		if (isFound) {
			changePriorityForNextIteration(aSeqNo, aIndex, aSetNo);
		} else {
			aIndex = -10000;
		}
		return aIndex;

	}

	/**
	 * Moves the chosen score onto the highest remaining score and parks the chosen cell at
	 * -aSetNo. For example, scores [50,75,100] with index 2 chosen in set 1 become [50,175,-1].
	 */
	public void changePriorityForNextIteration(int aSeqNo, int aColCount,
			int aSetNo) {
		int aNextHighest = 0;
		for (int i = 0; i < itsAmpliconLengthRange; i++) {
			if (i == aColCount) {
				continue;
			}
			if (itsPriorityMatrices[aSeqNo][i] > itsPriorityMatrices[aSeqNo][aNextHighest]) {
				aNextHighest = i;
			}
		}

		itsPriorityMatrices[aSeqNo][aNextHighest] += itsPriorityMatrices[aSeqNo][aColCount];
		itsPriorityMatrices[aSeqNo][aColCount] = -aSetNo;
	}

	/**
	 * A sequence with exactly one length scores 100. Otherwise, a length used by exactly one
	 * sequence scores 75, and any other length scores 100 divided by the row count plus the column
	 * count. For example, 3 lengths on the sequence and 2 sequences sharing the length give 100/5
	 * = 20. A cell that is already non-zero keeps its score.
	 */
	public void assignPriority(int aSeqNo, int aAmpNo) {
		if (itsDataMatrics[aSeqNo][AMP_ON_SEQ_COL] == 1) {
			itsPriorityMatrices[aSeqNo][aAmpNo] = PRIORITY_FOR_SINGLE_AMP_ON_SEQ;
		}

		if (itsDataMatrics[TOTAL_AMP_ON_COL][aAmpNo] == 1) {
			if (itsPriorityMatrices[aSeqNo][aAmpNo] == 0) {
				itsPriorityMatrices[aSeqNo][aAmpNo] = PRIORITY_FOR_SINGLE_AMP_LENGTH;
			}
		} else {
			if (itsPriorityMatrices[aSeqNo][aAmpNo] == 0) {
				itsPriorityMatrices[aSeqNo][aAmpNo] = (int) (100 / (getSumOfRowCountAndColCount(
						aSeqNo, aAmpNo)));
			}
		}
	}

	/**
	 * Compares every ordered pair of rows; when row j matches row i in all columns, row j is
	 * blanked to -1, so the first copy survives.
	 */
	public void removeDuplicateSets() {
		for (int i = 0; i < itsNoOfAlternateSets; i++) {
			for (int j = 0; j < itsNoOfAlternateSets; j++) {
				int noOfOccurance = 0;
				if (i == j) {
					continue;
				}

				for (int k = 0; k < itsNoOfSeq; k++) {
					if (itsOutputMatrics[i][k] == itsOutputMatrics[j][k]) {
						noOfOccurance++;
					}
				}
				if (noOfOccurance == itsNoOfSeq) {
					for (int k = 0; k < itsNoOfSeq; k++) {
						itsOutputMatrics[j][k] = -1;
					}
				}
			}
		}
	}

	public int getSumOfRowCountAndColCount(int aSeqNo, int aAmpNo) {
		// A non-positive sum returns -100000, which makes assignPriority's integer division
		// 100/-100000 yield 0.
		return (itsDataMatrics[aSeqNo][AMP_ON_SEQ_COL] + itsDataMatrics[TOTAL_AMP_ON_COL][aAmpNo]) > 0 ? (itsDataMatrics[aSeqNo][AMP_ON_SEQ_COL] + itsDataMatrics[TOTAL_AMP_ON_COL][aAmpNo])
				: -100000;
	}
}
