/*
 * Gathers shared integer codes, thresholds and fixed strings as interface constants for OS
 * detection, result statuses, search and export types, analysis modes, evaluation and tag-addition
 * results. The codes are plain ints. Several codes in different groups, and some within one group,
 * share a number, so a value on its own does not say which constant it came from. The primitive
 * and String values are compile-time constants, which Java inlines into the classes that use them,
 * so changing one means recompiling those classes.
 */
package com.braderen.common.general.data;

/**
 * Interface contains commonly used application parameters
 */
public interface IAppParameters {

  /**
   * The rating bands are ordered: 50 is the upper bound of the poor band and sits below 75, the
   * upper bound of the good band.
   */
  public static final float MAX_POOR_RATING = 50;// Maximum Poor rating

  public static final float MAX_GOOD_RATING = 75;// Maximum Good rating

  public static final int TASKBAR_SIZE_WIN = 25;// Height of Windows taskbar
  public static final int TASKBAR_SIZE_MAC = 0;// Height of Mac taskbar

  public static final int BASE = 0;

  /**
   * OS codes start at 1, so 0, the value BASE also holds, matches no OS.
   */
  public static final int WIN_OS = 1; // OS indicator : Windows
  public static final int MAC_OS = 2; // OS indicator : Mac
  public static final int LINUX_OS = 3; // OS indicator : Linux

  /**
   * Status codes 0 to 6, continued by EVALUATED, FAILED and NOT_MULTIPLEXED at 7 to 9, are indexes
   * into SEARCH_STATUS.
   */
  public static final int NOT_PERF = 0;
  public static final int BEST = 1;
  public static final int GOOD = 2;
  public static final int NOT_FOUND = 3;
  public static final int POOR = 4;
  public static final int REJECTED = 5;
  public static final int COMPLETE = 6;

  /**
   * This is a separate series; its values 1 and 2 overlap BEST and GOOD but are unrelated to them.
   */
  public static final int SEMI_MULTIPLE_MUTANT = 1;
  public static final int ALL_MULTIPLE_MUTANT = 2;

  public static final int EVALUATED = 7;
  public static final int FAILED = 8;
  public static final int NOT_MULTIPLEXED = 9;

  /**
   * Entry i is the label for status code i. For example, POOR = 4 gives "Poor" and NOT_PERF = 0
   * gives a single space. A new status needs its label appended at the matching index, because an
   * index of 10 or more throws ArrayIndexOutOfBoundsException.
   */
  public static final String SEARCH_STATUS[] = { " ", "Best",  "Good",  "Not Found", "Poor",
                                  "Rejected" , "Complete", "Evaluated", "Failed", "Not Multiplexed" };

  /**
   * Holds the four plain bases followed by the eleven IUPAC ambiguity codes, 15 characters in all.
   */
  public static final char AMBIGOUS_BASES[] = { 'A', 'C', 'G', 'T', 'M', 'R', 'W', 'S' , 'Y', 'K' , 'V', 'H', 'D', 'B', 'N'};

  public static final int NCBI_SERVER = 1;
  public static final int DBSNP_SERVER = 2;

  /**
   * The two strings pair by index to complement a base: 'C' sits at index 1 of IACGT, and
   * ITGCA.charAt(1) is 'G'.
   */
  public static final String IACGT = "ACGT";
  public static final String ITGCA = "TGCA";

	public static final String FIVE_END_STRING = "5'";
	public static final String THREE_END_STRING = "3'";
	public static final String SPACE_CHARACTER = " ";

	public static final int BEACON_MODE = 0;
	public static final int TAQMAN_MODE = 1;
	public static final int DEFAULT_MODE = 2;
	public static final int ALPHA_MODE = 3;
	public static final int FRET_MODE = 4;
	public static final int SYBRGREEN_MODE = 5;
	public static final int ALL_MODE = 6;
	public static final String PROJECT_VERSION = "VERSION";
	/**
	 * This is the same number as MAX_LENGTH_RANGE below and the "MAX_LENGTH_RANGE" text in
	 * GeneralBundle, but none of the three is derived from another, so each must be changed on its
	 * own.
	 */
	public static final int MAX_SEQUENCE_LEN = 50000;
	/**
	 * Mode codes 7, 9 and 10 continue the series above, while STANDARD_MODE reuses 2.
	 */
	public static final int GENOME_MODE = 7;
	/**
	 * Equal to DEFAULT_MODE, so the two cannot be told apart or used as separate case labels in
	 * one switch.
	 */
	public static final int STANDARD_MODE = 2;
	public static final int TILING_MODE   = 9;
	public static final int RESEQUENCING_MODE   = 10;
	public static final int SEQSTATUS_ENABLED = 0;
	public static final int SEQSTATUS_DISABLED = 1;

  public static final int itsExpDlg = 0;
	public static final int PRIMER_EX = 0;
	public static final int PROBE_EX = 1;
	public static final int BEACON_EX = 2;
	/**
	 * TAQMAN_EX and ALPHA_PROBE_EX are both 3, so an export code of 3 does not say which of the
	 * two was meant.
	 */
	public static final int TAQMAN_EX = 3;
	public static final int ALPHA_PROBE_EX = 3;
	public static final int FRET_PROBE_EX = 4;
	public static final int MULTIPLEXING_EX = 5;

	/**
	 * Search codes overlap. FRET_SEARCH, TAQMAN_PRIMER_SEARCH and BEACON_PRIMER_SEARCH are all 5.
	 * MANNUAL_BEACON_SEARCH equals SYBRGREEN_SEARCH at 6, and MANNUAL_PRIMER_SEARCH equals
	 * ASPE_SEARCH at 7. SYBR_PRIMER_LIST and BEACON_OPT_PRIMER_EXIST reuse 1 and 2. A switch over
	 * these codes cannot list two equal values as separate cases.
	 */
	public static final int PRIMER_SEARCH = 1;
	public static final int PROBE_SEARCH = 2;
	public static final int BEACON_SEARCH = 3;
	public static final int TAQMAN_SEARCH = 4;
	public static final int FRET_SEARCH = 5;
	public static final int SYBRGREEN_SEARCH = 6;
	public static final int ASPE_SEARCH = 7;
	public static final int TAQMAN_PRIMER_SEARCH = 5;
	public static final int BEACON_PRIMER_SEARCH = 5;
	public static final int MANNUAL_BEACON_SEARCH = 6;
	public static final int MANNUAL_PRIMER_SEARCH = 7;
	public static final int MANNUAL_TAQMAN_SEARCH = 8;
	public static final int EVALUATE_TAQMAN_PRIMER = 9;
	public static final int SEARCH_TAQMAN_ON_PRIMER = 10;
	public static final int SYBR_PRIMER_LIST = 1;
	public static final int BEACON_OPT_PRIMER_EXIST = 2;
	public static final int ALPHA_PROBE_SEARCH = 11;
	public static final int STD_PCR_PRIMER_SEARCH = 12;
	public static final int XMAP_PRIMER_SEARCH = 13;
	public static final int AD_APP_INDEX = 0;
	public static final int BD_APP_INDEX = 1;
	public static final int XP_APP_INDEX = 2;

	public static final int HISTORY_ITEMS = 4;

  public static final int DEFAULT_THREAD_COUNT = 10 ;
  public static final int MAX_LENGTH_RANGE = 50000;

	/**
	 * DEFAULT_THREAD_COUNT (10) lies inside this range of 1 to 100; keep it inside if either bound
	 * changes.
	 */
	public static final int MIN_THREAD_COUNT = 1 ;
	public static final int MAX_THREAD_COUNT = 100 ;

	public static final int UNCHECKED = 0;
	public static final int CHECKED = 1;

	public static final int ANALYSIS = 0;
	public static final int MULTIPLEXING = 1;

	public static final int SEARCH_START_OF_WORD = 0;
	public static final int SEARCH_END_OF_WORD = 1;
	public static final int SEARCH_ANYWHERE = 2;

  public static final int DEFAULT_ANALYSIS = 0;
  public static final int GENOME_ANALYSIS = 1;
  public static final int TILING_ANALYSIS = 2;
  public static final int RESEQUENCING_ANALYSIS = 3;

  public static final String FOUND = "Found";

  public static final String TIL_PRB_FOUND = "TPrbFound";

  public static final boolean TILING_PROBE_SEARCH = true;



	//Search type used
	public static final String SEARCH_TYPE_CAPTURE_PROBE = "Capture Probe" ;
	public static final String SEARCH_TYPE_SNP_CAPTURE_PROBE = "Mutation Specific Capture Probe" ;

	public static final String SEARCH_TYPE_ASPE = "ASPE" ;

	public static final String SEARCH_TYPE_PRIMERS = "Primers" ;
	public static final String SEARCH_TYPE_SNP_PRIMERS = "Mutation Flanking Primers" ;
	public static final String SEARCH_TYPE_STD_PRIMERS = "Standard Primers" ;
	public static final String SEARCH_TYPE_STD_SNP_PRIMERS = "Mutation Flanking Standard Primers" ;
	public static final String SEARCH_TYPE_XMAP_PRIMERS = "xMAP Primers" ;
	public static final String SEARCH_TYPE_XMAP_SNP_PRIMERS = "Mutation Flanking xMAP Primers" ;

	/**
	 * Evaluation states 0 to 5 form their own series even though their numbers overlap the status
	 * codes above.
	 */
	public static final int EVAL_NOT_DONE = 0;
	public static final int EVAL_DONE_FAILED_SELECTED = 1;
	public static final int EVAL_DONE_FAILED_UNSELECTED = 2;
	public static final int EVAL_DONE_SUCCESS_SELECTED = 3;
	public static final int EVAL_SELECTED_FOR_ANALYSIS = 4;
	public static final int EVAL_NOT_SELECTED_FOR_ANALYSIS = 5;

	//Tag Addition result
	public static final String TAG_NOT_ADDED =  "" ;
	public static final String TAG_ADDITION_PASSED_SELECTED =  "Added" ;
	/**
	 * Differs from TAG_ADDITION_PASSED_SELECTED only by the trailing asterisk.
	 */
	public static final String TAG_ADDITION_FAILED_ADDED =  "Added*" ;
	public static final String TAG_ADDITION_FAILED_NOT_ADDED =  "Failed" ;

	//SearchType used for addition of Tag
	public static final int TAG_ADD_SEARCH_TYPE_CP = 1;
	public static final int TAG_ADD_SEARCH_TYPE_ASPE = 2;

	public static final float MUX_UPPER_THRESHOLD = 0;
	/**
	 * The lower threshold (-6) sits below the upper one (0).
	 */
	public static final float MUX_LOWER_THRESHOLD = -6;

	/**
	 * One series, numbered 0 to 8 with no gaps or repeats.
	 */
	public static final int NO_OVERLAPPING = 0;
	public static final int MAY_BE_OVERLAPPING = 1;
	public static final int BOTH_PRIMER_SENSE = 2;
	public static final int BOTH_PRIMER_ANTISENSE = 3;
	public static final int PRIMER_SENSE_ANTISENSE = 4;
  public static final int MUTATION_OLIGO = 5;
	public static final int BOTH_PROBE = 6;
	public static final int PRIMER_PROBE = 7;
	public static final int BOTH_ASPE = 8;

	public static final int TAG_TYPE_xTAG = 1;
	public static final int TAG_TYPE_MAGPLEX_TAG = 2;

}
