/*
 * Primer parameters for capture probe work, the same as the inherited ones except that the upper
 * range of the maximum primer length is set to 70 after the superclass constructor runs.
 */
package com.braderen.pp.captureprobe.data;

import com.braderen.common.primer.data.PrimerParameters;

import java.io.Serializable;

/**
 * This class is container for primer parameters.<br>
 * 
 */
@SuppressWarnings("serial")
public class PPPrimerParameters extends PrimerParameters implements Serializable {
	static final long serialVersionUID = -1750052268235799187L;

	public final static int PRIMER_MAX_LENGTH_UPPER_RANGE = 70;

	/**
	 * Constructor.
	 */
	public PPPrimerParameters() {
		super();
		itsMaxLengthUR = PRIMER_MAX_LENGTH_UPPER_RANGE;
	}

	/**
	 * Constructor.
	 */
	public PPPrimerParameters(PPPrimerParameters ppPrimerParameters) {
		// The copy constructor resets that upper range to 70 too, whatever the source held.
		super(ppPrimerParameters);
		itsMaxLengthUR=PRIMER_MAX_LENGTH_UPPER_RANGE;
	}

	//Debug
	public String toString(){
		return super.toString();
	}
}
