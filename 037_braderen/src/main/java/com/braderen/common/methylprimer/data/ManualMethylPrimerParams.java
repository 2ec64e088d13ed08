/*
 * Extends the methylation TaqMan primer parameters with a manually entered primer pair and an
 * input type. The pair is a two-element array with the sense primer at index 0 and the anti-sense
 * primer at index 1. The input type says whether primers are given as sequences or as a location
 * and length for each strand. The copy constructor takes every inherited setting from an existing
 * parameter object and attaches the given primers.
 */
package com.braderen.common.methylprimer.data;

public class ManualMethylPrimerParams extends MethylTaqManPrimerParams
{
	/**
	 * Starts as two empty strings, so toString works before any primers are set.
	 */
	private String []		itsManualMethylPrimers 					= {"",""};
	
	public static final int INPUT_SEQUENCE	= 0;
	public static final int INPUT_LEN_LOC	= 1;

	protected int itsInputType 	= 0;
	protected int itsMethylAntiSensePrimerLoc 		= 0;
	protected int itsMethylSensePrimerLoc 			= 0;
	protected int itsMethylAntiSensePrimerLength 	= 0;
	protected int itsMethylSensePrimerLength 		= 0;

	public ManualMethylPrimerParams()
	{
		
	}
	
	public ManualMethylPrimerParams(MethylTaqManPrimerParams aMethylTaqManPrimerParams, String[] aInsertPrimers)
	{
		super(aMethylTaqManPrimerParams);
		// Keeps the caller's array itself rather than a copy, so later changes to it show here.
		// toString reads indices 0 and 1, so the array needs at least two elements.
		itsManualMethylPrimers = aInsertPrimers;
	}
	
	public String[] getPrimers()
	{
		return itsManualMethylPrimers;	
	}
	
	public String toString()
	{
		StringBuffer 	lResultStr 	= new StringBuffer(super.toString());
		lResultStr.append("\n");
		lResultStr.append("  SENSE PRIMER ");
		lResultStr.append(itsManualMethylPrimers[0]);
		lResultStr.append(", ANTI SENSE PRIMER ");
		lResultStr.append(itsManualMethylPrimers[1]);
		return lResultStr.toString(); 
	}

	public int getInputType() {
		return itsInputType;
	}

	public void setInputType(int inputType) {
		itsInputType = inputType;
	}

	public void setMethylAntiSensePrimerLoc(int itsMethylAntiSensePrimerLoc) {
		this.itsMethylAntiSensePrimerLoc = itsMethylAntiSensePrimerLoc;
	}

	public int getMethylAntiSensePrimerLoc() {
		return itsMethylAntiSensePrimerLoc;
	}

	public void setMethylSensePrimerLoc(int itsMethylSensePrimerLoc) {
		this.itsMethylSensePrimerLoc = itsMethylSensePrimerLoc;
	}

	public int getMethylSensePrimerLoc() {
		return itsMethylSensePrimerLoc;
	}

	public void setMethylAntiSensePrimerLength(int itsMethylAntiSensePrimerLength) {
		this.itsMethylAntiSensePrimerLength = itsMethylAntiSensePrimerLength;
	}

	public int getMethylAntiSensePrimerLength() {
		return itsMethylAntiSensePrimerLength;
		
	}

	public void setMethylSensePrimerLength(int itsMethylSensePrimerLength) {
		this.itsMethylSensePrimerLength = itsMethylSensePrimerLength;		
	}

	public int getMethylSensePrimerLength() {
		return itsMethylSensePrimerLength;
	}
	public void setPrimers(String[] aManualPrimers) {
		itsManualMethylPrimers = aManualPrimers;
		
	}
}
