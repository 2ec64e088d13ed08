package com.braderen.common.scorpion.data;

import com.braderen.common.primer.data.ScorpionPrimerParams;

import java.io.Serializable;

/**
 * Parameters of a predesigned Scorpions evaluation, in the form of EvaluateTaqManSearchParameters:
 * what is evaluated (the primer pair, the probe or both), the given sequences (the primer pair,
 * the probe with its stems and the stem length) and the primer and probe parameters of the
 * search around them.
 */
public class EvaluateScorpionSearchParams implements Serializable {

    static final long serialVersionUID = 1L;

    private static final int PPAIR_SEQ_ARR_SIZE = 2;

    protected boolean isEvalPPair = false;
    protected boolean isEvalBeacon = true;

    protected String itsBeaconSeq = "";
    protected int itsStemLen = 6;
    protected String[] itsPPairSeq = new String[] {"", ""};

    protected ScorpionPrimerParams itsScorpPrimerParams = new ScorpionPrimerParams();
    protected ScorpionProbeParameters itsScorpProbeParams = new ScorpionProbeParameters();

    public boolean isEvalPPair() {
        return isEvalPPair;
    }

    public void setEvalPPair(boolean evalPPair) {
        isEvalPPair = evalPPair;
    }

    public boolean isEvalBeacon() {
        return isEvalBeacon;
    }

    public void setEvalBeacon(boolean evalBeacon) {
        isEvalBeacon = evalBeacon;
    }

    /**
     * The given probe (beacon) sequence with both stems.
     */
    public String getBeaconSeq() {
        return itsBeaconSeq;
    }

    public void setBeaconSeq(String beaconSeq) {
        itsBeaconSeq = beaconSeq;
    }

    /**
     * The length of each stem of the given probe sequence.
     */
    public int getStemLen() {
        return itsStemLen;
    }

    public void setStemLen(int stemLen) {
        itsStemLen = stemLen;
    }

    /**
     * The given primer pair: index 0 the sense, index 1 the anti-sense primer.
     */
    public String[] getPPairSeq() {
        return itsPPairSeq;
    }

    public void setPPairSeq(String sensePrimer, String antiSensePrimer) {
        itsPPairSeq = new String[PPAIR_SEQ_ARR_SIZE];
        itsPPairSeq[0] = sensePrimer;
        itsPPairSeq[1] = antiSensePrimer;
    }

    public ScorpionPrimerParams getScorpionPrimerParameters() {
        return itsScorpPrimerParams;
    }

    public void setScorpionPrimerParameters(ScorpionPrimerParams params) {
        itsScorpPrimerParams = params;
    }

    public ScorpionProbeParameters getScorpionProbeParameters() {
        return itsScorpProbeParams;
    }

    public void setScorpionProbeParameters(ScorpionProbeParameters params) {
        itsScorpProbeParams = params;
    }
}
