package com.braderen.msa.gui;

/**
 * Used to hold information of each sequence when there onscreen
 * presence info per screen update.
 * Holds the information like WhichSet of sequence rground YStart of Screen
 * YEnd of Screen, Whether it set Bset.
 */
public class SeqPaintInfo {

	/**
	 * Public fields are set directly by callers; the defaults are an empty name, Y range 0 to 0,
	 * and set A.
	 */
	public String itsSeqName;

	public int itsYStart;

	public int itsYEnd;

	public boolean itsIsNegativeSet;

	public SeqPaintInfo() {

		itsSeqName = new String();
		itsYStart = 0;
		itsYEnd = 0;
		itsIsNegativeSet = false;
	}

	/**
	 * Function returns full tbis instance in String constructor format
	 */
	public String toString() {

		return "itsSeqName " + itsSeqName + "\n" + "itsYStart " + itsYStart
				+ "\n" + "itsYEnd " + itsYEnd + "\n" + "itsIsNegativeSet "
				+ itsIsNegativeSet;

	}
}
