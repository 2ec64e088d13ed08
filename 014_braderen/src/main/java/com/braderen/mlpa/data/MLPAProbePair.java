/*
 * Holds one candidate probe pair as a mutable record: a list of probe objects, numbers tying it to
 * a sequence, set, mutation and feature, a rating, a status string, and cross-dimer energy and
 * bond scores. compareTo orders pairs by rating alone, highest first, so sorting a list of pairs
 * puts the best-rated pair at the front. clone gives the copy its own list and replaces each
 * element with that element's own clone, so edits to the copy's list do not touch the original's
 * list.
 */
package com.braderen.mlpa.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MLPAProbePair implements Comparable, Serializable, Cloneable
{
    private int itsSeqNo;
    private int itsPairNo;
    /**
     * Starts at 0 and changes only through setChecked; toString reports it.
     */
    private int itsChecked = 0;

    private float itsRating;
    private String itsStatus;
    private int itsType = 0;

    private float itsCrossDgIntr;
    private float itsCrossDg3End;
    private int itsCrossBondsIntr;
    private int itsCrossBonds3End;
    
    private float itsDemerit = 0.0f;
    private int itsSetNo;
    private int itsMutationNo;
    /**
     * Defaults to -1 and an empty name until a feature is assigned, unlike the other numbers,
     * which default to 0.
     */
    private int itsFeatureNo = -1;
    private String itsFeatureName = "";

    /**
     * The constructor and setProbesList replace this reference rather than copying the list, so
     * the pair and the caller share one list object; clone expects it to be an ArrayList of
     * MLPAProbe.
     */
    private List itsProbesList = new ArrayList();
    private int itsAmpliconLength;
    
    public MLPAProbePair()
    {
    }
    public MLPAProbePair(List probesList, float demerit)
    {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up in this pair.
        itsProbesList = probesList;       
        itsDemerit = demerit;
    }

    public void setSeqNo(int seqNo)
    {
        itsSeqNo = seqNo;
    }
    public int getSeqNo()
    {
        return itsSeqNo;
    }
    
    public void setPairNo(int pairNo)
    {
        itsPairNo = pairNo;
    }
    public int getPairNo()
    {
        return itsPairNo;
    }

    public void setProbesList(List probesList)
    {
        itsProbesList = probesList;
    }
    public List getProbesList()
    {
        return itsProbesList;
    }

    public void setType(int type)
    {
        itsType = type;
    }
    public int getType()
    {
        return itsType;
    }

    public float getRating()
    {
        return itsRating;
    }
    public void setRating(float rating)
    {
        itsRating = rating;
    }

    public void setChecked(int checked)
    {
        itsChecked = checked;
    }
    public String getStatus(){
        return itsStatus;
    }
    public void setStatus(String status){
        this.itsStatus=status;
    }
    public int getChecked()
    {
        return itsChecked;
    }

    public void setCDDgInernal(float cddgIntr)
    {
        itsCrossDgIntr = cddgIntr;
    }
    public float getCDDgInernal()
    {
        return itsCrossDgIntr;
    }
    public void setCDDg3End(float cddg3end)
    {
        itsCrossDg3End = cddg3end;
    }
    public float getCDDg3End()
    {
        return itsCrossDg3End;
    }

    public void setCDBondsInternal(int cdbondIntr)
    {
        itsCrossBondsIntr = cdbondIntr;
    }
    public int getCDBondsInternal()
    {
        return itsCrossBondsIntr;
    }
    public void setCDBonds3End(int cdbond3end)
    {
        itsCrossBonds3End = cdbond3end;
    }
    public int getCDBonds3End()
    {
        return itsCrossBonds3End;
    }

    public void setSetNo(int setNo)
    {
        itsSetNo = setNo;
    }
    public int getSetNo()
    {
        return itsSetNo;
    }

    public int getMutationNo()
    {
        return itsMutationNo;

    }
    public void setMutationNo(int mutationNo)
    {
        itsMutationNo = mutationNo;
    }

    public int getFeatureNo()
    {
        return itsFeatureNo;
    }
    public void setFeatureNo(int featureNo)
    {
        itsFeatureNo = featureNo;
    }
    public String getFeatureName()
    {
        return itsFeatureName;
    }
    public void setFeatureName(String featurename)
    {
        itsFeatureName = featurename;
    }

    public String toString()
    {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("Checked ").append(itsChecked).append("\t");
        // Prints the list through its own toString, so the output depends on how each probe
        // renders itself.
        strBuilder.append("Probes ").append(itsProbesList).append("\t");

        return strBuilder.toString();
    }

    public int compareTo(Object obj)
    {
        MLPAProbePair comparePair = (MLPAProbePair)obj;
        // Only the rating is compared: two pairs with equal ratings compare as 0 even if every
        // other field differs.
        if(itsRating == comparePair.itsRating)
        {
            return 0;
        }
        if(itsRating > comparePair.itsRating)
        {
            // A higher rating counts as smaller, which gives descending order; for example,
            // ratings 0.9 and 0.4 return -1 here, so 0.9 sorts first.
            return -1;
        }
        else
        {
            return 1;
        }
    }
    public int getAmpliconLength()
    {
        return itsAmpliconLength;
    }
    public void setAmpliconLength(int ampliconLength)
    {
        itsAmpliconLength = ampliconLength;
    }
    
    /**
     * Overriding the protected <code>Object</code> clone() method 
     * for deep cloning.
     */
    public Object clone()
    {
        MLPAProbePair clonedMLPAProbePair = null;
        try
        {
            clonedMLPAProbePair = (MLPAProbePair)super.clone();
            // Gives the copy its own list, because super.clone would leave both pairs pointing at
            // the same list; this throws ClassCastException if the list is not an ArrayList.
            clonedMLPAProbePair.itsProbesList = (ArrayList)((ArrayList)clonedMLPAProbePair.itsProbesList).clone();
            
            // Deep cloning the itsProbesList of MLPAProbe object
            for (int i=0; i< clonedMLPAProbePair.itsProbesList.size(); i++)
            {
                // Each element must be an MLPAProbe; it is swapped for the result of its clone
                // method in the copied list only.
                clonedMLPAProbePair.itsProbesList.set(i, ((MLPAProbe)clonedMLPAProbePair.itsProbesList.get(i)).clone());
            }
        }
        catch (CloneNotSupportedException clonenotsupported) 
        {
            // Does not normally occur because the class is Cloneable; if it did, null would be
            // returned.
            clonenotsupported.printStackTrace();
        }
        
        return clonedMLPAProbePair;
    }
    
    public static void main(String[] args)
    {
        // Builds a pair from two default probes with a demerit of 0, then clones it.
        MLPAProbe x = new MLPAProbe();
        MLPAProbe y = new MLPAProbe();
        List probeList = new ArrayList();
        probeList.add(x);
        probeList.add(y);
        MLPAProbePair mlpapair= new MLPAProbePair(probeList,0);
        
        MLPAProbePair amlpapair = (MLPAProbePair)mlpapair.clone();
    }
    
}
