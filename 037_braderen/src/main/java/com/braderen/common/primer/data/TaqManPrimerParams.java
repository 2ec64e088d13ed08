/*
 * Sets its own primer defaults over PrimerParameters: lengths 20 to 24, ideal Tm 59 with tolerance
 * 2, Tm mismatch 2 with an upper bound of 5, product lengths from 75 to 150, and 3'-end DG limits
 * equal to the internal ones. The no-argument and int constructors differ only in the minimum
 * product length and the GC clamp default they choose. A separate multiplex GC clamp setting keeps
 * its own default and 0 to 2 bounds.
 */
package com.braderen.common.primer.data;

public class TaqManPrimerParams extends PrimerParameters
  {

  // ---------------------------------------------------------------------------

  public static final int MIN_LENGTH_DEFAULT = 20;
  public static final int MAX_LENGTH_DEFAULT = 24;
  // ---------------------------------------------------------------------------
  public final float IDEALTM_DEFAULT = 59.0f;
  // ---------------------------------------------------------------------------
  public final float TMTOLERANCE_DEFAULT = 2.0f;
  // ---------------------------------------------------------------------------
  public final float MAX_TMMISMATCH_DEFAULT = 2.0f;
  public final float MAX_TMMISMATCH_UPPER_RANGE = 5.0f;
  // ---------------------------------------------------------------------------
  public       int   MINGC_CLAMP_DEFAULT = 2;
  public       int   MIN_PRODLEN_DEFAULT = 75;
  public       int   MIN_MUX_PRODLEN_DEFAULT = 100;
  public       int   MAX_PRODLEN_DEFAULT = 150;
  // ---------------------------------------------------------------------------
  public static final int MUXMINGC_CLAMP_DEFAULT  = 1;
  public static final int MUXMINGC_CLAMP_LOWER_RANGE = 0;
  public static final int MUXMINGC_CLAMP_UPPER_RANGE = 2;

  // ---------------------------------------------------------------------------

  protected int itsMuxMinGCClampDefault = MUXMINGC_CLAMP_DEFAULT;

  protected int itsMuxMinGCClampLR = MUXMINGC_CLAMP_LOWER_RANGE;

  protected int itsMuxMinGCClampUR = MUXMINGC_CLAMP_UPPER_RANGE;

  /**
   * The multiplex clamp is kept apart from the inherited itsMinGCClamp; its setter and getters
   * touch only these four fields.
   */
  protected int itsMuxMinGCClamp = itsMuxMinGCClampDefault;



  public TaqManPrimerParams()
  {
    super();
    itsMinLengthDefault = MIN_LENGTH_DEFAULT;
    itsMinLength = itsMinLengthDefault;

    itsMaxLengthDefault  = MAX_LENGTH_DEFAULT;
    itsMaxLength         = itsMaxLengthDefault;

    itsIdealTmDefault    = IDEALTM_DEFAULT;
    itsIdealTm           = itsIdealTmDefault;

    itsTmToleranceDefault   = TMTOLERANCE_DEFAULT;
    itsTmTolerance          = itsTmToleranceDefault;

    itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
    itsMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;
    itsMaxTmMismatch        = itsMaxTMMismatchDefault;

    itsMinProdLenDefault    = MIN_PRODLEN_DEFAULT;
    itsMinProductLen        = itsMinProdLenDefault;

    itsMaxProdLenDefault    = MAX_PRODLEN_DEFAULT;
    itsMaxProductLen        = itsMaxProdLenDefault;
    // Each 3'-end limit copies the matching internal value as it stands at this point. For the
    // cross-dimer pair that is the parent's 6.0, which replaces 5.0. Later changes to the internal
    // values do not carry over.
    itsHPDG3End = itsHPDGIntr;
    itsDimerDG3End =itsDimerDGIntr;
    itsCrossDimer3EndDG = itsCrossDimerInternalDG;

    // These repeat the calls already made by the PrimerParameters constructor, so both options
    // stay on.
    setAvoidCHomology( true );

    setAvoidTemplateStruct( true );

    itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;
    itsMinGCClamp        = itsMinGCClampDefault;

  } // constructor

  // ---------------------------------------------------------------------------

  public TaqManPrimerParams( int dummy )
  {
    // The int argument is never read; calling this overload selects the alternate defaults, a
    // minimum product length of 100 instead of 75 and a GC clamp of 1 instead of 2.
    super();
    itsMinLengthDefault = MIN_LENGTH_DEFAULT;
    itsMinLength = itsMinLengthDefault;

    itsMaxLengthDefault  = MAX_LENGTH_DEFAULT;
    itsMaxLength         = itsMaxLengthDefault;

    itsIdealTmDefault    = IDEALTM_DEFAULT;
    itsIdealTm           = itsIdealTmDefault;

    itsTmToleranceDefault   = TMTOLERANCE_DEFAULT;
    itsTmTolerance          = itsTmToleranceDefault;

    itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
    itsMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;
    itsMaxTmMismatch        = itsMaxTMMismatchDefault;

    itsMinProdLenDefault    = MIN_MUX_PRODLEN_DEFAULT;
    itsMinProductLen        = itsMinProdLenDefault;

    itsMaxProdLenDefault    = MAX_PRODLEN_DEFAULT;
    itsMaxProductLen        = itsMaxProdLenDefault;
    itsHPDG3End = itsHPDGIntr;
    itsDimerDG3End =itsDimerDGIntr;
    itsCrossDimer3EndDG = itsCrossDimerInternalDG;

    setAvoidCHomology( true );

    setAvoidTemplateStruct( true );

    itsMinGCClampDefault = MUXMINGC_CLAMP_DEFAULT;
    // itsMinGCClamp takes the multiplex default of 1, while its bounds stay at the parent's 0 to
    // 3; itsMuxMinGCClamp also starts at 1.
    itsMinGCClamp        = itsMuxMinGCClampDefault;

  } // constructor

  // ---------------------------------------------------------------------------

  public void setMuxMinGCClamp( int val ) { itsMuxMinGCClamp = val; }

  public int getMuxMinGCClamp() { return itsMuxMinGCClamp; }

  public int getMuxMinGCClampDefault() { return itsMuxMinGCClampDefault; }

  public int getMuxMinGCClampLR() { return itsMuxMinGCClampLR; }

  public int getMuxMinGCClampUR() { return itsMuxMinGCClampUR; }

  // ---------------------------------------------------------------------------

  public String toString() { return super.toString(); }

} // TaqManPrimerParams
