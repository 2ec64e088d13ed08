/*
 * Defines the integer codes that choose a reaction-condition preset and the string keys that name
 * each condition set. The switch in ReactionConditions(int) reads the int codes, which run from 0
 * to 14, and sets different defaults for each. Each string key equals the name of its own
 * constant.
 */
package com.braderen.common.oligo.data;

/**
 * Reaction condition type constants and their keys.
 */
public interface ConditionKeys  {
    /**
     * NONE_TYPE, BEACON_TYPE and INVITRO_TYPE match no case in ReactionConditions(int), so each
     * leaves every field at its general default.
     */
    public static final int            NONE_TYPE = 0;
    public static final int            BEACON_TYPE = 1;
    public static final int            TAQMAN_TYPE = 2;
    public static final int            DEFAULT_TYPE =  3;
    /** Alias for the DEFAULT_TYPE */
    public static final int            PAMARRAY_ALIAS_TYPE = 3;
    public static final int            TAGGED_TYPE = 4;
    public static final int            SEQUENCING_TYPE = 5;
    public static final int            INVITRO_TYPE = 6;
    public static final int            FRET_TYPE = 7;
    public static final int            SYBRGREEN_TYPE = 8;
    public static final int            STANDARD_TYPE = 9;
    public static final int			   MLPA_TYPE = 10;
    public static final int			   PAMARRAY_TYPE =  11;
    public static final int			   NEAT_TYPE = 12;
    public static final int			   LNA_TYPE = 13;
    /**
     * ReactionConditions(int) has its own case for 14, which sets Mg to 0 and monovalent to 250.
     */
    public static final int            MAX_TYPE = 14;

    /** Reaction condition keys */
    public static final String         BEACON_RCOND = "BEACON_RCOND";
    public static final String         TAQMAN_RCOND = "TAQMAN_RCOND";
    public static final String         TAQMANMGB_RCOND = "TAQMANMGB_RCOND";
    public static final String         DEFAULT_RCOND = "DEFAULT_RCOND";
    public static final String         ALPHA_RCOND = "ALPHA_RCOND";
    public static final String         TAGGED_RCOND = "TAGGED_RCOND";
    public static final String         SEQUENCING_RCOND = "SEQUENCING_RCOND";
    public static final String         INVITROEXPRESION_RCOND = "INVITROEXPRESION_RCOND";
    public static final String         FRET_RCOND =     "FRET_RCOND";
    public static final String         SYBRGREEN_RCOND =   "SYBRGREEN_RCOND";
    public static final String         STANDARD_RCOND =    "STANDARD_RCOND";
    public static final String         MLPA_RCOND =   "MLPA_RCOND";
    public static final String         PAMARRAY_RCOND =   "PAMARRAY_RCOND";
    public static final String         NEAT_RCOND =   "NEAT_RCOND";

    /**
     * ALPHA_TYPE shares the value 11 with PAMARRAY_TYPE, so ReactionConditions(int) gives it the
     * PAMARRAY_TYPE defaults, and the int alone cannot tell the two apart.
     */
    public static final int            ALPHA_TYPE = 11;
    public static final String         LNA_RCOND = "LNA_RCOND";
}
