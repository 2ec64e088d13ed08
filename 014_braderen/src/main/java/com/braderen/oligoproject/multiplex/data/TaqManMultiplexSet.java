package com.braderen.oligoproject.multiplex.data;

import com.braderen.common.taqman.data.TaqMan;

import java.util.List;

/**
 * <CODE>TaqManMultiplexSet</CODE> holds the index numbers and objects of the
 * taqmans, taqman primers and mutant taqmans that make up one multiplex set,
 * together with its rating and status.
 */

public class TaqManMultiplexSet  implements Comparable
{
    
    // index number list into the taqman global array
    private List itsTqIndexArr;
    
    // index number list into the taqman primer global array
    private List itsTqPrimerIndexArr;
    
    // array for index numbers into the mutant global array
    private int[] itsMutantTqIndexArr;
    
    private List itsMutantTqIndexList;
    
    // the number and id of multiplexes
    private int itsSetNum;
    
    // rating of this set
    private float itsSetRating;
    
    // the id number of this taqman Multiplex Set in the list
    // of all the taqman Multiplex Sets created in this search
    private int itsMuxGrpNum;
    
    // check flag
    private int itsChecked = 0;
    
    // status report
    private String itsMuxSetStatus;
    
    // list of all taqmans in this set
    private List itsTqArr;
    
    // list of all taqman primers in this set
    private List itsTqPrimerArr;
    
    // lists of all mutant taqmans in this set
    private TaqMan[] itsMutantTqArr;
    
    private List itsMutantTqList;
    
    
    /**
     * Defines a <CODE>TaqManMultiplexSet</CODE>.
     */
    public TaqManMultiplexSet(List aTqIndexArr, List aTqPrimerIndexArr,
            List aTqProductArr, List aPrimerArr,
            TaqMan[] aTqArr, float aRating)
    {
        itsTqIndexArr = aTqIndexArr;
        itsTqPrimerIndexArr = aTqPrimerIndexArr;
        // The mutant index array always starts as three zeros, whichever constructor runs, until
        // setMutantTqIndexList replaces it.
        itsMutantTqIndexArr = new int[3];
        // The product list goes into itsTqArr, while the array or list argument becomes the mutant
        // taqmans.
        itsTqArr = aTqProductArr;
        itsTqPrimerArr = aPrimerArr;
        itsMutantTqArr = aTqArr;
        itsSetRating = aRating;
    }
    
    /**
     * Same as the array constructor, except the mutants are kept as a list and itsMutantTqArr
     * stays null.
     */
    public TaqManMultiplexSet(List aTqIndexArr, List aTqPrimerIndexArr,
            List aTqProductArr, List aPrimerArr,
            List aTqArr, float aRating)
    {
        itsTqIndexArr = aTqIndexArr;
        itsTqPrimerIndexArr = aTqPrimerIndexArr;
        itsMutantTqIndexArr = new int[3];
        itsTqArr = aTqProductArr;
        itsTqPrimerArr = aPrimerArr;
        itsMutantTqList = aTqArr;
        itsSetRating = aRating;
    }
    
    
    /**
     * Lists are stored by reference, not copied, so later changes by the caller show through this
     * set.
     */
    public void setTqIndexList(List aTqIndexArr)
    {
        itsTqIndexArr = aTqIndexArr;
    }
    
    public List getTqIndexList()
    {
        return itsTqIndexArr;
    }
    
    public void setTqPrimerIndexList(List aTqPrimerIndexArr)
    {
        itsTqPrimerIndexArr = aTqPrimerIndexArr;
    }
    
    public List getTqPrimerIndexList()
    {
        return itsTqPrimerIndexArr;
    }
    
    /**
     * Shares its name with the List overload below; the argument type decides which field is set.
     */
    public void setMutantTqIndexList(int[] aMutantTqIndexArr)
    {
        itsMutantTqIndexArr = aMutantTqIndexArr;
    }
    
    public int[] getMutantTqIndexArr()
    {
        return itsMutantTqIndexArr;
    }
    
    public void setMutantTqIndexList(List aMutantTqIndexList)
    {
        itsMutantTqIndexList = aMutantTqIndexList;
    }
    
    public List getMutantTqIndexList()
    {
        return itsMutantTqIndexList;
    }
    
    public void setMuxGrpNum(int aNum)
    {
        itsMuxGrpNum = aNum;
    }
    
    public int getMuxGrpNum()
    {
        return itsMuxGrpNum;
    }
    
    public void setRating(float aRating)
    {
        itsSetRating = aRating;
    }
    
    public float getRating()
    {
        return itsSetRating;
    }
    
    public void setChecked(int aChecked)
    {
        itsChecked = aChecked;
    }
    
    
    public int getChecked()
    {
        return itsChecked;
    }
    
    public void setStatus(String aStatus)
    {
        itsMuxSetStatus = aStatus;
    }
    
    public String getStatus()
    {
        return itsMuxSetStatus;
    }
    
    
    public void setTqArr(List aTqList)
    {
        itsTqArr = aTqList;
    }
    
    
    public List getTqArr()
    {
        return itsTqArr;
    }
    
    public void setTqPrimerArr(List aTqPrimerArr)
    {
        itsTqPrimerArr = aTqPrimerArr;
    }
    
    
    public List getTqPrimerArr()
    {
        return itsTqPrimerArr;
    }
    
    public void setMutantTqArr(TaqMan[] aMutantTqArr)
    {
        itsMutantTqArr = aMutantTqArr;
    }
    
    
    public TaqMan[] getMutantTqArr()
    {
        return itsMutantTqArr;
    }
    
    /**
     * Shares its name with the array setter; this overload stores into itsMutantTqList, not
     * itsMutantTqArr.
     */
    public void setMutantTqArr(List aMutantTqArr)
    {
        itsMutantTqList = aMutantTqArr;
    }
    
    
    public List getMutantTqList()
    {
        return itsMutantTqList;
    }
    
    /**
     * Method required for interface <CODE>Comparable</CODE>. It takes an object and determine
     * which has a lower <CODE>itsSetRating</CODE> value with which it is compared.
     *
     * @param amult is a <CODE>TaqManMultiplexSet</CODE> object.
     * @return an integer value of either <CODE>-1</CODE>, <CODE>0</CODE>, or <CODE>1</CODE>.
     */
    public int compareTo(Object amult)
    {
        // Throws ClassCastException if given anything other than a TaqManMultiplexSet, and
        // NullPointerException on null.
        float otherVal = ((TaqManMultiplexSet)amult).getRating();
        
        // Sorting is ascending by rating, so the lowest rating comes first. NaN ratings compare
        // equal to everything.
        if (itsSetRating < otherVal)
            return -1;
        else if (itsSetRating > otherVal)
            return 1;
        else
            return 0;
    }
    
}
