/*
 * Holds the chosen colors, font size and zoom factor for the alignment display, and is serialized
 * to disk by ColorCodeUtility. Each color is kept as the int returned by Color.getRGB and turned
 * back into a new Color in its getter, so the stored state is plain ints. An object made with new
 * starts from the defaults in MSAGUIParam; a deserialized one keeps the values read from the file
 * instead.
 */
package com.braderen.oligoproject.msa.data;

import java.awt.Color;
import java.io.Serializable;

public class MSAColorCode implements Serializable {
    /**
     * These initializers run only when an object is made with new; Java deserialization skips
     * them, so a field absent from a saved stream reads as 0, which the getter turns into opaque
     * black.
     */
    private int itsConservedColor = MSAGUIParam.CONSERVED_COLOR.getRGB();
    private int itsModerateMatchColor = MSAGUIParam.MODERATE_MATCH_COLOR.getRGB();
    private int itsModerateMisMatchColor = MSAGUIParam.MODERATE_MISMATCH_COLOR.getRGB();
    private int itsUniqueColor = MSAGUIParam.UNIQUE_COLOR.getRGB();
    private int itsSenseProbeColor = MSAGUIParam.SENSE_PROBE_COLOR.getRGB();
    private int itsAntiSenseProbeColor = MSAGUIParam.ANTI_SENSE_PROBE_COLOR.getRGB();
    private int itsSensePrimerColor = MSAGUIParam.SENSE_PRIMER_COLOR.getRGB();
    private int itsAntiSensePrimerColor = MSAGUIParam.ANTI_SENSE_PRIMER_COLOR.getRGB();
    private int itsBaseAColor = MSAGUIParam.BASE_A_COLOR.getRGB();
    private int itsBaseTColor = MSAGUIParam.BASE_T_COLOR.getRGB();
    private int itsBaseGColor = MSAGUIParam.BASE_G_COLOR.getRGB();
    private int itsBaseCColor = MSAGUIParam.BASE_C_COLOR.getRGB();
    private int itsBaseSpaceColor = MSAGUIParam.BASE_SPACE_COLOR.getRGB();
    private int itsConsensusAreaColor = MSAGUIParam.CONSENSUS_REGION_COLOR.getRGB();
    /**
     * Font size and zoom factor start at 12 and 100 from MSAGUIParam and are stored as given, with
     * no range check in their setters.
     */
    private int itsFontSize = MSAGUIParam.FONTSIZE;
    private int itsZoomFactor = MSAGUIParam.ZOOMFACTOR;

    /**
     * Fixed stream version: changing it makes previously saved files fail to deserialize, and
     * ColorCodeUtility then falls back to a default object.
     */
    static final long serialVersionUID = -8243280434285616957L;

    public void setConsensusRegionColor(Color consensusRegionColor) {
        // getRGB packs alpha and RGB into one int, so opaque red is stored as 0xFFFF0000; a null
        // argument throws NullPointerException, as in every color setter.
        itsConsensusAreaColor = consensusRegionColor.getRGB();
    }
    public Color getConsensusRegionColor() {
        // new Color(int) ignores the alpha byte, so this and every other color getter returns an
        // opaque color even if a translucent one was set.
        return new Color(itsConsensusAreaColor);
    }
    public void setConservedColor(Color conservedColor) {
        itsConservedColor = conservedColor.getRGB();
    }
    public void setModerateMatchColor(Color moderateMatchColor) {
        itsModerateMatchColor = moderateMatchColor.getRGB();
    }
    public void setModerateMisMatchColor(Color moderateMisMatchColor) {
        itsModerateMisMatchColor = moderateMisMatchColor.getRGB();
    }
    public void setUniqueColor(Color uniqueColor) {
        itsUniqueColor = uniqueColor.getRGB();
    }
    public void setSenseProbeColor(Color senseProbeColor) {
        itsSenseProbeColor = senseProbeColor.getRGB();
    }
    public void setAntiSenseProbeColor(Color antiSenseProbeColor) {
        itsAntiSenseProbeColor = antiSenseProbeColor.getRGB();
    }
    public void setSensePrimerColor(Color sensePrimerColor) {
        itsSensePrimerColor = sensePrimerColor.getRGB();
    }
    public void setAntiSensePrimerColor(Color antiSensePrimerColor) {
        itsAntiSensePrimerColor = antiSensePrimerColor.getRGB();
    }
    public void setBaseAColor(Color baseAColor) {
        itsBaseAColor = baseAColor.getRGB();
    }
    public void setBaseTColor(Color baseTColor) {
        itsBaseTColor = baseTColor.getRGB();
    }
    public void setBaseGColor(Color baseGColor) {
        itsBaseGColor = baseGColor.getRGB();
    }
    public void setBaseCColor(Color baseCColor) {
        itsBaseCColor = baseCColor.getRGB();
    }
    public void setBaseSpaceColor(Color baseSpaceColor) {
        itsBaseSpaceColor = baseSpaceColor.getRGB();
    }
    public void setFontSize(int fontSize) {
        itsFontSize = fontSize;
    }
    public void setZoomFactor(int zoomFactor) {
        itsZoomFactor = zoomFactor;
    }

    /**
     * A fresh Color is built from the stored int on each call, so repeated calls return equal but
     * separate objects.
     */
    public Color getConservedColor() {
        return new Color(itsConservedColor);
    }
    public Color getModerateMatchColor() {
        return new Color(itsModerateMatchColor);
    }
    public Color getModerateMisMatchColor() {
        return new Color(itsModerateMisMatchColor);
    }
    public Color getUniqueColor() {
        return new Color(itsUniqueColor);
    }
    public Color getSenseProbeColor() {
        return new Color(itsSenseProbeColor);
    }
    public Color getAntiSenseProbeColor() {
        return new Color(itsAntiSenseProbeColor);
    }
    public Color getSensePrimerColor() {
        return new Color(itsSensePrimerColor);
    }
    public Color getAntiSensePrimerColor() {
        return new Color(itsAntiSensePrimerColor);
    }
    public Color getBaseAColor() {
        return new Color(itsBaseAColor);
    }
    public Color getBaseTColor() {
        return new Color(itsBaseTColor);
    }
    public Color getBaseGColor() {
        return new Color(itsBaseGColor);
    }
    public Color getBaseCColor() {
        return new Color(itsBaseCColor);
    }
    public Color getBaseSpaceColor() {
        return new Color(itsBaseSpaceColor);
    }
    public int getFontSize() {
        return itsFontSize;
    }
    public int getZoomFactor() {
        return itsZoomFactor;
    }

}
