/*
 * Describes one overlap between two named oligos: its kind, a from and a to position, a
 * description, and an id. The description joins the two names with a separator read from
 * MenuBundle. The id joins that description with the two positions and is built once, in the
 * constructor. equals and hashCode compare only the id, so two infos with the same names and
 * positions count as one in sets and maps.
 */
package com.braderen.oligoproject.general.overlapping.data;

import com.braderen.oligoproject.MenuBundle;

public class OverlappingInfo {

    private String itsFirstOligoName = "";
    private String itsSecondOligoName = "";
    private int itsOverlappingType;
    private int itsFromPos;
    private int itsToPos;
    private String itsOverlappingId;
    private String itsOverlappingOligoDescription;

    public OverlappingInfo(String firstOligoName, String secondOligoName, int overlappingType, int fromPos, int toPos) {
        itsFirstOligoName = firstOligoName;
        itsSecondOligoName = secondOligoName;
        itsOverlappingOligoDescription = formatOverlappingDescription(itsFirstOligoName,
                itsSecondOligoName, MenuBundle.getValue("OVERLAPPING_SEPARATOR_STRING"));
        itsOverlappingType = overlappingType;
        itsFromPos = fromPos;
        itsToPos = toPos;
        // Worked example: with names A and B and a separator of "/", positions 5 and 12 give the
        // id "A/B512#". The positions are appended with nothing between them.
        itsOverlappingId = itsOverlappingOligoDescription
                + itsFromPos
                + itsToPos + "#";
    }

    public int getOverlappingType() {
        return itsOverlappingType;
    }

    public void setOverlappingType(int itsOverlappingType) {
        this.itsOverlappingType = itsOverlappingType;
    }

    public int getFromPos() {
        return itsFromPos;
    }

    /**
     * The setters for the positions leave the id unchanged, so equals and hashCode keep using the
     * positions given at construction.
     */
    public void setFromPos(int itsFromPos) {
        this.itsFromPos = itsFromPos;
    }

    public int getToPos() {
        return itsToPos;
    }

    public void setToPos(int itsToPos) {
        this.itsToPos = itsToPos;
    }

    public String getOverlappingOligoDescription() {
        return itsOverlappingOligoDescription;
    }

    /**
     * Replaces both names and rebuilds the description, reading the separator again. The id keeps
     * its original value.
     */
    public void setOverlappingOligoDesription(String firstOligoName, String secondOligoName) {
        itsFirstOligoName = firstOligoName;
        itsSecondOligoName = secondOligoName;
        itsOverlappingOligoDescription = formatOverlappingDescription(itsFirstOligoName,
                itsSecondOligoName, MenuBundle.getValue("OVERLAPPING_SEPARATOR_STRING"));
    }

    private String formatOverlappingDescription(String firstOligoName, String secondOligoName, String separator) {
        String formattedDescription = "";
        formattedDescription = firstOligoName
                + separator
                + secondOligoName;
        return formattedDescription;
    }

    /**
     * Two infos are equal exactly when their id strings are equal. A null argument gives false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        OverlappingInfo info = (OverlappingInfo) obj;
        if (getOverlappingId().equals(info.getOverlappingId())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hashes the same id that equals compares, keeping the two consistent.
     */
    public int hashCode() {
        return getOverlappingId().hashCode();
    }

    public String toString() {
        return "Overlapping Id : " + getOverlappingId();
    }

    public String getOverlappingId() {
        return itsOverlappingId;
    }

    /**
     * Replacing the id changes how this object compares and hashes. It should not be changed while
     * the object sits in a hash-based collection.
     */
    public void setOverlappingId(String itsOverlappingId) {
        this.itsOverlappingId = itsOverlappingId;
    }
}
