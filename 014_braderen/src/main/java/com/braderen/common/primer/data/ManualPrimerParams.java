/*
 * Adds two manually entered primers to the common primer parameters, held as an array with the
 * sense primer at index 0 and the antisense primer at 1, plus a location and length for each. The
 * class only stores these values and the input type.
 */
package com.braderen.common.primer.data;

/**
 * The class serves to hold the common parameters to be used for the Manual
 * Primer.
 */
public class ManualPrimerParams extends PrimerParameters {

	/**
	 * Starts as two empty strings so toString can index 0 and 1 on a new object; arrays given
	 * later replace it as is, and toString needs at least two elements.
	 */
	private String[] itsManualPrimers = { "", "" };

	// Input Type
	public static final int INPUT_SEQUENCE = 0;

	public static final int INPUT_LEN_LOC = 1;

	/**
	 * Holds INPUT_SEQUENCE (0, the default) or INPUT_LEN_LOC (1); nothing here limits it to these.
	 */
	protected int itsInputType = 0;

	protected int itsAntiSensePrimerLoc = 0;

	protected int itsSensePrimerLoc = 0;

	protected int itsAntiSensePrimerLength = 0;

	protected int itsSensePrimerLength = 0;

	public ManualPrimerParams() {
	}

	public ManualPrimerParams(PrimerParameters inPrimerParameters,
			String[] inPrimers) {
		// Passes the common settings to the parent constructor, then keeps the given array itself.
		super(inPrimerParameters);
		itsManualPrimers = inPrimers;
	}

	public String[] getPrimers() {
		return itsManualPrimers;
	}

	@Override
	public String toString() {
		return super.toString() + "\n" + " " + " SENSE PRIMER "
				+ itsManualPrimers[0] + ", " + "ANTI SENSE PRIMER "
				+ itsManualPrimers[1];
	}

	public int getInputType() {
		return itsInputType;
	}

	public void setInputType(int inInputType) {
		itsInputType = inInputType;
	}

	public void setAntiSensePrimerLoc(int inAntiSensePrimerLoc) {
		itsAntiSensePrimerLoc = inAntiSensePrimerLoc;
	}

	public int getAntiSensePrimerLoc() {
		return itsAntiSensePrimerLoc;
	}

	public void setSensePrimerLoc(int inSensePrimerLoc) {
		itsSensePrimerLoc = inSensePrimerLoc;
	}

	public int getSensePrimerLoc() {
		return itsSensePrimerLoc;
	}

	public void setAntiSensePrimerLength(int inAntiSensePrimerLength) {
		itsAntiSensePrimerLength = inAntiSensePrimerLength;
	}

	public int getAntiSensePrimerLength() {
		return itsAntiSensePrimerLength;
	}

	public void setSensePrimerLength(int inSensePrimerLength) {
		itsSensePrimerLength = inSensePrimerLength;
	}

	public int getSensePrimerLength() {
		return itsSensePrimerLength;
	}

	public void setPrimers(String[] inManualPrimer) {
		itsManualPrimers = inManualPrimer;
	}

}
