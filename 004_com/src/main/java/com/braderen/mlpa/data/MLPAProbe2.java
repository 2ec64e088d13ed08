package com.braderen.mlpa.data;

/**
 * An MLPA probe
 */
public class MLPAProbe2
{
    /**
     * Attribute itsProbeId
     */
    private int itsProbeId;

    /**
     * Attribute itsProbeLength
     */
    private int itsProbeLength;

    /**
     * Attribute itsProbeOffset
     */
    private int itsProbeOffset;

    private String itsSeqLabel;
    
    private String itsForwardSeq;
    
    private String itsReverseSeq;
    
    private String itsProbeName;
    
    private String itsProbeSeq;
    
    private int itsFrom;
    
    private int itsTo;
    
    /**
     * Probes start disabled whichever constructor is used.
     */
    private boolean isEnabled;
    
    public MLPAProbe2()
    {
        super();
    }
    
    /**
     * Builds a range probe by name and from/to positions; the id, length, offset and label stay at
     * 0 or null.
     */
    public MLPAProbe2(String theProbeName, int theFrom, int theTo, String theForwardSeq, String theReverseSeq)
    {
        super();
        itsProbeName=theProbeName;
        itsFrom=theFrom;
        itsTo=theTo;
        itsForwardSeq=theForwardSeq;
        itsReverseSeq=theReverseSeq;
    }
    
    /**
     * Builds a probe by id, length and offset under a sequence label; the name, range and
     * sequences stay null or 0.
     */
    public MLPAProbe2(int theProbeId, int theProbeLength, int theProbeOffset, String theSeqLabel)
    {
        super();
        itsProbeId=theProbeId;
        itsProbeLength=theProbeLength;
        itsProbeOffset=theProbeOffset;
        itsSeqLabel=theSeqLabel;
    }

    /**
     * @return the seqLabel
     */
    public String getSeqLabel()
    {
        return itsSeqLabel;
    }

    /**
     * @param theSeqLabel the seqLabel to set
     */
    public void setSeqLabel(String theSeqLabel)
    {
        itsSeqLabel = theSeqLabel;
    }

    /**
     * @return the forwardSeq
     */
    public String getForwardSeq()
    {
        return itsForwardSeq;
    }

    /**
     * @param theForwardSeq the forwardSeq to set
     */
    public void setForwardSeq(String theForwardSeq)
    {
        itsForwardSeq = theForwardSeq;
    }

    /**
     * @return the reverseSeq
     */
    public String getReverseSeq()
    {
        return itsReverseSeq;
    }

    /**
     * @param theReverseSeq the reverseSeq to set
     */
    public void setReverseSeq(String theReverseSeq)
    {
        itsReverseSeq = theReverseSeq;
    }

    /**
     * @return the itsProbeName
     */
    public String getProbeName()
    {
        return itsProbeName;
    }

    /**
     * @param theProbeName the probeName to set
     */
    public void setProbeName(String theProbeName)
    {
        itsProbeName = theProbeName;
    }

    /**
     * @return the itsProbeSeq
     */
    public String getProbeSeq()
    {
        return itsProbeSeq;
    }

    /**
     * @param theProbeSeq the probeSeq to set
     */
    public void setProbeSeq(String theProbeSeq)
    {
        itsProbeSeq = theProbeSeq;
    }

    /**
     * @return the itsProbeId
     */
    public int getProbeId()
    {
        return itsProbeId;
    }

    /**
     * @param theProbeId the probeId to set
     */
    public void setProbeId(int theProbeId)
    {
        itsProbeId = theProbeId;
    }

    /**
     * @return the itsProbeLength
     */
    public int getProbeLength()
    {
        return itsProbeLength;
    }

    /**
     * @param theProbeLength the probeLength to set
     */
    public void setProbeLength(int theProbeLength)
    {
        itsProbeLength = theProbeLength;
    }

    /**
     * @return the itsProbeOffset
     */
    public int getProbeOffset()
    {
        return itsProbeOffset;
    }

    /**
     * @param theProbeOffset the probeOffset to set
     */
    public void setProbeOffset(int theProbeOffset)
    {
        itsProbeOffset = theProbeOffset;
    }

    public int getFrom()
    {
        return itsFrom;
    }

    public void setFrom(int from)
    {
        this.itsFrom = from;
    }

    public int getTo()
    {
        return itsTo;
    }

    public void setTo(int to)
    {
        this.itsTo = to;
    }

    /**
     * @return the isEnabled
     */
    public boolean isEnabled()
    {
        return isEnabled;
    }

    /**
     * @param isEnabled the isEnabled to set
     */
    public void setEnabled(boolean isEnabled)
    {
        this.isEnabled = isEnabled;
    }

    @Override
    public String toString()
    {
        // Only the label and the range are shown, so a probe built with the id constructor prints
        // "From: 0 To: 0".
        return itsSeqLabel+ ">>> \t" +"From: "+itsFrom+" To: "+itsTo;
    }
    
}
