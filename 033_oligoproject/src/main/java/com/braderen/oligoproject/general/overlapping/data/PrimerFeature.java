/*
 * Captures one PrimerData2 as a Region: the span runs from the primer position to the target
 * position, and the primer and target coordinates plus the overall length are kept as separate
 * fields.
 */
package com.braderen.oligoproject.general.overlapping.data;

import com.braderen.common.primer.data.PrimerData2;

public class PrimerFeature extends Region {

	private int length;
	private int primerStart;
	private int primerEnd;
	private int targetEnd;
	private int targetStart;
	
	/**
	 * Leaves every field at its default: numbers 0, id null, marks -1.
	 */
	public PrimerFeature(){
		
	}
	
	public PrimerFeature(PrimerData2 p,String id,int featurePos)
	{	
		super(id,p.getSequenceIndex(),p.getType(),p.getPhase(),p.getPrimer().getPosition(),p.getTarget().getPosition(),featurePos);	
		this.length = p.getLength();
		this.primerStart = p.getPrimer().getPosition();
		// Inclusive end: primer position 50 and length 20 give primerEnd 69.
		this.primerEnd = p.getPrimer().getPosition() + p.getPrimer().getLength() - 1;
		// Subtracts the target length and one more from the target position: position 300 and
		// length 20 give 279.
		this.targetEnd = p.getTarget().getPosition() - p.getTarget().getLength() - 1;
		this.targetStart = p.getTarget().getPosition();
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getPrimerStart() {
		return primerStart;
	}

	public void setPrimerStart(int primerStart) {
		this.primerStart = primerStart;
	}

	public int getPrimerEnd() {
		return primerEnd;
	}

	public void setPrimerEnd(int primerEnd) {
		this.primerEnd = primerEnd;
	}

	public int getTargetEnd() {
		return targetEnd;
	}

	public void setTargetEnd(int targetEnd) {
		this.targetEnd = targetEnd;
	}

	public int getTargetStart() {
		return targetStart;
	}

	public void setTargetStart(int targetStart) {
		this.targetStart = targetStart;
	}
		
}
