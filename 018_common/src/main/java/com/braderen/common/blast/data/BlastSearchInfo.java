/*
 * Holds the settings of one BLAST search as a mutable value object: genome type, blast type,
 * sequence length, what is blasted, primer pair number, application mode, group and set numbers,
 * plus the threshold values and their selection flags. Each of the three constructors fills more
 * fields than the one before it. A field a constructor skips keeps its default until a setter
 * changes it: feature number -1, mux false, other numbers 0. No constructor sets the thresholds,
 * the selection flags or the strand type.
 */
package com.braderen.common.blast.data;

public class BlastSearchInfo
{
	/**
	 * This is to store general information the current blast search Eg: Seqlen,blastType
	 */
	private int itsBlastType;

	private int itsSeqLen;

	private int itsGenomeType;

	private int itsBlastFor;

	private int itsPPairNo;

	private int itsSelectedAppMode;
	
	private int itsGrpNo;
	
	private int itsSetNo;
	/**
	 * The two longer constructors are the only places that assign this, and there is no setter. An
	 * object built with the six-argument constructor therefore always reports false.
	 */
	private boolean  itsMux = false; 

	/**
	 * No constructor sets the threshold values or the three selection flags, so they read 0 and
	 * false until their setters are called.
	 */
	private double itsThrshldEVal;
	
	private float itsThrshldIdenVal;
	
	private int itsThrshldCondVal;
	
	private boolean isEValCondSelected;
	
	private boolean isIValCondSelected;
	
	private boolean isHomologyCondSelected;
	/**
	 * -1 is the default. The first two constructors keep it; only the ten-argument constructor or
	 * setFeatureNo replaces it.
	 */
	private int itsFeatureNo = -1;

	// the strand (converted strand type in mode 8) the bases are taken from
	private int itsStrandType;

	/**
	 * Leaves the group and set numbers at 0, mux false, the feature number -1 and the strand type
	 * 0.
	 */
	public BlastSearchInfo( int aGenomeType, int aBlastType, int aSeqLen, int aBlastFor, int aPPairNo, int aSelectedAppMode)
	{
		itsGenomeType = aGenomeType;
		itsBlastType = aBlastType;
		itsSeqLen = aSeqLen;
		itsBlastFor = aBlastFor;
		itsPPairNo = aPPairNo;
		itsSelectedAppMode = aSelectedAppMode;
	}
	/**
	 * Same as the six-argument form but also stores the group number, set number and mux; the
	 * feature number stays -1.
	 */
	public BlastSearchInfo( int aGenomeType, int aBlastType, int aSeqLen, int aBlastFor, int aPPairNo, int aSelectedAppMode, int aGrpNo, int aSetNo, boolean aMux)
	{
		itsGenomeType = aGenomeType;
		itsBlastType = aBlastType;
		itsSeqLen = aSeqLen;
		itsBlastFor = aBlastFor;
		itsPPairNo = aPPairNo;
		itsSelectedAppMode = aSelectedAppMode;
		itsGrpNo=aGrpNo;
		itsSetNo=aSetNo;
		itsMux = aMux;
	}
	/**
	 * In this constructor aFeatureNo sits between aPPairNo and aSelectedAppMode, whereas the
	 * nine-argument one puts aSelectedAppMode straight after aPPairNo. Swapping these ints still
	 * compiles but stores the wrong values.
	 */
	public BlastSearchInfo( int aGenomeType, int aBlastType, int aSeqLen, int aBlastFor, int aPPairNo,int aFeatureNo, int aSelectedAppMode, int aGrpNo, int aSetNo, boolean aMux)
	{
		itsGenomeType = aGenomeType;
		itsBlastType = aBlastType;
		itsSeqLen = aSeqLen;
		itsBlastFor = aBlastFor;
		itsPPairNo = aPPairNo;
		itsFeatureNo = aFeatureNo;
		itsSelectedAppMode = aSelectedAppMode;
		itsGrpNo=aGrpNo;
		itsSetNo=aSetNo;
		itsMux = aMux;
	}

	public int getBlastType()
	{
		return itsBlastType;
	}

	public int getSeqLen()
	{
		return itsSeqLen;
	}

	public int getGenomeType()
	{
		return itsGenomeType;
	}

	public void setBlastType(int aType)
	{
		itsBlastType = aType;
	}

	public void setSeqLen(int aLen)
	{
		itsSeqLen = aLen;
	}

	public void setGenomeType(int aType)
	{
		itsGenomeType = aType;
	}

	public int getPPairNo()
	{
		return itsPPairNo;
	}

	public void setPPairNo(int aPPairNo)
	{
		itsPPairNo = aPPairNo;
	}

	public int getBlastFor()
	{
		return itsBlastFor;
	}
	
	public void setBlastFor(int aBlastFor)
	{
		itsBlastFor = aBlastFor;
	}
	
	/**
	 * Reads itsSelectedAppMode, the value every constructor receives as aSelectedAppMode.
	 */
	public int getSelectedMode()
	{
		return itsSelectedAppMode;
	}

    /**
     * @param aMode The selected mode.
     */
    public void setSelectedMode(int aMode)
    {
        itsSelectedAppMode = aMode;
    }
    public int getGrpNo()
    {
        return itsGrpNo;
    }
    public void setGrpNo(int aGrpNo)
    {
        itsGrpNo=aGrpNo;
    }
    public int getSetNo()
    {
        return itsSetNo;
    }
    public void setSetNo(int aSetNo)
    {
        itsSetNo=aSetNo;
    }
    public boolean getMux(){
        return itsMux;
    }
    /**
     * No constructor sets the strand type, so this returns 0 until setStrandType is called.
     */
    public int getStrandType(){
        return itsStrandType;
    }
    public void setStrandType(int aStrandType){
        itsStrandType = aStrandType;
    }
    public double getThrshldEVal(){
        return itsThrshldEVal;
    }
    public void setThrshldEVal(double aVal){
        itsThrshldEVal = aVal;
    }
    public float getThrshldIdenVal(){
        return  itsThrshldIdenVal;
    }
    public void setThrshldIdenVal(float aVal){
         itsThrshldIdenVal = aVal;
    }
    public int getThrshldCondVal(){
         return  itsThrshldCondVal;
    }
    public void setThrshldCondVal(int aVal){
         itsThrshldCondVal = aVal;
    }
    public boolean isEValCondSelected(){
        return isEValCondSelected;
    }
    public void setIsEValCondSelected(boolean val){
        isEValCondSelected = val;
    }
    public boolean isIValCondSelected(){
        return  isIValCondSelected;
    }
    public void setIsIValCondSelected(boolean val){
          isIValCondSelected = val;
    }
    public boolean isHomologyCondSelected(){
         return isHomologyCondSelected;
    }
    public void setIsHomologyCondSelected(boolean val){
         isHomologyCondSelected = val;
    }
    /**
     * @return Returns the feature no.
     */
    public int getFeatureNo()
    {
        return itsFeatureNo;
    }

    /**
     * @param aFeatureNo The feature no to set.
     */
    public void setFeatureNo(int aFeatureNo)
    {
        itsFeatureNo = aFeatureNo;
    }
    
    /**
     * Prints only the primer pair, feature, group, blast-for and set numbers; blast type, length,
     * genome type, mode, mux, strand and thresholds are left out. For example, the six-argument
     * constructor with aPPairNo 2 and aBlastFor 102 gives "itsPPairNo 2 itsFeatureNo -1 itsGrpNo 0
     * itsBlastFor 102 itsSetNo 0".
     */
    public String toString()
    {
        StringBuffer buff = new StringBuffer("itsPPairNo ");
        buff.append(itsPPairNo)
        .append(" itsFeatureNo ").append(itsFeatureNo)
        .append(" itsGrpNo ").append(itsGrpNo)
        .append(" itsBlastFor ").append(itsBlastFor)
        .append(" itsSetNo ").append(itsSetNo);
        return buff.toString();
    }
}
