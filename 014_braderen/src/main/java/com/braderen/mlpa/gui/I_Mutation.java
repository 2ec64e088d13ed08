/*
 * String constants for mutation kinds (deletion, duplication, substitution, insertion) and the
 * base letters.
 */
package com.braderen.mlpa.gui;

public interface I_Mutation
{
    public static final String DELETE 		= "Del";
    public static final String DUPLICATE 	= "Dup";
    public static final String SUBSTITUTE = ">";
    public static final String INSERT 		= "Ins";
	public static final String IACGT 			= "ACGT";
}
