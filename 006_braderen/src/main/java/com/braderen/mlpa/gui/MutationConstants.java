/*
 * Shared string tokens for the mutation kinds and the four nucleotide letters, visible to any
 * implementing class.
 */
package com.braderen.mlpa.gui;

public interface MutationConstants {

	public static final String DELETION = "Del";
	public static final String DUPLICATION = "Dup";
	public static final String SUBSTITUTION = ">";
	public static final String INSERTION = "Ins";
	public static final String BASES = "ACGT";
}
