package com.braderen.msa.verifier;

import com.braderen.common.msa.data.AlignedSeqInfo;

import java.util.List;

/**
 * The aligned sequences a verifier checks oligos against, with the sets (A: sequences to
 * conserve, B: sequences to exclude) each belongs to. Positions are alignment columns from 0,
 * gaps included.
 */
public class InputAln {

	private List itsAlignedSeqInfoList;
	private List itsSetA;
	private List itsSetB;

	public InputAln(List aAlignedSeqInfoList, List aSetA, List aSetB) {
		itsAlignedSeqInfoList = aAlignedSeqInfoList;
		itsSetA = aSetA;
		itsSetB = aSetB;
	}

	public int getNumberOfSequences() {
		return itsAlignedSeqInfoList.size();
	}

	public String getSequence(int aIndex) {
		return ((AlignedSeqInfo) itsAlignedSeqInfoList.get(aIndex)).getSeqBases();
	}

	public char getBaseOfSequencsAtPosition(int aIndex, int aPosition) {
		return getSequence(aIndex).charAt(aPosition);
	}

	/**
	 * @return the bases of sequence aIndex from column aStart up to, not including, aEnd
	 */
	public String getOligoAtPositions(int aIndex, int aStart, int aEnd) {
		return getSequence(aIndex).substring(aStart, aEnd);
	}

	public boolean isInSetA(int aIndex) {
		return isInSet(itsSetA, aIndex);
	}

	public boolean isInSetB(int aIndex) {
		return isInSet(itsSetB, aIndex);
	}

	private boolean isInSet(List aSet, int aIndex) {
		AlignedSeqInfo aInfo = (AlignedSeqInfo) itsAlignedSeqInfoList.get(aIndex);
		return aSet != null && (aSet.contains(aInfo) || aSet.contains(aInfo.getSeqName()));
	}

	/**
	 * @return the index of the sequence with this name, or -1
	 */
	public int getIndexInAlignedSeqInfoList(String aSeqName) {
		for (int i = 0; i < itsAlignedSeqInfoList.size(); i++) {
			if (((AlignedSeqInfo) itsAlignedSeqInfoList.get(i)).getSeqName().equals(aSeqName))
				return i;
		}
		return -1;
	}
}
