/*
 * Integer codes and matching string keys for the reaction condition types, held as constants in an
 * interface so that implementing classes can use them without qualification.
 */
package com.braderen.common.oligo.data;

public interface IRCondition {

	/**
	 * The codes run from 0 to 15, but TQPRIMER_RCONDITION and TAQMAN_RCONDITION are both 3, so
	 * code that compares the int cannot tell those two apart.
	 */
	public static final int PROBE_RCONDITION = 0;
	public static final int PRIMER_RCONDITION = 1;
	public static final int BEACON_RCONDITION = 2;
	public static final int TQPRIMER_RCONDITION = 3;
	public static final int TAQMAN_RCONDITION = 3;
	public static final int ALPHA_RCONDITION = 4;
	public static final int TAGGED_RCONDITION = 5;
	public static final int SEQUENCING_RCONDITION = 6;
	public static final int INVITROEXPRESION_RCONDITION = 7;
	public static final int FRET_RCONDITION = 8;
	public static final int SYBRGREEN_RCONDITION = 9;
	public static final int STANDARD_RCONDITION = 10;
	public static final int TAQMANMGB_RCONDITION = 11;
	public static final int MLPA_RCONDITION = 12;
	public static final int PAMARRAY_RCONDITION = 13;
	public static final int NEAT_RCONDITION = 14;
	public static final int PPLEX_RCONDITION = 15;

	/**
	 * Each string key equals its own constant name; there is a DEFAULT key but no string for the
	 * probe or primer codes.
	 */
	public static final String BEACON_RCOND = "BEACON_RCOND";
	public static final String TAQMAN_RCOND = "TAQMAN_RCOND";
	public static final String TAQMANMGB_RCOND = "TAQMANMGB_RCOND";
	public static final String DEFAULT_RCOND = "DEFAULT_RCOND";
	public static final String ALPHA_RCOND = "ALPHA_RCOND";
	public static final String TAGGED_RCOND = "TAGGED_RCOND";
	public static final String SEQUENCING_RCOND = "SEQUENCING_RCOND";
	public static final String INVITROEXPRESION_RCOND = "INVITROEXPRESION_RCOND";
	public static final String FRET_RCOND = "FRET_RCOND";
	public static final String SYBRGREEN_RCOND = "SYBRGREEN_RCOND";
	public static final String STANDARD_RCOND = "STANDARD_RCOND";
	public static final String MLPA_RCOND = "MLPA_RCOND";
	public static final String PAMARRAY_RCOND = "PAMARRAY_RCOND";
	public static final String NEAT_RCOND = "NEAT_RCOND";
	public static final String PPLEX_RCOND = "PPLEX_RCOND";

	// Constants for LNA condition
	public static final int LNA_RCONDITION = 11;
	/**
	 * LNA_RCONDITION above is 11, the same number as TAQMANMGB_RCONDITION, so only this string key
	 * separates the two.
	 */
	public static final String LNA_RCOND = "LNA_RCOND";
}
