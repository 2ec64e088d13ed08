/*
 * Pairs a stem with a scorpion sequence under a number, keeping their combined length and a
 * position that stays -1 until set.
 */
package com.braderen.common.beacon.data;

public class StemLoop{
	
	private String stem;
	private String scorpionSeq;
	int length =0;
	int position = -1;
	int number; 
	
	public static final int MAX_LENGTH = 600;

	public StemLoop(String stem,String scorpionSeq, int number){
		this.stem = stem;
		this.scorpionSeq = scorpionSeq;
		// Length is both strings plus 2: stem "ACG" with a 20-base sequence gives 25.
		length = this.stem.length() + this.scorpionSeq.length() +2;
		this.number = number;
	}
	
	
	public int getLength(){
		return this.length;
	}
	
	
	public void setPosition(int position){
		this.position = position;
	}
	
	public int getPosition(){
		return this.position;
	}
	
	
	@Override
	public String toString(){
		return " Stem Loop Sequence---> "+stem +"\n Scorpian Seq --> "+scorpionSeq;
	}
	
	/*Key combining the stem and the scorpion sequence*/
	public String toKeyString(){
		return stem+";"+scorpionSeq +";";
	}	
	
}
