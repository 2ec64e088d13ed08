/*
 * Pairs two amplicons with an overlap flag and a list of overlap details. The group id is an HTML
 * string naming both amplicon ids, and equals compares only this id. compareTo orders groups by
 * the sequence number of their first amplicon, highest first. A private helper can build a longer
 * HTML label from the mutation text of both amplicons' features, which it fetches through the
 * sequence-feature module.
 */
package com.braderen.oligoproject.general.overlapping.data;

import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;

import java.util.ArrayList;
import java.util.List;

public class AmpliconGroup implements Comparable
{
    /**
     * Copied from the first amplicon at construction. setFirstAmplicon does not update it, yet
     * compareTo reads it for this group's side.
     */
    int itsSeqNo;
    private Amplicon itsFirstAmplicon;
    private Amplicon itsSecondAmplicon;
    /**
     * Defaults to true, so a new group counts as overlapping until setOverlapping(false) is
     * called.
     */
    private boolean isOverlapping = true;
    private String itsAmpliconGroupId = "";
    private List itsOverlappingInfoList;
    
    
    public AmpliconGroup(Amplicon firstAmplicon, Amplicon secondAmplicon)
    {
        itsFirstAmplicon = firstAmplicon;
        itsSecondAmplicon = secondAmplicon;
        // Example: ids A and B give "<HTML><B>A AND B</B></HTML>". A group built with the two
        // amplicons swapped gets a different id, so the two groups are not equal.
        itsAmpliconGroupId = "<HTML><B>" + itsFirstAmplicon.getAmpliconId() + 
                                " AND " + itsSecondAmplicon.getAmpliconId() +
                                "</B></HTML>";
        // Starts empty, and setOverlappingInfoList replaces the list itself.
        itsOverlappingInfoList = new ArrayList();
        itsSeqNo = firstAmplicon.getSeqNo();
    }
    
    
    private String getModifiedAmpliconGroupId(Amplicon firstAmplicon, Amplicon secondAmplicon)
    {
        String str = "";
        SeqFeatureModule module = DBModuleFactory.getSeqFeatureModule();
        int firstFeatureNo = firstAmplicon.getFeatureNo();
        int secondFeatureNo = secondAmplicon.getFeatureNo();
        int seqNo = firstAmplicon.getSeqNo();
        
        // Both features are looked up under the first amplicon's sequence number.
        SeqFeature firstFeature = module.getFeatureObject(seqNo, firstFeatureNo);
        SeqFeature secondFeature = module.getFeatureObject(seqNo, secondFeatureNo);
        
        String firstFeatureInfo = firstFeature.getFormattedMutationsInfo();
        String secondFeatureInfo = secondFeature.getFormattedMutationsInfo();
        
        // The first amplicon id must contain "[". The text before it is used as the sequence name;
        // without it, indexOf returns -1 and substring throws.
        int ind = firstAmplicon.getAmpliconId().indexOf("[");
        String firstStr = firstAmplicon.getAmpliconId().substring(0, ind); 
        
	    str = "<HTML><B>Overlapping for sequence " + firstStr + " for features " +
	            firstFeatureInfo +
	            " and " + 
	            secondFeatureInfo +
	            "</B></HTML>";
        
        return str;
    }

    
    public Amplicon getFirstAmplicon()
    {
        return itsFirstAmplicon;
    }

    public void setFirstAmplicon(Amplicon anFirstAmplicon)
    {
        itsFirstAmplicon = anFirstAmplicon;
    }

    public Amplicon getSecondAmplicon()
    {
        return itsSecondAmplicon;
    }

    public void setSecondAmplicon(Amplicon anSecondAmplicon)
    {
        itsSecondAmplicon = anSecondAmplicon;
    }

    public String toString()
    {
        return "GrpId: " + getAmpliconGrpId() + "   " + "AmpliconGroup SeqNo: " + itsSeqNo; 
    }

    public boolean isOverlapping()
    {
        return isOverlapping;
    }

    public void setOverlapping(boolean isOverlapping)
    {
        this.isOverlapping = isOverlapping;
    }

    public List getOverlappingInfoList()
    {
        return itsOverlappingInfoList;
    }

    public void setOverlappingInfoList(List itsOverlappingInfoList)
    {
        this.itsOverlappingInfoList = itsOverlappingInfoList;
    }
    
    public void setAmpliconGrpId(String anId)
    {
        itsAmpliconGroupId = anId;
    }
    
    public String getAmpliconGrpId()
    {
        return itsAmpliconGroupId;
    }    

    
    public boolean equals(Object obj)
    {
        if (obj == null) return false;
        
        // A non-null argument that is not an AmpliconGroup throws ClassCastException. Two groups
        // are equal exactly when their id strings match, so setAmpliconGrpId changes equality.
        AmpliconGroup grp = (AmpliconGroup) obj;
        if (getAmpliconGrpId().equals(grp.getAmpliconGrpId())) return true;
        return false;
    }
    
    
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o)
    {
        // The other group's current first-amplicon number is compared with this group's stored
        // itsSeqNo. Returning 1 when the other number is larger sorts larger numbers first: with
        // this group at 3 and the other at 5 the result is 1, so 5 comes before 3.
        int seqNo = ((AmpliconGroup) o).getFirstAmplicon().getSeqNo();        
        if (seqNo > itsSeqNo) return 1;
        if (seqNo == itsSeqNo) return 0;
        return -1;
    }
        
}
