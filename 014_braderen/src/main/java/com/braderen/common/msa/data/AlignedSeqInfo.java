package com.braderen.common.msa.data;

import java.io.Serializable;

/**
 * The purpose of the object is to encapsulate the name, number and bases
 * of a sequence
 */
public class AlignedSeqInfo implements Serializable
{

    /** purpose:Store the ID (name) of the sequence */
    private String itsSequenceID;

    /** purpose:Store sequence number */
    private int itsSeqNo;

    /** purpose:Store the bases of the sequence */
    private String itsBases;

    /**
     * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize.
     */
    static final long serialVersionUID = 3419994078352272564L;


    /**
     * Default The constructor of the class AlignedSeqInfo.java
     */
    public AlignedSeqInfo()
    {
        // Both strings start empty rather than null, so appendBases and toString work on a fresh
        // instance.
        itsSequenceID = "";
        itsBases = "";
    } // end of default constructor


    /**
     * The alternate constructor of the class AlignedSeqInfo.java
     * @param argSeqName - name of the Sequence for which bases information is
     * being created
     * @param argSeqBases - Bases of the sequence
     */
    public AlignedSeqInfo(String argSeqName,
                          String argSeqBases)
    {
        // Arguments are stored as given; a null name or bases here is not replaced by an empty
        // string.
        itsSequenceID = argSeqName;
        itsBases = argSeqBases;
    } // end of Alternate Constructor


    /**
     * This method is used append the bases received to its existing bases
     *
     * @param argBases - represents bases
     */
     public void appendBases(String argBases) {
        // Goes through setSeqBases so any setter logic also applies to appended text. A null
        // current value becomes the text "null" followed by the new bases.
        setSeqBases(itsBases + argBases);
    } // end of method


    /**
     * This method is used set the SeqName
     *
     * @param argIn - represents seqName
     */
     public void setSeqName(String argIn) {
        itsSequenceID = argIn;
    }

    public String getSeqName() {
        return itsSequenceID;
    }

    public void setSeqBases(String argIn) {
        itsBases = argIn;
    }

    public String getSeqBases() {
        return itsBases;
    }

    public void setSeqNo(int argIn) {
        itsSeqNo = argIn;
    }

    public int getSeqNo() {
        return itsSeqNo;
    }


    /**
     * Every field is printed on its own line, with a trailing newline after the bases.
     */
    public String toString() {

       return "Sequence ID " + itsSequenceID + "\n"
            + "Sequence Number " + itsSeqNo + "\n"
            + "Sequence Bases " + itsBases + "\n";
    }

} // end of entire class
