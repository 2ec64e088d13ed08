/*
 * Shared values for the library, reached by implementing or naming the interface: score thresholds
 * on a 0 to 100 scale, status and score codes with their display labels, strand codes and base
 * strings, export format codes, size limits, and small numbered row, column, level, step, mode,
 * flag, kind, class and type codes. Several names share one value, so code that reads a stored
 * number back cannot tell which of those names set it.
 */
package com.braderen.common.general.data;

/**
 * an interface that hold constants used in the library
 *
 */
public interface Constants {

    //the range at which the score is good from 0 to 100
	//high score means more closely related
    public static final float GOOD_THRESHOLD = 50f;
    //the range at which the score is excellent from 0 to 100
	//high score means more closely related
    public static final float EXCELLENT_THRESHOLD = 75f;
    //the default percent cut off 25 indicated 25 % mutation rate
    public static final int DEFAULT_PERCENT = 25;
    /**
     * STATUS_NONE and STATUS_BLANK are both 0, so a check against either one also matches the
     * other.
     */
    public static final int STATUS_NONE            = 0;
    public static final int STATUS_BLANK            = 0;
    public static final int STATUS_BEST             = 1;
    public static final int STATUS_GOOD             = 2;
    public static final int STATUS_NOT_FOUND        = 3;
	
	
	/**
	 * Each SCORE_ code doubles as an index into QUALITY_LABELS, for example SCORE_POOR is 4 and
	 * QUALITY_LABELS[4] is "Poor"; a new code needs a label at the same position or the lookup
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static final int SCORE_BLANK            = 0;
    public static final int SCORE_BEST             = 1;
    public static final int SCORE_GOOD             = 2;
    public static final int SCORE_NOT_FOUND        = 3;
    public static final int SCORE_POOR             = 4;
    public static final int SCORE_REJECTED             = 5;
    public static final String[] QUALITY_LABELS = {" ", "Best", "Good", "Not Found", "Poor", "Rejected"};

	
    /**
     *  list of IUPAC codes
     *
     */
    public static final char[] IUPAC_CODES = {'A','C','G','T','M','R','W','S','Y','K','V','H','D','B','N'};

    public static final int STRAND_FORWARD = 1;
    public static final int STRAND_REVERSE = 2;
    /**
     * Each character of REVERSE_BASES sits at the same position as its pairing base in
     * FORWARD_BASES, so finding a base's index in one string and reading the other at that index
     * gives its complement, e.g. G is index 2 in FORWARD_BASES and index 2 of REVERSE_BASES is C.
     */
    public static final String FORWARD_BASES = "ACGT";
    public static final String REVERSE_BASES = "TGCA";
    public static final String FIVE_PRIME_LABEL = "5'";
    public static final String THREE_PRIME_LABEL = "3'";
    public static final String SPACE_LABEL = " ";
    //some of the export formats available
    public static final int FORMAT_TEXT     = 0;
    public static final int FORMAT_FASTA    = 1;
    public static final int FORMAT_GENBANK  = 2;
    public static final int FORMAT_EMBL     = 3;
    public static final int FORMAT_NEXUS    = 4;
    public static final int FORMAT_PHYLIP   = 5;
    public static final int FORMAT_CLUSTAL  = 6;
    
    public static final String VERSION_KEY  = "VERSION";
    
    /**
     *  record limit
     *
     */
    public static final int MAX_DATA_LIMIT = 50000 ;
    
    public static final int WINDOW_WIDTH = 7;
    public static final int PAIR_LIMIT = 2;
    public static final int BLOCK_SIZE = 9;
    public static final int LINE_LIMIT = 10;
    
    /**
     * ROW_NONE, COL_NONE and COL_ZERO are all 0, and ROW_FIRST and COL_ONE are both 1.
     */
    public static final int ROW_NONE   = 0;
    public static final int ROW_FIRST  = 1;
    public static final int COL_NONE = 0 ;
    public static final int COL_ZERO = 0 ;
    public static final int COL_ONE  = 1 ;
    public static final int COL_TWO  = 2 ;
    public static final int COL_THREE  = 3 ;
    
    public static final int ROW_THREE   = 3;
    public static final int ROW_FOUR   = 4;
    public static final int LEVEL_ONE = 1 ;
    public static final int LEVEL_TWO = 2 ;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_FIVE = 5;
    public static final int LEVEL_SIX = 6;
    /**
     * LEVEL_FIVE_ALT and LEVEL_FIVE_BACKUP equal LEVEL_FIVE, and LEVEL_SIX_ALT equals LEVEL_SIX,
     * so these names cannot be told apart by value.
     */
    public static final int LEVEL_FIVE_ALT = 5;
    public static final int LEVEL_FIVE_BACKUP = 5;
    public static final int LEVEL_SIX_ALT = 6;
    public static final int LEVEL_SEVEN = 7;
    public static final int LEVEL_EIGHT = 8;
    public static final int LEVEL_NINE = 9;
    public static final int LEVEL_TEN = 10;
    public static final int STEP_ONE = 1 ;
    public static final int STEP_TWO = 2 ;
    public static final int STEP_ELEVEN = 11 ;
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_FOURTH = 4 ;
    public static final int MODE_TENTH = 10;
    /**
     * Has the same value as MAX_DATA_LIMIT but is a separate constant, so changing one leaves the
     * other as it is.
     */
    public static final int MAX_SEQUENCE_LENGTH = 50000;
    public static final int DEFAULT_LIMIT = 1;
    public static final int PERCENT_MAX = 100;
    public static final int FLAG_NONE = 0;
    public static final int FLAG_FIRST = 1;
    public static final int KIND_NONE = 0;
    public static final int KIND_FIRST = 1;
    public static final int CLASS_NONE = 0;
    public static final int CLASS_FIRST = 1;
    public static final int CLASS_SECOND = 2;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final String FOUND_LABEL = "Found";
    public static final String PROBE_FOUND_KEY = "TPrbFound";
    public static final boolean ENABLED_FLAG = true;
}
