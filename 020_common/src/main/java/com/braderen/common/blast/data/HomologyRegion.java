package com.braderen.common.blast.data;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

/**
 * HomologyRegion Class typically constitutes a particular Homology Region
 * It maintains the From and To values of the Alignment.
 */

public class HomologyRegion implements Serializable,Comparable
{
    static final long serialVersionUID = 7525778449285563857L;

    /**
     * e-values of this Alignment
     */
    private String itsEVal = "";
    
    /** if the homology is selected, checked = true */
    private boolean isChecked = true;
    
    /** start value of the From Column */
    private int itsFromVal = 0;
    
    /** end value of the To Column */
    private int itsToVal = 0;

    /**
     * Identities are carried as given; this class does not check their range.
     */
    private float itsIdentities;
    
    /**
     * Constructor for HomologyRegion
     */
    public HomologyRegion()
    {
    }
    
    /**
     * Constructor for HomologyRegion with the given From/To values.
     * @param from of the type int
     * @param to of the type int
     */
    public HomologyRegion(int from , int to) 
    {
        this.itsFromVal = from;
        this.itsToVal = to;
    }
    
    /** 
     * 
     * @return it's From value in int
     */
    public int getFromVal() {return itsFromVal;}
    
    /** 
     * @return it's To value in int
     */
    public int getToVal() {return itsToVal;}
    
    /** 
     * Sets From value
     *
     * @param from it's From value in int
     */
    public void setFromVal(int from) {this.itsFromVal = from;}
    
    /** 
     * Sets To value
     *
     * @param to it's To value in int
     */
    public void setToVal(int to) {this.itsToVal = to;}
    
    public boolean isChecked() {return this.isChecked;}
    public void setChecked(boolean isChecked) {this.isChecked = isChecked;}
    public String getEVal() {return itsEVal;}
    public void setEVal(String eValue) {itsEVal = eValue;}
    
    /**
     * Returns every column index from From to To inclusive, as Integers in ascending order; an
     * unchecked region, or one with From greater than To, yields an empty set. For From 3 and To 6
     * the set is {3, 4, 5, 6}.
     */
    public Set getRegionSet()
    {
        TreeSet tempTreeSet = new TreeSet();
        if(this.isChecked)
        {
	        for(int i=itsFromVal;i<=itsToVal;i++)
	            tempTreeSet.add(new Integer(i));  
        }
        
        return tempTreeSet;
    }
    
    /** 
     * Returns string containing values of 
     * it's From and To columns.
     *
     * @return  string containing values of 
     * it's From and To columns 
     */
    @Override
	public String toString() 
    {
        return new StringBuffer().append(itsFromVal).append(" - ").append(itsToVal).toString();
    }
    
    /** 
     * Compares this Region with the given one.
     *
     * @param obj the object to compare with
     * @return 0 if the given one is same otherwise returns 1.
     */
    public int compareTo(Object obj) 
    {
        HomologyRegion hRegion = (HomologyRegion)obj;
        return ((this.itsFromVal == hRegion.itsFromVal) && 
                (hRegion.itsToVal == this.itsToVal)?0:1); 
    }

    public float getIdentities()
    {
        return itsIdentities;   
    }
    
    public void setIdentities(float identities)
    {
        itsIdentities = identities;
    }

    /**
     * Regions are equal on From and To alone; the e-value, identities and checked flag are
     * ignored. A null argument or one of another class makes the cast or the field access throw.
     */
    @Override
	public boolean equals(Object obj) {
    	HomologyRegion hRegion = (HomologyRegion)obj;
        return ((this.itsFromVal == hRegion.itsFromVal) && 
                (hRegion.itsToVal == this.itsToVal)?true:false); 

    }

	/**
	 * The constant keeps equal regions in the same hash bucket as equals requires, at the cost of
	 * every region in a hash set or map sharing one bucket.
	 */
	@Override
	public int hashCode() {
		return 1;
	}
}
