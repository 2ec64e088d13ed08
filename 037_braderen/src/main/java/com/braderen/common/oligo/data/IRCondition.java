/*
 * Constants naming reaction-condition kinds: int codes from 0 to 13 for probe, primer and assay
 * types, and string keys whose text equals their constant names. TQPRIMER and TAQMAN share code 3,
 * so a switch on these codes cannot have separate cases for both.
 */
package com.braderen.common.oligo.data;

public interface IRCondition
{
	/**
	 * Interface fields are implicitly public static final, so these ints are compile-time
	 * constants that get inlined into the code that uses them.
	 */
	public int PROBE_RCONDITION             = 0;
	public int PRIMER_RCONDITION            = 1;
	public int BEACON_RCONDITION            = 2;
	public int TQPRIMER_RCONDITION          = 3;
	public int TAQMAN_RCONDITION            = 3;
	public int ALPHA_RCONDITION             = 4;
	public int TAGGED_RCONDITION            = 5;
	public int SEQUENCING_RCONDITION        = 6;
	public int INVITROEXPRESION_RCONDITION  = 7;
        public int FRET_RCONDITION              = 8; /* FRET assay */
        public int SYBRGREEN_RCONDITION         = 9; /* SYBRGreen assay */
        
    public int NASBA_RCONDITION             = 10;
    public int LNA_RCONDITION               = 11;
    public int METHYLIGHT_RCONDITION        = 12;
    public int SCORPION_RCONDITION		    = 13; // Scorpion assay
	// LNA assay
	public static final String LNA_RCOND                 = "LNA_RCOND";
	// BEACON assay
	public static final String BEACON_RCOND 			= "BEACON_RCOND";
	/**
	 * The two sets do not pair one to one: probe, primer and TQPRIMER have no string key, and
	 * DEFAULT_RCOND has no int code.
	 */
	public static final String NASBA_RCOND               = "NASBA_RCOND";
	public static final String TAQMAN_RCOND 			 = "TAQMAN_RCOND";
        
	public static final String DEFAULT_RCOND 			 = "DEFAULT_RCOND";
	public static final String ALPHA_RCOND               = "ALPHA_RCOND";
	public static final String TAGGED_RCOND              = "TAGGED_RCOND";
	public static final String SEQUENCING_RCOND          = "SEQUENCING_RCOND";
	public static final String INVITROEXPRESION_RCOND    = "INVITROEXPRESION_RCOND";
	public static final String FRET_RCOND                = "FRET_RCOND";
        public static final String SYBRGREEN_RCOND           = "SYBRGREEN_RCOND";
	// MethyLight assay
	public static final String METHYLIGHT_RCOND		= "METHYLIGHT_RCOND"; 
	// Scorpion assay
	public  static final String SCORPION_RCOND			= "SCORPION_RCOND";

}
