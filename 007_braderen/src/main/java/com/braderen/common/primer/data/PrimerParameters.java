/*
 * Holds the settings for one primer design run, extending the oligo settings with annealing
 * temperature, GC clamp and GC percentage, 3' end and cross-dimer free-energy limits, product
 * length and size-difference limits, search effort, and multiplex, SNP and exon-junction options.
 * Most settings are a group of four fields: a default, a lower range, an upper range, and the
 * current value, which starts at the default. Getters expose all four, while setters write the
 * current values and the max GC-percentage default. Field initializers run after the superclass
 * constructor and before each constructor body, so a constructor body can replace defaults, which
 * the int constructor does for search type 12. Setters store values as given and never compare
 * them with the range fields.
 */
package com.braderen.common.primer.data;

import com.braderen.common.oligo.data.OligoParameters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data structure for storing Primer parameter values for
 * preference dialog and design logic calculations
 */
public class PrimerParameters extends OligoParameters implements Serializable
{

    /**
     * Fixed serialization id; changing it makes instances serialized under the old id fail to
     * deserialize with InvalidClassException.
     */
    static final long serialVersionUID = -3892839188490236848L;

    /**
     * After super() and this class's field initializers, turns on both avoid flags and replaces
     * the inherited hairpin, self-dimer, run-length, Tm tolerance and alternate-oligo values with
     * primer values. The search type stays at its initializer value of 13.
     */
    public PrimerParameters()
    {
        super();

        setAvoidCHomology( true ); // for default Primer search types
        setAvoidTemplateStruct( true );

        // Each default is assigned first and the current value is copied from it, so both agree;
        // for example, the hairpin internal limit is 6.0 for both. The numbers repeat
        // HAIRPIN_INT_DEFAULT and its neighbours as literals.
        itsHPDGIntrDefault = 6.0f;
        itsHPDGIntr = itsHPDGIntrDefault;

        itsHPDG3EndDefault = 5.0f;
        itsHPDG3End = itsHPDG3EndDefault;

        itsDimerDGIntrDefault = 9.0f;
        itsDimerDGIntr = itsDimerDGIntrDefault;

        itsDimerDG3EndDefault = 8.0f;
        itsDimerDG3End = itsDimerDG3EndDefault;

        itsMaxRunLenDefault = 6;
        itsMaxRunLen = itsMaxRunLenDefault;

        itsTmToleranceDefault = 8.0f;
        itsTmTolerance = itsTmToleranceDefault;

        // ALTERNATE_OLIGO_DEFAULT is an instance field, and it is already set here because this
        // class's initializers ran right after super() returned.
        itsAltOligoCountDefault = ALTERNATE_OLIGO_DEFAULT; // = 5;
        itsAltOligoCount = itsAltOligoCountDefault;

    }

    /**
     * constructor of PrimerParameters
     *
     * @param primerSearchType int
     */
    public PrimerParameters(int primerSearchType)
    {
        super();

        // The type is stored before the check so the getter reads back the argument. Any value
        // other than 12 leaves every field at its initializer or superclass value, and it also
        // skips the avoid flags and hairpin/dimer overrides that the no-arg constructor applies.
        setPrimerSearchType( primerSearchType );

        // search type 12 gets its own set of defaults
        if ( getPrimerSearchType() == 12 )
        {
            // for default Primer search types
            setAvoidCHomology( true );
            setAvoidTemplateStruct( true );

            // Defaults are reassigned, not just current values, so the default getters report
            // type-12 numbers; for example, getIdealTaDefault returns 55.0 here instead of 48.0.
            itsIdealTmDefault = 50.0f;
            itsIdealTm = itsIdealTmDefault;
            itsIdealTaDefault = 55.0f;
            itsIdealTa = itsIdealTaDefault;
            itsHPDGIntrDefault = 5.0f;
            itsHPDGIntr = itsHPDGIntrDefault;
            itsDefaultDGLimit3End = 9.0f;
            its3EndDGlimit = itsDefaultDGLimit3End;
            itsHPDG3EndDefault = 3.0f;
            itsHPDG3End = itsHPDG3EndDefault;
            itsDimerDGIntrDefault = 6.0f;
            itsDimerDGIntr = itsDimerDGIntrDefault;
            itsDimerDG3EndDefault = 5.0f;
            itsDimerDG3End = itsDimerDG3EndDefault;
            itsMaxRunLenDefault = 3;
            // Only the current clamp changes, to itsMinGCClampDefault_PCR (1).
            // itsMinGCClampDefault and itsMinGCClampLR stay 0, so the type-12 default and lower
            // range come from getMinGCClampDefault_PCR and getMinGCClampLR_PCR.
            itsMinGCClamp = itsMinGCClampDefault_PCR;
            itsMaxRunLen = itsMaxRunLenDefault;
            itsTmToleranceDefault = 5.0f;
            itsTmTolerance = itsTmToleranceDefault;
            itsDefaultTaTolerance = 5.0f;
            itsTaTolerance = itsDefaultTaTolerance;
            itsMaxTMMismatchDefault = 4.0f;
            itsMaxTmMismatch = itsMaxTMMismatchDefault;
            itsCrossDimer3EndDefault = 5.0f;
            itsCrossDimer3EndDG = itsCrossDimer3EndDefault;
            itsCrossDimer_IntrDefault = 6.0f;
            itsCrossDimerInternalDG = itsCrossDimer_IntrDefault;

            // The inherited run-length range fields are narrowed to 1..10 only in this branch.
            itsMaxRunLenLR = MAX_RUNLEN_LOWER_RANGE_PCR;
            itsMaxRunLenUR = MAX_RUNLEN_UPPER_RANGE_PCR;

            itsAltOligoCountDefault = ALTERNATE_OLIGO_DEFAULT; // = 5;
            itsAltOligoCount = itsAltOligoCountDefault;

        }

    }

    /**
     * super(p) carries over the inherited settings, and only the fields listed below are copied
     * from p. The GC percentage fields, product size differences, search type (back to 13),
     * search-for value, base-pair and length ranges, multiplex set name, SNP distance, sequence
     * type, exon list, mismatch count, sense and single-primer name all take initializer values.
     * Default and range fields are not copied either, so a copy of a type-12 object reports 48.0
     * as its ideal Ta default. p must not be null, because reading its fields throws
     * NullPointerException.
     */
    public PrimerParameters(PrimerParameters p)
    {
        super(p);

        isOptimizeTm = p.isOptimizeTm;
        isEntireSeq = p.isEntireSeq;
        itsIdealTa = p.itsIdealTa;
        itsTaTolerance = p.itsTaTolerance;
        itsMinGCClamp = p.itsMinGCClamp;
        its3EndDGlimit = p.its3EndDGlimit;
        itsMaxTmMismatch = p.itsMaxTmMismatch;
        itsMaxAmpliconN = p.itsMaxAmpliconN;
        itsMinProductLen= p.itsMinProductLen;
        itsMaxProductLen= p.itsMaxProductLen;
        itsCrossDimerInternalDG= p.itsCrossDimerInternalDG;
        itsCrossDimer3EndDG = p.itsCrossDimer3EndDG;

        // p's private fields are readable here because Java checks access per class, not per
        // instance.
        itsMultiplexDGlimit = p.itsMultiplexDGlimit;
        isSnpSpecificEvaluate = p.isSnpSpecificEvaluate;
        
        itsSearchEffort = p.itsSearchEffort;
        itsSearchLocation = p.itsSearchLocation;

    }


    /**
     * Returns the constant, not the current isOptimizeTm.
     */
    public boolean getDefaultOptimizeTm()
    {
        return OPT_TM_DEFAULT; // true
    }
    public boolean getOptimizeTm()
    {
        return isOptimizeTm;
    }

    public void setOptimizeTm( boolean isOptimizeTm )
    {
        this.isOptimizeTm = isOptimizeTm;
    }
    
    public boolean getEntireSeq()
    {
    	return isEntireSeq;
    }
    public void setEntireSeq( boolean isEntireSeq )
    {
    	this.isEntireSeq = isEntireSeq;
    }

    public void setIdealTa( float  idealTa )
    {
        itsIdealTa = idealTa;
    }

    public float getIdealTa()
    {
        return itsIdealTa;
    }
    public float getIdealTaDefault()
    {
        return itsIdealTaDefault;
    }
    public float getIdealTaLR()
    {
        return itsLowerIdealTa;
    }
    public float getIdealTaUR()
    {
        return itsUpperIdealTa;
    }
    /**
     * The value is stored unchecked; the bounds come from getTaTolrenceLR and getTaTolrenceUR,
     * which are 0.1 and 99.9.
     */
    public void setTaTolrence( float  taTolrence )
    {
        itsTaTolerance = taTolrence;
    }
    public float getTaTolrence()
    {
        return itsTaTolerance;
    }
    public float getDefaultTaTolrence()
    {
        return itsDefaultTaTolerance;
    }
    public float getTaTolrenceLR()
    {
        return itsLowerTaTolerance;
    }
    public float getTaTolrenceUR()
    {
        return itsUpperTaTolerance;
    }

    /**
     * The value is stored unchecked; the normal range is 0..3, and search type 12 starts the value
     * at 1.
     */
    public void setMinGCClamp( int gc )
    {
        itsMinGCClamp = gc;
    }
    public int getMinGCClamp()
    {
        return itsMinGCClamp;
    }
    public int getMinGCClampDefault()
    {
        return itsMinGCClampDefault;
    }
    public int getMinGCClampLR()
    {
        return itsMinGCClampLR;
    }
    public int getMinGCClampUR()
    {
        return itsMinGCClampUR;
    }
    /**
     * The lower range is 1 for search type 12, against 0 in itsMinGCClampLR.
     */
    public int getMinGCClampLR_PCR()
    {
        return itsMinGCClampLR_PCR;
    }
    public int getMinGCClampDefault_PCR()
    {
        return itsMinGCClampDefault_PCR;
    }

    /**
     * Current bounds in percent start at 40 and 60, each within 10..90. The min and max are held
     * in separate fields.
     */
    public float getGCpercentageMin()
    {
        return itsMinGCPercentage;
    }
    public float getGCpercentageMax()
    {
        return itsMaxGCPercentage;
    }

    public float getMinGCpercentageLR()
    {
        return itsMinGCPercentageLR;
    }
    public float getMinGCpercentageUR()
    {
        return itsMinGCPercentageUR;
    }
    public float getMaxGCpercentageUR()
    {
        return itsMaxGCPercentageUR;
    }
    public float getMaxGCpercentageLR()
    {
        return itsMaxGCPercentageLR;
    }
    public float getDefaultGCpercentageMin()
    {
        return itsMinDefaultGCPercentage;
    }
    public float getDefaultGCpercentageMax()
    {
        return itsMaxDefaultGCPercentage;
    }
    public void setGCpercentageMin( float gcMin )
    {
        itsMinGCPercentage = gcMin;
    }
    public void setGCpercentageMax( float gcMax )
    {
        itsMaxGCPercentage = gcMax;
    }
    
    /**
     * Changes only the default that getDefaultGCpercentageMax reports; the current max set at
     * construction keeps its value.
     */
    public void setGCpercentageMaxDefault( float gcMax )
    {
    	itsMaxDefaultGCPercentage = gcMax;
    }
    
    /**
     * This flag is held apart from the bounds and starts true from GC_PER_CHECK_DEFAULT.
     */
    public void setGCPerChecked( boolean isOpt )
    {
        isGCPerChecked = isOpt;
    }
    public boolean isGCPerChecked()
    {
        return isGCPerChecked;
    }
    public boolean getGCPerCheckedDefault()
    {
        return GC_PER_CHECK_DEFAULT; // true
    }

    /**
     * The default is 10.0, or 9.0 for search type 12, with a range of 4.0..99.9.
     */
    public void set3EndDGlimit( float threshold )
    {
        its3EndDGlimit = threshold;
    }
    public float get3EndDGlimit()
    {
        return its3EndDGlimit; // Delta G to 3' end (kcal/mol)
    }
    public float get3EndDGlimitDefault()
    {
        return itsDefaultDGLimit3End;
    }
    public float get3EndDGlimitLR()
    {
        return itsDGLimit3EndLR;
    }
    public float get3EndDGlimitUR()
    {
        return itsDGLimit3EndUR;
    }

    public void setMaxTmMismatch( float mismatch )
    {
        itsMaxTmMismatch = mismatch;
    }
    public float getMaxTmMismatch()
    {
        return itsMaxTmMismatch;
    }
    public float getMaxTmMismatchDefault()
    {
        return itsMaxTMMismatchDefault;
    }
    public float getMaxTmMismatchLR()
    {
        return itsMaxTMMismatchLR;
    }
    public float getMaxTmMismatchUR()
    {
        return itsMaxTMMismatchUR;
    }

    /**
     * The default is 0, with a range of 0..999.
     */
    public void setMaxAmpliconN( int size )
    {
        itsMaxAmpliconN = size;
    }
    public int getMaxAmpliconN()
    {
        return itsMaxAmpliconN;
    }
    public int getMaxAmpliconNDefault()
    {
        return itsDefaultMaxAmplicon;
    }
    public int getMaxAmpliconNLR()
    {
        return itsMaxAmpliconLR;
    }
    public int getMaxAmpliconNUR()
    {
        return itsMaxAmpliconUR;
    }

    /**
     * The min starts at 150 and the max at 500; both use a range of 50..5000, and the two are
     * stored independently.
     */
    public void setMinProductLen( int len )
    {
        itsMinProductLen = len;
    }
    public int getMinProductLen()
    {
        return itsMinProductLen;
    }
    public int getMinProductLenDefault()
    {
        return itsMinProdLenDefault;
    }
    public int getMinProductLenLR()
    {
        return itsMinProdLenLR;
    }
    public int getMinProductLenUR()
    {
        return itsMinProdLenUR;
    }
    
    public void setMaxProductLen( int len )
    {
        itsMaxProductLen = len;
    }
    public int getMaxProductLen()
    {
        return itsMaxProductLen;
    }
    public int getMaxProductLenDefault()
    {
        return itsMaxProdLenDefault;
    }
    public int getMaxProductLenLR()
    {
        return itsMaxProdLenLR;
    }
    public int getMaxProductLenUR()
    {
        return itsMaxProdLenUR;
    }
    
    /**
     * The min difference starts at 10 and the max at 100, both with a range of 10..3000. The copy
     * constructor copies neither.
     */
    public void setMinProdSizeDiff( int len )
    {
        itsMinProdSizeDiff = len;
    }
    public int getMinProdSizeDiff()
    {
        return itsMinProdSizeDiff;
    }
    public int getMinProdSizeDiffDefault()
    {
        return itsMinProdSizeDiffDefault;
    }
    public int getMinProdSizeDiffLR()
    {
        return itsMinProdSizeDiffLR;
    }
    public int getMinProdSizeDiffUR()
    {
        return itsMinProdSizeDiffUR;
    }
    
    public void setMaxProdSizeDiff( int len )
    {
        itsMaxProdSizeDiff = len;
    }
    public int getMaxProdSizeDiff()
    {
        return itsMaxProdSizeDiff;
    }
    public int getMaxProdSizeDiffDefault()
    {
        return itsMaxProdSizeDiffDefault;
    }
    public int getMaxProdSizeDiffLR()
    {
        return itsMaxProdSizeDiffLR;
    }
    public int getMaxProdSizeDiffUR()
    {
        return itsMaxProdSizeDiffUR;
    }

    /**
     * The default is 8.0, or 6.0 for search type 12; the 3' end value is 7.0, or 5.0.
     */
    public void setCrossDimerInternalDG( float delg )
    {
        itsCrossDimerInternalDG = delg;
    }
    public float getCrossDimerInternalDG()
    {
        return itsCrossDimerInternalDG; // in kcal/mol
    }
    public float getCrossDimerInternalDGDefault()
    {
        return itsCrossDimer_IntrDefault;
    }
    public float getCrossDimerInternalDGLR()
    {
        return itsCrossDimer_Intr_LR;
    }
    public float getCrossDimerInternalDGUR()
    {
        return itsCrossDimer_Intr_UR;
    }

    public void setCrossDimer3EndDG( float delg )
    {
        itsCrossDimer3EndDG = delg;
    }
    public float getCrossDimer3EndDG()
    { // Delta G to 3' end (kcal/mol)
        return itsCrossDimer3EndDG;
    }
    public float getCrossDimer3EndDGDefault()
    {
        return itsCrossDimer3EndDefault;
    }
    public float getCrossDimer3EndDGLR()
    {
        return itsCrossDimer3EndLR;
    }
    public float getCrossDimer3EndDGUR()
    {
        return itsCrossDimer3EndUR;
    }


    /**
     * The default is 20, with a range of 0..100 from the LR/UR fields.
     */
    public void setSearchEffort( int effort )
    {
        itsSearchEffort = effort;
    }
    public int getSearchEffort()
    {
        return itsSearchEffort; // 0-100
    }

    public int getSearchEffortDefault()
    {
        return itsSearchEffDefault;
    }
    public int getSearchEffortLR()
    {
        return itsSearchEffLR;
    }
    public int getSearchEffortUR()
    {
        return itsSearchEffUR;
    }

    /**
     * Starts at 2, and the copy constructor carries it over.
     */
    public int getSearchLocation()
    {
        return itsSearchLocation;
    }

    public void setSearchLocation( int location )
    {
        itsSearchLocation = location;
    }

    /**
     * Starts at 1005; the copy constructor does not copy it.
     */
    public int getPrimerSearchFor()
    {
        return itsPrimerSearchFor;
    }

    public void setPrimerSearchFor( int searchFor )
    {
        itsPrimerSearchFor = searchFor;
    }

    /**
     * The start and end fields have no initializer, so they are 0 until set. toString prints them
     * as SeqStartPos and SeqEndPos.
     */
    public int getBPStartRange()
    {
        return itsBPStartRange;
    }

    public void setBPStartRange( int start )
    {
        itsBPStartRange = start;
    }

    public int getBPEndRange()
    {
        return itsBPEndRange;
    }

    public void setBPEndRange( int end )
    {
        itsBPEndRange = end;
    }
    
    /**
     * flag to check currently the multiplex tab is on or off
     */
    @Override
    public void setMultiplex(boolean isMultiplex)
    {
    	// Writes the inherited isMultiplex field directly.
    	this.isMultiplex = isMultiplex;
    }

    /**
     * The default is 8.0, with a range of 0.1..99.9. The copy constructor copies only the current
     * limit.
     */
    public void setMultiplexDGlimit( float threshold )
    {
        itsMultiplexDGlimit = threshold;
    }
    public float getMultiplexDGlimit()
    {
        return itsMultiplexDGlimit;
    }
    public float getMultiplexDgDefault()
    {
        return itsMultiplexDgDefault;
    }
    public float getMultiplexDgLR()
    {
        return itsMultiplexDgLR;
    }
    public float getMultiplexDgUR()
    {
        return itsMultiplexDgUR;
    }

    /**
     * Null until set; the copy constructor does not copy it.
     */
    public String getMultiplexSetName()
    {
        return itsMulitplexSetName;
    }
    public void setMultiplexSetName( String setName )
    {
        itsMulitplexSetName = setName;
    }

    /**
     * The default is 30, with a range of 1..99.
     */
    public void setMaxBasesFromSnp( int num )
    {
        itsMaxBasesFromSnp = num;
    }
    public int getMaxBasesFromSnp()
    {
        return itsMaxBasesFromSnp;
    }
    public int getMaxBasesFromSnpDefault()
    {
        return itsMaxBasesFromSnpDefault;
    }
    public int getMaxBasesFromSnpLR()
    {
        return itsMaxBasesFromSnpLR;
    }
    public int getMaxBasesFromSnpUR()
    {
        return itsMaxBasesFromSnpUR;
    }

    public void setSequenceType( int type )
    {
        itsSeqType = type;
    }
    public int getSequenceType()
    {
        return itsSeqType;
    }

    /**
     * which type of primer design
     */
    public void setPrimerSearchType( int type )
    {
        // The int constructor reads this value once to choose the type-12 defaults; calling the
        // setter later does not apply them again.
        itsPrimerSearchType = type;
    }
    public int getPrimerSearchType()
    {
        return itsPrimerSearchType;
    }

    /**
     * Both length bounds start at 0 from LENGTHRANGE_TO and LENGTHRANGE_FROM.
     */
    public int getLengthRangeTo()
    {
        return itsLengthRangeTo;
    }
    public void setLengthRangeTo( int len )
    {
        itsLengthRangeTo = len;
    }
    public int getLengthRangeFrom()
    {
        return itsLengthRangeFrom;
    }
    public void setLengthRangeFrom( int len )
    {
        itsLengthRangeFrom = len;
    }

    @Override
    public String toString()
    {
        // String.valueOf turns a null from super.toString() into "null", since new
        // StringBuilder(null) would throw. Only the fields appended below are printed, so GC
        // percentages, size differences and multiplex values are left out.
        StringBuilder sb = new StringBuilder( String.valueOf( super.toString() ) );
        sb.append( "\n" )
                .append( "  optimizeTm " ).append( isOptimizeTm )
    		.append( ", EntireSeq " ).append( isEntireSeq )
                .append( ", IdealTa " ).append( itsIdealTa )
                .append( ", TaTolerance " ).append( itsTaTolerance )
                .append( ", MinGCClamp " ).append( itsMinGCClamp )
                .append( ", 3EndDGlimit " ).append( its3EndDGlimit )
                .append( ", MaxTmMismatch " ).append( itsMaxTmMismatch )
                .append( ", MaxAmpliconN " ).append( itsMaxAmpliconN )
                .append( ", MinProductLen " ).append( itsMinProductLen )
            .append( ", MaxProductLen " ).append( itsMaxProductLen )
            .append( ", CrossDimerInternalDG " ).append( itsCrossDimerInternalDG )
            .append( ", CrossDimer3EndDG " ).append( itsCrossDimer3EndDG )
            .append( ", itsSearchEffort " ).append( itsSearchEffort )
            .append( ", searchLocation " ).append( itsSearchLocation )
            .append( ", SeqStartPos " ).append( itsBPStartRange )
            .append( ", SeqEndPos " ).append( itsBPEndRange )
            ;
        return sb.toString();
    }

    /**
     * Instance constants. Several int ones are public and not final, but reassigning one later
     * leaves the its* field that was initialized from it unchanged.
     */
    public final boolean OPT_TM_DEFAULT = true;
    public final float IDEALTA_PRIMER_DEFAULT = 48.0f;
    public final float IDEALTA_PRIMER_LOWER_RANGE = 40.0f;
    public final float IDEALTA_PRIMER_UPPER_RANGE = 99.9f;
    public final float TATOLRENCE_PRIMER_DEFAULT = 8.0f;
    public final float TATOLRENCE_PRIMER_LOWER_RANGE = 0.1f;
    public final float TATOLRENCE_PRIMER_UPPER_RANGE = 99.9f;
    public int MINGC_CLAMP_DEFAULT = 0;
    public int MINGC_CLAMP_LOWER_RANGE = 0;
    public int MINGC_CLAMP_UPPER_RANGE = 3;
    public final float DGLIMIT3END_DEFAULT = 10.0f;
    public final float DGLIMIT3END_LOWER_RANGE = 4.0f;
    public final float DGLIMIT3END_UPPER_RANGE = 99.9f;
    public final float MAX_TMMISMATCH_DEFAULT = 5.0f;
    public final float MAX_TMMISMATCH_LOWER_RANGE = 0.1f;
    public final float MAX_TMMISMATCH_UPPER_RANGE = 99.9f;
    public int MAXAMPLICON_DEFAULT = 0;
    public int MAXAMPLICON_LOWER_RANGE = 0;
    public int MAXAMPLICON_UPPER_RANGE = 999;
    public int MIN_PRODLEN_DEFAULT = 150;
    public int MIN_PRODLEN_LOWER_RANGE = 50;
    public int MIN_PRODLEN_UPPER_RANGE = 5000;
    public int MAX_PRODLEN_DEFAULT = 500;
    public int MAX_PRODLEN_LOWER_RANGE = 50;
    public int MAX_PRODLEN_UPPER_RANGE = 5000;
    public int SEARCHEFF_PRIMER_DEFAULT = 20;
    public int SEARCHEFF_PRIMER_LOWER_RANGE = 0;
    public int SEARCHEFF_PRIMER_UPPER_RANGE = 100;
    public final float CROSS_DIMER_INT_DEFAULT = 8.0f;
    public final float CROSS_DIMER_INT_LOWER_RANGE = 0.1f;
    public final float CROSS_DIMER_INT_UPPER_RANGE = 99.9f;
    public final float CROSS_DIMER_3END_DEFAULT = 7.0f;
    public final float CROSS_DIMER_3END_LOWER_RANGE = 0.1f;
    public final float CROSS_DIMER_3END_UPPER_RANGE = 99.9f;
    public final float HAIRPIN_INT_DEFAULT = 6.0f;
    public final float HAIRPIN_3END_DEFAULT = 5.0f;
    public final float SELF_DIMER_INT_DEFAULT = 9.0f;
    public final float SELF_DIMER_3END_DEFAULT = 8.0f;
    public final int MAX_RUNLEN_DEFAULT = 6;
    public final float TMTOLERANCE_DEFAULT = 8.0f;

    // defaults for search type 12
    public final float IDEALTM_DEFAULT_PCR = 50.0f;
    /**
     * These values equal the literals in the int constructor. That constructor reads only the GC
     * clamp default and the run-length ranges from these fields.
     */
    public final float HAIRPIN_3END_DEFAULT_PCR = 3.0f;
    public final float HAIRPIN_INT_DEFAULT_PCR = 5.0f;
    public final float DGLIMIT3END_DEFAULT_PCR = 9.0f;
    public final float SELF_DIMER_INT_DEFAULT_PCR = 6.0f;
    public final float SELF_DIMER_3END_DEFAULT_PCR = 5.0f;
    public final int MAX_RUNLEN_DEFAULT_PCR = 3;
    public final float MAX_TMMISMATCH_DEFAULT_PCR = 4.0f;
    public final float CROSS_DIMER_3END_DEFAULT_PCR = 5.0f;
    public final float CROSS_DIMER_INT_DEFAULT_PCR = 6.0f;
    public final float IDEALTA_PRIMER_DEFAULT_PCR = 55.0f;
    public int MINGC_CLAMP_DEFAULT_PCR = 1;
    public final float TATOLRENCE_PRIMER_DEFAULT_PCR = 5.0f;
    public final float TMTOLERANCE_DEFAULT_PCR = 5.0f;
    public final int MAX_RUNLEN_LOWER_RANGE_PCR = 1;
    public final int MAX_RUNLEN_UPPER_RANGE_PCR = 10;
    public int MINGC_CLAMP_LOWER_RANGE_PCR = 1;
    /**
     * Initializers run in text order, and this field reads a constant declared above it. Moving it
     * above that declaration would be an illegal forward reference.
     */
    protected int itsMinGCClampLR_PCR = MINGC_CLAMP_LOWER_RANGE_PCR;
    protected int itsMinGCClampDefault_PCR = MINGC_CLAMP_DEFAULT_PCR;
    public final int ALTERNATE_OLIGO_DEFAULT = 5;
    
    /**
     * Starts true and is copied by the copy constructor.
     */
    protected boolean isOptimizeTm = OPT_TM_DEFAULT; // true
    protected boolean isEntireSeq = false;
    
    /**
     * These literals repeat the IDEALTA_PRIMER_* and TATOLRENCE_PRIMER_* values, but the two sets
     * of fields are independent.
     */
    protected float itsIdealTaDefault = 48.0f;
    protected float itsLowerIdealTa = 40.0f;
    protected float itsUpperIdealTa = 99.9f;
    protected float itsIdealTa = itsIdealTaDefault;
    protected float itsDefaultTaTolerance = 8.0f;
    protected float itsLowerTaTolerance = 0.1f;
    protected float itsUpperTaTolerance = 99.9f;
    protected float itsTaTolerance = itsDefaultTaTolerance;
    protected int itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;
    protected int itsMinGCClampLR = MINGC_CLAMP_LOWER_RANGE;
    protected int itsMinGCClampUR = MINGC_CLAMP_UPPER_RANGE;
    protected int itsMinGCClamp = itsMinGCClampDefault;

    // GC-% of primer
    public static final int MIN_GCPER__LR = 10;
    public static final int MIN_GCPER__UR = 90;
    public static final int MIN_GCPER__DEFAULT = 40;
    /**
     * The static int percentages are cast to float for the instance fields, giving a min default
     * of 40.0 inside 10..90.
     */
    private float itsMinDefaultGCPercentage = (float)MIN_GCPER__DEFAULT;
    private float itsMinGCPercentageUR = (float)MIN_GCPER__UR;
    private float itsMinGCPercentageLR = (float)MIN_GCPER__LR;
    protected float itsMinGCPercentage = (float)itsMinDefaultGCPercentage;

    public static final int MAX_GCPER__LR = 10;
    public static final int MAX_GCPER__UR = 90;
    public static final int MAX_GCPER__DEFAULT = 60;
    private float itsMaxDefaultGCPercentage = (float)MAX_GCPER__DEFAULT;
    private float itsMaxGCPercentageUR = (float)MAX_GCPER__UR;
    private float itsMaxGCPercentageLR = (float)MAX_GCPER__LR;
    protected float itsMaxGCPercentage = (float)itsMaxDefaultGCPercentage;

    public static final boolean GC_PER_CHECK_DEFAULT = true;
    private boolean isGCPerChecked = GC_PER_CHECK_DEFAULT;

    /**
     * The literal repeats DGLIMIT3END_DEFAULT; search type 12 lowers both the default and the
     * current value to 9.0.
     */
    protected float itsDefaultDGLimit3End = 10.0f;
    protected float itsDGLimit3EndLR = 4.0f;
    protected float itsDGLimit3EndUR = 99.9f;
    protected float its3EndDGlimit = itsDefaultDGLimit3End;

    protected float itsMaxTMMismatchDefault = 5.0f;
    protected float itsMaxTMMismatchLR = 0.1f;
    protected float itsMaxTMMismatchUR = 99.9f;
    protected float itsMaxTmMismatch = itsMaxTMMismatchDefault;

    protected int itsDefaultMaxAmplicon = MAXAMPLICON_DEFAULT;
    protected int itsMaxAmpliconLR = MAXAMPLICON_LOWER_RANGE;
    protected int itsMaxAmpliconUR = MAXAMPLICON_UPPER_RANGE;
    protected int itsMaxAmpliconN = itsDefaultMaxAmplicon;

    /**
     * These default and range fields are public, so any code can change them directly.
     */
    public int itsMinProdLenDefault = MIN_PRODLEN_DEFAULT;     // minimum product length
    public int itsMinProdLenLR = MIN_PRODLEN_LOWER_RANGE;
    public int itsMinProdLenUR = MIN_PRODLEN_UPPER_RANGE;
    protected int itsMinProductLen = itsMinProdLenDefault;
    
    protected int itsMaxProdLenDefault = MAX_PRODLEN_DEFAULT;  // maximum product length
    protected int itsMaxProdLenLR = MAX_PRODLEN_LOWER_RANGE;
    protected int itsMaxProdLenUR = MAX_PRODLEN_UPPER_RANGE;
    protected int itsMaxProductLen = itsMaxProdLenDefault;
    
    public int MIN_PRODSIZE_DIFF_DEFAULT = 10;
    public int MIN_PRODSIZE_DIFF_LOWER_RANGE = 10;
    public int MIN_PRODSIZE_DIFF_UPPER_RANGE = 3000;
    /**
     * Size-difference defaults and ranges are public and copied from the public ints above at
     * construction.
     */
    public int itsMinProdSizeDiffDefault = MIN_PRODSIZE_DIFF_DEFAULT;
    public int itsMinProdSizeDiffLR = MIN_PRODSIZE_DIFF_LOWER_RANGE;
    public int itsMinProdSizeDiffUR = MIN_PRODSIZE_DIFF_UPPER_RANGE;
    protected int itsMinProdSizeDiff = itsMinProdSizeDiffDefault;
    
    public int MAX_PRODSIZE_DIFF_DEFAULT = 100;
    public int MAX_PRODSIZE_DIFF_LOWER_RANGE = 10;
    public int MAX_PRODSIZE_DIFF_UPPER_RANGE = 3000;
    public int itsMaxProdSizeDiffDefault = MAX_PRODSIZE_DIFF_DEFAULT;
    public int itsMaxProdSizeDiffLR = MAX_PRODSIZE_DIFF_LOWER_RANGE;
    public int itsMaxProdSizeDiffUR = MAX_PRODSIZE_DIFF_UPPER_RANGE;
    protected int itsMaxProdSizeDiff = itsMaxProdSizeDiffDefault;

    protected float itsCrossDimer_IntrDefault = 8.0f;
    protected float itsCrossDimer_Intr_LR = 0.1f;
    protected float itsCrossDimer_Intr_UR = 99.9f;
    /**
     * The search-type-12 branch sets this to 6.0, and the copy constructor carries it over.
     */
    protected float itsCrossDimerInternalDG = itsCrossDimer_IntrDefault; // in kcal/mol

    protected float itsCrossDimer3EndDefault = 7.0f;
    protected float itsCrossDimer3EndLR = 0.1f;
    protected float itsCrossDimer3EndUR = 99.9f;
    protected float itsCrossDimer3EndDG = itsCrossDimer3EndDefault;

    protected int itsSearchEffDefault = SEARCHEFF_PRIMER_DEFAULT; // = 20;
    protected int itsSearchEffLR = SEARCHEFF_PRIMER_LOWER_RANGE;     // = 0;
    protected int itsSearchEffUR = SEARCHEFF_PRIMER_UPPER_RANGE;  // = 100;
    /**
     * Initialized from the constant rather than from itsSearchEffDefault; both hold 20.
     */
    protected int itsSearchEffort = SEARCHEFF_PRIMER_DEFAULT; // = 20;

    protected int itsSearchLocation = 2;

    protected int itsPrimerSearchFor = 1005;
    protected int itsBPStartRange;
    protected int itsBPEndRange;

    final public int ALTERNATE_OLIGO_UPPRANGE_MULX = 1000;


    // MULTIPLEX (Multiplex Primer search)
    final public float CROSS_DIMERDG_DEFAULT = 8.0f;
    final public float CROSS_DIMERDG_LOWER_RANGE = 0.1f;
    final public float CROSS_DIMERDG_UPPER_RANGE = 99.9f;
    private float itsMultiplexDgDefault = CROSS_DIMERDG_DEFAULT;
    private float itsMultiplexDgLR = CROSS_DIMERDG_LOWER_RANGE;
    private float itsMultiplexDgUR = CROSS_DIMERDG_UPPER_RANGE;
    /**
     * Starts at the default of 8.0.
     */
    private float itsMultiplexDGlimit = itsMultiplexDgDefault;

    private String itsMulitplexSetName;

    public static final int MAX_BASES_FROMSNP_DEFAULT = 30;
    final public int MAX_BASES_FROMSNP_LOWRANGE = 1;
    final public int MAX_BASES_FROMSNP_UPPRANGE = 99;
    private int itsMaxBasesFromSnpDefault = MAX_BASES_FROMSNP_DEFAULT;
    private int itsMaxBasesFromSnpUR = MAX_BASES_FROMSNP_UPPRANGE;
    private int itsMaxBasesFromSnpLR = MAX_BASES_FROMSNP_LOWRANGE;
    private int itsMaxBasesFromSnp = itsMaxBasesFromSnpDefault;


    private int itsSeqType = 0; // sequence type id
    /**
     * Stays 13 unless the int constructor or the setter changes it; the copy constructor resets it
     * to 13.
     */
    private int itsPrimerSearchType = 13; // primer design type


	final public int LENGTHRANGE_TO = 0;
	protected int itsLengthRangeTo = LENGTHRANGE_TO;

	final public int LENGTHRANGE_FROM = 0;
	protected int itsLengthRangeFrom = LENGTHRANGE_FROM;


	/**
	 * The raw-typed list starts as an empty ArrayList, so isJunctionPrimerSearch is false until
	 * exons are added or a non-empty list is set.
	 */
	protected List itsSelectedExonsList = new ArrayList();
	/**
	 * The copy constructor copies this flag, unlike its neighbours below.
	 */
	private boolean isSnpSpecificEvaluate = false;	//probes evaluation will be done according to SNP position
	private String itsSinglePrimer;	//name of the primer to be analyzed
	private boolean isSense = true;	//primer/probe sense/antisense strand
	private boolean isExonIntronJunctionSearch = false;

	final public int MISMATCH_DEFAULT = 0;
	final public int MISMATCH_LOWER_RANGE = 0;
	final public int MISMATCH_UPPER_RANGE = 3;
	/**
	 * The default is 0, with a range of 0..3. The default and range getters return the constants
	 * directly.
	 */
	private int itsMisMatch = MISMATCH_DEFAULT;
	private int itsMinAmpliconGap = 0;

	/**
	 * Return a list of Exons, selected for run
	 * @return List
	 */
	public List getSelectedExonsList()
	{
		// Returns the stored reference itself, so items a caller adds change the result of
		// isJunctionPrimerSearch; it may be null after setSelectedExonsList(null).
		return itsSelectedExonsList;
	}

	/**
	 * Set a list of selected Exons
	 * @param list List of selected Exons
	 */
	public void setSelectedExonsList(List list)
	{
		// Keeps the caller's list, not a copy. Passing null makes isJunctionPrimerSearch return
		// false.
		itsSelectedExonsList = list;
	}

	/**
	 * True when these are the parameters of an exon junction search: only the junction search
	 * dialogs hand over selected exons.
	 */
	public boolean isJunctionPrimerSearch()
	{
		// The null check comes first so a null list yields false instead of NullPointerException;
		// an empty list also yields false.
		return itsSelectedExonsList != null && !itsSelectedExonsList.isEmpty();
	}

	/**
	 * Whether the junction search is for exon-intron (true) or exon-exon (false) junctions
	 */
	public boolean isExonIntronJunctionSearch()
	{
		return isExonIntronJunctionSearch;
	}
	public void setExonIntronJunctionSearch(boolean value)
	{
		isExonIntronJunctionSearch = value;
	}

	/**
	 * Number of base mismatches allowed when an evaluated primer is not found in the template
	 */
	public int getMisMatch()
	{
		return itsMisMatch;
	}
	public void setMisMatch(int misMatch)
	{
		itsMisMatch = misMatch;
	}
	public int getMisMatchDefault()
	{
		return MISMATCH_DEFAULT;
	}
	public int getMisMatchMin()
	{
		return MISMATCH_LOWER_RANGE;
	}
	public int getMisMatchMax()
	{
		return MISMATCH_UPPER_RANGE;
	}

	/**
	 * Minimum gap between the amplicons of two primer pairs; 0 = no minimum
	 */
	public int getMinAmpliconGap()
	{
		return itsMinAmpliconGap;
	}

	/**
	 * Gets Sense or AntiSense
	 */
	public boolean isSense()
	{
		// Starts true.
		return isSense;
	}
	/**
	 * set Sense or AntiSense
	 */
	public void setSense(boolean bool)
	{
		isSense = bool;
	}

	/**
	 * Gets the name of the primer which need to be analyzed
	 * @return primer name
	 */
	public String getSinglePrimer()
	{
		return itsSinglePrimer;
	}
	/**
	 * Set name of the primer which need to be analyzed
	 * @param name
	 */
	public void setSinglePrimer(String name)
	{
		// Null until set; the copy constructor does not copy it.
		itsSinglePrimer = name;
	}

	/**
     * Check if the evaluation for Snp sensitive
     */
    public boolean isSnpSpecificEvaluate()
			{return isSnpSpecificEvaluate;}

    /**
     * Set boolean value to know if the evaluation for Snp sensitive
     */
    public void setSnpSpecificEvaluate(boolean value)
			{isSnpSpecificEvaluate= value;}
}
