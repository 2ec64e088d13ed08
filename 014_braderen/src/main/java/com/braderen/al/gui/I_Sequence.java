package com.braderen.al.gui;

/**
 * Sequence constants: bases, ambiguous base codes, base weights and feature
 * type codes.
 */
public interface I_Sequence {

	/**
	 * possible bases ofDNA sequences
	 */
	public static final String IACGT = "ACGT";

	/**
	 * all possible bases including the special characters ambiguous bases
	 */
	public static final char ALLBASES[] = { 'A', 'T', 'G', 'C', 'B', 'D', 'H',
			'I', 'K', 'M', 'N', 'R', 'S', 'V', 'W', 'Y' };

	/**
	 * two dimension array consisting the full name of the specail character
	 * ambiguous bases and their degenaracy
	 */
	public static final String AMBI_BASE_ARRAY[][] = { { "B", "Not A", "TGC",
			"V" }, { "D", "Not C", "ATG", "H" }, { "H", "Not G", "ATC", "D" },
			{ "I", "Inosine", "", "I" }, { "K", "GorT/U", "GT", "M" },
			{ "M", "A or C", "AC", "K" }, { "N", "ACGorT/U", "ACGT", "N" },
			{ "R", "A or G", "AG", "Y" }, { "S", "C or G", "CG", "S" },
			{ "V", "NotT/U", "ACG", "B" }, { "W", "A orT", "AT", "W" },
			{ "Y", "CorTorU", "CT", "R" } };

	/**
	 * Indexed in the same order as ALLBASES, 16 entries; for example, S has GC weight 1.00 and N
	 * has 0.50.
	 */
	public static final double IGC_WT[] = { 0.00, 1.00, 1.00, 0.00, 0.66,
			0.33, 0.33, 0.00, 0.50, 0.50, 0.50, 0.50, 1.00, 0.66, 0.00, 0.50 };
	/**
	 * degeneracy of each base in ALLBASES
	 */
	public static final int IDEGEN[] = { 1, 1, 1, 1, 3, 3, 3, 4, 2, 2, 4, 2, 2,
			3, 2, 2 };
	/**
	 * molecular weight of nucleotides or bases
	 */
	public static final double IMOLWT[] = { 313.21, 289.19, 329.21, 304.2 };
	public static final double IMOLWT_A = 308.95;
	public static final double IST_MOLWT = 18.02;

	public final static int TYPE_PRE_TA_ACCEPTOR_COMMERCIAL = 8;
	public final static int TYPE_TA_ACCEPTOR_3T_LINEAR = 9;

	public final static int UNORDERED_FEATURE = 1000;
	public final static int WITHIN_SPECIFIED_RANGE = 0;
	
	public final static int EXC_WITHIN_SPECIFIED_RANGE=1;
	public final static int EXC_OUTSIDE_SPECIFIED_RANGE=2;
	
	public static final int GENZYME = 1;
	public static final int GLABEL = 2;
	public static final int GFEATURE = 3;
	public static final int GTEXT = 4;
}
