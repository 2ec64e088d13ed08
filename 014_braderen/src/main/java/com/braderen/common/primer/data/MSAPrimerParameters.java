package com.braderen.common.primer.data;

/**
 * Primer design parameters for MSA based design, with multiplex, template
 * structure and cross homology checks switched off.
 */
public class MSAPrimerParameters extends PrimerParameters {

	/**
	 * Fixed so that serialized parameter objects stay readable while the class shape is kept.
	 */
	static final long serialVersionUID = -684845004781742374L;

	/**
	 * The four checks are switched off after the superclass constructor runs, so they override its
	 * defaults.
	 */
	public MSAPrimerParameters() {
		isMultiplex = false;
		isAvoidTemplateStruct = false;
		isAvoidCHomology = false;
		isAvoidCHomologyChBxSelected = false;
	}
}
