/*
 * Groups named integer and boolean constants for the oligo thermodynamics code. They cover length
 * and count thresholds, indices into the nearest neighbor energy tables, positions of fields in a
 * design result, and codes for Tm method, strand, sorting and filtering. Every interface field is
 * implicitly public static final, so the written modifiers only repeat the language.
 */
package com.braderen.common.oligo.thermo;

public interface ThermoConstants {

    /**
     * Same value as t_cntr in NearestNeighborModel, where a paired stretch must span three bases
     * before its energy is measured.
     */
    public static final int MIN_DIMER_LENGTH = 3;
    public static final int MIN_HAIRPIN_STEM = 3;
    public static final int MAX_RUN_LENGTH = 6;
    public static final int MIN_HAIRPIN_LOOP = 3;
    public static final int DEFAULT_GC_CLAMP = 2;
    public static final int MAX_REPEAT_LENGTH = 3;
    public static final int MAX_THREE_PRIME_GC = 2;
    /**
     * Row and column order of dhTable and dsTable: index 0 is the terminal row and column, then A,
     * C, G, T and N, each one more than that base's position in "ACGTN".
     */
    public static final int INDEX_NONE = 0;
    public static final int INDEX_A = 1;
    public static final int INDEX_C = 2;
    public static final int INDEX_G = 3;
    public static final int INDEX_T = 4;
    public static final int INDEX_N = 5;
    /**
     * Nine consecutive slots, 0 to 8, for the fields of one design result.
     */
    public static final int RESULT_BASES = 0;
    public static final int RESULT_LENGTH = 1;
    public static final int RESULT_TM = 2;
    public static final int RESULT_GC = 3;
    public static final int RESULT_GC_CLAMP = 4;
    public static final int RESULT_RUN = 5;
    public static final int RESULT_HAIRPIN = 6;
    public static final int RESULT_DIMER = 7;
    public static final int RESULT_SCORE = 8;
    public static final int MIN_MATCH_SPAN = 2;
    public static final boolean DEBUG = false;
    /**
     * Matches the -1 that marks d_start and d_stop as unset.
     */
    public static final int UNSET_START = -1;
    public static final int UNSET_STOP = -1;
    public static final int DEFAULT_PRECISION = 2;
    /**
     * Equals the dimension of the 6 by 6 dhTable and dsTable.
     */
    public static final int ENERGY_TABLE_SIZE = 6;
    /**
     * Positions that indexOf returns on "ACGTN".
     */
    public static final int BASE_A = 0;
    public static final int BASE_C = 1;
    public static final int BASE_G = 2;
    public static final int BASE_T = 3;
    public static final int BASE_N = 4;
    /**
     * These match designProbe, where 0 takes the nearest neighbor Tm and any other value, 1
     * included, takes the NearestNeighborTm estimate.
     */
    public static final int TM_NEAREST_NEIGHBOR = 0;
    public static final int TM_TAQMAN = 1;
    public static final int STRAND_WATSON = 0;
    public static final int STRAND_CRICK = 1;
    public static final int SORT_BY_TM = 1;
    public static final int SORT_BY_GC = 2;
    public static final int SORT_BY_LENGTH = 3;
    public static final int SORT_BY_DIMER = 4;
    public static final int SORT_BY_HAIRPIN = 5;
    public static final int SORT_BY_RUN = 6;
    public static final int PRIMER_FORWARD = 1;
    public static final int PRIMER_REVERSE = 2;
    public static final int FILTER_TM = 1;
    public static final int FILTER_GC = 2;
    public static final int FILTER_LENGTH = 3;
    public static final int FILTER_DIMER = 4;
    public static final int FILTER_HAIRPIN = 5;
    public static final int FILTER_RUN = 6;
    public static final int PRIMER_PAIR_SIZE = 2;

}
