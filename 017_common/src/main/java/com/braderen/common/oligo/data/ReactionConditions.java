/*
 * Holds the reaction settings that probe design reads: temperature, monovalent, Mg and nucleic
 * acid concentration, and a separate beacon temperature, each with a current value, a default and
 * a lower/upper range. The public final floats carry the built-in numbers and the protected fields
 * copy them when the object is built. The int constructor then swaps in a different Mg default,
 * and for one code a different temperature default, and resets the matching current value. Setters
 * change only the current values, since defaults and ranges have no setters, and getSaltEquiv
 * combines the current monovalent and Mg values into one number.
 */
package com.braderen.common.oligo.data;

import java.io.Serializable;

/**
 * This class provides information related to the reaction conditions
 * under which the probes are to be designed
 */

public class ReactionConditions implements Serializable{


    /**
      * For de-serialization purpose
      */

     static final long serialVersionUID = 407045123456788L;

    /**
     * These are instance fields, not static, so each object carries its own copy; they seed the
     * protected fields below and are read by name in the constructor's switch.
     */
    public final float TEMPRATURE_DEFAULT = 25;
      public final float TEMPRATURE_LR = 0;
      public final float TEMPRATUR_UR = 100;
      public final float TEMPRATURE_ALPHA_DEFAULT = 50;

      public final float MONOVALENT_CONC_DEFAULT = 50;
      public final float MONOVALENT_CONC_LR = 0;
      public final float MONOVALENT_CONC_UR= 10000;

      /**
       * Chemistry-specific Mg defaults; the constructor uses one of them only when its switch
       * picks it, otherwise MG_CONC_DEFAULT below stays in force.
       */
      public final float MG_CONC_BEACON_DEFAULT=3;
      public final float MG_CONC_TAQMAN_DEFAULT=5;
      public final float MG_CONC_ALPHA_DEFAULT=4;
      public final float MG_CONC_INVITRO_DEFAULT=2;
      public final float MG_CONC_FRET_DEFAULT=3;

      public final float MG_CONC_DEFAULT = 1.5f;
      public final float MG_CONC_LR = 0;
      public final float MG_CONC_UR = 100;

      public final float NUCLEIC_ACID_CONC_DEFAULT = 0.25f;
      public final float NUCLEIC_ACID_CONC_LR = 0.1f;
      public final float NUCLEIC_ACID_CONC_UR = 100;

      /**
       * Beacon temperature has its own default and range, apart from the reaction temperature, and
       * no chemistry code changes it.
       */
      public final float BEACON_TEMPERATURE_DEFAULT = 55;
      public final float BEACON_TEMPERATURE_LR = 0;
      public final float BEACON_TEMPERATURE_UR = 100;

      // mutable copies of the defaults and ranges, adjusted per chemistry in the constructor
	  protected float itsTempratureDefault=TEMPRATURE_DEFAULT;
	  protected float itsTempratureLR = TEMPRATURE_LR;
	  protected float itsTempratureUR = TEMPRATUR_UR;
      /**
       * Field initializers run in textual order before the constructor body, so this copies the
       * built-in default; a constructor that changes a default afterwards must also reset the
       * current value, or the current value would keep the old default.
       */
      protected float itsTemprature = itsTempratureDefault;

      protected float itsMonovalentConcDefault = MONOVALENT_CONC_DEFAULT;
      protected float itsMonovalentConcLR = MONOVALENT_CONC_LR;
      protected float itsMonovalentConcUR = MONOVALENT_CONC_UR;
      protected float itsMonovalentConc = itsMonovalentConcDefault;

      protected float itsMgConcDefault = MG_CONC_DEFAULT;
      protected float itsMgConcLR = MG_CONC_LR;
      protected float itsMgConcUR = MG_CONC_UR;
      protected float itsMgConc = itsMgConcDefault;

      protected float itsNucleicAcidConcDefault = NUCLEIC_ACID_CONC_DEFAULT;
      protected float itsNucleicAcidConcLR = NUCLEIC_ACID_CONC_LR;
      protected float itsNucleicAcidConcUR = NUCLEIC_ACID_CONC_UR;
      protected float itsNucleicAcidConc = itsNucleicAcidConcDefault;

      protected float itsBeaconTempDefault = BEACON_TEMPERATURE_DEFAULT;
      protected float itsBeaconTempLR = BEACON_TEMPERATURE_LR;
      protected float itsBeaconTempUR = BEACON_TEMPERATURE_UR;
      protected float itsBeaconTemp = itsBeaconTempDefault;

      /**
      * set temperature
      */
      public void setTemperature( float aTemperature )
      {
            // Stores the value as given; the LR/UR bounds are only reported by their getters and
            // are not checked here, so any range check has to happen before the call.
            itsTemprature = aTemperature;
      }

      /**
      * get temperature
      */
      public float getTemperature( )
      {
            return itsTemprature;
      }

      /**
      * get default temperature
      */
      public float getTemperatureDefault( )
      {
            return itsTempratureDefault;
      }

      /**
      * get temperature lower range
      */
      public float getTemperatureLR( )
      {
            return itsTempratureLR;
      }

      /**
      * get temperature upper range
      */
      public float getTemperatureUR( )
      {
            return itsTempratureUR;
      }

      /**
      * set salt concentration
      */
      public void setMonovalentConc( float aMonovalentConc )
      {
            // Like the other setters, no check against the monovalent lower or upper range.
            itsMonovalentConc = aMonovalentConc;
      }

      /**
      * get salt concentration
      */
      public float getMonovalentConc( )
      {
            return itsMonovalentConc;
      }

      /**
      * get default salt concentration
      */
      public float getMonovalentConcDefault( )
      {
            return itsMonovalentConcDefault;
      }

      /**
      * get salt concentration lower range
      */
      public float getMonovalentConcLR( )
      {
            return itsMonovalentConcLR;
      }

      /**
      * get salt concentration upper range
      */
      public float getMonovalentConcUR( )
      {
            return itsMonovalentConcUR;
      }

      /**
      * set MgConc
      */
      public void setMgConc( float aMgConc )
      {
            itsMgConc = aMgConc;
      }

      /**
      * get MgConc
      */
      public float getMgConc( )
      {
            return itsMgConc;
      }

      /**
      * get default MgConc
      */
      public float getMgConcDefault( )
      {
            return itsMgConcDefault;
      }

      /**
      * get lower range of MgConc
      */
      public float getMgConcLR( )
      {
            return itsMgConcLR;
      }

      /**
      * get upper range of MgConc
      */
      public float getMgConcUR( )
      {
            return itsMgConcUR;
      }

      /**
      * set NucleicAcidConc
      */
      public void setNucleicAcidConc( float aNucleicAcidConc )
      {
            itsNucleicAcidConc = aNucleicAcidConc;
      }

      /**
      * get NucleicAcidConc
      */
      public float getNucleicAcidConc( )
      {
            return itsNucleicAcidConc;
      }

      /**
      * get default NucleicAcidConc
      */
      public float getNucleicAcidConcDefault( )
      {
            return itsNucleicAcidConcDefault;
      }

      /**
      * get lower range of NucleicAcidConc
      */
      public float getNucleicAcidConcLR( )
      {
            return itsNucleicAcidConcLR;
      }

      /**
      * get upper range of NucleicAcidConc
      */
      public float getNucleicAcidConcUR( )
      {
            return itsNucleicAcidConcUR;
      }

      /**
      * get SaltEquiv
      */
      public float getSaltEquiv( )
      {
            // Scales both concentrations by 0.001 and adds the monovalent term to four times the
            // square root of the Mg term. With the defaults 50 and 1.5 this gives 0.05 +
            // 4*sqrt(0.0015) ≈ 0.05 + 0.155 = 0.205. A negative Mg value makes sqrt return NaN,
            // and the result becomes NaN.
            return (0.001f * getMonovalentConc () ) + 4 * (float) Math.sqrt (0.001f * getMgConc ());
      }

      /**
      * get SaltEquiv Default
      */
      public float getSaltEquivDefault( )
      {
            // Same formula on the default fields, so it follows a Mg default chosen by the
            // constructor but ignores values set later through setMonovalentConc or setMgConc.
            return (0.001f * itsMonovalentConcDefault ) + 4 * (float) Math.sqrt (0.001f * itsMgConcDefault);
      }

      /**
      * set BeaconTemperature
      */
      public void setBeaconTemperature( float aBeaconTemp )
      {
    	  itsBeaconTemp = aBeaconTemp;
      }

      /**
      * get BeaconTemperature
      */
      public float getBeaconTemperature()
      {
            return itsBeaconTemp;
      }

      /**
      * get BeaconTempDefault
      */
      public float getBeaconTempDefault()
      {
            return itsBeaconTempDefault;
      }

      /**
      * get BeaconTempLR
      */
      public float getBeaconTempLR()
      {
            return itsBeaconTempLR;
      }

      /**
      * get BeaconTempUR
      */
      public float getBeaconTempUR()
      {
            return itsBeaconTempUR;
      }

      /**
       * The only constructor, so every instance needs a chemistry code; a code with no case keeps
       * all built-in defaults.
       */
      public ReactionConditions(int chemistry) {
		// Code 3 takes MG_CONC_TAQMAN_DEFAULT (5), codes 2 and 8 MG_CONC_BEACON_DEFAULT (3), code
		// 4 MG_CONC_ALPHA_DEFAULT (4), and codes 5 and 7 MG_CONC_INVITRO_DEFAULT (2). For example,
		// new ReactionConditions(7) gives getMgConc() 2 and getSaltEquiv() ≈ 0.05 + 4*sqrt(0.002)
		// ≈ 0.229.
		switch (chemistry) {
		case 3:
			itsMgConcDefault = MG_CONC_TAQMAN_DEFAULT;
			itsMgConc = itsMgConcDefault;
			break;
		case 2:
			itsMgConcDefault = MG_CONC_BEACON_DEFAULT;
			itsMgConc = itsMgConcDefault;
			break;
		case 8:
			itsMgConcDefault = MG_CONC_BEACON_DEFAULT;
			itsMgConc = itsMgConcDefault;
			break;
		case 4:
			itsMgConcDefault = MG_CONC_ALPHA_DEFAULT;
			itsMgConc = itsMgConcDefault;
			// Only code 4 changes the temperature default, to 50; no case touches any lower or
			// upper range.
			itsTempratureDefault = TEMPRATURE_ALPHA_DEFAULT;
			itsTemprature = itsTempratureDefault;
			break;
		case 7:
			itsMgConcDefault = MG_CONC_INVITRO_DEFAULT;
			itsMgConc = itsMgConcDefault;
			break;
		case 5:
			itsMgConcDefault = MG_CONC_INVITRO_DEFAULT;
			itsMgConc = itsMgConcDefault;
			break;
		// Any other code, 0 and 1 included, leaves Mg at 1.5 and temperature at 25.
		default:
			break;
		}
	}

    /**
     * One label and value per line for temperature, monovalent, Mg and nucleic acid concentration,
     * then beacon temperature with no trailing newline; the nucleic acid value follows its label
     * with no space.
     */
    public String toString( )
    {
        return new StringBuffer( )
                .append( "Temprature " ).append(itsTemprature).append("\n")
                .append( "SaltConc " ).append(itsMonovalentConc).append( "\n" )
                .append( "MgConc ").append(itsMgConc).append("\n")
                .append("PrimerConc").append(itsNucleicAcidConc).append("\n")
                .append( "Beacon Temp " ).append(itsBeaconTemp)
                .toString( );
    }
}
