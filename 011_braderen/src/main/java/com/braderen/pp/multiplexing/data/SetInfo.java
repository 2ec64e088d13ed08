/*
 * Fixed record of one set's identifiers: its number, its master set's number, a row index, a name
 * and a search type, all set by a constructor and with no setters. It is a different type from the
 * inner PPMasterSet.SetInfo, which shares its simple name.
 */
package com.braderen.pp.multiplexing.data;

public class SetInfo {
    private int itsSetNo;

    private int itsMasterSetNo;

    private int itsRowIndex;

    private String itsSetName;

    private int itsSearchType;

    public SetInfo(int lSetNo, int lMasterSetNo, int lRowIndex,
            String lSetName, int lSearchType) {
        itsSetName = lSetName;
        itsSetNo = lSetNo;
        itsRowIndex = lRowIndex;
        itsMasterSetNo = lMasterSetNo;
        itsSearchType = lSearchType;
    }

    /**
     * This constructor leaves the row index at 0 and the name null.
     */
    public SetInfo(int lSetNo, int lMasterSetNo, int lSearchType) {
        itsSetNo = lSetNo;
        itsMasterSetNo = lMasterSetNo;
        itsSearchType = lSearchType;
    }

    public String getSetName() {
        return itsSetName;
    }

    public int getSetNo() {
        return itsSetNo;
    }

    public int getRowIndex() {
        return itsRowIndex;
    }

    public int getMasterSetNo() {
        return itsMasterSetNo;
    }

    public int getSearchType()
    {
        return itsSearchType;
    }
}
