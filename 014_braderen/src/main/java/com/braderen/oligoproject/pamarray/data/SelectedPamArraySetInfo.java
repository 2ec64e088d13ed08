package com.braderen.oligoproject.pamarray.data;

/**
 * Holds one chosen set: its master set, its set number and rating, and the table row it came from.
 */
public class SelectedPamArraySetInfo {

    // Member variables

    private int     itsMasterSetNo;
    private int     itsSetNo;
    private String  itsMasterSetName;
    private float   itsSetRating;
    /**
     * Package-private, so classes in this package can read and write it directly.
     */
    int             itsTableIndex;    // in Table

    // *********************************<<Constructors>>********************************
    public SelectedPamArraySetInfo() {
    }

    /**
     * The master set name comes second in the argument list but is stored apart from the set
     * number; keep the callers' argument order in step with this.
     */
    public SelectedPamArraySetInfo(int itsMasterSetNo, String itsMasterSetName, int itsSetNo, float itsSetRating, int itsTableIndex) {

        this.itsMasterSetNo = itsMasterSetNo;
        this.itsMasterSetName = itsMasterSetName;
        this.itsSetNo = itsSetNo;
        this.itsSetRating = itsSetRating;
        this.itsTableIndex = itsTableIndex;
    }

    //**********************************************************************************
    //
    // Method to set master set no
    //
    public void setMasterSetNo(int masterSetNo) {
        itsMasterSetNo = masterSetNo;
    }

    //**********************************************************************************
    //
    // Method to get master set no
    //
    public int getMasterSetNo() {
        return itsMasterSetNo;
    }

    //**********************************************************************************
    //
    // Method to set set no
    //
    public void setSetNo(int setNo) {
        itsSetNo = setNo;
    }

    //**********************************************************************************
    //
    // Method to get set no
    //
    public int getSetNo() {
        return itsSetNo;
    }

    //**********************************************************************************
    //
    // Method to set setname
    //
    public void setSetName(String masterSetName) {
        // Stores the master set name; it is read back by getMasterSetName.
        itsMasterSetName = masterSetName;
    }

    //**********************************************************************************
    //
    // Method to get setname
    //
    public String getMasterSetName() {
        return itsMasterSetName;
    }

    //**********************************************************************************
    //
    // Method to set rating
    //
    public void setRating(float setRating) {
        itsSetRating = setRating;
    }

    //**********************************************************************************
    //
    // Method to get rating
    //
    public float getRating() {
        return itsSetRating;
    }

    //**********************************************************************************
    //
    // Method to set table index
    //
    public void setTableIndex(int tableIndex) {
        itsTableIndex = tableIndex;
    }

    //**********************************************************************************
    //
    // Method to get table index
    //
    public int getTableIndex() {
        return itsTableIndex;
    }
}
