/*
 * Holds one boolean per beacon export column, plus one flag for how positions are given. Each
 * getter returns its field and each setter overwrites it, with no checks or side effects, so the
 * flags are independent and any mix can be stored, including every column off. Because the class
 * is Serializable and holds only booleans, an instance can be saved and read back with all its
 * choices intact.
 */
package com.braderen.common.beacon.data;

import java.io.Serializable;

/**
 * Flags that choose which molecular beacon fields are exported. Every field flag starts true, so
 * a new instance exports every field until a setter turns one off; positions are exported as
 * found unless the original positions are asked for.
 */
public class BeaconExpParameters implements Serializable {

	private boolean isQuality = true;
	private boolean isRating = true;
	private boolean isPosition = true;
	private boolean isLength = true;
	private boolean isProbeTM = true;
	private boolean isBeaconTM = true;
	private boolean isRunLength = true;
	private boolean isInternalHairpinDg = true;
	private boolean isInternalSelfDimerDg = true;
	private boolean isInternalCrossDimerDg = true;
	private boolean isBeaconCompSeq = true;
	/**
	 * Unlike the column flags, this one starts false, so positions as found are the default. It
	 * switches how positions are given rather than adding a column.
	 */
	private boolean isOriginalPos = false;

	public boolean isQuality() {
		return isQuality;
	}

	public void setIsQuality(boolean value) {
		isQuality = value;
	}

	public boolean isRating() {
		return isRating;
	}

	public void setIsRating(boolean value) {
		isRating = value;
	}

	public boolean isPosition() {
		return isPosition;
	}

	public void setIsPosition(boolean value) {
		isPosition = value;
	}

	public boolean isLength() {
		return isLength;
	}

	public void setIsLength(boolean value) {
		isLength = value;
	}

	public boolean isProbeTM() {
		return isProbeTM;
	}

	public void setIsProbeTM(boolean value) {
		isProbeTM = value;
	}

	public boolean isBeaconTM() {
		return isBeaconTM;
	}

	public void setIsBeaconTM(boolean value) {
		isBeaconTM = value;
	}

	public boolean isRunLength() {
		return isRunLength;
	}

	public void setIsRunLength(boolean value) {
		isRunLength = value;
	}

	public boolean isInternalHairpinDg() {
		return isInternalHairpinDg;
	}

	public void setIsInternalHairpinDg(boolean value) {
		isInternalHairpinDg = value;
	}

	public boolean isInternalSelfDimerDg() {
		return isInternalSelfDimerDg;
	}

	public void setIsInternalSelfDimerDg(boolean value) {
		isInternalSelfDimerDg = value;
	}

	public boolean isInternalCrossDimerDg() {
		return isInternalCrossDimerDg;
	}

	public void setIsInternalCrossDimerDg(boolean value) {
		isInternalCrossDimerDg = value;
	}

	public boolean isBeaconCompSeq() {
		return isBeaconCompSeq;
	}

	/**
	 * Named setBeaconCompSeq, without the Is prefix the other setters carry, so code that wires a
	 * checkbox or a saved setting to it must use this exact name.
	 */
	public void setBeaconCompSeq(boolean value) {
		isBeaconCompSeq = value;
	}

	public void setIsOriginalPos(boolean value) {
		isOriginalPos = value;
	}
}
