/*
 * Holds the settings for designing a primer pair on top of the general oligo settings in
 * OligoParameters. Most settings come as a set of four: a fixed default constant, stored default
 * and lower/upper range fields copied from those constants, and a current value that starts equal
 * to the stored default. Callers change only the current values, through the setters. The
 * no-argument constructor replaces several OligoParameters hairpin, dimer and run-length values
 * with primer-specific ones. The copy constructor carries current values across from another
 * instance. Switching multiplex mode on or off also changes the inherited upper bound
 * itsAltOligoCountUR.
 */
package com.braderen.common.primer.data;

import com.braderen.common.oligo.data.OligoParameters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * PrimerParameters holds the primer design parameters
 */
public class PrimerParameters extends OligoParameters implements Serializable{

    /**
     * Ties the serialized form to this number; changing it makes instances serialized before the
     * change fail to deserialize.
     */
    static final long serialVersionUID = -3892839188490236848L;

    /**
     * These constants are instance fields, not static, so each object carries its own copy. A
     * subclass that declares a field with the same name hides this one rather than replacing it,
     * so code in this class keeps reading the values given here.
     */
    public final boolean OPT_TM_DEFAULT = true;
    public final float IDEALTA_PRIMER_DEFAULT = (float)48.0;
    public final float IDEALTA_PRIMER_LOWER_RANGE = (float)40.0;
    public final float IDEALTA_PRIMER_UPPER_RANGE = (float)99.9;

    public final float TATOLRENCE_PRIMER_DEFAULT = (float)5.0;
    public final float TATOLRENCE_PRIMER_LOWER_RANGE = (float)0.1;
    public final float TATOLRENCE_PRIMER_UPPER_RANGE = (float)99.9;

    /**
     * Unlike the float constants, these int defaults and ranges are public and not final.
     * Reassigning one after construction does not change the its* fields, because those were
     * copied from it when the object was built.
     */
    public int MINGC_CLAMP_DEFAULT = 1;
    public int MINGC_CLAMP_LOWER_RANGE = 0;
    public int MINGC_CLAMP_UPPER_RANGE = 3;

    public final float DGLIMIT3END_DEFAULT = (float)12.0;
    public final float DGLIMIT3END_LOWER_RANGE = (float)4.0;
    public final float DGLIMIT3END_UPPER_RANGE = (float)99.9;

    public final float MAX_TMMISMATCH_DEFAULT = (float)4.0;
    public final float MAX_TMMISMATCH_LOWER_RANGE = (float)0.1;
    public final float MAX_TMMISMATCH_UPPER_RANGE = (float)99.9;

    public int MAXAMPLICON_DEFAULT = 0;
    public int MAXAMPLICON_LOWER_RANGE = 0;
    public int MAXAMPLICON_UPPER_RANGE = 999;

    public int MIN_PRODLEN_DEFAULT = 100;
    public int MIN_PRODLEN_LOWER_RANGE = 50;
    public int MIN_PRODLEN_UPPER_RANGE = 5000;

    public int MAX_PRODLEN_DEFAULT = 500;
    public int MAX_PRODLEN_LOWER_RANGE = 50;
    public int MAX_PRODLEN_UPPER_RANGE = 5000;

    public int SEARCHEFF_PRIMER_DEFAULT = 20;
    public int SEARCHEFF_PRIMER_LOWER_RANGE = 0;
    public int SEARCHEFF_PRIMER_UPPER_RANGE = 100;

    public final float CROSS_DIMER_INT_DEFAULT = (float)8.0;
    public final float CROSS_DIMER_INT_LOWER_RANGE = (float)0.1;
    public final float CROSS_DIMER_INT_UPPER_RANGE = (float)99.9;

    public final float CROSS_DIMER_3END_DEFAULT = (float)7.0;
    public final float CROSS_DIMER_3END_LOWER_RANGE = (float)0.1;
    public final float CROSS_DIMER_3END_UPPER_RANGE = (float)99.9;

    public final float HAIRPIN_INT_DEFAULT = (float)5.0;  // default for hairpin structure trio
    public final float HAIRPIN_3END_DEFAULT = (float)3.0; // default for hairpin structure trio

    public final float SELF_DIMER_INT_DEFAULT = (float)8.0; //internal dimer (dimer ) default
    public final float SELF_DIMER_3END_DEFAULT = (float)6.0; //3'end dimer default

    public final int MAX_RUNLEN_DEFAULT = 5;

    public final int MINGC_PER_DEFAULT = 40;
    public final int MINGC_PER_LOWER_RANGE = 20;
    public final int MINGC_PER_UPPER_RANGE = 90;

    public final int MAXGC_PER_DEFAULT = 65;
    public final int MAXGC_PER_LOWER_RANGE = 20;
    public final int MAXGC_PER_UPPER_RANGE = 90;

    /**
     * Field initializers run in declaration order, after the OligoParameters constructor and
     * before this class's constructor body. Each current value must therefore be declared below
     * the default it copies; Java rejects a forward reference like that at compile time.
     */
    protected boolean isOptimizeTm = OPT_TM_DEFAULT;
    protected boolean isEntireSeq = false;
    protected float itsIdealTaDefault = IDEALTA_PRIMER_DEFAULT;
    protected float itsLowerIdealTa = IDEALTA_PRIMER_LOWER_RANGE;
    protected float itsUpperIdealTa = IDEALTA_PRIMER_UPPER_RANGE;
    /**
     * Starts at the default 48.0, inside the 40.0–99.9 range kept in the two fields above.
     */
    protected float itsIdealTa = itsIdealTaDefault;
    protected float itsDefaultTaTolerance = TATOLRENCE_PRIMER_DEFAULT; //temperature tolerance
    protected float itsLowerTaTolerance = TATOLRENCE_PRIMER_LOWER_RANGE; //temperature tolerance
    protected float itsUpperTaTolerance = TATOLRENCE_PRIMER_UPPER_RANGE; //temperature tolerance
    protected float itsTaTolerance = itsDefaultTaTolerance; //temperature tolerance

    protected int itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;
    protected int itsMinGCClampLR = MINGC_CLAMP_LOWER_RANGE;
    protected int itsMinGCClampUR = MINGC_CLAMP_UPPER_RANGE;
    protected int itsMinGCClamp = itsMinGCClampDefault; //min number of g or c on 3'end

    /**
     * Raw, untyped list, empty by default; the getter and setter pass the list reference itself,
     * not a copy.
     */
    protected List itsSelectedExonsList = new ArrayList();

    protected float itsDefaultDGLimit3End = DGLIMIT3END_DEFAULT;
    protected float itsDGLimit3EndLR = DGLIMIT3END_LOWER_RANGE;
    protected float itsDGLimit3EndUR = DGLIMIT3END_UPPER_RANGE;
    protected float its3EndDGlimit = itsDefaultDGLimit3End;

    protected float itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
    protected float itsMaxTMMismatchLR = MAX_TMMISMATCH_LOWER_RANGE;
    protected float itsMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE;
    protected float itsMaxTmMismatch = itsMaxTMMismatchDefault; //max distance between TM of primer
    // pair (i.e. tm of fwd primer - tm of rev primer)

    protected int itsDefaultMaxAmplicon = MAXAMPLICON_DEFAULT;
    protected int itsMaxAmpliconLR = MAXAMPLICON_LOWER_RANGE;
    protected int itsMaxAmpliconUR = MAXAMPLICON_UPPER_RANGE;
    /**
     * The default of 0 lies at the bottom of the 0–999 range.
     */
    protected int itsMaxAmpliconN = itsDefaultMaxAmplicon; //max amplicons allowed

    /**
     * These three are public and mutable, unlike the other stored defaults and ranges, so outside
     * code can overwrite them directly.
     */
    public int itsMinProdLenDefault = MIN_PRODLEN_DEFAULT;
    public int itsMinProdLenLR = MIN_PRODLEN_LOWER_RANGE;
    public int itsMinProdLenUR = MIN_PRODLEN_UPPER_RANGE;
    protected int itsMinProductLen = itsMinProdLenDefault;

    protected int itsMaxProdLenDefault = MAX_PRODLEN_DEFAULT;
    protected int itsMaxProdLenLR = MAX_PRODLEN_LOWER_RANGE;
    protected int itsMaxProdLenUR = MAX_PRODLEN_UPPER_RANGE;
    protected int itsMaxProductLen = itsMaxProdLenDefault;

    protected float itsCrossDimer_IntrDefault = CROSS_DIMER_INT_DEFAULT; //internal dimer (dimer ) default
    protected float itsCrossDimer_Intr_LR = CROSS_DIMER_INT_LOWER_RANGE;
    protected float itsCrossDimer_Intr_UR = CROSS_DIMER_INT_UPPER_RANGE;
    protected float itsCrossDimerInternalDG = itsCrossDimer_IntrDefault;

    protected float itsCrossDimer3EndDefault = CROSS_DIMER_3END_DEFAULT;//3'end dimer default
    protected float itsCrossDimer3EndLR = CROSS_DIMER_3END_LOWER_RANGE;
    protected float itsCrossDimer3EndUR = CROSS_DIMER_3END_UPPER_RANGE;
    protected float itsCrossDimer3EndDG = itsCrossDimer3EndDefault;

    protected int itsSearchEffDefault = SEARCHEFF_PRIMER_DEFAULT;
    protected int itsSearchEffLR = SEARCHEFF_PRIMER_LOWER_RANGE;
    protected int itsSearchEffUR = SEARCHEFF_PRIMER_UPPER_RANGE;
    protected int itsSearchEffort = SEARCHEFF_PRIMER_DEFAULT;

    /**
     * Starts at 2; the copy constructor carries it over from the source.
     */
    protected int itsSearchLocation = 2;

    /**
     * Starts at 1005 and, unlike itsSearchLocation, is not carried over by the copy constructor.
     */
    protected int itsPrimerSearchFor = 1005;

    /**
     * Both start at Java's int default of 0 and are not copied by the copy constructor; toString
     * prints them as SeqStartPos and SeqEndPos.
     */
    protected int itsBPStartRange;
    protected int itsBPEndRange;

    /**
     * setMultiplex and the copy constructor use this as itsAltOligoCountUR when multiplex is on,
     * and use 50 otherwise.
     */
    public final int ALTERNATE_OLIGO_UPPRANGE_MULX = 1000;

    public final float CROSS_DIMERDG_DEFAULT = (float)6.0; //inter dimer
    public final float CROSS_DIMERDG_LOWER_RANGE = (float)0.1;
    public final float CROSS_DIMERDG_UPPER_RANGE = (float)99.9;

    /**
     * Private, so a subclass cannot reset these the way SYBRGreenPrimerParams resets the protected
     * sets. The limit starts at 6.0, within 0.1–99.9.
     */
    private float itsMultiplexDgDefault = CROSS_DIMERDG_DEFAULT;
    private float itsMultiplexDgLR = CROSS_DIMERDG_LOWER_RANGE;
    private float itsMultiplexDgUR = CROSS_DIMERDG_UPPER_RANGE;
    private float itsMultiplexDGlimit = itsMultiplexDgDefault;

    /**
     * Both GC percentage settings share the range 20–90 and default to 40 and 65. Nothing here
     * checks that the minimum stays at or below the maximum.
     */
    protected int itsMinGCPerDefault = MINGC_PER_DEFAULT;
    protected int itsMinGCPerLR = MINGC_PER_LOWER_RANGE;
    protected int itsMinGCPerUR = MINGC_PER_UPPER_RANGE;
    protected int itsMinGCPer = itsMinGCPerDefault; //min gc percentage overall in primer

    protected int itsMaxGCPerDefault = MAXGC_PER_DEFAULT;
    protected int itsMaxGCPerLR = MAXGC_PER_LOWER_RANGE;
    protected int itsMaxGCPerUR = MAXGC_PER_UPPER_RANGE;
    protected int itsMaxGCPer = itsMaxGCPerDefault; //max gc percentage overall in primer

    /**
     * The order of steps matters. super() first sets the OligoParameters values, then this class's
     * field initializers run, then this body overwrites the inherited settings below.
     */
    public PrimerParameters(){
        super();
        setAvoidCHomology(true);
        setAvoidTemplateStruct(true);

        // Each inherited pair is set default first and current second, so a get call returns the
        // same value for both until a setter runs. For example, itsHPDGIntr becomes 5.0 and
        // itsDimerDG3End becomes 6.0.
        itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT; //internal hairpin default
        itsHPDGIntr = itsHPDGIntrDefault;

        itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT;//3'end hairpin
        itsHPDG3End = itsHPDG3EndDefault;

        itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT; //internal dimer (dimer ) default
        itsDimerDGIntr = itsDimerDGIntrDefault;

        itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT; //3'end dimer default
        itsDimerDG3End = itsDimerDG3EndDefault;

        itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT;
        itsMaxRunLen = itsMaxRunLenDefault;
    }

    /**
     * Copies only the current values listed below. The default and range fields keep this class's
     * initializer values rather than the source's. itsPrimerSearchFor, the bp range, the exon
     * list, the multiplex ΔG limit and the GC percentages also stay at their initializer values.
     */
    public PrimerParameters(PrimerParameters astorPrimerParams)
    {
        // isMultiplex, read at the end of this constructor, holds whatever the OligoParameters
        // copy constructor left in it.
        super(astorPrimerParams);

        this.isOptimizeTm = astorPrimerParams.isOptimizeTm;
        this.isEntireSeq = astorPrimerParams.isEntireSeq;
        this.itsIdealTa = astorPrimerParams.itsIdealTa;
        this.itsTaTolerance = astorPrimerParams.itsTaTolerance;
        this.itsMinGCClamp = astorPrimerParams.itsMinGCClamp; //min number of g or c on 3'end
        this.its3EndDGlimit = astorPrimerParams.its3EndDGlimit;
        this.itsMaxTmMismatch = astorPrimerParams.itsMaxTmMismatch; //max distance between TM of primer
        // pair (i.e. tm of fwd primer - tm of rev primer)
        this.itsMaxAmpliconN = astorPrimerParams.itsMaxAmpliconN;
        this.itsMinProductLen = astorPrimerParams.itsMinProductLen;
        this.itsMaxProductLen = astorPrimerParams.itsMaxProductLen;
        this.itsCrossDimerInternalDG = astorPrimerParams.itsCrossDimerInternalDG;//internal dimer (dimer ) default
        this.itsCrossDimer3EndDG = astorPrimerParams.itsCrossDimer3EndDG;//3'end dimer default
        this.itsSearchEffort = astorPrimerParams.itsSearchEffort;
        this.itsSearchLocation = astorPrimerParams.itsSearchLocation;

        // Applies the same rule as setMultiplex, but without calling it: multiplex gives an upper
        // bound of 1000, otherwise 50.
        if (isMultiplex)
            itsAltOligoCountUR = ALTERNATE_OLIGO_UPPRANGE_MULX;
        else
            itsAltOligoCountUR = 50;

    }

    /**
     * Returns this class's constant, true, directly, since no stored default field exists for this
     * setting.
     */
    public boolean getDefaultOptimizeTm()
    {
        return OPT_TM_DEFAULT;
    }

    public boolean getOptimizeTm()
    {
        return this.isOptimizeTm;
    }

    public void setOptimizeTm(boolean astorOptimizeTm)
    {
        this.isOptimizeTm=astorOptimizeTm;
    }

    public boolean getEntireSeq()
    {
        return this.isEntireSeq;
    }

    public void setEntireSeq(boolean astorEntireSeq)
    {
        this.isEntireSeq=astorEntireSeq;
    }

    /**
     * Like every setter in this class, this stores the value as given. Nothing compares it with
     * the LR/UR getters, so range checks are left to callers.
     */
    public void setIdealTa(float astorIdealTa)
    {
        this.itsIdealTa=astorIdealTa;
    }

    public float getIdealTa()
    {
        return this.itsIdealTa;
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
     * Current value starts at 5.0; the range is 0.1–99.9.
     */
    public void setTaTolrence(float astorTaTolerance)
    {
        this.itsTaTolerance=astorTaTolerance;
    }

    public float getTaTolrence()
    {
        return this.itsTaTolerance;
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
     * Default 1, range 0–3.
     */
    public void setMinGCClamp(int astorMinGCClamp)
    {
        this.itsMinGCClamp=astorMinGCClamp;
    }

    public int getMinGCClamp()
    {
        return this.itsMinGCClamp;
    }

    public int getMinGCClampDefault()
    {
        return this.itsMinGCClampDefault;
    }

    public int getMinGCClampLR()
    {
        return this.itsMinGCClampLR;
    }

    public int getMinGCClampUR()
    {
        return this.itsMinGCClampUR;
    }

    /**
     * Default 12.0, range 4.0–99.9.
     */
    public void set3EndDGlimit(float astor3EndDGlimit)
    {
        this.its3EndDGlimit=astor3EndDGlimit;
    }

    public float get3EndDGlimit()
    {
        return this.its3EndDGlimit;
    }

    public float get3EndDGlimitDefault()
    {
        return this.itsDefaultDGLimit3End;
    }

    public float get3EndDGlimitLR()
    {
        return this.itsDGLimit3EndLR;
    }

    public float get3EndDGlimitUR()
    {
        return this.itsDGLimit3EndUR;
    }
    
    /**
     * Default 4.0, range 0.1–99.9.
     */
    public void setMaxTmMismatch(float astorMaxTmMismatch)
    {
        this.itsMaxTmMismatch=astorMaxTmMismatch;
    }

    public float getMaxTmMismatch()
    {
        return this.itsMaxTmMismatch;
    }

    public float getMaxTmMismatchDefault()
    {
        return this.itsMaxTMMismatchDefault;
    }

    public float getMaxTmMismatchLR()
    {
        return this.itsMaxTMMismatchLR;
    }

    public float getMaxTmMismatchUR()
    {
        return this.itsMaxTMMismatchUR;
    }
    
    public void setMaxAmpliconN(int astorMaxAmpliconN)
    {
        this.itsMaxAmpliconN=astorMaxAmpliconN;
    }

    public int getMaxAmpliconN()
    {
        return this.itsMaxAmpliconN;
    }
    public int getMaxAmpliconNDefault()
    {
        return this.itsDefaultMaxAmplicon;
    }
    public int getMaxAmpliconNLR()
    {
        return this.itsMaxAmpliconLR;
    }
    public int getMaxAmpliconNUR()
    {
        return this.itsMaxAmpliconUR;
    }
    /**
     * Min and max product length share the range 50–5000. Neither setter checks the other value,
     * so a minimum above the maximum is stored as given.
     */
    public void setMinProductLen(int astorMinProductLen)
    {
        this.itsMinProductLen=astorMinProductLen;
    }

    public int getMinProductLen()
    {
        return this.itsMinProductLen;
    }
    public int getMinProductLenDefault()
    {
        return this.itsMinProdLenDefault;
    }
    public int getMinProductLenLR()
    {
        return this.itsMinProdLenLR;
    }
    public int getMinProductLenUR()
    {
        return this.itsMinProdLenUR;
    }
    public void setMaxProductLen(int astorMaxProductLen)
    {
        this.itsMaxProductLen=astorMaxProductLen;
    }

    public int getMaxProductLen()
    {
        return this.itsMaxProductLen;
    }
    public int getMaxProductLenDefault()
    {
        return this.itsMaxProdLenDefault;
    }
    public int getMaxProductLenLR()
    {
        return this.itsMaxProdLenLR;
    }
    public int getMaxProductLenUR()
    {
        return this.itsMaxProdLenUR;
    }
    /**
     * Default 8.0 for internal and 7.0 for 3'end, both in the range 0.1–99.9.
     */
    public void setCrossDimerInternalDG(float astorCrossDimerInternalDG)
    {
        this.itsCrossDimerInternalDG=astorCrossDimerInternalDG;
    }

    public float getCrossDimerInternalDG()
    {
        return this.itsCrossDimerInternalDG;
    }

    public float getCrossDimerInternalDGDefault()
    {
        return this.itsCrossDimer_IntrDefault;
    }
    public float getCrossDimerInternalDGLR()
    {
        return this.itsCrossDimer_Intr_LR;
    }
    public float getCrossDimerInternalDGUR()
    {
        return this.itsCrossDimer_Intr_UR;
    }
    
    public void setCrossDimer3EndDG(float astorCrossDimer3EndDG)
    {
        this.itsCrossDimer3EndDG=astorCrossDimer3EndDG;
    }

    public float getCrossDimer3EndDG()
    {
        return this.itsCrossDimer3EndDG;
    }
    public float getCrossDimer3EndDGDefault()
    {
        return this.itsCrossDimer3EndDefault;
    }
    public float getCrossDimer3EndDGLR()
    {
        return this.itsCrossDimer3EndLR;
    }
    public float getCrossDimer3EndDGUR()
    {
        return this.itsCrossDimer3EndUR;
    }
    /**
     * Default 20, range 0–100.
     */
    public void setSearchEffort(int astorSearchEffort)
    {
        this.itsSearchEffort=astorSearchEffort;
    }

    public int getSearchEffort()
    {
        return this.itsSearchEffort;
    }
    
    public int getSearchEffortDefault()
    {
        return this.itsSearchEffDefault;
    }
    
    public int getSearchEffortLR()
    {
        return this.itsSearchEffLR;
    }
    
    public int getSearchEffortUR()
    {
        return this.itsSearchEffUR;
    }

    public int getSearchLocation()
    {
        return this.itsSearchLocation;
    }

    public void setSearchLocation(int astorSearchLocation)
    {
        this.itsSearchLocation=astorSearchLocation;
    }

    public int getPrimerSearchFor() {
        return itsPrimerSearchFor;
    }

    /**
     * Stored without checks and not copied by the copy constructor.
     */
    public void setPrimerSearchFor(int searchFor) {
        itsPrimerSearchFor=searchFor;
    }

    public int getBPStartRange() {
        return itsBPStartRange;
    }

    /**
     * Both bounds are stored as given; nothing checks that the start is at or below the end.
     */
    public void setBPStartRange(int bpStartRange) {
        itsBPStartRange = bpStartRange;
    }

    public int getBPEndRange() {
        return itsBPEndRange;
    }

    public void setBPEndRange(int bpEndRange) {
        itsBPEndRange = bpEndRange;
    }

    /**
     * Sets the inherited flag, then recomputes itsAltOligoCountUR from it: true gives 1000, false
     * gives 50.
     */
    @Override
    public void setMultiplex(boolean isMultiplex){
        this.isMultiplex = isMultiplex;

        if(this.isMultiplex)
            itsAltOligoCountUR = ALTERNATE_OLIGO_UPPRANGE_MULX;
        else
            itsAltOligoCountUR = 50; //ret to def
    }

    /**
     * Stores the value without checking it against the 0.1–99.9 range returned by the getters
     * below.
     */
    public void setMultiplexDGlimit(float astorMultiplexDGlimit)
    {
        this.itsMultiplexDGlimit=astorMultiplexDGlimit;
    }

    public float getMultiplexDGlimit()
    {
        return this.itsMultiplexDGlimit;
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
     * Returns the stored list itself, so a caller that changes it changes this object's list.
     * After setSelectedExonsList(null) this returns null.
     */
    public List getSelectedExonsList()
    {
        return itsSelectedExonsList;
    }

    public void setSelectedExonsList(List astorSelectedList)
    {
        itsSelectedExonsList=astorSelectedList;
    }
    
    public void setMinGCPer(int astorMinGCProp)
    {
        this.itsMinGCPer=astorMinGCProp;
    }

    public int getMinGCPer()
    {
        return this.itsMinGCPer;
    }

    public int getMinGCPerDefault()
    {
        return this.itsMinGCPerDefault;
    }

    public int getMinGCPerLR()
    {
        return this.itsMinGCPerLR;
    }

    public int getMinGCPerUR()
    {
        return this.itsMinGCPerUR;
    }
    public void setMaxGCPer(int astorMaxGCProp)
    {
        this.itsMaxGCPer=astorMaxGCProp;
    }

    public int getMaxGCPer()
    {
        return this.itsMaxGCPer;
    }

    public int getMaxGCPerDefault()
    {
        return this.itsMaxGCPerDefault;
    }

    public int getMaxGCPerLR()
    {
        return this.itsMaxGCPerLR;
    }

    public int getMaxGCPerUR()
    {
        return this.itsMaxGCPerUR;
    }

    @Override
    public String toString(){
        // Starts from the OligoParameters text, then adds a new line and comma-separated
        // name/value pairs. The GC percentages, the multiplex ΔG limit, the exon list and
        // itsPrimerSearchFor are not printed.
        String sbPrimerBaseSettings = super.toString();

        sbPrimerBaseSettings += "\n  optimizeTm "+ isOptimizeTm;

        sbPrimerBaseSettings += ", EntireSeq "+  isEntireSeq;
        sbPrimerBaseSettings += ", IdealTa "+  itsIdealTa;
        sbPrimerBaseSettings += ", TaTolerance "+  itsTaTolerance;
        sbPrimerBaseSettings += ", MinGCClamp "+  itsMinGCClamp;
        sbPrimerBaseSettings += ", 3EndDGlimit "+  its3EndDGlimit;
        sbPrimerBaseSettings += ", MaxTmMismatch "+  itsMaxTmMismatch;
        sbPrimerBaseSettings += ", MaxAmpliconN "+  itsMaxAmpliconN;
        sbPrimerBaseSettings += ", MinProductLen "+  itsMinProductLen;
        sbPrimerBaseSettings += ", MaxProductLen "+  itsMaxProductLen;
        sbPrimerBaseSettings += ", CrossDimerInternalDG "+  itsCrossDimerInternalDG;
        sbPrimerBaseSettings += ", CrossDimer3EndDG "+  itsCrossDimer3EndDG;
        sbPrimerBaseSettings += ", itsSearchEffort "+  itsSearchEffort;
        sbPrimerBaseSettings += ", searchLocation "+  itsSearchLocation;
        sbPrimerBaseSettings += ", SeqStartPos "+  itsBPStartRange;
        sbPrimerBaseSettings += ", SeqEndPos "+  itsBPEndRange;

        return sbPrimerBaseSettings;
    }
    
}
