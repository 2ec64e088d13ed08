/*
 * Shared constants for oligo analysis: length thresholds, selectors for analyses and properties,
 * table column indices, codes for strand, orientation, type and errors, units, size limits and
 * levels. As interface fields they are implicitly public, static and final, so they are
 * compile-time constants inlined into classes that read them, and changing a value means
 * recompiling those classes.
 */
package com.braderen.common.oligo.analysis;

public interface AnalysisConstants {
    int MIN_STEM_LENGTH = 3;
    int MIN_LOOP_LENGTH = 3;
    int MAX_LOOP_LENGTH = 6;
    int MIN_DIMER_LENGTH = 3;
    int MAX_MISMATCHES = 2;
    int MIN_CONSECUTIVE_MATCHES = 3;
    int MAX_3_PRIME_GC = 2;
    /**
     * Analysis selectors run from 0 to 5 with no gaps. Values in different groups overlap, such as
     * 0 for ANALYSIS_NONE, PROPERTY_LENGTH and STRAND_SENSE, so an int alone doesn't show which
     * group it belongs to.
     */
    int ANALYSIS_NONE = 0;
    int ANALYSIS_HAIRPIN = 1;
    int ANALYSIS_SELF_DIMER = 2;
    int ANALYSIS_HETERO_DIMER = 3;
    int ANALYSIS_MISMATCH = 4;
    int ANALYSIS_ALL = 5;
    int PROPERTY_LENGTH = 0;
    int PROPERTY_GC = 1;
    int PROPERTY_TM = 2;
    int PROPERTY_MW = 3;
    int PROPERTY_EXTINCTION = 4;
    int PROPERTY_DELTA_G = 5;
    int PROPERTY_DELTA_H = 6;
    int PROPERTY_DELTA_S = 7;
    int PROPERTY_HAIRPIN = 8;
    int DEFAULT_DECIMALS = 2;
    boolean DEFAULT_CASE_SENSITIVE = false;
    /**
     * Both sentinels are -1, below every 0-based index.
     */
    int NOT_FOUND = -1;
    int NO_SELECTION = -1;
    int DEFAULT_PRECISION = 2;
    int DEFAULT_COLUMN_COUNT = 6;
    int COLUMN_NAME = 0;
    int COLUMN_SEQUENCE = 1;
    int COLUMN_LENGTH = 2;
    int COLUMN_GC = 3;
    int COLUMN_TM = 4;
    int COLUMN_MW = 5;
    int COLUMN_NOTES = 6;
    int STRAND_SENSE = 0;
    int STRAND_ANTISENSE = 1;
    int DEFAULT_OFFSET = 0;
    int ORIENTATION_FORWARD = 0;
    int ORIENTATION_REVERSE = 1;
    /**
     * NO_ERROR is 0 and the ERROR_ codes run from 1 to 8, so among these codes any non-zero value
     * is one of the listed errors.
     */
    int NO_ERROR = 0;
    int TYPE_DNA = 0;
    int TYPE_RNA = 1;
    int TYPE_MODIFIED = 2;
    int SINGLE_STRANDED = 0;
    int DOUBLE_STRANDED = 1;
    int ERROR_EMPTY_SEQUENCE = 1;
    int ERROR_INVALID_BASE = 2;
    int ERROR_TOO_SHORT = 3;
    int ERROR_TOO_LONG = 4;
    int ERROR_TM_OUT_OF_RANGE = 5;
    int ERROR_GC_OUT_OF_RANGE = 6;
    int ERROR_HAIRPIN = 7;
    int ERROR_DIMER = 8;
    int UNIT_NANOMOLE = 0;
    int UNIT_MICROMOLE = 1;
    int UNIT_MILLIGRAM = 2;
    int DEFAULT_OLIGO_CONCENTRATION = 100;
    int MAX_OLIGO_LENGTH = 100;
    int MAX_SEQUENCE_LENGTH = 250;
    int DEFAULT_SALT_CONCENTRATION = 100;
    int MAX_RESULTS = 50;
    int MAX_BATCH_SIZE = 2000;
    int MAX_HISTORY_SIZE = 1000;
    int MAX_DISPLAY_LENGTH = 100;
    int LEVEL_LOW = 1;
    int LEVEL_MEDIUM = 2;
    int LEVEL_HIGH = 3;
}
