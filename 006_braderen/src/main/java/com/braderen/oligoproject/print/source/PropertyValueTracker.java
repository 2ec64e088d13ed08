/*
 * Keeps six independent slots, each an int position paired with a String, for the internal and 3'
 * end entries of the hairpin, self-dimer and cross-dimer checks. Each slot is read and written
 * only through its own getter and setter. Nothing links one slot to another or checks what is
 * stored, so a caller records a position and its text in two separate calls. All state lives in
 * one instance.
 */
package com.braderen.oligoproject.print.source;

/**
 * Remembers, while one property or parameter list is turned into a print row, where the
 * internal and 3' end entries of the hairpin, self-dimer and cross-dimer pairs stand and what
 * they hold. An index stays -1 until its entry is seen.
 */
public class PropertyValueTracker {

	/**
	 * Until their setters run, this index reads -1 and the value below reads null, so either can
	 * serve as the test for an entry not yet seen.
	 */
	private int hairpinInternalIndex = -1;
	private String hairpinInternalValue;
	private int hairpin3EndIndex = -1;
	private String hairpin3EndValue;
	private int selfDimerInternalIndex = -1;
	private String selfDimerInternalValue;
	private int selfDimer3EndIndex = -1;
	private String selfDimer3EndValue;
	private int crossDimerInternalIndex = -1;
	private String crossDimerInternalValue;
	private int crossDimer3EndIndex = -1;
	private String crossDimer3EndValue;

	public PropertyValueTracker(ReportRowBuilder builder) {
	}

	public int getHairpinInternalIndex() {
		return hairpinInternalIndex;
	}

	/**
	 * There is no range check: a negative index, including -1 again, is stored as given.
	 */
	public void setHairpinInternalIndex(int index) {
		hairpinInternalIndex = index;
	}

	public String getHairpinInternalValue() {
		return hairpinInternalValue;
	}

	public void setHairpinInternalValue(String value) {
		hairpinInternalValue = value;
	}

	public int getHairpin3EndIndex() {
		return hairpin3EndIndex;
	}

	public void setHairpin3EndIndex(int index) {
		hairpin3EndIndex = index;
	}

	public String getHairpin3EndValue() {
		return hairpin3EndValue;
	}

	public void setHairpin3EndValue(String value) {
		hairpin3EndValue = value;
	}

	public int getSelfDimerInternalIndex() {
		return selfDimerInternalIndex;
	}

	public void setSelfDimerInternalIndex(int index) {
		selfDimerInternalIndex = index;
	}

	public String getSelfDimerInternalValue() {
		return selfDimerInternalValue;
	}

	public void setSelfDimerInternalValue(String value) {
		selfDimerInternalValue = value;
	}

	public int getSelfDimer3EndIndex() {
		return selfDimer3EndIndex;
	}

	public void setSelfDimer3EndIndex(int index) {
		selfDimer3EndIndex = index;
	}

	public String getSelfDimer3EndValue() {
		return selfDimer3EndValue;
	}

	/**
	 * The value is stored as given, null included, whether or not the matching index has been set.
	 */
	public void setSelfDimer3EndValue(String value) {
		selfDimer3EndValue = value;
	}

	public int getCrossDimerInternalIndex() {
		return crossDimerInternalIndex;
	}

	public void setCrossDimerInternalIndex(int index) {
		crossDimerInternalIndex = index;
	}

	public String getCrossDimerInternalValue() {
		return crossDimerInternalValue;
	}

	public void setCrossDimerInternalValue(String value) {
		crossDimerInternalValue = value;
	}

	public int getCrossDimer3EndIndex() {
		return crossDimer3EndIndex;
	}

	/**
	 * Like the other index setters, this one overwrites without comparing with a previous index,
	 * so the last entry seen wins.
	 */
	public void setCrossDimer3EndIndex(int index) {
		crossDimer3EndIndex = index;
	}

	public String getCrossDimer3EndValue() {
		return crossDimer3EndValue;
	}

	public void setCrossDimer3EndValue(String value) {
		crossDimer3EndValue = value;
	}
}
