package com.braderen.common.fret.data;

import java.io.Serializable;

/**
 * The settings of a FRET probe search, kept together in the search parameter file: the probe
 * parameters and the parameters of the optimal primers. A new object holds the defaults of both.
 */
public class FRETSearchParameters implements Serializable {

	private FRETProbeParameters itsFRETProbeParameters = new FRETProbeParameters();

	private FRETOptPrimerParameters itsFRETOptPrimerParameters = new FRETOptPrimerParameters();

	public FRETProbeParameters getFRETProbeParameters() {
		return itsFRETProbeParameters;
	}

	public void setFRETProbeParameters(FRETProbeParameters fretProbeParameters) {
		itsFRETProbeParameters = fretProbeParameters;
	}

	public FRETOptPrimerParameters getFRETOptPrimerParameters() {
		return itsFRETOptPrimerParameters;
	}

	public void setFRETOptPrimerParameters(FRETOptPrimerParameters fretOptPrimerParameters) {
		itsFRETOptPrimerParameters = fretOptPrimerParameters;
	}
}
