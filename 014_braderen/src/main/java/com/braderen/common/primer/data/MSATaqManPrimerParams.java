/*
 * TaqMan primer parameters with multiplex, template structure and cross homology checks switched
 * off.
 */
package com.braderen.common.primer.data;

public class MSATaqManPrimerParams extends TaqManPrimerParams{
	
	public MSATaqManPrimerParams() {
		isMultiplex = false;
		isAvoidTemplateStruct = false;
		isAvoidCHomology = false;
		isAvoidCHomologyChBxSelected = false;
	}
}
