/*
 * Primer settings for SYBR Green designs. The no-argument constructor swaps a set of the inherited
 * defaults for its own: an ideal Ta of 55.0 with lower bound 49.0, product length 75–200, primer
 * length 18–25, and lower dimer thresholds. Each swap resets the current value along with its
 * default. The copy constructor and toString simply defer to PrimerParameters.
 */
package com.braderen.common.primer.data;

public class SYBRGreenPrimerParams extends PrimerParameters{
    public static final int MIN_LENGTH_DEFAULT = 18;
    public static final int MAX_LENGTH_DEFAULT = 25;

    /**
     * These fields hide PrimerParameters' fields of the same name. Code in PrimerParameters, and
     * any reference typed as PrimerParameters, reads the parent's values. Only the assignments in
     * the constructor below store these values in the its* fields.
     */
    public final float TMTOLERANCE_DEFAULT = 5;    //(+/-tm)
    public final boolean OPT_TM_DEFAULT = false;
    public static final float IDEALTA_PRIMER_DEFAULT = (float)55.0;
    public final float IDEALTA_PRIMER_LOWER_RANGE = (float)49.0;

    public int MIN_PRODLEN_DEFAULT = 75;
    public int MAX_PRODLEN_DEFAULT = 200;

    public final float HAIRPIN_INT_DEFAULT = (float)5.0;  // default for hairpin structure trio
    public final float HAIRPIN_3END_DEFAULT = (float)3.0; // default for hairpin structure trio

    public final float SELF_DIMER_INT_DEFAULT = (float)6.0; //internal dimer (dimer ) default
    public final float SELF_DIMER_3END_DEFAULT = (float)5.0; //3'end dimer default
    public final int MAX_RUNLEN_DEFAULT = 5;

    public final float CROSS_DIMER_INT_DEFAULT = (float)6.0;
    public final float CROSS_DIMER_3END_DEFAULT = (float)5.0;

    public int MINGC_CLAMP_DEFAULT = 1;

    public final float MAX_TMMISMATCH_DEFAULT = (float)4.0;

    public SYBRGreenPrimerParams()
    {
        // After super() returns, this class's field initializers run, so the constants above hold
        // their values by the time the body reads them.
        super();
        itsMinLengthDefault = MIN_LENGTH_DEFAULT;
        itsMinLength = itsMinLengthDefault;

        itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
        itsMaxLength = itsMaxLengthDefault;

        itsTmToleranceDefault = TMTOLERANCE_DEFAULT;    //(+/-tm)
        itsTmTolerance = itsTmToleranceDefault;
        
        isOptimizeTm = OPT_TM_DEFAULT;
        // itsIdealTa goes from 48.0 to 55.0 and the lower bound from 40.0 to 49.0, while the upper
        // bound stays at 99.9.
        itsIdealTaDefault = IDEALTA_PRIMER_DEFAULT;
        itsLowerIdealTa = IDEALTA_PRIMER_LOWER_RANGE;
        itsIdealTa = itsIdealTaDefault;

        // The defaults change to 75 and 200, while the 50–5000 ranges stay from the parent.
        itsMinProdLenDefault = MIN_PRODLEN_DEFAULT;
        itsMinProductLen = itsMinProdLenDefault;

        itsMaxProdLenDefault = MAX_PRODLEN_DEFAULT;
        itsMaxProductLen = itsMaxProdLenDefault;

        // Run length, hairpin, GC clamp and Tm mismatch get the same numbers the parent already
        // set. They are still reassigned in pairs, so default and current stay equal.
        itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT;
        itsMaxRunLen = itsMaxRunLenDefault;

        // The self-dimer thresholds drop from 6.0 to 5.0 at the 3'end and from 8.0 to 6.0
        // internally.
        itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT; //3'end dimer default
        itsDimerDG3End = itsDimerDG3EndDefault;

        itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT; //internal dimer (dimer ) default
        itsDimerDGIntr = itsDimerDGIntrDefault;

        itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT;//3'end hairpin
        itsHPDG3End = itsHPDG3EndDefault;

        itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT; //internal hairpin default
        itsHPDGIntr = itsHPDGIntrDefault;

        // The cross-dimer thresholds drop from 8.0 to 6.0 internally and from 7.0 to 5.0 at the
        // 3'end.
        itsCrossDimer_IntrDefault = CROSS_DIMER_INT_DEFAULT; //internal dimer (dimer ) default
        itsCrossDimerInternalDG = itsCrossDimer_IntrDefault;

        itsCrossDimer3EndDefault = CROSS_DIMER_3END_DEFAULT;//3'end dimer default
        itsCrossDimer3EndDG = itsCrossDimer3EndDefault;

        itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;
        itsMinGCClamp = itsMinGCClampDefault; //min number of g or c on 3'end

        itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
        itsMaxTmMismatch = itsMaxTMMismatchDefault; //max distance between TM of primer
    }

    /**
     * A copy of stored parameters, as PrimerParameters(PrimerParameters) copies them.
     */
    public SYBRGreenPrimerParams(SYBRGreenPrimerParams params)
    {
        // This runs only the PrimerParameters copy constructor, not the assignments above. The
        // current values come from params, but the default and range fields hold the parent's
        // initializer values: for example, getIdealTaDefault gives 48.0 and
        // getMinProductLenDefault gives 100.
        super(params);
    }

    @Override
    public String toString(){
        // Adds nothing, so the text is the same as PrimerParameters.toString.
        String sbDesignABaseSettings = super.toString(); // base
        return sbDesignABaseSettings;
    }
}
