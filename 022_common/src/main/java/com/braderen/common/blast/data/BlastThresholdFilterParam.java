package com.braderen.common.blast.data;

import java.io.Serializable;

/**
 * The BLAST result filter of the threshold panel: E value and identity thresholds, which of them
 * apply and how they are joined, and the E value of the cross homology (microbial) filter.
 */
public class BlastThresholdFilterParam implements Serializable {

	// identity % each genome search starts from (the search dialog sets the default so)
	public static final float HUMAN_IVALUE_DEFAULT = 98.0f;
	public static final float EUKARYO_IVALUE_DEFAULT = 95.0f;
	public static final float MICRO_IVALUE_DEFAULT = 93.0f;
	public static final float IVALUE_DEFAULT = 98.0f;

	private float itsEValue = 0.0f;

	private float itsIValueDefault = IVALUE_DEFAULT;

	private float itsIValue = IVALUE_DEFAULT;

	// index of the joining operator chosen in the condition combo box
	private int itsSelCmboxCondition;

	private boolean isEValCondSelected;

	private boolean isIValCondSelected;

	private boolean isHomologyCondSelected;

	// E value of the cross homology filter
	private float itsCrHmEValue = 0.0f;

	public float getEValue() {
		return itsEValue;
	}

	public void setEValue(float eValue) {
		itsEValue = eValue;
	}

	public float getIValue() {
		return itsIValue;
	}

	public void setIValue(float iValue) {
		itsIValue = iValue;
	}

	public float getIValueDefault() {
		return itsIValueDefault;
	}

	/**
	 * Sets the identity default of the chosen genome search; the identity value follows it.
	 */
	public void setIValueDefault(float iValueDefault) {
		itsIValueDefault = iValueDefault;
		itsIValue = iValueDefault;
	}

	public float getHumanIValue() {
		return HUMAN_IVALUE_DEFAULT;
	}

	public float getEukaryoIValue() {
		return EUKARYO_IVALUE_DEFAULT;
	}

	public float getMicroIValue() {
		return MICRO_IVALUE_DEFAULT;
	}

	public float getNrIValue() {
		return IVALUE_DEFAULT;
	}

	public float getLocalIValue() {
		return IVALUE_DEFAULT;
	}

	public float getDesktopIValue() {
		return IVALUE_DEFAULT;
	}

	public int getSelCmboxCondition() {
		return itsSelCmboxCondition;
	}

	public void setSelCmboxCondition(int selCmboxCondition) {
		itsSelCmboxCondition = selCmboxCondition;
	}

	public boolean isEValCondSelected() {
		return isEValCondSelected;
	}

	public void setIsEValCondSelected(boolean selected) {
		isEValCondSelected = selected;
	}

	public boolean isIValCondSelected() {
		return isIValCondSelected;
	}

	public void setIsIValCondSelected(boolean selected) {
		isIValCondSelected = selected;
	}

	public void setIsHomologyCondSelected(boolean selected) {
		isHomologyCondSelected = selected;
	}

	public float getCrHmEValue() {
		return itsCrHmEValue;
	}

	public void setCrHmEValue(float crHmEValue) {
		itsCrHmEValue = crHmEValue;
	}
}
