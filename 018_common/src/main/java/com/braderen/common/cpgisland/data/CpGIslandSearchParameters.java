package com.braderen.common.cpgisland.data;

import java.io.Serializable;

/**
 * The settings of a CpG island search: a window of the given size is moved along the sequence
 * by the given shift, and a window belongs to an island when its GC percentage and its observed
 * to expected CG frequency reach the given limits. The defaults are those the search dialog
 * offers: a 200 base window, a shift of 1, 50 % GC and a CG frequency of 0.6.
 */
public class CpGIslandSearchParameters implements Serializable {

	public static final int WINDOW_SIZE_DEFAULT = 200;
	public static final int WINDOW_SHIFT_DEFAULT = 1;
	public static final float CG_FREQUENCY_DEFAULT = 0.6F;
	public static final float GC_PERCENTAGE_DEFAULT = 50.0F;

	private int itsWindowSize = WINDOW_SIZE_DEFAULT;
	private int itsWindowShift = WINDOW_SHIFT_DEFAULT;
	private float itsCGFrequency = CG_FREQUENCY_DEFAULT;
	private float itsGCPercentage = GC_PERCENTAGE_DEFAULT;

	public int getWindowSize() {
		return itsWindowSize;
	}

	public void setWindowSize(int windowSize) {
		itsWindowSize = windowSize;
	}

	public int getWindowShift() {
		return itsWindowShift;
	}

	public void setWindowShift(int windowShift) {
		itsWindowShift = windowShift;
	}

	public float getCGFrequency() {
		return itsCGFrequency;
	}

	public void setCGFrequency(float cgFrequency) {
		itsCGFrequency = cgFrequency;
	}

	public float getGCPercentage() {
		return itsGCPercentage;
	}

	public void setGCPercentage(float gcPercentage) {
		itsGCPercentage = gcPercentage;
	}
}
