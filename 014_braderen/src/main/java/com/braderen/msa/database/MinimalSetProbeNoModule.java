/*
 * Declares an empty class with no fields or methods.
 */
package com.braderen.msa.database;

public class MinimalSetProbeNoModule {
}
