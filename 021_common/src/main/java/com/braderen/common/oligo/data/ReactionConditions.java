/*
 * Keeps the conditions of a reaction: temperature, monovalent, Mg, dNTP and nucleic acid
 * concentrations, a beacon temperature, and primer and probe concentrations for standard and LNA
 * assays, each with a default, LR and UR. The int constructor picks a preset by ConditionKeys code
 * and overwrites some defaults and current values. getSaltEquiv folds monovalent, Mg and dNTP into
 * one salt figure, which getRCValues reports beside the raw values in three parallel printing
 * lists. compareTo only tells whether the key conditions are equal.
 */
package com.braderen.common.oligo.data;

import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.print.PrintBundle;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ReactionConditions implements Serializable,Comparable {
    static final long serialVersionUID = 407045123456788l;
    /**
     * These constants are final instance fields, not static, so each object holds its own copy and
     * code reaches them through an instance. No setter in this class checks a value against any LR
     * or UR.
     */
    public final float TEMPRATURE_DEFAULT = 60.0f;
    public final float TEMPRATURE_FOR_MLPA_DEFAULT= 60.0f;
    public final float TEMPRATURE_LR = 0.0f;
    public final float TEMPRATUR_UR = 100.0f;
    public final float TEMPRATURE_ALPHA_DEFAULT= 50.0f;

    public final float MONOVALENT_CONC_DEFAULT =  30.0f;
    public final float MONOVALENT_CONC_LR = 0.0f;
    public final float MONOVALENT_CONC_UR = 1000.0f;
    public final float PROBE_MONOVALENT_CONC_DEFAULT =  30.0f;

    /**
     * Each Mg default feeds one preset in ReactionConditions(int): BEACON's 3.0 goes to
     * TAQMAN_TYPE, TAQMAN's 5.0 to DEFAULT_TYPE, TAQMAN_MGB's 1.0 to PAMARRAY_TYPE, ALPHA's 4.0 to
     * TAGGED_TYPE, INVITRO's 2.0 to SEQUENCING_TYPE and FRET_TYPE, and STANDARD's 1.5 to
     * MLPA_TYPE.
     */
    public final float MG_CONC_BEACON_DEFAULT =  3.0f;
    public final float MG_CONC_TAQMAN_DEFAULT =  5.0f;
    public final float MG_CONC_TAQMAN_MGB_DEFAULT =  1.0f;
    public final float MG_CONC_ALPHA_DEFAULT =  4.0f;
    public final float MG_CONC_INVITRO_DEFAULT =  2.0f;
    public final float MG_CONC_SYBRGREEN_DEFAULT =  3.0f;
    public final float MG_CONC_FRET_DEFAULT =  3.0f;
    public final float MG_CONC_STANDARD_DEFAULT =  1.5f;

    public final float MG_CONC_DEFAULT =  3.0f;
    public final float MG_CONC_LR = 0.0f;
    public final float MG_CONC_UR = 100.0f;

    public final float NUCLEIC_ACID_CONC_IN_NGUL_DEFAULT = 6.25f;
    public final float NUCLEIC_ACID_CONC_IN_NGUL_LR = 0.1f;
    public final float NUCLEIC_ACID_CONC_IN_NGUL_UR = 100.0f;
    /**
     * Unlike the other constants this one is static, and it seeds isNucAcidConcInNgUl, so every
     * new object starts with that flag true.
     */
    public final static boolean NUCLEIC_ACID_CONC_IN_NGUL = true;
    /**
     * The flag is only stored and returned; changing it does not convert between
     * itsNucleicAcidConc and itsNucleicAcidConcInNgUl, which are set separately.
     */
    private boolean isNucAcidConcInNgUl = NUCLEIC_ACID_CONC_IN_NGUL;
    /** Whether the reaction buffer holds TMAC (the pp capture probe Tm then depends on length only). */
    private boolean isIncludeTMACBuffer = false;

    /**
     * Only the NEAT_TYPE preset uses these two, setting the nucleic acid default to 0.002 and its
     * LR to 0.001, while the UR stays 100.
     */
    public final float NUCLEIC_ACID_CONC_FOR_MLPA_DEFAULT =  0.002f;
    public final float NUCLEIC_ACID_CONC_FOR_MLPA_LR =  0.001f;
    public final float NUCLEIC_ACID_CONC_DEFAULT = 100.0f;
    public final float NUCLEIC_ACID_CONC_LR = 0.1f;
    public final float NUCLEIC_ACID_CONC_UR = 100.0f;
    public final float PROBE_NUCLEIC_ACID_CONC_DEFAULT = 50.0f;
    public final float PROBE_NUCLEIC_ACID_CONC_UR = 100.0f;

    public final float SYBRGREEN_NUCLEIC_ACID_CONC_DEFAULT = 100.0f;

    /**
     * No constructor case touches the beacon temperature, so every preset starts at 55 with LR 0
     * and UR 100.
     */
    public final float BEACON_TEMPERATURE_DEFAULT =  55.0f;
    public final float BEACON_TEMPERATURE_LR =  0.0f;
    public final float BEACON_TEMPERATURE_UR =  100.0f;
    
    //MLPA Specific
    public final float MG_CONC_MLPA_DEFAULT =  0.0f;
    /**
     * The NEAT_TYPE case reads these MLPA values, not MLPA_TYPE, which only changes Mg; NEAT_TYPE
     * gets Mg 0 and monovalent 350 with LR 0 and UR 1000.
     */
    public final float MLPA_MONOVALENT_CONC_DEFAULT =  350.0f;
    public final float MLPA_MONOVALENT_CONC_LR = 0.0f;
    public final float MLPA_MONOVALENT_CONC_UR = 1000.0f;
    
    /**
     * The LNA_TYPE case reads these: Mg 0 and monovalent 250, with LR 0 and UR 1000.
     */
    public final float NEAT_MG_CONC_DEFAULT = 0.0f;
    public final float NEAT_MONOVALENT_CONC_DEFAULT =  250;
    public final float NEAT_MONOVALENT_CONC_LR = 0.0f;
    public final float NEAT_MONOVALENT_CONC_UR = 1000.0f;

    public final float MG_CONC_PAMARRAY_DEFAULT =  0.0f;
    public final float PAMARRAY_MONOVALENT_CONC_DEFAULT =  250;
    public final float PAMARRAY_MONOVALENT_CONC_LR = 0.0f;
    public final float PAMARRAY_MONOVALENT_CONC_UR = 1000.0f;

    /**
     * Field initializers run in declaration order before the constructor body, so each current
     * value copies the default declared above it. A preset therefore has to overwrite the default
     * and the current value together, and every case below does so.
     */
    protected float itsTempratureDefault = TEMPRATURE_DEFAULT;
    protected float itsTempratureLR = TEMPRATURE_LR;
    protected float itsTempratureUR = TEMPRATUR_UR ;
    protected float itsTemprature = itsTempratureDefault; //in degrees C

    /**
     * Each get method below replaces its list with a fresh one, so a list already returned is not
     * refilled by later calls.
     */
    private List itsRCHeadersList = new ArrayList();
    private List itsRCValuesList = new ArrayList();
    private List itsRCUnitsList = new ArrayList();

    /**
     * Looked up from PrintBundle once, when the object is built; getRCUnits looks up the same keys
     * again on every call.
     */
    final String NM_UNIT = PrintBundle.getValue("NANOMOLES_LBL");
    final String MM_UNIT = PrintBundle.getValue("MMOLES_LBL");
    final String DC_UNIT = PrintBundle.getValue("C_DEGREE_LBL");

    public final float DNTP_CONC_DEFAULT = 0.4f;
    public final float DNTP_CONC_LR = 0.1f;
    public final float DNTP_CONC_UR = 100.0f;

    /**
     * Only the STANDARD_TYPE preset writes these dNTP fields, and it sets the same 0.4 default,
     * 0.1 LR and 100 UR again. getSaltEquiv subtracts dNTP from Mg.
     */
    protected float itsDNTPConcDefault = DNTP_CONC_DEFAULT;
    protected float itsDNTPConcLR = DNTP_CONC_LR;
    protected float itsDNTPConcUR =  DNTP_CONC_UR;
    protected float itsDNTPConc = itsDNTPConcDefault;

    protected float itsMonovalentConcDefault = MONOVALENT_CONC_DEFAULT;
    protected float itsMonovalentConcLR = MONOVALENT_CONC_LR;
    protected float itsMonovalentConcUR =  MONOVALENT_CONC_UR;
    protected float itsMonovalentConc = itsMonovalentConcDefault; //in mM

    protected float itsMgConcDefault =  MG_CONC_DEFAULT;
    protected float itsMgConcLR = MG_CONC_LR;
    protected float itsMgConcUR =  MG_CONC_UR;
    protected float itsMgConc = itsMgConcDefault; //in mM

    protected float itsNucleicAcidConcDefault = NUCLEIC_ACID_CONC_DEFAULT;
    protected float itsNucleicAcidConcLR = NUCLEIC_ACID_CONC_LR;
    protected float itsNucleicAcidConcUR =  NUCLEIC_ACID_CONC_UR;
    protected float itsNucleicAcidConc = itsNucleicAcidConcDefault; //in nM

    protected float itsNucleicAcidConcInNgUlDefault = NUCLEIC_ACID_CONC_IN_NGUL_DEFAULT;
    protected float itsNucleicAcidConcInNgUlLR = NUCLEIC_ACID_CONC_IN_NGUL_LR;
    protected float itsNucleicAcidConcInNgUlUR =  NUCLEIC_ACID_CONC_IN_NGUL_UR;
    protected float itsNucleicAcidConcInNgUl = itsNucleicAcidConcInNgUlDefault; //in ng/ul

    protected float itsBeaconTempDefault = BEACON_TEMPERATURE_DEFAULT;
    protected float itsBeaconTempLR = BEACON_TEMPERATURE_LR;
    protected float itsBeaconTempUR =  BEACON_TEMPERATURE_UR;
    protected float itsBeaconTemp = itsBeaconTempDefault; //in degrees C

    // TaqMan primer and probe concentrations (nM), standard and LNA probe assays
    protected float itsPrimerConcDefault = NUCLEIC_ACID_CONC_DEFAULT;
    protected float itsPrimerConcLR = NUCLEIC_ACID_CONC_LR;
    protected float itsPrimerConcUR = NUCLEIC_ACID_CONC_UR;
    protected float itsPrimerConc = itsPrimerConcDefault;
    protected float itsProbeConcDefault = PROBE_NUCLEIC_ACID_CONC_DEFAULT;
    protected float itsProbeConcLR = NUCLEIC_ACID_CONC_LR;
    protected float itsProbeConcUR = PROBE_NUCLEIC_ACID_CONC_UR;
    protected float itsProbeConc = itsProbeConcDefault;
    /**
     * The LNA primer and probe set starts equal to the standard set: 100 and 50 nM, each with LR
     * 0.1 and UR 100. No preset changes either set, so they move only through their setters.
     */
    protected float itsPrimerConcDefaultLNA = NUCLEIC_ACID_CONC_DEFAULT;
    protected float itsPrimerConcLRLNA = NUCLEIC_ACID_CONC_LR;
    protected float itsPrimerConcURLNA = NUCLEIC_ACID_CONC_UR;
    protected float itsPrimerConcLNA = itsPrimerConcDefaultLNA;
    protected float itsProbeConcDefaultLNA = PROBE_NUCLEIC_ACID_CONC_DEFAULT;
    protected float itsProbeConcLRLNA = NUCLEIC_ACID_CONC_LR;
    protected float itsProbeConcURLNA = PROBE_NUCLEIC_ACID_CONC_UR;
    protected float itsProbeConcLNA = itsProbeConcDefaultLNA;

    /**
     * Like every setter here, it stores the value as given, with no range check and no change to
     * related fields; a new dNTP value feeds straight into getSaltEquiv.
     */
    public void setDNTPConc(float dntpConc) {
        itsDNTPConc = dntpConc;
    }

    public float getDNTPConc() {
        return itsDNTPConc;
    }

    public float getDNTPConcDefault() {
        return itsDNTPConcDefault;
    }

    public float getDNTPConcLR() {
        return itsDNTPConcLR;
    }

    public float getDNTPConcUR() {
        return itsDNTPConcUR;
    }

    public void setTemperature(float temperature) {
        itsTemprature = temperature;
    }
    public float getTemperature() {
        return itsTemprature;
    }

    public float getTemperatureDefault() {
        return itsTempratureDefault;
    }
    public float getTemperatureLR() {
        return itsTempratureLR;
    }
    public float getTemperatureUR() {
        return itsTempratureUR;
    }

    public void setMonovalentConc(float monovalentConc) {
        itsMonovalentConc = monovalentConc;
    }

    public float getMonovalentConc() {
        return itsMonovalentConc;
    }

    public float getMonovalentConcDefault() {
        return itsMonovalentConcDefault;
    }

    public float getMonovalentConcLR() {
        return itsMonovalentConcLR;
    }

    public float getMonovalentConcUR() {
        return itsMonovalentConcUR;
    }

    public void setMgConc(float MgConc) {
        itsMgConc = MgConc;
    }

    public float getMgConc() {
        return itsMgConc;
    }
    public float getMgConcDefault() {
        return itsMgConcDefault;
    }
    public float getMgConcLR() {
        return itsMgConcLR;
    }
    public float getMgConcUR() {
        return itsMgConcUR;
    }

    public void setNucleicAcidConc(float nucleicAcidConc) {
        itsNucleicAcidConc = nucleicAcidConc;
    }

    public float getNucleicAcidConc() {
        return itsNucleicAcidConc;
    }

    public float getNucleicAcidConcDefault() {
        return itsNucleicAcidConcDefault;
    }

    public float getNucleicAcidConcLR() {
        return itsNucleicAcidConcLR;
    }

    public float getNucleicAcidConcUR() {
        return itsNucleicAcidConcUR;
    }

    public void setNucleicAcidConcInNgUl(float nucleicAcidConcInNgUl) {
        itsNucleicAcidConcInNgUl = nucleicAcidConcInNgUl;
    }

    public float getNucleicAcidConcInNgUl() {
        return itsNucleicAcidConcInNgUl;
    }

    public float getNucleicAcidConcInNgUlDefault() {
        return itsNucleicAcidConcInNgUlDefault;
    }

    public float getNucleicAcidConcInNgUlLR() {
        return itsNucleicAcidConcInNgUlLR;
    }

    public float getNucleicAcidConcInNgUlUR() {
        return itsNucleicAcidConcInNgUlUR;
    }

    public void setNucAcidConcInNgUl(boolean isInNgUl) {
        isNucAcidConcInNgUl = isInNgUl;
    }

    public boolean isNucAcidConcInNgUl() {
        return isNucAcidConcInNgUl;
    }

    public boolean isIncludeTMACBuffer() {
        return isIncludeTMACBuffer;
    }

    public void setIncludeTMACBuffer(boolean includeTMACBuffer) {
        isIncludeTMACBuffer = includeTMACBuffer;
    }


    public void setBeaconTemperature(float beaconTemperature) {
        itsBeaconTemp = beaconTemperature;
    }

    public float getBeaconTemperature() {
        return itsBeaconTemp;
    }

    public float getBeaconTempDefault() {
        return itsBeaconTempDefault;
    }

    public float getBeaconTempLR() {
        return itsBeaconTempLR;
    }

    public float getBeaconTempUR() {
        return itsBeaconTempUR;
    }
    
    public float getPrimerConc() {
        return itsPrimerConc;
    }

    public void setPrimerConc(float aPrimerConc) {
        itsPrimerConc = aPrimerConc;
    }

    public float getPrimerConcDefault() {
        return itsPrimerConcDefault;
    }

    public void setPrimerConcDefault(float aPrimerConcDefault) {
        itsPrimerConcDefault = aPrimerConcDefault;
    }

    public float getPrimerConcLR() {
        return itsPrimerConcLR;
    }

    public void setPrimerConcLR(float aPrimerConcLR) {
        itsPrimerConcLR = aPrimerConcLR;
    }

    public float getPrimerConcUR() {
        return itsPrimerConcUR;
    }

    public void setPrimerConcUR(float aPrimerConcUR) {
        itsPrimerConcUR = aPrimerConcUR;
    }

    public float getPrimerConcLNA() {
        return itsPrimerConcLNA;
    }

    public void setPrimerConcLNA(float aPrimerConcLNA) {
        itsPrimerConcLNA = aPrimerConcLNA;
    }

    public float getPrimerConcDefaultLNA() {
        return itsPrimerConcDefaultLNA;
    }

    public void setPrimerConcDefaultLNA(float aPrimerConcDefaultLNA) {
        itsPrimerConcDefaultLNA = aPrimerConcDefaultLNA;
    }

    public float getPrimerConcLRLNA() {
        return itsPrimerConcLRLNA;
    }

    public void setPrimerConcLRLNA(float aPrimerConcLRLNA) {
        itsPrimerConcLRLNA = aPrimerConcLRLNA;
    }

    public float getPrimerConcURLNA() {
        return itsPrimerConcURLNA;
    }

    public void setPrimerConcURLNA(float aPrimerConcURLNA) {
        itsPrimerConcURLNA = aPrimerConcURLNA;
    }

    public float getProbeConc() {
        return itsProbeConc;
    }

    public void setProbeConc(float aProbeConc) {
        itsProbeConc = aProbeConc;
    }

    public float getProbeConcDefault() {
        return itsProbeConcDefault;
    }

    public void setProbeConcDefault(float aProbeConcDefault) {
        itsProbeConcDefault = aProbeConcDefault;
    }

    public float getProbeConcLR() {
        return itsProbeConcLR;
    }

    public void setProbeConcLR(float aProbeConcLR) {
        itsProbeConcLR = aProbeConcLR;
    }

    public float getProbeConcUR() {
        return itsProbeConcUR;
    }

    public void setProbeConcUR(float aProbeConcUR) {
        itsProbeConcUR = aProbeConcUR;
    }

    public float getProbeConcLNA() {
        return itsProbeConcLNA;
    }

    public void setProbeConcLNA(float aProbeConcLNA) {
        itsProbeConcLNA = aProbeConcLNA;
    }

    public float getProbeConcDefaultLNA() {
        return itsProbeConcDefaultLNA;
    }

    public void setProbeConcDefaultLNA(float aProbeConcDefaultLNA) {
        itsProbeConcDefaultLNA = aProbeConcDefaultLNA;
    }

    public float getProbeConcLRLNA() {
        return itsProbeConcLRLNA;
    }

    public void setProbeConcLRLNA(float aProbeConcLRLNA) {
        itsProbeConcLRLNA = aProbeConcLRLNA;
    }

    public float getProbeConcURLNA() {
        return itsProbeConcURLNA;
    }

    public void setProbeConcURLNA(float aProbeConcURLNA) {
        itsProbeConcURLNA = aProbeConcURLNA;
    }

    /**
     * The TaqMan conditions (with isTaqMan), whose primer and probe concentrations callers take
     * as the defaults; otherwise the plain field defaults.
     */
    public ReactionConditions(boolean isTaqMan) {
        this(isTaqMan ? ConditionKeys.TAQMAN_TYPE : ConditionKeys.NONE_TYPE);
    }

    /**
     * Fields not named in the chosen case keep their initial values. A code with no case (0, 1, 6
     * or anything outside 2 to 14) leaves the general defaults: temperature 60, monovalent 30, Mg
     * 3, dNTP 0.4 and nucleic acid 100.
     */
    public ReactionConditions(int mode) {
        switch(mode) {
            // TAQMAN_TYPE sets Mg 3.0, monovalent 30, and nucleic acid 50 with UR 100; the
            // PAMARRAY_TYPE case sets the same numbers except Mg.
            case ConditionKeys.TAQMAN_TYPE:
                itsMgConcDefault = MG_CONC_BEACON_DEFAULT;
                itsMgConc = itsMgConcDefault;
                itsMonovalentConcDefault = PROBE_MONOVALENT_CONC_DEFAULT;
                itsMonovalentConc = itsMonovalentConcDefault;
                itsNucleicAcidConcDefault = PROBE_NUCLEIC_ACID_CONC_DEFAULT;
                itsNucleicAcidConcUR =  PROBE_NUCLEIC_ACID_CONC_UR;
                itsNucleicAcidConc = itsNucleicAcidConcDefault;
                break;
            // DEFAULT_TYPE, and therefore PAMARRAY_ALIAS_TYPE, sets Mg 5.0 with the same
            // monovalent 30 and nucleic acid 50.
            case ConditionKeys.DEFAULT_TYPE:
                itsMgConcDefault = MG_CONC_TAQMAN_DEFAULT;
                itsMgConc = itsMgConcDefault;
                itsMonovalentConcDefault = PROBE_MONOVALENT_CONC_DEFAULT;
                itsMonovalentConc = itsMonovalentConcDefault;
                itsNucleicAcidConcDefault = PROBE_NUCLEIC_ACID_CONC_DEFAULT;
                itsNucleicAcidConcUR =  PROBE_NUCLEIC_ACID_CONC_UR;
                itsNucleicAcidConc = itsNucleicAcidConcDefault;
                break;
            // This is the only case that moves the temperature away from 60, down to 50, and it
            // sets Mg to 4.0.
            case ConditionKeys.TAGGED_TYPE:
                itsMgConcDefault = MG_CONC_ALPHA_DEFAULT;
                itsMgConc = itsMgConcDefault;
                itsTempratureDefault = TEMPRATURE_ALPHA_DEFAULT;
                itsTemprature = itsTempratureDefault;
                break;
                
            // Both codes share this case and change only Mg, to 2.0.
            case ConditionKeys.SEQUENCING_TYPE:
            case ConditionKeys.FRET_TYPE:
                itsMgConcDefault = MG_CONC_INVITRO_DEFAULT;
                itsMgConc = itsMgConcDefault;
                break;
            // Mg 3.0 equals the general default; nucleic acid drops to 50 and monovalent stays at
            // 30.
            case ConditionKeys.SYBRGREEN_TYPE:
                itsMgConcDefault = MG_CONC_SYBRGREEN_DEFAULT;
                itsMgConc = itsMgConcDefault;
                itsNucleicAcidConcDefault = PROBE_NUCLEIC_ACID_CONC_DEFAULT;
                itsNucleicAcidConcUR =  PROBE_NUCLEIC_ACID_CONC_UR;
                itsNucleicAcidConc = itsNucleicAcidConcDefault;
                break;
            // Every value written here already equals the general default: Mg 3, monovalent 30,
            // nucleic acid 100, and dNTP 0.4 with LR 0.1 and UR 100. So this preset gives the same
            // numbers as a code with no case.
            case ConditionKeys.STANDARD_TYPE:
                itsMgConcDefault = MG_CONC_DEFAULT;
                itsMgConc = itsMgConcDefault;
                itsMonovalentConcDefault = PROBE_MONOVALENT_CONC_DEFAULT;
                itsMonovalentConc = itsMonovalentConcDefault;
                itsNucleicAcidConcDefault = NUCLEIC_ACID_CONC_DEFAULT;
                itsNucleicAcidConcUR =  PROBE_NUCLEIC_ACID_CONC_UR;
                itsNucleicAcidConc = itsNucleicAcidConcDefault;
                itsDNTPConcDefault = DNTP_CONC_DEFAULT;
                itsDNTPConcLR = DNTP_CONC_LR;
                itsDNTPConcUR =  PROBE_NUCLEIC_ACID_CONC_UR;
                itsDNTPConc = itsDNTPConcDefault;
                break;
            // Changes only Mg, to 1.5.
            case ConditionKeys.MLPA_TYPE:
                itsMgConcDefault = MG_CONC_STANDARD_DEFAULT;
                itsMgConc = itsMgConcDefault;
                break;
            // ALPHA_TYPE also lands here because it has the same value; it gets Mg 1.0, monovalent
            // 30 and nucleic acid 50.
            case ConditionKeys.PAMARRAY_TYPE:
                itsMgConcDefault = MG_CONC_TAQMAN_MGB_DEFAULT;
                itsMgConc = itsMgConcDefault;
                itsMonovalentConcDefault = PROBE_MONOVALENT_CONC_DEFAULT;
                itsMonovalentConc = itsMonovalentConcDefault;
                itsNucleicAcidConcDefault = PROBE_NUCLEIC_ACID_CONC_DEFAULT;
                itsNucleicAcidConcUR =  PROBE_NUCLEIC_ACID_CONC_UR;
                itsNucleicAcidConc = itsNucleicAcidConcDefault;
                break;
            // Sets nucleic acid 0.002 with LR 0.001, temperature 60, Mg 0, and monovalent 350 with
            // LR 0 and UR 1000. Because Mg 0 is below dNTP 0.4, getSaltEquiv returns NaN for this
            // preset until Mg or dNTP is changed.
            case ConditionKeys.NEAT_TYPE:
                itsNucleicAcidConcLR = NUCLEIC_ACID_CONC_FOR_MLPA_LR;
                itsTempratureDefault = TEMPRATURE_FOR_MLPA_DEFAULT;
                itsTemprature = itsTempratureDefault;
                itsMgConcDefault = MG_CONC_MLPA_DEFAULT;
                itsMgConc = itsMgConcDefault;
                itsMonovalentConcDefault = MLPA_MONOVALENT_CONC_DEFAULT;
                itsMonovalentConc = itsMonovalentConcDefault;
                itsMonovalentConcLR = MLPA_MONOVALENT_CONC_LR;
                itsMonovalentConcUR = MLPA_MONOVALENT_CONC_UR;                
                itsNucleicAcidConcDefault = NUCLEIC_ACID_CONC_FOR_MLPA_DEFAULT;
                itsNucleicAcidConc = itsNucleicAcidConcDefault;
                break;
            // LNA_TYPE and MAX_TYPE set identical numbers: Mg 0 and monovalent 250 with LR 0 and
            // UR 1000. getSaltEquiv is NaN for both until Mg reaches at least the dNTP value.
            case ConditionKeys.LNA_TYPE:
                itsMgConcDefault = NEAT_MG_CONC_DEFAULT;
                itsMgConc = itsMgConcDefault;
                itsMonovalentConcDefault = NEAT_MONOVALENT_CONC_DEFAULT;
                itsMonovalentConc = itsMonovalentConcDefault;
                itsMonovalentConcLR = NEAT_MONOVALENT_CONC_LR;
                itsMonovalentConcUR = NEAT_MONOVALENT_CONC_UR;
                break;
            case ConditionKeys.MAX_TYPE:
                itsMgConcDefault = MG_CONC_PAMARRAY_DEFAULT;
                itsMgConc = itsMgConcDefault;
                itsMonovalentConcDefault = PAMARRAY_MONOVALENT_CONC_DEFAULT;
                itsMonovalentConc = itsMonovalentConcDefault;
                itsMonovalentConcLR = PAMARRAY_MONOVALENT_CONC_LR;
                itsMonovalentConcUR = PAMARRAY_MONOVALENT_CONC_UR;
                break;
        }

    }

    /**
     * Adds 0.001 times monovalent to 3.8 times the square root of 0.001 times (Mg minus dNTP);
     * getRCValues multiplies the result by 1000. With the defaults 30, 3 and 0.4, this gives 0.03
     * + 3.8 * sqrt(0.0026) = 0.03 + 0.1938 = 0.2238. If Mg is below dNTP, Math.sqrt gets a
     * negative argument and returns NaN, which makes the whole sum NaN; if Mg equals dNTP, only
     * the monovalent term remains.
     */
    public float getSaltEquiv() {
        return (0.001f*(getMonovalentConc())) + (3.8f* (float)(Math.sqrt(0.001f*(getMgConc())-0.001f*(getDNTPConc()))));
    }
    
    /**
     * Applies the same formula to the default fields instead of the current ones, so it reflects
     * the preset chosen at construction; no setter here changes those three defaults.
     */
    public float getSaltEquivDefault() {
        return (0.001f*(itsMonovalentConcDefault)) + (3.8f* (float)(Math.sqrt(0.001f*(itsMgConcDefault)-0.001f*(itsDNTPConcDefault))));
    }
    
    /**
     * Shows five current values, one per line. The nucleic acid concentration appears under the
     * PrimerConc label, and dNTP and the primer and probe fields are left out.
     */
    public String toString() {
        return "Temprature " + itsTemprature + "\n" + "SaltConc " + itsMonovalentConc
        + "\n" + "MgConc " + itsMgConc + "\n" + "PrimerConc" + itsNucleicAcidConc
        + "\n" + "Beacon Temp " + itsBeaconTemp;
    }

    /**
     * Entry i of this list pairs with entry i of getRCValues and getRCUnits, so all three must
     * keep the same six-item order. The sixth header is a literal string, not a PrintBundle
     * lookup.
     */
    public List getRCHeaders() {
        itsRCHeadersList = new ArrayList();
        itsRCHeadersList.add(PrintBundle.getValue("NUCLEICACID_LBL"));
        itsRCHeadersList.add(PrintBundle.getValue("MONOVALENTION_LBL"));
        itsRCHeadersList.add(PrintBundle.getValue("FREEMG_LBL"));
        itsRCHeadersList.add(PrintBundle.getValue("FREEENERGYTEMP_LBL"));
        itsRCHeadersList.add(PrintBundle.getValue("BEACON_FREEENERGYTEMP_LBL"));
        itsRCHeadersList.add("Na[+] Conc.");
        return itsRCHeadersList;
    }

    /**
     * Formats the five stored values through SequenceUtils.formatValue, then adds the salt
     * equivalent times 1000 as the sixth entry.
     */
    public List getRCValues() {
        itsRCValuesList = new ArrayList();
        itsRCValuesList.add(SequenceUtils.formatValue(new Float(itsNucleicAcidConc)));
        itsRCValuesList.add(SequenceUtils.formatValue(new Float(itsMonovalentConc)));
        itsRCValuesList.add(SequenceUtils.formatValue(new Float(itsMgConc)));
        itsRCValuesList.add(SequenceUtils.formatValue(new Float(itsTemprature)));
        itsRCValuesList.add(SequenceUtils.formatValue(new Float(itsBeaconTemp)));
        // Uses a default-locale DecimalFormat with at most two fraction digits, so the default
        // equivalent 0.2238 becomes 223.76; a NaN equivalent prints as the locale's NaN symbol.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        String saltConc = df.format(1000*getSaltEquiv());
        itsRCValuesList.add(saltConc);
        return itsRCValuesList;
    }

    /**
     * Units follow the header order: NANOMOLES_LBL for nucleic acid, MMOLES_LBL for monovalent, Mg
     * and the salt figure, and C_DEGREE_LBL for both temperatures.
     */
    public List getRCUnits() {
        itsRCUnitsList = new ArrayList();
        itsRCUnitsList.add(PrintBundle.getValue("NANOMOLES_LBL"));
        itsRCUnitsList.add(PrintBundle.getValue("MMOLES_LBL"));
        itsRCUnitsList.add(PrintBundle.getValue("MMOLES_LBL"));
        itsRCUnitsList.add(PrintBundle.getValue("C_DEGREE_LBL"));
        itsRCUnitsList.add(PrintBundle.getValue("C_DEGREE_LBL"));
        itsRCUnitsList.add(PrintBundle.getValue("MMOLES_LBL"));
        return itsRCUnitsList;
    }

    /**
     * Works as an equality test, not an ordering. It returns 0 only when Mg, nucleic acid, salt
     * equivalent and temperature all match exactly under float ==, and -1 otherwise, never a
     * positive number, so two differing objects return -1 in both directions.
     */
    public int compareTo(Object o2) {
        int b = -1;
        // Any other type, including null, returns -1 rather than throwing an exception.
        if(!(o2 instanceof ReactionConditions)) return b;
        ReactionConditions rConds = (ReactionConditions) o2;
        // Monovalent and dNTP count only through the salt equivalent, and the beacon temperature,
        // the ng/ul value and the primer and probe fields are not compared. A NaN salt equivalent
        // never equals itself, so objects whose Mg is below dNTP never compare as 0.
        if(rConds.getMgConc() == this.getMgConc() &&
                rConds.getNucleicAcidConc() == this.getNucleicAcidConc()  && 
                rConds.getSaltEquiv() == this.getSaltEquiv() && 
                rConds.getTemperature() == this.getTemperature() )
            b = 0;
        return b;
    }


}
