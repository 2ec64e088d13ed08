/*
 * Joins a stem-loop sequence and a second sequence into one query string, each part ending in ";",
 * and keeps the string's length and an assigned block number.
 */
package com.braderen.common.beacon.data;

public class SQObject {
	
	public static final int MAX_QUERY_LEN_AMFOLD = 600;	  
	
	int itsLength = 0;
	/**
	 * Stays -1 until setBlockNumber is called.
	 */
	int itsBlockNumber = -1;
	int itsProbeNumber;
	private String itsStemLoopSeq;
	private String itsScorpSeq;

	/**
	 * Null sequences throw a NullPointerException here. For example, "ACG" and "TT" give 3 + 2 + 2
	 * = 7, the length of "ACG;TT;".
	 */
	public SQObject(String stemLoopSeq, String scorpSeq, int probeNumber) {
		
		itsStemLoopSeq = stemLoopSeq;
		itsScorpSeq = scorpSeq;
		// both sequences plus their ";" separators
		itsLength = itsStemLoopSeq.length() + itsScorpSeq.length() + 2;
		itsProbeNumber = probeNumber;
	}
	
	public int getLength(){
		
		return itsLength;
	}
	
	public void setBlockNumber( int blockNumber){
		
		itsBlockNumber = blockNumber;
	}
	
	public int getBlockNumber(){
		
		return itsBlockNumber;
	}
	
	public String toString(){
		
		return " Stem Loop Sequence---> " + itsStemLoopSeq + "\n" +
				" Scorpian Seq --> " + itsScorpSeq ;
	}
	
	public String getSQuery(){
		
		return itsStemLoopSeq + ";" + itsScorpSeq + ";";
	}
}
