/*
 * Holds primer settings for FRET designs. The no-argument constructor overrides the inherited
 * length upper bounds (70), maximum product length (200), minimum GC clamp (2) and Tm-mismatch
 * upper bound (99.9), and turns on both avoid flags. The copy constructor passes the source to the
 * superclass and then sets the GC clamp and its default to 2, whatever the source held.
 */
package com.braderen.common.fret.data;

import com.braderen.common.primer.data.PrimerParameters;

/**
 * Primer parameters container for FRET
 */

public class FRETOptPrimerParameters extends PrimerParameters {

	public int MAX_PRODLEN_DEFAULT = 200;
	public int MINGC_CLAMP_DEFAULT = 2;
	
	final public static int MIN_LENGTH_UPPER_RANGE = 70;
	final public static int MAX_LENGTH_UPPER_RANGE = 70;
	public final float MAX_TMMISMATCH_UPPER_RANGE = 99.9f;


	/* Constructor */
	public FRETOptPrimerParameters() {
		super();
		itsMinLengthUR = MIN_LENGTH_UPPER_RANGE;
		itsMaxLengthUR = MAX_LENGTH_UPPER_RANGE;
		itsMaxProdLenDefault = MAX_PRODLEN_DEFAULT;
		itsMaxProductLen = itsMaxProdLenDefault;
		itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;
		itsMinGCClamp = itsMinGCClampDefault;
		itsMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;
		setAvoidCHomology(true);
		setAvoidTemplateStruct(true);
	}
	
	public FRETOptPrimerParameters(FRETOptPrimerParameters fretOptPrimerParams) {
		super(fretOptPrimerParams);
		
		itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;
		itsMinGCClamp = itsMinGCClampDefault;
	}

	@Override
	public String toString()   {
		return super.toString();
	}
}
