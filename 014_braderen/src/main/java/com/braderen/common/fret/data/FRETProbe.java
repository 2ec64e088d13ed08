package com.braderen.common.fret.data;

import com.braderen.common.probe.data.Probe;

/**
 * FRET probe data stored for a single probe. 
 */

public class FRETProbe extends Probe {
	private int itsProbeType;

	public FRETProbe() {
	}
	
	public FRETProbe(Probe probe) {
		super(probe);
	}
	
	public FRETProbe(FRETProbe fretProbe) {
		super(fretProbe);
	}


	/**
	 * Sets the probe type.
	 */
	public void setProbeType(int type) {
		itsProbeType = type;
	}
	
	/**
	 * Gets the probe type.
	 */
	public int getProbeType() {
		return itsProbeType; 
	}

	@Override
	public String toString() {
		// The probe type is printed as a raw int; the record ends with a newline so several probes
		// can be concatenated one per line.
		return "Probe No " + getProbeNo() + "\t" + super.toString() + "\t" + itsProbeType + "\n";
	}
}
