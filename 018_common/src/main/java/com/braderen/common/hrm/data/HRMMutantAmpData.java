package com.braderen.common.hrm.data;

import java.io.Serializable;

/**
 * The HRMMutantAmpData class holds the HRM amplicon data of a primer pair for one
 * mutant base: the wild and mutant amplicons with the mutant pair rating, product
 * Tm and optimal annealing temperature.
 *
 * @see com.braderen.common.primer.data.PrimerPair#getMutantDataList()
 */
public class HRMMutantAmpData implements Serializable {

    private String itsWildAmplicon;
    private String itsMutantAmplicon;
    private float itsMutantPairRating;
    private float itsMutantProdTm;
    private float itsMutantTaOpt;

    public String getWildAmplicon() {
        return itsWildAmplicon;
    }

    public void setWildAmplicon(String pWildAmplicon) {
        itsWildAmplicon = pWildAmplicon;
    }

    public String getMutantAmplicon() {
        return itsMutantAmplicon;
    }

    public void setMutantAmplicon(String pMutantAmplicon) {
        itsMutantAmplicon = pMutantAmplicon;
    }

    public void setMutantPairRating(float pMutantPairRating) {
        itsMutantPairRating = pMutantPairRating;
    }

    public void setMutantProdTm(float pMutantProdTm) {
        itsMutantProdTm = pMutantProdTm;
    }

    public void setMutantTaOpt(float pMutantTaOpt) {
        itsMutantTaOpt = pMutantTaOpt;
    }

    public float getMutantPairRating() {
        return itsMutantPairRating;
    }

    public float getMutantProdTm() {
        return itsMutantProdTm;
    }

    public float getMutantTaOpt() {
        return itsMutantTaOpt;
    }
}
