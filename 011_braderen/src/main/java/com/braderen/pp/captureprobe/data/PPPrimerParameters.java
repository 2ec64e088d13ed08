package com.braderen.pp.captureprobe.data;

import com.braderen.common.primer.data.PrimerParameters;

import java.io.Serializable;

public class PPPrimerParameters extends PrimerParameters implements Serializable {
	static final long serialVersionUID = -1750052268235799187L;
	/**
	 * Upper range of the primer maximum length
	 *
	 */
	public static final int PRIMER_MAX_LENGTH_UPPER_RANGE = 70;
	/**
	 * Constants for tolerance parameter
	 */
	public final float TMTOLERANCE_DEFAULT = 8.0f;

	/**
	 * Construct a PPPrimerParameters object
	 * 
	 */
	public PPPrimerParameters(PPPrimerParameters oneParameters) {
		super(oneParameters);
		// Forces the upper length range to 70 after the superclass copies the source.
		itsMaxLengthUR = PRIMER_MAX_LENGTH_UPPER_RANGE;
	}

	 /**
	 * Construct a PPPrimerParameters object
	 * 
	 */

	public PPPrimerParameters() {
		itsMaxLengthUR = PRIMER_MAX_LENGTH_UPPER_RANGE;
		// The tolerance default of 8.0 is set first, so the current tolerance starts equal to it.
		itsTmToleranceDefault = TMTOLERANCE_DEFAULT;
		itsTmTolerance = itsTmToleranceDefault;
	}

	@Override
	public String toString() {
		return super.toString();
	}

}
