package com.braderen.common.primer.data;

/**
 * Primer parameters of the AlphaScreen search: the general primer settings, kept as their own
 * type so the AlphaScreen settings are saved and restored apart from the other searches.
 */
public class AlphaPrimerParameters extends PrimerParameters {
	static final long serialVersionUID = 1L;

	public AlphaPrimerParameters() {
		super();
	}
}
