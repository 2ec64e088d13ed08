/*
 * Records a group of TaqMan indexes with the group's demerit, storing indexes as bytes; groups
 * sort by ascending demerit.
 */
package com.braderen.common.taqman.data;

public class TaqManMultiplexGroup implements Comparable{
    /**
     * Each index must fit a signed byte, -128 to 127; 130 would be stored as -126.
     */
    private byte[] itsTaqManIndexArr;
    private float itsDemerit;
    
    public int[] getTaqManIndexArr(){    	    
    	// Widens the bytes into a new int array, so callers can change the result without touching
    	// the group.
    	int[] taqManIndexArr = new int[itsTaqManIndexArr.length];
    	for(int i = 0;i < itsTaqManIndexArr.length; i++)
    		taqManIndexArr[i] = itsTaqManIndexArr[i];
    	
    	return taqManIndexArr;
}
    
    public float getDemerit(){
        return itsDemerit;
    }

    /**
     * Copies the given indexes and appends nextIndex, so the group is one longer than
     * taqManIndexArr: [3, 7] with nextIndex 9 stores [3, 7, 9].
     */
    public TaqManMultiplexGroup(int[] taqManIndexArr, int nextIndex, float groupDemerit) {
    	
    	//array of bytes of length of taqManIndexArr + 1
    	int len = taqManIndexArr.length + 1; 
    	itsTaqManIndexArr = new byte[len]; 
        int i;
        for(i = 0; i <  len - 1; i++)
        	itsTaqManIndexArr[i] = (byte)taqManIndexArr[i];
        itsTaqManIndexArr[i] = (byte)nextIndex;
                
        itsDemerit = groupDemerit;
    }
    
    /**
     * Overwrites in place without resizing: a longer array throws ArrayIndexOutOfBoundsException,
     * and a shorter one leaves the trailing indexes unchanged.
     */
    public void setTaqManGroup(int[] taqManIndexArr, float groupDemerit) {
        
        int len = taqManIndexArr.length;
        for(int i = 0;i < len; i++)
        	itsTaqManIndexArr[i] = (byte)taqManIndexArr[i];
                
        itsDemerit = groupDemerit;
    }
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object group2) {
        // Groups with equal demerit compare as 0.
        if(itsDemerit == ((TaqManMultiplexGroup)group2).itsDemerit)
            return 0;
        else if(itsDemerit < ((TaqManMultiplexGroup)group2).itsDemerit)
            return -1;
        else
            return 1;
    }
    
    public String toString(){
        
    	String retVal = "\n";
        for(int i = 0;i < itsTaqManIndexArr.length; i++)
        	retVal = retVal + itsTaqManIndexArr[i] + " ";
    	
    	return retVal + itsDemerit;
    }

}
