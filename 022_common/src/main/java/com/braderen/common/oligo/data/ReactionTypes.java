/*
 * Integer reaction type codes, used by ReactionConditions to pick defaults, plus string IDs for
 * reaction condition sets. TYPE_3_ALIAS has the same value as TYPE_3, so both codes lead to
 * identical behaviour.
 */
package com.braderen.common.oligo.data;

/**
 * Defines different reaction types
 */
public interface ReactionTypes
{
    // Reaction type codes.

    static final int
    TYPE_0 = 0,
    TYPE_1 = 1,
    TYPE_2 = 2,
    TYPE_3 = 3,
    TYPE_3_ALIAS = 3,
    TYPE_4 = 4,
    TYPE_5 = 5,
    TYPE_6 = 6,
    TYPE_7 = 7,
    TYPE_8 = 8,
    TYPE_9 = 9;


    /**
     * Reaction Type IDs...
     */

    public static final String BEACON_RCOND = "BEACON_RCOND";
    /**
     * Each ID string equals its constant's name.
     */
    public static final String TAQMAN_RCOND = "TAQMAN_RCOND";
    public static final String DEFAULT_RCOND = "DEFAULT_RCOND";
    public static final String ALPHA_RCOND = "ALPHA_RCOND";
    public static final String TAGGED_RCOND = "TAGGED_RCOND";
    public static final String SEQUENCING_RCOND = "SEQUENCING_RCOND";
    public static final String INVITROEXPRESION_RCOND = "INVITROEXPRESION_RCOND";
    public static final String FRET_RCOND = "FRET_RCOND";
    public static final String SYBRGREEN_RCOND ="SYBRGREEN_RCOND";

}
