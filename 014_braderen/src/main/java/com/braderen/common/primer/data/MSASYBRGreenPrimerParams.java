/*
 * SYBR Green primer parameters with multiplex, template structure and cross homology checks
 * switched off.
 */
package com.braderen.common.primer.data;

public class MSASYBRGreenPrimerParams extends SYBRGreenPrimerParams {
	
	public MSASYBRGreenPrimerParams() {
		isMultiplex = false;
		isAvoidTemplateStruct = false;
		isAvoidCHomology = false;
		isAvoidCHomologyChBxSelected = false;
	}
}
