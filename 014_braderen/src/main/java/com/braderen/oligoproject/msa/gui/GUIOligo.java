package com.braderen.oligoproject.msa.gui;

import java.io.Serializable;

/**
 * This class represents one oligo, described by its position, length,
 * type, direction and design taxa flag.
 */

public class GUIOligo implements Serializable {
    
    /**
     * Fixed stream identifier, so already serialized oligos stay readable as long as the field
     * layout stays compatible.
     */
    static final long serialVersionUID = 4442767087709241678L;
    
    /**
     * Values stored in itsOligoType; no check ties the field to these two constants.
     */
    public static final int PRIMER = 0;
    public static final int PROBE = 1;
    
    private int itsPosition;
    private int itsLength;
    private int itsOligoType;
    private boolean isForwardOligo;
    private boolean isDesignTaxa;
    /**
     * Starts as an empty string, so getProbeID returns non-null until setProbeID is given null.
     */
    private String itsProbeID = "";
    protected int itsOligoStatus = 0;
    
    
    public String getProbeID()
    {
        return itsProbeID;
    }
    
    public void setProbeID(String aProbeID)
    {
        itsProbeID = aProbeID;
    }
    
    
    /**
     *Default Constructor.
     */
    public GUIOligo() {
    }
    
    
    
    public GUIOligo(int aPosition, int aLength, int aProbeType,
            boolean aForwardOligo, boolean aDesignTaxa) {
        itsPosition = aPosition;
        itsLength = aLength;
        itsOligoType = aProbeType;
        isForwardOligo = aForwardOligo;
        isDesignTaxa = aDesignTaxa;
    }
    
    
    
    /**
     *Method to retrieve the position of the probe in aligned
     *sequence.
     *
     *@return int The position of the probe.
     */
    public int getPosition() {
        return itsPosition;
    }
    
    
    
    /**
     *Method to retrieve the length of the probe.
     *
     *@return int The length of the probe.
     */
    public int getLength() {
        return itsLength;
    }
    
    
    
    public int getOligoType()
    {
        return itsOligoType;
    }
    
    
    
    public boolean checkForwardOligo()
    {
        return isForwardOligo;
    }
    
    
    
    public boolean isDesignTaxa()
    {
        return isDesignTaxa;
    }
    
    
    
    public void setPosition(int aPosition)
    {
        itsPosition = aPosition;
    }
    
    
    
    public void setLength(int aLength)
    {
        itsLength = aLength;
    }
    
    
    
    public void setOligoType(int aOligoType)
    {
        itsOligoType = aOligoType;
    }
    
    
    
    public void setForwardOligo(boolean aForwardOligo)
    {
        isForwardOligo = aForwardOligo;
    }
    
    
    
    public void setDesignTaxa(boolean aDesignTaxa)
    {
        isDesignTaxa = aDesignTaxa;
    }
    
    
    
    /**
     *Method to return the contents of this data structure as a
     *colon-separated string.
     */
    public String toString() {
        // Field order is position, length, type, forward flag, design flag; for example
        // 12:20:1:true:false. Anything parsing this string depends on that order.
        return Integer.toString(itsPosition) + ":" +
                Integer.toString(itsLength) + ":" + Integer.toString(itsOligoType)
                + ":" + (new Boolean(isForwardOligo)).toString()+":" +
                (new Boolean(isDesignTaxa)).toString() ;
    }
    
    
    /**
     * Returns the same forward flag as checkForwardOligo, so both must change together.
     */
    public boolean getPrimerType()
    {
        return isForwardOligo;
    }
    
    
    public void setOligoStatus(int aStatus)
    {
        itsOligoStatus = aStatus;
    }
    
    
    public int getOligoStatus()
    {
        return itsOligoStatus;
    }
}
