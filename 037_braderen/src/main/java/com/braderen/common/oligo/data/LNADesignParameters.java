package com.braderen.common.oligo.data;

import java.io.Serializable;

/**
 * Serializable holder for LNA design settings, each with a current value plus default, minimum and
 * maximum copies taken at construction.
 */
public class LNADesignParameters implements Serializable {

    /* Default value for the base Frequency */
    public static int LNA_FREQENCY_DEFAULT = 3;

    /* Minimum value for the base Frequency */
    public static int LNA_FREQENCY_MIN = 2;

    /* Maximum value for the base Frequency */
    public static int LNA_FREQENCY_MAX = 10;

    //Defines variable for Number of LNA bases Default, Min and Max value.
    public static int NUMBER_OF_LNA_DEFAULT = 4;
    public static int NUMBER_OF_LNA_MIN = 1;
    public static int NUMBER_OF_LNA_MAX = 10;


    //Defines variable for LNA Phase Value Default, Min and Max value.
    public static int LNA_PHASE_VALUE_DEFAULT = 3;
    public static int LNA_PHASE_VALUE_MIN = 2;
    public static int LNA_PHASE_VALUE_MAX = 19;

    //Property Variable to hold the values 
    private int itsLNABaseFrequency = LNADesignParameters.LNA_FREQENCY_DEFAULT;
    private int itsLNABaseFrequencyDefault = LNADesignParameters.LNA_FREQENCY_DEFAULT;
    private int itsLNABaseFrequencyMin = LNADesignParameters.LNA_FREQENCY_MIN;
    private int itsLNABaseFrequencyMax = LNADesignParameters.LNA_FREQENCY_MAX;

    private int itsNumberOfLNABases = LNADesignParameters.NUMBER_OF_LNA_DEFAULT;
    private int itsNumberOfLNABasesDefault = LNADesignParameters.NUMBER_OF_LNA_DEFAULT;
    private int itsNumberOfLNABasesMin = LNADesignParameters.NUMBER_OF_LNA_MIN;
    private int itsNumberOfLNABasesMax = LNADesignParameters.NUMBER_OF_LNA_MAX;


    private int itsLNAPhaseValue = LNADesignParameters.LNA_PHASE_VALUE_DEFAULT;
    private int itsLNAPhaseValueDefault = LNADesignParameters.LNA_PHASE_VALUE_DEFAULT;
    private int itsLNAPhaseValueMin = LNADesignParameters.LNA_PHASE_VALUE_MIN;
    private int itsLNAPhaseValueMax = LNADesignParameters.LNA_PHASE_VALUE_MAX;

    /* Default Constructor */
    public LNADesignParameters() {
    }

    //Method to set user's in LNA parameters form Base frequency of LNA 
    public void setLNABaseFrequency(int baseFrequency) {
        // Stored as given with no check against 2 to 10; keeping it in range is left to the
        // caller.
        this.itsLNABaseFrequency = baseFrequency;
    }

    //Method to get the user's in LNA parameters form Base frequency value
    public int getLNABaseFrequency() {
        return this.itsLNABaseFrequency;
    }


    //Method to get LNA base Freq default value 
    public int getLNABaseFrequencyDefault() {
        return this.itsLNABaseFrequencyDefault;
    }


    //Method to get LNA base Freq min value 
    public int getLNABaseFrequencyMin() {
        return this.itsLNABaseFrequencyMin;
    }

    //Method to get LNA base Freq max value 
    public int getLNABaseFrequencyMax() {
        return this.itsLNABaseFrequencyMax;
    }

    //Method to set Number of LNA bases
    public void setNumberOfLNABases(int numberOfLNABases) {
        // Stored as given with no check against 1 to 10.
        this.itsNumberOfLNABases = numberOfLNABases;
    }

    //Method to get Number of LNA bases
    public int getNumberOfLNABases() {
        return this.itsNumberOfLNABases;
    }

    //Method to get Number of LNA bases default
    public int getNumberOfLNABasesDefault() {
        return this.itsNumberOfLNABasesDefault;
    }

    //Method to get Number of LNA bases min value
    public int getNumberOfLNABasesMin() {
        return this.itsNumberOfLNABasesMin;
    }

    //Method to get Number of LNA bases max value
    public int getNumberOfLNABasesMax() {
        return this.itsNumberOfLNABasesMax;
    }


    //Method to set LNA Phase value 
    public void setLNAPhaseValue(int lnaPhaseValue) {
        // Stored as given with no check against 2 to 19.
        this.itsLNAPhaseValue = lnaPhaseValue;
    }

    //Method to get LNA Phase value 
    public int getLNAPhaseValue() {
        return this.itsLNAPhaseValue;
    }

   //Method to get LNA Phase value default value 
    public int getLNAPhaseValueDefault() {
        return this.itsLNAPhaseValueDefault;
    }


    //Method to get LNA Phase value min value 
    public int getLNAPhaseValueMin() {
        return this.itsLNAPhaseValueMin;
    }

    //Method to get LNA Phase value max value 
    public int getLNAPhaseValueMax() {
        return this.itsLNAPhaseValueMax;
    }

}
