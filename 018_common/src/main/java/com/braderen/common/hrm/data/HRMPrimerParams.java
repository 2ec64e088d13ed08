package com.braderen.common.hrm.data;

import com.braderen.common.primer.data.PrimerParameters;

/**
 * The HRMPrimerParams class holds the parameters of an HRM primer search. The search dialog
 * stores it with the sequence (PRIMERPARAMETERS) and reads it back for the next search of the
 * sequence; new parameters carry the primer search defaults.
 */
public class HRMPrimerParams extends PrimerParameters {

	static final long serialVersionUID = -3062185541786315046L;

	public HRMPrimerParams() {
		super();
	}

	/**
	 * Copies the shared primer parameters.
	 */
	public HRMPrimerParams(PrimerParameters inPrimerParameters) {
		super(inPrimerParameters);
	}
}
