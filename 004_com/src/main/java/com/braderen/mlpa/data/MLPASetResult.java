package com.braderen.mlpa.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Result of one probe set of a sequence search
 */
public class MLPASetResult
{
    /**
     * Attribute isChecked
     */
    private boolean checked;

    /**
     * Attribute searchStatus
     */
    private String searchStatus;

    /**
     * Attribute setNo
     */
    private int setNo;

    /**
     * Attribute resultMap
     */
    private Map resultMap;

    /**
     * Attribute ratio
     */
    private float ratio;
    
    /**
     * The owning search is fixed at creation; a set cannot move to another search.
     */
    final MLPASeqSearch owner;

    /**
     * @param owner the search this set belongs to
     * @param setNo the set number
     */
    public MLPASetResult(MLPASeqSearch owner, int setNo)
    {
        this.owner = owner;
        // The result map starts empty rather than null, so callers may add to it right away.
        resultMap = new HashMap();
        this.setNo = setNo;
    }

    /**
     * @return the searchStatus
     */
    public String getSearchStatus()
    {
        return searchStatus;
    }

    /**
     * @return the isChecked
     */
    public boolean isChecked()
    {
        return checked;
    }

    /**
     * @return the setNo
     */
    public int getSetNo()
    {
        return setNo;
    }

    /**
     * @return the resultMap
     */
    public Map getResultMap()
    {
        return resultMap;
    }

    /**
     * @param searchStatus the searchStatus to set
     */
    public void setSearchStatus(String searchStatus)
    {
        this.searchStatus = searchStatus;
    }

    /**
     * @param isChecked the isChecked to set
     */
    public void setChecked(boolean isChecked)
    {
        this.checked = isChecked;
    }

    /**
     * @param setNo the setNo to set
     */
    public void setSetNo(int setNo)
    {
        // Changing the set number does not reorder the owner's set list, which getFirstSetNo reads
        // by position.
        this.setNo = setNo;
    }

    /**
     * @param resultMap the resultMap to set
     */
    public void setResultMap(Map resultMap)
    {
        this.resultMap = resultMap;
    }

    /**
     * The ratio is 0 until set; nothing here checks its range.
     */
    public void setRatio(float ratio)
    {
        this.ratio = ratio;
    }
    
    public float getRatio()
    {
        return ratio;
    }
    
    @Override
    public String toString()
    {
        // The ratio is not included in this text.
        return "itsSetNo  " + setNo + " itsSearchStatus " + searchStatus + "  isChecked " + checked
                + "\n  itsResultMap " + resultMap;
    }
}
