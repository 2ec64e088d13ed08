/*
 * Holds the conditions of an oligo reaction: temperature, monovalent cation, free Mg, nucleic acid
 * concentration (as one value plus a separate ng/ul value) and beacon temperature. Each has a
 * default, a lower bound (LR) and an upper bound (UR). The constructor chooses defaults from an
 * integer probe type ID, and the setters change only the current values. getSaltEquiv folds the
 * monovalent and Mg values into one number, which getRCValues and compareTo use. getRCHeaders,
 * getRCValues and getRCUnits return three lists whose entries line up by index for printing.
 */
package com.braderen.common.oligo.data;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.print.PrintBundle;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * compareTo returns only 0 or -1, never a positive value, so it reports whether two conditions
 * match rather than giving an ordering.
 */
public class ReactionConditions implements Serializable, Comparable {
    /**
     * Fixed stream identity; changing it makes objects serialized under the old value fail to
     * deserialize.
     */
    static final long serialVersionUID = 407045123456788L;


    //Temperature related variables
    public final float TEMPRATURE_DEFAULT = 25;
    /**
     * Read only by the constructor's case 12 branch.
     */
    public final float TEMPRATURE_FOR_MLPA_DEFAULT = 60;
    public final float TEMPRATURE_LR = 0;
    public final float TEMPRATUR_UR = 100;
    public final float TEMPRATURE_ALPHA_DEFAULT = 50;

    //Monovalent cation related variables
    public final float MONOVALENT_CONC_DEFAULT = 50;
    public final float MONOVALENT_CONC_LR = 0;
    public final float MONOVALENT_CONC_UR = 10000;
    public final float PROBE_MONOVALENT_CONC_DEFAULT = 100;
    
    //Mg related variables
    public final float MG_CONC_BEACON_DEFAULT = 3;
    public final float MG_CONC_TAQMAN_DEFAULT = 5;
    public final float MG_CONC_TAQMAN_MGB_DEFAULT = 1;
    public final float MG_CONC_ALPHA_DEFAULT = 4;
    public final float MG_CONC_INVITRO_DEFAULT = 2;
    public final float MG_CONC_SYBRGREEN_DEFAULT = 3;
    public final float MG_CONC_FRET_DEFAULT = 3;
    public final float MG_CONC_STANDARD_DEFAULT = 1.5f;

    /**
     * Base Mg default (1.5) for any probe type ID that the constructor's switch does not list.
     */
    public final float MG_CONC_DEFAULT = MG_CONC_STANDARD_DEFAULT;
    public final float MG_CONC_LR = 0;
    public final float MG_CONC_UR = 100;
    
    //Primer related variables
    public final float NUCLEIC_ACID_CONC_IN_NGUL_DEFAULT = (float)(500/80.0); //in ng/ul
    /**
     * 10/100.0 gives 0.1, the same value as NUCLEIC_ACID_CONC_LR.
     */
    public final float NUCLEIC_ACID_CONC_IN_NGUL_LR = (float)(10/100.0); //in ng/ul
    public final float NUCLEIC_ACID_CONC_IN_NGUL_UR = 100; //in ng/ul
    /**
     * Starting value for the ng/ul flag of every new instance.
     */
    public static final boolean NUCLEIC_ACID_CONC_IN_NGUL = true;
    /**
     * Only a flag; neither setter converts between itsNucleicAcidConc and
     * itsNucleicAcidConcInNgUl, which are stored independently.
     */
    private boolean isNucAcidConcInNgUl=NUCLEIC_ACID_CONC_IN_NGUL;

    public final float NUCLEIC_ACID_CONC_FOR_MLPA_DEFAULT = (float)0.002;
    public final float NUCLEIC_ACID_CONC_FOR_MLPA_LR = 0.001f;
    /**
     * 20/80.0 gives 0.25, the base nucleic acid default.
     */
    public final float NUCLEIC_ACID_CONC_DEFAULT = (float)(20/80.0);
    public final float NUCLEIC_ACID_CONC_LR = (float)(10/100.0);
    public final float NUCLEIC_ACID_CONC_UR = 100;
    public final float PROBE_NUCLEIC_ACID_CONC_DEFAULT = 250;
    /**
     * Evaluates to 10000; used as the upper bound by every probe case that raises the nucleic acid
     * default to 250 or 100.
     */
    public final float PROBE_NUCLEIC_ACID_CONC_UR = 5000*2;
    public final float SYBRGREEN_NUCLEIC_ACID_CONC_DEFAULT = 100;

    //Beacon related variables
    public final float BEACON_TEMPERATURE_DEFAULT = 55;
    public final float BEACON_TEMPERATURE_LR = 0;
    public final float BEACON_TEMPERATURE_UR = 100;

    //MLPA  related
    public final float MG_CONC_MLPA_DEFAULT = 0;
    public final float MLPA_MONOVALENT_CONC_DEFAULT = 350;
    public final float MLPA_MONOVALENT_CONC_LR = 0;
    public final float MLPA_MONOVALENT_CONC_UR = 1000;

    //NEAT related variables
    public final float  NEAT_MG_CONC_DEFAULT = 0;
    public final float  NEAT_MONOVALENT_CONC_DEFAULT = 250;
    public final float  NEAT_MONOVALENT_CONC_LR = 0;
    public final float  NEAT_MONOVALENT_CONC_UR = 1000;

    //PamArray related variables
    public final float MG_CONC_PAMARRAY_DEFAULT = 0;
    public final float PAMARRAY_MONOVALENT_CONC_DEFAULT = 250;
    public final float PAMARRAY_MONOVALENT_CONC_LR = 0;
    public final float PAMARRAY_MONOVALENT_CONC_UR = 1000;

    //PP related variables
    public final float  PP_MG_CONC_DEFAULT = 1.5f;
    public final float PP_MONOVALENT_CONC_DEFAULT = 50.0f;
    public final float PP_MONOVALENT_CONC_LR     = 0;
    public final float PP_MONOVALENT_CONC_UR     = 10000.0f;


    
    /**
     * Field initializers run in declaration order before the constructor body, so itsTemprature
     * below reads the 25 set here. The constructor can then replace both values.
     */
    protected float itsTempratureDefault = TEMPRATURE_DEFAULT;
    protected float itsTempratureLR      = TEMPRATURE_LR;
    protected float itsTempratureUR      = TEMPRATUR_UR;
    protected float itsTemprature        = itsTempratureDefault;
    
    /**
     * These three lists are replaced with new lists on every getRC* call, so a list a caller
     * already holds is not changed by a later call.
     */
    private List itsRCHeadersList = new ArrayList();
    private List itsRCValuesList = new ArrayList();
    private List itsRCUnitsList = new ArrayList();
	/**
	 * Looked up from PrintBundle once per instance during construction; getRCUnits does its own
	 * lookups and does not read these fields.
	 */
	final String NM_UNIT=PrintBundle.getValue("NANOMOLES_LBL");
	final String MM_UNIT=PrintBundle.getValue("MMOLES_LBL");
	final String DC_UNIT=PrintBundle.getValue("C_DEGREE_LBL");

    /**
     * Stores the value without checking it against itsTempratureLR/UR; callers that need the range
     * must check it themselves. The same holds for every setter here.
     */
    public void setTemperature(float aTemprature){
        itsTemprature = aTemprature;     
    }
    
    public float getTemperature(){
        return itsTemprature;
    }
    
    public float getTemperatureDefault(){
        return itsTempratureDefault;
    }

    public float getTemperatureLR(){
        return itsTempratureLR;
    }

    public float getTemperatureUR(){
        return itsTempratureUR;
    }

    
    
    
    protected float itsMonovalentConcDefault = MONOVALENT_CONC_DEFAULT;
    protected float itsMonovalentConcLR      = MONOVALENT_CONC_LR;
    protected float itsMonovalentConcUR      = MONOVALENT_CONC_UR;
    /**
     * Starts at 50 unless a constructor case resets both the default and the current value.
     */
    protected float itsMonovalentConc        = itsMonovalentConcDefault;

    public void setMonovalentConc(float aSaltConc){
        itsMonovalentConc = aSaltConc;
    }
    
    public float getMonovalentConc(){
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

    protected float itsMgConcDefault = MG_CONC_DEFAULT;
    protected float itsMgConcLR      = MG_CONC_LR;
    protected float itsMgConcUR      = MG_CONC_UR;
    /**
     * Starts at 1.5; for example, case 12, case 13 and case 14 lower it to 0, which removes the Mg
     * term from getSaltEquiv.
     */
    protected float itsMgConc        = itsMgConcDefault ;

    public void setMgConc(float aMgConc){
        itsMgConc = aMgConc;
    }

    public float getMgConc(){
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


    
    

    
    protected float itsNucleicAcidConcDefault = NUCLEIC_ACID_CONC_DEFAULT;
    protected float itsNucleicAcidConcLR      = NUCLEIC_ACID_CONC_LR;
    protected float itsNucleicAcidConcUR      = NUCLEIC_ACID_CONC_UR;
    /**
     * Starts at 0.25. Probe cases 2, 3, 8 and 11 set it to 250 and case 9 sets it to 100, all with
     * an upper bound of 10000.
     */
    protected float itsNucleicAcidConc        = itsNucleicAcidConcDefault;
    protected float itsNucleicAcidConcInNgUlDefault = NUCLEIC_ACID_CONC_IN_NGUL_DEFAULT;
    protected float itsNucleicAcidConcInNgUlLR      = NUCLEIC_ACID_CONC_IN_NGUL_LR;
    protected float itsNucleicAcidConcInNgUlUR      = NUCLEIC_ACID_CONC_IN_NGUL_UR;
    protected float itsNucleicAcidConcInNgUl        = itsNucleicAcidConcInNgUlDefault;
    

    public void setNucleicAcidConc(float aPrimerConc){
        itsNucleicAcidConc = aPrimerConc;
    }

    public float getNucleicAcidConc(){
        return itsNucleicAcidConc;
    }
    
    public float getNucleicAcidConcDefault(){
        return itsNucleicAcidConcDefault;
    }    

    public float getNucleicAcidConcLR(){
        return itsNucleicAcidConcLR;
    }    

    public float getNucleicAcidConcUR(){
        return itsNucleicAcidConcUR;
    }    
    

    /**
     * Sets the ng/ul number. Its name is close to setNucAcidConcInNgUl below, which sets the
     * boolean flag instead.
     */
    public void setNucleicAcidConcInNgUl(float nucAcidConcInNgUl){
        itsNucleicAcidConcInNgUl = nucAcidConcInNgUl;
    }

    public float getNucleicAcidConcInNgUl(){
        return itsNucleicAcidConcInNgUl;
    }

    public float getNucleicAcidConcInNgUlDefault(){
        return itsNucleicAcidConcInNgUlDefault;
    }

    public float getNucleicAcidConcInNgUlLR(){
        return itsNucleicAcidConcInNgUlLR;
    }

    public float getNucleicAcidConcInNgUlUR(){
        return itsNucleicAcidConcInNgUlUR;
    }

    /**
     * Only changes the flag; neither stored concentration is updated.
     */
    public void setNucAcidConcInNgUl(boolean nucAcidConcInNgUl){
        this.isNucAcidConcInNgUl = nucAcidConcInNgUl;
    }

    public boolean isNucAcidConcInNgUl(){
        return this.isNucAcidConcInNgUl;
    }
    
    
    /**
     * Scales both concentrations by 0.001, then adds 4 times the square root of the scaled Mg to
     * the scaled monovalent value. With 50 and 1.5: 0.05 + 4*sqrt(0.0015) = 0.05 + 0.1549 =
     * 0.2049. With zero Mg the result is just the scaled monovalent value, and a negative Mg gives
     * NaN from Math.sqrt.
     */
    public float getSaltEquiv(){
        float i = .001f*getMgConc();
        return ((.001f)*getMonovalentConc() +4*(float)Math.sqrt(i));
    }
    
    /**
     * Same formula as getSaltEquiv but applied to the defaults, so values passed to setters have
     * no effect here.
     */
    public float getSaltEquivDefault(){
        float i = .001f*itsMgConcDefault;
        return ((.001f)*itsMonovalentConcDefault + 4*(float)Math.sqrt(i));
    }

    
    /**
     * No constructor case changes these fields, so every instance starts at 55 with bounds 0 to
     * 100.
     */
    protected float itsBeaconTempDefault = BEACON_TEMPERATURE_DEFAULT;
    protected float itsBeaconTempLR      = BEACON_TEMPERATURE_LR;
    protected float itsBeaconTempUR      = BEACON_TEMPERATURE_UR;
    protected float itsBeaconTemp        = itsBeaconTempDefault;

    public void setBeaconTemperature(float aBeaconTemp){
        itsBeaconTemp = aBeaconTemp;
    }

    public float getBeaconTemperature(){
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
    
    

    
    /**
     * An ID with no case (for example 1 or 6) keeps the field-initializer values: 25, 50, 1.5 and
     * 0.25. Each case sets a current value along with its default so that both start equal; a new
     * case that changes only the default would leave the current value at the base default.
     */
    public ReactionConditions(int probeTypeID) {
        
        switch(probeTypeID){
            
            case 2:
            itsMgConcDefault = 3.0f;
            itsMgConc = itsMgConcDefault;
            itsMonovalentConcDefault = 100.0f;
            itsMonovalentConc = itsMonovalentConcDefault;
            // The lower bound stays at 0.1 while the default rises to 250.
            itsNucleicAcidConcDefault = PROBE_NUCLEIC_ACID_CONC_DEFAULT;
            itsNucleicAcidConcUR = PROBE_NUCLEIC_ACID_CONC_UR;
            itsNucleicAcidConc = itsNucleicAcidConcDefault;
            break;
            
            case 3:
            itsMgConcDefault = 5.0f;
            itsMgConc = itsMgConcDefault;
            itsMonovalentConcDefault = 100.0f;
            itsMonovalentConc = itsMonovalentConcDefault;
            itsNucleicAcidConcDefault = PROBE_NUCLEIC_ACID_CONC_DEFAULT;
            itsNucleicAcidConcUR = PROBE_NUCLEIC_ACID_CONC_UR;
            itsNucleicAcidConc = itsNucleicAcidConcDefault;
            break;
            
            // Besides case 12, this is the only case that changes the temperature default (to 50);
            // the nucleic acid and monovalent values keep their base values.
            case 4:
            itsMgConcDefault = 4.0f;
            itsMgConc = itsMgConcDefault;
            itsTempratureDefault = 50.0f;
            itsTemprature = itsTempratureDefault ;
            break;
            
            // IDs 5 and 7 fall through to the same branch and differ from the base only in Mg (2).
            case 5:
            case 7:
            itsMgConcDefault = 2.0f;
            itsMgConc = itsMgConcDefault;
            break;
            
            case 8:
                itsMgConcDefault = MG_CONC_FRET_DEFAULT;
                itsMgConc = itsMgConcDefault;
                itsNucleicAcidConcDefault = PROBE_NUCLEIC_ACID_CONC_DEFAULT;
                itsNucleicAcidConcUR = PROBE_NUCLEIC_ACID_CONC_UR;
                itsNucleicAcidConc = itsNucleicAcidConcDefault;
            break;
            
            case 11:
            itsMgConcDefault = 1.0f;
            itsMgConc = itsMgConcDefault;
            itsMonovalentConcDefault = 100.0f;
            itsMonovalentConc = itsMonovalentConcDefault;
            itsNucleicAcidConcDefault = PROBE_NUCLEIC_ACID_CONC_DEFAULT;
            itsNucleicAcidConcUR = PROBE_NUCLEIC_ACID_CONC_UR;
            itsNucleicAcidConc = itsNucleicAcidConcDefault;
            break;
            
            case 9:
            itsMgConcDefault = 3.0f;
            itsMgConc = itsMgConcDefault;
            itsMonovalentConcDefault = 100.0f;
            itsMonovalentConc = itsMonovalentConcDefault;
            itsNucleicAcidConcDefault = 100.0f;
            itsNucleicAcidConcUR = PROBE_NUCLEIC_ACID_CONC_UR;
            itsNucleicAcidConc = itsNucleicAcidConcDefault;
            break;
            
            // Assigns 1.5, which is already the base default, so the result matches an unlisted
            // ID.
            case 10:    
            itsMgConcDefault = MG_CONC_STANDARD_DEFAULT;
            itsMgConc = itsMgConcDefault;
            break;
            
            // Every value assigned here (1.5, 50, 0, 10000) equals the base value, so the result
            // matches an unlisted ID.
            case 15:
            itsMgConcDefault = 1.5f;
            itsMgConc = itsMgConcDefault;
            itsMonovalentConcDefault = PP_MONOVALENT_CONC_DEFAULT;
            itsMonovalentConc = itsMonovalentConcDefault;
            itsMonovalentConcLR = PP_MONOVALENT_CONC_LR;
            itsMonovalentConcUR = PP_MONOVALENT_CONC_UR;
            break;
            
            case 12:
            itsMgConcDefault = MG_CONC_MLPA_DEFAULT;
            itsMgConc = itsMgConcDefault;
            itsMonovalentConcDefault = MLPA_MONOVALENT_CONC_DEFAULT;
            itsMonovalentConc = itsMonovalentConcDefault;
            itsMonovalentConcLR = MLPA_MONOVALENT_CONC_LR;
            itsMonovalentConcUR = MLPA_MONOVALENT_CONC_UR;
            // Lowers the bound to 0.001 so the 0.002 default falls inside the range; the upper
            // bound stays at 100.
            itsNucleicAcidConcLR = NUCLEIC_ACID_CONC_FOR_MLPA_LR;
            itsTempratureDefault = TEMPRATURE_FOR_MLPA_DEFAULT;
            itsTemprature = itsTempratureDefault ;
            itsNucleicAcidConcDefault = NUCLEIC_ACID_CONC_FOR_MLPA_DEFAULT;
            itsNucleicAcidConc = itsNucleicAcidConcDefault;
            break;
            
            case 13:
            itsMgConcDefault = NEAT_MG_CONC_DEFAULT;
            itsMgConc = itsMgConcDefault;
            itsMonovalentConcDefault = NEAT_MONOVALENT_CONC_DEFAULT;
            itsMonovalentConc = itsMonovalentConcDefault;
            itsMonovalentConcLR = NEAT_MONOVALENT_CONC_LR;
            itsMonovalentConcUR = NEAT_MONOVALENT_CONC_UR;
            break;
            
             case 14:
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
     * Leaves out the ng/ul value and its flag.
     */
    public String toString(){
                
        String aStr =  "Temprature " + itsTemprature + "\n" +
                       "SaltConc "         + itsMonovalentConc      + "\n" +
                       "MgConc "        + itsMgConc         + "\n" +
                       "PrimerConc"  + itsNucleicAcidConc + "\n" +
                       "Beacon Temp "   + itsBeaconTemp; 
        
        return aStr;
    }

    /**
     * Six headers that line up by index with getRCValues and getRCUnits; the last header is a
     * literal string and is not looked up in PrintBundle.
     */
    public List getRCHeaders(){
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
     * The first value is itsNucleicAcidConc whatever the ng/ul flag is set to. Each new
     * Float(...).floatValue() gives back the same float before SequenceUtil.formatFloat formats
     * it.
     */
    public List getRCValues(){
        itsRCValuesList = new ArrayList();
        itsRCValuesList.add(SequenceUtil.formatFloat(new Float(itsNucleicAcidConc).floatValue()));
        itsRCValuesList.add(SequenceUtil.formatFloat(new Float(itsMonovalentConc).floatValue()));
        itsRCValuesList.add(SequenceUtil.formatFloat(new Float(itsMgConc).floatValue()));
        itsRCValuesList.add(SequenceUtil.formatFloat(new Float(itsTemprature).floatValue()));
        itsRCValuesList.add(SequenceUtil.formatFloat(new Float(itsBeaconTemp).floatValue()));
		// DecimalFormat uses the default locale and at most two fraction digits. With the base
		// defaults, 1000*0.204919 = 204.919, which prints as 204.92.
		DecimalFormat df=new DecimalFormat();
		df.setMaximumFractionDigits(2);
		String formattedSaltEq=df.format(1000*this.getSaltEquiv());
        itsRCValuesList.add(formattedSaltEq);
        return itsRCValuesList;
    }    

    /**
     * Must keep the same order and count as getRCHeaders and getRCValues, because all three lists
     * are read index by index.
     */
    public List getRCUnits(){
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
     * Any argument that is not a ReactionConditions, including null (instanceof is false), gives
     * -1 without an exception.
     */
    public int compareTo(Object o) {
        if(!(o instanceof ReactionConditions)){
            return -1;
        }

        // Uses exact float == on Mg, nucleic acid, salt equivalent and temperature. Monovalent
        // concentration counts only through the salt equivalent, and beacon temperature and the
        // ng/ul fields are ignored. A NaN salt equivalent makes even an object compared with
        // itself return -1.
        ReactionConditions r=(ReactionConditions)o;
        if(r.getMgConc()==this.getMgConc() && r.getNucleicAcidConc()==this.getNucleicAcidConc() &&
           r.getSaltEquiv()==this.getSaltEquiv() && r.getTemperature()==this.getTemperature())
        {
            return 0;
        }
        else
        {
            return -1;
        }

    }

}
