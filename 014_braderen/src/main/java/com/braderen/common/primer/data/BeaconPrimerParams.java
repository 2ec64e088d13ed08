/*
 * Supplies beacon-design defaults for the primer parameter fields inherited from PrimerParameters.
 * The no-argument constructor writes each default and then copies it into the matching current
 * value, so a new object starts at those defaults with minimum GC clamp 1.
 */
package com.braderen.common.primer.data;

public class BeaconPrimerParams extends PrimerParameters{

	public static final int MIN_LENGTH_DEFAULT = 18;
	public static final int MAX_LENGTH_DEFAULT = 25;
	public final boolean OPT_TM_DEFAULT = false;
	public final static float IDEALTA_PRIMER_DEFAULT = 55;
	public final float IDEALTA_PRIMER_LOWER_RANGE = 49;
	public final int MIN_PRODLEN_LOWER_RANGE = 50;
	public final int MAX_PRODLEN_DEFAULT = 200;
	public final int MAX_PRODLEN_LOWER_RANGE = 50;
	
	//Default min. GC clamp for beacon design
	public int MINGC_CLAMP_DEFAULT = 1;	

	/**
	 * Each default is assigned before its current value, because the current value is copied from
	 * the default.
	 */
	public BeaconPrimerParams(){
		itsMinLengthDefault = MIN_LENGTH_DEFAULT;
		itsMinLength = itsMinLengthDefault;

		itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
		itsMaxLength = itsMaxLengthDefault;

		isOptimizeTm = OPT_TM_DEFAULT;

		itsIdealTaDefault = IDEALTA_PRIMER_DEFAULT;
		itsLowerIdealTa = IDEALTA_PRIMER_LOWER_RANGE;
		itsIdealTa = itsIdealTaDefault;

		itsMinProdLenLR = MIN_PRODLEN_LOWER_RANGE;

		itsMaxProdLenDefault = MAX_PRODLEN_DEFAULT;
		itsMaxProdLenLR = MAX_PRODLEN_LOWER_RANGE;
		itsMaxProductLen = itsMaxProdLenDefault;
		
		itsMinGCClampDefault = this.MINGC_CLAMP_DEFAULT;
		itsMinGCClamp = itsMinGCClampDefault;
		
	}
	
	/**
	 * Copies through super(params) alone and does not reapply the beacon constants.
	 */
	public BeaconPrimerParams(BeaconPrimerParams params) {
		super(params);
	}
	@Override
	public String toString(){
		return super.toString();
	}
}
