/*
 * Replaces the inherited primer defaults after PrimerParameters and its base have initialized
 * them: ideal Ta 55 with lower bound 49, lengths 16 to 28, ideal Tm 65, product lengths 75 to 150,
 * GC clamp 2, and smaller upper bounds for the 3'-end DG, Tm mismatch and ideal Tm.
 */
package com.braderen.common.primer.data;

public class ScorpionPrimerParams extends PrimerParameters
  {
  // ---------------------------------------------------------------------------
  public final boolean OPT_TM_DEFAULT = false;
  // ---------------------------------------------------------------------------
  public static final float IDEALTA_PRIMER_DEFAULT = 55.0f;
  public final float        IDEALTA_PRIMER_LOWER_RANGE = 49.0f;

  public final int MIN_PRODLEN_LOWER_RANGE = 50;
  public final int MIN_PRODLEN_DEFAULT = 75;
  public final int MAX_PRODLEN_DEFAULT = 150;
  public final int MAX_PRODLEN_LOWER_RANGE = 50;

  public final float IDEALTM_DEFAULT = 65.0f;
  public       int   MINGC_CLAMP_DEFAULT = 2;
  public final float DGLIMIT3END_UPPER_RANGE = 99.0f;
  // ---------------------------------------------------------------------------
  public final float MAX_TMMISMATCH_UPPER_RANGE = 5.0f;
  // ---------------------------------------------------------------------------
  public final float IDEALTM_UPPRANGE = 99.0f;

  public static final int MAX_LENGTH_DEFAULT = 28;
  public static final int MIN_LENGTH_DEFAULT = 16;

  // ---------------------------------------------------------------------------

  public ScorpionPrimerParams()
  {
    super();

    // This OPT_TM_DEFAULT hides the parent's constant, so it affects only this assignment;
    // getDefaultOptimizeTm still returns the parent's true.
    isOptimizeTm = OPT_TM_DEFAULT;

    itsIdealTaDefault    = IDEALTA_PRIMER_DEFAULT;
    itsLowerIdealTa      = IDEALTA_PRIMER_LOWER_RANGE;

    // Current values are reassigned after their defaults because the parent's initializers already
    // copied the old defaults; without this line, itsIdealTa would stay at 48.
    itsIdealTa           = itsIdealTaDefault;

    itsMinLengthDefault = MIN_LENGTH_DEFAULT;
    itsMinLength = itsMinLengthDefault;

    itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
    itsMaxLength = itsMaxLengthDefault;

    itsIdealTmDefault    = IDEALTM_DEFAULT;
    itsIdealTm           = itsIdealTmDefault;

    itsMinProdLenLR      = MIN_PRODLEN_LOWER_RANGE;
    itsMinProdLenDefault = MIN_PRODLEN_DEFAULT;
    itsMinProductLen     = itsMinProdLenDefault;
    itsMaxProdLenDefault = MAX_PRODLEN_DEFAULT;
    itsMaxProdLenLR = MAX_PRODLEN_LOWER_RANGE;
    itsMaxProductLen     = itsMaxProdLenDefault;

    itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;
    itsMinGCClamp = itsMinGCClampDefault;
    itsDGLimit3EndUR = DGLIMIT3END_UPPER_RANGE;
    itsMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;
    itsIdealTmUR = IDEALTM_UPPRANGE;
  }  // constructor()

  // ---------------------------------------------------------------------------

  public ScorpionPrimerParams(ScorpionPrimerParams params)
  {
    // Only the PrimerParameters copy runs, so the defaults and bounds set in the other
    // constructor's body are not reapplied. A copy reports an ideal Ta default of 48 and a lower
    // bound of 40, while current values such as ideal Ta come from params.
    super(params);
  }  // constructor()

  // ---------------------------------------------------------------------------

  public String toString() { return super.toString(); }

} // class ScorpionPrimerParams
