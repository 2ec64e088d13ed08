package com.braderen.common.blast.data;

/**
 * BLAST search Statics 
 *
 * The class<CODE>AlignmentStats</CODE> is an implementation of <CODE>Object</CODE> 
 * containing attributes for start,end,length,Identity,Gap Count,mismatches and alignment length. 
 * It provides the method for setting and getting the attributes.
 */
public class AlignmentStats  {
    private int start;
    private int end;
    private int length;
    private int gapCount;
    private int mismatches;
    private int alignLength;
    private float identity;
    private double evalue;
    private float bitScore;

    private int frame;
    private boolean reversed;
    private boolean masked;
    private boolean complement;

    /**
     * Identity and e-value stay 0 with this constructor.
     */
    public AlignmentStats( int length, int start, int end, int gapCount, int mismatches, int alignLength ) {
	this.length = length;
	this.start = start;
	this.end = end;
	this.gapCount = gapCount;
	this.mismatches = mismatches;
	this.alignLength = alignLength;
    }

    /**
     * The e-value stays 0 with this constructor.
     */
    public AlignmentStats( int length, int start, int end, int gapCount, int mismatches, int alignLength, float identity ) {
	this.length = length;
	this.start = start;
	this.end = end;
	this.gapCount = gapCount;
	this.mismatches = mismatches;
	this.alignLength = alignLength;
	this.identity = identity;
    }
    public AlignmentStats( int length, int start, int end, int gapCount, int mismatches, int alignLength, float identity, double evalue ) {
    	this.length = length;
    	this.start = start;
    	this.end = end;
    	this.gapCount = gapCount;
    	this.mismatches = mismatches;
    	this.alignLength = alignLength;
    	this.identity = identity;
    	this.evalue = evalue;
        }

    
    
    /** 
     * returns the start value of a sequence search
     */
    public int getStart() {
      return start;
    }
    
    /** 
	 * returns the end value of a sequence search
	 */
    public int getEnd() {
      return end;
    }
    
    /** 
	 * returns the length of a sequence search
	 */
    public int getLength() {
      return length;
    }

   /**
    * Sets the start value
    */
   public void setStart(int start){
   	this.start = start;
	
   }
   
   /**
    * Sets the end value
    */
	public void setEnd(int end) {
		this.end = end;
	}
	
	/**
	 * Sets the Length value
	 */
	
	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * gets the mismatch count
	 */
    public int getMismatches() {
       return mismatches;
    }

    /**
     * sets the mismatch count
     */
    public void setMismatches(int mismatches) {
       this.mismatches = mismatches;
    }

    /**
     * gets the gapcount value
     */
    public int getGapCount() {
       return gapCount;
    }

    /**
     * sets the gapcount value
     */
    public void setGapCount(int gapCount) {
	this.gapCount = gapCount;
    }

    /**
     * gets the Align length
     */
    public int getAlignLength() {
	return alignLength;
    }

    /**
     * sets the AlignLength
     */
    public void setAlignLength(int alignLength) {
	this.alignLength = alignLength;
    }

    /**
     * gets the Identity value
     */
    public float getIdentity() {
	return identity;
    }

    /**
     * sets the Identity value
     */
    public void setIdentity(float identity) {
	this.identity = identity;
    }

    /**
     * gets the e value
     */
    public double getEvalue() {
        return evalue;
    }
    /**
     * Takes a float, so a very small e-value given here turns to 0 or loses precision before it is
     * widened to the double field.
     */
    public void setEvalue(float evalue) {
 	this.evalue = evalue;
    }
    public float getBitScore() {
        return bitScore;
    }
    public void setBitScore(float bitScore) {
    this.bitScore = bitScore;
    }
    
    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public boolean isMasked() {
        return masked;
    }

    public void setMasked(boolean masked) {
        this.masked = masked;
    }

    public boolean isComplement() {
        return complement;
    }

    public void setComplement(boolean complement) {
        this.complement = complement;
    }

}
