/*
 * Holds the TaqMan primer search settings on top of PrimerParameters. The no-argument and int
 * constructors write TaqMan values into the inherited default fields and then copy each default
 * into its matching current value. The class adds MUX product lengths, a MUX GC clamp, an
 * alternate assay count, a 3'-end T-base flag and a GC count limit, each with its default and some
 * with an LR/UR range. The no-argument constructor gives the inherited product length a window of
 * 70 to 200, and the int constructor gives it 100 to 150. The setters here store values as given,
 * with no clamping to the ranges, so range checks are up to the caller.
 */
package com.braderen.common.primer.data;

public class TaqManPrimerParams extends PrimerParameters{

	public static final int MIN_LENGTH_DEFAULT = 18;
	public static final int MAX_LENGTH_DEFAULT = 25;

	/**
	 * Unlike the length limits, these Tm values are instance constants, read only by the
	 * constructors; 3.0 is the mismatch default and 5.0 is its upper range.
	 */
	public final float IDEALTM_DEFAULT = (float) 59.0;
	public final float TMTOLERANCE_DEFAULT = (float) 5.0;
	public final float MAX_TMMISMATCH_DEFAULT = (float) 3.0;
	public final float MAX_TMMISMATCH_UPPER_RANGE = (float) 5.0;

	/**
	 * Not final, but read only once, by the no-argument constructor, so changing it after
	 * construction does not change itsMinGCClamp.
	 */
	public int MINGC_CLAMP_DEFAULT = 1;

	/* Start Product Length*/
	public int MIN_PRODLEN_DEFAULT = 70;
	/**
	 * The single-assay product window of 70 to 200 is read only by the no-argument constructor.
	 */
	public int MAX_PRODLEN_DEFAULT = 200;
	/* End Product Length */

	/* Start Product Length for MUX*/
	public static final int MIN_MUX_PRODLEN_DEFAULT = 100;
	/**
	 * The 100 to 150 window seeds both MUX product fields below, and in the int constructor it
	 * also seeds the inherited product length.
	 */
	public static final int MAX_MUX_PRODLEN_DEFAULT = 150;
	/* End Product Length for MUX */

	public static final int MUXMINGC_CLAMP_DEFAULT = 1;
	public static final int MUXMINGC_CLAMP_LOWER_RANGE = 0;
	/**
	 * The range 0 to 2 for the MUX GC clamp is exposed by getters, but setMuxMinGCClamp does not
	 * enforce it.
	 */
	public static final int MUXMINGC_CLAMP_UPPER_RANGE = 2;

	/**
	 * One value serves both cross-dimer thresholds: the constructors set the internal one to 9.0
	 * and copy it into the 3'-end one.
	 */
	public final float CROSS_DIMER_INT_DEFAULT = (float) 9.0;
		
	/**
	 * Hairpin (6.0) and self-dimer (10.0) work the same way: the internal value is set first and
	 * then copied into the 3'-end value.
	 */
	public final float HAIRPIN_INT_DEFAULT  = (float)6.00;
	
	public final float SELF_DIMER_INT_DEFAULT  = (float)10.0;

	public final int MAX_RUNLEN_DEFAULT = 4;

	/**
	 * Field initializers run after the superclass constructor and before the constructor body, so
	 * each current value starts equal to the default declared just above it; each pair must stay
	 * in this order.
	 */
	protected int itsMinMUXProdLenDefault = MIN_MUX_PRODLEN_DEFAULT;
	protected int itsMinMUXProductLen = itsMinMUXProdLenDefault;
	
	protected int itsMaxMUXProdLenDefault = MAX_MUX_PRODLEN_DEFAULT;
	protected int itsMaxMUXProductLen = itsMaxMUXProdLenDefault;

	public final int ALTERNATE_ASSAY_DEFAULT = 50;

	/**
	 * Already 50 here, and both building constructors assign the same value again.
	 */
	protected int itsAltAssayCountDefault = ALTERNATE_ASSAY_DEFAULT ;
	protected int itsAltAssayCount = itsAltAssayCountDefault;

	protected int itsMuxMinGCClampDefault = MUXMINGC_CLAMP_DEFAULT;
	protected int itsMuxMinGCClampLR = MUXMINGC_CLAMP_LOWER_RANGE;
	protected int itsMuxMinGCClampUR = MUXMINGC_CLAMP_UPPER_RANGE;
	/**
	 * The int constructor also takes itsMinGCClamp from itsMuxMinGCClampDefault, which is already
	 * 1 when that body runs.
	 */
	protected int itsMuxMinGCClamp = itsMuxMinGCClampDefault;

	//---------------------------------------------------------------//
	// AVOID_T_BASE_AT_3_END
	public static final boolean AVOID_T_BASE_AT_3_END_DEFAULT = true;
	/**
	 * Package-private, like isGCCountChecked, so classes in this package can also read or write it
	 * without the accessors.
	 */
	boolean isAvoidTBaseAt3End = AVOID_T_BASE_AT_3_END_DEFAULT;


	//---------------------------------------------------------------//
	// GC count check
	
	public static final boolean IS_GC_COUNT_CHECKED = true;
	boolean isGCCountChecked = IS_GC_COUNT_CHECKED;
		
	public static final int MAX_GC_COUNT_DEFAULT = 2;
	public static final int MAX_GC_COUNT_LOWER_RANGE = 0;
	public static final int MAX_GC_COUNT_UPPER_RANGE = 5;
	
	/**
	 * Private and with no setter, so every instance keeps default 2 and range 0 to 5; this is why
	 * the copy constructor needs to copy only itsMaxGCCount.
	 */
	private int itsMaxGCCountDefault = MAX_GC_COUNT_DEFAULT;
	private int itsMaxGCCountUR = MAX_GC_COUNT_UPPER_RANGE;
	private int itsMaxGCCountLR = MAX_GC_COUNT_LOWER_RANGE;
	private int itsMaxGCCount = itsMaxGCCountDefault;		


	/**
	 * Each default is assigned before its current value because the current value is read from the
	 * default field; swapping a pair would leave the current value at whatever the base class had
	 * set.
	 */
	public TaqManPrimerParams(){
		super.itsMinLengthDefault = MIN_LENGTH_DEFAULT;
		super.itsMinLength =  itsMinLengthDefault;

		super.itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
		super.itsMaxLength = itsMaxLengthDefault;

		super.itsIdealTmDefault = IDEALTM_DEFAULT;
		super.itsIdealTm = itsIdealTmDefault;

		super.itsTmToleranceDefault = TMTOLERANCE_DEFAULT;
		super.itsTmTolerance = itsTmToleranceDefault;

		super.itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
		super.itsMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;
		super.itsMaxTmMismatch = itsMaxTMMismatchDefault;
	
		super.itsMinProdLenDefault = MIN_PRODLEN_DEFAULT;
		super.itsMinProductLen = itsMinProdLenDefault;

		super.itsMaxProdLenDefault = MAX_PRODLEN_DEFAULT;
		super.itsMaxProductLen = itsMaxProdLenDefault;
		
		super.itsCrossDimer_IntrDefault = CROSS_DIMER_INT_DEFAULT ;
		super.itsCrossDimerInternalDG = itsCrossDimer_IntrDefault;
		super.itsCrossDimer3EndDG = itsCrossDimerInternalDG;

		// Both checks are switched on for TaqMan; the copy constructor sets only the
		// template-structure flag explicitly.
		setAvoidCHomology(true);
		setAvoidTemplateStruct(true);

		this.itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;
		this.itsMinGCClamp = itsMinGCClampDefault;

		this.itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT;
		this.itsHPDGIntr = itsHPDGIntrDefault;
		this.itsHPDG3End = itsHPDGIntr;

		this.itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT;
		this.itsDimerDGIntr = itsDimerDGIntrDefault;
		this.itsDimerDG3End = itsDimerDGIntr;

		this.itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT;
		this.itsMaxRunLen = itsMaxRunLenDefault;

		// Repeats the field initializer, so the count is 50 after either building constructor.
		this.itsAltAssayCountDefault = ALTERNATE_ASSAY_DEFAULT;
		this.itsAltAssayCount = itsAltAssayCountDefault;
	}

	/**
	 * Copy constructor: the values the base classes copy, then the defaults and ranges the
	 * TaqMan constructors set and the TaqMan settings of this class, so that a dialog can edit the
	 * copy and leave the original as it was.
	 */
	public TaqManPrimerParams(TaqManPrimerParams inParam){
		super(inParam);
		itsMinLengthDefault = inParam.itsMinLengthDefault;
		itsMaxLengthDefault = inParam.itsMaxLengthDefault;
		itsIdealTmDefault = inParam.itsIdealTmDefault;
		itsTmToleranceDefault = inParam.itsTmToleranceDefault;
		itsMaxTMMismatchDefault = inParam.itsMaxTMMismatchDefault;
		itsMaxTMMismatchUR = inParam.itsMaxTMMismatchUR;
		itsMinProdLenDefault = inParam.itsMinProdLenDefault;
		itsMaxProdLenDefault = inParam.itsMaxProdLenDefault;
		itsCrossDimer_IntrDefault = inParam.itsCrossDimer_IntrDefault;
		itsMinGCClampDefault = inParam.itsMinGCClampDefault;
		itsHPDGIntrDefault = inParam.itsHPDGIntrDefault;
		itsDimerDGIntrDefault = inParam.itsDimerDGIntrDefault;
		itsMaxRunLenDefault = inParam.itsMaxRunLenDefault;
		setAvoidTemplateStruct(inParam.isAvoidTemplateStruct());

		// These MUX, alternate-assay, GC clamp and GC count fields exist only in this class, so
		// each default and current value is copied by hand; itsMuxMinGCClampLR and UR keep their
		// initializer values.
		itsMinMUXProdLenDefault = inParam.itsMinMUXProdLenDefault;
		itsMinMUXProductLen = inParam.itsMinMUXProductLen;
		itsMaxMUXProdLenDefault = inParam.itsMaxMUXProdLenDefault;
		itsMaxMUXProductLen = inParam.itsMaxMUXProductLen;
		itsAltAssayCountDefault = inParam.itsAltAssayCountDefault;
		itsAltAssayCount = inParam.itsAltAssayCount;
		itsMuxMinGCClampDefault = inParam.itsMuxMinGCClampDefault;
		itsMuxMinGCClamp = inParam.itsMuxMinGCClamp;
		isAvoidTBaseAt3End = inParam.isAvoidTBaseAt3End;
		isGCCountChecked = inParam.isGCCountChecked;
		itsMaxGCCount = inParam.itsMaxGCCount;
	}

	/**
	 * Matches the no-argument constructor except that the inherited product window becomes the MUX
	 * window of 100 to 150 and the GC clamp default comes from the MUX constant.
	 */
	public TaqManPrimerParams(int criteria){
		super.itsMinLengthDefault = MIN_LENGTH_DEFAULT;
		super.itsMinLength =  itsMinLengthDefault;

		super.itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
		super.itsMaxLength = itsMaxLengthDefault;

		super.itsIdealTmDefault = IDEALTM_DEFAULT;
		super.itsIdealTm = itsIdealTmDefault;

		super.itsTmToleranceDefault = TMTOLERANCE_DEFAULT;
		super.itsTmTolerance = itsTmToleranceDefault;

		super.itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
		super.itsMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;
		super.itsMaxTmMismatch = itsMaxTMMismatchDefault;
	
		super.itsMinProdLenDefault = MIN_MUX_PRODLEN_DEFAULT;
		super.itsMinProductLen = itsMinProdLenDefault;

		super.itsMaxProdLenDefault = MAX_MUX_PRODLEN_DEFAULT;
		super.itsMaxProductLen = itsMaxProdLenDefault;

		super.itsCrossDimer_IntrDefault = CROSS_DIMER_INT_DEFAULT ;
		super.itsCrossDimerInternalDG = itsCrossDimer_IntrDefault;
		super.itsCrossDimer3EndDG = itsCrossDimerInternalDG;

		setAvoidCHomology(true);
		setAvoidTemplateStruct(true);

		this.itsMinGCClampDefault = MUXMINGC_CLAMP_DEFAULT;
		// Both sides resolve to 1, because itsMuxMinGCClampDefault was set by its initializer
		// before this body.
		this.itsMinGCClamp = itsMuxMinGCClampDefault;

		this.itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT;
		this.itsHPDGIntr = itsHPDGIntrDefault;
		this.itsHPDG3End = itsHPDGIntr;

		this.itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT;
		this.itsDimerDGIntr = itsDimerDGIntrDefault;
		this.itsDimerDG3End = itsDimerDGIntr;

		this.itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT;
		this.itsMaxRunLen = itsMaxRunLenDefault;

		this.itsAltAssayCountDefault = ALTERNATE_ASSAY_DEFAULT;
		this.itsAltAssayCount = itsAltAssayCountDefault;		
	}

	/**
	 * Stores any value, so callers keep it within getMuxMinGCClampLR() and getMuxMinGCClampUR(), 0
	 * to 2 as initialized.
	 */
	public void setMuxMinGCClamp(int mgc){
		itsMuxMinGCClamp = mgc;
	}

	public int getMuxMinGCClamp(){
		return itsMuxMinGCClamp;
	}

	public int getMuxMinGCClampDefault(){
		return itsMuxMinGCClampDefault;
	}

	public int getMuxMinGCClampLR(){
		return itsMuxMinGCClampLR;
	}

	public int getMuxMinGCClampUR(){
		return itsMuxMinGCClampUR;
	}

	/* MUX support */

	public int getMinMuxProductLenDefault(){
		return itsMinMUXProdLenDefault;
	}

	public int getMinMuxProductLen(){
		return itsMinMUXProductLen;
	}
	
	public int getMaxMuxProductLenDefault(){
		return itsMaxMUXProdLenDefault;
	}

	public int getMaxMuxProductLen(){
		return itsMaxMUXProductLen;
	}

	/**
	 * Min and max are set independently, with no check that min stays at or below max.
	 */
	public void setMinMuxProductLen(int intV){
		itsMinMUXProductLen = intV;
	}
	public void setMaxMuxProductLen(int intV){
		itsMaxMUXProductLen = intV;
	}
	
	@Override
	public String toString(){
		// The text comes only from the base class, so none of the settings added here appear in
		// it.
		return super.toString();
	}	
	
	public void setAvoidTBaseAt3End(boolean inIsAvoidTBaseAt3End){
		isAvoidTBaseAt3End = inIsAvoidTBaseAt3End;
	}
	
	public boolean isAvoidTBaseAt3End(){
		return isAvoidTBaseAt3End;
	}

	public void setGCCountChecked(boolean inisGCCountChecked){
		isGCCountChecked = inisGCCountChecked;
	}
	
	public boolean isGCCountChecked(){
		return isGCCountChecked;
	}
	
	/**
	 * No check against 0 to 5 here, so callers use getMaxGCCountLR and getMaxGCCountUR.
	 */
	public void setMaxGCCount(int val){
		itsMaxGCCount = val;
	}

	public int getMaxGCCount(){
		return itsMaxGCCount;
	}

	public int getMaxGCCountDefault(){
		return itsMaxGCCountDefault;
	}

	public int getMaxGCCountLR(){
		return itsMaxGCCountLR;
	}

	public int getMaxGCCountUR(){
		return itsMaxGCCountUR;
	}	
	
	/**
	 * Changes only the current count; getAltAssayCountDefault keeps returning 50.
	 */
	public void setAlternateAssayCount(int val){
		itsAltAssayCount = val;
	}

	public int getAlternateAssayCount(){
		return itsAltAssayCount;
	}
	
	
	public int getAltAssayCountDefault(){
		return itsAltAssayCountDefault;
	}



}
