/*
 * Pairs a beacon with a primer pair, both fixed at construction together with their numbers, and
 * carries the values computed for that combination, which callers fill in through setters
 * afterwards. The text fields start as empty strings and the numeric fields at zero. A scorpion
 * whose values were never set therefore reads as unrated with no structure, not as null. A zero
 * cannot be told apart from a value that was never computed.
 */
package com.braderen.common.scorpion.data;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.primer.data.PrimerPair;

import java.io.Serializable;

/**
 * A designed scorpion: the beacon (probe) joined to a primer of a primer pair, with the values
 * that rate it and that ScorpionModule stores in the scorpion result table.
 */
public class Scorpion implements Serializable {
    /**
     * The four values below are set only by the constructor and have no setters, so the beacon and
     * primer pair a scorpion stands for cannot change after it is built.
     */
    private Beacon itsBeacon;
    private PrimerPair itsPrimerPair;
    /**
     * Numbers of the beacon and primer pair, passed in alongside the objects; nothing here checks
     * that they agree with the objects given.
     */
    private int itsBeaconNum;
    private int itsPrimerPairNum;
    /**
     * The checked state is kept as an int, not a boolean, and this class gives its values no
     * meaning of its own.
     */
    private int itsChecked;
    /**
     * The text fields start empty rather than null, so they can be read before any setter runs.
     */
    private String itsStatus = "";
    private String itsScorpionSeq = "";
    /**
     * The numeric results stay zero until their setters are called.
     */
    private float itsScorpionRating;
    private int itsScorpionLength;
    private float itsScorpionTm;
    private float itsHPDgIntr;
    private float itsDimerDgIntr;
    private int itsRunLength;
    private float itsCrossDimerDg;
    private String itsStructure = "";
    private String itsAllStructure = "";
    /** Tm and dG of the probe-target hybrid, position and dG of the scorpion (027 ScorpionPropsStore). */
    private float itsTargetTm;
    private float itsTargetDg;
    private int itsPosition;
    private float itsDeltaG;

    /**
     * The beacon and primer pair are stored as the references given, with no null check.
     */
    public Scorpion(Beacon theBeacon, PrimerPair thePrimerPair, int theBeaconNum, int thePrimerPairNum) {
        itsBeacon = theBeacon;
        itsPrimerPair = thePrimerPair;
        itsBeaconNum = theBeaconNum;
        itsPrimerPairNum = thePrimerPairNum;
    }

    public Beacon getBeacon() {
        return itsBeacon;
    }

    public PrimerPair getPrimerPair() {
        return itsPrimerPair;
    }

    public int getBeaconNum() {
        return itsBeaconNum;
    }

    public int getPrimerPairNum() {
        return itsPrimerPairNum;
    }

    public int getChecked() {
        return itsChecked;
    }

    public void setChecked(int theChecked) {
        itsChecked = theChecked;
    }

    public String getStatus() {
        return itsStatus;
    }

    public void setStatus(String theStatus) {
        itsStatus = theStatus;
    }

    public String getScorpionSeq() {
        return itsScorpionSeq;
    }

    public void setScorpionSeq(String theScorpionSeq) {
        itsScorpionSeq = theScorpionSeq;
    }

    public float getScorpionRating() {
        return itsScorpionRating;
    }

    public void setScorpionRating(float theRating) {
        itsScorpionRating = theRating;
    }

    /** The length of the scorpion sequence. */
    public int getScorpionLength() {
        // This is not derived from the scorpion sequence: it holds whatever was last set, so it
        // matches getScorpionSeq().length() only if both setters are kept in step.
        return itsScorpionLength;
    }

    public void setScorpionLength(int theLength) {
        itsScorpionLength = theLength;
    }

    public float getScorpionTm() {
        return itsScorpionTm;
    }

    public void setScorpionTm(float theTm) {
        itsScorpionTm = theTm;
    }

    public float getHPDgIntr() {
        return itsHPDgIntr;
    }

    public void setHPDgIntr(float theHPDgIntr) {
        itsHPDgIntr = theHPDgIntr;
    }

    public float getDimerDgIntr() {
        return itsDimerDgIntr;
    }

    public void setDimerDgIntr(float theDimerDgIntr) {
        itsDimerDgIntr = theDimerDgIntr;
    }

    public int getRunLength() {
        return itsRunLength;
    }

    public void setRunLength(int theRunLength) {
        itsRunLength = theRunLength;
    }

    public float getCrossDimerDg() {
        return itsCrossDimerDg;
    }

    public void setCrossDimerDg(float theCrossDimerDg) {
        itsCrossDimerDg = theCrossDimerDg;
    }

    /** The folded structure of the scorpion, as the structure text shows it. */
    public String getStructure() {
        return itsStructure;
    }

    public void setStructure(String theStructure) {
        itsStructure = theStructure;
    }

    /**
     * This is a separate field from getStructure(), and the two are set independently.
     */
    public String getAllStructure() {
        return itsAllStructure;
    }

    public void setAllStructure(String theAllStructure) {
        itsAllStructure = theAllStructure;
    }

    public float getTargetTm() {
        return itsTargetTm;
    }

    public void setTargetTm(float theTargetTm) {
        itsTargetTm = theTargetTm;
    }

    public float getTargetDg() {
        return itsTargetDg;
    }

    public void setTargetDg(float theTargetDg) {
        itsTargetDg = theTargetDg;
    }

    public int getPosition() {
        return itsPosition;
    }

    public void setPosition(int thePosition) {
        itsPosition = thePosition;
    }

    public float getDeltaG() {
        return itsDeltaG;
    }

    public void setDeltaG(float theDeltaG) {
        itsDeltaG = theDeltaG;
    }
}
