/*
 * Wraps an array of primer indexes, kept by reference rather than copied, so later changes to the
 * caller's array show here.
 */
package com.braderen.common.taqman.data;

public class PrimerIndexes{
	
	private int[] itsPrimerIndexArr;
	
	public PrimerIndexes(int[] primerIndexArr){
		itsPrimerIndexArr = primerIndexArr;
		
	}

    /**
     * @return the primerIndexArr
     */
    public int[] getPrimerIndexArr() {
        return itsPrimerIndexArr;
    }

    /**
     * @param primerIndexArr the primerIndexArr to set
     */
    public void setPrimerIndexArr(int[] primerIndexArr) {
        this.itsPrimerIndexArr = primerIndexArr;
    }
    
    public String toString(){
        
    	String s = "";
        // Each index is padded with a space on both sides, so [1, 2] prints as " 1  2 "; an empty
        // array gives an empty string.
        for (int i = 0; i < itsPrimerIndexArr.length; i++)
	    	s = s + " " + itsPrimerIndexArr[i] + " ";
    	
    return s;
    }
	

}
