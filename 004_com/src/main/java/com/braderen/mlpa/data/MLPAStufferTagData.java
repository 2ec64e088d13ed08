package com.braderen.mlpa.data;

import java.io.Serializable;

/** 
 *         this is used for reading the stuffer tag sequence data
 */
public class MLPAStufferTagData implements Serializable, Comparable
{
    /**
     * Attribute serialVersionUID
     */
    private static final long serialVersionUID = 790L;

    /**
     * Attribute itsMLPAInstrumentName
     */
    private String itsMLPAInstrumentName = "";

    /**
     * Attribute itsPartNumber
     */
    private String itsPartNumber = "";

    /**
     * Attribute itsAntiComplimentaryTagSeq
     */
    private String itsAntiComplimentaryTagSeq = "";
    
    /**
     * attribute itsRegionNumber
     */
    private int itsRegionNumber = 0;
    
    /**
     * attribute itsComplimentarytagSeq
     */
    private String itsComplimentarytagSeq = "";
    
    /**
     * Attribute isSelectForAnalysis allows excluding some MLPA stuffer types from the analysis
     */
    private boolean isSelectForAnalysis = true;
    
    /**
     * A new tag has empty strings, region 0 and is selected for analysis by default.
     */
    public MLPAStufferTagData()
    {
        super();
    }
    
    public int getRegionNumber()
    {
        return itsRegionNumber;
    }

    public void setRegionNumber(int theRegionNumber)
    {
        itsRegionNumber = theRegionNumber;
    }

    public String getComplimentarytagSeq()
    {
        return itsComplimentarytagSeq;
    }

    public void setComplimentarytagSeq(String theComplimentarytagSeq)
    {
        itsComplimentarytagSeq = theComplimentarytagSeq;
    }

    public String getMLPAInstrumentName()
    {
        return itsMLPAInstrumentName;
    }

    public void setMLPAInstrumentName(String theMLPAInstrumentName)
    {
        itsMLPAInstrumentName = theMLPAInstrumentName;
    }

    public String getPartNumber()
    {
        return itsPartNumber;
    }

    public void setPartNumber(String thePartNumber)
    {
        itsPartNumber = thePartNumber;
    }

    public String getAntiComplimentaryTagSeq()
    {
        return itsAntiComplimentaryTagSeq;
    }

    public void setAntiComplimentaryTagSeq(String theAntiComplimentaryTagSeq)
    {
        itsAntiComplimentaryTagSeq = theAntiComplimentaryTagSeq;
    }

    /**
     * toString
     * 
     * @return String
     */
    @Override
    public String toString()
    {
        String aString = "--itsMLPAInstrumentName=" + itsMLPAInstrumentName + ", itsPartNumber=" + itsPartNumber
                + ", itsAntiComplimentaryTagSeq=" + itsAntiComplimentaryTagSeq + ", itsRegionNumber="
                + itsRegionNumber + ", itsComplimentarytagSeq=" + itsComplimentarytagSeq 
                + ", isSelectForAnalysis=" + isSelectForAnalysis + "--\n";
        return aString;
    }

    /**
     * Compares two tag data objects by part number and tag sequence
     * 
     * @param theMLPATagSequenceData MLPAStufferTagData
     * @return int
     */
    public int compareTo(MLPAStufferTagData theMLPATagSequenceData)
    {
        // Two tags are equal when the part number and the tag sequence both match, ignoring case;
        // otherwise they are ordered by part number alone.
        int aStatus = -1;

        /** equal when part number and tag sequence match, otherwise ordered by part number */
        if (itsPartNumber.equalsIgnoreCase(theMLPATagSequenceData.getPartNumber())
                && itsAntiComplimentaryTagSeq.equalsIgnoreCase(theMLPATagSequenceData.getAntiComplimentaryTagSeq()))
            aStatus = 0;
        else
            aStatus = theMLPATagSequenceData.getPartNumber().compareTo(getPartNumber()) * -1;

        return aStatus;
    }

    public boolean isSelectForAnalysis()
    {
        return isSelectForAnalysis;
    }

    public void setSelectForAnalysis(boolean isSelectForAnalysis)
    {
        this.isSelectForAnalysis = isSelectForAnalysis;
    }
    
    /**
     * Compares two tag data objects by part number and tag sequence
     * 
     * @param o Object
     * @return int
     */
    @Override
    public int compareTo(Object o)
    {
        int aStatus = -1;

        // Any object that is not an MLPAStufferTagData throws a ClassCastException here.
        MLPAStufferTagData aMLPATagSequenceData = (MLPAStufferTagData) o;

        aStatus = compareTo(aMLPATagSequenceData);

        return aStatus;
    }
}
