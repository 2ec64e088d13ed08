package com.braderen.common.fret.data;

import com.braderen.common.probe.data.ProbeExpParameters;

import java.io.Serializable;

/**
 * Flags that choose which FRET probe fields are exported; the FRET probes are exported with the
 * probe fields, so every flag of the probe export applies and starts true.
 */
public class FRETExpParameters extends ProbeExpParameters implements Serializable {

	static final long serialVersionUID = 2143658709124365871L;
}
