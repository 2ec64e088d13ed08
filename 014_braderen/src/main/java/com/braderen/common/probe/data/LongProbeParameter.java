/*
 * Specializes ProbeParameters for long probes. The constructor takes a MER_ type code and
 * overwrites the inherited length limits, ideal Tm, Tm tolerance, HPDG and DimerDG thresholds and
 * maximum run length with that type's constants. Each value is written to its Default field and
 * then copied to the live field, so a new object starts at its defaults. Every matched case also
 * turns on isBestProbeSearch. Codes without a case, which include MER_18 and MER_40, leave every
 * inherited value as the ProbeParameters constructor set it. toString adds the long-probe flags to
 * the inherited text.
 */
package com.braderen.common.probe.data;

/**
 * This class holds user and pre-defined parameters which
 * are respect to LongProbe design.
 */
public class LongProbeParameter extends ProbeParameters{

	//Constants defined for Long probes.
	public static final int MER_18 = 0;
	public static final int MER_40 = 1;
	public static final int MER_70 = 2;
	public static final int MER_25 = 3;
	public static final int MER_35 = 4;
	/**
	 * MER_45, MER_55 and MER_65 take the codes 6, 7 and 5, which are not in length order, so
	 * compare codes by name and never by size. Switch labels must stay distinct, so a new type
	 * needs a code that is not yet used.
	 */
	public static final int MER_45 = 6;
	public static final int MER_55 = 7;
	public static final int MER_65 = 5;

	private int itsParameterType = MER_18;

	/**
	 * The 70-mer length constants are static; the sets after them are instance finals. Defaults 67
	 * and 73 lie inside the allowed 10 to 99 range.
	 */
	public static final int MIN_LENGTH_DEFAULT_70MER     = 67;
	public static final int MIN_LENGTH_LOWER_RANGE_70MER = 10;
	public static final int MIN_LENGTH_UPPER_RANGE_70MER = 99;

	public static final int MAX_LENGTH_DEFAULT_70MER     = 73;
	public static final int MAX_LENGTH_LOWER_RANGE_70MER = 10;
	public static final int MAX_LENGTH_UPPER_RANGE_70MER = 99;

	/**
	 * From here on, the constants are instance fields, so Java assigns them after super() returns
	 * and before the constructor body runs. The switch below can read them, but the
	 * ProbeParameters constructor cannot.
	 */
	public final float TMTOLERANCE_DEFAULT_70MER		= 5.0f;
	public final float TMTOLERANCE_UPPRANGE_70MER		= 10.0f;

	/**
	 * This 40-mer set also serves MER_35, which has no constants of its own.
	 */
	public final int MIN_LENGTH_DEFAULT_40MER     = 37;
	public final int MIN_LENGTH_LOWER_RANGE_40MER = 10;
	public final int MIN_LENGTH_UPPER_RANGE_40MER = 99;

	public final int MAX_LENGTH_DEFAULT_40MER     = 43;
	public final int MAX_LENGTH_LOWER_RANGE_40MER = 10;
	public final int MAX_LENGTH_UPPER_RANGE_40MER = 99;

	public final float TMTOLERANCE_DEFAULT_40MER		= 5.0f;
	public final float TMTOLERANCE_UPPRANGE_40MER		= 10.0f;

	public final float TMTOLERANCE_DEFAULT_25MER		= 5.0f;
	public final float TMTOLERANCE_UPPRANGE_25MER		= 10.0f;

	public final int MIN_PROBES_DISTANCE_DEFAULT_18MER = 70;
	public final int MIN_PROBES_DISTANCE_LOWRANGE_18MER = 30;
	public final int MIN_PROBES_DISTANCE_UPRANGE_18MER = 300;

	public final float IDEALTM_DEFAULT_40MER = 70.0f;
	public final float IDEALTM_DEFAULT_70MER = 75.0f;
	public final float IDEALTM_DEFAULT_25MER = 63.0f;


	public final int MAX_RUNLEN_DEFAULT_40MER = 5;
	public final int MAX_RUNLEN_DEFAULT_70MER = 6;
	public final int MAX_RUNLEN_DEFAULT_25MER = 4;

	public final float HAIRPIN_INT_DEFAULT_70MER = 6.0f;
	public final float HAIRPIN_INT_DEFAULT_40MER = 6.0f;
	public final float HAIRPIN_INT_DEFAULT_25MER = 4.0f;

	public final float SELF_DIMER_INT_DEFAULT_70MER = 8.0f;
	public final float SELF_DIMER_INT_DEFAULT_40MER = 8.0f;
	public final float SELF_DIMER_INT_DEFAULT_25MER = 7.0f;

	public final float HAIRPIN_3END_DEFAULT_70MER = 5.0f;
	public final float HAIRPIN_3END_DEFAULT_40MER = 5.0f;
	public final float HAIRPIN_3END_DEFAULT_25MER = 3.0f;

	public final float SELF_DIMER_3END_DEFAULT_70MER = 7.0f;
	public final float SELF_DIMER_3END_DEFAULT_40MER = 7.0f;
	public final float SELF_DIMER_3END_DEFAULT_25MER = 6.0f;

//	25mer lengths.
	public final int MIN_LENGTH_DEFAULT_25MER     = 27;
	public final int MIN_LENGTH_LOWER_RANGE_25MER = 10;
	public final int MIN_LENGTH_UPPER_RANGE_25MER = 99;

	public final int MAX_LENGTH_DEFAULT_25MER     = 33;
	public final int MAX_LENGTH_LOWER_RANGE_25MER = 10;
	public final int MAX_LENGTH_UPPER_RANGE_25MER = 99;

//	45mer defaults.
	public final int MIN_LENGTH_DEFAULT_45MER     = 47;
	public final int MIN_LENGTH_LOWER_RANGE_45MER = 10;
	public final int MIN_LENGTH_UPPER_RANGE_45MER = 99;

	public final int MAX_LENGTH_DEFAULT_45MER     = 53;
	public final int MAX_LENGTH_LOWER_RANGE_45MER = 10;
	public final int MAX_LENGTH_UPPER_RANGE_45MER = 99;

	public final float TMTOLERANCE_DEFAULT_45MER		= 5.0f;
	public final float TMTOLERANCE_UPPRANGE_45MER		= 99.9f;

	public final float IDEALTM_DEFAULT_45MER = 72.0f;

	public final int MAX_RUNLEN_DEFAULT_45MER = 5;

	public final float HAIRPIN_INT_DEFAULT_45MER = 6.0f;

	public final float SELF_DIMER_INT_DEFAULT_45MER = 8.0f;

	public final float HAIRPIN_3END_DEFAULT_45MER = 5.0f;

	public final float SELF_DIMER_3END_DEFAULT_45MER = 7.0f;

//	55mer defaults.
	public final int MIN_LENGTH_DEFAULT_55MER     = 57;
	public final int MIN_LENGTH_LOWER_RANGE_55MER = 10;
	public final int MIN_LENGTH_UPPER_RANGE_55MER = 99;

	public final int MAX_LENGTH_DEFAULT_55MER     = 63;
	public final int MAX_LENGTH_LOWER_RANGE_55MER = 10;
	public final int MAX_LENGTH_UPPER_RANGE_55MER = 99;

	public final float TMTOLERANCE_DEFAULT_55MER		= 5.0f;
	public final float TMTOLERANCE_UPPRANGE_55MER		= 99.9f;

	public final float IDEALTM_DEFAULT_55MER = 73.0f;

	public final int MAX_RUNLEN_DEFAULT_55MER = 5;

	public final float HAIRPIN_INT_DEFAULT_55MER = 6.0f;

	public final float SELF_DIMER_INT_DEFAULT_55MER = 8.0f;

	public final float HAIRPIN_3END_DEFAULT_55MER = 5.0f;

	public final float SELF_DIMER_3END_DEFAULT_55MER = 7.0f;

	/**
	 * Constructor which initializes the default parameters of
	 * Long probes as per probe type.
	 * @param type one of the MER_ constants; other values keep the inherited defaults.
	 */
	public LongProbeParameter(int type){
		// super() runs first and fills every field with the ProbeParameters defaults; the switch
		// then overwrites only the fields its case names.
		super();
		// Worked case: MER_45 sets min length 47 (range 10 to 99), max length 53, ideal Tm 72.0,
		// tolerance 5.0, HPDG 6.0 and 5.0, DimerDG 8.0 and 7.0, and max run 5. There is no default
		// branch, so an unknown code changes nothing that was inherited.
		switch(type){
			// MER_70 is the only case that also writes the Tm tolerance upper range, setting it to
			// 10.0; the other cases keep the inherited upper range.
			case LongProbeParameter.MER_70:
				itsMinLengthDefault = MIN_LENGTH_DEFAULT_70MER;
				itsMinLengthLR = MIN_LENGTH_LOWER_RANGE_70MER;
				itsMinLengthUR = MIN_LENGTH_UPPER_RANGE_70MER;
				// The live value is copied from the Default field just assigned, so the two start
				// equal; every group below repeats this pair.
				itsMinLength = itsMinLengthDefault;

				itsMaxLengthDefault = MAX_LENGTH_DEFAULT_70MER;
				itsMaxLengthLR = MAX_LENGTH_LOWER_RANGE_70MER;
				itsMaxLengthUR = MAX_LENGTH_UPPER_RANGE_70MER;
				itsMaxLength = itsMaxLengthDefault;

				itsIdealTmDefault = IDEALTM_DEFAULT_70MER;
				itsIdealTm = itsIdealTmDefault;

				itsTmToleranceUR = TMTOLERANCE_UPPRANGE_70MER;
				itsTmToleranceDefault = TMTOLERANCE_DEFAULT_70MER;
				itsTmTolerance = itsTmToleranceDefault;

				itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT_70MER;
				itsHPDGIntr = itsHPDGIntrDefault;

				itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT_70MER;
				itsHPDG3End = itsHPDG3EndDefault;

				itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT_70MER;
				itsDimerDGIntr = itsDimerDGIntrDefault;

				itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT_70MER;
				itsDimerDG3End = itsDimerDG3EndDefault;

				itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT_70MER;
				itsMaxRunLen = itsMaxRunLenDefault;

                isBestProbeSearch = true;
				break;
			// MER_25 uses the 25-mer lengths (27 to 33) and an ideal Tm of 63.0 but writes no
			// tolerance field, so itsTmTolerance and its default stay as ProbeParameters left
			// them.
			case LongProbeParameter.MER_25:
				itsMinLengthDefault = MIN_LENGTH_DEFAULT_25MER;
				itsMinLengthLR = MIN_LENGTH_LOWER_RANGE_25MER;
				itsMinLengthUR = MIN_LENGTH_UPPER_RANGE_25MER;
				itsMinLength = itsMinLengthDefault;

				itsMaxLengthDefault = MAX_LENGTH_DEFAULT_25MER;
				itsMaxLengthLR = MAX_LENGTH_LOWER_RANGE_25MER;
				itsMaxLengthUR = MAX_LENGTH_UPPER_RANGE_25MER;
				itsMaxLength = itsMaxLengthDefault;

				itsIdealTmDefault = IDEALTM_DEFAULT_25MER;
				itsIdealTm = itsIdealTmDefault;

//				Tm tolerance keeps the inherited defaults here.

				itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT_25MER;
				itsHPDGIntr = itsHPDGIntrDefault;

				itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT_25MER;
				itsHPDG3End = itsHPDG3EndDefault;

				itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT_25MER;
				itsDimerDGIntr = itsDimerDGIntrDefault;

				itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT_25MER;
				itsDimerDG3End = itsDimerDG3EndDefault;

				itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT_25MER;
				itsMaxRunLen = itsMaxRunLenDefault;

                isBestProbeSearch = true;
				break;
			// MER_35 reuses the 40-mer constants throughout: lengths 37 to 43, ideal Tm 70.0, HPDG
			// 6.0 and 5.0, DimerDG 8.0 and 7.0, and max run 5.
			case LongProbeParameter.MER_35:
				itsMinLengthDefault = MIN_LENGTH_DEFAULT_40MER;
				itsMinLengthLR = MIN_LENGTH_LOWER_RANGE_40MER;
				itsMinLengthUR = MIN_LENGTH_UPPER_RANGE_40MER;
				itsMinLength = itsMinLengthDefault;

				itsMaxLengthDefault = MAX_LENGTH_DEFAULT_40MER;
				itsMaxLengthLR = MAX_LENGTH_LOWER_RANGE_40MER;
				itsMaxLengthUR = MAX_LENGTH_UPPER_RANGE_40MER;
				itsMaxLength = itsMaxLengthDefault;

				itsIdealTmDefault = IDEALTM_DEFAULT_40MER;
				itsIdealTm = itsIdealTmDefault;

				itsTmToleranceDefault = TMTOLERANCE_DEFAULT_40MER;
				itsTmTolerance = itsTmToleranceDefault;

				itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT_40MER;
				itsHPDGIntr = itsHPDGIntrDefault;

				itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT_40MER;
				itsHPDG3End = itsHPDG3EndDefault;

				itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT_40MER;
				itsDimerDGIntr = itsDimerDGIntrDefault;

				itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT_40MER;
				itsDimerDG3End = itsDimerDG3EndDefault;

				itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT_40MER;
				itsMaxRunLen = itsMaxRunLenDefault;

                isBestProbeSearch = true;
				break;
			// MER_65 takes the 70-mer values (lengths 67 to 73, ideal Tm 75.0, max run 6) and
			// matches MER_70 except that the tolerance upper range is not written.
			case LongProbeParameter.MER_65:
				itsMinLengthDefault = MIN_LENGTH_DEFAULT_70MER;
				itsMinLengthLR = MIN_LENGTH_LOWER_RANGE_70MER;
				itsMinLengthUR = MIN_LENGTH_UPPER_RANGE_70MER;
				itsMinLength = itsMinLengthDefault;

				itsMaxLengthDefault = MAX_LENGTH_DEFAULT_70MER;
				itsMaxLengthLR = MAX_LENGTH_LOWER_RANGE_70MER;
				itsMaxLengthUR = MAX_LENGTH_UPPER_RANGE_70MER;
				itsMaxLength = itsMaxLengthDefault;

				itsIdealTmDefault = IDEALTM_DEFAULT_70MER;
				itsIdealTm = itsIdealTmDefault;

				itsTmToleranceDefault = TMTOLERANCE_DEFAULT_70MER;
				itsTmTolerance = itsTmToleranceDefault;

				itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT_70MER;
				itsHPDGIntr = itsHPDGIntrDefault;

				itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT_70MER;
				itsHPDG3End = itsHPDG3EndDefault;

				itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT_70MER;
				itsDimerDGIntr = itsDimerDGIntrDefault;

				itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT_70MER;
				itsDimerDG3End = itsDimerDG3EndDefault;

				itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT_70MER;
				itsMaxRunLen = itsMaxRunLenDefault;

                isBestProbeSearch = true;
				break;
			
			case LongProbeParameter.MER_45:
				itsMinLengthDefault = MIN_LENGTH_DEFAULT_45MER;
				itsMinLengthLR = MIN_LENGTH_LOWER_RANGE_45MER;
				itsMinLengthUR = MIN_LENGTH_UPPER_RANGE_45MER;
				itsMinLength = itsMinLengthDefault;

				itsMaxLengthDefault = MAX_LENGTH_DEFAULT_45MER;
				itsMaxLengthLR = MAX_LENGTH_LOWER_RANGE_45MER;
				itsMaxLengthUR = MAX_LENGTH_UPPER_RANGE_45MER;
				itsMaxLength = itsMaxLengthDefault;

				itsIdealTmDefault = IDEALTM_DEFAULT_45MER;
				itsIdealTm = itsIdealTmDefault;

				itsTmToleranceDefault = TMTOLERANCE_DEFAULT_45MER;
				itsTmTolerance = itsTmToleranceDefault;

				itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT_45MER;
				itsHPDGIntr = itsHPDGIntrDefault;

				itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT_45MER;
				itsHPDG3End = itsHPDG3EndDefault;

				itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT_45MER;
				itsDimerDGIntr = itsDimerDGIntrDefault;

				itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT_45MER;
				itsDimerDG3End = itsDimerDG3EndDefault;

				itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT_45MER;
				itsMaxRunLen = itsMaxRunLenDefault;

                isBestProbeSearch = true;
				break;
			// MER_55 gives lengths 57 to 63 and an ideal Tm of 73.0; its thresholds and run length
			// equal the 45-mer ones.
			case LongProbeParameter.MER_55:
				itsMinLengthDefault = MIN_LENGTH_DEFAULT_55MER;
				itsMinLengthLR = MIN_LENGTH_LOWER_RANGE_55MER;
				itsMinLengthUR = MIN_LENGTH_UPPER_RANGE_55MER;
				itsMinLength = itsMinLengthDefault;

				itsMaxLengthDefault = MAX_LENGTH_DEFAULT_55MER;
				itsMaxLengthLR = MAX_LENGTH_LOWER_RANGE_55MER;
				itsMaxLengthUR = MAX_LENGTH_UPPER_RANGE_55MER;
				itsMaxLength = itsMaxLengthDefault;

				itsIdealTmDefault = IDEALTM_DEFAULT_55MER;
				itsIdealTm = itsIdealTmDefault;

				itsTmToleranceDefault = TMTOLERANCE_DEFAULT_55MER;
				itsTmTolerance = itsTmToleranceDefault;

				itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT_55MER;
				itsHPDGIntr = itsHPDGIntrDefault;

				itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT_55MER;
				itsHPDG3End = itsHPDG3EndDefault;

				itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT_55MER;
				itsDimerDGIntr = itsDimerDGIntrDefault;

				itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT_55MER;
				itsDimerDG3End = itsDimerDG3EndDefault;

				itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT_55MER;
				itsMaxRunLen = itsMaxRunLenDefault;

                isBestProbeSearch = true;
				break;
		}
	}
    /**
     * Extends the inherited text with tab-separated flags, such as "\tBestProbe
     * true\tNonOverlaping Probes <count> MaxBasesEndChecked false"; getNumNonOverlapProbes and
     * isMaxBasesFromEndChecked come from ProbeParameters.
     */
    public String toString(){
    	StringBuilder strBuilder = new StringBuilder(128);
    	strBuilder.append( super.toString() );
    	strBuilder.append("\tBestProbe ");
    	strBuilder.append(isBestProbeSearch);
    	strBuilder.append("\tNonOverlaping Probes ");
    	strBuilder.append(getNumNonOverlapProbes());
    	strBuilder.append(" MaxBasesEndChecked ");
    	strBuilder.append(isMaxBasesFromEndChecked);
    	return strBuilder.toString();
    }

}
