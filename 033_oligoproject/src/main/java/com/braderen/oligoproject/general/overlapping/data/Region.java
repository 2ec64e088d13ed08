/*
 * Holds what every overlapping feature shares: an id, sequence index, type, phase, feature
 * position, a start/end span and two marks. Subclasses fill the span and marks from their own
 * source records. toString reports id, span and feature position.
 */
package com.braderen.oligoproject.general.overlapping.data;

public class Region {

	private String id;
	private int sequenceIndex;
	private int type;
	private int phase;
	private int featurePos;

	private int startPos;
	private int endPos;
	/**
	 * -1 means no mark was set; the feature subclasses assign values 1 to 5 according to category
	 * and direction.
	 */
	private int startMark=-1;
	private int endMark=-1;
	
	
	public Region(){}
	
	/**
	 * Used when the caller already knows the span, as with the primer-to-target span.
	 */
	public Region(String id,int sequenceIndex,int type,int phase,int startPos,int endPos,int featurePos)
	{
		this.id = id;
		this.sequenceIndex = sequenceIndex;
		this.type = type;
		this.phase = phase;
		this.startPos = startPos;
		this.endPos = endPos;
		this.featurePos = featurePos;
	}
	
	/**
	 * startPos and endPos keep Java's default of 0 until a setter runs.
	 */
	public Region(String id,int sequenceIndex,int type,int phase,int featurePos)
	{
		this.id = id;
		this.sequenceIndex = sequenceIndex;
		this.type = type;
		this.phase = phase;
		this.featurePos = featurePos;
	}
	
	public int getSequenceIndex() {
		return sequenceIndex;
	}
	
	public void setSequenceIndex(int sequenceIndex) {
		this.sequenceIndex = sequenceIndex;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public int getPhase() {
		return phase;
	}

	public void setPhase(int phase) {
		this.phase = phase;
	}

	public int getStartPos() {
		return startPos;
	}

	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	public int getEndPos() {
		return endPos;
	}

	public void setEndPos(int endPos) {
		this.endPos = endPos;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getFeaturePos() {
		return this.featurePos;
	}

	public void setFeaturePos(int pos) {
		this.featurePos = pos;
	}
	
	/**
	 * Example output: "Id: X StartPos: 10 EndPos: 30 FeaturePos: 2".
	 */
	public String toString()
	{
		return "Id: " + this.getId() + " " + "StartPos: " + this.getStartPos() + " " + "EndPos: " + this.getEndPos() + " " + "FeaturePos: " + this.getFeaturePos();
	}

	public int getStartMark() {
		return startMark;
	}

	public void setStartMark(int startMark) {
		this.startMark = startMark;
	}

	public int getEndMark() {
		return endMark;
	}

	public void setEndMark(int endMark) {
		this.endMark = endMark;
	}
}
