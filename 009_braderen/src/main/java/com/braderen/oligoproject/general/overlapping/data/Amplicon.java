/*
 * Plain record of one amplicon: an id, sequence, set and feature numbers, a feature position, a
 * start and end position, and two type codes. Values come from the constructors or setters and are
 * returned unchanged; no method checks or derives them.
 */
package com.braderen.oligoproject.general.overlapping.data;

public class Amplicon
{
    private String itsAmpliconId;
    private int itsSeqNo;

    private int itsSetNo;
    private int itsFeatureNo;
    private int itsFeaturePosition;
    private int itsAmpliconStartPos;
    private int itsAmpliconEndPos;
    /**
     * Both type codes stay at -1 until setType or setOligoType assigns them.
     */
    private int itsType = -1;
    private int itsOligoType = -1;
    
    
    /**
     * Leaves every field at its default: a null id, zero numbers, and -1 type codes.
     */
    public Amplicon()
    {   
    }
        
    public Amplicon(String anId,
            		int aSeqNo, int aSetNo, int aFeatureNo, int aStartPos,
            		int anEndPos, int aFeaturePos)
    {
        itsAmpliconId = anId;
        itsSeqNo = aSeqNo;
        itsSetNo = aSetNo;
        itsFeatureNo = aFeatureNo;
        itsAmpliconStartPos = aStartPos;
        itsAmpliconEndPos = anEndPos;
        itsFeaturePosition = aFeaturePos;
    }
    
    /**
     * This form leaves the start and end positions at 0, so callers such as ASPEPrimerAmplicon set
     * them afterwards through setAmpliconStartPos and setAmpliconEndPos.
     */
    public Amplicon(String anId,
            		int aSeqNo, int aSetNo, int aFeatureNo,            		
            		int aFeaturePos)
    {
        itsAmpliconId = anId;
        itsSeqNo = aSeqNo;
        itsSetNo = aSetNo;
        itsFeatureNo = aFeatureNo;
        itsFeaturePosition = aFeaturePos;
    }    
    
    public int getSeqNo()
    {
        return itsSeqNo;
    }

    public void setSeqNo(int anSeqNo)
    {
        itsSeqNo = anSeqNo;
    }

    public int getSetNo()
    {
        return itsSetNo;
    }
    
    public void setSetNo(int anSetNo)
    {
        itsSetNo = anSetNo;
    }
    
    public int getFeatureNo()
    {
        return itsFeatureNo;
    }
    
    public void setFeatureNo(int anFeatureNo)
    {
    	itsFeatureNo = anFeatureNo;
    }
    
    public int getAmpliconStartPos()
    {
        return itsAmpliconStartPos;
    }

    public void setAmpliconStartPos(int anAftOligStartPos)
    {
        itsAmpliconStartPos = anAftOligStartPos;
    }

    public int getAmpliconEndPos()
    {
        return itsAmpliconEndPos;
    }

    public void setAmpliconEndPos(int anAftOligEndPos)
    {
        itsAmpliconEndPos = anAftOligEndPos;
    }   
    
    public String getAmpliconId()
    {
        return itsAmpliconId;
    }

   public void setAmpliconId(String anAmpliconId)
    {
        itsAmpliconId = anAmpliconId;
    }

    public int getFeaturePos()
    {
        return itsFeaturePosition;
    }

    public void setFeaturePos(int anPayloadPos)
    {
        itsFeaturePosition = anPayloadPos;
    }    
    
    
    public String toString()
    {
        // Example: id "A1", start 10, end 250 and feature position 40 give "Id: A1 StartPos: 10
        // EndPos: 250 FeaturePos: 40".
        return "Id: " + getAmpliconId() + " " + "StartPos: " + getAmpliconStartPos() +
        		" " + "EndPos: " + getAmpliconEndPos() + " " + "FeaturePos: " +
        		getFeaturePos();
    }

    public int getType()
    {
        return itsType;
    }
    
    public void setType(int type)
    {
        itsType = type;
    }
    
    public int getOligoType()
    {
        return itsOligoType;
    }
    
    public void setOligoType(int type)
    {
        itsOligoType = type;
    } 
    
    
}
