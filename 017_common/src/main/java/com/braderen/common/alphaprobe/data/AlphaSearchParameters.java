package com.braderen.common.alphaprobe.data;

import com.braderen.common.primer.data.AlphaPrimerParameters;

import java.io.Serializable;

/**
 * The AlphaScreen search settings as one object: the probe parameters and the primer parameters.
 * The search dialog writes it to the parameter file and the search stores it per sequence.
 */
public class AlphaSearchParameters implements Serializable {
	static final long serialVersionUID = 1L;

	private AlphaProbeParameters itsAlphaProbeParameters;

	private AlphaPrimerParameters itsAlphaPrimerParameters;

	/**
	 * Starts with default probe and primer parameters.
	 */
	public AlphaSearchParameters() {
		itsAlphaProbeParameters = new AlphaProbeParameters();
		itsAlphaPrimerParameters = new AlphaPrimerParameters();
	}

	public AlphaProbeParameters getAlphaProbeParameters() {
		return itsAlphaProbeParameters;
	}

	public void setAlphaProbeParameters(AlphaProbeParameters alphaProbeParameters) {
		itsAlphaProbeParameters = alphaProbeParameters;
	}

	public AlphaPrimerParameters getAlphaPrimerParameters() {
		return itsAlphaPrimerParameters;
	}

	public void setAlphaPrimerParameters(AlphaPrimerParameters alphaPrimerParameters) {
		itsAlphaPrimerParameters = alphaPrimerParameters;
	}
}
