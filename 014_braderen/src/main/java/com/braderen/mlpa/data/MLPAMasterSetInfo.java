/*
 * Keeps one master set: its number and name, a sequence list, two maps handed out for status and
 * mutation entries, and a list of numbered MLPASet objects. Sets come either from createSets,
 * which replaces the whole list with a numbered run, or from createSet, which appends one set
 * using the counter given to setMSetNo. The getters return the live list and maps, so callers
 * change this object's state by editing them.
 */
package com.braderen.mlpa.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MLPAMasterSetInfo  
{
    /**
     * Both numbers stay -1 until setMSetNo is called; createSet reads itsNextSetNo, so calling it
     * first numbers the set -1.
     */
    private int itsMSetNo = -1;
    private int itsNextSetNo = -1;
    private String itsMSetName;
    private List itsSeqList = new ArrayList();
    
    private Map itsSeqStatusMap = new HashMap(); 
    private Map itsSeqMutationMap = new HashMap();
    private List  itsSetList = new ArrayList();
    private int itsSeqCount;
    
    
    
    
    public void setMSetNo( final int setNo, final int nextSetNo)
    {
        itsMSetNo = setNo;
        itsNextSetNo = nextSetNo;
    }
    
    public int getMSetNo()
    {
        return itsMSetNo;
    }

    public void setMSetName( final String name)
    {
        itsMSetName = name;
    }
    
    public String getMSetName()
    {
        return itsMSetName;
    }
    
    public void setSeqCount( final int count)
    {
        itsSeqCount = count;
    }
    
    public void setSeqCount( )
    {
        itsSeqCount = itsSeqList.size();
    }

    public int getSeqCount()
    {
        // Counts the current list on each call, so the result follows any change made through
        // setSeqList or through the returned list.
        return itsSeqList.size();
    }
    
    public Map getSeqMutationMap( )
    {
        return itsSeqMutationMap;
    }

    
    public void setSeqList( final List  seqList)
    {
        // Stores the caller's list itself, so later changes the caller makes to it show up here.
        itsSeqList = seqList;
    }
  
    public List  getSeqList()
    {
        return itsSeqList;
    }
    
    public Map getSeqStatusMap( )
    {
        return itsSeqStatusMap;
    }
    
    
    public void createSets( int count, int setNo)
    {
        // Starts a fresh list, dropping earlier sets, and numbers the new ones upward from setNo:
        // createSets(3, 10) gives sets 10, 11 and 12, and itsNextSetNo is left unchanged.
        itsSetList = new ArrayList();
       
        MLPASet newSet ;
        
        for( int i = 0; i < count; i++)
        {
            newSet = new MLPASet( setNo++) ;
            itsSetList.add( newSet);
        }  
    }
    
    public MLPASet createSet()
    {
        // Post-increment hands out the current counter and then advances it: with itsNextSetNo at
        // 5 the new set is 5 and the counter becomes 6.
        MLPASet newSet = new MLPASet( itsNextSetNo++) ;
        
        itsSetList.add( newSet);
        
        return newSet;
    }    
    
    public List getSetList()
    {
        return itsSetList;
    }
    
    public  String toString()
    {
        return (" itsSeqList  "+itsSeqList+ " itsSeqMutationMap "+itsSeqMutationMap+
                " itsSeqStatusMap "+itsSeqStatusMap+"\n itsSetList "+itsSetList);
    }
    
    /**
     * Returns the master set number when no sets exist, otherwise the number of the first set.
     */
    public int getSetNo()
    {
        if( itsSetList.size() == 0)
        {
            return itsMSetNo;
        }
        else
        {
            return ((MLPASet)itsSetList.get(0)).getSetNo();
        }
    }
    
    
    /*
     * Inner class for a set.
     */
    public class MLPASet
    {
        /**
         * A new set is unchecked, with a null status, a rating of 0 and an empty result map. As a
         * non-static inner class, each instance is tied to the MLPAMasterSetInfo that created it.
         */
        private boolean isChecked;
        private String itsSearchStatus;
        private float itsRating;
        private int itsSetNo;
        private Map itsResultMap = new HashMap();
        
        public MLPASet( final int setNo)
        {
            itsSetNo = setNo;
        }
        
        public String getSearchStatus()
        {
            return itsSearchStatus;
        }
        
        public boolean isChecked()
        {
            return isChecked;
        }
        
        public int getSetNo()
        {
            return itsSetNo;
        }

        public Map getResultMap()
        {
            return itsResultMap;
        }

        public void setSearchStatus( final String searchStatus)
        {
            itsSearchStatus = searchStatus;
        }

        public void setChecked( final boolean checked)
        {
            isChecked = checked;
        }

        public void setSetNo( final int setNo)
        {
            itsSetNo = setNo;
        }

        public void setResultMap( final Map resultMap)
        {
            itsResultMap = resultMap;
        }

        public void setRating( float rating)
        {
            itsRating = rating;
        }
        
        public float getRating(  )
        {
            return itsRating;
        }

        public String toString()
        {
            return ("itsSetNo  "+itsSetNo+" itsSearchStatus "+itsSearchStatus+"  isChecked "+ 
                    isChecked+"\n  itsResultMap "+itsResultMap);
        }
    }
}
