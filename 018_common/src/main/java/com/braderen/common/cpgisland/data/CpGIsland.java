package com.braderen.common.cpgisland.data;

import java.io.Serializable;

/**
 * A CpG island of a sequence (a row of the CpG island table): its number, its 1-based start and
 * end positions, whether it was added by hand rather than found by the search, and (for one added
 * by hand) the observed/expected CpG ratio and GC percentage measured on it.
 */
public class CpGIsland implements Serializable, Comparable {

	private int itsCpgIslandNumber;
	private int itsStartPosition;
	private int itsEndPosition;
	private boolean isManual = false;
	private float itsCGFrequency;
	private float itsGCPercentage;

	public int getCpgIslandNumber() {
		return itsCpgIslandNumber;
	}

	public void setCpgIslandNumber(int cpgIslandNumber) {
		itsCpgIslandNumber = cpgIslandNumber;
	}

	public int getStartPosition() {
		return itsStartPosition;
	}

	public void setStartPosition(int startPosition) {
		itsStartPosition = startPosition;
	}

	public int getEndPosition() {
		return itsEndPosition;
	}

	public void setEndPosition(int endPosition) {
		itsEndPosition = endPosition;
	}

	public boolean getIsManual() {
		return isManual;
	}

	public void setIsManual(boolean manual) {
		isManual = manual;
	}

	public void setCGFrequency(float cgFrequency) {
		itsCGFrequency = cgFrequency;
	}

	public void setGCPercentage(float gcPercentage) {
		itsGCPercentage = gcPercentage;
	}

	/**
	 * Islands order by start position: the sequence views sort the island list they are given
	 * and draw the islands in that order.
	 */
	public int compareTo(Object o) {
		return itsStartPosition - ((CpGIsland) o).getStartPosition();
	}
}
