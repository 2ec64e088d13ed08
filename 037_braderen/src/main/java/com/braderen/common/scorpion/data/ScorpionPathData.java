package com.braderen.common.scorpion.data;

import java.io.Serializable;

/**
 * One probe-target hybrid path of a scorpion: the scorpion's primer pair and beacon numbers, the
 * length, Tm and dG of the path, its structure texts and the bases added to it, as
 * ScorpionPropsStore stores them in the scorpion path table.
 */
public class ScorpionPathData implements Serializable {
    private int itsPrimerPairNo;
    private int itsBeaconNo;
    private int itsLength;
    private float itsTm;
    private float itsPathDg;
    private String itsStructure = "";
    private int itsChecked;
    private String itsAllStructure = "";
    private String itsExtraBases = "";

    public int getPrimerPairNo() {
        return itsPrimerPairNo;
    }

    public void setPrimerPairNo(int thePrimerPairNo) {
        itsPrimerPairNo = thePrimerPairNo;
    }

    public int getBeaconNo() {
        return itsBeaconNo;
    }

    public void setBeaconNo(int theBeaconNo) {
        itsBeaconNo = theBeaconNo;
    }

    public int getLength() {
        return itsLength;
    }

    public void setLength(int theLength) {
        itsLength = theLength;
    }

    public float getTm() {
        return itsTm;
    }

    public void setTm(float theTm) {
        itsTm = theTm;
    }

    public float getPathDg() {
        return itsPathDg;
    }

    public void setPathDg(float thePathDg) {
        itsPathDg = thePathDg;
    }

    public String getStructure() {
        return itsStructure;
    }

    public void setStructure(String theStructure) {
        itsStructure = theStructure;
    }

    public int getChecked() {
        return itsChecked;
    }

    public void setChecked(int theChecked) {
        itsChecked = theChecked;
    }

    public String getAllStructure() {
        return itsAllStructure;
    }

    public void setAllStructure(String theAllStructure) {
        itsAllStructure = theAllStructure;
    }

    public String getExtraBases() {
        return itsExtraBases;
    }

    public void setExtraBases(String theExtraBases) {
        itsExtraBases = theExtraBases;
    }
}
