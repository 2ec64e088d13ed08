package com.braderen.common.scorpion.data;

import com.braderen.common.primer.data.ScorpionPrimerParams;

import java.io.Serializable;

public class ScorpionSearchParams implements Serializable  {
    // the default parameters used to for all Scorpion primer, probe, and SNP
    // typing assays

    // the maximum number of primers we'll search when trying to optimize
    // Scorpion primer performance
    public static final int SCORPPRI_MAX_COUNT = 10000;
    public static final int SCORP_ANALYSIS_SEARCH_EFFORT = 100;

    // the maximum number of primer pairs we'll search when trying to design
    // and optimize Scorpion Primers
    public static final int MAX_PRIMER_SCORP_COUNT = 51;

    private ScorpionPrimerParams itsScorpPrimerParams = new ScorpionPrimerParams();
    private ScorpionProbeParameters itsScorpProbeParams = new ScorpionProbeParameters();

    /**
     * This is a void method, not a constructor; the fields get their values from their
     * initializers.
     */
    public void ScorpionSearchParams() {

    }

    public ScorpionPrimerParams getScorpionPrimerParams() {

        return itsScorpPrimerParams;
    }
    public void setScorpionPrimerParams(ScorpionPrimerParams theParams) {
            
         itsScorpPrimerParams = theParams ;
    }

    public ScorpionProbeParameters getScorpionProbeParameters() {

        return itsScorpProbeParams;
    }

    public void setScorpionProbeParameters(ScorpionProbeParameters theParams) {
            
         itsScorpProbeParams = theParams ;
    }

    /**
     * Always resets the probe defaults to the SNP values (Tm 58, tolerance 8, distance 6, distance
     * tolerance 5). The current working values change only when isNSN is true; otherwise they keep
     * their earlier values.
     */
    public void changeForSNP(boolean isNSN) {
        itsScorpProbeParams.setIdealProbeTmDefault((float)58.0);
        itsScorpProbeParams.setProbeTmToleranceDefault((float)8.0);
        itsScorpProbeParams.setProbeScorpPrimerDistTolDefault(5);
        itsScorpProbeParams.setProbeScorpPrimerDistDefault(6);
        if ( isNSN ){
            itsScorpProbeParams.setIdealProbeTm((float)58.0);
            itsScorpProbeParams.setProbeTmTolerance((float)8.0);
            itsScorpProbeParams.setProbeScorpPrimerDistTol(5);
            itsScorpProbeParams.setProbeScorpPrimerDist(6);
        }
    }
}
