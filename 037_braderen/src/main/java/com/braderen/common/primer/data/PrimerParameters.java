/*
 * Holds the settings for a primer search on top of the inherited oligo settings: ideal Ta and its
 * tolerance, GC clamp, 3'-end and cross-dimer DG limits, Tm mismatch, amplicon count, product
 * lengths, search effort and location, and a base-pair window. Most settings come as a group of
 * four fields: a default, a lower bound, an upper bound and a current value that starts at the
 * default. Getters expose all four, while setters change only the current value. A copy
 * constructor carries current values over, and setMultiplex ties the inherited multiplex flag to
 * the upper bound on the alternate oligo count. Subclasses change defaults and bounds by
 * overwriting these protected fields in their constructors, after this class has initialized them.
 */
package com.braderen.common.primer.data;

import com.braderen.common.oligo.data.OligoParameters;

import java.io.Serializable;

/**
 * Bounds and defaults are instance fields rather than statics: final for the floats, mutable for
 * most ints. A subclass that declares a field of the same name hides it, so code in this class,
 * including the field initializers below, keeps reading this class's values.
 */
public class PrimerParameters extends OligoParameters implements Serializable
  {
   /**
    * Fixed stream version for Java serialization; changing it makes instances serialized earlier
    * fail to deserialize with an InvalidClassException.
    */
   static final long serialVersionUID = -3892839188490236848L;
   
  // ---------------------------------------------------------------------------
  public final boolean OPT_TM_DEFAULT = true;
  // ---------------------------------------------------------------------------
  public final float IDEALTA_PRIMER_DEFAULT = 48.0f;
  public final float IDEALTA_PRIMER_LOWER_RANGE = 40.0f;
  public final float IDEALTA_PRIMER_UPPER_RANGE = 99.9f;
  // ---------------------------------------------------------------------------
  public final float TATOLRENCE_PRIMER_DEFAULT = 5.0f;
  public final float TATOLRENCE_PRIMER_LOWER_RANGE = 0.1f;
  public final float TATOLRENCE_PRIMER_UPPER_RANGE = 99.9f;
  // ---------------------------------------------------------------------------
  public int MINGC_CLAMP_DEFAULT = 1;
  /**
   * These int bounds are not final, but itsMinGCClampDefault, itsMinGCClampLR and itsMinGCClampUR
   * copy them once during construction. Assigning a new value to one of them later does not change
   * what the getters report, and the same holds for the other int groups.
   */
  public int MINGC_CLAMP_LOWER_RANGE = 0;
  public int MINGC_CLAMP_UPPER_RANGE = 3;
  // ---------------------------------------------------------------------------
  public final float DGLIMIT3END_DEFAULT = 10.0f;
  public final float DGLIMIT3END_LOWER_RANGE = 4.0f;
  public final float DGLIMIT3END_UPPER_RANGE = 99.9f;
  // ---------------------------------------------------------------------------
  public final float MAX_TMMISMATCH_DEFAULT = 3.0f;
  public final float MAX_TMMISMATCH_LOWER_RANGE = 0.1f;
  public final float MAX_TMMISMATCH_UPPER_RANGE = 99.9f;
  // ---------------------------------------------------------------------------
  public int MAXAMPLICON_DEFAULT = 0;
  public int MAXAMPLICON_LOWER_RANGE = 0;
  public int MAXAMPLICON_UPPER_RANGE = 999;
  // ---------------------------------------------------------------------------
  public int MIN_PRODLEN_DEFAULT = 100;
  public int MIN_PRODLEN_LOWER_RANGE = 50;
  public int MIN_PRODLEN_UPPER_RANGE = 5000;
  // ---------------------------------------------------------------------------
  public int MAX_PRODLEN_DEFAULT = 500;
  /**
   * Minimum and maximum product length share the same 50 to 5000 bounds; their defaults give a 100
   * to 500 window.
   */
  public int MAX_PRODLEN_LOWER_RANGE = 50;
  public int MAX_PRODLEN_UPPER_RANGE = 5000;
  // ---------------------------------------------------------------------------
  public int SEARCHEFF_PRIMER_DEFAULT = 20;
  public int SEARCHEFF_PRIMER_LOWER_RANGE = 0;
  public int SEARCHEFF_PRIMER_UPPER_RANGE = 100;
  // ---------------------------------------------------------------------------
  public final float CROSS_DIMER_INT_DEFAULT = 6.0f;
  public final float CROSS_DIMER_INT_LOWER_RANGE = 0.1f;
  public final float CROSS_DIMER_INT_UPPER_RANGE = 99.9f;
  // ---------------------------------------------------------------------------
  public final float CROSS_DIMER_3END_DEFAULT = 5.0f;
  public final float CROSS_DIMER_3END_LOWER_RANGE = 0.1f;
  public final float CROSS_DIMER_3END_UPPER_RANGE = 99.9f;
  // ---------------------------------------------------------------------------
  public final int LENGTHRANGE_TO = 0;
  public final int LENGTHRANGE_FROM = 0;
  
  // ---------------------------------------------------------------------------
  
  protected boolean isOptimizeTm = true;
  
  // ---------------------------------------------------------------------------
  
  protected boolean isEntireSeq = false;

  // ---------------------------------------------------------------------------

  protected float itsIdealTaDefault = IDEALTA_PRIMER_DEFAULT;

  /**
   * Field initializers run in declaration order, so each current value reads a default that has
   * already been assigned; itsIdealTa gets 48.0 here. Subclass constructors run after all of
   * these, so a subclass that changes a default must also reassign the current value, or the
   * current value keeps the old default.
   */
  protected float itsLowerIdealTa = IDEALTA_PRIMER_LOWER_RANGE;

  protected float itsUpperIdealTa = IDEALTA_PRIMER_UPPER_RANGE;

  protected float itsIdealTa = itsIdealTaDefault;

  // ---------------------------------------------------------------------------

  protected float itsDefaultTaTolerance = TATOLRENCE_PRIMER_DEFAULT;

  protected float itsLowerTaTolerance = TATOLRENCE_PRIMER_LOWER_RANGE;

  protected float itsUpperTaTolerance = TATOLRENCE_PRIMER_UPPER_RANGE;

  protected float itsTaTolerance = itsDefaultTaTolerance;

  // ---------------------------------------------------------------------------

  protected int itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;

  protected int itsMinGCClampLR = MINGC_CLAMP_LOWER_RANGE;

  protected int itsMinGCClampUR = MINGC_CLAMP_UPPER_RANGE;

  protected int itsMinGCClamp = itsMinGCClampDefault;

  // ---------------------------------------------------------------------------

  protected float itsDefaultDGLimit3End = DGLIMIT3END_DEFAULT;

  protected float itsDGLimit3EndLR = DGLIMIT3END_LOWER_RANGE;

  protected float itsDGLimit3EndUR = DGLIMIT3END_UPPER_RANGE;

  protected float its3EndDGlimit = itsDefaultDGLimit3End;

  // ---------------------------------------------------------------------------

  protected float itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;

  protected float itsMaxTMMismatchLR = MAX_TMMISMATCH_LOWER_RANGE;

  protected float itsMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;

  protected float itsMaxTmMismatch = itsMaxTMMismatchDefault;

  // ---------------------------------------------------------------------------

  protected int itsDefaultMaxAmplicon = MAXAMPLICON_DEFAULT;

  protected int itsMaxAmpliconLR = MAXAMPLICON_LOWER_RANGE;

  protected int itsMaxAmpliconUR = MAXAMPLICON_UPPER_RANGE;

  protected int itsMaxAmpliconN = itsDefaultMaxAmplicon;

  // ---------------------------------------------------------------------------

  public int itsMinProdLenDefault = MIN_PRODLEN_DEFAULT;

  /**
   * Unlike the neighbouring groups, these three are public, so any code can change the reported
   * bounds and default, not only subclasses such as ScorpionPrimerParams, which assigns
   * itsMinProdLenLR.
   */
  public int itsMinProdLenLR = MIN_PRODLEN_LOWER_RANGE;

  public int itsMinProdLenUR = MIN_PRODLEN_UPPER_RANGE;

  protected int itsMinProductLen = itsMinProdLenDefault;

  // ---------------------------------------------------------------------------

  protected int itsMaxProdLenDefault = MAX_PRODLEN_DEFAULT;

  protected int itsMaxProdLenLR = MAX_PRODLEN_LOWER_RANGE;

  protected int itsMaxProdLenUR = MAX_PRODLEN_UPPER_RANGE;

  protected int itsMaxProductLen = itsMaxProdLenDefault;

  // ---------------------------------------------------------------------------

  protected float itsCrossDimer_IntrDefault = CROSS_DIMER_INT_DEFAULT;

  protected float itsCrossDimer_Intr_LR = CROSS_DIMER_INT_LOWER_RANGE;

  protected float itsCrossDimer_Intr_UR = CROSS_DIMER_INT_UPPER_RANGE;

  protected float itsCrossDimerInternalDG = itsCrossDimer_IntrDefault;

  // ---------------------------------------------------------------------------

  protected float itsCrossDimer3EndDefault = CROSS_DIMER_3END_DEFAULT;

  protected float itsCrossDimer3EndLR = CROSS_DIMER_3END_LOWER_RANGE;

  protected float itsCrossDimer3EndUR = CROSS_DIMER_3END_UPPER_RANGE;

  protected float itsCrossDimer3EndDG = itsCrossDimer3EndDefault;

  // ---------------------------------------------------------------------------

  protected int itsSearchEffDefault = SEARCHEFF_PRIMER_DEFAULT;

  protected int itsSearchEffLR = SEARCHEFF_PRIMER_LOWER_RANGE;

  protected int itsSearchEffUR = SEARCHEFF_PRIMER_UPPER_RANGE;

  /**
   * Starts from the constant directly rather than from itsSearchEffDefault; both are 20 unless a
   * subclass changes the default.
   */
  protected int itsSearchEffort = SEARCHEFF_PRIMER_DEFAULT;

  // ---------------------------------------------------------------------------

  protected int itsSearchLocation = 2;

  // ---------------------------------------------------------------------------

  protected int itsPrimerSearchFor = 1005;
  
  // ---------------------------------------------------------------------------

  protected int itsBPStartRange;
  
  /**
   * Start and end of the base-pair window have no initializer, so both read 0 until set, and the
   * copy constructor does not carry them over.
   */
  protected int itsBPEndRange;

  // ---------------------------------------------------------------------------
  public final int ALTERNATE_OLIGO_UPPRANGE_MULX = 1000;

  // ---------------------------------------------------------------------------
  public final float CROSS_DIMERDG_DEFAULT = 6.0f;

  public final float CROSS_DIMERDG_LOWER_RANGE = 0.1f;

  public final float CROSS_DIMERDG_UPPER_RANGE = 99.9f;

  /**
   * Private, so subclasses reach the multiplex DG limit only through its setter and getters. The
   * copy constructor does not copy it, so a copy starts again at 6.0.
   */
  private float itsMultiplexDgDefault = CROSS_DIMERDG_DEFAULT;

  private float itsMultiplexDgLR = CROSS_DIMERDG_LOWER_RANGE;

  private float itsMultiplexDgUR = CROSS_DIMERDG_UPPER_RANGE;

  private float itsMultiplexDGlimit = itsMultiplexDgDefault;

  // ---------------------------------------------------------------------------
  protected int itsLengthRangeTo = LENGTHRANGE_TO;

  protected int itsLengthRangeFrom = LENGTHRANGE_FROM;

  /**
   * Starts at 16; like the multiplex DG limit, it is neither copied by the copy constructor nor
   * printed by toString.
   */
  private int itsPrimerSearchType = 16;

  // ---------------------------------------------------------------------------



  public PrimerParameters()
  {
    // super() runs first, then both avoidance options are switched on; TaqManPrimerParams calls
    // the same two setters again after its own changes.
    super();
    setAvoidCHomology( true );
    setAvoidTemplateStruct( true );

  }  // default constructor

  // ---------------------------------------------------------------------------

  public PrimerParameters(PrimerParameters params)
  {
    // Copies only the current values listed below, after super(params) has run. Defaults and
    // bounds come from this class's field initializers. itsPrimerSearchFor, the base-pair window,
    // the multiplex DG limit and the search type keep their initial values (1005, 0, 0, 6.0 and
    // 16) instead of the source's.
    super(params);
    isOptimizeTm       = params.isOptimizeTm;
    isEntireSeq        = params.isEntireSeq;
    itsIdealTa         = params.itsIdealTa;
    itsTaTolerance     = params.itsTaTolerance;
    itsMinGCClamp      = params.itsMinGCClamp;
    its3EndDGlimit     = params.its3EndDGlimit;
    itsMaxTmMismatch   = params.itsMaxTmMismatch;
    itsMaxAmpliconN    = params.itsMaxAmpliconN;
    itsMinProductLen   = params.itsMinProductLen;
    itsMaxProductLen   = params.itsMaxProductLen;
    itsCrossDimerInternalDG = params.itsCrossDimerInternalDG;
    itsCrossDimer3EndDG     = params.itsCrossDimer3EndDG;
    itsSearchEffort    = params.itsSearchEffort;
    itsSearchLocation  = params.itsSearchLocation;
    itsLengthRangeTo = params.itsLengthRangeTo;
    itsLengthRangeFrom = params.itsLengthRangeFrom;

    // isMultiplex is read after super(params), so the bound follows whatever multiplex state the
    // base constructor left: 1000 when set, 50 otherwise. This repeats the rule in setMultiplex,
    // and the two need to change together.
    if( isMultiplex )
      itsAltOligoCountUR = ALTERNATE_OLIGO_UPPRANGE_MULX;
    else
      itsAltOligoCountUR = 50;

  }  // constructor

  // ---------------------------------------------------------------------------

  public boolean getDefaultOptimizeTm() { return OPT_TM_DEFAULT; }

  public boolean getOptimizeTm() { return isOptimizeTm; }

  public void setOptimizeTm( boolean tm ) { isOptimizeTm = tm; }

  // ---------------------------------------------------------------------------

  public boolean getEntireSeq() { return isEntireSeq; }

  public void setEntireSeq( boolean tm ) { isEntireSeq = tm; }

  // ---------------------------------------------------------------------------

  public void  setIdealTa( float val ) { itsIdealTa = val; }

  /**
   * setIdealTa above, like every setter in this class, stores its argument without comparing it to
   * getIdealTaLR or getIdealTaUR, so a value such as 120 is kept as is; callers that need the
   * range must check it themselves.
   */
  public float getIdealTa() { return itsIdealTa; }

  public float getIdealTaDefault() { return itsIdealTaDefault; }

  public float getIdealTaLR() { return itsLowerIdealTa; }

  public float getIdealTaUR() { return itsUpperIdealTa; }

  // ---------------------------------------------------------------------------

  public void  setTaTolrence( float val ) { itsTaTolerance = val; }

  public float getTaTolrence() { return itsTaTolerance; }

  public float getDefaultTaTolrence() { return itsDefaultTaTolerance; }

  public float getTaTolrenceLR() { return itsLowerTaTolerance; }

  public float getTaTolrenceUR() { return itsUpperTaTolerance; }

  // ---------------------------------------------------------------------------

  public void setMinGCClamp( int val ) { itsMinGCClamp = val; }

  public int getMinGCClamp() { return itsMinGCClamp; }

  public int getMinGCClampDefault() { return itsMinGCClampDefault; }

  public int getMinGCClampLR() { return itsMinGCClampLR; }

  public int getMinGCClampUR() { return itsMinGCClampUR; }

  // ---------------------------------------------------------------------------

  public void set3EndDGlimit( float val ) { its3EndDGlimit = val; }

  public float get3EndDGlimit() { return its3EndDGlimit; }

  public float get3EndDGlimitDefault() { return itsDefaultDGLimit3End; }

  public float get3EndDGlimitLR() { return itsDGLimit3EndLR; }

  public float get3EndDGlimitUR() { return itsDGLimit3EndUR; }

  // ---------------------------------------------------------------------------

  public void  setMaxTmMismatch( float val ) { itsMaxTmMismatch = val; }

  public float getMaxTmMismatch() { return itsMaxTmMismatch; }

  public float getMaxTmMismatchDefault() { return itsMaxTMMismatchDefault; }

  public float getMaxTmMismatchLR() { return itsMaxTMMismatchLR; }

  public float getMaxTmMismatchUR() { return itsMaxTMMismatchUR; }

  // ---------------------------------------------------------------------------

  public void setMaxAmpliconN( int val ) { itsMaxAmpliconN = val; }

  public int getMaxAmpliconN() { return itsMaxAmpliconN; }

  public int getMaxAmpliconNDefault() { return itsDefaultMaxAmplicon; }

  public int getMaxAmpliconNLR() { return itsMaxAmpliconLR; }

  public int getMaxAmpliconNUR() { return itsMaxAmpliconUR; }

  // ---------------------------------------------------------------------------

  public void setMinProductLen( int val ) { itsMinProductLen = val; }

  public int getMinProductLen() { return itsMinProductLen; }

  public int getMinProductLenDefault() { return itsMinProdLenDefault; }

  public int getMinProductLenLR() { return itsMinProdLenLR; }

  public int getMinProductLenUR() { return itsMinProdLenUR; }

  // ---------------------------------------------------------------------------

  public void setMaxProductLen( int val ) { itsMaxProductLen = val; }

  /**
   * Minimum and maximum product length are stored independently. Setting the minimum to 600 while
   * the maximum stays at its default of 500 is accepted, and nothing here reorders them.
   */
  public int getMaxProductLen() { return itsMaxProductLen; }

  public int getMaxProductLenDefault() { return itsMaxProdLenDefault; }

  public int getMaxProductLenLR() { return itsMaxProdLenLR; }

  public int getMaxProductLenUR() { return itsMaxProdLenUR; }

  // ---------------------------------------------------------------------------

  public void setCrossDimerInternalDG( float val ) { itsCrossDimerInternalDG = val; }

  public float getCrossDimerInternalDG() { return itsCrossDimerInternalDG; }

  public float getCrossDimerInternalDGDefault() { return itsCrossDimer_IntrDefault; }

  public float getCrossDimerInternalDGLR() { return itsCrossDimer_Intr_LR; }

  public float getCrossDimerInternalDGUR() { return itsCrossDimer_Intr_UR; }

  // ---------------------------------------------------------------------------

  public void setCrossDimer3EndDG( float val ) { itsCrossDimer3EndDG = val; }

  public float getCrossDimer3EndDG() { return itsCrossDimer3EndDG; }

  public float getCrossDimer3EndDGDefault() { return itsCrossDimer3EndDefault; }

  public float getCrossDimer3EndDGLR() { return itsCrossDimer3EndLR; }

  public float getCrossDimer3EndDGUR() { return itsCrossDimer3EndUR; }

  // ---------------------------------------------------------------------------

  public void setSearchEffort( int val ) { itsSearchEffort =  val; }

  public int getSearchEffort() { return itsSearchEffort; }

  public int getSearchEffortDefault() { return itsSearchEffDefault; }

  public int getSearchEffortLR() { return itsSearchEffLR; }

  public int getSearchEffortUR() { return itsSearchEffUR; }

  // ---------------------------------------------------------------------------

  public int getSearchLocation() { return itsSearchLocation; }

  /**
   * Starts at 2 and accepts any int; nothing in this class interprets the number.
   */
  public void setSearchLocation( int loc ) { itsSearchLocation = loc; }

  // ---------------------------------------------------------------------------

  public int getPrimerSearchFor() { return itsPrimerSearchFor; }

  /**
   * Starts at 1005. The copy constructor does not copy it, and toString does not print it.
   */
  public void setPrimerSearchFor( int searchFor ) { itsPrimerSearchFor = searchFor; }

  // ---------------------------------------------------------------------------

  public int getBPStartRange() { return itsBPStartRange; }

  public void setBPStartRange( int start ) { itsBPStartRange = start; }

  // ---------------------------------------------------------------------------

  public int getBPEndRange() { return itsBPEndRange; }

  /**
   * Start and end are set separately and are not checked against each other; toString prints them
   * as SeqStartPos and SeqEndPos.
   */
  public void setBPEndRange( int end ) { itsBPEndRange = end; }

  // ---------------------------------------------------------------------------

  public void setMultiplex( boolean multiplex )
    {
      // Keeps the alternate oligo count's upper bound in step with the flag: true sets
      // itsAltOligoCountUR to ALTERNATE_OLIGO_UPPRANGE_MULX (1000), false sets it to 50. The flag
      // is assigned first, and the bound is then chosen from it.
      isMultiplex = multiplex;

      if( isMultiplex )
        itsAltOligoCountUR = ALTERNATE_OLIGO_UPPRANGE_MULX;
      else
        itsAltOligoCountUR = 50;
    } // setMultiplex

  // ---------------------------------------------------------------------------

  public void setMultiplexDGlimit( float val ) { itsMultiplexDGlimit = val; }

  public float getMultiplexDGlimit() { return itsMultiplexDGlimit; }

  public float getMultiplexDgDefault() { return itsMultiplexDgDefault; }

  public float getMultiplexDgLR() { return itsMultiplexDgLR; }

  public float getMultiplexDgUR() { return itsMultiplexDgUR; }

  // ---------------------------------------------------------------------------

  public int getLengthRangeTo() { return itsLengthRangeTo; }

  public void setLengthRangeTo( int lengthRangeTo ) { itsLengthRangeTo = lengthRangeTo; }

  public int getLengthRangeFrom() { return itsLengthRangeFrom; }

  public void setLengthRangeFrom( int lengthRangeFrom ) { itsLengthRangeFrom = lengthRangeFrom; }

  // ---------------------------------------------------------------------------

  public String toString()
    {
      // Appends this class's settings after the inherited text on a new line, as comma-separated
      // name and value pairs. The search-for code, search type and multiplex DG limit are left
      // out.
      return super.toString() + "\n" +
             "  optimizeTm " + isOptimizeTm +
             ", EntireSeq " + isEntireSeq +

             ", IdealTa "        + itsIdealTa +
             ", TaTolerance "    + itsTaTolerance +
             ", MinGCClamp "     + itsMinGCClamp +
             ", 3EndDGlimit "    + its3EndDGlimit  +
             ", MaxTmMismatch "  + itsMaxTmMismatch +
             ", MaxAmpliconN "   + itsMaxAmpliconN +

             ", MinProductLen "  + itsMinProductLen +
             ", MaxProductLen "  + itsMaxProductLen +

             ", CrossDimerInternalDG " + itsCrossDimerInternalDG +
             ", CrossDimer3EndDG "     + itsCrossDimer3EndDG +
             ", itsSearchEffort "    + itsSearchEffort +
             ", searchLocation "     + itsSearchLocation +
             ", itsLengthRangeTo "     + itsLengthRangeTo +
             ", itsLengthRangeFrom "     + itsLengthRangeFrom +
             ", SeqStartPos "    + itsBPStartRange +
             ", SeqEndPos "      + itsBPEndRange;

    } // toString

  /**
   * Plain store of the search type with no range check.
   */
  public void setPrimerSearchType(int val)
  {
    itsPrimerSearchType = val;
  }
  
  /**
   * Returns the last stored value, or 16 if it was never set; a copy made with the copy
   * constructor also reports 16.
   */
  public int getPrimerSearchType()
  {
    return itsPrimerSearchType;
  }
} // class PrimerParameters
