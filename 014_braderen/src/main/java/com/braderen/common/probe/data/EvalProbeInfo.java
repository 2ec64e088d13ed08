/*
 * Carries one probe to evaluate: its bases, start position, length, and a type code that is
 * compared with SENSE_PROBE (0) or ANTISENSE_PROBE (1).
 */
package com.braderen.common.probe.data;

/**
 * This class holds a probe to evaluate: its sequence, position, length and type.
 */
public class EvalProbeInfo {
	
	protected String itsProbeStr;
	protected int itsProbePos;
	protected int itsProbeLength;
	public static int SENSE_PROBE = 0;
	public static int ANTISENSE_PROBE = 1;
	protected int itsProbeType;

	/**
	 * The length is stored as passed and is not checked against probeStr, unlike setProbeString,
	 * which derives it.
	 */
	public EvalProbeInfo(String probeStr,int probePos,int probeLength,int probeType){
				itsProbeStr = probeStr;
				itsProbePos = probePos;				
				itsProbeLength = probeLength;
				itsProbeType = probeType;
	}

	/**
	 * Replaces the sequence and the type together and recomputes the length, so "ACGTAC" gives 6;
	 * a null probeStr throws NullPointerException here.
	 */
	public void setProbeString(String probeStr,int type){
		itsProbeStr = probeStr;
		itsProbeLength = itsProbeStr.length();
		itsProbeType = type;
	}
	
	public String getProbeString(){
		return itsProbeStr;
	}
		
	public void setProbePos(int probePos){
		itsProbePos = probePos;
	}
	
	public int getProbePos(){
		return itsProbePos;
	}
	
	public int getProbeLength(){
		return itsProbeLength;
	}
	
	public int getProbeType(){
		return itsProbeType;
		}

    /**
     * Produces debug text such as "itsProbeStr ACGT itsProbePos 10 itsProbeLength 4 itsProbeType
     * 0".
     */
    public String toString(){
    	StringBuilder strBuilder = new StringBuilder(128);
    	strBuilder.append("itsProbeStr ");
    	strBuilder.append(itsProbeStr);
    	strBuilder.append(" itsProbePos ");
    	strBuilder.append(itsProbePos);
    	strBuilder.append(" itsProbeLength ");
    	strBuilder.append(itsProbeLength);
    	strBuilder.append(" itsProbeType ");
    	strBuilder.append(itsProbeType);
    	return strBuilder.toString();
    }
}
