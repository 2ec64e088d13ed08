/*
 * Holds the adjustable design settings for an oligo search: lengths, hairpin and self-dimer free
 * energies, run length, oligo counts, ideal Tm and tolerance, bases from the end, and several
 * flags. Each numeric setting has a default, a lower and an upper range value, and a current value
 * that starts at the default. Setters store values as given and getters expose all four, so any
 * range check falls to the caller. Instances are Serializable and can be duplicated with the copy
 * constructor.
 */
package com.braderen.common.oligo.data;

import java.io.Serializable;

/**
 * <p>Title: PureOligo/ ELE Kit</p>
 *
 * <p>Description: This checks the parameters of probe &amp; primer. Gets the
 * values from the user or from default parameters. Data and methods for each
 * parameter.
 * 
 */

public class OligoParameters
	implements Serializable
{
	/**
	 * Explicit serial id, so Java serialization does not derive one from the class shape; changing
	 * it makes earlier serialized instances fail to load.
	 */
	static final long serialVersionUID = 3200423908030163309L;

	/**
	 * The length limits are static, while the limits below are per-instance finals reached through
	 * an object.
	 */
	public static final int MIN_LENGTH_DEFAULT = 18;
	public static final int MIN_LENGTH_LOWER_RANGE = 10;
	public static final int MIN_LENGTH_UPPER_RANGE = 99;
	public static final int MAX_LENGTH_DEFAULT = 22;
	public static final int MAX_LENGTH_LOWER_RANGE = 10;
	public static final int MAX_LENGTH_UPPER_RANGE = 99;

	/**
	 * Each default and range triple below feeds the matching its...Default, LR and UR fields.
	 */
	public final float HAIRPIN_INT_DEFAULT = 3.0f;
	public final float HAIRPIN_INT_LOWRANGE = 0.1f;
	public final float HAIRPIN_INT_UPPRANGE = 99.9f;

	public final float HAIRPIN_3END_DEFAULT = 2.0f;
	public final float HAIRPIN_3END_LOWRANGE = 0.1f;
	public final float HAIRPIN_3END_UPPRANGE = 99.9f;

	public final float SELF_DIMER_INT_DEFAULT = 6.0f;
	public final float SELF_DIMER_INT_LOWRANGE = 0.1f;
	public final float SELF_DIMER_INT_UPPRANGE = 99.9f;

	public final float SELF_DIMER_3END_DEFAULT = 5.0f;
	public final float SELF_DIMER_3END_LOWER_RANGE = 0.1f;
	public final float SELF_DIMER_3END_UPPER_RANGE = 99.9f;

	public final int MAX_RUNLEN_DEFAULT = 4;
	public final int MAX_RUNLEN_LOWER_RANGE = 2;
	public final int MAX_RUNLEN_UPPER_RANGE = 99;

	public final int ALTERNATE_OLIGO_DEFAULT = 2;
	public final int ALTERNATE_OLIGO_LOWRANGE = 0;
	public final int ALTERNATE_OLIGO_UPPRANGE = 50;

	public final int MULTIPLE_OLIGO_DEFAULT = 2;
	public final int MULTIPLE_OLIGO_LOWRANGE = 1;
	public final int MULTIPLE_OLIGO_UPRANGE = 200;

	public final float IDEALTM_DEFAULT = 55.0f;
	public final float IDEALTM_LOWRANGE = 40.0f;
	public final float IDEALTM_UPPRANGE = 99.9f;

	public final float TMTOLERANCE_DEFAULT = 5.0f;
	public final float TMTOLERANCE_LOWRANGE = 0.1f;
	public final float TMTOLERANCE_UPPRANGE = 99.9f;

	/**
	 * Bases from the end allow a far wider range, 0 to 50000, than the other counts.
	 */
	public final int MAX_BASES_FROMEND_DEFAULT = 100;
	public final int MAX_BASES_FROMEND_LOWRANGE = 0;
	public final int MAX_BASES_FROMEND_UPPRANGE = 50000;
	public static final boolean AVOID_CROSS_HOMOLOGY = true;
	public static final boolean MULTIPLEX = true;
	public static final boolean IS_CROSS_HOMOLOGY_CHBOX_SELECTED = true;


	/**
	 * Declared before itsMinLength, so the default is already set when itsMinLength copies it;
	 * Java runs field initializers in text order.
	 */
	protected int itsMinLengthDefault = MIN_LENGTH_DEFAULT;
	protected int itsMinLengthLR = MIN_LENGTH_LOWER_RANGE;
	protected int itsMinLengthUR = MIN_LENGTH_UPPER_RANGE;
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

	protected float itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT;
	protected float itsDimerDGIntrLR = SELF_DIMER_INT_LOWRANGE;
	protected float itsDimerDGIntrUR = SELF_DIMER_INT_UPPRANGE;
	protected float itsDimerDGIntr = itsDimerDGIntrDefault;

	protected float itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT;
	protected float itsDimerDG3EndLR = SELF_DIMER_3END_LOWER_RANGE;
	protected float itsDimerDG3EndUR = SELF_DIMER_3END_UPPER_RANGE;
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

	/**
	 * Cross-homology avoidance, its check box and multiplexing start true; template-structure
	 * avoidance starts false.
	 */
	protected boolean isAvoidCHomology = AVOID_CROSS_HOMOLOGY;
	protected boolean isAvoidCHomologyChBxSelected = IS_CROSS_HOMOLOGY_CHBOX_SELECTED;
	protected boolean isMultiplex = MULTIPLEX;
	protected boolean isAvoidTemplateStruct = false;
	/**
	 * Static, so it already holds false when the instance field on the next line copies it.
	 */
	public static final boolean MAX_BASES_FROM_END_CHECKED = false;
	protected boolean isMaxBasesFromEndChecked = MAX_BASES_FROM_END_CHECKED;

	/**
	 * Leaves every setting at its default value.
	 */
	public OligoParameters()
	{
	}

	/**
	 * Copies the 14 current values and throws NullPointerException on a null argument; the
	 * Default, LR and UR fields are initialised identically in both objects.
	 * isAvoidTemplateStruct, isMaxBasesFromEndChecked and the check-box flag keep their own
	 * defaults of false, false and true.
	 */
	public OligoParameters(OligoParameters inOligoParams)
	{
		itsMinLength = inOligoParams.itsMinLength;
		itsMaxLength = inOligoParams.itsMaxLength;
		itsHPDGIntr = inOligoParams.itsHPDGIntr;
		itsHPDG3End = inOligoParams.itsHPDG3End;
		itsDimerDGIntr = inOligoParams.itsDimerDGIntr;
		itsDimerDG3End = inOligoParams.itsDimerDG3End;
		itsMaxRunLen = inOligoParams.itsMaxRunLen;
		itsAltOligoCount = inOligoParams.itsAltOligoCount;
		itsMultipleOligoCount = inOligoParams.itsMultipleOligoCount;
		itsIdealTm = inOligoParams.itsIdealTm;
		itsTmTolerance = inOligoParams.itsTmTolerance;
		itsMaxBasesFromEnd = inOligoParams.itsMaxBasesFromEnd;
		isAvoidCHomology = inOligoParams.isAvoidCHomology;
		isMultiplex = inOligoParams.isMultiplex;
	}

	//minimum length
	public void setMinLength(int inMinLength)
	{
		// Stored without comparing to the LR and UR values or to the maximum length, so a minimum
		// above the maximum is accepted.
		itsMinLength = inMinLength;
	}

	public int getMinLength()
	{
		return itsMinLength;
	}

	public int getMinLengthDefault()
	{
		return itsMinLengthDefault;
	}

	public int getMinLengthLR()
	{
		return itsMinLengthLR;
	}

	public int getMinLengthUR()
	{
		return itsMinLengthUR;
	}

	//maximum length
	public void setMaxLength(int inMaxLength)
	{
		// Like setMinLength, this performs no check against its range or the current minimum.
		itsMaxLength = inMaxLength;
	}

	public int getMaxLength()
	{
		return itsMaxLength;
	}

	public int getMaxLengthDefault()
	{
		return itsMaxLengthDefault;
	}

	public int getMaxLengthLR()
	{
		return itsMaxLengthLR;
	}

	public int getMaxLengthUR()
	{
		return itsMaxLengthUR;
	}

	/**hpdg internal
	 * Description:creates setting variable &amp; getting it
	 */
	public void setHairpinInternalDG(float inHPDGintr)
	{
		// Kept as given; the range 0.1 to 99.9 is only reported by getHPDGIntrLR and
		// getHPDGIntrUR.
		itsHPDGIntr = inHPDGintr;
	}

	public float getHairpinInternalDG()
	{
		return itsHPDGIntr;
	}

	public float getHPDGIntrDefault()
	{
		return itsHPDGIntrDefault;
	}

	public float getHPDGIntrLR()
	{
		return itsHPDGIntrLR;
	}

	public float getHPDGIntrUR()
	{
		return itsHPDGIntrUR;
	}

	/**
	 * Description:creates setting variable &amp; getting it
	 */
	public void setHairpin3EndDG(float inHPDG3end)
	{
		// Stored unchecked; its default is 2.0.
		itsHPDG3End = inHPDG3end;
	}

	public float getHairpin3EndDG()
	{
		return itsHPDG3End;
	}

	public float getHPDG3EndDefault()
	{
		return itsHPDG3EndDefault;
	}

	public float getHPDG3EndLR()
	{
		return itsHPDG3EndLR;
	}

	public float getHPDG3EndUR()
	{
		return itsHPDG3EndUR;
	}

	/**
	 * Description:creates setting variable &amp; getting it
	 */
	public void setSelfDimerInternalDG(float inDimerDGInternal)
	{
		// Stored unchecked; its default is 6.0, with a range of 0.1 to 99.9.
		itsDimerDGIntr = inDimerDGInternal;
	}

	public float getSelfDimerInternalDG()
	{
		return itsDimerDGIntr;
	}

	public float getDimerDGIntrDefault()
	{
		return itsDimerDGIntrDefault;
	}

	public float getDimerDGIntrLR()
	{
		return itsDimerDGIntrLR;
	}

	public float getDimerDGIntrUR()
	{
		return itsDimerDGIntrUR;
	}

	/**
	 * Description:creates setting variable &amp; getting it
	 */
	public void setSelfDimerDG3EndDG(float inDimer3EndDG)
	{
		// The matching getter is getSelfDimer3EndDG; the value is stored unchecked, with a default
		// of 5.0.
		itsDimerDG3End = inDimer3EndDG;
	}

	public float getSelfDimer3EndDG()
	{
		return itsDimerDG3End;
	}

	public float getDimerDG3EndDefault()
	{
		return itsDimerDG3EndDefault;
	}

	public float getDimerDG3EndLR()
	{
		return itsDimerDG3EndLR;
	}

	public float getDimerDG3EndUR()
	{
		return itsDimerDG3EndUR;
	}

	/**
	 * Description:creates setting variable &amp; getting it
	 */
	public void setMaxRunLen(int inMaxRunLen)
	{
		// The run length defaults to 4, with a range of 2 to 99 that is not enforced here.
		itsMaxRunLen = inMaxRunLen;
	}

	public int getMaxRunLen()
	{
		return itsMaxRunLen;
	}

	public int getMaxRunLenDefault()
	{
		return itsMaxRunLenDefault;
	}

	public int getMaxRunLenLR()
	{
		return itsMaxRunLenLR;
	}

	public int getMaxRunLenUR()
	{
		return itsMaxRunLenUR;
	}

	/**
	 * Description:creates setting variable &amp; getting it
	 */
	public void setAlternateOligoCount(int inAlternateOligoCount)
	{
		// The lower range here is 0, unlike the multiple-oligo count, whose lower range is 1.
		itsAltOligoCount = inAlternateOligoCount;
	}

	public int getAlternateOligoCount()
	{
		return itsAltOligoCount;
	}

	public int getAltOligoCountDefault()
	{
		return itsAltOligoCountDefault;
	}

	public int getAltOligoCountLR()
	{
		return itsAltOligoCountLR;
	}

	public int getAltOligoCountUR()
	{
		return itsAltOligoCountUR;
	}

	/**
	 * Description:creates setting variable &amp; getting it
	 */
	public void setMultipleOligoCount(int inMultipleOligoCount)
	{
		// Stored unchecked; its range of 1 to 200 comes only from the getters below.
		itsMultipleOligoCount = inMultipleOligoCount;
	}

	public int getMultipleOligoCount()
	{
		return itsMultipleOligoCount;
	}

	public int getMultipleOligoCountDefault()
	{
		return itsMultipleOligoCountDefault;
	}

	public int getMultipleOligoCountLR()
	{
		return itsMultipleOligoCountLR;
	}

	public int getMultipleOligoCountUR()
	{
		return itsMultipleOligoCountUR;
	}

	/**
	 * Description:creates setting variable &amp; getting it
	 */
	public void setIdealTm(float inIdealTm)
	{
		// The ideal Tm defaults to 55.0, with a range of 40.0 to 99.9, and is stored without
		// checking.
		itsIdealTm = inIdealTm;
	}

	public float getIdealTm()
	{
		return itsIdealTm;
	}

	public float getIdealTmDefault()
	{
		return itsIdealTmDefault;
	}

	public float getIdealTmLR()
	{
		return itsIdealTmLR;
	}

	public float getIdealTmUR()
	{
		return itsIdealTmUR;
	}

	/**
	 * Description:creates setting variable &amp; getting it
	 */
	public void setTmTolerance(float inTmTolerance)
	{
		// The tolerance defaults to 5.0 and is stored as given.
		itsTmTolerance = inTmTolerance;
	}

	public float getTmTolerance()
	{
		return itsTmTolerance;
	}

	public float getTmToleranceDefault()
	{
		return itsTmToleranceDefault;
	}

	public float getTmToleranceLR()
	{
		return itsTmToleranceLR;
	}

	public float getTmToleranceUR()
	{
		return itsTmToleranceUR;
	}

	/**
	 * Description:creates setting variable &amp; getting it
	 */
	public void setMaxBasesFromEnd(int inMaxBasesToUse)
	{
		// Stored unchecked; the separate flag set by setMaxBasesFromEndCheck is kept apart from
		// this count.
		itsMaxBasesFromEnd = inMaxBasesToUse;
	}

	public int getMaxBasesFromEnd()
	{
		return itsMaxBasesFromEnd;
	}

	public int getMaxBasesFromEndDefault()
	{
		return itsMaxBasesFromEndDefault;
	}

	public int getMaxBasesFromEndLR()
	{
		return itsMaxBasesFromEndLR;
	}

	public int getMaxBasesFromEndUR()
	{
		return itsMaxBasesFromEndUR;
	}

	public boolean isAvoidCHomology()
	{
		return isAvoidCHomology;
	}

	public void setAvoidCHomology(boolean inAvoidCHomology)
	{
		// Sets only the avoidance flag; the check-box state lives in isAvoidCHomologyChBxSelected.
		isAvoidCHomology = inAvoidCHomology;
	}

	public boolean isMultiplexing()
	{
		return isMultiplex;
	}

	public void setMultiplex(boolean inIsMultiplex)
	{
		// The stored flag is read back through isMultiplexing.
		isMultiplex = inIsMultiplex;
	}

	public boolean isAvoidTemplateStruct()
	{
		return isAvoidTemplateStruct;
	}

	public void setAvoidTemplateStruct(boolean inTempStruct)
	{
		// Defaults to false, and toString does not include it.
		isAvoidTemplateStruct = inTempStruct;
	}

	public void setMaxBasesFromEndCheck(boolean inMaxBasesEndCheck)
	{
		// Defaults to false through MAX_BASES_FROM_END_CHECKED, and toString does not include it.
		isMaxBasesFromEndChecked = inMaxBasesEndCheck;
	}

	public boolean isMaxBasesFromEndCheck()
	{
		return isMaxBasesFromEndChecked;
	}

	/**
	 * Description:method toString
	 */
	public String toString()
	{
		// With defaults the output begins "  MinLength 18, MaxLen 22, HPInternalDG 3.0," and lists
		// the 14 copied values; the template-structure, bases-from-end check and check-box flags
		// are left out.
		return ( (new StringBuffer()).append("  MinLength " + itsMinLength).append(",")
			.append(" MaxLen ").append(itsMaxLength).append(",").append(" HPInternalDG ")
			.append(itsHPDGIntr).append(",").append(" HP3EndDG ").append(itsHPDG3End)
			.append(",").append(" DimerInternalDG ").append(itsDimerDGIntr).append(",")
			.append(" SelfDimer3EndDG ").append(itsDimerDG3End).append(",")
			.append(" MaxRunLen ").append(itsMaxRunLen).append(",")
			.append(" AltOligoCount ").append(itsAltOligoCount).append(",")
			.append(" MultipleOligoCount ").append(itsMultipleOligoCount).append(",")
			.append(" IdealTm ").append(itsIdealTm).append(",")
			.append(" TmTolerance ").append(itsTmTolerance).append(",")
			.append(" MaxBasesFromEnd ").append(itsMaxBasesFromEnd).append(",")
			.append(" isAvoidCHomology ").append(isAvoidCHomology).append(",")
			.append(" isMultiplex ").append(isMultiplex)).toString();
	}


	/**
	 * Description:gets the CHomology check box is selected or not.
	 */
	public boolean isCHomologyChBxSelected()
	{
		// Kept separate from isAvoidCHomology, so the box state and the avoidance flag can differ;
		// both default to true.
		return isAvoidCHomologyChBxSelected;
	}

	public void setAvoidChBxSelected(boolean inIsSelected)
	{
		// Changes only the check-box state; isAvoidCHomology is left as it was.
		isAvoidCHomologyChBxSelected = inIsSelected;
	}

}// end: class OligoParameters
