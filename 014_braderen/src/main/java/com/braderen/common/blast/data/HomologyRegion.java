/*
 * Describes an inclusive coordinate range from a BLAST result, together with its E-value text, an
 * identities figure and a checked flag. getRegionSet expands a checked range into the set of every
 * position it covers, and returns an empty set for an unchecked region. Equality depends only on
 * the from and to coordinates.
 */
package com.braderen.common.blast.data;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

public class HomologyRegion implements Serializable, Comparable{

    static final long serialVersionUID = 7525778449285563857L;

    /**
     * The E-value is kept as text and stays empty until it is set.
     */
    private String itsEVal = "";
    private float itsIdentities;
    /**
     * New regions start checked, so their positions count in getRegionSet.
     */
    private boolean isChecked = true;
    private int itsFromVal = 0;
    private int itsToVal = 0;


    public HomologyRegion() {
        
    }

    public  HomologyRegion(int aFromCord, int aToCord){
        itsFromVal = aFromCord;
        itsToVal = aToCord;
    }
    

    public int getFromVal() {
        return itsFromVal;
    }

    public int getToVal() {
        return itsToVal;
    }

    public void setFromVal(int itsFromVal) {
        this.itsFromVal = itsFromVal;
    }

    public void setToVal(int itsToVal) {
        this.itsToVal = itsToVal;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getEVal() {
        return itsEVal;
    }

    
    public void setEVal(String itsEVal) {
        this.itsEVal = itsEVal;
    }

    public Set getRegionSet(){
        Set aRegionSet = new TreeSet();

        if(isChecked){

            // Both ends are included: a region 5 - 8 gives {5, 6, 7, 8}, and a region whose from
            // value exceeds its to value gives an empty set. The TreeSet keeps the positions in
            // ascending order.
            for(int i = this.itsFromVal; i<=this.itsToVal; i++){
                aRegionSet.add(new Integer(i));
            }
        }
        else{
            return aRegionSet;
        }

        return aRegionSet;

    }

    public String toString(){
        return itsFromVal + " - " + itsToVal;
    }

    public int compareTo(Object o){
        HomologyRegion aRegion = (HomologyRegion)o;

        if(this.itsFromVal == aRegion.itsFromVal && aRegion.itsToVal == this.itsToVal ){
            return 0;
        }
        else{
            return 1;
        }
    }

    public float getIdentities() {
        return itsIdentities;
    }

    public void setIdentities(float itsIdentities) {
        this.itsIdentities = itsIdentities;
    }

    /**
     * E-value, identities and the checked flag take no part in equality.
     */
    public boolean equals(Object o){
        HomologyRegion aHomoRegion = (HomologyRegion)o;

        if(this.itsFromVal == aHomoRegion.itsFromVal && aHomoRegion.itsToVal == this.itsToVal ){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Every region returns the same hash, which keeps hash-based collections consistent with
     * equals on coordinates.
     */
    public int hashCode(){
        return 1;
    }
}
