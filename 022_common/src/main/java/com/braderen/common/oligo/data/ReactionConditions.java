/*
 * Holds the reaction conditions (temperature, monovalent ion, Mg and nucleic acid concentrations,
 * beacon temperature), each with a default, a lower and an upper bound. The constructor picks the
 * Mg default, and for one type the temperature default, from a reaction type code. getSaltEquiv
 * folds the monovalent and Mg concentrations into one Molar value. getRCHeaders, getRCValues and
 * getRCUnits build three parallel six-entry lists for printing. compareTo only reports whether the
 * compared conditions match.
 */
package com.braderen.common.oligo.data;

import com.braderen.common.general.utility.NumberParser;
import com.braderen.common.print.PrintBundle;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a bean class which is used for getting different reaction conditions.
 */

public class ReactionConditions implements Serializable,Comparable {

	/**
	 * Fixes the serialized form's version, so changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	static final long serialVersionUID = 407045123456788L;
	/***
	* Default, lower and upper range for each condition.
	*/
	public final  float
	TEMPRATURE_DEFAULT = 25.0f, // temperature
	TEMPRATURE_LR = 0.0f,
	TEMPRATUR_UR =100.0f,

	TEMPRATURE_ALPHA_DEFAULT = 50.0f, // temperature
	MONOVALENT_CONC_DEFAULT = 50.0f, // mM
	MONOVALENT_CONC_LR = 0.0f,
	MONOVALENT_CONC_UR = 10000.0f,
	MG_CONC_BEACON_DEFAULT = 3.0f, // mM
	MG_CONC_TAQMAN_DEFAULT = 5.0f, // mM
	MG_CONC_ALPHA_DEFAULT = 4.0f, // mM
	MG_CONC_INVITRO_DEFAULT = 2.0f, // mM
	MG_CONC_SYBRGREEN_DEFAULT = 3.0f, // mM
	MG_CONC_FRET_DEFAULT = 3.0f, // mM
	MG_CONC_DEFAULT = 1.5f, // mM
	MG_CONC_LR = 0.0f,
	MG_CONC_UR = 100.0f,

	NUCLEIC_ACID_CONC_DEFAULT = 0.25f,
	NUCLEIC_ACID_CONC_LR = 0.1f,
	NUCLEIC_ACID_CONC_UR = 100.0f,
	BEACON_TEMPERATURE_DEFAULT = 55.0f,
	BEACON_TEMPERATURE_LR=0.0f,
	BEACON_TEMPERATURE_UR=100;
	/** Temperature in Celsius. Note that there may different defaults for different reaction types */
	protected float itsTempratureDefault = TEMPRATURE_DEFAULT,
	itsTempratureLR = TEMPRATURE_LR,
	itsTempratureUR = TEMPRATUR_UR,
	itsTemprature = itsTempratureDefault;
	/**
	 * These lists are rebuilt by each call of their getter, so they only hold the most recently
	 * built list.
	 */
	private List itsRCHeadersList= new ArrayList();
	private List itsRCValuesList= new ArrayList();
	private List itsRCUnitsList=new ArrayList();

	/**
	 * Looked up from PrintBundle once, when the object is constructed.
	 */
	final String NM_UNIT = PrintBundle.getValue("NANOMOLES_LBL");
	final String MM_UNIT = PrintBundle.getValue("MMOLES_LBL");
	final String DC_UNIT = PrintBundle.getValue("C_DEGREE_LBL");

	/** Monovalent ion concentration in MiliMols. */
	protected float itsMonovalentConcDefault = MONOVALENT_CONC_DEFAULT ,
	itsMonovalentConcLR = MONOVALENT_CONC_LR,
	itsMonovalentConcUR = MONOVALENT_CONC_UR,
	itsMonovalentConc = itsMonovalentConcDefault;
	/** Concentration of Mg i/o. */
	protected float itsMgConcDefault = MG_CONC_DEFAULT,
	itsMgConcLR = MG_CONC_LR,
	itsMgConcUR = MG_CONC_UR,
	itsMgConc = itsMgConcDefault;
	/** Concentration of Nucleic Acid. */
	protected float itsNucleicAcidConcDefault = NUCLEIC_ACID_CONC_DEFAULT,
	itsNucleicAcidConcLR = NUCLEIC_ACID_CONC_LR,
	itsNucleicAcidConcUR = NUCLEIC_ACID_CONC_UR,
	itsNucleicAcidConc = itsNucleicAcidConcDefault;
	/** Beacon Temperature. */
	protected float itsBeaconTempDefault = BEACON_TEMPERATURE_DEFAULT,
	itsBeaconTempLR = BEACON_TEMPERATURE_LR,
	itsBeaconTempUR = BEACON_TEMPERATURE_UR,
	itsBeaconTemp = itsBeaconTempDefault;

	/**
	 * Stores the value as given, without clamping it to the LR/UR range.
	 */
	public void setTemperature(float temperature) {
		itsTemprature = temperature;
	}

	public float getTemperature() {
		return itsTemprature;
	}

	public float getTemperatureDefault() {
		return itsTempratureDefault;
	}

	public float getTemperatureLR(){
		return itsTempratureLR;
	}

	public float getTemperatureUR(){
		return itsTempratureUR;
	}

	public void setMonovalentConc(float concentration) {
		itsMonovalentConc = concentration;
	}

	public float getMonovalentConc() {
		return itsMonovalentConc;
	}
	public float getMonovalentConcDefault() {
		return itsMonovalentConcDefault;
	}

	public float getMonovalentConcLR(){
		return itsMonovalentConcLR;
	}

	public float getMonovalentConcUR(){
		return itsMonovalentConcUR;
	}


	public void setMgConc(float concentration) {
		itsMgConc = concentration;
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

	public void setNucleicAcidConc(float concentration) {
		itsNucleicAcidConc = concentration;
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

	/**
	 * Compute the equivalent salt concentration for
	 * a mixture of cations.  The value returned is in Molar.
	 */
	public float getSaltEquiv() {
		// Converts mM to Molar with 0.001; Mg is weighted as four times its square root. With the
		// defaults of 50 mM and 1.5 mM: 0.05 + 4 * sqrt(0.0015) = 0.05 + 0.1549 = about 0.205 M.
		return 0.001f * getMonovalentConc() + 4.0f * (float )Math.sqrt(0.001f * getMgConc());
	}

	/* Salt equivalent computed from the default concentrations. */
	public float getSaltEquivDefault() {
		// Uses the default concentrations, so the result ignores values set through the setters.
		return 0.001f * itsMonovalentConcDefault + 4.0f * (float )Math.sqrt(0.001f * itsMgConcDefault);
	}

	public void setBeaconTemperature(float temperature) {
		this.itsBeaconTemp = temperature;
	}

	public float getBeaconTemperature() {
		return this.itsBeaconTemp;
	}

	public float getBeaconTempDefault() {
		return itsBeaconTempDefault;
	}

	public float getBeaconTempLR(){
		return itsBeaconTempLR;
	}

	public float getBeaconTempUR(){
		return itsBeaconTempUR;
	}


	/**
	 * Field initializers run before this body, so itsMgConc already holds 1.5 here; each case must
	 * reassign the current value as well as the default. TYPE_5 and TYPE_7 share the in vitro
	 * default. Only TYPE_4 changes the temperature, to 50. TYPE_0, TYPE_1, TYPE_6 and any unknown
	 * code keep 1.5 mM and 25 degrees.
	 */
	public ReactionConditions(int reactionType){
		switch(reactionType){
		case ReactionTypes.TYPE_2 :
		    this.itsMgConcDefault = MG_CONC_BEACON_DEFAULT;
			this.itsMgConc = itsMgConcDefault;
			break;
		case ReactionTypes.TYPE_3:
			this.itsMgConcDefault = MG_CONC_TAQMAN_DEFAULT;
			this.itsMgConc = itsMgConcDefault;
			break;
		case ReactionTypes.TYPE_4:
			this.itsMgConcDefault = MG_CONC_ALPHA_DEFAULT;
			this.itsMgConc = itsMgConcDefault;
			this.itsTempratureDefault = TEMPRATURE_ALPHA_DEFAULT;
			this.itsTemprature = itsTempratureDefault;
			break;
		case ReactionTypes.TYPE_5:
		case ReactionTypes.TYPE_7:
			this.itsMgConcDefault = MG_CONC_INVITRO_DEFAULT;
			this.itsMgConc = itsMgConcDefault;
			break;
		case ReactionTypes.TYPE_8:
			this.itsMgConcDefault = MG_CONC_FRET_DEFAULT;
			this.itsMgConc = itsMgConcDefault;
			break;
		case ReactionTypes.TYPE_9:
			this.itsMgConcDefault = MG_CONC_SYBRGREEN_DEFAULT;
			this.itsMgConc = itsMgConcDefault;
			break;
		default:
			break;
		}
	}

	/**
	 * Prints only current values; defaults and bounds are left out.
	 */
	public String toString(){
		return "Temprature "+itsTemprature+"\n"+
		"SaltConc "+itsMonovalentConc+"\n"+
		"MgConc "+itsMgConc+"\n"+
		"PrimerConc" +itsNucleicAcidConc+"\n"+
		"Beacon Temp "+itsBeaconTemp;
	}
	/**
	 * The order of these six labels must match getRCValues and getRCUnits, which are read as
	 * parallel lists; the last label is a fixed string rather than a bundle lookup.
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
	 * Formatted condition values, in the order of getRCHeaders().
	 */
	public List getRCValues(){

		itsRCValuesList = new ArrayList();

		// Boxing and unboxing a Float returns the same float value that is passed to the
		// formatter.
		itsRCValuesList.add(NumberParser.formatValue(new Float(itsNucleicAcidConc).floatValue()));
		itsRCValuesList.add(NumberParser.formatValue(new Float(itsMonovalentConc).floatValue()));
		itsRCValuesList.add(NumberParser.formatValue(new Float(itsMgConc).floatValue()));
		itsRCValuesList.add(NumberParser.formatValue(new Float(itsTemprature).floatValue()));
		itsRCValuesList.add(NumberParser.formatValue(new Float(itsBeaconTemp).floatValue()));

		// Formats with the default locale's symbols, keeping at most two fraction digits.
		DecimalFormat df = new DecimalFormat();
      	df.setMaximumFractionDigits(2);

      	// Scales the Molar salt equivalent back to mM to match the unit in getRCUnits; about 0.205
      	// M gives "204.9".
      	String s = df.format(1000 * getSaltEquiv());

      	itsRCValuesList.add(s);


		return itsRCValuesList;
	}

	/**
	 * The sixth unit is mM because the sixth value is the salt equivalent scaled by 1000.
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
	 * Returns only 0 or -1, so it works as a match test, not an ordering. Monovalent concentration
	 * is compared only through the salt equivalent, and beacon temperature is not compared. Values
	 * are compared with exact float equality.
	 */
	public int compareTo(Object object){
		// A null argument fails the instanceof test and gives -1.
		if (!(object instanceof ReactionConditions)) return -1;
		ReactionConditions rc = (ReactionConditions) object;
		if ( rc.getMgConc() == this.getMgConc()
				&&  rc.getNucleicAcidConc() == this.getNucleicAcidConc()
				&& rc.getSaltEquiv() == this.getSaltEquiv()
				&& rc.getTemperature() == this.getTemperature()
		) return 0;
		return -1;
	}

}
