/*
 * Shared int and string constants naming condition kinds for the oligo types.
 */
package com.braderen.common.oligo.data;

/**
 * <p>Title: PureOligo</p>
 *
 * <p>Description: To find out the conditions   
 * 
 */

public interface IRCondition
{
	int PROBE_RCONDITION = 0;
	int PRIMER_RCONDITION = 1;
	int BEACON_RCONDITION = 2;
	/**
	 * TQPRIMER and TAQMAN share code 3, so a comparison or switch on the int cannot tell them
	 * apart.
	 */
	int TQPRIMER_RCONDITION = 3;
	int TAQMAN_RCONDITION = 3;
	int ALPHA_RCONDITION = 4;
	int TAGGED_RCONDITION = 5;
	int SEQUENCING_RCONDITION = 6;
	int INVITROEXPRESION_RCONDITION = 7;
	int FRET_RCONDITION = 8;

	String BEACON_RCOND = "BEACON_RCOND";
	String TAQMAN_RCOND = "TAQMAN_RCOND";
	String DEFAULT_RCOND = "DEFAULT_RCOND";
	String ALPHA_RCOND="ALPHA_RCOND";
	String TAGGED_RCOND = "TAGGED_RCOND";
	String SEQUENCING_RCOND = "SEQUENCING_RCOND";
	String INVITROEXPRESION_RCOND = "INVITROEXPRESION_RCOND";
	String FRET_RCOND = "FRET_RCOND";
}
