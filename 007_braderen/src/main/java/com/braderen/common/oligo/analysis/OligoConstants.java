/*
 * Holds integer and boolean constants as interface fields, which are implicitly public static
 * final, so a class implementing the interface can name them without qualification. The values
 * form index groups (features, input fields, actions, oligo types, distance sides and modes) plus
 * default sizes. Many names across groups share a number, so a bare value only has meaning
 * together with the group it came from.
 */
package com.braderen.common.oligo.analysis;

/**
 * Numeric constants shared by the oligo analysis code.
 */

public interface OligoConstants {

	public static final int STD_THERMO_CONTEXT = 3;

	public static final int BASE_T = 3;
	/**
	 * Equals the number of FEATURE_ indices below, 0 through 5, so an array of this size holds one
	 * slot per feature.
	 */
	public static final int PRIMER_FEATURE_COUNT = 6;

	public static final int PRIMER_END_5 = 3;
	public static final int PRIMER_END_3 = 2;

	public static final int PRIMER_END_COUNT = 3;

	public static final int BASE_STRING_WIDTH = 2;

	/**
	 * Feature indices run contiguously from 0 to 5 with no gaps.
	 */
	public static final int FEATURE_TM = 0;
	public static final int FEATURE_GC_PERCENT = 1;
	public static final int FEATURE_LENGTH = 2;
	public static final int FEATURE_DIMER_DG = 3;
	public static final int FEATURE_HAIRPIN_DG = 4;
	public static final int FEATURE_RUN_LENGTH = 5;

	/**
	 * Field indices run contiguously from 0 to 8, nine slots in all.
	 */
	public static final int FIELD_SEQUENCE = 0;
	public static final int FIELD_ID = 1;
	public static final int FIELD_TARGET = 2;
	public static final int FIELD_EXCLUDED = 3;
	public static final int FIELD_INCLUDED = 4;
	public static final int FIELD_LEFT = 5;
	public static final int FIELD_RIGHT = 6;
	public static final int FIELD_INTERNAL = 7;
	public static final int FIELD_TASK = 8;

	public static final int FIELD_STATE_COUNT = 2;

	public static final boolean DEFAULT_FIELD_REQUIRED = false;

	public static final int ERROR_CODE_UNSET = -1;

	public static final int EDGE_INDEX_NONE = -1;

	public static final int DEFAULT_GENETIC_CODE = 2;

	public static final int THERMO_PARAM_TYPES = 6;

	public static final int RUN_LIMIT_INDEX = 0;

	public static final int INSIDE_SEQUENCE_INDEX = 1;

	public static final int DESTRUCTION_BOUNDARY = 2;

	public static final int THERMO_FREE_ENERGY = 3;

	public static final int OUTPUT_HUMAN_READABLE = 4;

	public static final int INPUT_TAG_LINK = 5;

	public static final int BASE_CODE_LIMIT = 6;

	public static final int BASE_STRING_INDEX = 0;

	public static final int PRINT_SELF_ANY = 1;

	/**
	 * PRINT_SELF_3 and PRINT_SELF_END share 0, as PRINT_SELF_ANY and PRINT_SELF_5 share 1.
	 */
	public static final int PRINT_SELF_3 = 0;
	public static final int PRINT_SELF_END = 0;

	public static final int PRINT_SELF_5 = 1;

	public static final int ENTROPY_CORRECTION_CONSTANT = 0;

	public static final int ENTROPY_CORRECTION_SALT = 0;

	public static final int TM_FACTOR_PRIMER = 1;

	public static final int TM_FACTOR_PRODUCT = 2;

	public static final int UNUSED_INDEX = 0;

	/**
	 * PAIR_ACTION has the same value as ACTION_PICK; the actions run from 1 to 10, and none of
	 * them is 0.
	 */
	public static final int PAIR_ACTION = 1;
	public static final int ACTION_PICK = 1;
	public static final int ACTION_CHECK = 2;
	public static final int ACTION_PICK_LEFT = 3;
	public static final int ACTION_PICK_RIGHT = 4;
	public static final int ACTION_PICK_PROBE = 5;
	public static final int ACTION_PICK_PAIR = 6;
	public static final int ACTION_PICK_PAIR_PROBE = 7;
	public static final int ACTION_PICK_SEQUENCING = 8;
	public static final int ACTION_PICK_CLONING = 9;
	public static final int ACTION_PICK_DISCRIMINATIVE = 10;
	/**
	 * Oligo types run from 0 to 3.
	 */
	public static final int OLIGO_TYPE_LEFT = 0;
	public static final int OLIGO_TYPE_RIGHT = 1;
	public static final int OLIGO_TYPE_INTERNAL = 2;
	public static final int OLIGO_TYPE_PAIR = 3;
	public static final int DEFAULT_PRODUCT_RANGE = 100;

	/**
	 * The minimum default of 100 lies below the maximum default of 250.
	 */
	public static final int DEFAULT_OBLIGATE_DG_MIN = 100;

	public static final int DEFAULT_OBLIGATE_DG_MAX = 250;

	public static final int DEFAULT_A_BEFORE = 100;

	public static final int DEFAULT_A_AFTER = 50;

	public static final int DEFAULT_TM_DIFF_CHECK = 2000;

	public static final int DEFAULT_MAX_TARGET_LENGTH = 2000;

	public static final int DEFAULT_MIN_PROBE_PRIMER_DIST = 100;

	/**
	 * LEFT and RIGHT are bit values 1 and 2, and BOTH is 3 = 1 | 2. A test such as (side &
	 * NEXT_DIST_LEFT) != 0 therefore holds for both LEFT and BOTH.
	 */
	public static final int NEXT_DIST_LEFT = 1;

	public static final int NEXT_DIST_RIGHT = 2;

	public static final int NEXT_DIST_BOTH = 3;

	/**
	 * Mode values 0 to 2 form a separate set from the side values above, even though 1 and 2
	 * recur.
	 */
	public static final int NEXT_DIST_MODE_NONE = 0;

	public static final int NEXT_DIST_MODE_PRIMER = 1;

	public static final int NEXT_DIST_MODE_PROBE = 2;
}
