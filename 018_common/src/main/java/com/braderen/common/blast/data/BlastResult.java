package com.braderen.common.blast.data;

import com.braderen.common.general.data.BigString;

import java.util.ArrayList;
import java.util.List;

/*
 * Holds the BLAST search result of one sequence: the result page source,
 * the best result list and the search settings it was produced with.
 */
public class BlastResult
{

    private String itsSearchStatus = "";
    private BigString itsResultPageSrc;
    private List itsBestBlastResultList;
    private List itsCHomologyList;
    private int itsSeqNo;
    private int itsBlastType;
    private int itsAlignmentType;
    private int itsGrpNo;
    private int itsSetNo;
    private boolean  isMux = false;
    /**
     * A feature number of -1, as with the pair number and mode below, marks the value as not yet
     * assigned.
     */
    private int itsFeatureNo = -1;
    /**
     * Whole-sequence searches are the default target; this field and the pair number are public
     * and can be written directly as well as through their setters.
     */
    public int itsBlastFor = IBlastDataModel.BLAST_COMPLETE_SEQUENCE;
    public int itsPPairNo = -1;
    protected String itsGenome = "";
    private String itsDatabase = "";
    private int itsMode = -1;
    /** Converted strand of a mode 8 (bisulphite) search; SEQSTRANDTYPE of its blast rows. */
    private int itsStrandType;

    public BlastResult(int aSeqNo)
    {
        itsSeqNo = aSeqNo;
        // The page source and best result list start empty rather than null, so a fresh result can
        // be appended to or iterated at once; the homology list has no such default and stays null
        // until set.
        itsResultPageSrc = new BigString();
        itsBestBlastResultList = new ArrayList();
    }

    /**
     * Method to  return the seq no associated with the seq.
     *
     * @return The seq no.
     */
    public int getSeqNo()
    {
    	
        return itsSeqNo;

    }

    public BigString getResultPageSrc()
    {
        return itsResultPageSrc;

    }

    public List getBestResultList()
    {
        return itsBestBlastResultList;

    }

    public void setSearchStatus(String aSearchStatus)
    {
        itsSearchStatus = aSearchStatus;
    }

    /** 
     * This method will return the status after searching the sequence
     * @return The result status.
     */
    public String getSearchStatus()
    {
        return itsSearchStatus;

    }

    public void setSeqNo(int aSeqNo)
    {
        itsSeqNo = aSeqNo;
    }

    /**
     * Replaces the page source object outright, so a holder of the old one no longer sees this
     * result's content.
     */
    public void setResultPageSrc(BigString aPageSrc)
    {
        itsResultPageSrc = aPageSrc;
    }

    /**
     * Stores the given list itself, so a null here makes later reads of the best result list
     * return null.
     */
    public void setBestResultList(List aResultList)
    {
        itsBestBlastResultList = aResultList;
    }
    
    public void setCHomologyList(List aHomologyList)
    {
        itsCHomologyList = aHomologyList;
    }
    /**
     * Returns null until a homology list has been set, since no default is created.
     */
    public List getCHomologyList()
    {
        return itsCHomologyList;
    }

    public int getBlastType()
    {
        return itsBlastType;
    }

    public void setBlastType(int aBlastType)
    {
        itsBlastType = aBlastType;
    }

    public int getAlignmentType()
    {
        return itsAlignmentType;
    }

    /**
     * The parameter name says blast type but it sets the alignment type, which is kept apart from
     * the blast type.
     */
    public void setAlignmentType(int aBlastType)
    {
        itsAlignmentType = aBlastType;
    }

    public int getBlastFor()
    {
        return itsBlastFor;
    }

    public void setBlastFor(int aBlastFor)
    {
        itsBlastFor = aBlastFor;
    }
    public int getPPairNo()
    {
        return itsPPairNo;
    }

    public void setPPairNo(int aPPairNo)
    {
        itsPPairNo = aPPairNo;
    }
    /**
     * @param aGenome The genome to set.
     */
    public void setGenome(String aGenome)
    {
        itsGenome = aGenome;
    }

    /**
     * @return Returns the genome.
     */
    public String getGenome()
    {
        return itsGenome;
    }

    /**
     * @return Returns the database.
     */
    public String getDataBase()
    {
        return itsDatabase;
    }

    /**
     * @param aDatabase The dataBase to set.
     */
    public void setDataBase(String aDatabase)
    {
        itsDatabase = aDatabase;
    }

    /**
     * @return Returns the mode.
     */
    public int getMode()
    {
        return itsMode;
    }

    /**
     * @param aMode The mode to set.
     */
    public void setMode(int aMode)
    {
        itsMode = aMode;
    }
    
    public int getGrpNo()
    {
        return itsGrpNo;
    }
    public void setGrpNo(int aGrpNo)
    {
         itsGrpNo = aGrpNo;
    }
    
    public int getSetNo()
    {
        return itsSetNo;
    }
    public void setSetNo(int aSetNo)
    {
         itsSetNo = aSetNo;
    }
    public void setMux(boolean aMux){
        isMux = aMux;
    }
    public boolean getMux(){
        return isMux;
    }

    /**
     * @return Returns the feature no.
     */
    public int getFeatureNo()
    {
        return itsFeatureNo;
    }

    /**
     * @param aFeatureNo The feature no to set.
     */
    public void setFeatureNo(int aFeatureNo)
    {
        itsFeatureNo = aFeatureNo;
    }
    
    public int getStrandType()
    {
        return itsStrandType;
    }

    public void setStrandType(int aStrandType)
    {
        itsStrandType = aStrandType;
    }

    /**
     * The labels are appended with no separator before them, so a result with seq no 3, pair 2 and
     * feature -1 prints as "Seq No           : 3PPair no :2Feature no :-1".
     */
    public String toString()
    {
        StringBuffer buff = new StringBuffer("Seq No           : ");
        buff.append(itsSeqNo).append("PPair no :").append(itsPPairNo).append("Feature no :").append(itsFeatureNo);
        return buff.toString();
    } 
}
