/*
 * Wraps an AspeData record as a Region, turning its position, length, direction and category into
 * an inclusive base range plus a start mark and an end mark. Categories 0 and 1 fill start/end,
 * category 2 fills altStart/altEnd, and any other category or direction leaves both pairs at -1
 * and the marks at -1. The constructor that takes a PrimerData2 also builds a PrimerFeature and
 * gives the Region the primer-to-target span. The other constructor leaves primer null and copies
 * the computed range into the Region's start and end positions.
 */
package com.braderen.oligoproject.general.overlapping.data;

import com.braderen.common.primer.data.PrimerData2;
import com.braderen.pp.aspe.data.AspeData;

public class AspeFeature extends Region {
	
	/**
	 * Both pairs start at -1 so callers can tell which pair the constructor filled; at most one
	 * pair is ever set.
	 */
	private int start=-1;
	private int end=-1;
	private int altStart=-1;
	private int altEnd=-1;
	/**
	 * Null when the object was built without primer data.
	 */
	private PrimerFeature primer;
	
	public AspeFeature(AspeData aspe,PrimerData2 p,String id,int featurePos)
	{
		// The Region range here is the primer position to the target position, so the computed
		// aspe range lives only in the fields of this class.
		super(id,aspe.getSequenceIndex(),aspe.getType(),aspe.getPhase(),p.getPrimer().getPosition(),p.getTarget().getPosition(),featurePos);
		primer = new PrimerFeature(p,id,featurePos);
		// categories 0 and 1 fill start/end, category 2 fills altStart/altEnd
		if(aspe.getCategory() == 0 || aspe.getCategory() == 1) {
			// Directions 0 and 2 read position as the first base: position 100 and length 20 give
			// 100..119.
			if(aspe.getDirection() == 0 || aspe.getDirection() == 2) {
				this.start = aspe.getPosition();
				this.end = aspe.getPosition() + aspe.getLength() - 1;
				this.setStartMark(2);
				this.setEndMark(1);
			}
			// Directions 1 and 4 read position as the last base: position 100 and length 20 give
			// 81..100. The direction sets are disjoint, so only one branch can run.
			if(aspe.getDirection() == 1 || aspe.getDirection() == 4) {
				this.start = aspe.getPosition() - aspe.getLength() + 1;
				this.end = aspe.getPosition();
				this.setStartMark(4);
				this.setEndMark(1);	
			}
		}
		
		if(aspe.getCategory() == 2) {
			// Category 2 uses direction 3, not 2, for the forward case, and marks 3/2 instead of
			// 2/1.
			if(aspe.getDirection() == 0 || aspe.getDirection() == 3) {
				this.altStart = aspe.getPosition();
				this.altEnd = aspe.getPosition() + aspe.getLength() - 1;
				this.setStartMark(3);
				this.setEndMark(2);
			}
			if(aspe.getDirection() == 1 || aspe.getDirection() == 5) {
				this.altStart = aspe.getPosition() - aspe.getLength() + 1;
				this.altEnd = aspe.getPosition();
				this.setStartMark(5);
				this.setEndMark(2);
			}
		}
		
	}
	
	public AspeFeature(AspeData aspe,String id,int featurePos)
	{
		// This Region constructor does not set startPos/endPos, so they stay 0 unless a branch
		// below matches.
		super(id,aspe.getSequenceIndex(),aspe.getType(),aspe.getPhase(),featurePos);
		this.primer = null;
		
		if(aspe.getCategory() == 0 || aspe.getCategory() == 1) {
			if(aspe.getDirection() == 0 || aspe.getDirection() == 2) {
				this.start = aspe.getPosition();
				this.end = aspe.getPosition() + aspe.getLength() - 1;
				this.setStartMark(2);
				this.setEndMark(1);
				// This copy makes getStartPos/getEndPos describe the aspe itself when no primer is
				// involved.
				this.setStartPos(this.start);
				this.setEndPos(this.end);
			}
			if(aspe.getDirection() == 1 || aspe.getDirection() == 4) {
				this.start = aspe.getPosition() - aspe.getLength() + 1;
				this.end = aspe.getPosition();
				this.setStartMark(4);
				this.setEndMark(1);
				this.setStartPos(this.start);
				this.setEndPos(this.end);
			}
		}
		
		if(aspe.getCategory() == 2) {
			if(aspe.getDirection() == 0 || aspe.getDirection() == 3) {
				this.altStart = aspe.getPosition();
				this.altEnd = aspe.getPosition() + aspe.getLength() - 1;
				this.setStartMark(3);
				this.setEndMark(2);
				this.setStartPos(this.altStart);
				this.setEndPos(this.altEnd);
			}
			if(aspe.getDirection() == 1 || aspe.getDirection() == 5) {
				this.altStart = aspe.getPosition() - aspe.getLength() + 1;
				this.altEnd = aspe.getPosition();
				this.setStartMark(5);
				this.setEndMark(2);
				this.setStartPos(this.altStart);
				this.setEndPos(this.altEnd);
			}
		}
	}
	
	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getAltStart() {
		return altStart;
	}

	public void setAltStart(int altStart) {
		this.altStart = altStart;
	}

	public int getAltEnd() {
		return altEnd;
	}

	public void setAltEnd(int altEnd) {
		this.altEnd = altEnd;
	}

	public PrimerFeature getPrimer() {
		return primer;
	}

	public void setPrimer(PrimerFeature primer) {
		this.primer = primer;
	}
}
