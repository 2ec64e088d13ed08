/*
 * Bundles the oligo and probe design settings into one serializable object. Most numeric
 * parameters have four fields: a current value, a default, a lower limit and an upper limit, plus
 * a group of boolean option flags. Field initializers seed each current value from its default,
 * and the default from a constant. Setters store what they are given with no range or consistency
 * check, so callers must compare against the LR and UR getters themselves. The copy constructor
 * carries over a fixed set of current values, and toString prints most of them.
 */
package com.braderen.common.oligo.data;

import java.io.Serializable;

/**
 * This class contains data to store various types of parameters. These
 * parameters are used for oligo and probe design. Two types of value ranges are
 * used here. One is the absolute limits and the other is the default values.
 * Each parameter has an absolute lower limit, an absolute upper limit and a
 * default value. This class also provides methods to access these parameter
 * values.
 */

public class OligoParameters implements Serializable {

	/**
	 * Fixes the serialization stream identity, so a change to this number makes objects serialized
	 * under the old one fail to deserialize.
	 */
	static final long serialVersionUID = 3200423908030163309L;

	/**
	 * Length constants are static, so they can be read without an instance. The default span is 18
	 * to 22 bases, inside the limits of 10 to 99.
	 */
	public static final int MIN_LENGTH_DEFAULT = 18;

	public static final int MIN_LENGTH_LOWER_RANGE = 10;

	public static final int MIN_LENGTH_UPPER_RANGE = 99;

	public static final int MAX_LENGTH_DEFAULT = 22;

	public static final int MAX_LENGTH_LOWER_RANGE = 10;

	public static final int MAX_LENGTH_UPPER_RANGE = 99;

	/**
	 * Unlike the length constants, these are instance fields, so they are read through an object
	 * and written with every serialized instance. The int literal 3 is stored as 3.0f.
	 */
	public final float HAIRPIN_INT_DEFAULT = 3;

	public final float HAIRPIN_INT_LOWRANGE = 0.1f;

	public final float HAIRPIN_INT_UPPRANGE = 99.9f;

	public final float HAIRPIN_3END_DEFAULT = 2;

	public final float HAIRPIN_3END_LOWRANGE = 0.1f;

	public final float HAIRPIN_3END_UPPRANGE = 99.9f;

	public final float SELF_DIMER_INT_DEFAULT = 6;

	public final float SELF_DIMER_INT_LOWRANGE = 0.1f;

	public final float SELF_DIMER_INT_UPPRANGE = 99.9f;

	public final float SELF_DIMER_3END_DEFAULT = 5;

	public final float SELF_DIMER_3END_LOWER_RANGE = 0.1f;

	public final float SELF_DIMER_3END_UPPER_RANGE = 99.9f;

	public final int MAX_RUNLEN_DEFAULT = 4;

	public final int MAX_RUNLEN_LOWER_RANGE = 2;

	public final int MAX_RUNLEN_UPPER_RANGE = 99;

	public final int ALTERNATE_OLIGO_DEFAULT = 5;

	public final int ALTERNATE_OLIGO_LOWRANGE = 0;

	public final int ALTERNATE_OLIGO_UPPRANGE = 50;

	public final int MULTIPLE_OLIGO_DEFAULT = 2;

	public final int MULTIPLE_OLIGO_LOWRANGE = 1;

	public final int MULTIPLE_OLIGO_UPRANGE = 200;

	public final float IDEALTM_DEFAULT = 55;

	public final float IDEALTM_LOWRANGE = 40f;

	public final float IDEALTM_UPPRANGE = 99.9f;

	public final float TMTOLERANCE_DEFAULT = 5;

	public final float TMTOLERANCE_LOWRANGE = 0.1f;

	public final float TMTOLERANCE_UPPRANGE = 99.9f;

	/**
	 * This default is static while its limits below are instance fields. 100 lies inside the range
	 * 0 to 50000.
	 */
	public static final int MAX_BASES_FROMEND_DEFAULT = 100;

	public final int MAX_BASES_FROMEND_LOWRANGE = 0;

	public final int MAX_BASES_FROMEND_UPPRANGE = 50000;

	/**
	 * Static starting values for the boolean options below. Cross homology avoidance and
	 * multiplexing start on, while primer import and the overlap check start off.
	 */
	public static final boolean AVOID_CROSS_HOMOLOGY = true;

	public static final boolean IMPORT_PRIMERS = false;

	public static final boolean MULTIPLEX = true;

	public static final boolean IS_CROSS_HOMOLOGY_CHBOX_SELECTED = true;

	public static final boolean CHECK_FOR_OVERLAPPING = false;

	/**
	 * Each default is declared before its current value because the current value's initializer
	 * reads the default by simple name. Java rejects that forward reference if the order is
	 * swapped.
	 */
	protected int itsMinLengthDefault = MIN_LENGTH_DEFAULT;

	protected int itsMinLengthLR = MIN_LENGTH_LOWER_RANGE;

	protected int itsMinLengthUR = MIN_LENGTH_UPPER_RANGE;

	/**
	 * Starts at the default of 18. A later setMinDefaultLen call leaves this value unchanged.
	 */
	protected int itsMinLength = itsMinLengthDefault;

	protected int itsMaxLengthDefault = MAX_LENGTH_DEFAULT;

	protected int itsMaxLengthLR = MAX_LENGTH_LOWER_RANGE;

	protected int itsMaxLengthUR = MAX_LENGTH_UPPER_RANGE;

	protected int itsMaxLength = itsMaxLengthDefault;

	protected float itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT;

	protected float itsHPDGIntrLR = HAIRPIN_INT_LOWRANGE;

	protected float itsHPDGIntrUR = HAIRPIN_INT_UPPRANGE;

	protected float itsHPDGIntr = itsHPDGIntrDefault;

	protected float itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT;

	protected float itsHPDG3EndLR = HAIRPIN_3END_LOWRANGE;

	protected float itsHPDG3EndUR = HAIRPIN_3END_UPPRANGE;

	protected float itsHPDG3End = itsHPDG3EndDefault;

	/**
	 * The dimer fields are initialised from literals equal to the SELF_DIMER constants but not
	 * tied to them. Editing a constant does not move these fields.
	 */
	protected float itsDimerDGIntrDefault = 6;

	protected float itsDimerDGIntrLR = 0.1f;

	protected float itsDimerDGIntrUR = 99.9f;

	protected float itsDimerDGIntr = itsDimerDGIntrDefault;

	protected float itsDimerDG3EndDefault = 5;

	protected float itsDimerDG3EndLR = 0.1f;

	protected float itsDimerDG3EndUR = 99.9f;

	protected float itsDimerDG3End = itsDimerDG3EndDefault;

	protected int itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT;

	protected int itsMaxRunLenLR = MAX_RUNLEN_LOWER_RANGE;

	protected int itsMaxRunLenUR = MAX_RUNLEN_UPPER_RANGE;

	protected int itsMaxRunLen = itsMaxRunLenDefault;

	protected int itsAltOligoCountDefault = ALTERNATE_OLIGO_DEFAULT;

	protected int itsAltOligoCountLR = ALTERNATE_OLIGO_LOWRANGE;

	protected int itsAltOligoCountUR = ALTERNATE_OLIGO_UPPRANGE;

	protected int itsAltOligoCount = itsAltOligoCountDefault;

	protected int itsMultipleOligoCountDefault = MULTIPLE_OLIGO_DEFAULT;

	protected int itsMultipleOligoCountLR = MULTIPLE_OLIGO_LOWRANGE;

	protected int itsMultipleOligoCountUR = MULTIPLE_OLIGO_UPRANGE;

	protected int itsMultipleOligoCount = itsMultipleOligoCountDefault;

	protected float itsIdealTmDefault = IDEALTM_DEFAULT;

	protected float itsIdealTmLR = IDEALTM_LOWRANGE;

	protected float itsIdealTmUR = IDEALTM_UPPRANGE;

	protected float itsIdealTm = itsIdealTmDefault;

	protected float itsTmToleranceDefault = TMTOLERANCE_DEFAULT;

	protected float itsTmToleranceLR = TMTOLERANCE_LOWRANGE;

	protected float itsTmToleranceUR = TMTOLERANCE_UPPRANGE;

	protected float itsTmTolerance = itsTmToleranceDefault;

	protected int itsMaxBasesFromEndDefault = MAX_BASES_FROMEND_DEFAULT;

	protected int itsMaxBasesFromEndLR = MAX_BASES_FROMEND_LOWRANGE;

	protected int itsMaxBasesFromEndUR = MAX_BASES_FROMEND_UPPRANGE;

	protected int itsMaxBasesFromEnd = itsMaxBasesFromEndDefault;

	protected boolean isAvoidCHomology = AVOID_CROSS_HOMOLOGY;

	protected boolean isImportPrimers = IMPORT_PRIMERS;

	/**
	 * Has no initializer, so it starts at 0. The copy constructor does not copy it, and toString
	 * does not print it.
	 */
	protected int itsImportOligo;

	/**
	 * Kept apart from isAvoidCHomology. One holds the checkbox state and the other holds the
	 * avoidance choice; both start true.
	 */
	protected boolean isAvoidCHomologyChBxSelected = IS_CROSS_HOMOLOGY_CHBOX_SELECTED;

	protected boolean isMultiplex = MULTIPLEX;

	protected boolean isAvoidTemplateStruct = false;

	public static final boolean MAX_BASES_FROM_END_CHECKED = false;

	/**
	 * Starts false, so the max bases from end limit is off unless setMaxBasesFromEndCheck turns it
	 * on.
	 */
	protected boolean isMaxBasesFromEndChecked = MAX_BASES_FROM_END_CHECKED;

	// oligo must overlap
	protected boolean isOligoOverlapExonJunction = false;

	protected boolean isPPairOverlapExonJunction = false;

	protected boolean isExonConsidered = false;

	public static final int MISMATCHALLOWED_DEFAULT = 2;

	public static final int MISMATCHALLOWED_LR = 0;

	public static final int MISMATCHALLOWED_UR = 5;

	/**
	 * This field is public and can be written directly as well as through setNumMisMatchAllowed.
	 * Neither path checks the 0 to 5 range.
	 */
	public int itsNumMisMatchAllowed = MISMATCHALLOWED_DEFAULT;

	protected boolean isToCheckForOverlapping = CHECK_FOR_OVERLAPPING;

	/**
	 * Every field takes the value from its initializer, for example a min length of 18 and an
	 * ideal Tm of 55.0.
	 */
	public OligoParameters() {
	}

	/**
	 * Copies 15 current values from the argument. Defaults, limits, the import oligo count, the
	 * checkbox, template structure, max bases check, exon, mismatch and overlap fields keep this
	 * class's initializer values instead. Only primitives are copied, so a later change to either
	 * object does not affect the other. A null argument throws NullPointerException on the first
	 * assignment.
	 */
	public OligoParameters(OligoParameters inOligoParameters) {
		itsMinLength = inOligoParameters.itsMinLength;
		itsMaxLength = inOligoParameters.itsMaxLength;
		itsHPDGIntr = inOligoParameters.itsHPDGIntr;
		itsHPDG3End = inOligoParameters.itsHPDG3End;
		itsDimerDGIntr = inOligoParameters.itsDimerDGIntr;
		itsDimerDG3End = inOligoParameters.itsDimerDG3End;
		itsMaxRunLen = inOligoParameters.itsMaxRunLen;
		itsAltOligoCount = inOligoParameters.itsAltOligoCount;
		itsMultipleOligoCount = inOligoParameters.itsMultipleOligoCount;
		itsIdealTm = inOligoParameters.itsIdealTm;
		itsTmTolerance = inOligoParameters.itsTmTolerance;
		itsMaxBasesFromEnd = inOligoParameters.itsMaxBasesFromEnd;
		isAvoidCHomology = inOligoParameters.isAvoidCHomology;
		isMultiplex = inOligoParameters.isMultiplex;
		// Reads through the getter rather than the field, so an overriding isImportPrimers in a
		// subclass supplies the copied value.
		isImportPrimers = inOligoParameters.isImportPrimers();
	}

	/**
	 * Changes only the reported default. The current min length keeps whatever it already holds.
	 */
	public void setMinDefaultLen(int count) {
		itsMinLengthDefault = count;
	}

	/**
	 * Stored as given, even outside 10 to 99 or above the max length. For example, 30 is kept
	 * while the max is still 22.
	 */
	public void setMinLength(int count) {
		itsMinLength = count;
	}

	public int getMinLength() {
		return itsMinLength;
	}

	public int getMinLengthDefault() {
		return itsMinLengthDefault;
	}

	public int getMinLengthLR() {
		return itsMinLengthLR;
	}

	public int getMinLengthUR() {
		return itsMinLengthUR;
	}

	public void setMaxDefaultLen(int count) {
		itsMaxLengthDefault = count;
	}

	public void setMaxLength(int count) {
		itsMaxLength = count;
	}

	public int getMaxLength() {
		return itsMaxLength;
	}

	public int getMaxLengthDefault() {
		return itsMaxLengthDefault;
	}

	public int getMaxLengthLR() {
		return itsMaxLengthLR;
	}

	public int getMaxLengthUR() {
		return itsMaxLengthUR;
	}

	/**
	 * The length lower limits have setters, but the upper limits stay at 99 because nothing
	 * assigns them after construction.
	 */
	public void setMinLengthLR(int count) {
		itsMinLengthLR = count;
	}

	public void setMaxLengthLR(int count) {
		itsMaxLengthLR = count;
	}

	/**
	 * Any float is accepted, including negative values and NaN, because the hairpin limits are not
	 * consulted here.
	 */
	public void setHairpinInternalDG(float hairpinInternalDG) {
		itsHPDGIntr = hairpinInternalDG;
	}

	public float getHairpinInternalDG() {
		return itsHPDGIntr;
	}

	public float getHPDGIntrDefault() {
		return itsHPDGIntrDefault;
	}

	public float getHPDGIntrLR() {
		return itsHPDGIntrLR;
	}

	public float getHPDGIntrUR() {
		return itsHPDGIntrUR;
	}

	public void setHairpin3EndDG(float hairpin3EndDG) {
		itsHPDG3End = hairpin3EndDG;
	}

	public float getHairpin3EndDG() {
		return itsHPDG3End;
	}

	public float getHPDG3EndDefault() {
		return itsHPDG3EndDefault;
	}

	public float getHPDG3EndLR() {
		return itsHPDG3EndLR;
	}

	public float getHPDG3EndUR() {
		return itsHPDG3EndUR;
	}

	public void setSelfDimerInternalDG(float selfDimerInternalDG) {
		itsDimerDGIntr = selfDimerInternalDG;
	}

	public float getSelfDimerInternalDG() {
		return itsDimerDGIntr;
	}

	public float getDimerDGIntrDefault() {
		return itsDimerDGIntrDefault;
	}

	public float getDimerDGIntrLR() {
		return itsDimerDGIntrLR;
	}

	public float getDimerDGIntrUR() {
		return itsDimerDGIntrUR;
	}

	/**
	 * Pairs with getSelfDimer3EndDG through the field itsDimerDG3End, despite the different method
	 * names.
	 */
	public void setSelfDimerDG3EndDG(float selfDimerDG3EndDG) {
		itsDimerDG3End = selfDimerDG3EndDG;
	}

	public float getSelfDimer3EndDG() {
		return itsDimerDG3End;
	}

	public float getDimerDG3EndDefault() {
		return itsDimerDG3EndDefault;
	}

	public float getDimerDG3EndLR() {
		return itsDimerDG3EndLR;
	}

	public float getDimerDG3EndUR() {
		return itsDimerDG3EndUR;
	}

	/**
	 * Stored unchecked against the limits of 2 to 99.
	 */
	public void setMaxRunLen(int val) {
		itsMaxRunLen = val;
	}

	public int getMaxRunLen() {
		return itsMaxRunLen;
	}

	public int getMaxRunLenDefault() {
		return itsMaxRunLenDefault;
	}

	public int getMaxRunLenLR() {
		return itsMaxRunLenLR;
	}

	public int getMaxRunLenUR() {
		return itsMaxRunLenUR;
	}

	/**
	 * The alternate count may legitimately be 0 by its lower limit, while the multiple count's
	 * limits start at 1.
	 */
	public void setAlternateOligoCount(int count) {
		itsAltOligoCount = count;
	}

	public int getAlternateOligoCount() {
		return itsAltOligoCount;
	}

	public int getAltOligoCountDefault() {
		return itsAltOligoCountDefault;
	}

	public int getAltOligoCountLR() {
		return itsAltOligoCountLR;
	}

	public int getAltOligoCountUR() {
		return itsAltOligoCountUR;
	}

	public void setMultipleOligoCount(int count) {
		itsMultipleOligoCount = count;
	}

	public int getMultipleOligoCount() {
		return itsMultipleOligoCount;
	}

	public int getMultipleOligoCountDefault() {
		return itsMultipleOligoCountDefault;
	}

	public int getMultipleOligoCountLR() {
		return itsMultipleOligoCountLR;
	}

	public int getMultipleOligoCountUR() {
		return itsMultipleOligoCountUR;
	}

	public void setIdealTm(float val) {
		itsIdealTm = val;
	}

	public float getIdealTm() {
		return itsIdealTm;
	}

	public float getIdealTmDefault() {
		return itsIdealTmDefault;
	}

	public float getIdealTmLR() {
		return itsIdealTmLR;
	}

	public float getIdealTmUR() {
		return itsIdealTmUR;
	}

	public void setTmTolerance(float val) {
		itsTmTolerance = val;
	}

	public float getTmTolerance() {
		return itsTmTolerance;
	}

	public float getTmToleranceDefault() {
		return itsTmToleranceDefault;
	}

	public float getTmToleranceLR() {
		return itsTmToleranceLR;
	}

	public float getTmToleranceUR() {
		return itsTmToleranceUR;
	}

	/**
	 * The current value, default and upper limit can each be set. The lower limit stays at 0.
	 */
	public void setMaxBasesFromEnd(int val) {
		itsMaxBasesFromEnd = val;
	}

	/**
	 * Like setMinDefaultLen, this changes only the reported default and not the current value.
	 */
	public void setMaxBasesFromEndDefault(int val) {
		itsMaxBasesFromEndDefault = val;
	}

	public void setMaxBasesFromEndUR(int val) {
		itsMaxBasesFromEndUR = val;
	}

	public int getMaxBasesFromEnd() {
		return itsMaxBasesFromEnd;
	}

	public int getMaxBasesFromEndDefault() {
		return itsMaxBasesFromEndDefault;
	}

	public int getMaxBasesFromEndLR() {
		return itsMaxBasesFromEndLR;
	}

	public int getMaxBasesFromEndUR() {
		return itsMaxBasesFromEndUR;
	}

	public boolean isAvoidCHomology() {
		return isAvoidCHomology;
	}

	public void setAvoidCHomology(boolean bo) {
		isAvoidCHomology = bo;
	}

	public boolean isImportPrimers() {
		return isImportPrimers;
	}

	public void setImportPrimers(boolean isImportPrimers) {
		this.isImportPrimers = isImportPrimers;
	}

	public void setImportOligo(int count) {
		itsImportOligo = count;
	}

	public int getImportOligo() {
		return itsImportOligo;
	}

	/**
	 * Reads the field isMultiplex. The getter name differs from its setter setMultiplex.
	 */
	public boolean isMultiplexing() {
		return isMultiplex;
	}

	public void setMultiplex(boolean isMultiplex) {
		this.isMultiplex = isMultiplex;
	}

	public boolean isAvoidTemplateStruct() {
		return isAvoidTemplateStruct;
	}

	public void setAvoidTemplateStruct(boolean isAvoidTemplateStruct) {
		this.isAvoidTemplateStruct = isAvoidTemplateStruct;
	}

	/**
	 * Toggles whether the max bases from end value is applied. The value itself is kept
	 * separately, so turning this off does not discard the number.
	 */
	public void setMaxBasesFromEndCheck(boolean value) {
		isMaxBasesFromEndChecked = value;
	}

	public boolean isMaxBasesFromEndCheck() {
		return isMaxBasesFromEndChecked;
	}

	/**
	 * Emits one parameter per line, starting with two spaces and a newline. For example, the
	 * defaults begin "MinLength 18, MaxLen 22, HPInternalDG 3.0" across lines. TmTolerance appears
	 * out of field order, after the internal hairpin value. The flags other than cross homology
	 * and multiplex are not printed.
	 */
	@Override
	public String toString() {
		StringBuilder aParaDataStr = new StringBuilder();
		aParaDataStr.append("  \nMinLength " + itsMinLength);
		aParaDataStr.append(", \nMaxLen " + itsMaxLength);
		aParaDataStr.append(", \nHPInternalDG " + itsHPDGIntr);
		aParaDataStr.append(", \nTmTolerance " + itsTmTolerance);
		aParaDataStr.append(", \nHP3EndDG " + itsHPDG3End);
		aParaDataStr.append(", \nSelfDimerInternalDG " + itsDimerDGIntr);
		aParaDataStr.append(", \nSelfDimer3EndDG " + itsDimerDG3End);
		aParaDataStr.append(", \nMaxRunLen " + itsMaxRunLen);
		aParaDataStr.append(", \nAltOligoCount " + itsAltOligoCount);
		aParaDataStr.append(", \nMultipleOligoCount " + itsMultipleOligoCount);
		aParaDataStr.append(", \nIdealTm " + itsIdealTm);
		aParaDataStr.append(", \nMaxBasesFromEnd " + itsMaxBasesFromEnd);
		aParaDataStr.append(", \nisAvoidCHomology " + isAvoidCHomology);
		aParaDataStr.append(", \nisMultiplex " + isMultiplex);
		return aParaDataStr.toString();
	}

	/**
	 * Returns the checkbox flag set by setAvoidChBxSelected, not the avoidance choice returned by
	 * isAvoidCHomology.
	 */
	public boolean isCHomologyChBxSelected() {
		return isAvoidCHomologyChBxSelected;
	}

	public void setAvoidChBxSelected(boolean value) {
		isAvoidCHomologyChBxSelected = value;
	}

	public boolean isOligoOverlapExonJunc() {
		return isOligoOverlapExonJunction;
	}

	/**
	 * Starts false. Like the other exon and overlap flags, it is not carried over by the copy
	 * constructor.
	 */
	public void setOligoOverlapExonJunc(boolean isOligoOverlapExonJunction) {
		this.isOligoOverlapExonJunction = isOligoOverlapExonJunction;
	}

	public boolean isPPairOverlapExonJunction() {
		return isPPairOverlapExonJunction;
	}

	/**
	 * Holds the primer pair counterpart of the single oligo exon junction flag above.
	 */
	public void setPPairOverlapExonJunction(boolean pairOverlapExonJunction) {
		isPPairOverlapExonJunction = pairOverlapExonJunction;
	}

	public boolean isExonConsidered() {
		return isExonConsidered;
	}

	public void setExonConsidered(boolean isExonConsidered) {
		this.isExonConsidered = isExonConsidered;
	}

	public void setNumMisMatchAllowed(int value) {
		itsNumMisMatchAllowed = value;
	}

	public int getNumMisMatchAllowed() {
		return itsNumMisMatchAllowed;
	}

	/**
	 * Unlike the other parameters, the mismatch limits and default come straight from static
	 * constants. They cannot differ between instances, and no setter changes them.
	 */
	public int getNumMisMatchAllowedLR() {
		return MISMATCHALLOWED_LR;
	}

	public int getNumMisMatchAllowedUR() {
		return MISMATCHALLOWED_UR;
	}

	public int getNumMisMatchAllowedDefault() {
		return MISMATCHALLOWED_DEFAULT;
	}

	public boolean isToCheckForOverlapping() {
		return isToCheckForOverlapping;
	}

	/**
	 * Starts false from CHECK_FOR_OVERLAPPING, and only this setter changes it.
	 */
	public void setCheckForOverlapping(boolean value) {
		isToCheckForOverlapping = value;
	}
}
