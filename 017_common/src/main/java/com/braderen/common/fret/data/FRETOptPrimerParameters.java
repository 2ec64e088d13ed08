/*
 * Primer parameter set for FRET mode. The no-argument constructor replaces inherited limits and
 * defaults with FRET values, and the copy constructor leaves all copying to the parent.
 */
package com.braderen.common.fret.data;

import com.braderen.common.primer.data.PrimerParameters;

public class FRETOptPrimerParameters extends PrimerParameters{
	public final static int MIN_LENGTH_UPPER_RANGE = 70;
	public final static int MAX_LENGTH_UPPER_RANGE = 70;
	
	//Different Default values for FRET Mode
	public int MAX_PRODLEN_DEFAULT=250;
	public int MINGC_CLAMP_DEFAULT=0;
	public final float MAX_TMMISMATCH_UPPER_RANGE = 99.9F;
	
	public FRETOptPrimerParameters(){		
		// Both the minimum and maximum length upper ranges are 70, so both length limits share one
		// ceiling.
		super.itsMinLengthUR = MIN_LENGTH_UPPER_RANGE;
		super.itsMaxLengthUR = MAX_LENGTH_UPPER_RANGE;        
        
		super.itsMaxProdLenDefault=MAX_PRODLEN_DEFAULT;
		// The default is assigned first and then copied, so a new instance starts at 250.
		super.itsMaxProductLen= super.itsMaxProdLenDefault;
		super.itsMinGCClampDefault=MINGC_CLAMP_DEFAULT;
		// Same order here, so the GC clamp starts at 0.
		super.itsMinGCClamp= super.itsMinGCClampDefault;
		
		super.itsMaxTMMismatchUR=MAX_TMMISMATCH_UPPER_RANGE;	
	}
	
	public FRETOptPrimerParameters(FRETOptPrimerParameters aParameters) {
		super(aParameters);
	}
	
	public String toString() {		
		return super.toString();
	}
}
