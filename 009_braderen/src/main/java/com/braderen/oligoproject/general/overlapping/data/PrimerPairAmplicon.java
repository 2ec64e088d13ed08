/*
 * Turns a primer pair into an amplicon record holding the pair's number and the first and last
 * base of each primer. The Amplicon base gets the pair's sequence, set and feature numbers with
 * the two primer start positions. The sense primer is read forward from its start position. The
 * antisense primer's start position is taken as its last base, so its span is counted backward.
 */
package com.braderen.oligoproject.general.overlapping.data;

import com.braderen.common.primer.data.PrimerPair;

public class PrimerPairAmplicon extends Amplicon {

    private int itsPPNo;
    private int itsSensePrimerStartPos;
    private int itsSensePrimerEndPos;
    private int itsAntisensePrimerStartPos;
    private int itsAntisensePrimerEndPos;

    /**
     * Leaves every field of this class at 0 until the setters fill them.
     */
    public PrimerPairAmplicon() {
    }

    public PrimerPairAmplicon(PrimerPair pp, String ampliconDescription, int ampliconNo) {
        super(ampliconDescription, pp.getSeqNo(), pp.getSetNo(), pp.getFeatureNo(), pp.getSensePrimer().getstartPos(), pp.getAntiSensePrimer().getstartPos(), ampliconNo);
        itsPPNo = pp.getPrimerPairNo();
        itsSensePrimerStartPos = pp.getSensePrimer().getstartPos();
        // Inclusive end. For example, sense start 50 and length 22 give an end of 71.
        itsSensePrimerEndPos = pp.getSensePrimer().getstartPos() + pp.getSensePrimer().getLength() - 1;
        // Counts back from the antisense start. For example, start 180 and length 20 give
        // 161..180.
        itsAntisensePrimerStartPos = pp.getAntiSensePrimer().getstartPos() - pp.getAntiSensePrimer().getLength() + 1;
        itsAntisensePrimerEndPos = pp.getAntiSensePrimer().getstartPos();
    }

    public int getPPNo() {
        return itsPPNo;
    }

    public void setPPNo(int itsPPNo) {
        this.itsPPNo = itsPPNo;
    }

    public int getSensePrimerStartPos() {
        return itsSensePrimerStartPos;
    }

    public void setSensePrimerStartPos(int itsSensePrimerStartPos) {
        this.itsSensePrimerStartPos = itsSensePrimerStartPos;
    }

    public int getSensePrimerEndPos() {
        return itsSensePrimerEndPos;
    }

    public void setSensePrimerEndPos(int itsSensePrimerEndPos) {
        this.itsSensePrimerEndPos = itsSensePrimerEndPos;
    }

    public int getAntisensePrimerStartPos() {
        return itsAntisensePrimerStartPos;
    }

    public void setAntisensePrimerStartPos(int itsAntisensePrimerStartPos) {
        this.itsAntisensePrimerStartPos = itsAntisensePrimerStartPos;
    }

    public int getAntisensePrimerEndPos() {
        return itsAntisensePrimerEndPos;
    }

    public void setAntisensePrimerEndPos(int itsAntisensePrimerEndPos) {
        this.itsAntisensePrimerEndPos = itsAntisensePrimerEndPos;
    }
}
