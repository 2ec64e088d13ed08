package com.braderen.common.hrm.data;

import com.braderen.common.primer.data.ManualPrimerParams;

/**
 * The parameters of an HRM primer evaluation: the manual primer parameters, kept as their own
 * type so the HRM evaluation settings are stored apart from the SYBR Green ones.
 */
public class HRMManualPrimerParams extends ManualPrimerParams {
	static final long serialVersionUID = 1L;

	public HRMManualPrimerParams() {
		super();
	}
}
